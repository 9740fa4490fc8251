/*
 * Adds an input filter to a field's own filters that drops every whitespace character from typed
 * or pasted text, so the field never contains one.
 */
package com.welvivio.kaoyan.utils;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Password fields: spaces and line breaks cannot be typed or pasted in.
 */
public class EditTextUtils {

    /**
     * Returns null to accept the text unchanged; the builder is made only at the first whitespace,
     * so pasting "ab c" yields "abc".
     */
    private static final InputFilter NO_SPACE = (source, start, end, dest, dstart, dend) -> {
        StringBuilder sb = null;
        for (int i = start; i < end; i++) {
            if (Character.isWhitespace(source.charAt(i))) {
                if (sb == null) {
                    sb = new StringBuilder(source.subSequence(start, i));
                }
            } else if (sb != null) {
                sb.append(source.charAt(i));
            }
        }
        return sb == null ? null : sb;
    };

    public static void setupInput(EditText editText) {
        if (editText == null) {
            return;
        }
        // Appended, so existing filters such as a length limit keep working.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = NO_SPACE;
        editText.setFilters(filters);
    }
}
