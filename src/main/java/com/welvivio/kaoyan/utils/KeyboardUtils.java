package com.welvivio.kaoyan.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Window measures and keyboard handling for the bottom dialogs.
 */
public class KeyboardUtils {

    /**
     * Height of the navigation bar, 0 when the system reports none.
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getDimensionPixelSize(Context context, int dimenId) {
        return context == null ? 0 : context.getResources().getDimensionPixelSize(dimenId);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Puts the keyboard away before a picker opens over the form.
     */
    public static void dismiss(Activity activity) {
        hideKeyboard(activity);
    }
}
