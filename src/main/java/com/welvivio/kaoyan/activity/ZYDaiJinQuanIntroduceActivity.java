package com.welvivio.kaoyan.activity;

import android.view.View;

import com.welvivio.kaoyan.R;

/**
 * 代金券使用说明
 * Reached from the notice link on the coupon screen; shows the rules text and closes on back.
 */
public class ZYDaiJinQuanIntroduceActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_daijinquan_introduce;
    }

    @Override
    public void init() {
        findViewById(R.id.daijinquan_introduce_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
