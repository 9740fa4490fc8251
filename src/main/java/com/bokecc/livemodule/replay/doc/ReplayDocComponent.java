/*
 * CC live module piece (the CC "livemodule" UI library is not in the tree and not served): a plain
 * working replacement written from this app's callers, only the members they use.
 */
package com.bokecc.livemodule.replay.doc;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

/** 回放文档区：在主屏幕时可缩放、滑动，不在主屏幕时不接受手势 */
public class ReplayDocComponent extends FrameLayout {
    private boolean docScrollable = true;

    public ReplayDocComponent(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("文档");
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDocScrollable(boolean docScrollable) {
        this.docScrollable = docScrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !docScrollable || super.onInterceptTouchEvent(ev);
    }
}
