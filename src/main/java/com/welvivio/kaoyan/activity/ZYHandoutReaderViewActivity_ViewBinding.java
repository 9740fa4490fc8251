/*
 * Looks up the reader activity's views by id and assigns them to its fields. Clicks on the back
 * view are routed to target.onClick through a DebouncingOnClickListener, and unbind reverses every
 * assignment and listener.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;

public class ZYHandoutReaderViewActivity_ViewBinding implements Unbinder {
    private ZYHandoutReaderViewActivity target;

    private View backView;

    /**
     * Uses the window's decor view as the root for all lookups.
     */
    @UiThread
    public ZYHandoutReaderViewActivity_ViewBinding(ZYHandoutReaderViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYHandoutReaderViewActivity_ViewBinding(final ZYHandoutReaderViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found or the view has another type, and
        // the quoted text names the field in that error.
        target.handoutTitle = Utils.findRequiredViewAsType(source, R.id.handout_look_title, "field 'handoutTitle'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'seekBar'", SeekBar.class);
        target.handoutWeb = Utils.findRequiredViewAsType(source, R.id.handout_content, "field 'handoutWeb'", LinearLayout.class);
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.handout_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
        view = Utils.findRequiredView(source, R.id.handout_look_back, "method 'onClick'");
        // The back view is kept only so that unbind can detach its listener.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYHandoutReaderViewActivity target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.handoutTitle = null;
        target.seekBar = null;
        target.handoutWeb = null;
        target.mMultipleStatusView = null;

        // Removing the listener drops its reference to target, then the view reference is cleared.
        backView.setOnClickListener(null);
        backView = null;
    }
}
