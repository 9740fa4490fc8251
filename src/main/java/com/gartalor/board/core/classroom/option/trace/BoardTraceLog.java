/*
 * Writes classroom trace lines to TXCLog under one tag: info lines for plain steps, error lines
 * that also append the code and description.
 */
package com.gartalor.board.core.classroom.option.trace;

import com.tencent.liteav.basic.log.TXCLog;

/**
 * 白板课堂的过程日志。
 */
public class BoardTraceLog {
    private static final String TAG = "BoardTrace";

    public static void trace(String action) {
        TXCLog.i(TAG, action);
    }

    public static void traceError(String action, int code, String desc) {
        TXCLog.e(TAG, action + " code:" + code + " desc:" + desc);
    }
}
