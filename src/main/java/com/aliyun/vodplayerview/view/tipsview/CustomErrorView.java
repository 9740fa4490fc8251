/*
 * Error overlay with a message, a retry button and a back icon, forwarding both presses to one
 * OnRetryClickListener. updateTips stores the error code that a retry press hands back. Until
 * updateTips is first called, that code is 0.
 */
package com.aliyun.vodplayerview.view.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.theme.ITheme;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

public class CustomErrorView extends RelativeLayout implements ITheme{
    private static final String TAG = CustomErrorView.class.getSimpleName();

    /**
     * 网络相关错误
     */
    public static final int ERROE_CODE_NET_FAIL = 1;
    /**
     * 下载相关错误
     */
    public static final int ERROE_CODE_DOWNLOAD_FAIL = 2;
    private TextView mRetryBtn;
    private TextView mMsgView;
    private ImageView mBack;
    private OnRetryClickListener mOnRetryClickListener = null;
    /**
     * Set only by updateTips and passed unchanged to onRetryClick, where it can be compared with
     * ERROE_CODE_NET_FAIL or ERROE_CODE_DOWNLOAD_FAIL.
     */
    private int mErrorCode;

    public interface OnRetryClickListener{
        void onRetryClick(int errorCode);
        void onBackClick();
    }

    public CustomErrorView(Context context) {
        super(context);
        init();
    }

    public CustomErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.error_video_view, this, true);
        mRetryBtn = (TextView)findViewById(R.id.tv_error_retry);
        mMsgView = (TextView)findViewById(R.id.tv_error_tip_text);
        mBack = findViewById(R.id.iv_error_tip_back);

        // Both handlers read the listener at click time, so a listener set after construction
        // still receives presses; with none set, presses are ignored.
        mRetryBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnRetryClickListener != null){
                    mOnRetryClickListener.onRetryClick(mErrorCode);
                }
            }
        });
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnRetryClickListener != null){
                    mOnRetryClickListener.onBackClick();
                }
            }
        });
    }

    public void setOnRetryClickListener(OnRetryClickListener l){
        mOnRetryClickListener = l;
    }

    /**
     * Replaces the code, the message and the retry label together. For example,
     * updateTips(ERROE_CODE_NET_FAIL, ...) makes the next retry press call onRetryClick(1).
     */
    public void updateTips(int whatErrorCode, String retryText, String msg){
        mErrorCode = whatErrorCode;
        mMsgView.setText(msg);
        mRetryBtn.setText(retryText);
    }

    /**
     * 只更新提示文字，不改变错误码
     */
    public void updateTipsWithoutCode(String msg){
        mMsgView.setText(msg);
    }

    /**
     * Themes do not change this view.
     */
    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {
    }
}
