/*
 * Runs the password login screen. The user types a name and password and must tick the agreement
 * image before logging in. A device check through DeviceVerificationPresenter comes first, and its
 * reply in showDevices either calls performLogin or opens ZYDialogActivity. performLogin asks
 * LoginPresenter to log in, and its result in showLogin stores the session in AppPrefs, then moves
 * on to the interest picker, back to the video player, or to MainActivity. The goToPageType extra,
 * read in initViews, picks the success and exit paths. The screen also handles clear and
 * show-password icons, a double-back exit, a notification permission prompt and a weak password
 * dialog.
 */
package com.welvivio.kaoyan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.LoginVerificationDeviceBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYLogin;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.contract.LoginContract;
import com.welvivio.kaoyan.contract.LoginDeviceContract;
import com.welvivio.kaoyan.presenter.DeviceVerificationPresenter;
import com.welvivio.kaoyan.presenter.LoginPresenter;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.DeviceIdUtils;
import com.welvivio.kaoyan.utils.FileUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Serves as the view for both contracts. LoginPresenter reports through showLogin and showToast,
 * the device presenter reports through showDevices, and both get this activity from getContext.
 */
public class ZYLoginActivity extends BaseActivity implements LoginContract.LoginView, LoginDeviceContract.LoginDeviceView {

    public static final int REQUEST_CODE_OTHER = 2;
    @BindView(R.id.zhaohui_password)
    TextView zhao_password;
    @BindView(R.id.img_login_clear_userName)
    ImageView clearUserName;
    @BindView(R.id.img_login_clear_password)
    ImageView clearPassword;
    @BindView(R.id.img_login_see_password)
    ImageView seePassword;
    /**
     * Read from the "goToPageType" extra in initViews, with 0 as the default. The value 9 means
     * the caller is the video player: success then returns result 4 and exit returns result 5
     * instead of opening MainActivity or leaving the app. Any other value is passed on to
     * MainActivity as "fragmentType" and to the SMS login screen.
     */
    private int goToPageType;
    /**
     * Used as the request code for both password recovery and registration; onActivityResult only
     * calls super, so the two results are never told apart here.
     */
    public static final int REQUEST_CODE = 1;
    @BindView(R.id.edit_user)
    EditText userNameText;//用户名
    @BindView(R.id.edit_password)
    EditText passWordText;//密码
    /**
     * Holds the isUpdateTel value from the latest successful login; showLogin also saves it
     * through AppPrefs.setUpdateTel.
     */
    private String isUpdateTel;
    /**
     * Created on the first performLogin call with the credentials typed at that moment; later
     * calls reuse it and pass the current name and password to requestLogin.
     */
    private LoginPresenter loginPresenter;
    /**
     * An ImageView used as a checkbox: its selected state is the agreement flag, toggled by
     * clickListener and checked first when the login button is tapped.
     */
    private ImageView agreeCheckBox;
    /**
     * Created lazily in requestDeviceCheck and kept for later device checks.
     */
    private DeviceVerificationPresenter devicePresenter;


    /**
     * Looks up each course id in the local store and skips ids with no saved lesson; an empty list
     * does nothing.
     */
    private void deleteDownloadTasks(List<Integer> courseIds) {
        for (int i = 0; i < courseIds.size(); i++) {
            ChooseClassData cData = LocalDataDao.getLesson(this, courseIds.get(i));
            if (cData != null) {
                deleteDownloadTask(cData);
            }
        }
    }

    /**
     * Does nothing when localPath is null or empty. For a path ending in ".m3u8" it deletes the
     * whole containing directory rather than the playlist file. In both cases resetLesson then
     * gets the lesson's serverId and its old path after the files are gone.
     */
    private void deleteDownloadTask(ChooseClassData cData) {
        if (cData.localPath != null && cData.localPath.length() > 0) {
            if (cData.localPath.endsWith(".m3u8")) {
                // m3u8 删除所在文件夹
                File file = new File(cData.localPath);
                FileUtils.deleteFile(file.getParentFile());
            } else {
                FileUtils.deleteFile(new File(cData.localPath));
            }
            LocalDataDao.resetLesson(this, cData.serverId, cData.localPath);
        }
    }

