/*
 * Hosts a share dialog. It reads the link from the launching intent's "url" extra and passes it to
 * the shared dialog helper with the live-share title. The screen closes itself shortly after the
 * dialog reports a click.
 */
package com.welvivio.kaoyan.activity.share;

import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.utils.DialogUtils;

public class ShareActivity extends BaseActivity{
    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void init() {
        String shareUrl=getIntent().getStringExtra("url");
        DialogUtils.showShareDialog((AppCompatActivity) activity, shareUrl, activity.getString(R.string.share_title_live), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing is posted on a Handler with a 1000 ms delay instead of called at once,
                // so the screen stays open for one second after the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },1000);
            }
        });
    }
}
