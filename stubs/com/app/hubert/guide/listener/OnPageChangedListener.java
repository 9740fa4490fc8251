// Stand-in for the NewbieGuide library (not served by Maven Central): only the members the app
// calls, written from its callers.
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {
    void onPageChanged(int page);
}
