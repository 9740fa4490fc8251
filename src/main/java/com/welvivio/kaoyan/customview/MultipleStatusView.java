package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvivio.kaoyan.R;


/**
 * Switches a screen between its content (its other children) and an empty,
 * error or loading view. Each of the three is inflated on first use from the layout given by
 * the emptyView / errorView / loadingView attribute, or from the default one. A tap on the error
 * or empty view calls the retry listener.
 */
public class MultipleStatusView extends RelativeLayout {

    private final int emptyLayoutId;
    private final int errorLayoutId;
    private final int loadingLayoutId;
    private View emptyView;
    private View errorView;
    private View loadingView;
    private OnClickListener retryListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultipleStatusView, defStyleAttr, 0);
        emptyLayoutId = a.getResourceId(R.styleable.MultipleStatusView_emptyView, R.layout.msv_empty_view);
        errorLayoutId = a.getResourceId(R.styleable.MultipleStatusView_errorView, R.layout.msv_error_view);
        loadingLayoutId = a.getResourceId(R.styleable.MultipleStatusView_loadingView, R.layout.msv_loading_view);
        a.recycle();
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = inflateStatusView(emptyLayoutId);
        }
        show(emptyView);
    }

    /**
     * The empty view with the handout text.
     */
    public void showHandoutEmpty() {
        showEmpty();
        View text = emptyView.findViewById(R.id.no_data_text);
        if (text instanceof TextView) {
            ((TextView) text).setText(R.string.msv_empty_handout);
        }
    }

    public void showError() {
        if (errorView == null) {
            errorView = inflateStatusView(errorLayoutId);
        }
        show(errorView);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = inflateStatusView(loadingLayoutId);
            loadingView.setOnClickListener(null);
        }
        show(loadingView);
    }

    private View inflateStatusView(int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        view.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        });
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Shows the given status view (null: the content) and hides every other child.
     */
    private void show(View statusView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean status = child == emptyView || child == errorView || child == loadingView;
            child.setVisibility(status ? (child == statusView ? VISIBLE : GONE) : (statusView == null ? VISIBLE : GONE));
        }
    }
}
