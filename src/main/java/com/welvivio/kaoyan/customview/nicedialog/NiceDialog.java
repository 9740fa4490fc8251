/*
 * Builds a dialog from a layout id and a ViewConvertListener that fills the layout's views when
 * convertView is called. The setters return the dialog, so calls can be chained after init or
 * newInstance. The listener is written to the saved-state Bundle and read back in onCreate, so a
 * dialog rebuilt after recreation still has its binder.
 */
package com.welvivio.kaoyan.customview.nicedialog;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The general dialog: a layout id plus a ViewConvertListener that binds its views.
 */
public class NiceDialog extends BaseNiceDialog {
    private static final String KEY_LISTENER = "listener";
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public static NiceDialog newInstance() {
        return new NiceDialog();
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseNiceDialog dialog) {
        // With no listener set, the layout is shown as inflated, with nothing bound.
        if (convertListener != null) {
            convertListener.convert(holder, dialog);
        }
    }

    public NiceDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the listener stored by onSaveInstanceState. On a first creation the bundle
            // is null, so the value given to the setter stays.
            convertListener = savedInstanceState.getParcelable(KEY_LISTENER);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_LISTENER, convertListener);
    }
}
