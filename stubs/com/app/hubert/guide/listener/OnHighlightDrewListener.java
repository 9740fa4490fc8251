// Stand-in for the NewbieGuide library (not served by Maven Central): only the members the app
// calls, written from its callers.
package com.app.hubert.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
