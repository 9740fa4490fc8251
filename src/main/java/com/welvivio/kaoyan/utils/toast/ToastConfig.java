package com.welvivio.kaoyan.utils.toast;

/**
 * How ToastManager chooses a toast: with forceCustom set, the system toast is not taken on its
 * own merits.
 */
class ToastConfig {
    static boolean forceCustom;

    static boolean allowsNative() {
        return !forceCustom;
    }
}
