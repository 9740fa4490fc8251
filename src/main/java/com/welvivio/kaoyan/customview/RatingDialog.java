/*
 * A centred dialog that asks for a star rating and passes it to a listener on confirm. The
 * ZYRatingBar reports changes through onRatingChanged, which stores the value and switches the
 * stars and confirm button between an active look for ratings above zero and a grey look for zero.
 * Confirming submits the rating, truncated to an int, only when it is above zero and a listener is
 * set, then dismisses in either case. resetAndShow clears the rating and the look before showing
 * again.
 */
package com.welvivio.kaoyan.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.utils.CommonUtils;

/**
 * 问答评价，评分
 */

public class RatingDialog extends Dialog implements View.OnClickListener, ZYRatingBar.OnRatingChangeListener {
    private ZYRatingBar ratingBar;
    private TextView cancelButton;
    private TextView sureButton;
    private OnRatingSubmitListener listener;
    private Context context;
    /**
     * The last value reported by the rating bar; 0 means nothing has been chosen.
     */
    private float rating;
    private int maxStars;

    /**
     * 提交评论的回调
     */
    public interface OnRatingSubmitListener {
        void onRatingSubmit(int rating);
    }

    public void resetAndShow() {
        // The views exist only after onCreate, so the first show skips the reset; rating is still
        // 0 at that point.
        if (null != ratingBar && null != sureButton) {
            ratingBar.setmStarNormal(R.drawable.ic_qa_eval_star_big_default);
            // Same text colour and background that onRatingChanged applies for a zero rating.
            sureButton.setTextColor(0xFF333333);
            sureButton.setBackgroundResource(R.drawable.ripple_button_shape_gray_rb);
            ratingBar.setSelectedNumber(0);
            rating = 0;
        }
        show();
    }

    public RatingDialog(@NonNull Context context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
    }

    public RatingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }

    /**
     * 监听评论提交事件
     */
    public void setDialogListener(OnRatingSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_eval_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_eval_sure:
                if (listener != null) {
                    if (rating > 0) {
                        // The cast truncates, e.g. 3.5 is submitted as 3. A rating of 0 submits
                        // nothing but still closes the dialog.
                        listener.onRatingSubmit((int) rating);
                    }
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onRatingChanged(float mRating, int mState) {
        rating = mRating;
        if (mRating > 0) {
            ratingBar.setmStarNormal(R.drawable.ic_qa_eval_star_big_normal);
            sureButton.setTextColor(0xFFFFFFFF);
            sureButton.setBackgroundResource(R.drawable.ripple_button_shape_red_rb);
        } else {
            ratingBar.setmStarNormal(R.drawable.ic_qa_eval_star_big_default);
            sureButton.setTextColor(0xFF333333);
            sureButton.setBackgroundResource(R.drawable.ripple_button_shape_gray_rb);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qa_eval);

        DisplayMetrics dm = CommonUtils.getDisplayMetrics(getContext());
        //获得dialog的window窗口
        Window window = this.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // 80% of the screen width, e.g. 1080 px * 0.8 = 864 px.
        lp.width = (int) (dm.widthPixels * 0.8); //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        getWindow().setAttributes(lp);

        ratingBar = (ZYRatingBar) findViewById(R.id.ratingbar_dialog_eval);
        cancelButton = (TextView) findViewById(R.id.tv_dialog_eval_cancel);
        sureButton = (TextView) findViewById(R.id.tv_dialog_eval_sure);

        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        // Registered after the views are found, because onRatingChanged writes to ratingBar and
        // sureButton.
        ratingBar.setmOnStarChangeListener(this);
    }


}
