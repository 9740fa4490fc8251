/*
 * A full-width popup window that shows the question-answer layout and resists ordinary closing.
 * The constructor turns dismissal off, so a plain dismiss() call leaves the popup open, including
 * the calls PopupWindow makes itself on a back press or an outside touch. Only dismissDirectly(),
 * or setDismissEnabled(true) followed by dismiss(), actually closes it.
 */
package com.welvivio.kaoyan.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.welvivio.kaoyan.R;

public class AnswerPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    /**
     * Checked by dismiss(). It starts true, but initPopup sets it to false while the popup is
     * being constructed.
     */
    private boolean dismissEnabled = true;
    private float dimAlpha = 1.0f;


    public AnswerPopupWindow(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.pop_question_answer, null);
        setContentView(view);
        initPopup();
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    }

    @SuppressLint("WrongConstant")
    private void initPopup() {
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setDismissEnabled(false);
    }

    /**
     * 直接关闭
     */
    public void dismissDirectly() {
        // Calls the PopupWindow implementation directly, skipping the dismissEnabled check in the
        // override below.
        super.dismiss();
    }

    /**
     * 设置dismiss()是否允许关闭
     *
     * @param dismissEnabled true表示允许关闭，false表示不关闭
     */
    public void setDismissEnabled(boolean dismissEnabled) {
        this.dismissEnabled = dismissEnabled;
    }

    @Override
    public void dismiss() {
        // When dismissal is disabled, the call is ignored and the popup stays on screen.
        if (dismissEnabled) {
            super.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
