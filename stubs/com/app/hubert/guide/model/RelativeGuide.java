// Stand-in for the NewbieGuide library (not served by Maven Central): only the members the app
// calls, written from its callers. A layout shown beside a highlight, on the side given by an
// android.view.Gravity value.
package com.app.hubert.guide.model;

public class RelativeGuide {
    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
