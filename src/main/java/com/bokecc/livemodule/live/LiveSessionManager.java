/*
 * CC live module piece (the CC "livemodule" UI library is not in the tree and not served): a plain
 * working replacement written from this app's callers, only the members they use.
 */
package com.bokecc.livemodule.live;

import android.app.Activity;

import com.bokecc.livemodule.login.LoginListener;


/** 直播登录的监听者登记处（单例）：登录页 attach 后，LoginHelper 把结果报给它。 */
public class LiveSessionManager {
    private static final LiveSessionManager INSTANCE = new LiveSessionManager();

    private LoginListener loginListener;

    public static LiveSessionManager getInstance() {
        return INSTANCE;
    }

    /** 实现了 LoginListener 的页面成为登录结果的接收者 */
    public void attachActivity(Activity activity) {
        loginListener = activity instanceof LoginListener ? (LoginListener) activity : null;
    }

    public LoginListener getLoginListener() {
        return loginListener;
    }
}