    /**
     * One listener for the five views wired in initViews, chosen by view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.checkBox:
                    agreeCheckBox.setSelected(!agreeCheckBox.isSelected());
                    break;
                case R.id.img_login_clear_userName:
                    userNameText.setText("");
                    break;
                case R.id.img_login_clear_password:
                    passWordText.setText("");
                    break;
                case R.id.zhaohui_password:
                    Intent intent = new Intent(ZYLoginActivity.this, ZYZhaoHuiPasswordActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                    break;
                case R.id.img_login_see_password:
                    // Compares the whole input type with the visible-password variation alone. The
                    // else branch sets exactly that value, so the next tap matches and switches
                    // back to hidden text (class text plus password variation) with the no-see
                    // icon.
                    if (passWordText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                        passWordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        seePassword.setImageResource(R.drawable.no_see_password);
                    } else {
                        passWordText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        seePassword.setImageResource(R.drawable.see_password);
                    }
                    // Puts the caret back at the end of the text after the input type change.
                    passWordText.setSelection(passWordText.getText().length());
                    break;
            }
        }
    };

    /**
     * True only during the 2000 ms after a first back press; resetBackPressRunnable sets it back
     * to false.
     */
    private boolean backPressPending = false;
    /**
     * Posts the delayed reset of backPressPending; onDestroy clears it, so the reset never runs
     * after the activity is gone.
     */
    Handler handler = new Handler();
    private Runnable resetBackPressRunnable = new Runnable() {
        @Override
        public void run() {
            backPressPending = false;
        }
    };

    /**
     * Besides returning the layout, calls finishMainActivities on ZYApplication before registering
     * this activity with addMainActivity, so that call runs while this activity is not yet in the
     * list.
     */
    @Override
    public int getLayoutId() {
        ZYApplication.getInstance().finishMainActivities();
        ZYApplication.getInstance().addMainActivity(this);
        return R.layout.activity_login_layout;
    }
    /**
     * The first press shows a toast and arms a 2000 ms window. A second press inside it opens the
     * home screen and ends the process. Example: presses at 0 s and 1.5 s exit the app; presses at
     * 0 s and 2.5 s only re-arm the window.
     */
    public void handleBackPress() {
        if (!backPressPending) {
            backPressPending = true;
            Toast.makeText(this, "再按一次返回键退出示例应用", Toast.LENGTH_SHORT).show();
            handler.postDelayed(resetBackPressRunnable, 2000);
        } else {
            // 用户在短时间内连续按两次返回键，执行退出操作
            try {
                // 返回桌面
                Intent home = new Intent(Intent.ACTION_MAIN);
                // Any exception while starting the launcher is swallowed, so the process is still
                // ended below.
                home.addCategory(Intent.CATEGORY_HOME);
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home);
            } catch (Exception e) {

            }

            // 结束进程, 关闭应用程序
            MobclickAgent.onKillProcess(this);
            // MobclickAgent.onKillProcess runs just before this so analytics can save its state;
            // System.exit follows as a second way to end the process.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped without a toast.
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void init() {
        PushAgent.getInstance(this).onAppStart();
        initViews();
        // Clears the logout-pending flag every time this screen initializes.
        AppPrefs.setLogoutPending(false);
    }

    @Override
    public void showLogin(ZYLogin loginBean) {
        // A reply without result data changes no preferences. showLoading is called on all three
        // exit paths of this method.
        if (loginBean.getResultData() == null) {
            showLoading();
            return;
        }
        ZYLogin.ResultBean info = loginBean.getResultData();
        // An isRuoPwd value of "1" stops the login: nothing is stored, and the dialog asks the
        // user to change the password or switch to SMS login.
        if (TextUtils.equals(info.getIsRuoPwd(), "1")){
            showWeakPasswordDialog();
            showLoading();
            return;
        }

        //存储信息
        AppPrefs.setAuthKey(info.getAuthKey());
        // Session fields from the reply are written to AppPrefs before any navigation, so the next
        // screen can read them there.
        AppPrefs.setTableId(info.getUserTableId());
        AppPrefs.setGroupId(info.getUserGroupId());
        AppPrefs.setSiteType(info.getSiteBoFangValue());
        AppPrefs.setSiteDownType(info.getSiteDownValue());
        AppPrefs.setSiteBoFangProtocol(info.getSiteBoFangProtocol());
        AppPrefs.setSiteDownProtocol(info.getSiteDownProtocol());
        AppPrefs.setCloseDown(info.getCloseDown());
        AppPrefs.setUpdateTel(info.getIsUpdateTel());

        // Only the first class in the list sets the chosen exam and subject. GouMai becomes "1"
        // when at least one class exists and "2" when the list is empty.
        if (info.getClassNameList().size() > 0) {
            //存储选择的班级信息：考试类别id
            ZYLogin.ResultBean.ClassNameBean classNameBean = info.getClassNameList().get(0);
            AppPrefs.setGroupExamId(classNameBean.getDirectoryId());
            AppPrefs.setChildExamId(classNameBean.getExamId());
            AppPrefs.setChildExamName(classNameBean.getExamName());
            AppPrefs.setSubjectId(classNameBean.getSubjectId());
            AppPrefs.setSubjectName(classNameBean.getSubjectName());
            AppPrefs.setGouMai("1");
        } else {
            AppPrefs.setGouMai("2");
        }
        // Caches every class from the reply, not just the first, in the local store.
        LocalDataDao.saveLoginClasses(ZYLoginActivity.this, loginBean);//缓存所有班级信息
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        // Saves the phone number as typed in the field, not a value from the reply.
        AppPrefs.setMobile(userNameText.getText().toString());
        showLoading();
        // Registers the user group id as a push alias of type "UsersGroupId"; the callback ignores
        // the outcome.
        PushAgent.getInstance(this).addAlias(info.getUserGroupId(), "UsersGroupId", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {

            }
        });
        isUpdateTel = info.getIsUpdateTel();
        //跳转页面
        if (LocalDataDao.getExamRecords(ZYLoginActivity.this).size() == 0) {
            // With no local exam records, the interest course screen opens with "NoType" true, and
            // this branch neither finishes this activity nor checks goToPageType.
            Intent intent = new Intent(ZYLoginActivity.this, ZYGanXinQuCourseActivity.class);
            intent.putExtra("NoType", true);
            startActivity(intent);
        } else {
            //从视频播放页进入时返回播放页
            if (goToPageType == 9) {
                // Entry from the video player: returns result 4 to it and closes with the
                // finish-out animation.
                setResult(4, new Intent(ZYLoginActivity.this, ZYCourseVideoPlayerActivity.class));
                finish();
                overridePendingTransition(0, R.anim.activity_finish_out);
            } else {
                // Otherwise MainActivity opens on the fragment chosen by goToPageType, and
                // finishMainActivities then runs on the list that getLayoutId added this activity
                // to.
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.putExtra("fragmentType", goToPageType);
                startActivity(mainIntent);
                ZYApplication.getInstance().finishMainActivities();
            }
        }
    }


