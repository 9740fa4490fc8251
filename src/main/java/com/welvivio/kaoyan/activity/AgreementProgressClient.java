/*
 * Adds network tracking to the activity's progress handling. Each progress event rewrites the
 * activity's networkAvailable flag, and a page that reaches 100% while online shows the
 * important-info dialog if the showImportantInfo extra is true.
 */
package com.welvivio.kaoyan.activity;

import android.webkit.WebView;

import com.welvivio.kaoyan.utils.CommonUtils;

/**
 * 在页面加载进度变化时更新网络状态，加载完成后按需显示重要信息弹窗
 */
class AgreementProgressClient extends ZYAgreementActivity.AgreementChromeClient {

    final ZYAgreementActivity activity;

    AgreementProgressClient(ZYAgreementActivity activity) {
        // The qualified super call is needed because the parent class is a non-static inner class
        // of the activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (!CommonUtils.isNetworkAvailable(activity)) {
            activity.networkAvailable = false;
        } else {
            activity.networkAvailable = true;
        }
        if (activity.networkAvailable && newProgress == 100) {
            if (activity.getIntent().getBooleanExtra("showImportantInfo", false)) {
                activity.showImportantInfoDialog();
            }
        }
    }
}
