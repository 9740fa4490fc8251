/*
 * Second login screen, which signs in with a phone number and an SMS code and can also remove a
 * registered device as part of signing in. Clicks arrive in onViewClicked: the verify button asks
 * LoginPresenter for a code, and the login button sends the phone, the code, the device id and the
 * device name. LoginPresenter answers through the LoginView callbacks. showLogin stores the
 * returned credentials in AppPrefs, then either saves and navigates at once or, when the intent
 * carried a device id to remove, first asks LoginVerificationDevicePresenter to remove it and
 * continues in showRemoveDeviceResult. saveLoginAndNavigate writes class data off the main thread
 * and then picks the next screen from the stored records and gotoPageType.
 */
package com.welvivio.kaoyan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.LoginVerificationDeviceBeen;
import com.welvivio.kaoyan.been.ZYLogin;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.LoginContract;
import com.welvivio.kaoyan.contract.LoginVerificationDeviceContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.presenter.LoginPresenter;
import com.welvivio.kaoyan.presenter.LoginVerificationDevicePresenter;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.DeviceIdUtils;
import com.welvivio.kaoyan.utils.FileUtils;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.welvivio.kaoyan.utils.VerifyCodeTimer;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class ZYLoginVerificationActivity extends AppCompatActivity implements LoginContract.LoginView, LoginVerificationDeviceContract.LoginVerificationDeviceView {
    @BindView(R.id.edit_lv_phone)
    EditText editLvPhone;
    @BindView(R.id.edit_lv_verify_code)
    EditText editLvCode;
    @BindView(R.id.tv_lv_verify)
    TextView tvLvVerify;
    @BindView(R.id.tv_lv_phone_call)
    TextView tvLvLCall;

    private Context context;
    private LoadingDialog loadingDialog;//加载提示框
    private LoginPresenter loginPresenter;
    private boolean fromLogin;
    private String phone; // 手机号
    /**
     * Destination code from the previous screen: it is passed back to the login page on back,
     * compared with 9 after login, or forwarded to MainActivity as fragmentType.
     */
    private int gotoPageType;
    //验证登录类型，默认202
    private String verificationType;
    private ZYLogin pendingLogin;//验证通过后，使用登陆数据进行登录操作
    private LoginVerificationDevicePresenter deviceRemovalPresenter;//删除设备presenter
    private String removeDeviceId;//删除设备的id

    private Unbinder unbinder;

    /**
     * Layout inflated in onCreate; the ids bound below must all exist in it.
     */
    private int getLayoutRes() {
        return R.layout.login_verification_acty_layout;
    }

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  状态栏的特别处理
        ViewLayoutHelper viewLayoutHelper = new ViewLayoutHelper(this);
        //  将状态栏颜色改为自己想要的颜色
        viewLayoutHelper.setStatusBarColor(R.color.white);
        //  将状态栏中的文字颜色等改为深色
        viewLayoutHelper.setLightStatusBar(this,true);

        // The content view has to be set before ButterKnife.bind, since binding looks up views in
        // it and throws for any id it cannot find.
        setContentView(getLayoutRes());
        // Registered with the application so that finishAllActivities, used on back navigation,
        // can close this screen too.
        ZYApplication.getInstance().addActivity(this);
        context=this;
        // The returned Unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(context);
        // init runs last because it writes into editLvPhone, which bind must already have filled.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views and detaches their listeners; the binder throws if unbind is
        // called twice.
        unbinder.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not just pop this screen: it opens the password login screen with the same
        // gotoPageType, asks the application to finish its tracked activities, and consumes the
        // key by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(context, ZYLoginActivity.class);
            intent.putExtra("goToPageType", gotoPageType);
            startActivity(intent);
            ZYApplication.getInstance().finishAllActivities();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            // Keeps the loading dialog from staying on screen while the activity is in the
            // background.
            loadingDialog.hide();
        }
        // Paired with onResume so the analytics library sees matching resume and pause events for
        // this page.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void init() {
        // Created before reading the intent; both views passed in are this activity, so every
        // presenter reply comes back through the callbacks below.
        loginPresenter = new LoginPresenter(this, this, "", "");

        //获取其他页面跳转过来时传递的数据
        readIntentExtras(getIntent());
        if (!TextUtils.isEmpty(phone)) {
            // Prefills a phone passed by the previous screen and puts the cursor after it, e.g. an
            // 11-digit number gives selection 11.
            editLvPhone.setText(phone);
            editLvPhone.setSelection(editLvPhone.getText().length());
        }
    }

    /**
     * 读取Intent数据
     *
     * @param intent
     */
    private void readIntentExtras(Intent intent) {
        // With no intent or no extras, every field keeps its Java default: gotoPageType 0 and the
        // strings null.
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        // Each key has its own fallback when absent; showLogin tests removeDeviceId with
        // TextUtils.isEmpty, so the null and empty cases both skip device removal.
        if (bundle != null) {
            //    跳转类型，和登录页的是一样的
            gotoPageType = bundle.getInt("login_verification_gotoacty", 0);
            // 校验验证类型
            verificationType = bundle.getString("login_verification_type", "202");
            fromLogin = bundle.getBoolean("login_verification_islogin_in", false);
            // 手机号
            phone = bundle.getString("login_verification_islogin_phone", "");
            // 设备的id
            removeDeviceId = bundle.getString("login_verification_remove_device_id", "");
        }
    }

    /**
     * 按id删除本地数据及其文件
     *
     * @param ids
     */
    private void removeLocalDataList(List<Integer> ids) {
        // Looks up each id in turn and skips ids that have no stored lesson; an empty list does
        // nothing.
        for (int i = 0; i < ids.size(); i++) {
            ChooseClassData data = LocalDataDao.getLesson(this, ids.get(i).intValue());
            if (data != null) {
                removeLocalData(data);
            }
        }
    }

    /**
     * 删除本地文件（m3u8 删除所在目录）和对应的数据库记录
     *
     * @param data
     */
    private void removeLocalData(ChooseClassData data) {
        if (!TextUtils.isEmpty(data.localPath) && data.localPath.length() > 0) {
            // For a playlist path the parent folder is deleted, e.g. a/b/index.m3u8 removes folder
            // a/b; any other path deletes just that file.
            if (data.localPath.endsWith(".m3u8")) {
                FileUtils.deleteFile(new File(data.localPath).getParentFile());
            } else {
                FileUtils.deleteFile(new File(data.localPath));
            }
        }
        // The database record is reset even when no local path was stored.
        LocalDataDao.resetLesson(this, data.serverId, data.localPath);
    }

    /**
     * 保存登陆信息，并跳转对应页面
     *
     * @param login
     */
    private void saveLoginAndNavigate(ZYLogin login) {
        (Observable.just(login)
                .map(new Func1<ZYLogin, Void>() {
                    @Override
                    public Void call(ZYLogin login) {
                        // Runs on an io thread, because subscribeOn applies to the whole upstream
                        // chain wherever it is placed; observeOn then moves onNext and onError to
                        // the main thread, where the toasts and activity changes happen.
                        LocalDataDao.saveLoginClasses(ZYLoginVerificationActivity.this, login);
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()))
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed save only a toast is shown, and no navigation takes place,
                        // so the user stays on this screen.
                        showToast(getString(R.string.str_inset_userinfo_failed));
                        showLoading();
                    }

                    @Override
                    public void onNext(Void t) {
                        showLoading();
                        ToastUtils.showToast(ZYLoginVerificationActivity.this, "登录成功");
                        // The empty-records check comes first, e.g. gotoPageType 9 with no saved
                        // exam records still opens the course chooser; this screen is not finished
                        // in that branch.
                        if (LocalDataDao.getExamRecords(ZYLoginVerificationActivity.this).size() == 0) {
                            // 如果没有已加入班级的数据，则跳转至选择课程页面
                            Intent intent = new Intent(ZYLoginVerificationActivity.this, ZYGanXinQuCourseActivity.class);
                            intent.putExtra("NoType", true);
                            startActivity(intent);
                        } else if (gotoPageType == 9) {
                            //如果是视频，则跳回视频页面
                            Intent intent = new Intent(ZYLoginVerificationActivity.this,
                                    ZYCourseVideoPlayerActivity.class);
                            // Returns result code 4 to whichever activity started this one for a
                            // result, then finishes with a custom exit animation and no enter
                            // animation.
                            setResult(4, intent);
                            finish();
                            overridePendingTransition(0, R.anim.activity_finish_out);
                        } else {
                            //表示直接跳首页
                            Intent intent = new Intent(ZYLoginVerificationActivity.this, MainActivity.class);
                            // Any other value, including the default 0, is passed to MainActivity
                            // as fragmentType.
                            intent.putExtra("fragmentType", gotoPageType);

                            startActivity(intent);
                            finish();
                        }
                    }


                });
    }

    /**
     * 返回登录页
     */
    private void goToLoginPage() {
        // Same navigation as the back key: reopen the password login with the same gotoPageType
        // and finish the tracked activities.
        Intent intent = new Intent(context, ZYLoginActivity.class);
        intent.putExtra("goToPageType", gotoPageType);
        startActivity(intent);
        ZYApplication.getInstance().finishAllActivities();
    }

    @Override
    public void showVerificationDevices(List<LoginVerificationDeviceBeen> devices) {
        //不使用
    }

    @Override
    public void showPasswordResult(ZYZhaoHuiPassword result) {
        // Called once the presenter reports the code was sent: counts down 60000 ms in 1000 ms
        // steps on the verify text view, i.e. 60 ticks.
        new VerifyCodeTimer(tvLvVerify, 60 * 1000, 1000, true, true).start();
        ToastUtils.showToastRes(this, R.string.str_code_send_success);
    }

    @Override
    public void showRemoveDeviceResult(ZYZhaoHuiPassword result) {
        //验证通过，登录操作
        saveLoginAndNavigate(pendingLogin);
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are ignored, so presenters can pass an empty message without a
        // blank toast appearing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.showMessage(this, msg);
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
    public void showError(String error) {

    }

    @Override
    public Context getContext() {
        // Presenters get this activity as their Context.
        return this;
    }

    @Override
    public void showStatus(int status) {

    }

    @Override
    public void showLogin(ZYLogin loginData) {
        // Credentials are written to AppPrefs before the branch below, so they are already stored
        // while a device removal is still pending.
        ZYLogin.ResultBean saveData = loginData.getResultData();
        AppPrefs.setAuthKey(saveData.getAuthKey());
        AppPrefs.setTableId(saveData.getUserTableId());
        AppPrefs.setGroupId(saveData.getUserGroupId());//用户groupID
        AppPrefs.setSiteType(saveData.getSiteBoFangValue());//用户站点
        AppPrefs.setSiteDownType(saveData.getSiteDownValue());//用户下载站点
        AppPrefs.setSiteBoFangProtocol(saveData.getSiteBoFangProtocol());
        AppPrefs.setSiteDownProtocol(saveData.getSiteDownProtocol());
        AppPrefs.setCloseDown(saveData.getCloseDown());
        // Only the first class in the list is stored; an empty list leaves the earlier class
        // preferences unchanged.
        if (saveData.getClassNameList().size() > 0) {
            ZYLogin.ResultBean.ClassNameBean classInfo = saveData.getClassNameList().get(0);
            AppPrefs.setGroupExamId(classInfo.getDirectoryId());
            AppPrefs.setChildExamId(classInfo.getExamId());
            AppPrefs.setChildExamName(classInfo.getExamName());
            AppPrefs.setSubjectId(classInfo.getSubjectId());
            AppPrefs.setSubjectName(classInfo.getSubjectName());
        }
        //执行验证操作的是   删除设备
        if (!TextUtils.isEmpty(removeDeviceId)) {
            pendingLogin = loginData;
            // Created on first use and reused if the user logs in again from this screen.
            if (deviceRemovalPresenter == null) {
                //使用之前，首次初始化
                deviceRemovalPresenter = new LoginVerificationDevicePresenter(this);
            }
            // Uses the phone last read from the input field and the device id received through the
            // intent.
            deviceRemovalPresenter.submitRemoveDevice(phone, removeDeviceId);
        } else {

            //登录并验证成功
            saveLoginAndNavigate(loginData);
        }
    }

    @OnClick({R.id.iv_lv_back, R.id.login_lv_button, R.id.tv_lv_phone_call, R.id.tv_lv_verify, R.id.tv_lv_verify_fail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_lv_back: //返回
                goToLoginPage();
                break;
            case R.id.tv_lv_phone_call: //呼出电话
                callCustomerService();
                break;
            case R.id.tv_lv_verify: //发送验证码
                // The trimmed phone is kept in the field, so a later showLogin and device removal
                // use the same number.
                phone = editLvPhone.getText().toString().trim();
                //1.先判断手机号是否符合规范  和 当前网络是否允许
                if (!checkPhoneAndNetwork(phone)) {
                    return;
                }
                //2.发送验证码请求
                loginPresenter.requestVerify(3, phone);
                break;
            case R.id.tv_lv_verify_fail: //收不到验证码时的提示框
                // Help dialog for a code that never arrives: the confirm button dismisses it, a
                // tap outside also cancels it, and a dim amount of 0 leaves the background
                // undarkened.
                NiceDialog.newInstance()
                        .setLayoutId(R.layout.dialog_invoice_tip)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
                                holder.setText(R.id.tv_dialog_tip, getResources().getString(R.string.string_verification_call_msg));

                                holder.setOnClickListener(R.id.tv_verification_sure, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        })

                        .setDimAmount(0f)
                        .setOutCancel(true)
                        .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .show(getSupportFragmentManager());
                break;
            case R.id.login_lv_button: //登录
                phone = editLvPhone.getText().toString().trim();
                // The code is read untrimmed, whereas the phone is trimmed.
                String verificationCode = editLvCode.getText().toString();
                //1.判断手机号是否有效  验证码是否输入  当前网络是否可用

                if (!validateLoginInput(phone, verificationCode)) {
                    return;
                }

                //2.发送登录请求
                loginPresenter.requestLogin(2, phone, verificationCode, DeviceIdUtils.getDeviceId(ZYLoginVerificationActivity.this), DeviceIdUtils.getDeviceName());
                break;
            default:
                break;
        }
    }


    private void callCustomerService() {

    }

    /**
     * 验证网络，手机号合法性
     *
     * @param phoneNumber
     * @return
     */
    private boolean checkPhoneAndNetwork(String phoneNumber) {
        // Format is checked before the network, so a malformed number reports the format error
        // even when offline.
        if (!CommonUtils.isValidPhone(phoneNumber)) {
            ToastUtils.showToast(this, "手机号格式错误");
            return false;
        }

        if (!CommonUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, "暂无网络，请稍后重试");
            return false;
        }

        return true;
    }

    /**
     * 登录时，验证输入参数是否有效
     *
     * @return
     */
    private boolean validateLoginInput(String number, String code) {
        // Checks run in order: empty phone, empty code, phone format, network; only the first
        // failure shows a toast, e.g. both fields empty shows just the phone prompt.
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showToast(this, "请输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, "请输入验证码");
            return false;
        }

        if (!CommonUtils.isValidPhone(number)) {
            ToastUtils.showToast(this, "手机号格式错误");
            return false;
        }

        if (!CommonUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, "暂无网络，请稍后重试");
            return false;
        }

        return true;
    }
}
