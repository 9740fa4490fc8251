/*
 * CC live module piece (the CC "livemodule" UI library is not in the tree and not served): a plain
 * working replacement written from this app's callers, only the members they use.
 */
package com.bokecc.livemodule.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** 登录时的加载框 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        setContentView(new ProgressBar(activity));
        setCancelable(false);
    }

    public boolean isLoading() {
        return isShowing();
    }

    public void hideLoading() {
        dismiss();
    }
}
