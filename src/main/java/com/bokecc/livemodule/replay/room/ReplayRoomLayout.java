/*
 * CC live module piece (the CC "livemodule" UI library is not in the tree and not served): a plain
 * working replacement written from this app's callers, only the members they use.
 */
package com.bokecc.livemodule.replay.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** 回放画面上的控制层：返回、全屏、视频/文档切换，结果报给 ReplayRoomStatusListener */
public class ReplayRoomLayout extends FrameLayout {

    public interface ReplayRoomStatusListener {
        void onSwitchVideoDoc();

        void onFullScreen();

        void onClickBack();

        void onRoomEvent();

        void onPositionChanged(int position);
    }

    private ReplayRoomStatusListener listener;
    private final TextView fullScreen;
    private final TextView switchVideoDoc;

    public ReplayRoomLayout(Context context) {
        this(context, null);
    }

    /**
     * Builds the three controls in code, with no layout resource: back at top-left, switch at
     * top-right and full screen at bottom-right, with START and END following the layout
     * direction. Every click handler checks listener first, so clicks before
     * setReplayRoomStatusListener or after release do nothing.
     */
    public ReplayRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView back = addControl("返回", Gravity.TOP | Gravity.START);
        fullScreen = addControl("全屏", Gravity.BOTTOM | Gravity.END);
        switchVideoDoc = addControl("切换", Gravity.TOP | Gravity.END);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickBack();
                }
            }
        });
        fullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button hides itself before the listener runs and reappears only through
                // quitFullScreen.
                fullScreen.setVisibility(GONE);
                if (listener != null) {
                    listener.onFullScreen();
                }
            }
        });
        switchVideoDoc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSwitchVideoDoc();
                }
            }
        });
    }

    /**
     * Each control is a wrap-content TextView placed by gravity in this FrameLayout. It has white
     * text on black at alpha 0x99 (about 60%) and padding of 20 px at the sides and 10 px at top
     * and bottom, in raw pixels rather than dp.
     */
    private TextView addControl(String text, int gravity) {
        TextView control = new TextView(getContext());
        control.setText(text);
        control.setTextColor(0xFFFFFFFF);
        control.setBackgroundColor(0x99000000);
        control.setPadding(20, 10, 20, 10);
        addView(control, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return control;
    }

    public void setReplayRoomStatusListener(ReplayRoomStatusListener listener) {
        this.listener = listener;
    }

    public void setLiveVideoDocSwitchShow(boolean show) {
        // The switch control is visible from construction until this hides it.
        switchVideoDoc.setVisibility(show ? VISIBLE : GONE);
    }

    public void quitFullScreen() {
        fullScreen.setVisibility(VISIBLE);
    }

    public void release() {
        // Only the listener is dropped; the controls stay on screen, but their clicks reach no
        // one.
        listener = null;
    }
}
