/*
 * Subclasses give the layout through intLayoutId and fill it in convertView; the window settings
 * held in fields are written to the dialog window in onStart. onSaveInstanceState stores every
 * setting and onCreate reads them back before setStyle, so a re-created dialog keeps its theme and
 * size. The state listener is not stored, so after re-creation it stays null until set again.
 */
package com.welvivio.kaoyan.customview.nicedialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvivio.kaoyan.R;

/**
 * A DialogFragment whose content is one layout, filled by convertView, and whose window size,
 * margin, dim, gravity and outside-cancel are set through chained setters before show.
 * Width/height: a positive value is in dp; 0 means full width less the margins (for the height:
 * wrap content); a negative value is a ViewGroup.LayoutParams constant (MATCH_PARENT, WRAP_CONTENT).
 * The settings survive a re-creation through the saved state.
 */
public abstract class BaseNiceDialog extends DialogFragment {
    private static final String KEY_MARGIN = "margin";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_DIM = "dim_amount";
    private static final String KEY_GRAVITY = "gravity";
    private static final String KEY_OUT_CANCEL = "out_cancel";
    private static final String KEY_THEME = "theme";
    private static final String KEY_ANIM = "anim_style";
    private static final String KEY_LAYOUT = "layout_id";

    /**
     * In dp; used only when width is 0, taken off both sides.
     */
    private int margin;
    private int width;
    private int height;
    /**
     * Written to the window's dimAmount; 0.5 unless changed.
     */
    private float dimAmount = 0.5f;
    private int gravity = Gravity.CENTER;
    private boolean outCancel = true;
    @StyleRes
    protected int theme = R.style.NiceDialogStyle;
    /**
     * 0 keeps the window's default animations.
     */
    @StyleRes
    private int animStyle;
    @LayoutRes
    protected int layoutId;
    private DialogStateListener dialogStateListener;

    public abstract int intLayoutId();

    public abstract void convertView(DialogViewHolder holder, BaseNiceDialog dialog);

    public int initTheme() {
        return theme;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without saved state the fields keep the values set through the setters before show.
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt(KEY_MARGIN);
            width = savedInstanceState.getInt(KEY_WIDTH);
            height = savedInstanceState.getInt(KEY_HEIGHT);
            dimAmount = savedInstanceState.getFloat(KEY_DIM);
            gravity = savedInstanceState.getInt(KEY_GRAVITY);
            outCancel = savedInstanceState.getBoolean(KEY_OUT_CANCEL);
            theme = savedInstanceState.getInt(KEY_THEME);
            animStyle = savedInstanceState.getInt(KEY_ANIM);
            layoutId = savedInstanceState.getInt(KEY_LAYOUT);
        }
        // STYLE_NO_TITLE drops the window title; initTheme returns the theme field, already
        // restored at this point.
        setStyle(DialogFragment.STYLE_NO_TITLE, initTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Taken from the subclass on each view creation, so the restored value is replaced rather
        // than used for inflating.
        layoutId = intLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        convertView(DialogViewHolder.of(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, which shows the dialog, so its window exists and its
        // attributes can be set.
        applyWindowParams();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_MARGIN, margin);
        outState.putInt(KEY_WIDTH, width);
        outState.putInt(KEY_HEIGHT, height);
        outState.putFloat(KEY_DIM, dimAmount);
        outState.putInt(KEY_GRAVITY, gravity);
        outState.putBoolean(KEY_OUT_CANCEL, outCancel);
        outState.putInt(KEY_THEME, theme);
        outState.putInt(KEY_ANIM, animStyle);
        outState.putInt(KEY_LAYOUT, layoutId);
    }

    private void applyWindowParams() {
        // Without a dialog there is no window to configure.
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(outCancel);
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = dimAmount;
        lp.gravity = gravity;
        // Positive is dp, 0 is screen width less both margins, negative passes through as a
        // LayoutParams constant such as MATCH_PARENT (-1).
        if (width > 0) {
            lp.width = dp2px(width);
        } else if (width == 0) {
            // Example: a 1080px screen at density 3 with margin 20 gives 1080 - 2*60 = 960px.
            lp.width = metrics.widthPixels - 2 * dp2px(margin);
        } else {
            lp.width = width;
        }
        if (height > 0) {
            lp.height = dp2px(height);
        } else if (height == 0) {
            // Height 0 means wrap content; no margin applies vertically.
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = height;
        }
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
        // Pushes the edited attributes to the window so dim, gravity and size take effect.
        window.setAttributes(lp);
    }

    private int dp2px(int dp) {
        // Rounds to nearest, e.g. 15dp at density 2.75 gives 41.25 + 0.5, truncated to 41px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Like the other setters it returns this for chaining and only stores the value, which reaches
     * the window in the next onStart.
     */
    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        // False also makes the whole dialog non-cancelable, so the back key no longer closes it
        // either, not only outside taps.
        setCancelable(outCancel);
        return this;
    }

    public BaseNiceDialog setTheme(@StyleRes int theme) {
        this.theme = theme;
        return this;
    }

    public BaseNiceDialog setAnimStyle(@StyleRes int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseNiceDialog setDialogStateListener(DialogStateListener listener) {
        this.dialogStateListener = listener;
        return this;
    }

    /**
     * Adds the dialog with a state-loss-tolerant commit, so it can be shown from callbacks that
     * arrive after onSaveInstanceState.
     */
    public BaseNiceDialog show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        // An already added dialog is removed in its own commit before the new add.
        if (isAdded()) {
            ft.remove(this).commitAllowingStateLoss();
            ft = manager.beginTransaction();
        }
        // The tag is the current time in milliseconds, so each show uses a new tag.
        ft.add(this, String.valueOf(System.currentTimeMillis()));
        ft.commitAllowingStateLoss();
        return this;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (dialogStateListener != null) {
            dialogStateListener.onCancel();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dialogStateListener != null) {
            dialogStateListener.onDismiss();
        }
    }
}
