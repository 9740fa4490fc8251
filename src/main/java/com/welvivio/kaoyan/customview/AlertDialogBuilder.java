/*
 * Builds and shows a Dialog from one of two inflated layouts, using a chain of setters that fill
 * its views. A caller passes a Context, then calls build() for the general alert layout or
 * buildExamDialog() for the exam layout. Every setter uses views those methods look up, so one of
 * them must run first, and the setters used must match the layout chosen. The title, message and
 * button setters also raise flags that show(true) turns into visibility through refreshVisibility.
 * The button, start and search wrappers run the caller's listener and then dismiss the dialog.
 */
package com.welvivio.kaoyan.customview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.welvivio.kaoyan.R;

/**
 * 自定义对话框
 */
public class AlertDialogBuilder {

    private View dividerLine;
    private LinearLayout buttonLayout;
    private LinearLayout rootLayout;
    /**
     * Captured once in the constructor and read by build() and buildExamDialog() to size the
     * dialog's root layout to a fraction of the screen width.
     */
    private Display display;
    private Dialog dialog;
    /**
     * Set by setTitle, the message setters and the two button setters, and read only by
     * refreshVisibility. Nothing here clears them, so they carry over if build() is called again
     * on the same instance.
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;
    private Context context;
    private TextView titleText;
    private TextView messageText;
    private TextView progressText;
    private TextView totalText;
    private Button positiveButton;
    private Button negativeButton;
    private TextView examTitleText;
    private TextView examNumText;
    private TextView examTimeText;
    private ZYNumberProgressBar progressBar;
    private RelativeLayout progressLayout;
    private TextView examPassText;
    private Button searchExamButton;
    private Button startExamButton;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay(); // 获取屏幕宽、高
    }

    /**
     * Only ever makes views visible and never hides them, so it relies on build() having set them
     * GONE first. With neither a title nor a message, a default title is shown so the dialog is
     * not empty. The button row is revealed when at least one button was set, and the divider only
     * when both were.
     */
    private void refreshVisibility() {
        if (!hasTitle && !hasMessage) {
            titleText.setText("提示");
            titleText.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            titleText.setVisibility(View.VISIBLE);
        }
        if (hasMessage) {
            messageText.setVisibility(View.VISIBLE);
        }
        if (hasPositive && hasNegative) {

            // 两个按钮
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            if (buttonLayout.getVisibility() == View.GONE) {
                buttonLayout.setVisibility(View.VISIBLE);
            }
        }
        if (hasPositive && !hasNegative) {
            // 一个按钮
            positiveButton.setVisibility(View.VISIBLE);
            if (buttonLayout.getVisibility() == View.GONE) {
                buttonLayout.setVisibility(View.VISIBLE);
            }
        }
        if (!hasPositive && hasNegative) {
            // 一个按钮
            negativeButton.setVisibility(View.VISIBLE);
            if (buttonLayout.getVisibility() == View.GONE) {
                buttonLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A resource id of zero or below leaves the button untouched, text color included. Otherwise
     * the background and text color are applied, and the button row's padding is cleared to zero
     * on all sides.
     */
    @SuppressLint("ResourceType")
    public AlertDialogBuilder setPositiveButtonStyle(@DrawableRes int drawableResId, int color) {
        if (drawableResId > 0) {
            positiveButton.setBackgroundResource(drawableResId);
            positiveButton.setTextColor(color);
            buttonLayout.setPadding(0, 0, 0, 0);
        }
        return this;
    }

    /**
     * With true, the flags are applied through refreshVisibility before showing. With false, the
     * dialog shows with visibility exactly as the layout and setters left it, which suits the exam
     * layout because buildExamDialog hides only the positive button.
     */
    public void show(boolean type) {
        if (type) {
            refreshVisibility();
        }
        // 显示
        dialog.show();
    }

    /**
     * Inflates the general layout, caches its views in the fields, and hides the title, progress
     * row, message, both buttons, divider and button row, so that refreshVisibility later reveals
     * only what was set. Each call creates a new Dialog that replaces any earlier one. The root
     * width is 70% of the display width, truncated to int: a display 1080 px wide gives 756 px.
     */
    public AlertDialogBuilder build() {
        // 获取Dialog布局
        View dialogView = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        rootLayout = dialogView.findViewById(R.id.lLayout_bg);
        titleText = dialogView.findViewById(R.id.txt_title);
        titleText.setVisibility(View.GONE);
        progressLayout = dialogView.findViewById(R.id.progress_layout);
        progressBar = dialogView.findViewById(R.id.numberProgressBar);
        progressText = dialogView.findViewById(R.id.progress_text);
        totalText = dialogView.findViewById(R.id.total_text);
        progressLayout.setVisibility(View.GONE);
        messageText = dialogView.findViewById(R.id.txt_msg);
        messageText.setVisibility(View.GONE);
        negativeButton = dialogView.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = dialogView.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        dividerLine = dialogView.findViewById(R.id.img_line);
        dividerLine.setVisibility(View.GONE);
        buttonLayout = dialogView.findViewById(R.id.lin_dialog_do);
        buttonLayout.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(dialogView);

        // 调整dialog背景大小
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Looks up only the exam texts, the start and search buttons, the two plain buttons and the
     * divider, and hides only the positive button; everything else keeps the layout's own
     * visibility. The width is 80% of the display width, so 1080 px gives 864 px.
     */
    public AlertDialogBuilder buildExamDialog() {
        // 获取Dialog布局
        View dialogView = LayoutInflater.from(context).inflate(R.layout.view_exam_alertdialog, null);
        rootLayout = dialogView.findViewById(R.id.exam_lLayout_bg);
        examTitleText = dialogView.findViewById(R.id.exam_txt_title);
        examNumText = dialogView.findViewById(R.id.exam_txt_num);
        examTimeText = dialogView.findViewById(R.id.exam_txt_time);
        examPassText = dialogView.findViewById(R.id.exam_txt_hege);
        startExamButton = dialogView.findViewById(R.id.start_exam_button);
        searchExamButton = dialogView.findViewById(R.id.search_exam_button);
        negativeButton = dialogView.findViewById(R.id.btn_neg);
        positiveButton = dialogView.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        dividerLine = dialogView.findViewById(R.id.img_line);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(dialogView);

        // 调整dialog背景大小
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Needs a dialog from build() or buildExamDialog(). Exactly 1.0f paints the window's decor
     * view white, and any other value paints it the other fixed color. The alpha itself applies
     * only to the root layout, so the decor background stays opaque while the content fades.
     */
    public AlertDialogBuilder setBackgroundAlpha(float alpha) {

        if (alpha == 1.0f) {
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().setBackgroundColor(0xffffffff);
            }
        } else {
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().setBackgroundColor(0xff292929);
            }
        }
        if (rootLayout != null) {
            rootLayout.setAlpha(alpha);
        }
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean type) {
        dialog.setCancelable(type);
        return this;
    }


    /**
     * Replaces the dialog with a fresh one showing the given view. The cached view fields still
     * point at the previously inflated layout, so the setters keep acting on those views and not
     * on this one.
     */
    public void setContentView(View view) {
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
    }

    public void release() {
    }

    /**
     * maxScore is inserted as text and passScore as a number; for example, ("100", 60) shows
     * 合格标准：满分100分，60分合格.
     */
    public AlertDialogBuilder setPassScore(String maxScore, int passScore) {
        examPassText.setText("合格标准：满分" + maxScore + "分，" + passScore + "分合格");
        return this;
    }

    /**
     * For example, "30" shows 考试题数：30题.
     */
    public AlertDialogBuilder setExamNum(String examNum) {
        examNumText.setText("考试题数：" + examNum + "题");
        return this;
    }

    /**
     * For example, 90 shows 考试时间：90分钟.
     */
    public AlertDialogBuilder setExamTime(int examTime) {
        examTimeText.setText("考试时间：" + examTime + "分钟");
        return this;
    }

    public AlertDialogBuilder setExamTitle(String examTitle) {
        examTitleText.setText(examTitle);
        return this;
    }

    /**
     * Shows the message at 17 sp in bold with the drawable on its left. setBounds is needed
     * because setCompoundDrawables draws with the drawable's current bounds, unlike the
     * intrinsic-bounds variant; the drawable's minimum size is used here. The 10 dp gap is
     * converted to pixels, so at density 3.0 it becomes 30 px.
     */
    public AlertDialogBuilder setMessageWithIcon(String content, Drawable id) {
        hasMessage = true;
        messageText.setText(content);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        messageText.setTypeface(Typeface.DEFAULT_BOLD);
        id.setBounds(0, 0, id.getMinimumWidth(), id.getMinimumHeight()); //设置边界
        messageText.setCompoundDrawables(id, null, null, null);//画在左边
        messageText.setCompoundDrawablePadding((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
        return this;
    }

    /**
     * Only the exact empty string is replaced by the placeholder 内容, and any other value goes to
     * setText unchanged. setMessageLeftAligned instead uses TextUtils.isEmpty, which also catches
     * null.
     */
    public AlertDialogBuilder setMessage(String content) {
        hasMessage = true;
        if ("".equals(content)) {
            messageText.setText("内容");
        } else {
            messageText.setText(content);
        }
        return this;
    }

    /**
     * Empty text becomes 取消. The wrapper calls the caller's listener while the dialog is still
     * showing, and dismisses it afterwards.
     */
    public AlertDialogBuilder setNegativeButton(String text,
                                                final View.OnClickListener listener) {
        hasNegative = true;
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Empty text becomes 确定. As with the negative button, the caller's listener runs before the
     * dismiss.
     */
    public AlertDialogBuilder setPositiveButton(String text,
                                                final View.OnClickListener listener) {
        hasPositive = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Reveals the progress row, which build() hides, and sets the bar to a whole percentage. The
     * arithmetic stays in long until after the division: for example, current 3 and total 8 give
     * 300 / 8 = 37. A total of zero shows 0 instead of dividing by zero.
     */
    public AlertDialogBuilder setProgress(long current, long total) {
        progressLayout.setVisibility(View.VISIBLE);
        if (total != 0)
            progressBar.setProgress((int) (current * 100 / total));
        else
            progressBar.setProgress(0);
        return this;
    }

    /**
     * Needs buildExamDialog(), which looks up the search button. The caller's listener runs first,
     * then the dialog is dismissed.
     */
    public AlertDialogBuilder setSearchExamListener(final View.OnClickListener listener) {
        searchExamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Needs buildExamDialog(), which looks up the start button. The caller's listener runs first,
     * then the dialog is dismissed.
     */
    public AlertDialogBuilder setStartExamListener(final View.OnClickListener listener) {
        startExamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Only the exact empty string is replaced by the placeholder 标题.
     */
    public AlertDialogBuilder setTitle(String title) {
        hasTitle = true;
        if ("".equals(title)) {
            titleText.setText("标题");
        } else {
            titleText.setText(title);
        }
        return this;
    }

    /**
     * Both null and empty content get the fixed placeholder text. The left gravity is set only
     * here, and setMessage never sets gravity back.
     */
    public AlertDialogBuilder setMessageLeftAligned(String content) {
        hasMessage = true;
        if (TextUtils.isEmpty(content)) {
            messageText.setText("优化了一些问题");
        } else {
            messageText.setText(content);
        }
        messageText.setGravity(Gravity.LEFT);
        return this;
    }

    /**
     * Same rule as setPositiveButtonStyle: a resource id of zero or below changes nothing.
     */
    @SuppressLint("ResourceType")
    public AlertDialogBuilder setNegativeButtonStyle(@DrawableRes int drawableResId, int color) {
        if (drawableResId > 0) {
            negativeButton.setBackgroundResource(drawableResId);
            negativeButton.setTextColor(color);
            buttonLayout.setPadding(0, 0, 0, 0);
        }
        return this;
    }

    /**
     * Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
     * strings it cannot parse. Unlike the other style setters, this one also reveals the button
     * row.
     */
    @SuppressLint("ResourceType")
    public AlertDialogBuilder setNegativeButtonTextColor(String color) {
        negativeButton.setTextColor(Color.parseColor(color));
        if (buttonLayout.getVisibility() == View.GONE) {
            buttonLayout.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @SuppressLint("ResourceType")
    public AlertDialogBuilder setPositiveButtonBackground(@DrawableRes int drawableResId) {
        if (drawableResId > 0) {
            positiveButton.setBackgroundResource(drawableResId);
            positiveButton.setTextColor(Color.WHITE);
            buttonLayout.setPadding(0, 0, 0, 0);
        }
        return this;
    }
}
