/*
 * Login screen that reads its launch extras and starts either a replay login or a live login. It
 * also handles the result through its LoginListener methods. onCreate sets the layout, wires the
 * close button and attaches this activity to both session and login managers. It then parses
 * liveUrl into a parameter map with LoginHelper and passes that map with the user name and
 * password to loginReplay or loginLive. On success it opens the live or replay activity and
 * finishes. On failure it shows the returned message as a toast.
 */
package com.bokecc.livemodule.cclive;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bokecc.livemodule.R;
import com.bokecc.livemodule.dialog.LoadingDialog;
import com.bokecc.livemodule.live.LiveSessionManager;
import com.bokecc.livemodule.login.LoginListener;
import com.bokecc.livemodule.login.LoginMode;
import com.bokecc.livemodule.manager.LiveLoginManager;

import java.util.Map;

/**
 * 直播间登录页面
 */
public class ZYCCLiveLoginActivity extends ZYCCLiveBaseActivity implements LoginListener {


    private ImageView closeButton;

    private String userName;
    private String password;
    private String liveUrl;
    private String tableId;
    LoadingDialog loadingDialog;
    private String liveTitle;
    private Boolean publicLive;
    private String liveShareUrl;
    private LoginHelper presenter;

    View contentView;



    private void dismissLoadingDialog() {
        // Guards both a dialog not yet created by initViews and one that is not currently showing.
        if (loadingDialog != null && loadingDialog.isLoading()) {
            loadingDialog.hideLoading();
        }
    }

    private void registerListeners() {
        // Attaches this activity to both manager singletons before the extras are read and any
        // login is started.
        LiveSessionManager.getInstance().attachActivity(this);
        LiveLoginManager.getInstance().attachActivity(this);
    }

    private void initViews() {
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        loadingDialog = new LoadingDialog(this);
        closeButton = findViewById(R.id.iv_close);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click while the activity is already finishing does nothing, so finish is not
                // called twice.
                if (isFinishing()) return;
                finish();
            }
        });
    }

    @Override
    public void onLoginSuccess(final LoginMode mode) {
        // Results that arrive once the activity has begun finishing are dropped.
        if (isFinishing()) return;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Only LIVE and REPLAY are handled; any other mode leaves this screen open.
                if (mode == LoginMode.LIVE) {
                    showToastOnUiThread("直播间登录成功");
                    Intent intent = new Intent(ZYCCLiveLoginActivity.this, ZYCCLiveActivity.class);
                    // Forwards this activity's own share URL and public flag extras to the live
                    // activity; publicLive is false when the flag was absent.
                    intent.putExtra("LiveShareUrl",liveShareUrl);
                    intent.putExtra("isGongKai",publicLive);
                    startActivity(intent);
                    finish();
                } else if (mode == LoginMode.REPLAY) {
                    showToastOnUiThread("回放登录成功");
                    startActivityOfClass(ZYCCReplayLiveActivity.class);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        hideActionBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cclive_login);
        initViews();
        registerListeners();
        Bundle data = getIntent().getExtras();
        // Missing string extras default to "" and the boolean to false, so the checks below
        // compare empty strings rather than null.
        liveUrl = data.getString("ZhiBoUrl","");
        password = data.getString("psw","");
        userName= data.getString("UserName","");
        tableId = data.getString("TableId","");
        liveTitle = data.getString("title","");
        publicLive = data.getBoolean("isGongKai",false);
        liveShareUrl = data.getString("LiveShareUrl","");
        String isHuiFang = data.getString("isHuiFang","");

        presenter = new LoginHelper();

        // With no live URL, no login starts; a toast appears and the login screen stays open.
        if (TextUtils.isEmpty(liveUrl)) {
            showToastOnUiThread("直播数据异常，请联系班主任");
            return;
        }

        // Only the exact string "1" picks replay; "0", "" or a missing extra all pick the live
        // login.
        if (TextUtils.equals(isHuiFang,"1")) {
            Map<String,String> huifangmap = presenter.parseUrlParams(liveUrl);
            presenter.loginReplay(huifangmap,userName,password);
        } else {
            Map<String,String> zhiboMap = presenter.parseUrlParams(liveUrl);
            presenter.loginLive(zhiboMap,userName,password);
        }

    }



    @Override
    public void onLoginStart() {
    }

    @Override
    public void onLoginFailed(final String message) {
        // An empty or null message produces no toast, because showToast skips it.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                showToastOnUiThread(message);
            }
        });
    }
}
