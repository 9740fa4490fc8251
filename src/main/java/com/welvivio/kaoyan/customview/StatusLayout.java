/*
 * Switches a frame between a loading view, an empty-data view and caller-supplied content by
 * changing which child is visible. The constructor inflates the two built-in layouts first, so
 * once inflation ends an XML-declared content child sits at index 2, and onFinishInflate binds the
 * three children by position. Callers pick a state through setStatus, showNormal, showEmpty or
 * setStatusInfo, and each of these ends in updateViews.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.welvivio.kaoyan.R;

public class StatusLayout extends FrameLayout {

    private static final String TAG = "StatusLayout";
    /**
     * Starts as NORMAL, so calling setStatusInfo(NORMAL, ...) before any other change does
     * nothing.
     */
    private Status status = Status.NORMAL;
    private View loadingView;       //正在刷新的布局
    private View emptyView;         //空数据布局
    private View contentView;       //正常的数据布局

    private TextView emptyMsgView;    // 空数据时的提示词
    private ImageView emptyImgView;    // 空数据时的提示图片

    /**
     * Each branch makes one child visible and hides the other two. ERROR shows the loading view.
     * The null checks cover the case where fewer than three children were found and the fields
     * stayed unset.
     */
    private void updateViews(Status currentState) {
        if (currentState == Status.NORMAL) {
            if (loadingView != null)
                loadingView.setVisibility(GONE);
            if (emptyView != null)
                emptyView.setVisibility(GONE);
            if (contentView != null)
                contentView.setVisibility(VISIBLE);
        } else if (currentState == Status.ERROR) {
            if (loadingView != null)
                loadingView.setVisibility(VISIBLE);
            if (emptyView != null)
                emptyView.setVisibility(GONE);
            if (contentView != null)
                contentView.setVisibility(GONE);

        } else if (currentState == Status.EMPTY) {
            if (loadingView != null)
                loadingView.setVisibility(GONE);
            if (emptyView != null)
                emptyView.setVisibility(VISIBLE);
            if (contentView != null)
                contentView.setVisibility(GONE);

        }
    }

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public StatusLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // Index 2 supplies the loading layout and index 0 the empty layout, and each falls back to
        // the bundled layout when its attribute is absent. They are attached in that order, so
        // they become children 0 and 1.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attr,
                R.styleable.LoadingLayout, 0, 0);
        try {
            int loadingId = ta.getResourceId(2, R.layout.loadstate_layout);
            int emptyId = ta.getResourceId(0, R.layout.empty_layout);
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(loadingId, this, true);
            inflater.inflate(emptyId, this, true);
        } finally {
            ta.recycle();
        }
    }

    public void setStatusInfo(Status status, String loadingTips, String emptyMsg) {
        // Unlike setStatus, this skips the refresh when the state is unchanged. Its two string
        // arguments are not read.
        if (this.status != status) {
            this.status = status;
            updateViews(status);
        }
    }

    public void showNormal() {
        setStatus(Status.NORMAL);
    }

    public void showEmpty() {
        setStatus(Status.EMPTY);
    }

    public Status getStatus() {
        return status;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childNum = getChildCount();
        // More than three children throws. Exactly three binds the fields by position. With fewer,
        // the fields stay null, so the empty-view setters below do nothing.
        if (childNum > 3) {
            throw new IllegalStateException("child count must be one");
        } else if (childNum > 2) {
            loadingView = getChildAt(0);
            emptyView = getChildAt(1);
            contentView = getChildAt(2);

            emptyMsgView = emptyView.findViewById(R.id.nodata_msg_view);
            emptyImgView = emptyView.findViewById(R.id.nodata_src_view);

        }
        // Hides every child except the last, so the layout opens on the child added last, which is
        // the content in the three-child case.
        for (int i = 0; i < childNum - 1; i++) {
            View v = getChildAt(i);
            v.setVisibility(GONE);
        }
    }

    public void setEmptyImg(@DrawableRes int id) {
        if (emptyImgView != null) {
            emptyImgView.setImageResource(id);
        }
    }

    public void setEmptyMsg(@StringRes int msg) {
        if (emptyMsgView != null) {
            emptyMsgView.setText(msg);
        }
    }

    public void setEmptyMsg(String msg) {
        if (emptyMsgView != null) {
            emptyMsgView.setText(msg);
        }
    }

    public void setOnEmptyViewClickListener(OnClickListener listener) {
        if (emptyView != null) {
            emptyView.setOnClickListener(listener);
        }
    }

    /**
     * Always reapplies visibility, even when the state is unchanged.
     */
    public void setStatus(Status status) {
        this.status = status;
        updateViews(status);
    }

    public enum Status {
        NORMAL,
        ERROR,
        EMPTY,
    }
}
