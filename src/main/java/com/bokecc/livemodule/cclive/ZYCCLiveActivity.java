/*
 * Runs the CC live room screen: keeps the screen on, shows the play layout, and reads two intent
 * extras, a share URL and a public-class flag. The flag decides whether the share button is shown;
 * tapping it opens ShareActivity with the URL passed as "url", while the close button just
 * finishes the activity.
 */
package com.bokecc.livemodule.cclive;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.bokecc.livemodule.R;
import com.welvivio.kaoyan.activity.share.ShareActivity;

/**
 * CC 直播间：登录成功后进入；公开课（isGongKai）时可分享 LiveShareUrl。
 */
public class ZYCCLiveActivity extends ZYCCLiveBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        hideActionBar();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cclive_play);

        final String liveShareUrl = getIntent().getStringExtra("LiveShareUrl");
        // A missing flag reads as false, so the share button stays hidden unless the caller sets
        // it.
        boolean publicLive = getIntent().getBooleanExtra("isGongKai", false);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View share = findViewById(R.id.iv_share);
        share.setVisibility(publicLive ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new android.content.Intent(ZYCCLiveActivity.this, ShareActivity.class).putExtra("url", liveShareUrl));
            }
        });
    }
}
