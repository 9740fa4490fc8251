/*
 * Clickable text span that forwards taps to an optional listener and draws its text in a color
 * resource, at a fixed 16 dp size and without underline. The two-argument constructor defaults the
 * color to R.color.white.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welvivio.kaoyan.R;

/**
 * 自定义
 */
public class ColorClickableSpan extends ClickableSpan {

    View.OnClickListener listener;
    private Context context;
    private int textColor;

    public ColorClickableSpan(Context context, View.OnClickListener listener) {
        this(context, listener, R.color.white);
    }

    /**
     * resColor is a color resource id, resolved through the context each time the span is drawn,
     * not a color value.
     */
    public ColorClickableSpan(Context context, View.OnClickListener listener, int resColor) {
        this.listener = listener;
        this.context = context;
        textColor = resColor;
    }

    // dp转像素
    public static int dpToPx(float dpValue) {
        // Uses the system density and rounds by adding 0.5 before truncating: 16 dp at density
        // 2.75 gives 44.5, which becomes 44 px.
        final float SCALE = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * SCALE + 0.5f);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);//重写点击事件
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(textColor));//设置文字颜色
        ds.setTextSize(dpToPx(16));//设置文字大小
        ds.setUnderlineText(false);//去掉下划线
    }
}
