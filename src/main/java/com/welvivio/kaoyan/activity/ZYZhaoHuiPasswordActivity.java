/*
 * Runs a two-step password reset screen: step one checks the phone number format and reveals step
 * two, where the user requests a verification code, enters it with a new password and submits.
 * Code requests go straight through a Retrofit/RxJava call kept in verifyCodeSubscription, while
 * the reset itself is handed to ZhaoHuiPasswordPresenter, which reports back through
 * showPasswordChange and showToast. Both the on-screen back button and the hardware back key first
 * return from step two to step one before the screen closes. Text watchers strip CJK ideographs
 * from every field and, together with the focus listeners, show or hide the clear icons.
 */
package com.welvivio.kaoyan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.contract.PasswordRecoveryContract;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import com.welvivio.kaoyan.presenter.ZhaoHuiPasswordPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.DialogUtils;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;
import com.welvivio.kaoyan.utils.VerifyCodeTimer;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.HttpException;

/**
 * 找回密码页面
 */
public class ZYZhaoHuiPasswordActivity extends AppCompatActivity implements View.OnClickListener, PasswordRecoveryContract.View {

    @BindView(R.id.edit_phonenumber)
    EditText phoneNumber;
    /**
     * Shown until a code request succeeds, then hidden in favour of send_argin_msg.
     */
    @BindView(R.id.btn_get_yanzhengma)
    TextView send_yanzhengma_but;
    @BindView(R.id.find_password_yanzhengma)
    EditText yanzhenmaEditText;
    @BindView(R.id.input_new_password)
    EditText newMiMaEditText;
    @BindView(R.id.step_two_confirm_btn)
    Button commitBut;
    @BindView(R.id.img_login_see_password)
    ImageView seePasswordBut;
    //重新发送验证码
    @BindView(R.id.timer_view)
    TextView send_argin_msg;
    //清除文本
    @BindView(R.id.img_clear_phonenumber)
    ImageView clearUserName;
    @BindView(R.id.img_login_clear_password)
    ImageView clearPassword;
    //第一步和第二步布局
    @BindView(R.id.step_one_layout)
    View stepOneLayout;
    @BindView(R.id.step_two_layout)
    View stepTwoLayout;


    /**
     * Created anew on each valid step-two submit, with this activity passed in as the view that
     * receives the result.
     */
    private ZhaoHuiPasswordPresenter passwordPresenter;

    /**
     * Held only so onDestroy can unsubscribe an unfinished code request; each new request
     * overwrites it.
     */
    private Subscription verifyCodeSubscription;


