// Stand-in for the Umeng share SDK (a share service host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. No share is ever under way,
// so there is no result to hand on and nothing to free.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
