/*
 * Lets the user choose the video player kernel, held as 1 or 2 through AppPrefs, and shows the
 * choice as one visible check mark. Tapping a row stores its value and redraws the marks. Any
 * other registered click, here the back icon, closes the screen.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;

/**
 * 播放内核切换：1 为普通内核（ijk，ZYm3u8PlayerDetailsActivity），2 为阿里内核（ZYCourseVideoPlayerActivity）。
 */
public class ZYPlayerKernelSwitchActivity extends BaseActivity implements View.OnClickListener {
    private ImageView normalCheck;
    private ImageView aliCheck;

    @Override
    public int getLayoutId() {
        return R.layout.player_kernel_switch_activity;
    }

    @Override
    public void init() {
        normalCheck = (ImageView) findViewById(R.id.iv_player_kernel_normal);
        aliCheck = (ImageView) findViewById(R.id.iv_player_kernel_ali);
        findViewById(R.id.rel_player_kernel_normal).setOnClickListener(this);
        findViewById(R.id.rel_player_kernel_ali).setOnClickListener(this);
        findViewById(R.id.iv_player_kernel_back).setOnClickListener(this);
        updateCheck();
    }

    private void updateCheck() {
        // Only a stored 1 shows the normal check; any other value shows the Ali check. INVISIBLE
        // keeps each mark's space, so the rows do not shift.
        boolean normal = AppPrefs.getVideoPlayerKernelSwitch() == 1;
        normalCheck.setVisibility(normal ? View.VISIBLE : View.INVISIBLE);
        aliCheck.setVisibility(normal ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The value is saved at once; closing the screen is not needed to keep it.
        if (id == R.id.rel_player_kernel_normal) {
            AppPrefs.setVideoPlayerKernelSwitch(1);
            updateCheck();
        } else if (id == R.id.rel_player_kernel_ali) {
            AppPrefs.setVideoPlayerKernelSwitch(2);
            updateCheck();
        } else {
            finish();
        }
    }
}
