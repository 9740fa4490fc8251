// Stand-in for the NewbieGuide library (not served by Maven Central): only the members the app
// calls, written from its callers. Shows the pages one after another over the activity's content (a
// tap moves on), counts the times shown per label in SharedPreferences and tells the listeners.
package com.app.hubert.guide.core;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private final SharedPreferences prefs;
    private GuideLayout current;
    private int pageIndex = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences(PREFS, 0);
    }

    public void show() {
        final int shown = prefs.getInt(builder.label, 0);
        if (!builder.alwaysShow && shown >= builder.showCounts) {
            return;
        }
        if (builder.guidePages.isEmpty()) {
            return;
        }
        final ViewGroup content = builder.activity.findViewById(android.R.id.content);
        // wait for the first layout so the highlighted views have their places
        content.post(new Runnable() {
            @Override
            public void run() {
                prefs.edit().putInt(builder.label, shown + 1).apply();
                if (builder.onGuideChangedListener != null) {
                    builder.onGuideChangedListener.onShowed(Controller.this);
                }
                showPage(0);
            }
        });
    }

    private void showPage(int index) {
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        if (current != null) {
            content.removeView(current);
            current = null;
        }
        pageIndex = index;
        GuidePage page = builder.guidePages.get(index);
        current = new GuideLayout(builder.activity, page);
        current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageIndex + 1 < builder.guidePages.size()) {
                    showPage(pageIndex + 1);
                } else {
                    remove();
                }
            }
        });
        content.addView(current, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(index);
        }
    }

    /** Takes the guide away; the listener hears of it once. */
    public void remove() {
        if (current == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) current.getParent();
        if (parent != null) {
            parent.removeView(current);
        }
        current = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
