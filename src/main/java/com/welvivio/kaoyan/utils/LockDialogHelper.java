/*
 * Shows a dialog with a title, a message and one continue button, and setCancelable(false) means
 * only that button closes it. The tap dismisses the dialog first and then calls the listener, if
 * one was given, so the caller resumes only once the dialog is gone.
 */
package com.welvivio.kaoyan.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.welvivio.kaoyan.R;

/**
 * The pause dialog of a timed exam: it covers the paper until the user taps continue.
 */
public class LockDialogHelper {

    public interface OnUnlockListener {
        void onUnlock();
    }

    private final Context context;

    public LockDialogHelper(Context context) {
        this.context = context;
    }

    public void showLockDialog(final OnUnlockListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.exam_paused_title)
                .setMessage(R.string.exam_paused_message)
                .setCancelable(false)
                .setPositiveButton(R.string.exam_paused_continue, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onUnlock();
                    }
                })
                .show();
    }
}
