// Stand-in for the Umeng share SDK's WeChat callback screen (not served by Maven Central): WeChat
// opens it with the outcome of a share; there is no share under way here, so it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
