/*
 * Signs a user in with a phone number and an SMS code. requestVerifyCode checks the number and
 * asks the presenter for a code, and showPasswordResult then starts a 60-second countdown.
 * submitLogin also requires the agreement box to be ticked and a code to be entered before it
 * sends the login request; the presenter answers through showLogin, which stores the session in
 * AppPrefs and LocalDataDao and moves on through navigateAfterLogin. The page type and mobile read
 * from the launching intent in onCreate decide where the user lands and what the phone field shows
 * at first. The presenter is created by whichever request comes first and reused after that, and
 * showAgreement routes either to the agreement page or through the same kind of navigation.
 */
package com.welvivio.kaoyan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYAgreementBean;
import com.welvivio.kaoyan.been.ZYLogin;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.AgreementContract;
import com.welvivio.kaoyan.contract.LoginContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.presenter.LoginPresenter;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.DialogUtils;
import com.welvivio.kaoyan.utils.FileUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.welvivio.kaoyan.utils.VerifyCodeTimer;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信登录
 */
public class ZYMessageLoginActivity extends AppCompatActivity implements LoginContract.LoginView, AgreementContract.View {
//短信登录
    @BindView(R.id.edit_user)//账号
            EditText mPhoneEt;
    @BindView(R.id.edit_password)//验证码
            EditText mYanzhengmaEt;
    @BindView(R.id.button_get_yanzhengma)//获取验证码
            TextView getYanZhenMaView;
    @BindView(R.id.button_get_yanzhengma_again)
    TextView getYanZhenMaAgainView;
    @BindView(R.id.img_login_clear_userName)//清除账号
    View clearUserName;
    private Unbinder unbinder;
    /**
     * Read from the "goToPageType" extra, defaulting to 0. The value 9 sends a result back instead
     * of opening MainActivity, and the value is passed on to the login, agreement and main
     * screens.
     */
    private int pageType;//界面的状态
    private String userMobile;//传入的手机号
    private LoadingDialog loadingDialog;//提示符
    /**
     * Null until the first code or login request, then shared by both.
     */
    private LoginPresenter loginPresenter;//登录P
    @BindView(R.id.checkBox)
    ImageView checkBox;//选择框

    /**
     * Ids that LocalDataDao has no lesson for are skipped without any message.
     */
    private void deleteDownloads(List<Integer> list) {
        for (int i = 0; i < list.size(); i++) {
            int id = list.get(i);
            ChooseClassData tNCity = LocalDataDao.getLesson(this, id);
            if (tNCity != null) {
                deleteDownload(tNCity);
            }
        }
    }


    private void deleteDownload(ChooseClassData tNCity) {
        // Only a non-empty path leads to deleting files.
        if (!TextUtils.isEmpty(tNCity.localPath) && tNCity.localPath.length() > 0) {
            // For a .m3u8 path the whole parent directory is removed, not just the playlist. For
            // example, ".../lesson/index.m3u8" deletes ".../lesson".
            if (tNCity.localPath.endsWith(".m3u8")) {
                FileUtils.deleteFile(new File(tNCity.localPath).getParentFile());
            } else {
                FileUtils.deleteFile(new File(tNCity.localPath));
            }
        }
        // The lesson record is reset even when there was no local path to delete.
        LocalDataDao.resetLesson(this, tNCity.serverId, tNCity.localPath);
    }

