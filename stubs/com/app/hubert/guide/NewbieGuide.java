// Stand-in for the NewbieGuide library (not served by Maven Central): only the members the app
// calls, written from its callers. Entry point: a guide is built for one activity.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
