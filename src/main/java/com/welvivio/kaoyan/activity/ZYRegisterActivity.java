/*
 * Runs a phone sign-up form. The user enters a phone number, requests an SMS code, types that code
 * and a password, selects the agreement image, and submits. The send and resend views both call
 * checkPhoneAndSendCode, which checks the number and then calls sendVerifyCode; on success the
 * send view is hidden and the resend view gets a countdown. The register button calls
 * submitRegistration, which checks the agreement, validateInputs and the network before handing
 * the values to PasswordVerifyPresenter, with this activity as its view. While no direction id is
 * set, validateInputs opens a chooser for a result, and onActivityResult stores the id and submits
 * again. Text and focus watchers keep the clear icons matched to their fields.
 */
package com.welvivio.kaoyan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.contract.PasswordResetContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import com.welvivio.kaoyan.presenter.PasswordVerifyPresenter;
import com.welvivio.kaoyan.utils.ChannelIdResolver;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.DialogUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.welvivio.kaoyan.utils.VerifyCodeTimer;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;

import com.meituan.android.walle.WalleChannelReader;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.HttpException;

/**
 * 注册
 *
 */

public class   ZYRegisterActivity extends AppCompatActivity implements View.OnClickListener, PasswordResetContract.PasswordResetView {

    /**
     * Request code for the direction chooser; onActivityResult acts only when both this and
     * RESULT_CHOOSE_DIR match.
     */
    public static final int REQUEST_CHOOSE_DIR = 100;
    /**
     * Result code the chooser must return for its DirID extra to be read; any other result code
     * leaves dirId unchanged and nothing is resubmitted.
     */
    public static final int RESULT_CHOOSE_DIR = 101;

    @BindView(R.id.regist_shoujihao)
    EditText phoneNumber;                   //手机号输入框
    @BindView(R.id.register_send_yanzhenma_but)
    TextView send_yanzhengma_but;               //获取验证码按钮
    @BindView(R.id.register_input_yanzhenma)
    EditText yanzhenmaEditText;                //输入验证码输入框
    @BindView(R.id.register_input_password)
    EditText passWordEditText;                 //请输入密码输入框
    @BindView(R.id.register_button)
    Button commitBut;                           //注册按钮
    @BindView(R.id.register_see_password_img)
    ImageView seePasswordBut;                      //查看密码点击按钮
    @BindView(R.id.regist_argin_send)
    TextView send_argin_msg;
    @BindView(R.id.register_back)
    ImageView backImage;                              //返回按钮
    @BindView(R.id.register_username_clear)
    ImageView clearUserName;                      //清空用户名输入框
    @BindView(R.id.register_password_clear)
    ImageView clearPassword;                      //清空密码输入框
    /**
     * Looked up with findViewById in onCreate rather than bound through ButterKnife; its selected
     * state, flipped in onClick, is the only agreement flag submitRegistration checks.
     */
    private ImageView agreeCheckBox; // 点击注册按钮之前的隐私协议和用户协议是否勾选,默认为false

    /**
     * Direction id as a decimal string, e.g. "5" for an int extra of 5; null until the chooser
     * returns, and while it is empty validateInputs opens the chooser instead of passing.
     */
    private String dirId;

    /**
     * Created once in onCreate; showLoading and hideLoading check for null, so calling them before
     * that does nothing.
     */
    private LoadingDialog loadingDialog;
    private String onRegisterResult = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZYApplication.getInstance().addActivity(this);
        //初始化沉浸式状态栏
        ViewLayoutHelper helper = new ViewLayoutHelper(this);
        helper.setStatusBarColor(R.color.alpha_complete);
        helper.setLightStatusBar(this, true);
        setContentView(R.layout.activity_register_layout);
        // Must follow setContentView: the binding finds each @BindView view under the window's
        // decor view and throws if one is absent, so binding earlier would fail.
        ButterKnife.bind(this);

        PushAgent.getInstance(this).onAppStart();

