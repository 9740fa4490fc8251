/*
 * Builds the settings screen, where each row and toggle shows a value read from AppPrefs and
 * writes changes back to AppPrefs as they happen. init must run first, because it binds the views
 * in initViews before any listener or label is set. Row clicks all arrive in one onClick switch,
 * which first sends logged-out users to login for the password and phone rows. Three presenters
 * are created with this activity as their view. The view methods showLiveActive, showUpdateInfo
 * and showCancelAccountResult store what they receive in liveActive, isUpToDate and
 * latestVersionName, or turn it into a dialog. Cache clearing and recursive file deletion work
 * directly on the app's files and cache directories.
 */
package com.welvivio.kaoyan.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.zcw.togglebutton.ToggleButton;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.UpdateInfo;
import com.welvivio.kaoyan.been.ZYLiveActive;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.LiveActiveContract;
import com.welvivio.kaoyan.contract.CancelAccountContract;
import com.welvivio.kaoyan.contract.UpdateContract;
import com.welvivio.kaoyan.customview.ActionSheetDialog;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.ZYNumberProgressBar;
import com.welvivio.kaoyan.customview.ZYSafeCommonDialog;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.presenter.LiveActivePresenter;
import com.welvivio.kaoyan.presenter.CancelAccountPresenter;
import com.welvivio.kaoyan.presenter.UpdatePresenterImpl;
import com.welvivio.kaoyan.update.NeedUpdate;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.ToastUtils;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

import java.io.File;

/**
 * 界面设置
 */
public class ZYSettingActivity extends BaseActivity implements View.OnClickListener, LiveActiveContract.LiveActiveView, CancelAccountContract.CancelAccountView, UpdateContract.View {
    /**
     * Filled by ButterKnife.bind in initViews, so these fields are null until init has run, and
     * the listener and label setup there depends on them.
     */
    @BindView(R.id.setting_back)
    ImageView backImage;
    @BindView(R.id.setting_updata_phonenum)
    RelativeLayout updata_phonenum;
    @BindView(R.id.setting_updata_password)
    RelativeLayout updata_password;
    @BindView(R.id.setting_updata_device_verify)
    RelativeLayout deviceVerify;

    @BindView(R.id.clear_cache_layout)
    RelativeLayout clearCacheLayout;
    @BindView(R.id.download_path_layout)
    RelativeLayout dowmLoadPathLayout;
    @BindView(R.id.setting_update_app_layout)
    RelativeLayout updateAppLayout;
    @BindView(R.id.exitLogin_layout)
    RelativeLayout exitLoginLayout;
    @BindView(R.id.zhibo_layout)
    RelativeLayout zhiboLayout;
    @BindView(R.id.yuming_layout)
    RelativeLayout yumingLayout;
    @BindView(R.id.yuming_text)
    TextView yumingText;
    @BindView(R.id.download_path_tex)
    TextView downloadPathText;
    @BindView(R.id.download_togglebutton)
    ToggleButton dowmloadToggleBut;
    @BindView(R.id.top_togglebutton)
    ToggleButton topToggleBut;
    @BindView(R.id.play_togglebutton)
    ToggleButton playToggleBut;
    @BindView(R.id.pushButton)
    ToggleButton pushButton;

    @BindView(R.id.toggle_button_setting_course_learnt_auto)
    ToggleButton toggleButtonSettingCourseLearntAuto;
    @BindView(R.id.iv_setting_course_over)
    ImageView ivSettingCourseOver;
    @BindView(R.id.rl_setting_learnt_auto)
    RelativeLayout rlSettingLearntAuto;

    @BindView(R.id.setting_update_app_text)
    TextView appVersionText;
    @BindView(R.id.rlPolicyAgreement)
    RelativeLayout rlPolicyAgreement;
    @BindView(R.id.rlUserAgreement)
    RelativeLayout rlUserAgreement;
    @BindView(R.id.system_permission_layout)
    RelativeLayout rlSystemPermission;

    @BindView(R.id.rel_setting_player_kernel_switch)
    RelativeLayout relPlayerKernelSwitch;

