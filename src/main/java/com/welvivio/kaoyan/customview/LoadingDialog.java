/*
 * A loading dialog in the Custom_Progress style that shows the progress layout centred, without
 * dimming what lies behind it. showSafely and hide swallow any exception from showing or
 * dismissing, so callers need not check the window state first.
 */
package com.welvivio.kaoyan.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.welvivio.kaoyan.R;

public class LoadingDialog extends Dialog {
    private Dialog innerDialog;

    public LoadingDialog(Context context) {
        super(context, R.style.Custom_Progress);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public boolean isDialogShowing() {
        return this.isShowing();
    }

    public void showSafely() {
        try {
            this.show();
        } catch (Exception e) {

        }

    }

    @Override
    public void hide() {
        try {
            // Dismisses rather than hides, so the window is removed.
            this.dismiss();
        } catch (Exception e) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.progress_custom);
        this.setCancelable(true);
        this.getWindow().getAttributes().gravity = 17;
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // A value of 0 removes the dimming behind the window. This change and the gravity set
        // above apply together when setAttributes is called.
        params.dimAmount = 0.0F;
        this.getWindow().setAttributes(params);
    }
}
