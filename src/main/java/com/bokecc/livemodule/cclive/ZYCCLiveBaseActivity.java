/*
 * Base activity with shared helpers for the live-room screens: toasts that skip empty text and are
 * moved onto the main thread when called from elsewhere, launching an activity by class, hiding
 * the support action bar, switching to full screen and checking orientation.
 */
package com.bokecc.livemodule.cclive;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 直播间Activity的父类，供直播间Activity调用
 */
public class ZYCCLiveBaseActivity extends AppCompatActivity {

    private void showToast(String message) {
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(message)) return;
        Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
    }

    protected boolean isMainThread() {
        // A thread with no looper gets null from myLooper, so it also counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void startActivityOfClass(Class cla) {
        Intent intent = new Intent(this, cla);
        startActivity(intent);
    }

    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public boolean isPortrait() {
        // Any orientation other than landscape, including undefined, counts as portrait.
        return getApplicationContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public void setFullScreen() {
        // Android only accepts window features before content is added, so call setFullScreen
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideActionBar();
    }


    public void showToastOnUiThread(final String message) {
        // The message is captured as final so the posted Runnable can show it later on the main
        // looper.
        if (!isMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(message);
                }
            });
        } else {
            showToast(message);
        }
    }
}
