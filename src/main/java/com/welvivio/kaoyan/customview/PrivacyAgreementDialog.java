/*
 * Shows a privacy consent dialog in one of two modes and reports the user's choice, together with
 * the mode, to a listener. showMode calls show() first, which runs onCreate to find the views, and
 * then fills the texts. Mode 1 shows the agreement line with two tappable ranges that open the
 * privacy policy and the user agreement; any other mode shows a confirmation prompt with that line
 * hidden. Either button dismisses the dialog and then reports true or false.
 */
package com.welvivio.kaoyan.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.utils.IntentLauncher;

/**
 * 隐私协议自定义Dialog
 */

public class PrivacyAgreementDialog extends Dialog implements View.OnClickListener {

    private PrivacyAgreementListener listener;
    private TextView privacyTitleText;
    private TextView tipText;
    private TextView agreementText;
    private TextView disagreeButton;
    private TextView agreeButton;
    /**
     * Cast to Activity in showMode and in the span clicks, so callers are expected to pass an
     * Activity.
     */
    private Context context;
    //显示模式：1是首次隐私样式，其他是再次确认样式
    private int mode = 0;

    public PrivacyAgreementDialog(@NonNull Context context, PrivacyAgreementListener listener) {
        super(context, R.style.AlertDialogStyle);
        this.listener = listener;
        this.context = context;
    }

    /**
     * This constructor leaves the listener null, so the buttons only dismiss.
     */
    public PrivacyAgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * mode is stored before the finishing check, so it changes even when nothing is shown. show()
     * must come before the text setters because the view fields are assigned in onCreate.
     */
    public void showMode(int type) {
        mode = type;
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        show();

        if (type == 1) {
            privacyTitleText.setText(context.getResources().getString(R.string.string_agree_privacy_title));
            tipText.setText(context.getResources().getString(R.string.agreement_text1));
            disagreeButton.setText(context.getResources().getString(R.string.string_agree_privacy_disagree));
            agreeButton.setText(context.getResources().getString(R.string.string_agree_privacy_continue));
            agreementText.setVisibility(View.VISIBLE);

            // The spans are laid over the agreement text from the layout. Offsets 17–23 and 24–30
            // are end-exclusive character indexes into it, six characters each, so they must
            // follow any change to that string. setSpan throws IndexOutOfBoundsException if the
            // text is shorter than 30.
            SpannableStringBuilder spannableString = new SpannableStringBuilder(agreementText.getText().toString());

            //用做给部分文字添加点击事件
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Checked again because the tap can arrive long after the dialog was shown.
                    if (context == null || ((Activity) context).isFinishing())
                        return;
                    IntentLauncher.openPrivacyPolicy(context);
                }

                //重写此方法可以去掉点击后的下划线
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                }
            };
            //用做给部分文字添加点击事件
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (context == null || ((Activity) context).isFinishing())
                        return;
                    IntentLauncher.openUserAgreement(context);
                }

                //重写此方法可以去掉点击后的下划线
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                }
            };

            // The empty updateDrawState overrides skip ClickableSpan's default link color and
            // underline, so the two ranges take their color only from the ForegroundColorSpans.
            spannableString.setSpan(clickableSpan, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan2, 24, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f65f53"));
            spannableString.setSpan(colorSpan, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#f65f53"));
            spannableString.setSpan(colorSpan2, 24, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            // Alpha 00 makes the press highlight fully transparent, so a tapped range shows no
            // highlight.
            agreementText.setHighlightColor(Color.parseColor("#00ffffff"));
            agreementText.setText(spannableString);
            agreementText.setVisibility(View.VISIBLE);

        } else {
            privacyTitleText.setText(context.getResources().getString(R.string.string_agree_privacy_re_title));
            tipText.setText(context.getResources().getString(R.string.string_agree_privacy_tip));
            disagreeButton.setText(context.getResources().getString(R.string.string_agree_privacy_back));
            agreeButton.setText(context.getResources().getString(R.string.string_agree_privacy_review));
            agreementText.setVisibility(View.GONE);
        }
    }

    /**
     * Every click dismisses first. Only the two button ids then report, false for tvNo and true
     * for tvYes, along with the stored mode.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tvNo) {
            if (listener != null)
                listener.onAgreementResult(false, mode);
        } else if (v.getId() == R.id.tvYes) {
            if (listener != null)
                listener.onAgreementResult(true, mode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        // 设置窗口大小
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        // 设置监听
        privacyTitleText = (TextView) findViewById(R.id.tv_agree_privacy_title);
        tipText = (TextView) findViewById(R.id.tv_agree_privacy_tip);
        agreementText = (TextView) findViewById(R.id.tvAgreement);
        agreeButton = (TextView) findViewById(R.id.tvYes);
        disagreeButton = (TextView) findViewById(R.id.tvNo);
        disagreeButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        // Outside taps do not close the dialog, so the user must pick one of the two buttons or
        // cancel.
        setCanceledOnTouchOutside(false);
    }

    public interface PrivacyAgreementListener {
        void onAgreementResult(boolean stat, int mode);
    }
}
