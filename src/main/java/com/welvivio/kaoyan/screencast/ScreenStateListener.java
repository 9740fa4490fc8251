package com.welvivio.kaoyan.screencast;

import com.aliyun.vodplayerview.view.projection.IUIUpdateListener;

/**
 * 投屏状态回调（状态码同 AllCast）
 */
public interface ScreenStateListener extends IUIUpdateListener {
}
