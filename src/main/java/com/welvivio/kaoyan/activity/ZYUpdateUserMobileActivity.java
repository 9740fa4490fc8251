/*
 * Changes the signed-in user's mobile number in two phases, tracked by oldMobileVerified. In the
 * first phase the stored number is shown read-only, an SMS code is sent to it, and verifyOldMobile
 * checks that code with the server. When the check succeeds, the same views are reused for the new
 * number. A code is then sent to the new number, and the commit button hands the number and code
 * to ChangeMobilePresenter. The presenter reports back through showChangeMobileResult or
 * showError, and both of these call into AppPrefs logout methods.
 */
package com.welvivio.kaoyan.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ChangeMobileContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import com.welvivio.kaoyan.presenter.ChangeMobilePresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.welvivio.kaoyan.utils.VerifyCodeTimer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.regex.Pattern;

import retrofit2.HttpException;

public class ZYUpdateUserMobileActivity extends BaseActivity implements View.OnClickListener, ChangeMobileContract.View {

    @BindView(R.id.update_user_mobile_text)
    TextView userMobileTitle;

    @BindView(R.id.user_new_mobile)
    EditText userMobileText;

    @BindView(R.id.update_user_mobile_yanzhenma)
    EditText yanzhenmaEditText;

    @BindView(R.id.mobile_send_yanzhenma_but)
    TextView send_yanzhengma_but;

    @BindView(R.id.update_user_mobile_button)
    Button commitBut;

    @BindView(R.id.update_mobile_back)
    ImageView backImage;

    /**
     * Set from the JiaoYanMa field of each send-SMS response, so it holds the last code the server
     * returned.
     */
    private String verifyCode;

    private LoadingDialog loadingDialog9;


    /**
     * newMobileTimer counts down on the send button in phase two and sendCodeTimer in phase one.
     * Each click replaces the reference with a fresh timer, and sendSmsCode's error path resets
     * the timer that matches the current phase.
     */
    private VerifyCodeTimer newMobileTimer;
    private VerifyCodeTimer sendCodeTimer;

    /**
     * Stays false until the server accepts the code sent to the stored number; it decides what
     * both buttons do and which timer an SMS failure resets.
     */
    private boolean oldMobileVerified = false;

    /**
     * When true, the hardware back key is swallowed with a toast; it is only read in onKeyDown.
     */
    private boolean mustBindMobile;


    @Override
    public int getLayoutId() {
        // Registers this activity with the application instance as a side effect of the layout
        // lookup.
        ZYApplication.getInstance().addActivity(this);

        return R.layout.activity_update_user_mobile;
    }

