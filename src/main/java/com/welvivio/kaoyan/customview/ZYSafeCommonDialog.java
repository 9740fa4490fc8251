package com.welvivio.kaoyan.customview;

import android.app.Activity;
import android.app.AlertDialog;

import com.welvivio.kaoyan.R;

/**
 * The app's notice dialog: before a system permission request it says why the permission is
 * needed, and it reports account and request results. Confirm and cancel go to the callback.
 */
public class ZYSafeCommonDialog {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_STORAGE = 2;
    public static final int TYPE_RECORD_AUDIO = 3;
    public static final int TYPE_PHONE_STATE = 4;
    public static final int TYPE_CAST_PERMISSION = 5;
    public static final int TYPE_INVOICE = 6;
    public static final int TYPE_NO_DATA = 7;
    public static final int TYPE_CANCEL_ACCOUNT_SUCCESS = 8;
    public static final int TYPE_CANCEL_ACCOUNT_FAILED = 9;
    public static final int TYPE_REQUEST_ERROR = 10;
    public static final int TYPE_CANCEL_SUCCESS = 11;
    public static final int TYPE_CANCEL_FAILED = 12;

    public interface PermissionCallback {
        void onConfirm();

        void onCancel();
    }

    private final PermissionCallback callback;

    public ZYSafeCommonDialog(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the dialog of the given TYPE_ on the activity; nothing when it is finishing.
     */
    public void show(Activity activity, int type) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String[] titles = activity.getResources().getStringArray(R.array.safe_dialog_titles);
        String[] messages = activity.getResources().getStringArray(R.array.safe_dialog_messages);
        int index = type >= 1 && type <= titles.length ? type - 1 : TYPE_REQUEST_ERROR - 1;
        new AlertDialog.Builder(activity)
                .setTitle(titles[index])
                .setMessage(messages[index])
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .show();
    }
}
