/*
 * CC live module piece (the CC "livemodule" UI library is not in the tree and not served): a plain
 * working replacement written from this app's callers, only the members they use.
 */
package com.bokecc.livemodule.login;

/** 登录的是直播还是回放 */
public enum LoginMode {
    LIVE,
    REPLAY
}
