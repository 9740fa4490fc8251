// Stand-in for the NewbieGuide library (not served by Maven Central): only the members the app
// calls, written from its callers. One page of a guide: what it highlights and the layout it shows.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutResId;
    private int[] clickToDismissIds = new int[0];

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        return addHighLight(view, HighLight.Shape.RECTANGLE, 0, 0, null);
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round) {
        return addHighLight(view, shape, round, 0, null);
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, null, shape, round, padding, relativeGuide, null));
        return this;
    }

    public GuidePage addHighLight(RectF rectF, HighLight.Shape shape, int round) {
        highLights.add(new HighLight(null, rectF, shape, round, 0, null, null));
        return this;
    }

    public GuidePage addHighLightWithOptions(View view, HighlightOptions options) {
        highLights.add(new HighLight(view, null, HighLight.Shape.RECTANGLE, 0, 0, null, options));
        return this;
    }

    /** The page's layout; a tap on one of the given views moves the guide on. */
    public GuidePage setLayoutRes(int resId, int... id) {
        this.layoutResId = resId;
        this.clickToDismissIds = id;
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }
}