    @BindView(R.id.setting_player_kernel_switch)
    TextView tvPlayerKernelSwitch;
    @BindView(R.id.cancel_account_layout)
    RelativeLayout relCancelAccount;
    /**
     * Set by showLiveActive, and null until then; onClick ignores the live row while it is null.
     */
    private ZYLiveActive liveActive;
    /**
     * Starts true, so until showUpdateInfo reports a version code above 77 the version row opens
     * the version page instead of starting an update check.
     */
    private boolean isUpToDate = true;
    /**
     * Stays empty unless showUpdateInfo finds a newer entry, and it is handed to
     * ZYAppVersionActivity.start as is.
     */
    private String latestVersionName = "";
    private Context context;
    private UpdateInfo updateInfo;


    /**
     * 弹出下载路径对话框
     */
    private void showDownloadPathDialog() {
        // The phone path item is always added, and choosing it stores false for SD card download.
        ActionSheetDialog sheetDialog = new ActionSheetDialog(this).builder();
        sheetDialog
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(AppPrefs.getPhoneDownloadPath(), ActionSheetDialog.SheetItemColor.Gray,
                        new ActionSheetDialog.SheetItemListener() {
                            @Override
                            public void onClick(int which) {
                                AppPrefs.setSdCardDownload(false);
                            }
                        });
        // Both branches show the sheet; the SD card item is added only when
        // CommonUtils.getStoragePath returns a non-empty path.
        if (TextUtils.isEmpty(CommonUtils.getStoragePath())) {
            sheetDialog.show();
        } else {
            sheetDialog
                    .addSheetItem(AppPrefs.getSdCardDownloadPath(), ActionSheetDialog.SheetItemColor.Gray,
                            new ActionSheetDialog.SheetItemListener() {
                                @Override
                                public void onClick(int which) {
                                    AppPrefs.setSdCardDownload(true);
                                }
                            });
            sheetDialog.show();
        }
        // The item listeners only change the preference, so the path label is set here from the
        // stored preference, by the same rule initViews uses.
        String downloadPath = "";
        if (AppPrefs.isSdCardDownload()) {
            downloadPath = AppPrefs.getSdCardDownloadPath();
        } else {
            downloadPath = AppPrefs.getPhoneDownloadPath();
        }
        downloadPathText.setText(downloadPath);
    }