    /**
     * Shows the clear icon for phoneNumber or newMiMaEditText only when the field has text and
     * type is true. Any other field, such as the code field, matches no case and changes nothing.
     * Text watchers always pass true and focus changes pass the focus state, so losing focus hides
     * the icon.
     */
    private void updateClearIcon(EditText editText, boolean type) {
        switch (editText.getId()) {
            case R.id.edit_phonenumber:
                // 输入框有内容且有焦点时显示叉号
                if (!phoneNumber.getText().toString().equals("") && type) {
                    clearUserName.setVisibility(View.VISIBLE);
                } else {
                    clearUserName.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.input_new_password:
                if (!newMiMaEditText.getText().toString().equals("") && type) {
                    clearPassword.setVisibility(View.VISIBLE);
                } else {
                    clearPassword.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /*
     * 发送验证码前校验
     */
    private void checkPhoneAndRequestCode() {
        String userName = phoneNumber.getText().toString();
        // Accepts an optional leading 0, then 1 and ten more digits: "12345678901" (11 digits) and
        // "012345678901" pass, while "22345678901" and "1234567890" fail.
        Pattern pattern = Pattern.compile("^0?1\\d{10}$");
        Matcher matcher = pattern.matcher(userName);
        // Empty text is checked before the pattern so it gets the 'required' message rather than
        // the format one.
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "手机号必填", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!matcher.matches()) {
            Toast.makeText(this, "手机号不符合规范", Toast.LENGTH_SHORT).show();
            return;
        }
        requestVerifyCode(userName);
    }

    /*
     * 重置密码前校验表单合法性
     */
    private boolean validateForm() {
        // Reads the raw, untrimmed texts, so spaces around the phone number fail the pattern here
        // even though step one trims them.
        String userName = phoneNumber.getText().toString();
        String userYanZhenMa = yanzhenmaEditText.getText().toString();
        String userPassword = newMiMaEditText.getText().toString();
        //验证手机号
        if (userName.equals("")) {
            Toast.makeText(this, "手机号必填", Toast.LENGTH_SHORT).show();
            return false;
        }
        Pattern pattern = Pattern.compile("^0?1\\d{10}$");
        Matcher matcher = pattern.matcher(userName);
        if (!matcher.matches()) {
            Toast.makeText(this, "手机号不符合规范", Toast.LENGTH_SHORT).show();
            return false;
        }
        //验证码
        if (userYanZhenMa.equals("")) {
            Toast.makeText(this, "验证码必填", Toast.LENGTH_SHORT).show();
            return false;
        }
        //验证密码
        if (userPassword.equals("")) {
            Toast.makeText(this, "密码必填", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Checks run in order and stop at the first failure, so only one toast appears: empty,
        // shorter than 6, weak mix of character kinds, then the allowed-character pattern.
        if (userPassword.length() < 6) {
            Toast.makeText(this, "密码至少需要6位", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (CommonUtils.isWeakPassword(userPassword)) {
            ToastUtils.show(getApplicationContext(), "请设置英文、数字、符号两种及以上的组合");
            return false;
        }

        // Allows only 6 to 20 characters from the listed letters, digits and symbols, so a
        // 21-character password passes every earlier check and fails here.
        Pattern pattern1 = Pattern.compile("^[0-9a-zA-Z`~!@#$%^&*()_+=-\\[\\]'\\/\\?><{},.:;]{6,20}$");
        Matcher matcher1 = pattern1.matcher(userPassword);
        if (!matcher1.matches()) {
            Toast.makeText(this, "密码不符合规范", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /*
     * 请求验证码
     */
    public void requestVerifyCode(String userName) {
        // The phone number goes under UserName, and the whole parameter set is encoded into one
        // string that the service call sends as its third argument.
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserName", userName);
        String encode = requestParams.encode(requestParams);
        // Work is subscribed on a new thread and observed on the main thread, so the Toast and
        // view updates in the callbacks run on the UI thread.
        verifyCodeSubscription = RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .changePassword("Android.Auth.GetAuthKey", "1", encode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new Subscriber<ZYZhaoHuiPassword>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Every failure, network or HTTP, shows the same generic code-request
                        // error.
                        Toast.makeText(ZYZhaoHuiPasswordActivity.this, R.string.register_yanzhenma_error, Toast.LENGTH_SHORT).show();
                        if (e instanceof HttpException) {
                        } else if (e instanceof ConnectException) {

                        } else if (e instanceof SocketTimeoutException) {

                        }
                    }

                    @Override
                    public void onNext(ZYZhaoHuiPassword phone) {
                        // A null body is treated like a failure.
                        if (phone == null) {
                            Toast.makeText(ZYZhaoHuiPasswordActivity.this, R.string.register_yanzhenma_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The server signals rejection with the string "false" in result, together
                        // with its own message. Anything else, including a null result, counts as
                        // success.
                        if (TextUtils.equals(phone.getResult(), "false")) {
                            Toast.makeText(ZYZhaoHuiPasswordActivity.this, phone.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // On success the send button is swapped for the countdown view, which
                            // is itself clickable and calls checkPhoneAndRequestCode again.
                            send_yanzhengma_but.setVisibility(View.GONE);
                            send_argin_msg.setVisibility(View.VISIBLE);
                            // A new timer object is made for each successful request and is given
                            // send_argin_msg with 60000 and 1000.
                            new VerifyCodeTimer(send_argin_msg, 60000, 1000).start();
                        }
                    }
                });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {
        // Empty or null messages are dropped without a toast.
        if(TextUtils.isEmpty(msg)) return;;
        Toast.makeText(this,msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPasswordChange(ZYZhaoHuiPassword bean) {
        // Called by the presenter with the reset result, using the same "false" convention as the
        // code request.
        if (bean.getResult().equals("false")) {
            Toast.makeText(ZYZhaoHuiPasswordActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(ZYZhaoHuiPasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
            //告诉登录页面密码修改成功
            setResult(2, new Intent(ZYZhaoHuiPasswordActivity.this, ZYLoginActivity.class));
            finish();
        }
    }




    /**
     * Single handler for every clickable view. It is reached through the ButterKnife listeners
     * and, for the five views registered in onCreate, directly.
     */
    @Override
    @OnClick({R.id.img_clear_phonenumber, R.id.img_login_clear_password, R.id.timer_view, R.id.img_login_see_password, R.id.btn_get_yanzhengma, R.id.step_two_confirm_btn, R.id.update_password_back, R.id.step_one_confirm_btn, R.id.login_no_yanzhengma_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            //发送验证码
            case R.id.btn_get_yanzhengma:
            // Both the first send button and the countdown view request a code after the same
            // phone checks.
            case R.id.timer_view:
                checkPhoneAndRequestCode();
                break;
            //清空手机号文本
            case R.id.img_clear_phonenumber:
                phoneNumber.setText("");
                break;
            //清空密码文本
            case R.id.img_login_clear_password:
                newMiMaEditText.setText("");
                break;
            //是否显示密码  默认隐藏
            case R.id.img_login_see_password:
                // Only an exact match with the visible variation counts as shown. Any other type,
                // such as class text combined with the password variation, is treated as hidden
                // and switched to visible.
                if (newMiMaEditText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    newMiMaEditText.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    seePasswordBut.setImageResource(R.drawable.no_see_password);
                } else {
                    newMiMaEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    seePasswordBut.setImageResource(R.drawable.see_password);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                newMiMaEditText.setSelection(newMiMaEditText.getText().length());
                break;
            //没收到验证码
            case R.id.login_no_yanzhengma_btn:
                DialogUtils.showInvoiceTipDialog(ZYZhaoHuiPasswordActivity.this);
                break;
            //第一步
            case R.id.step_one_confirm_btn:
                // Step one validates only the trimmed phone number and switches layouts; it sends
                // no request.
                String phoneNum = phoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    Toast.makeText(ZYZhaoHuiPasswordActivity.this, "手机号必填", Toast.LENGTH_SHORT).show();
                    return;
                }
                Pattern pattern3 = Pattern.compile("^0?1\\d{10}$");
                Matcher matcher3 = pattern3.matcher(phoneNum);
                if (!matcher3.matches()) {
                    Toast.makeText(ZYZhaoHuiPasswordActivity.this, "手机号不符合规范", Toast.LENGTH_SHORT).show();
                    return;
                }
                stepOneLayout.setVisibility(View.GONE);
                stepTwoLayout.setVisibility(View.VISIBLE);
                break;
            //第二步
            case R.id.step_two_confirm_btn:
                // validateForm shows its own toast on failure, so the click just stops here.
                if (!validateForm()) {
                    return;
                }
                String userName = phoneNumber.getText().toString();
                String userYanZhenMa = yanzhenmaEditText.getText().toString();
                String userPassword = newMiMaEditText.getText().toString();
                // Without a network connection no presenter is created, and a no-connection toast
                // is shown instead.
                if (CommonUtils.isNetworkAvailable(this)) {
                    passwordPresenter = new ZhaoHuiPasswordPresenter(userName, userYanZhenMa, userPassword, this);
                    passwordPresenter.requestPasswordReset();
                } else {
                    Toast.makeText(ZYZhaoHuiPasswordActivity.this, R.string.play_no_connect, Toast.LENGTH_SHORT).show();
                }
                break;
            //返回
            case R.id.update_password_back:
                // From step two this goes back to step one; from step one it closes the screen.
                if (stepTwoLayout.getVisibility() == View.VISIBLE && stepOneLayout.getVisibility() == View.GONE) {
                    stepOneLayout.setVisibility(View.VISIBLE);
                    stepTwoLayout.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZYApplication.getInstance().addActivity(this);
        ViewLayoutHelper layoutHelper = new ViewLayoutHelper(this);
        layoutHelper.setStatusBarColor(R.color.white);
        layoutHelper.setLightStatusBar(this, true);
        setContentView(R.layout.activity_zhaohui_password_layout);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        // These calls replace the debouncing listeners ButterKnife just installed on the same five
        // views, so clicks on them reach onClick directly.
        send_yanzhengma_but.setOnClickListener(this);
        commitBut.setOnClickListener(this);
        seePasswordBut.setOnClickListener(this);
        clearUserName.setOnClickListener(this);
        clearPassword.setOnClickListener(this);

        // Each field gets its own watcher and focus listener, which carry the field for
        // updateClearIcon.
        phoneNumber.addTextChangedListener(new ZYZhaoHuiPasswordActivity.PasswordTextWatcher(phoneNumber));
        phoneNumber.setOnFocusChangeListener(new ZYZhaoHuiPasswordActivity.FocusChangeListener(phoneNumber));
        yanzhenmaEditText.addTextChangedListener(new ZYZhaoHuiPasswordActivity.PasswordTextWatcher(yanzhenmaEditText));
        yanzhenmaEditText.setOnFocusChangeListener(new ZYZhaoHuiPasswordActivity.FocusChangeListener(yanzhenmaEditText));
        newMiMaEditText.addTextChangedListener(new ZYZhaoHuiPasswordActivity.PasswordTextWatcher(newMiMaEditText));
        newMiMaEditText.setOnFocusChangeListener(new ZYZhaoHuiPasswordActivity.FocusChangeListener(newMiMaEditText));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听第二步返回键
        if (keyCode==KeyEvent.KEYCODE_BACK&&stepTwoLayout.getVisibility()==View.VISIBLE&&stepOneLayout.getVisibility()==View.GONE){
            stepOneLayout.setVisibility(View.VISIBLE);
            stepTwoLayout.setVisibility(View.GONE);
        }else{
            return super.onKeyDown(keyCode,event);
        }
        return true;



    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending code request so its callbacks cannot toast or touch views after the
        // activity is gone.
        if (verifyCodeSubscription != null && !verifyCodeSubscription.isUnsubscribed()) {
            verifyCodeSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    /**
     * Shared by all three fields; after every edit it removes CJK ideographs and refreshes the
     * clear icon.
     */
    class PasswordTextWatcher implements TextWatcher {
        private EditText editText;

        PasswordTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            //禁止中文输入
            if (editable.length() > 0) {
                for (int i = 0; i < editable.length(); i++) {
                    char temp = editable.charAt(i);
                    // Characters from 0x4E00 to 0x9FFF are deleted in place. Deleting edits the
                    // Editable again, which calls afterTextChanged once more on the shortened
                    // text.
                    if (temp >= 0x4E00 && temp <= 0X9FFF) {
                        editable.delete(i, i + 1);
                    }
                }
            }
            // Passes true regardless of focus, so typing shows the clear icon whenever the field
            // has text.
            updateClearIcon(editText, true);
        }
    }

    class FocusChangeListener implements View.OnFocusChangeListener {
        private EditText editText;

        FocusChangeListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onFocusChange(View view, boolean b) {
            // Skips icon updates while the activity is finishing, when focus may change as views
            // go away.
            if (isFinishing()) {
                return;
            }
            updateClearIcon(editText, b);
        }
    }


}
