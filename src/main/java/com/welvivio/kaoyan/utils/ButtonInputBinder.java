/*
 * Keeps a button's opacity in step with two text fields: each field gets a TextWatcher that, after
 * any edit, dims the button to 0.6 alpha when either field is empty and restores full opacity when
 * both hold text. Both watchers check both fields, so the result does not depend on which field
 * changed.
 */
package com.welvivio.kaoyan.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * 按钮输入绑定类
 */
public class ButtonInputBinder {

    /**
     * 绑定按钮状态与EditText输入状态
     * 当两个EditText均有输入时，按钮变为完全不透明；否则变为60%透明
     *
     * @param et1 第一个输入框
     * @param et2 第二个输入框
     * @param btn 需要绑定的按钮
     */
    public static void bindButtonToInputs(final EditText et1, final EditText et2, final Button btn) {
        // Only alpha changes and the button stays clickable; nothing runs until the first edit, so
        // the button keeps whatever alpha it had before binding.
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // 判断两个EditText是否都有输入
                if (et1.getText().toString().isEmpty() || et2.getText().toString().isEmpty()) {
                    btn.setAlpha(0.6f); // 至少一个为空，设置60%透明度
                } else {
                    btn.setAlpha(1.0f); // 两个都有输入，设置完全不透明
                }
            }
        });

        // Mirrors the first watcher so edits in the second field also refresh the button.
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // 判断两个EditText是否都有输入
                if (et1.getText().toString().isEmpty() || et2.getText().toString().isEmpty()) {
                    btn.setAlpha(0.6f); // 至少一个为空，设置60%透明度
                } else {
                    btn.setAlpha(1.0f); // 两个都有输入，设置完全不透明
                }
            }
        });
    }
}
