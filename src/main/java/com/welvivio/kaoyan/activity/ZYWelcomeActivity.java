/*
 * Launch screen that makes the app wait for the privacy agreement and then routes the user.
 * onCreate refreshes local user data and calls showPolicyDialog. That method continues at once if
 * agreement was stored earlier; otherwise it shows PrivacyAgreementDialog, whose answer comes back
 * through onAgreementResult. navigateNext waits for an 800 ms animator, then chooses the guide
 * page, login, course selection or MainActivity. The choice depends on stored preferences, local
 * exam records and any "type" query parameter on the launch URI. onNewIntent forwards a later URI
 * carrying that parameter straight to MainActivity.
 */
package com.welvivio.kaoyan.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.PrivacyAgreementDialog;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.update.BaseUrlLoader;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.LogUtils;

/**
 * Description: <APP启动界面><br>
 */
public class ZYWelcomeActivity extends AppCompatActivity implements PrivacyAgreementDialog.PrivacyAgreementListener{

    private static final String TAG = ZYWelcomeActivity.class.getName();

    private ImageView splashImage;
    private Animation loadingAnimation;
    /**
     * 是否是推送跳转
     */
    private Boolean isPush = false;
    /**
     * 点击推送消息内容
     */
    private String pushBody;


    /**
     * 界面开始初始化要做的工作
     */
    private void prepareAppData() {


        // This is called from onCreate on the main thread, so runOnUiThread runs the update
        // immediately. Any exception it throws is swallowed so that startup continues.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LocalDataDao.updateUserOnAll(ZYWelcomeActivity.this);

                } catch (Exception ignored) {
                }

            }
        });


        showPolicyDialog(1);
    }





    /** 显示用户政策弹窗 */
    private void showPolicyDialog(int showMode) {


        // A stored value above 0 means the user agreed on an earlier launch, so the dialog is
        // skipped.
        if (AppPrefs.getAgreePrivacy()> 0){
            navigateNext();
            return;
        }

        // showMode 1 is the first prompt and mode 2 is the follow-up after a refusal; this
        // activity receives the answer.
        PrivacyAgreementDialog privacyAgreementDialog = new PrivacyAgreementDialog(this,this);
        privacyAgreementDialog.showMode(showMode);
    }

    /** 用户协议点击立即跳转 */
    private void navigateNext() {

        // Read before the animation starts, so the first-launch branch is fixed when navigateNext
        // is called.
        final boolean isFirstIntoApp = AppPrefs.isFirstIn();
        // No update listener is attached, so the animator only acts as an 800 ms delay before
        // routing in onAnimationEnd.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1.0f);
        animator.setDuration(800);
        animator.setRepeatCount(0);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The first launch goes to the guide page and clears the flag, so later launches
                // take the else branch.
                if (isFirstIntoApp) {
                    AppPrefs.setFirstIn(false);
                    Intent intent = new Intent(ZYWelcomeActivity.this, GuidePageActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent();

                    // 没有登录过
                    if (TextUtils.isEmpty(AppPrefs.getAuthKey()) || TextUtils.isEmpty(AppPrefs.getGroupId())) {
                        intent.setClass(ZYWelcomeActivity.this, ZYLoginActivity.class);
                    } else {
                        // Signed-in users with no local exam records go to course selection with
                        // NoType set to true.
                        if (LocalDataDao.getExamRecords(ZYWelcomeActivity.this).size() == 0) {

                            intent.setClass(ZYWelcomeActivity.this, ZYGanXinQuCourseActivity.class);
                            intent.putExtra("NoType", true);
                        } else {
                            // A launch URI with a non-empty type is forwarded by retargeting the
                            // launch intent itself to MainActivity in a new task, with the type as
                            // schType. Both branches of the running check do this and return
                            // before the default intent is used.
                            if (getIntent() != null) {
                                Intent intent1 = getIntent();
                                Uri data = getIntent().getData();
                                if (data != null) {
                                    String type = data.getQueryParameter("type");
                                    LogUtils.logDebug("ZYWelcomeActivity", type + "3");
                                    if (!TextUtils.isEmpty(type)) {
                                        if (CommonUtils.isActivityRunning(ZYWelcomeActivity.this, MainActivity.class)) {
                                            LogUtils.logDebug("ZYWelcomeActivity", type + "4");
                                            intent1.setClass(ZYWelcomeActivity.this, MainActivity.class);
                                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent1.putExtra("schType", type);
                                            startActivity(intent1);
                                            ZYWelcomeActivity.this.overridePendingTransition(0, R.anim.activity_finish_out);
                                            finish();
                                            return;
                                        } else {
                                            LogUtils.logDebug("ZYWelcomeActivity", type + "5");
                                            intent1.setClass(ZYWelcomeActivity.this, MainActivity.class);
                                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent1.putExtra("schType", type);
                                            startActivity(intent1);
                                            ZYWelcomeActivity.this.overridePendingTransition(0, R.anim.activity_finish_out);
                                            finish();
                                            return;
                                        }
                                    }
                                }
                            }

                            // Default route for a signed-in user with exam records; it carries the
                            // current isPush and pushBody values as extras.
                            intent.setClass(ZYWelcomeActivity.this, MainActivity.class);
                            intent.putExtra("isPush", isPush);
                            intent.putExtra("body", pushBody);
                        }
                    }
                    startActivity(intent);
                    ZYWelcomeActivity.this.overridePendingTransition(0, R.anim.activity_finish_out);
                    finish();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setTarget(splashImage);
        animator.start();


    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // 已有任务被带到前台且没有跳转数据时，直接关闭重复的启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 && getIntent().getData() == null) {
            // Returning here skips prepareAppData, so no dialog or routing happens and splashImage
            // stays null.
            finish();
            return;
        }

        splashImage = findViewById(R.id.splash_loading_item);

        prepareAppData();
    }


    @Override
    protected void onDestroy() {
        // splashImage is null when onCreate returned early.
        if (splashImage != null) {
            splashImage.clearAnimation();
        }
        super.onDestroy();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Returns false without calling super, so the activity's default back handling in
            // onKeyDown is skipped.
            return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new intent the one getIntent returns, and the checks below read it.
        setIntent(intent);
        if (intent != null) {
            if (getIntent() != null) {
                Uri data = getIntent().getData();

                // A new intent without URI data leaves the screen unchanged.
                if (data == null) {
                    return;
                }
                String type = data.getQueryParameter("type");
                LogUtils.logDebug("ZYWelcomeActivity", type);
                if (!TextUtils.isEmpty(type)) {
                    if (CommonUtils.isActivityRunning(this, MainActivity.class)) {
                        LogUtils.logDebug("ZYWelcomeActivity", type + "1");
                        // Unlike navigateNext, the forwarded intent keeps its own flags and also
                        // carries isPush and body; both branches of the running check do the same.
                        intent.setClass(this, MainActivity.class);
                        intent.putExtra("isPush", isPush);
                        intent.putExtra("body", pushBody);
                        intent.putExtra("schType", type);
                        startActivity(intent);
                        overridePendingTransition(0, R.anim.activity_finish_out);
                        finish();
                        return;
                    } else {
                        LogUtils.logDebug("ZYWelcomeActivity", type + "2");
                        intent.setClass(this, MainActivity.class);
                        intent.putExtra("isPush", isPush);
                        intent.putExtra("body", pushBody);
                        intent.putExtra("schType", type);
                        startActivity(intent);
                        overridePendingTransition(0, R.anim.activity_finish_out);
                        finish();
                        return;
                    }
                }
            }
        }

    }

    @Override
    public void onAgreementResult(boolean agreed, int showMode) {

        // In mode 1, agreeing stores the agreement, loads base URLs and starts the SDKs before
        // routing, while refusing shows mode 2. In mode 2, agreeing shows mode 1 again and
        // refusing closes the screen.
        if (showMode == 1) {
            if (agreed) {
               AppPrefs.setAgreePrivacy(1);
                BaseUrlLoader.getInstance().fetchBaseUrls();
                ZYApplication.getInstance().initSdks();
                navigateNext();
            } else {

                showPolicyDialog(2);
            }
        } else {
            if (agreed) {

                showPolicyDialog(1);
            } else {
                ZYWelcomeActivity.this.finish();
            }

        }
    }
}
