/*
 * Lets the user set a new password with an SMS code. `init` reads `userMobile` and `loginVerify`
 * from the intent extras and fills `tvUserPhone` from `AppPrefs` or from `userMobile`. Tapping
 * `tvGetSms` asks `SmsPresenter` for a code, and `showSmsCode` then runs a 60-second countdown on
 * that view. The commit button runs `validateInput`, checks the network, and passes the shown
 * phone, the code and the new password to `ZhaoHuiPasswordPresenter`, whose success callback
 * `showPasswordChange` sends the user back to sign in. `InputWatcher` filters typed text and
 * drives the clear icons, while the eye and clear icons reach `onViewClicked` through the Butter
 * Knife binding class.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYSmsBean;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.PasswordChangeContract;
import com.welvivio.kaoyan.contract.PasswordRecoveryContract;
import com.welvivio.kaoyan.contract.SmsCodeContract;
import com.welvivio.kaoyan.presenter.ZhaoHuiPasswordPresenter;
import com.welvivio.kaoyan.presenter.SmsPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.EditTextUtils;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.welvivio.kaoyan.utils.VerifyCodeTimer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements three presenter view contracts, so the presenters created in `onClick` report
 * results, errors and loading state back to this activity.
 */
public class ZYUpdatePasswordActivity extends BaseActivity implements View.OnClickListener, PasswordRecoveryContract.View, SmsCodeContract.SmsCodeView, PasswordChangeContract.View {

