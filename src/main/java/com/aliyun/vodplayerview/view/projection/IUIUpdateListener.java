package com.aliyun.vodplayerview.view.projection;

/**
 * 投屏状态回调。stateCode 见 {@link AllCast} 的常量。
 */
public interface IUIUpdateListener {
    void onUpdateText(String info);

    void onUpdateState(int stateCode, Object obj);
}