    /**
     * Looks up this app's own package and returns its versionName; if the lookup throws
     * NameNotFoundException it returns "", and the label then shows only its prefix.
     */
    private String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return "";
    }


    private void initViews() {
        // Must come first, since every @BindView field used below is null until this binding runs.
        ButterKnife.bind(this);


        yumingLayout.setOnClickListener(this);
        updata_password.setOnClickListener(this);
        updata_phonenum.setOnClickListener(this);
        exitLoginLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        dowmLoadPathLayout.setOnClickListener(this);
        updateAppLayout.setOnClickListener(this);
        zhiboLayout.setOnClickListener(this);
        ivSettingCourseOver.setOnClickListener(this);

        rlPolicyAgreement.setOnClickListener(this);
        rlUserAgreement.setOnClickListener(this);
        deviceVerify.setOnClickListener(this);
        rlSystemPermission.setOnClickListener(this);
        relPlayerKernelSwitch.setOnClickListener(this);
        relCancelAccount.setOnClickListener(this);

        // Server type 0 shows the production label and any other value shows the test label; the
        // domain sheet in onClick writes 0 or 1 with the same labels.
        if (AppPrefs.getServerType() == 0) {
            yumingText.setText("正式站");
        } else {
            yumingText.setText("测试站");
        }
        // With no stored user id the logout row is hidden; onClick uses the same empty-id test to
        // send password and phone edits to login.
        if (TextUtils.isEmpty(AppPrefs.getUserId())) {
            exitLoginLayout.setVisibility(View.GONE);
        }
        appVersionText.setText("当前版本" + getVersionName());

        String downloadPath = "";
        if (AppPrefs.isSdCardDownload()) {
            downloadPath = AppPrefs.getSdCardDownloadPath();
        } else {
            downloadPath = AppPrefs.getPhoneDownloadPath();
        }
        downloadPathText.setText(downloadPath);
        // Each toggle first copies its stored preference and then gets a listener that writes
        // every change straight back. The same pattern covers the auto-learnt, download, play, top
        // and push toggles.
        if (AppPrefs.isCourseLearntAuto()) {
            toggleButtonSettingCourseLearntAuto.setToggleOn();
        } else {
            toggleButtonSettingCourseLearntAuto.setToggleOff();
        }
        toggleButtonSettingCourseLearntAuto.setOnToggleChanged(on -> {
            AppPrefs.setCourseLearntAuto(on);
        });

        if (AppPrefs.isDownloadToggleOn()) {
            dowmloadToggleBut.setToggleOn();
        } else {
            dowmloadToggleBut.setToggleOff();
        }

        dowmloadToggleBut.setOnToggleChanged(on -> {
            AppPrefs.setDownloadToggleOn(on);
        });

        if (AppPrefs.isPlayToggleOn()) {
            playToggleBut.setToggleOn();
        } else {
            playToggleBut.setToggleOff();
        }
        playToggleBut.setOnToggleChanged(on -> {
                    AppPrefs.setPlayToggleOn(on);
                }
        );

        // 该开关保存的是相反值
        if (AppPrefs.isTopToggleOff()) {
            topToggleBut.setToggleOff();
        } else {
            topToggleBut.setToggleOn();
        }
        // Turning the switch on stores topToggleOff as false, and turning it off stores true.
        topToggleBut.setOnToggleChanged(on -> {
                    AppPrefs.setTopToggleOff(!on);
                }
        );

        ZYNumberProgressBar numberProgressBar = new ZYNumberProgressBar(this);
        numberProgressBar.setMax(100);

        // 消息推送
        if (AppPrefs.isPushOn()) {
            pushButton.setToggleOn();
        } else {
            pushButton.setToggleOff();
        }
        pushButton.setOnToggleChanged(on -> {
                    AppPrefs.setPushOn(on);
                }
        );
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Requests the live info; showLiveActive, this activity's LiveActiveView method, is where
        // the result is stored and the live row's visibility is set.
        new LiveActivePresenter(this).requestLiveActive();

        // The guide appears while this preference is set; the guide's page-change listener clears
        // the preference.
        if (AppPrefs.isShowCourseLearntGuide()) {
            showCourseLearntAutoGuide();
        }

        // Starts the update check; showUpdateInfo is the only place where isUpToDate and
        // latestVersionName change.
        loadData();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    public void showToast(String message) {
        // Null or empty messages are dropped without showing a toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(ZYSettingActivity.this, message);
        }

    }


    @Override
    public void showCancelAccountResult(ZYZhaoHuiPassword result, final int type) {
        // A null result shows the no-data dialog, a result string equal to "true" shows success,
        // and any other string shows failure.
        if (result == null) {
            showSafeDialog(ZYSafeCommonDialog.TYPE_NO_DATA);
        } else {
            if (TextUtils.equals(result.getResult(), "true")) {
                // 注销账号成功
                showSafeDialog(ZYSafeCommonDialog.TYPE_CANCEL_ACCOUNT_SUCCESS);
            } else {
                // 注销账号失败
                showSafeDialog(ZYSafeCommonDialog.TYPE_CANCEL_ACCOUNT_FAILED);
            }
        }
    }

    /**
     * 更新播放器内核的文字
     */
    private void updatePlayerKernelText() {
        // Kernel value 1 selects the normal-kernel text and any other value the other text;
        // onResume calls this, so the label is read again each time the screen returns, for
        // example from the kernel switch screen opened in onClick.
        if (AppPrefs.getPlayerKernel() == 1) {
            tvPlayerKernelSwitch.setText(this.getResources().getString(R.string.player_kernel_switch_normal));
        } else {
            tvPlayerKernelSwitch.setText(this.getResources().getString(R.string.player_kernel_switch_ali));
        }
    }

    /**
     * 安全提示弹出框
     *
     * @param type 弹框类型
     */
    private void showSafeDialog(int type) {
        // For every dialog type, confirm opens the account cancellation page and cancel does
        // nothing.
        ZYSafeCommonDialog dialog = new ZYSafeCommonDialog(new ZYSafeCommonDialog.PermissionCallback() {
            @Override
            public void onConfirm() {
                IntentLauncher.openCancelAccount(ZYSettingActivity.this);
            }

            @Override
            public void onCancel() {

            }
        });

        dialog.show(this, type);
    }

    private void showCourseLearntAutoGuide() {
        // Highlights the auto-learnt toggle with a rounded rectangle and places a hint layout next
        // to it; the first page change clears the preference that initViews checks.
        NewbieGuide.with(this).setLabel("CourseLearntAuto")
                .alwaysShow(true)
                .setShowCounts(1)
                .addGuidePage(GuidePage.newInstance().addHighLight(toggleButtonSettingCourseLearntAuto, HighLight.Shape.ROUND_RECTANGLE, 45, 0, new RelativeGuide(R.layout.setting_dialog_first_enter, 3, -10)))
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int i) {
                        AppPrefs.setShowCourseLearntGuide(false);
                    }
                })
                .show();
    }

    private void showLearntNotesDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.setting_dialog_learnt_notes)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
                        // Tapping the view with this id dismisses the dialog; touches outside are
                        // turned off by setOutCancel(false).
                        holder.setOnClickListener(R.id.cl_dialog_setting_learnt_notes, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setDimAmount(0.0F)//dialog透明度
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .show(getSupportFragmentManager());
    }

    @Override
    public void showError(String errorMessage) {
        AppPrefs.showErrorToast(this, errorMessage, Toast.LENGTH_SHORT);
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.showSafely();
        }
    }

    @Override
    public void init() {
        // Reports the app start to the push agent, then builds the screen.
        PushAgent.getInstance(this).onAppStart();
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the one onClick uses when it sends a logged-out user to login; result
        // code 4 also closes this screen with the finish animation.
        if (requestCode == 3 && resultCode == 4) {
            finish();
            overridePendingTransition(0, R.anim.activity_finish_out);
        }
    }

    @Override
    public void onClick(View v) {

        // When the user is logged out, only the password and phone rows are redirected, and they
        // return before the switch; every other row runs its normal case even when logged out.
        if (TextUtils.isEmpty(AppPrefs.getUserId())) {
            if (v.getId() == R.id.setting_updata_password || v.getId() == R.id.setting_updata_phonenum) {
                Intent intent = new Intent(this, ZYLoginActivity.class);
                intent.putExtra("goToPageType", 3);
                startActivityForResult(intent, 3);
                overridePendingTransition(R.anim.login_activity_open, 0);
                return;
            }
        }

        switch (v.getId()) {
            case R.id.cancel_account_layout: {  //注销账号
                // A new presenter is made per click; the outcome reaches showCancelAccountResult,
                // the CancelAccountView method, which picks the dialog.
                new CancelAccountPresenter(this).requestCancelCheck();
                break;
            }
            case R.id.rel_setting_player_kernel_switch:
                startActivity(new Intent(this, ZYPlayerKernelSwitchActivity.class));
                break;
            case R.id.setting_updata_phonenum:
                startActivity(new Intent(this, ZYUpdateUserMobileActivity.class));
                break;
            case R.id.setting_updata_password:
                startActivity(new Intent(this, ZYUpdatePasswordActivity.class));
                break;
            case R.id.setting_updata_device_verify:
                startActivity(new Intent(this, ZYLoginVerificationDeviceActivity.class));
                break;
            case R.id.clear_cache_layout:
                // Confirm runs both cache-clearing methods and then shows a toast; cancel only
                // closes the dialog.
                new AlertDialogBuilder(this).build().setMessage("清除缓存?")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                clearWebCache();
                                clearWebViewData();
                                Toast.makeText(ZYSettingActivity.this, "清除缓存成功", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .show(true);
                break;

            case R.id.download_path_layout:
                showDownloadPathDialog();
                break;
            case R.id.setting_update_app_layout:
                // While no newer version is known, the version page opens with latestVersionName,
                // which may be empty; otherwise NeedUpdate runs its update check.
                if (isUpToDate) {
                    ZYAppVersionActivity.start(activity, true, latestVersionName);
                } else {
                    new NeedUpdate(activity, false).checkUpdate();
                }
                break;
            case R.id.exitLogin_layout:
                new ActionSheetDialog(ZYSettingActivity.this).builder()
                        .setTitle("退出后不会删除任何历史数据，下次登录依然可以使用本账号。")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("退出登录",
                                ActionSheetDialog.SheetItemColor.Red,
                                new ActionSheetDialog.SheetItemListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Logout removes the push alias stored under the users
                                        // group id and ignores the callback's result, then clears
                                        // the user id by storing an empty string.
                                        PushAgent.getInstance(ZYSettingActivity.this).deleteAlias(AppPrefs.getUsersGroupId(), "UsersGroupId", new UTrack.ICallBack() {
                                            @Override
                                            public void onMessage(boolean isSuccess, String message) {

                                            }
                                        });
                                        AppPrefs.setUserId("");
                                        AppPrefs.showToast(ZYSettingActivity.this, "已退出登陆", Toast.LENGTH_SHORT);
                                    }
                                }).show();
                break;
            case R.id.zhibo_layout:
                // Clicks do nothing until showLiveActive has stored the live info.
                if (liveActive != null) {
                    openLivePage();
                }
                break;
            case R.id.iv_setting_course_over:
                showLearntNotesDialog();
                break;
            case R.id.system_permission_layout:
                startActivity(new Intent(this, ZYSystemPermissionActivity.class));
                break;
            case R.id.rlPolicyAgreement:
                IntentLauncher.openPrivacyPolicy(this);
                break;
            case R.id.rlUserAgreement:
                IntentLauncher.openUserAgreement(this);
                break;
            case R.id.yuming_layout:
                new ActionSheetDialog(ZYSettingActivity.this).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("正式站",
                                ActionSheetDialog.SheetItemColor.Red,
                                new ActionSheetDialog.SheetItemListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The choice is stored and the label updated at once, with
                                        // 0 for production and 1 for test, matching the labels
                                        // initViews reads.
                                        AppPrefs.setServerType(0);
                                        yumingText.setText("正式站");
                                    }
                                }).addSheetItem("测试站", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.SheetItemListener() {
                    @Override
                    public void onClick(int which) {
                        AppPrefs.setServerType(1);
                        yumingText.setText("测试站");
                    }
                }).show();
                break;
            default:
                break;


        }

    }


    public void loadData() {
        // Creates a new presenter for each check, with this activity as its UpdateContract.View.
        new UpdatePresenterImpl(this).checkUpdate();
    }

    /**
     * 清除webview缓存
     */
    public void clearWebCache() {

//WebView缓存文件
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + "/webcache"
        );

        // Deletes the files directly inside each cache directory and then the directory itself,
        // then removes the WebView database files together with their -shm and -wal companions
        // through deleteDatabase.
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
//删除webcache目录
        if (appCacheDir.exists() && appCacheDir.isDirectory()) {
            File[] files = appCacheDir.listFiles();
            for (File file : files) {
                file.delete();
            }
            appCacheDir.delete();
        }
