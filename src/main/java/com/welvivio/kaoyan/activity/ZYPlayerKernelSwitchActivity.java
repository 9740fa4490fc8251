package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;

/**
 * 播放器内核切换：1 为普通播放器（m3u8），其他值为阿里云播放器
 */
public class ZYPlayerKernelSwitchActivity extends BaseActivity implements View.OnClickListener {

    private TextView normalText;
    private TextView aliText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_kernel_switch;
    }

    @Override
    public void init() {
        normalText = (TextView) findViewById(R.id.player_kernel_normal);
        aliText = (TextView) findViewById(R.id.player_kernel_ali);
        normalText.setOnClickListener(this);
        aliText.setOnClickListener(this);
        findViewById(R.id.player_kernel_back).setOnClickListener(this);
        updateSelection();
    }

    private void updateSelection() {
        normalText.setSelected(AppPrefs.getPlayerType() == 1);
        aliText.setSelected(AppPrefs.getPlayerType() != 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.player_kernel_back) {
            finish();
            return;
        }
        AppPrefs.setVideoPlayerKernelSwitch(v.getId() == R.id.player_kernel_normal ? 1 : 0);
        updateSelection();
    }
}
