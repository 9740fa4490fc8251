// Stand-in for Android-PickerView 4.1.x (not served by Maven Central): only the members the app
// calls, written from its callers. Lets the app wire up its own title bar layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
