/*
 * Connects TheTopicTimeActivity's annotated view fields and its click handler to views in its
 * layout, and undoes that on unbind. The constructor looks up each view by id, assigns the fields
 * and attaches debounced click listeners that forward to target.onClick. unbind clears those
 * fields and listeners, and it may be called only once.
 */
package com.welvivio.kaoyan.activity.mode;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.TimeView;

public class TheTopicTimeActivity_ViewBinding implements Unbinder {
    private TheTopicTimeActivity target;

    private View tvButtonView;
    private View ivBackView;

    @UiThread
    public TheTopicTimeActivity_ViewBinding(TheTopicTimeActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TheTopicTimeActivity_ViewBinding(final TheTopicTimeActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the layout lacks this
        // id.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvAllTitleCount = Utils.findRequiredViewAsType(source, R.id.tvAllTitleCount, "field 'tvAllTitleCount'", TextView.class);
        target.tvAllScore = Utils.findRequiredViewAsType(source, R.id.tvAllScore, "field 'tvAllScore'", TextView.class);
        // The start button is both a field and a click target, so it is looked up once, cast for
        // the field and kept for the listener.
        View view = Utils.findRequiredView(source, R.id.tvButton, "field 'tvButton' and method 'onClick'");
        target.tvButton = Utils.castView(view, R.id.tvButton, "field 'tvButton'", TextView.class);
        tvButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvIntroduce = Utils.findRequiredViewAsType(source, R.id.rvIntroduce, "field 'rvIntroduce'", RecyclerView.class);
        target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvTimeTitle, "field 'tvTimeTitle'", TextView.class);
        target.timeModeStart = Utils.findRequiredViewAsType(source, R.id.timeModeStart, "field 'timeModeStart'", TimeView.class);
        // The back arrow only routes clicks, so it is looked up with no field to assign.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    TheTopicTimeActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAllTitleCount = null;
    target.tvAllScore = null;
    target.tvButton = null;
    target.rvIntroduce = null;
    target.tvTimeTitle = null;
    target.timeModeStart = null;

    // Removing the listeners stops the views from keeping references to the activity.
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