        agreeCheckBox = findViewById(R.id.checkBox);

        send_yanzhengma_but.setOnClickListener(this);
        commitBut.setOnClickListener(this);
        seePasswordBut.setOnClickListener(this);
        backImage.setOnClickListener(this);
        send_argin_msg.setOnClickListener(this);
        clearPassword.setOnClickListener(this);                  //清空密码输入框
        clearUserName.setOnClickListener(this);                  //清空用户名输入框
        agreeCheckBox.setOnClickListener(this); // 勾选隐私协议和用户协议
        findViewById(R.id.register_no_yanzhengma_button).setOnClickListener(this); // 收不到验证码提示

        // Must exist before sendVerifyCode runs, since that is where the dialog is first shown.
        loadingDialog = new LoadingDialog(this);

        //设置输入文本监听事件
        phoneNumber.addTextChangedListener(new InputWatcher(phoneNumber));
        // The phone, code and password fields each get both watchers, but only phone and password
        // have clear icons, so for the code field updateClearIcon changes nothing.
        phoneNumber.setOnFocusChangeListener(new FocusWatcher(phoneNumber));
        //输入验证码文本监听事件
        yanzhenmaEditText.addTextChangedListener(new InputWatcher(yanzhenmaEditText));
        yanzhenmaEditText.setOnFocusChangeListener(new FocusWatcher(yanzhenmaEditText));
        //输入密码文本监听事件
        passWordEditText.addTextChangedListener(new InputWatcher(passWordEditText));
        passWordEditText.setOnFocusChangeListener(new FocusWatcher(passWordEditText));

