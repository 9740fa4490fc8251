// Stand-in for Android-PickerView 4.1.x (not served by Maven Central): only the members the app
// calls, written from its callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
