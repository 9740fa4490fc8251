package com.welvivio.kaoyan.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享回调接收
 */
public class WXEntryActivity extends WXCallbackActivity {
}
