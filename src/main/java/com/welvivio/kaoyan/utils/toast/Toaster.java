package com.welvivio.kaoyan.utils.toast;

import android.view.View;

/**
 * Chainable toast API: setters return the same Toaster. In both implementations showText builds a
 * new toast instead of reusing this one, and the meaning of the duration value depends on the
 * implementation.
 */
public interface Toaster {

    /**
     * Set gravity and offsets
     */
    Toaster setGravity(int gravity, int x, int y);

    /**
     * Set the custom View
     */
    Toaster setView(View v);

    /**
     * Set margin if supported
     */
    Toaster setMargin(float a, float b);

    /**
     * Cancel the toast
     */
    void cancel();

    /**
     * Show a new Toast with the given text and duration
     */
    void showText(String str, long duration);

    /**
     * Set the message text
     */
    Toaster setText(String msg);

    /**
     * Set the text of a TextView inside the custom View
     */
    Toaster setText(int viewId, String msg);

    /**
     * Set display time
     */
    Toaster setDuration(long duration);

    /**
     * Start showing Toast
     */
    void show();
}