//删除webviewCache目录
        if (webviewCacheDir.exists() && webviewCacheDir.isDirectory()) {
            File[] files = webviewCacheDir.listFiles();
            for (File file : files) {
                file.delete();
            }
            webviewCacheDir.delete();
        }
//清理Webview缓存数据库
        deleteDatabase("webview.db");
        deleteDatabase("webview.db-shm");
        deleteDatabase("webview.db-wal");
        deleteDatabase("webviewCache.db");
        deleteDatabase("webviewCache.db-shm");
        deleteDatabase("webviewCache.db-wal");
    }

    /**
     * 清除WebView缓存
     */
    public void clearWebViewData() {
        //清理Webview缓存数据库
        try {
            // A temporary WebView is created only to call its clear methods; an exception here is
            // printed and the file cleanup below still runs.
            WebView webView = new WebView(this);
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");

        } catch (Exception e) {
            e.printStackTrace();
        }


//WebView缓存文件
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + "/webcache");

        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");


//删除webviewCache目录
        if (webviewCacheDir.exists()) {
            deleteRecursively(webviewCacheDir);// 在递归方法里面已经执行了删除文件或者文件夹
        }
//删除webcache目录
        if (appCacheDir.exists()) {
            deleteRecursively(appCacheDir);// 在递归方法里面已经执行了删除文件或者文件夹
        }

    }

    /**
     * Works depth-first: children are deleted before their folder, so the folder is already
     * emptied when the final delete runs on it. A path that does not exist is skipped, and failed
     * deletes are not reported.
     */
    public void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {
                fileOrDirectory.delete();// 如果是一个文件，那么就删除
            } else if (fileOrDirectory.isDirectory()) {
                File[] files = fileOrDirectory.listFiles();// 得到该文件夹里面的东西
                for (File child : files) {
                    deleteRecursively(child);// 如果是文件夹，那么递归删除这个文件夹
                }
            }
            fileOrDirectory.delete();// 删除文件或目录
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the analytics agent call in onResume, so each visible stretch of this screen
        // is reported.
        MobclickAgent.onPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Refreshes the kernel label each time the screen comes back to the front.
        updatePlayerKernelText();
    }


    @Override
    public void showUpdateInfo(UpdateInfo.ResultDataBean data) {
        // The beta list wins when it is non-empty, and then the regular list is not looked at,
        // even if the beta entry's code is 77 or less. Only the first entry of each list is
        // compared. For example, beta empty and regular [code 78] gives the new-version text, sets
        // isUpToDate false and stores that entry's version name.
        if (CommonUtils.isNotEmpty(data.getBetaVersionUpdated())) {
            if (data.getBetaVersionUpdated().get(0).getVersionCode() > 77) {
                appVersionText.setText("内测版邀请");
                // An opaque ARGB colour marks the label when an update is offered.
                appVersionText.setTextColor(0xFFF85959);
                isUpToDate = false;
                latestVersionName = data.getBetaVersionUpdated().get(0).getVersion();
            }
        } else if (CommonUtils.isNotEmpty(data.getVersionUpdated())) {
            if (data.getVersionUpdated().get(0).getVersionCode() > 77) {
                appVersionText.setTextColor(0xFFF85959);
                appVersionText.setText("有新版本，当前版本3.1.2");
                isUpToDate = false;
                latestVersionName = data.getVersionUpdated().get(0).getVersion();
            }
        }

    }

    @Override
    public void showLiveActive(ZYLiveActive active) {
        this.liveActive = active;
        // The live row is shown only when getIsYuanGong and getYouMeiYouZB both return 1;
        // otherwise it is hidden, though liveActive is still stored.
        if (active.getIsYuanGong() == 1 && active.getYouMeiYouZB() == 1) {
            zhiboLayout.setVisibility(View.VISIBLE);
        } else {
            zhiboLayout.setVisibility(View.GONE);
        }

    }


    private void openLivePage() {
        // Copies the stored live info into extras for the live screen; the class name goes out
        // twice, under "title" and "liveClassName". onClick calls this only after liveActive is
        // set.
        Intent intent1 = new Intent(activity, ZYFullliveActivity.class);
        intent1.putExtra("Code", liveActive.getCode());
        intent1.putExtra("Domain", liveActive.getDomain());
        intent1.putExtra("Num", liveActive.getNum());
        intent1.putExtra("ServiceType", liveActive.getServiceType());
        intent1.putExtra("UserName", liveActive.getUserName());
        intent1.putExtra("title", liveActive.getLiveClaaName());
        intent1.putExtra("TableId", liveActive.getZhiBoTableId());
        intent1.putExtra("renShu", liveActive.getRenShu());
        intent1.putExtra("zhiBoLaoShi", liveActive.getZhiBoLaoShi());
        intent1.putExtra("liveClassName", liveActive.getLiveClaaName());
        intent1.putExtra("renderMode", liveActive.getSheBei());
        startActivity(intent1);
    }
}