    /**
     * Only calls super; nothing returned by recovery or registration is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * ButterKnife binds this to four buttons; the icons and the agreement image use clickListener
     * instead.
     */
    @OnClick({ R.id.btn_verificationcode_login, R.id.exit_loginpage_button, R.id.login_button, R.id.register_button })
    public void onClick(View v) {
        switch (v.getId()) {
            // Switches to SMS login, carrying goToPageType and the typed phone when it is not
            // empty, and finishes this screen.
            case R.id.btn_verificationcode_login:
                Intent intent3 = new Intent(ZYLoginActivity.this, ZYMessageLoginActivity.class);
                intent3.putExtra("goToPageType", goToPageType);
                if (userNameText != null && userNameText.getText() != null && !TextUtils.isEmpty(userNameText.getText().toString())){
                    intent3.putExtra("userMobile", userNameText.getText().toString());
                }
                startActivity(intent3);
                finish();
                break;
            case R.id.exit_loginpage_button:
                // The exit button does the same as the back key in onKeyDown.
                if (goToPageType == 9) {
                    setResult(5, new Intent(ZYLoginActivity.this, ZYCourseVideoPlayerActivity.class));
                    finish();
                    overridePendingTransition(0, R.anim.login_activity_finish);
                } else {
                    handleBackPress();
                }
                break;
            case R.id.login_button:
                // The agreement check comes first. Once it passes, the typed user name is saved
                // before the network and empty-field checks, so it is filled in next time even if
                // login does not go ahead.
                if (!agreeCheckBox.isSelected()) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.agreement_agree));
                    return;
                }
                String userName = userNameText.getText().toString();
                String passWord = passWordText.getText().toString();
                AppPrefs.setUserName(userName);
                // The network check runs before the empty-field check, so with no connection only
                // the no-connection toast appears.
                if (!CommonUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, R.string.play_no_connect, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord)) {
                    ToastUtils.show(ZYLoginActivity.this, "用户名或密码不能为空");
                    return;
                } else {
                    // Login does not start here: the device check runs first, and its reply in
                    // showDevices decides whether performLogin is called.
                    requestDeviceCheck(userName);
                }
                break;
            case R.id.register_button:
                startActivityForResult(new Intent(this, ZYRegisterActivity.class), REQUEST_CODE);
                break;
        }
    }

    private void requestDeviceCheck(String userName) {
        if (null == devicePresenter) {
            devicePresenter = new DeviceVerificationPresenter(this);
        }
        // Sends the device name, device id and user name; the presenter answers through
        // showDevices.
        devicePresenter.removeDevice(DeviceIdUtils.getDeviceName(), DeviceIdUtils.getDeviceId(this), userName);
    }

    // 更新 clearIcon 的显示状态
    private void updateClearIcon(EditText editText, boolean hasFocus) {
        // Picks the case by the id of the passed field but reads the bound field directly.
        // INVISIBLE keeps the icon's layout space while hidden.
        switch (editText.getId()) {
            case R.id.edit_user:
                // 对于用户名输入框，如果内容不为空且输入框获得焦点，则显示清除图标
                if (!userNameText.getText().toString().equals("") && hasFocus) {
                    clearUserName.setVisibility(View.VISIBLE);
                } else {
                    clearUserName.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.edit_password:
                // 对于密码输入框，如果内容不为空且输入框获得焦点，则显示清除图标
                if (!passWordText.getText().toString().equals("") && hasFocus) {
                    clearPassword.setVisibility(View.VISIBLE);
                } else {
                    clearPassword.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Reads the fields again at call time and passes type 1 with two empty strings to
     * requestLogin; the answer arrives in showLogin.
     */
    private void performLogin() {
        String userName = userNameText.getText().toString();
        String passWord = passWordText.getText().toString();
        if (loginPresenter == null) {
            loginPresenter = new LoginPresenter(this, this, userName, passWord);
        }
        loginPresenter.requestLogin(1, userName, passWord, "", "");
    }

    // EditText 监听内容变化的工具类
    class InputWatcher implements TextWatcher {
        private EditText editText;

        InputWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the password field is filtered; the user name keeps whatever is typed.
            if (editText.getId() == R.id.edit_password && s.length() > 0) {
                // 添加对汉字的筛选功能
                for (int i = 0; i < s.length(); ++i) {
                    char ch = s.charAt(i);
                    // The range 0x4E00–0x9FFF is the CJK Unified Ideographs block. Deleting from
                    // the Editable inside afterTextChanged fires the watchers again, so the method
                    // runs again on the shortened text.
                    if (ch >= 0x4e00 && ch <= 0x9FFF) {
                        s.delete(i, i + 1);
                    }
                }
            }
            // 添加完汉字的筛选功能,方法里的最后，还应该执行下面这句，因为只要文本发生变化下面的方法就会被激活，可以实现清除输入框小图标的显示功能
            updateClearIcon(editText, true);
        }

    }


    /**
     * Errors, status codes and password results from the presenters cause no UI change on this
     * screen.
     */
    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showStatus(int status) {
    }


    @Override
    public void showPasswordResult(ZYZhaoHuiPassword baseBeen) {
    }




    /**
     * Gives the presenters this activity as their Context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * A null reply or code "203" turns login verification off and logs in. Any other reply turns
     * verification on. Then "200" logs in, "201" opens ZYDialogActivity with the device list and
     * the limit tip, "202" opens it with the new-device tip, and any other code logs in. The
     * bundle is built for every non-null reply but is used only for 201 and 202.
     */
    @Override
    public void showDevices(ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>> bean) {
        if (bean == null || TextUtils.equals(bean.getErrCode(), "203")){
            AppPrefs.setLoginVerifyEnable(false);
            performLogin();
        }else {
            AppPrefs.setLoginVerifyEnable(true);
            Bundle bundle = new Bundle();
            bundle.putString("login_verification_msg", bean.getMessage());
            bundle.putInt("login_verification_gotoacty", 1);
            bundle.putBoolean("login_verification_islogin_in", true);
            bundle.putString("login_verification_islogin_phone", userNameText.getText().toString());
            if (TextUtils.equals(bean.getErrCode(), "200")){
                performLogin();
            }else if (TextUtils.equals(bean.getErrCode(), "201")){
                bundle.putString("login_verification_info", getResources().getString(R.string.string_verification_device_limit_tip));
                bundle.putString("login_verification_type", "201");
                // The cast needs the list returned by getData to be Serializable at runtime; any
                // other list throws ClassCastException here.
                bundle.putSerializable("login_verification_device_list", (Serializable) bean.getData());
                startActivity(new Intent(this, ZYDialogActivity.class).putExtras(bundle));
            }else if (TextUtils.equals(bean.getErrCode(), "202")){
                bundle.putString("login_verification_info", getResources().getString(R.string.string_verification_device_new));
                bundle.putString("login_verification_type", "202");
                startActivity(new Intent(this, ZYDialogActivity.class).putExtras(bundle));
            }else{
                performLogin();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the analytics agent records time on this page.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, including
        // resetBackPressRunnable.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, returning true; any other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (goToPageType == 9) {
                setResult(5, new Intent(ZYLoginActivity.this, ZYCourseVideoPlayerActivity.class));
                finish();
                overridePendingTransition(0, R.anim.login_activity_finish);
            } else {
                handleBackPress();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Spans are counted back from the end of the current text: privacy policy on [length-13,
     * length-7) and user agreement on [length-6, length). For a text of 30 characters these are
     * [17,23) and [24,30). The text must be at least 13 characters long, or setSpan throws
     * IndexOutOfBoundsException.
     */
    private void setAgreementLinks(TextView textView) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(textView.getText().toString());
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorLogin_start)), spannable.length() - 13, spannable.length() - 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorLogin_start)), spannable.length() - 6, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                IntentLauncher.openPrivacyPolicy(ZYLoginActivity.this);
            }
        }, spannable.length() - 13, spannable.length() - 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                IntentLauncher.openUserAgreement(ZYLoginActivity.this);
            }
        }, spannable.length() - 6, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // color hides the box normally drawn on a pressed link.
        if (!TextUtils.isEmpty(spannable)) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.parseColor("#00ffffff"));
            textView.setText(spannable);
        }
    }

    // EditText 监控输入框焦点变化的工具类
    class FocusWatcher implements View.OnFocusChangeListener {
        private EditText editText;

        FocusWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Passes the real focus state, so leaving a field hides its clear icon, while text
            // changes from InputWatcher always pass true.
            updateClearIcon(editText, hasFocus);
        }
    }

    /**
     * Shown only when the tip flag in AppPrefs is on and notifications are disabled. Cancel turns
     * the flag off so the prompt never returns, while confirm leaves it on, so the prompt comes
     * back next time if notifications are still off. The dialog has no dim, closes on an outside
     * touch and wraps its content.
     */
    private void showNotificationPermissionDialog() {
        if (!AppPrefs.isNotificationTip()){
            return;
        }
        NotificationManagerCompat notification = NotificationManagerCompat.from(ZYLoginActivity.this);
        if (!notification.areNotificationsEnabled()){
            NiceDialog.init().setLayoutId(R.layout.view_notification_permission).setConvertListener(new ViewConvertListener() {
                @Override
                protected void convert(DialogViewHolder holder, BaseNiceDialog dialog) {
                    holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.show(ZYLoginActivity.this, "为了您的登录环境安全，建议您打开通知权限");
                            dialog.dismiss();
                            AppPrefs.setNotificationTip(false);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            // API 26 and above passes EXTRA_APP_PACKAGE; API 21 to 25 uses the
                            // "app_package" and "app_uid" extras. API 19 opens the app details
                            // page, and API 15 to 18 and 20 reach the last branch, which adds
                            // FLAG_ACTIVITY_NEW_TASK.
                            if (Build.VERSION.SDK_INT >= 26) {
                                //8.0 以上
                                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                            } else if (Build.VERSION.SDK_INT >= 21) {
                                //5.0 - 7.1
                                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                intent.putExtra("app_package", getPackageName());
                                intent.putExtra("app_uid", getApplicationInfo().uid);
                            }else if (Build.VERSION.SDK_INT == 19 ) {
                                //4.4 app详细信息界面
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                            } else if (Build.VERSION.SDK_INT >= 15) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                            }
                            startActivity(intent);
                        }
                    });
                }
            }).setDimAmount(0).setOutCancel(true).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).show(getSupportFragmentManager());
        }
    }

    private void initViews() {
        // The listeners are attached before the saved name is filled in, so that setText fires
        // InputWatcher and shows the clear icon for a non-empty name.
        agreeCheckBox = findViewById(R.id.checkBox);
        // 给 userNameText 添加监听文本改变事件
        userNameText.addTextChangedListener(new InputWatcher(userNameText));
        // 给 userNameText 添加获取焦点事件
        userNameText.setOnFocusChangeListener(new FocusWatcher(userNameText));
        // 给 passWordText 添加监听文本改变事件
        passWordText.addTextChangedListener(new InputWatcher(passWordText));
        // 给 passWordText 添加获取焦点事件
        passWordText.setOnFocusChangeListener(new FocusWatcher(passWordText));
        //给按钮添加点击事件
        clearUserName.setOnClickListener(clickListener);
        clearPassword.setOnClickListener(clickListener);
        zhao_password.setOnClickListener(clickListener);
        seePassword.setOnClickListener(clickListener);
        agreeCheckBox.setOnClickListener(clickListener);
        String mobi = AppPrefs.getUserName();
        if (!TextUtils.isEmpty(mobi)) {
            userNameText.setText(mobi);
            userNameText.setSelection(userNameText.getText().length());
        }
        // Read here during init, so it is set before any button can be tapped.
        goToPageType = getIntent().getIntExtra("goToPageType", 0);
        setAgreementLinks(findViewById(R.id.tv_agreement));
        // The notification prompt is the last step of setting up the views.
        showNotificationPermissionDialog();
    }

    /**
     * 展示弱密码弹框提示
     */
    public void showWeakPasswordDialog(){
        // Sets the dialog's status bar to white when dark status bar icons are supported and to
        // gray otherwise. The cancel button opens password change with "loginVerify" true and the
        // typed phone. The confirm button opens SMS login with goToPageType. Each dismisses
        // allowing state loss and finishes this activity.
        NiceDialog.init().setLayoutId(R.layout.ease_im_tip_dialog_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convert(DialogViewHolder holder, BaseNiceDialog dialog) {
                if (ImmersionBar.isSupportStatusBarDarkFont()){
                    ImmersionBar.with(dialog).statusBarDarkFont(true).fitsSystemWindows(true).fullScreen(true)
                            .statusBarColor(R.color.white).init();
                }else{
                    ImmersionBar.with(dialog).statusBarDarkFont(true).fitsSystemWindows(true).fullScreen(true)
                            .statusBarColor(R.color.text_gray_3).init();
                }
                holder.setText(R.id.tv_course_down_dialog_title, "温馨提示");
                holder.setText(R.id.tv_course_down_dialog_content, "您的密码过于简单，请修改密码或使用短信验证登录");
                holder.setText(R.id.tv_course_down_dialog_cancel, "修改密码");
                holder.setText(R.id.tv_course_down_dialog_sure, "短信验证");
                holder.setOnClickListener(R.id.tv_course_down_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent3 = new Intent(ZYLoginActivity.this, ZYUpdatePasswordActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("loginVerify", true);
                        bundle.putString("userMobile", userNameText.getText().toString());
                        intent3.putExtras(bundle);
                        startActivity(intent3);
                        dialog.dismissAllowingStateLoss();
                        ZYLoginActivity.this.finish();
                    }
                });
                holder.setOnClickListener(R.id.tv_course_down_dialog_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ZYLoginActivity.this, ZYMessageLoginActivity.class);
                        intent.putExtra("goToPageType", goToPageType);
                        if (userNameText != null && userNameText.getText() != null && !TextUtils.isEmpty(userNameText.getText().toString())){
                            intent.putExtra("userMobile", userNameText.getText().toString());
                        }
                        startActivity(intent);
                        dialog.dismissAllowingStateLoss();
                        ZYLoginActivity.this.finish();
                    }
                });
            }
        }).setDimAmount(0).setOutCancel(true).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).show(getSupportFragmentManager());
    }
    
}
