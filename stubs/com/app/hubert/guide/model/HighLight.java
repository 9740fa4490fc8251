// Stand-in for the NewbieGuide library (not served by Maven Central): only the members the app
// calls, written from its callers. A highlighted place on screen: a view (or a fixed rectangle) and
// its shape.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {
    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final View view;
    private final RectF rectF;
    private final Shape shape;
    private final int round;
    private final int padding;
    private final RelativeGuide relativeGuide;
    private final HighlightOptions options;

    HighLight(View view, RectF rectF, Shape shape, int round, int padding, RelativeGuide relativeGuide,
              HighlightOptions options) {
        this.view = view;
        this.rectF = rectF;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.relativeGuide = relativeGuide;
        this.options = options;
    }

    /** Where it is, relative to a layer whose window position is origin. */
    public RectF getRectF(int[] origin) {
        if (view == null) {
            return new RectF(rectF);
        }
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        float left = loc[0] - origin[0];
        float top = loc[1] - origin[1];
        return new RectF(left - padding, top - padding,
                left + view.getWidth() + padding, top + view.getHeight() + padding);
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    public int getPadding() {
        return padding;
    }

    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }

    public HighlightOptions getOptions() {
        return options;
    }
}
