// Stand-in for the Aliyun player SDK (a native video host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN, ERROR_LOADING_TIMEOUT, ERROR_SERVER_POP_UNKNOWN, ERROR_NETWORK_HTTP_404
}
