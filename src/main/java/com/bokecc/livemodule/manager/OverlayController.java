/*
 * CC live module piece (the CC "livemodule" UI library is not in the tree and not served): a plain
 * working replacement written from this app's callers, only the members they use.
 */
package com.bokecc.livemodule.manager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** 退出确认浮层：点"退出"报给 OverlayExitListener，点"取消"关闭浮层 */
public class OverlayController {

    /**
     * Receives the tap on the exit option; the overlay stays open, so the implementer decides
     * whether to dismiss it.
     */
    public interface OverlayExitListener {
        void onExit();
    }

    private final PopupWindow popupWindow;
    private OverlayExitListener exitListener;

    public OverlayController(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xCC000000);
        // Children stack top to bottom in the order they are added: the prompt, then the exit
        // option, then the cancel option.
        TextView message = addText(layout, "您确定要退出回放吗？");
        message.setTextColor(0xFFFFFFFF);
        addText(layout, "退出").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping exit does nothing.
                if (exitListener != null) {
                    exitListener.onExit();
                }
            }
        });
        addText(layout, "取消").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Built once here and reused by every show and dismiss; MATCH_PARENT in both directions
        // makes the overlay fill the anchor's window.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Every entry gets the same text colour and padding; the prompt's colour is then overwritten
     * by the constructor.
     */
    private static TextView addText(LinearLayout layout, String text) {
        TextView view = new TextView(layout.getContext());
        view.setText(text);
        view.setTextColor(0xFFFFC107);
        view.setPadding(30, 20, 30, 20);
        layout.addView(view);
        return view;
    }

    public void setExitListener(OverlayExitListener exitListener) {
        this.exitListener = exitListener;
    }

    /**
     * The anchor only locates the window; the overlay is centred in it with no offset.
     */
    public void show(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * Calling this while the overlay is not showing does nothing.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