    /**
     * Checks the mobile field first, then checks the code field only when teshuMa is true. The
     * send button passes false because no code exists yet, and commit passes true. On the first
     * failed rule it shows a toast and returns false.
     */
    private boolean validateInput(boolean teshuMa) {
        String mobile = userMobileText.getText().toString();
        String yanzhengma = yanzhenmaEditText.getText().toString();
        if (mobile.equals("")) {
            Toast.makeText(this, "手机号必填", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The pattern accepts a 1 followed by ten digits, optionally preceded by a single 0. An
        // 11-digit number starting with 1 passes, the same number with a leading 0 (12 digits)
        // passes, and a 10-digit number fails.
        if (!Pattern.compile("^0?1\\d{10}$").matcher(mobile).matches()) {
            Toast.makeText(this, "手机号不符合规范", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (yanzhengma.equals("") && teshuMa) {
            Toast.makeText(this, "验证码必填", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }




    /**
     * This is the phase-one commit: it sends the stored mobile and the typed code to the
     * CheckJiaoYanMa server method, and a "true" result switches the screen to phase two.
     */
    public void verifyOldMobile(String jiaoYanMa) {

        // Despite its name, hideLoading shows the loading dialog here; both onNext and onError
        // call showLoading, which hides it again.
        hideLoading();
        RequestParams params = new RequestParams();
        params.addParam("UserAuthKey", AppPrefs.getAuthKey());
        params.addParam("UserTableId", AppPrefs.getTableId());
        params.addParam("UserGroupId", AppPrefs.getGroupId());
        params.addParam("Mobile", AppPrefs.getMobile());
        params.addParam("JiaoYanMa", jiaoYanMa);
        // The collected parameters are encoded into one sign string, which is the only payload
        // passed to the service call.
        String sign = params.encode(params);
        // The request runs on a new thread and its callbacks are delivered on the main thread,
        // because onNext edits views.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .changePassword("Common.Users.CheckJiaoYanMa", "1",
                        sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new rx.Subscriber<ZYZhaoHuiPassword>() {

                    @Override
                    public void onError(Throwable e) {
                        showLoading();
                        e.printStackTrace();
                        ToastUtils.show(ZYUpdateUserMobileActivity.this, "验证失败，请检查网络后重试");
                        if (e instanceof HttpException) {     //   httpException
                        } else if (e instanceof ConnectException) {   // 网络断开
                        } else if (e instanceof SocketTimeoutException) {// 请求超时
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ZYZhaoHuiPassword zyZhaoHuiPassword) {
                        showLoading();
                        if (zyZhaoHuiPassword.getResult().equals("true")) {
                            // Switching to phase two clears the field that showed the old number
                            // and unlocks it for the new one. It also resets the old-number timer
                            // so the send button can be used again.
                            oldMobileVerified = true;
                            userMobileTitle.setText("新手机号：");
                            send_yanzhengma_but.setText("获取验证码");
                            if (sendCodeTimer != null) {
                                sendCodeTimer.resetTimer();
                            }
                            userMobileText.requestFocus();
                            userMobileText.setEnabled(true);
                            userMobileText.setText("");
                            yanzhenmaEditText.setText("");
                            commitBut.setText("确认");
                        } else {
                            // On any result other than "true", the server's error message is shown
                            // and the screen stays in phase one.
                            ToastUtils.show(ZYUpdateUserMobileActivity.this, zyZhaoHuiPassword.getErrMsg());
                        }
                    }
                });
    }


    /**
     * 获取短信验证码
     */
    public void sendSmsCode(String mobile) {
        // Used in both phases with whatever number is in the field; Type is always 1.
        RequestParams params = new RequestParams();
        params.addParam("UserAuthKey", AppPrefs.getAuthKey());
        params.addParam("UserTableId", AppPrefs.getTableId());
        params.addParam("UserGroupId", AppPrefs.getGroupId());
        params.addParam("Mobile", mobile);
        params.addIntParam("Type", 1);

        String sign = params.encode(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .changePassword("Android.Users.SendSMS", "1",
                        sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new rx.Subscriber<ZYZhaoHuiPassword>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Picks the timer of the current phase so that a failed send frees the
                        // button that had just started counting down.
                        VerifyCodeTimer timer = oldMobileVerified ? newMobileTimer : sendCodeTimer;
                        if (timer != null) {
                            timer.resetTimer();
                        }
                        ToastUtils.show(ZYUpdateUserMobileActivity.this, "验证码发送失败，请重试");
                        if (e instanceof HttpException) {     //   httpException
                        } else if (e instanceof ConnectException) {   // 网络断开
                        } else if (e instanceof SocketTimeoutException) {// 请求超时
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ZYZhaoHuiPassword zyZhaoHuiPassword) {
                        // Success only stores the returned code; the button's countdown keeps
                        // running.
                        verifyCode = zyZhaoHuiPassword.getJiaoYanMa();
                    }
                });

    }








    @Override
    public void init() {
        // Notifies the Umeng push SDK that the app has started.
        PushAgent.getInstance(this).onAppStart();
        loadingDialog9 = new LoadingDialog(this);
        // Phase-one setup: the field shows the stored number and is disabled, so the first code
        // goes to that number; focus starts on the code field.
        userMobileText.setText(AppPrefs.getMobile());
        userMobileText.setEnabled(false);
        yanzhenmaEditText.setFocusable(true);
        yanzhenmaEditText.requestFocus();

        send_yanzhengma_but.setOnClickListener(this);
        commitBut.setOnClickListener(this);
        // The on-screen back arrow finishes directly, without the mustBindMobile check that
        // onKeyDown applies to the hardware back key.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    public void showToast(String msg) {
        // Empty or null messages are dropped silently.
        if (TextUtils.isEmpty(msg))
            return;
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showChangeMobileResult(ZYZhaoHuiPassword zyZhaoHuiPassword) {

        // Forces logout with this message and code 4.
        AppPrefs.forceLogout(this, "手机号修改成功，请用新手机号重新登陆", 4);
    }

    @Override
    public void hideLoading() {
        // Shows the dialog despite the method name; verifyOldMobile calls this before sending its
        // request.
        loadingDialog9.showSafely();
    }

    @Override
    public void showLoading() {
        // Hides the dialog despite the method name.
        loadingDialog9.hide();
    }

    @Override
    public void showError(String msg) {
        // A presenter error ends in AppPrefs.logout with the message and code 3 rather than in a
        // toast.
        AppPrefs.logout(this, msg, 3);
    }

    @Override
    public void onClick(View button) {
        switch (button.getId()) {
            case R.id.mobile_send_yanzhenma_but:
                // In phase two the new number must pass validation before a timer starts. Phase
                // one skips validation because the disabled field holds the stored number.
                if (oldMobileVerified) {
                    if (!validateInput(false)) {
                        return;
                    }
                    newMobileTimer = new VerifyCodeTimer(send_yanzhengma_but,
                            60000, 1000, false);
                    newMobileTimer.start();
                    sendSmsCode(userMobileText.getText().toString());
                } else {
                    sendCodeTimer = new VerifyCodeTimer(send_yanzhengma_but, 60000, 1000, false);
                    sendCodeTimer.start();

                    sendSmsCode(userMobileText.getText().toString());
                }


                break;
            case R.id.update_user_mobile_button:
                // Phase two submits only when the number is valid, the code is non-empty and the
                // network is available. The presenter then calls back into showChangeMobileResult
                // or showError.
                if (oldMobileVerified) {
                    if (!validateInput(true))
                        return;

                    String mobile = userMobileText.getText().toString();
                    String yanzhenma = yanzhenmaEditText.getText().toString();

                    if (CommonUtils.isNetworkAvailable(this)) {
                        new ChangeMobilePresenter(mobile, yanzhenma, this).submitChangeMobile();
                    } else {
                        Toast.makeText(this, R.string.play_no_connect, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Phase one only requires a non-empty code, which is trimmed before it is
                    // checked with the server.
                    if (yanzhenmaEditText.getText().toString().isEmpty()) {
                        ToastUtils.show(this, "请输入验证码");
                        return;
                    }
                    verifyOldMobile(yanzhenmaEditText.getText().toString().trim());
                }

                break;

            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either timer may be null if the send button was never pressed in that timer's phase.
        if (newMobileTimer != null) {
            newMobileTimer.resetTimer();
        }
        if (sendCodeTimer != null) {
            sendCodeTimer.resetTimer();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mustBindMobile) {
                Toast.makeText(this, "请修改您的手机号再继续听课～", Toast.LENGTH_LONG).show();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so Umeng can track the time spent on this page.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


}
