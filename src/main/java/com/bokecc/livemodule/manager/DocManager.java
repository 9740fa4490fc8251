/*
 * CC live module piece (the CC "livemodule" UI library is not in the tree and not served): a plain
 * working replacement written from this app's callers, only the members they use.
 */
package com.bokecc.livemodule.manager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/** 横屏时悬浮在画面角上的小窗，放文档或视频 */
public class DocManager {
    private final FrameLayout container;
    private final PopupWindow popupWindow;

    public DocManager(Context context) {
        container = new FrameLayout(context);
        int width = context.getResources().getDisplayMetrics().widthPixels / 3;
        popupWindow = new PopupWindow(container, width, width * 3 / 4);
    }

    public void setView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void clearView() {
        container.removeAllViews();
    }

    public void show(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.END, 0, 0);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
