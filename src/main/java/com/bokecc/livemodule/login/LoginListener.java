/*
 * CC live module piece (the CC "livemodule" UI library is not in the tree and not served): a plain
 * working replacement written from this app's callers, only the members they use.
 */
package com.bokecc.livemodule.login;

/** 直播间/回放登录过程的回调 */
public interface LoginListener {
    void onLoginStart();

    void onLoginSuccess(LoginMode mode);

    void onLoginFailed(String message);
}
