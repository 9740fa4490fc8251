/*
 * Wires ZYSelectDownListAvtivity's views and its close button. The constructor looks up three
 * required views in the source view and assigns them to the activity's fields. It also attaches a
 * debounced click listener that forwards to target.onClick. unbind clears those fields and the
 * listener, and can succeed only once.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;

/**
 * 视频下载界面绑定控件
 */

public class ZYSelectDownListAvtivity_ViewBinding implements Unbinder {
    private ZYSelectDownListAvtivity target;

    private View closeTextView;

    @UiThread
    public ZYSelectDownListAvtivity_ViewBinding(ZYSelectDownListAvtivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYSelectDownListAvtivity_ViewBinding(final ZYSelectDownListAvtivity target, View source) {
        this.target = target;

        View view;
        target.mList = Utils.findRequiredViewAsType(source, R.id.select_down_list, "field 'mList'", ZYMyRecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noData'", LinearLayout.class);
        target.yiHuanCunText = Utils.findRequiredViewAsType(source, R.id.down_yihuancun, "field 'yiHuanCunText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close_text, "method 'onClick'");
        // The close view is kept so that unbind can detach its listener later.
        closeTextView = view;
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
        ZYSelectDownListAvtivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing
        // anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mList = null;
        target.noData = null;
        target.yiHuanCunText = null;

        closeTextView.setOnClickListener(null);
        closeTextView = null;
    }
}
