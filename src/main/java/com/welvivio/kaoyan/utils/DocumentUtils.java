package com.welvivio.kaoyan.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Handout documents: which file types the reader opens, and handing a file to another app.
 */
public class DocumentUtils {

    private static final String[] TYPES = {"pdf", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt", "epub"};

    public static boolean isSupportedType(String ext) {
        if (TextUtils.isEmpty(ext)) {
            return false;
        }
        String e = ext.toLowerCase(Locale.US);
        if (e.startsWith(".")) {
            e = e.substring(1);
        }
        for (String t : TYPES) {
            if (t.equals(e)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the file in an app that views its type; false when the file is missing or no app
     * takes it.
     */
    public static boolean openDocument(String path, Activity activity) {
        if (TextUtils.isEmpty(path) || activity == null || !new File(path).isFile()) {
            return false;
        }
        String ext = CommonUtils.getFileExtension(path);
        String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.replace(".", "").toLowerCase(Locale.US));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), mime == null ? "*/*" : mime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
