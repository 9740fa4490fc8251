package com.welvivio.kaoyan.utils;

import android.util.Log;
import android.view.View;

import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;

/**
 * Confirm button of the rating dialog. It reads the star value and callback from the
 * RatingDialogListener that created it.
 */
class RatingConfirmListener implements View.OnClickListener {
    final  RatingDialogListener outer;
    final BaseNiceDialog dialog;

    RatingConfirmListener(RatingDialogListener listener, BaseNiceDialog dialog) {
        this.outer = listener;
        this.dialog =dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so the dialog closes even if the callback throws. Such an exception is
        // logged.
        dialog.dismiss();
        try {
            //通过接口回传所选评分
            outer.callback.onIndexChanged(outer.star[0]);
        } catch (Exception e) {
            Log.e("RatingConfirmListener", "Rating callback failed", e);
        }
    }
}