        // Colours the last characters of the agreement text and makes them clickable; the layout
        // text must be long enough for the fixed offsets used there.
        setupAgreementLinks((TextView)findViewById(R.id.tv_agreement));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);      //友盟统计SDK

    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);     //友盟统计SDK

    }

    //输入文本自定义监听
    class InputWatcher implements TextWatcher {
        /**
         * The field this watcher serves; the Editable passed to afterTextChanged does not say
         * which view it came from, so updateClearIcon needs this reference.
         */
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

        /**
         * Runs after every edit, including setText("") from the clear icons; it always passes
         * hasFocus as true, so visibility then depends only on emptiness, and clearing a field
         * hides its icon.
         */
        @Override
        public void afterTextChanged(Editable s) {
            //删除中文输入
            if (s.length() > 0) {
                // Each character in 0x4E00..0x9FFF is deleted from the live Editable, so the
                // field's text changes in place; for example "a", one such character, then "b"
                // leaves "ab".
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    if (c >= 0x4E00 && c <= 0x9FFF) {
                        s.delete(i, i + 1);
                    }
                }
            }
            //更新清空按钮的状态
            updateClearIcon(editText, true);
        }
    }

    //输入框点击事件
    class FocusWatcher implements View.OnFocusChangeListener {
        /**
         * Losing focus passes false to updateClearIcon, which hides the field's clear icon
         * whatever the field holds.
         */
        private EditText editText;

        FocusWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            updateClearIcon(editText, hasFocus);
        }
    }

    //更新清空按钮的状态
    private void updateClearIcon(EditText et, boolean hasFocus) {
        // Picks the icon by view id and reads the bound fields directly. The icon is VISIBLE only
        // when the field is non-empty and focused; text "1" without focus gives INVISIBLE, which
        // keeps the icon's layout space.
        switch (et.getId()) {
            case R.id.regist_shoujihao:
                if (!phoneNumber.getText().toString().equals("") && hasFocus) {
                    clearUserName.setVisibility(View.VISIBLE);
                } else {
                    clearUserName.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.register_input_password:
                if (!passWordEditText.getText().toString().equals("") && hasFocus) {
                    clearPassword.setVisibility(View.VISIBLE);
                } else {
                    clearPassword.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Marks two ranges counted back from the end of the text. With a 30-character text the first
     * covers indexes 17 to 22 and the second 24 to 29, leaving index 23 unmarked. A text shorter
     * than 13 characters makes setSpan throw, because the start index would be negative.
     */
    private void setupAgreementLinks(TextView textView){
        final SpannableStringBuilder style = new SpannableStringBuilder(textView.getText().toString());
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorLogin_start)), style.length() - 13, style.length() - 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置指定位置颜色
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorLogin_start)), style.length() - 6, style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置指定位置颜色
        // The first range opens the privacy policy and the second opens the user agreement, each
        // through IntentLauncher with this activity as context.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentLauncher.openPrivacyPolicy(ZYRegisterActivity.this);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentLauncher.openUserAgreement(ZYRegisterActivity.this);
            }
        };

        // Each clickable span covers the same range as its colour span above, so the coloured text
        // is exactly the clickable text.
        style.setSpan(clickableSpan1, style.length() - 13, style.length() - 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpan2, style.length() - 6, style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //设置部分文字点击事件
        if (!TextUtils.isEmpty(style)) {
            //让点击事件生效
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // Alpha 00 makes the press highlight fully transparent; LinkMovementMethod is needed,
            // or the ClickableSpans receive no taps.
            textView.setHighlightColor(Color.parseColor("#00ffffff"));
            textView.setText(style);
        }
    }

    /**
     * 检查手机号, 发送验证码
     */
    private void checkPhoneAndSendCode() {
        String phone = phoneNumber.getText().toString();
        // Accepts a 1 followed by ten digits, optionally after one leading 0: "12345678901" and
        // "012345678901" match, while "22345678901" and any ten-digit string do not.
        Pattern pattern = Pattern.compile("^0?1\\d{10}$");
        Matcher matcher = pattern.matcher(phone);
        // Empty input is tested before matches(), so it gets the required-field toast rather than
        // the format one.
        if (phone.equals("")) {
            Toast.makeText(ZYRegisterActivity.this, "手机号必填", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!matcher.matches()) {
            Toast.makeText(ZYRegisterActivity.this, "手机号不符合规范", Toast.LENGTH_SHORT).show();
            return;
        }
        //向服务器发送请求验证码
        sendVerifyCode(phone);
    }

    /**
     * Checks in a fixed order: agreement selected, then validateInputs, then network. Each failed
     * check shows its own toast and stops. validateInputs may instead open the direction chooser,
     * in which case onActivityResult calls this method again.
     */
    private void submitRegistration() {
        if (!agreeCheckBox.isSelected()) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.agreement_agree));
            return;
        }

        // 验证输入内容
        if (!validateInputs()) return;

        // 提交注册
        String phone = phoneNumber.getText().toString();
        String yanzhengma = yanzhenmaEditText.getText().toString();
        String password = passWordEditText.getText().toString();

        // Runs after validation, so input errors are reported even when offline.
        if (!CommonUtils.isNetworkAvailable(ZYRegisterActivity.this)) {
            Toast.makeText(ZYRegisterActivity.this, R.string.play_no_connect, Toast.LENGTH_SHORT).show();
            return;
        }

        int channelId = ChannelIdResolver.getChannelId(ZYRegisterActivity.this);
        // This activity is passed as the PasswordResetContract view, the interface that
        // showMessage, showResetResult, showLoading and hideLoading implement.
        PasswordVerifyPresenter presenter = new PasswordVerifyPresenter(phone, yanzhengma, password, dirId, channelId, this);
        // A null or empty Walle channel string becomes "" before it reaches requestCode; the
        // numeric channel id from ChannelIdResolver goes in through the constructor.
        String channelCode = WalleChannelReader.getChannel(this);
        presenter.requestCode(TextUtils.isEmpty(channelCode) ? "" : channelCode);
    }

    /**
     * Returns true only when every check passes; the first failing check shows its toast and
     * returns false. The order is: phone present and well formed, code present, password present,
     * at least 6 long, not flagged by CommonUtils.isWeakPassword, 6 to 20 characters from the
     * listed set, and finally a direction id chosen.
     */
    private boolean validateInputs() {
        String phone = phoneNumber.getText().toString();
        String yanzhengma = yanzhenmaEditText.getText().toString();
        String password = passWordEditText.getText().toString();

        Matcher matcher;

        //验证手机号
        if (phone.equals("")) {
            Toast.makeText(ZYRegisterActivity.this, "手机号必填", Toast.LENGTH_SHORT).show();
            return false;
        }
        Pattern pattern_phone = Pattern.compile("^0?1\\d{10}$");
        matcher = pattern_phone.matcher(phone);
        if (!matcher.matches()) {
            Toast.makeText(ZYRegisterActivity.this, "手机号不符合规范", Toast.LENGTH_SHORT).show();
            return false;
        }
        //验证验证码
        if (yanzhengma.equals("")) {
            Toast.makeText(ZYRegisterActivity.this, "验证码必填", Toast.LENGTH_SHORT).show();
            return false;
        }

        //验证密码
        if (password.equals("")) {
            Toast.makeText(ZYRegisterActivity.this, "密码必填", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A 5-character password stops here with the length toast, before the weak-password and
        // pattern checks run.
        if (password.length() < 6) {
            Toast.makeText(ZYRegisterActivity.this, "密码至少需要6位", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (CommonUtils.isWeakPassword(password)){
            ToastUtils.showToast(getApplicationContext(), "请设置英文、数字、符号两种及以上的组合");
            return false;
        }
        //6-20位数字、字母、符号
        Pattern pattern = Pattern.compile("^[0-9a-zA-Z`~!@#$%^&*()_+=-\\[\\]'\\/\\?><{},.:;]{6,20}$");
        // Besides limiting the characters, this caps the length at 20: a 21-character password
        // passes every earlier check and fails here.
        matcher = pattern.matcher(password);
        if (!matcher.matches()) {
            Toast.makeText(ZYRegisterActivity.this, "密码不符合规范", Toast.LENGTH_SHORT).show();
            return false;
        }

        // 选择专业方向
        if (TextUtils.isEmpty(dirId)) {
            // Opens the chooser with type 2 and returns false; submission resumes from
            // onActivityResult once a direction comes back.
            Intent intent = new Intent(ZYRegisterActivity.this, ZYGanXinQuCourseActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, REQUEST_CHOOSE_DIR);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; a cancelled chooser or any other result leaves dirId empty and
        // does not resubmit.
        if (requestCode == REQUEST_CHOOSE_DIR && resultCode == RESULT_CHOOSE_DIR) {
            // A missing DirID extra falls back to 3, stored as "3". The resubmission runs every
            // check again, and this time the direction check passes.
            int intExtra = data.getIntExtra("DirID", 3);
            dirId = intExtra + "";

            submitRegistration();
        }
    }

    /**
     * 向服务器发送请求验证码
     */
    public void sendVerifyCode(String phone) {
        // hideLoading calls showSafely, so the dialog appears here. Each callback below calls
        // showLoading, which hides it, so the dialog stays up while the request is pending.
        hideLoading();
        RequestParams params = new RequestParams();
        params.put("Mobile", phone);
        params.put("Type", 6);
        String query = params.build(params);
        ApiService apiService = RetrofitClient.createRetrofit().create(ApiService.class);
        // The SMS method name and "1" go as separate arguments next to the query. The request runs
        // on a new thread and its results are delivered on the main thread.
        apiService.changePassword("Android.Users.SendSMS", "1", query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ZYZhaoHuiPassword>() {
                    // Delivered on the main thread because of observeOn, so runOnUiThread runs its
                    // Runnable immediately; every exception type gets the same toast.
                    @Override
                    public void onError(Throwable e) {
                        // On error the loading dialog closes and a toast says the code was not sent.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoading();
                                Toast.makeText(ZYRegisterActivity.this, R.string.register_yanzhenma_error, Toast.LENGTH_SHORT).show();
                            }
                        });
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            //HttpException他的code和message是服务器返回的
                        } else if (e instanceof ConnectException) {
                            //联网失败
                        } else if (e instanceof SocketTimeoutException) {
                            //请求超时
                        }
                    }

                    @Override
                    public void onNext(ZYZhaoHuiPassword mainResponse) {
                        // The dialog is hidden for every response, before its content is examined.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoading();
                            }
                        });

                        // A null body is treated like a failed request and gets the same error
                        // toast.
                        if (mainResponse == null) {
                            Toast.makeText(ZYRegisterActivity.this, R.string.register_yanzhenma_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A Result of "false" shows the server's own message and leaves the send
                        // view in place for another try; any other Result, null included, counts
                        // as sent.
                        if (TextUtils.equals(mainResponse.getResult(), "false")) {
                            Toast.makeText(ZYRegisterActivity.this, mainResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ZYRegisterActivity.this, R.string.str_code_send_success, Toast.LENGTH_SHORT).show();
                            //设置验证码的倒计
                            send_yanzhengma_but.setVisibility(View.GONE);
                            // The send view is hidden and the resend view is shown;
                            // VerifyCodeTimer receives the resend view along with 60000 and 1000.
                            send_argin_msg.setVisibility(View.VISIBLE);
                            new VerifyCodeTimer(send_argin_msg, 60000, 1000).start();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Null or empty messages are ignored, so callers may pass them without checking.
     */
    @Override
    public void showMessage(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(ZYRegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * result and its Result value must not be null, because equals is called on them. Only Result
     * "false" together with errCode "1" shows the server message and stays on this screen; any
     * other pair, e.g. Result "true", finishes with result code 2 and an Intent naming
     * ZYLoginActivity.
     */
    @Override
    public void showResetResult(ZYZhaoHuiPassword result) {
        if (result.getResult().equals("false") && result.geterrCode().equals("1")) {
            Toast.makeText(ZYRegisterActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(ZYRegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(ZYRegisterActivity.this, ZYLoginActivity.class);
            setResult(2, intent);
            finish();
        }
    }

    /**
     * Hides the dialog; used with hideLoading, which shows it, around the SMS request.
     */
    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    /**
     * Shows the dialog through LoadingDialog.showSafely.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.showSafely();
        }
    }

    /**
     * One listener for every clickable view registered in onCreate. The send and resend views
     * share one path, and ids not listed fall through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_back:
                ZYRegisterActivity.this.finish();
                break;
            case R.id.register_send_yanzhenma_but:
            case R.id.regist_argin_send:
                checkPhoneAndSendCode();
                break;
            case R.id.register_button:
                submitRegistration();
                break;
            case R.id.register_see_password_img:
                // Compares against exactly the value the else branch sets, so any other input
                // type, including the combined class and password flags set here, counts as
                // hidden, and the next tap reveals the password.
                if (passWordEditText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    //当前显示明文--设置为隐藏的密码
                    passWordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    seePasswordBut.setImageResource(R.drawable.no_see_password);
                } else {
                    //当前隐藏密码--设置为可见的密码
                    passWordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    seePasswordBut.setImageResource(R.drawable.see_password);
                }
                passWordEditText.setSelection(passWordEditText.getText().length()); // 使光标始终保持在文字最右端
                break;
            case R.id.register_username_clear: //清空用户名输入框
                phoneNumber.setText("");
                break;
            case R.id.register_password_clear: //清空密码框
                passWordEditText.setText("");
                break;
            case R.id.checkBox:
                // 勾选隐私协议和用户协议
                agreeCheckBox.setSelected(!agreeCheckBox.isSelected());
                break;
            case R.id.register_no_yanzhengma_button:
                // 收不到验证码提示
                DialogUtils.showInvoiceTipDialog(ZYRegisterActivity.this);
                break;
        }
    }
}
