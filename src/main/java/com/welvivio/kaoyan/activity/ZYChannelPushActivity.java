/*
 * Splash screen opened for notification clicks through UmengNotifyClickActivity: it plays the
 * splash animation and, when the animation ends, routes to the next screen and finishes. The base
 * class calls onMessage with the push intent, which stores the body and marks the launch as a
 * push. These values are read only when the animation ends, and only the MainActivity route passes
 * them on. Routing goes to login when the auth key or group id is empty, to
 * ZYGanXinQuCourseActivity with NoType when there are no local exam records, and to MainActivity
 * otherwise.
 */
package com.welvivio.kaoyan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.umeng.message.UmengNotifyClickActivity;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.provider.LocalDataDao;

public class ZYChannelPushActivity extends UmengNotifyClickActivity {

    private ImageView splashImage;
    /**
     * Starts as false, so a launch that never receives a message passes false to MainActivity.
     */
    private Boolean isPush = false;
    private String pushBody;

    private void startSplashAnimation() {

        Animation splashLoadingAnimation = AnimationUtils.loadAnimation(this, R.anim.splash_loading);
        splashLoadingAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent intent = new Intent();
                // Either missing credential sends the user to login before any exam records are
                // read.
                if (TextUtils.isEmpty(AppPrefs.getAuthKey()) || TextUtils.isEmpty(AppPrefs.getGroupId())) {
                    intent.setClass(ZYChannelPushActivity.this, ZYLoginActivity.class);
                } else {
                    if (LocalDataDao.getExamRecords(ZYChannelPushActivity.this).size() == 0) {
                        intent.setClass(ZYChannelPushActivity.this, ZYGanXinQuCourseActivity.class);
                        intent.putExtra("NoType", true);
                    } else {
                        intent.setClass(ZYChannelPushActivity.this, MainActivity.class);
                        intent.putExtra("isPush", isPush);
                        intent.putExtra("body", pushBody);
                    }
                }

                startActivity(intent);
                // The next screen has no enter animation, and this screen leaves with
                // activity_finish_out.
                overridePendingTransition(0, R.anim.activity_finish_out);
                // Finishing removes the splash from the back stack, so back from the next screen
                // does not return here.
                finish();

            }
        });
        splashImage.setAnimation(splashLoadingAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        splashImage = (ImageView) findViewById(R.id.splash_loading_item);
        startSplashAnimation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed while the splash is showing
        return keyCode != KeyEvent.KEYCODE_BACK && super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onMessage(Intent intent) {
        // A null intent returns before the base class sees it, which leaves isPush false.
        if (intent == null) {
            return;
        }
        super.onMessage(intent);
        // If the extra is absent, the body is null and is passed on to MainActivity unchanged.
        pushBody = intent.getStringExtra("body");
        isPush = true;
    }
}