    /**
     * 更新手机号的清除按钮
     *
     * @param editText editText
     * @param isFocus  isFocus
     */
    private void updateClearButton(EditText editText, boolean isFocus) {
        // Only the phone field has a clear button; calls for any other field do nothing.
        if (editText.getId() == R.id.edit_user) {//Id判断
            // The button shows only when the field both has focus and holds text.
            if (editText.getText().toString().equals("") || !isFocus) {//隐藏红叉
                clearUserName.setVisibility(View.INVISIBLE);
            } else {
                clearUserName.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 登录成功后，根据登录系统类型type跳转到相应页面
     */
    private void navigateAfterLogin() {
        // With no stored exam records, the user is sent to pick courses first. This activity is
        // not finished on that path.
        int newExamCount = LocalDataDao.getExamRecords(this).size();
        if (newExamCount == 0) {
            Intent intent = new Intent(this, ZYGanXinQuCourseActivity.class);
            intent.putExtra("NoType", true);
            startActivity(intent);
            return;
        }

        // Page type 9 returns result code 4 to the caller and closes with a slide-out animation
        // instead of opening a new screen.
        if (pageType == 9) {
            setResult(4, new Intent(this, ZYCourseVideoPlayerActivity.class));
            finish();
            overridePendingTransition(0, R.anim.activity_finish_out);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("fragmentType", pageType);
            startActivity(intent);
            // Every other type opens MainActivity with pageType passed as "fragmentType", then
            // closes all activities tracked by the application.
            ZYApplication.getInstance().finishAllActivities();
        }
    }

    /**
     * 设置用户协议高亮可点
     */
    private void setupAgreementLinks(TextView textView) {
        // Both spans are placed by counting back from the end of the text. The text must therefore
        // end with a six-character privacy title, one separator character and a six-character
        // agreement title. For a 20-character text, the privacy span covers 7–12 and the agreement
        // span covers 14–19. A text shorter than 13 characters gives negative offsets, and setSpan
        // would throw.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(textView.getText().toString());//协议区域文本
        //设置高亮颜色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorLogin_start)), spannableString.length() - 13, spannableString.length() - 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//隐私政策
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorLogin_start)), spannableString.length() - 6, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//用户协议
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                //跳转到隐私政策的页面的对象
                IntentLauncher.openPrivacyPolicy(ZYMessageLoginActivity.this);
            }
        };
        spannableString.setSpan(clickableSpan, spannableString.length() - 13, spannableString.length() - 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置监听事件
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                //跳转到用户协议的页面的对象
                IntentLauncher.openUserAgreement(ZYMessageLoginActivity.this);
            }
        };
        spannableString.setSpan(clickableSpan2, spannableString.length() - 6, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The movement method is what lets the ClickableSpans respond to taps.
        if (!TextUtils.isEmpty(spannableString)) {
            //要让动作设置到TextView
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            //去掉点击事件发生后选中的背景颜色
            textView.setHighlightColor(Color.parseColor("#00ffffff"));
            textView.setText(spannableString);
        }

    }