    @BindView(R.id.update_oldpassword_text)
    EditText oldPsdText;
    @BindView(R.id.update_sms_text)
    EditText smsText;
    @BindView(R.id.update_newpsd_text)
    EditText newPsdText;
    @BindView(R.id.update_confirmpsd_text)
    EditText ConfirmPsdText;
    @BindView(R.id.update_password_button)
    Button commitBut;
    @BindView(R.id.update_password_back)
    ImageView backImage;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.rlUserPhone)
    RelativeLayout rlUserPhone;
    @BindView(R.id.update_oldpassword_see)
    ImageView updateOldpasswordSee;
    @BindView(R.id.update_newpsd_see)
    ImageView updateNewpsdSee;
    @BindView(R.id.update_confirmpsd_see)
    ImageView updateConfirmpsdSee;
    @BindView(R.id.img_oldpassword_clear)
    ImageView imgOldpasswordClear;
    @BindView(R.id.img_newpsd_clear)
    ImageView imgNewpsdClear;
    @BindView(R.id.img_confirmpsd_clear)
    ImageView imgConfirmpsdClear;
    @BindView(R.id.tvGetSms)
    TextView tvGetSms;
    @BindView(R.id.rel_update_oldpassword)
    RelativeLayout rlUpdateOldPsw;//原密码输入框父布局
    @BindView(R.id.rel_update_sms)
    RelativeLayout rlUpdateSms;//验证码输入框布局
    /**
     * Comes from the "userMobile" extra and defaults to "". When there is no auth key, it is the
     * number shown and the number the SMS code is sent to.
     */
    private String userMobile;
    /**
     * Comes from the "loginVerify" extra, default false. When true, both the back image and the
     * hardware back key open `ZYLoginActivity`.
     */
    private boolean loginVerify;

    /**
     * 设置输入框右边删除图标
     */
    private void updateClearIcon(EditText editText, boolean flag) {
        // Picks the clear icon by the field's id. Each icon is visible only when `flag` is true
        // and its field holds text, and is `INVISIBLE` (keeping its layout space) otherwise.
        switch (editText.getId()) {
            case R.id.update_oldpassword_text:
                // Returns early when the views have already been unbound, because a watcher can
                // still fire after that.
                if (oldPsdText == null || imgOldpasswordClear == null) return;
                if ("".equals(oldPsdText.getText().toString()) || !flag)
                    imgOldpasswordClear.setVisibility(View.INVISIBLE);
                else
                    imgOldpasswordClear.setVisibility(View.VISIBLE);
            case R.id.update_newpsd_text:
                if (newPsdText != null && imgNewpsdClear != null) {
                    if ("".equals(newPsdText.getText().toString()) || !flag)
                        imgNewpsdClear.setVisibility(View.INVISIBLE);
                    else
                        imgNewpsdClear.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.update_confirmpsd_text:
                if (ConfirmPsdText != null && imgConfirmpsdClear != null) {
                    if ("".equals(ConfirmPsdText.getText().toString()) || !flag)
                        imgConfirmpsdClear.setVisibility(View.INVISIBLE);
                    else
                        imgConfirmpsdClear.setVisibility(View.VISIBLE);
                }
            default:
                break;
        }
    }

    //切换密码是否可见
    private void togglePasswordVisibility(EditText editText, ImageView imageView) {
        // Only the exact value `TYPE_TEXT_VARIATION_VISIBLE_PASSWORD`, which the else branch sets,
        // counts as visible. Any other input type, including the initial one, is switched to
        // visible on the first tap.
        if (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            imageView.setImageResource(R.drawable.ic_change_psw_eye);
        } else {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            imageView.setImageResource(R.drawable.ic_change_psw_eye_open);
        }
        // Moves the cursor to the end of the text after the input type changes, so typing
        // continues after the existing characters.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Opens the login screen and finishes this one, so back from login does not return here.
     */
    private void goToLogin() {
        Intent intent = new Intent(ZYUpdatePasswordActivity.this, ZYLoginActivity.class);
        startActivity(intent);
        finish();
    }

    //验证用户输入的数据是否合法
    private boolean validateInput() {
        String smsCode = smsText.getText().toString();
        String newP = newPsdText.getText().toString();
        String checkP = ConfirmPsdText.getText().toString();

        if (smsCode.equals("")) {
            Toast.makeText(ZYUpdatePasswordActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (newP.equals("")) {
            Toast.makeText(ZYUpdatePasswordActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (newP.length() < 6) {
            Toast.makeText(ZYUpdatePasswordActivity.this, "新密码至少需要6位", Toast.LENGTH_SHORT).show();
            return false;
        } else if (CommonUtils.isWeakPassword(newP)) {
            ToastUtils.show(ZYUpdatePasswordActivity.this.getApplicationContext(), "请设置英文、数字、符号两种及以上的组合");
            return false;
        } else {
            //使用正则表达式验证
            String pw2 = "^[0-9a-zA-Z`~!@#$%^&*()_+=-\\[\\]'\\/\\?><{},.:;]{6,20}$";
            Pattern p = Pattern.compile(pw2);
            Matcher m = p.matcher(newP);
            if (!m.matches()) {
                Toast.makeText(ZYUpdatePasswordActivity.this, "新密码不符合规范", Toast.LENGTH_SHORT).show();
                return false;
            } else if (!newP.equals(checkP)) {
                Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    @Override
    public void showSmsCode(ZYSmsBean bean) {
        if (bean == null) {
            Toast.makeText(this, R.string.register_yanzhenma_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.equals(bean.getResult(), "false")) {
            Toast.makeText(this, bean.getErrMsg(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.str_code_send_success, Toast.LENGTH_SHORT).show();
            final VerifyCodeTimer verifyCodeTimer = new VerifyCodeTimer(tvGetSms, 60 * 1000, 1000, false);
            verifyCodeTimer.start();
        }
    }

    @Override
    public int getLayoutId() {
        ZYApplication.getInstance().addActivity(this);
        return R.layout.activity_update_password;
    }

    @Override
    public void showToast(String message) {
        if (TextUtils.isEmpty(message)) return;
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPasswordChange(ZYZhaoHuiPassword zyZhaoHuiPassword) {
        if (!TextUtils.isEmpty(AppPrefs.getAuthKey()))
            AppPrefs.forceLogout(this, "密码修改成功,请重新登陆", 4);
        else {
            ToastUtils.show(ZYUpdatePasswordActivity.this.getApplicationContext(), "密码修改成功,请重新登陆");
            goToLogin();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError(String result) {
        AppPrefs.logout(this, result, 3);
    }

    @Override
    public void init() {
        PushAgent.getInstance(this).onAppStart();
        //获取上个界面传递过来的数据
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                loginVerify = bundle.getBoolean("loginVerify", false);
                userMobile = bundle.getString("userMobile", "");
            }
        }
        commitBut.setOnClickListener(this);
        tvGetSms.setOnClickListener(this);
        EditTextUtils.setupInput(newPsdText);
        EditTextUtils.setupInput(ConfirmPsdText);
        if (!TextUtils.isEmpty(AppPrefs.getAuthKey())) {
            //显示用户手机号码
            if (TextUtils.isEmpty(AppPrefs.getMobile())) {
                if (TextUtils.isEmpty(AppPrefs.getUserName())) rlUserPhone.setVisibility(View.INVISIBLE);
            } else {
                tvUserPhone.setText(AppPrefs.getMobile());
            }
        } else {
            if (!TextUtils.isEmpty( userMobile))  tvUserPhone.setText(userMobile);
        }

        // All three password fields get their own watcher, so each keeps its clear icon in step
        // with its text.
        oldPsdText.addTextChangedListener(new InputWatcher(oldPsdText));
        newPsdText.addTextChangedListener(new InputWatcher(newPsdText));
        ConfirmPsdText.addTextChangedListener(new InputWatcher(ConfirmPsdText));
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                loginVerify = bundle.getBoolean("loginVerify", false);
            }
        }
        // When `loginVerify` is set, the login screen is started before this activity closes;
        // otherwise the back image simply finishes it.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果是登陆验证后点击返回到登陆页面
                if (loginVerify) goToLogin();
                ZYUpdatePasswordActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update_password_button:
                if (!validateInput()) return;
                String smsCode = smsText.getText().toString();
                String newPsd = newPsdText.getText().toString();
                if (CommonUtils.isNetworkAvailable(ZYUpdatePasswordActivity.this)) {
                    // The phone is read from `tvUserPhone`, so the number `init` put on screen is
                    // the one sent. A new presenter is built for each tap, and nothing is sent
                    // while the network is unavailable.
                    new ZhaoHuiPasswordPresenter(tvUserPhone.getText().toString(), smsCode, newPsd, this).requestPasswordReset();
                } else {
                    Toast.makeText(ZYUpdatePasswordActivity.this, R.string.play_no_connect, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tvGetSms:
             // The code is requested with argument 6 for the passed-in phone when not signed in,
             // otherwise for the stored user name.
             String smsPhone = TextUtils.isEmpty(AppPrefs.getAuthKey()) && !TextUtils.isEmpty(userMobile) ? userMobile : AppPrefs.getUserName();
             new SmsPresenter(this).requestSmsCode(smsPhone, 6);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With `loginVerify` set, back opens the login screen and returns true so the default
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//拦截返回操作 返回到登录页
            if (loginVerify) {
                goToLogin();
                return true;
            } else { return super.onKeyDown(keyCode, event);}
        } else return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng `onPause` and `onResume` are paired with the activity lifecycle so analytics
        // sessions open and close with this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Keeps the field it watches so `updateClearIcon` can tell which icon to update from the
     * field's id.
     */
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
            // Deletes characters that fall in the tested range. Editing the `Editable` inside
            // `afterTextChanged` makes Android call the watchers again with the new text.
            if (s.length() > 0) {
                for (int count = 0; count < s.length(); count++) {
                    char c = s.charAt(count);
                    if (c >= 0x4e00 && c <= 0x9fff) {//禁止输入中文
                        s.delete(count, count + 1);
                    }
                }
            }
            // Runs after filtering, so the icon reflects the text as it stands after deletion.
            updateClearIcon(editText, true);
        }


    }

    @OnClick({R.id.update_confirmpsd_see, R.id.update_newpsd_see, R.id.update_oldpassword_see, R.id.img_oldpassword_clear, R.id.img_newpsd_clear, R.id.img_confirmpsd_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_oldpassword_see://是否现实源密码
                togglePasswordVisibility(oldPsdText, updateOldpasswordSee);
                break;
            case R.id.update_newpsd_see://是否显示新密码
                togglePasswordVisibility(newPsdText, updateNewpsdSee);
                break;
            case R.id.update_confirmpsd_see://是否显示确认密码
                togglePasswordVisibility(ConfirmPsdText, updateConfirmpsdSee);
                break;
            case R.id.img_oldpassword_clear://清除原密码
                oldPsdText.setText("");
                break;
            case R.id.img_newpsd_clear://清除新密码
                newPsdText.setText("");
                break;
            case R.id.img_confirmpsd_clear://清除确认密码
                ConfirmPsdText.setText("");
                break;
        }
    }
}
