/*
 * Declares the two callbacks for a dialog being cancelled and being dismissed.
 */
package com.welvivio.kaoyan.customview.nicedialog;

public interface DialogStateListener {
    void onCancel();

    void onDismiss();
}
