// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. The chat list adapter the
// app's chat view supplies.
package com.gensee.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

public abstract class AbsChatAdapter extends BaseAdapter {
    protected final Context context;

    public AbsChatAdapter(Context context) {
        this.context = context;
    }
}
