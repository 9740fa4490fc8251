/*
 * Binds the rating dialog's views. Each change of the rating bar stores its value in the shared
 * star array. Cancel just dismisses the dialog. Confirm goes through RatingConfirmListener, which
 * reads star[0] and passes it to callback.
 */
package com.welvivio.kaoyan.utils;

import android.view.View;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.ZYRatingBar;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.download.IndexCallback;

final class RatingDialogListener extends ViewConvertListener {
    /**
     * This is the same array that showEvaluationDialog created, and it is shared with
     * RatingConfirmListener.
     */
    final int[] star;
    final IndexCallback callback;

    RatingDialogListener(int[] star, IndexCallback callback) {
        this.star = star;
        this.callback = callback;
    }

    @Override
    protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
        ZYRatingBar ratingBar = (ZYRatingBar) holder.findViewById(R.id.rbStarDialog);
        ratingBar.setmOnStarChangeListener(new ZYRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float ratingCount, int selectCount) {
                // The cast drops any fraction, so a rating of 3.5 is stored as 3.
                star[0] = (int) ratingCount;
            }
        });


        holder.setOnClickListener(R.id.tvCancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        holder.setOnClickListener(R.id.tvConfirm, new RatingConfirmListener(RatingDialogListener.this, dialog));
    }
}
