// Stand-in for the NewbieGuide library (not served by Maven Central): only the members the app
// calls, written from its callers.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
