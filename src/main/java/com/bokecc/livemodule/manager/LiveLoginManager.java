/*
 * CC live module piece (the CC "livemodule" UI library is not in the tree and not served): a plain
 * working replacement written from this app's callers, only the members they use.
 */
package com.bokecc.livemodule.manager;

import android.app.Activity;

import com.bokecc.livemodule.login.LoginListener;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

/** 回放登录的监听者登记处（单例）：登录页 attach 后，LoginHelper 把结果报给它。 */
public class LiveLoginManager {
    private static final LiveLoginManager INSTANCE = new LiveLoginManager();

    private LoginListener loginListener;
    private String templateType;

    public static LiveLoginManager getInstance() {
        return INSTANCE;
    }

    /** 实现了 LoginListener 的页面成为登录结果的接收者 */
    public void attachActivity(Activity activity) {
        loginListener = activity instanceof LoginListener ? (LoginListener) activity : null;
    }

    public LoginListener getLoginListener() {
        return loginListener;
    }

    /** 回放登录成功时记下房间模板，模板决定有无文档、问答 */
    public void setTemplateInfo(TemplateInfo templateInfo) {
        templateType = templateInfo == null ? null : templateInfo.getType();
    }

    /** 模板 4、5 带文档 */
    public boolean hasDocument() {
        return "4".equals(templateType) || "5".equals(templateType);
    }

    /** 模板 2、5、6 带问答 */
    public boolean hasQa() {
        return "2".equals(templateType) || "5".equals(templateType) || "6".equals(templateType);
    }
}
