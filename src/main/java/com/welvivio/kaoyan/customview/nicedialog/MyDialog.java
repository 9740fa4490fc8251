/*
 * Builds a prompt dialog with a title, a message and up to two buttons on a fixed layout.
 * createDialog stores the texts in static fields, then setupDialog registers a convert listener,
 * and convertView forwards the view holder to that listener. The listener fills the views, hides
 * an empty title and left button, and wires each button to dismiss and then run its callback.
 * Alignment and callbacks are read when the view is converted or clicked, so chaining their
 * setters after createDialog still takes effect. onDestroyView clears the listeners, and onCreate
 * rebuilds the convert listener after recreation.
 */
package com.welvivio.kaoyan.customview.nicedialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.utils.CommonUtils;

public class MyDialog extends BaseNiceDialog {
    /**
     * Static, so the texts are shared by every instance: each dialog shows the values of the
     * latest createDialog call at the moment its view is converted.
     */
    private static CharSequence contentText;//提示文字
    private static String titleText;//标题
    private static String leftButtonText;//左边按钮文字
    private static String rightButtonText;//右边按钮文字
    private static String extraText; //隐藏文字
    private ViewConvertListener convertListener;
    private ButtonClickListener leftClickListener;
    private ButtonClickListener rightClickListener;


    public static MyDialog createDialog(String titleText2,
                                        CharSequence contentText2,
                                        String leftButtonText2,
                                        String rightButtonText2) {
        contentText = contentText2;
        titleText = titleText2;
        leftButtonText = leftButtonText2;
        rightButtonText = rightButtonText2;
        MyDialog myDialog = new MyDialog();
        return myDialog.setupDialog();
    }

    private MyDialog setupDialog() {
        setLayoutId(R.layout.dialog_base2)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvDialogTitle = holder.findViewById(R.id.tvDialogTitle);
                        TextView tvDialogContent = holder.findViewById(R.id.tvDialogContent);
                        TextView tvLeftButton = holder.findViewById(R.id.tvLeftButton);
                        TextView tvRightButton = holder.findViewById(R.id.tvRightButton);
                        // An empty title only hides its view; setText still runs on it below, with
                        // no visible effect.
                        if (!CommonUtils.isNotEmpty(titleText)) {
                            tvDialogTitle.setVisibility(View.GONE);
                        }
                        if (CommonUtils.isNotEmpty(leftButtonText)) {
                            tvLeftButton.setText(leftButtonText);
                        } else {
                            tvLeftButton.setVisibility(View.GONE);
                        }
                        // The right button is never hidden here, even when its text is empty.
                        tvRightButton.setText(rightButtonText);
                        tvDialogTitle.setText(titleText);
                        tvDialogContent.setText(contentText);
                        // Read when the view is converted, so setLeftAligned must be called before
                        // then.
                        if (leftAligned) {

                            tvDialogContent.setGravity(Gravity.LEFT);
                        }
                        tvLeftButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismisses before running the callback, so the callback runs with
                                // the dialog already closing; a null listener means the button
                                // only dismisses.
                                dialog.dismiss();
                                if (leftClickListener != null)
                                    leftClickListener.onClick();
                            }
                        });
                        tvRightButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (rightClickListener != null)
                                    rightClickListener.onClick();
                            }
                        });
                    }
                })
                .setGravity(Gravity.TOP);
        return this;
    }

    //左边按钮点击事件
    public MyDialog setLeftClickListener(ButtonClickListener listener) {
        this.leftClickListener = listener;
        return this;
    }

    //右边按钮点击事件
    public MyDialog setRightClickListener(ButtonClickListener listener) {
        this.rightClickListener = listener;
        return this;
    }

    private boolean leftAligned = false;

    //设置提醒文字靠左
    public MyDialog setLeftAligned(boolean flag) {
        // Only ever turns alignment on: setLeftAligned(true) followed by setLeftAligned(false)
        // keeps the text left-aligned.
        if (flag) {
            leftAligned = true;
        }
        return this;
    }

    public interface ButtonClickListener {
        void onClick();
    }


    public MyDialog setThemeRes(@StyleRes int themeRes) {
        // theme comes from the base class and is what initTheme returns.
        theme = themeRes;
        return this;
    }

    public MyDialog() {
    }


    @Override
    public void convertView(DialogViewHolder holder, BaseNiceDialog dialog) {
        // Without a convert listener the views stay as the layout defines them.
        if (convertListener != null) {
            convertListener.convert(holder, dialog);
        }
    }

    @Override
    public int initTheme() {
        return theme;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The listener is not kept in the saved state, so a recreated dialog builds it again here.
            setupDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the listeners here releases the anonymous convert listener, which holds a
        // reference to this dialog.
        convertListener = null;
        leftClickListener = null;
        rightClickListener = null;
    }

    public MyDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    public MyDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    @Override
    public int intLayoutId() {
        // Returns the fixed layout regardless of the value passed to setLayoutId.
        return R.layout.dialog_base2;
    }
}