//登录的方法
    private void submitLogin() {
        // The agreement is checked before any input, so an unticked box blocks login even when
        // every field is valid.
        if (!checkBox.isSelected()){
            ToastUtils.showToast(getApplicationContext(),getString(R.string.agreement_agree));
            return;
        }
        String phoneNumber = mPhoneEt.getText().toString();//手机号
        // Accepts an optional leading 0, then 1 and ten more digits. So "1" plus ten digits
        // passes, as does the same with a "0" in front, while twelve digits without the leading 0
        // fail.
        Pattern pattern = Pattern.compile("^0?1\\d{10}$");
        Matcher matcher = pattern.matcher(phoneNumber);
        String yanzhengma = mYanzhengmaEt.getText().toString();//验证码
        // The empty check runs before the pattern check, so an empty field gets the "required"
        // message rather than the format one.
        if (TextUtils.isEmpty(phoneNumber)) {
//            空的判断
            Toast.makeText(ZYMessageLoginActivity.this, "手机号必填", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!matcher.matches()) {
            //格式判断
            Toast.makeText(ZYMessageLoginActivity.this, "手机号不符合规范", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(yanzhengma)) {
            //验证码不能为空
            Toast.makeText(ZYMessageLoginActivity.this, "验证码必填", Toast.LENGTH_SHORT).show();
            return;
        }
//判断网络
        if (CommonUtils.isNetworkAvailable(this)) {
            if (null == loginPresenter) {//判断登录的P是否为空
                loginPresenter = new LoginPresenter(this,
                        this, "", "");
            }

            loginPresenter.requestLogin(2, phoneNumber, yanzhengma, "", "");
        } else {
            Toast.makeText(ZYMessageLoginActivity.this, "暂无网络，请稍后重试", Toast.LENGTH_SHORT).show();

        }
    }
//获取验证码
    private void requestVerifyCode() {
//        获取手机号
        String phoneNumber = mPhoneEt.getText().toString();
        Pattern pattern = Pattern.compile("^0?1\\d{10}$");
        Matcher matcher = pattern.matcher(phoneNumber);
        // No agreement check here, so a code can be requested before the box is ticked.
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(ZYMessageLoginActivity.this, "手机号必填", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!matcher.matches()) {
            Toast.makeText(ZYMessageLoginActivity.this, "手机号不符合规范", Toast.LENGTH_SHORT).show();
            return;
        }
//判断网络
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(ZYMessageLoginActivity.this, R.string.play_no_connect,
                    Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // The first button is swapped for the "again" button before the request is sent, so the
        // swap stays even if the request fails. The countdown on that button starts only in
        // showPasswordResult.
        getYanZhenMaView.setVisibility(View.GONE);
        getYanZhenMaAgainView.setVisibility(View.VISIBLE);
//对验证码进行请求
        if (null == loginPresenter) {
            loginPresenter = new LoginPresenter(this,
                    this, "", "");
        }
        loginPresenter.requestVerify(3, phoneNumber);
    }

    @OnClick({R.id.button_get_yanzhengma, R.id.button_get_yanzhengma_again, R.id.img_login_clear_userName, R.id.back,R.id.checkBox,R.id.login_no_yanzhengma_btn,R.id.login_button})
    public void onClick(View view) {
        // Both code buttons run the same request. The clear button empties the phone field, and
        // PhoneTextWatcher then hides the clear button again.
        switch (view.getId()) {
            case R.id.button_get_yanzhengma:
                requestVerifyCode();
                break;
            case R.id.button_get_yanzhengma_again:
                requestVerifyCode();
                break;
            case R.id.login_button:
                submitLogin();
                break;

            case R.id.img_login_clear_userName:
                mPhoneEt.setText("");
                break;
            case R.id.back:
                goBackToLogin();
                break;
            case R.id.checkBox://选择框
                // Toggles the agreement state that submitLogin reads.
                boolean isSelected=checkBox.isSelected();
                checkBox.setSelected(!isSelected);

                break;
            case R.id.login_no_yanzhengma_btn://收不到验证码

                DialogUtils.showInvoiceTipDialog(this);
                break;
        }
    }


    /**
     * 焦点监听
     */
    //onFocusChange 接口的实现类PhoneFocusListener
    //当手机号输入框获得或失去焦点时，调用 updateClearButton 方法，传入 editText 和 hasFocus 参数。
    // updateClearButton 方法用于更新清空按钮的显示状态

    //构造函数PhoneFocusListener 接收一个 EditText 参数作为构造函数的参数，并将其保存在成员变量 editText 中
    class PhoneFocusListener implements View.OnFocusChangeListener {
        /**
         * Losing focus hides the clear button even when the field holds text.
         */
        private EditText editText;

        PhoneFocusListener(EditText editText) {
            this.editText = editText;
        }
//焦点改变时
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            boolean isFocus = hasFocus;
            updateClearButton(editText, isFocus);
        }
    }

    /**
     * 实现TextWatcher接口
     */
    class PhoneTextWatcher implements TextWatcher {
        private EditText editText;

        PhoneTextWatcher(EditText editText) {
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
            // Focus is always passed as true. So any text change, including the prefill in
            // onCreate and the clear button's empty text, sets visibility from the text alone.
            updateClearButton(editText, true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_login);
        // Binding must follow setContentView, because the bound views are looked up in that
        // layout. The listeners set below rely on the bound fields.
        unbinder = ButterKnife.bind(this);
        //状态栏亮色的模式
        ViewLayoutHelper helper = new ViewLayoutHelper(this);
        helper.setStatusBarColor(R.color.white);
        helper.setLightStatusBar(this, true);
        loadingDialog = new LoadingDialog(this);
        //为EditText控件设置焦点监听
        mPhoneEt.setOnFocusChangeListener(new PhoneFocusListener(mPhoneEt));
        //为EditText控件添加TextChange事件，通过文本的变化更新清除按钮
        mPhoneEt.addTextChangedListener(new PhoneTextWatcher(mPhoneEt));
        if (getIntent() != null) {
            pageType = getIntent().getIntExtra("goToPageType", 0);
            userMobile = getIntent().getStringExtra("userMobile");
        }
        // The text watcher is already attached, so this prefill also makes the clear button
        // visible.
        if (!TextUtils.isEmpty(userMobile)) {
            //回显手机号
            mPhoneEt.setText(userMobile);
        }
        // Runs after setContentView, so the TextView already holds the layout text that the span
        // offsets count from.
        setupAgreementLinks((TextView) findViewById(R.id.tv_agreement));
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            //解除事件绑定
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void showError(String errorMessage) {
    }

    @Override
    public void showToast(String s) {
//土司信息的显示
        if (TextUtils.isEmpty(s)) {
            return;
        }
        Toast.makeText(this,s,Toast.LENGTH_SHORT).show();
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
    public void showStatus(int type) {

    }

    @Override
    public void showLogin(ZYLogin login) {
// 登录状态的显示
        ZYLogin.ResultBean resultData = login.getResultData();
        AppPrefs.setAuthKey(resultData.getAuthKey());//根据服务器返回的数据保存对应字段信息
        AppPrefs.setTableId(resultData.getUserTableId());
        AppPrefs.setGroupId(resultData.getUserGroupId());
        //设置播放协议
        AppPrefs.setSiteType(resultData.getSiteBoFangValue());
        //设置下载协议
        AppPrefs.setSiteDownType(resultData.getSiteDownValue());
        //设置播放支持协议
        AppPrefs.setSiteBoFangProtocol(resultData.getSiteBoFangProtocol());
        //设置下载支持协议
        AppPrefs.setSiteDownProtocol(resultData.getSiteDownProtocol());
        //设置下载开关
        AppPrefs.setCloseDown(resultData.getCloseDown());
        AppPrefs.setUpdateTel(resultData.getIsUpdateTel());//判断手机号变化状态
//是否登录后获取考试信息
        if (resultData.getClassNameList().size() > 0) {//获取课程信息是否存在
            ZYLogin.ResultBean.ClassNameBean exam = resultData.getClassNameList().get(0);
            //当前考试
            AppPrefs.setGroupExamId(exam.getDirectoryId());
            AppPrefs.setChildExamId(exam.getExamId());
            AppPrefs.setChildExamName(exam.getExamName());
            AppPrefs.setSubjectId(exam.getSubjectId());
            AppPrefs.setSubjectName(exam.getSubjectName());

            AppPrefs.setGouMai("1");
        } else {
            AppPrefs.setGouMai("2");
        }
        //保存考试信息
        LocalDataDao.saveLoginExams(this, login);
        Toast.makeText(ZYMessageLoginActivity.this,
                "登录成功", Toast.LENGTH_SHORT).show();
        // The saved mobile is whatever the field holds now, not the userMobile extra.
        AppPrefs.setMobile(mPhoneEt.getText().toString());
        showLoading();
        PushAgent mPushAgent = PushAgent.getInstance(ZYMessageLoginActivity.this);//推送
        //绑定用户组别名
        mPushAgent.addAlias(resultData.getUserGroupId(), "UsersGroupId", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
            }
        });
        //页面跳转
        navigateAfterLogin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the login screen and then still passes the event on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackToLogin();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回登录
     */
    private void goBackToLogin() {
        Intent intent = new Intent(this, ZYLoginActivity.class);
        // pageType is handed back to the login screen, and this screen finishes.
        intent.putExtra("goToPageType", pageType);
        startActivity(intent);
        finish();
    }

    @Override
    public void showPasswordResult(ZYZhaoHuiPassword zyZhaoHuiPassword) {//验证码的获取状态
        // Each reply creates a new countdown of 60,000 ms that ticks every 1,000 ms (60 ticks) on
        // the "again" button. It starts whatever the reply contains.
        VerifyCodeTimer countDownTimer = new VerifyCodeTimer(getYanZhenMaAgainView, 60 * 1000, 1000);
        countDownTimer.start();
        ToastUtils.showToastRes(ZYMessageLoginActivity.this, R.string.str_code_send_success);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showAgreement(ZYAgreementBean bean) {
        //协议的获取
        if (bean == null || bean.getResultData() == null) {
            //没有协议数据时直接跳转
        }else if (!TextUtils.equals(bean.getResultData().getShowXieYi(), "1") || bean.getResultData().getXieYiUrl() == null || bean.getResultData().getXieYiUrl().size() <= 0) {
            // When the show flag is not "1", or the URL list is missing or empty, the agreement
            // flag is cleared and navigation continues below.
            AppPrefs.setAgreement(false);
        } else {
            //跳转到协议页面
            Intent intent = new Intent(this, ZYAgreementActivity.class);
            intent.putExtra("goToPageType", pageType);
            intent.putExtra("isMessageLogon", true);
            // The important-info extra is added only when getOneTips is "1".
            if (TextUtils.equals(bean.getResultData().getOneTips(),"1"))
                intent.putExtra("showImportantInfo", true);
            intent.putStringArrayListExtra("urlList", (ArrayList<String>) bean.getResultData().getXieYiUrl());
            startActivity(intent);
            finish();
            // This branch finishes and returns, so the routing below is skipped.
            return;

        }
        // Same routing as navigateAfterLogin, with two differences: each screen started gets
        // "isMessageLogon", and the MainActivity route finishes only this activity rather than all
        // of them. A null bean or null result also reaches this point.
        if (LocalDataDao.getExamRecords(this).size() == 0) {
            Intent intent = new Intent(this, ZYGanXinQuCourseActivity.class);
            intent.putExtra("NoType", true);
            intent.putExtra("isMessageLogon", true);
            startActivity(intent);
            // This activity is not finished on this path.
            return;
        }

        if (pageType == 9) {
            setResult(4, new Intent(this, ZYCourseVideoPlayerActivity.class));
            finish();
            overridePendingTransition(0, R.anim.activity_finish_out);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("fragmentType", pageType);
            intent.putExtra("isMessageLogon", true);
            startActivity(intent);
            finish();
        }
    }
}
