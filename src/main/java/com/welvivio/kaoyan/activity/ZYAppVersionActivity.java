/*
 * Shows the installed version name and whether a newer one exists, both passed in through start.
 * When a newer one exists, an update button runs NeedUpdate.
 */
package com.welvivio.kaoyan.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.update.NeedUpdate;

/**
 * 版本信息：当前版本号；有新版本时可检查更新
 */
public class ZYAppVersionActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_UP_TO_DATE = "isUpToDate";
    private static final String EXTRA_VERSION_NAME = "versionName";

    /**
     * Packs the up-to-date flag and the newer version name that init reads back.
     */
    public static void start(Activity activity, boolean isUpToDate, String versionName) {
        Intent intent = new Intent(activity, ZYAppVersionActivity.class);
        intent.putExtra(EXTRA_UP_TO_DATE, isUpToDate);
        intent.putExtra(EXTRA_VERSION_NAME, versionName);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_version;
    }

    @Override
    public void init() {
        String current = "";
        try {
            current = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 取不到时显示空版本号
        }
        ((TextView) findViewById(R.id.app_version_current)).setText(getString(R.string.app_version_current, current));
        TextView state = (TextView) findViewById(R.id.app_version_state);
        TextView update = (TextView) findViewById(R.id.app_version_update);
        // Defaults to true, so a launch without this extra reports the latest version and hides
        // the update button.
        if (getIntent().getBooleanExtra(EXTRA_UP_TO_DATE, true)) {
            state.setText(R.string.app_version_latest);
            update.setVisibility(View.GONE);
        } else {
            state.setText(getString(R.string.app_version_new, getIntent().getStringExtra(EXTRA_VERSION_NAME)));
            update.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.app_version_back).setOnClickListener(this);
        update.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_version_back) {
            finish();
        } else if (v.getId() == R.id.app_version_update) {
            // Runs the update check with false, whereas MainActivity's startup check passes true.
            new NeedUpdate(this, false).checkUpdate();
        }
    }
}
