/*
 * Verifies the signed-in user's phone by SMS code and then asks for the account to be cancelled.
 * Taps go through onViewClicked, which checks the inputs and calls CancelAccountPresenter. The
 * presenter answers through the CancelAccountView callbacks, and showCancelAccountResult tells the
 * two replies apart by id: it starts a resend countdown for a sent code, or force-logs out when
 * cancellation returns errCode "200". onCreate must bind the views before init runs, because init
 * fills them and creates the presenter that every request uses.
 */
package com.welvivio.kaoyan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CancelAccountContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.presenter.CancelAccountPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.welvivio.kaoyan.utils.VerifyCodeTimer;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;

/**
 * Screen that verifies the phone number before an account is cancelled. It reuses the login
 * verification layout with CancelAccountPresenter, and init() relabels the texts for
 * cancellation.
 */
public class ZYCancelAccountVerifycationActivity extends AppCompatActivity implements CancelAccountContract.CancelAccountView {
    /**
     * Phone and code inputs. init pre-fills the phone from AppPrefs, and each tap that sends a
     * request reads it again, trimmed.
     */
    @BindView(R.id.edit_lv_phone)
    EditText editLvPhone;
    @BindView(R.id.edit_lv_verify_code)
    EditText editLvCode;
    /**
     * Send-code label, which is also the view the countdown timer in showCancelAccountResult is
     * built on.
     */
    @BindView(R.id.tv_lv_verify)
    TextView tvLvVerify;
    @BindView(R.id.tv_lv_phone_call)
    TextView tvLvLCall;
    /**
     * Title, labels and button come from the shared login verification layout and get their
     * cancellation texts in init.
     */
    @BindView(R.id.tv_lv_title)
    TextView tvTitle;
    @BindView(R.id.tv_lv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_lv_verify_code)
    TextView tvVerifyCode;
    @BindView(R.id.login_lv_button)
    Button btnVerify;
    @BindView(R.id.tv_lv_top)
    TextView tvTopTip;
    /**
     * Last phone number read from the input, overwritten on each send-code or confirm tap.
     */
    private String phone;
    private Context context;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    /**
     * Created in init and used for both the send-code request and the cancel request.
     */
    private CancelAccountPresenter presenter;

    private int getLayoutId() {
        return R.layout.login_verification_acty_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is styled before setContentView inflates the layout.
        ViewLayoutHelper helper = new ViewLayoutHelper(this);
        helper.setStatusBarColor(R.color.white);
        helper.setLightStatusBar(this, true);
        setContentView(getLayoutId());
        ZYApplication.getInstance().addActivity(this);
        context = this;
        // Binding must come before init, which writes to the bound views; the returned Unbinder is
        // kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(context);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every bound view field and click listener; a second unbind throws, so it runs
        // only here.
        unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The loading dialog is hidden whenever the screen leaves the foreground; the analytics
        // pause report pairs with the resume report in onResume.
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void handleIntent(Intent intent) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_lv_verify, R.id.tv_lv_phone_call,
            R.id.iv_lv_back, R.id.login_lv_button, R.id.tv_lv_verify_fail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_lv_back:
                onBackPressed();
                break;

            case R.id.tv_lv_verify:
                // Only the ends are trimmed, so " 13800000000 " reaches the checks as
                // "13800000000".
                phone = editLvPhone.getText().toString().trim();
                if (!checkPhoneAndNetwork(phone)) {
                    return;
                }
                // The answer comes back through showCancelAccountResult, where id 1 is treated as a
                // sent code and starts the countdown.
                presenter.requestVerify(7, phone);
                break;
            case R.id.tv_lv_phone_call:
                callService();
                break;

            case R.id.login_lv_button:
                // Unlike the phone, the code is read without trimming and is sent exactly as
                // typed.
                phone = editLvPhone.getText().toString().trim();
                String code = editLvCode.getText().toString();
                // checkInputs shows its own toast for the first rule that fails, so a false return
                // simply ends the tap.
                if (!checkInputs(phone, code)) {
                    return;
                }
                presenter.requestCancelAccount(code, phone);
                break;

            case R.id.tv_lv_verify_fail:
                // Shows a tip dialog built from dialog_invoice_tip with the verification-call
                // message; its confirm button only dismisses it.
                NiceDialog.init()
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
                        .setDimAmount(0.0F)
                        .setOutCancel(true)
                        .setWidth(-2)
                        .setHeight(-2)
                        .show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }


    private void callService() {

    }


    /**
     * Checks the phone format before the network, so an invalid number with no connection shows
     * only the format toast; each failure shows a toast and returns false.
     */
    private boolean checkPhoneAndNetwork(String phone) {
        if (!CommonUtils.isValidPhone(phone)) {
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
     * Rules run in order: empty phone, empty code, phone format, network. Only the first failure
     * is shown, so with both fields empty the user sees just the enter-phone toast. A phone of
     * only spaces was trimmed to empty by the caller and fails the first rule.
     */
    private boolean checkInputs(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, "请输入验证码");
            return false;
        }
        if (!CommonUtils.isValidPhone(phone)) {
            ToastUtils.showToast(this, "手机号格式错误");
            return false;
        }
        if (!CommonUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, "暂无网络，请稍后重试");
            return false;
        }
        return true;
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped instead of being shown as a blank toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.showMessage(this, msg);
    }

    @Override
    public void showCancelAccountResult(ZYZhaoHuiPassword data, int id) {
        // A null result is ignored for every id.
        if (data == null) {
            return;
        }
        if (id == 1) {
            //发送短信成功
            VerifyCodeTimer timer = new VerifyCodeTimer(tvLvVerify, 60000L, 1000L, true, true);
            // A new timer is built on every successful send, bound to the send-code label
            // tvLvVerify.
            timer.start();
            ToastUtils.showToastRes(this, R.string.str_code_send_success);
        } else if (id == 2) {
            //验证
            if (TextUtils.equals(data.geterrCode(), "200")) {
                AppPrefs.forceLogout(this, data.getErrMsg(), 0);
            } else {
                ToastUtils.showToast(this, data.getErrMsg());
            }
        }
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
        // Any error the presenter reports ends the session through forceLogout, using the error
        // text.
        AppPrefs.forceLogout(this, error, 0);
    }

    public void init() {
        presenter = new CancelAccountPresenter(this);
        handleIntent(getIntent());
        // Pre-fills the stored mobile number and puts the cursor after its last character.
        editLvPhone.setText(AppPrefs.getMobile());
        editLvPhone.setSelection(editLvPhone.getText().length());
        tvTitle.setText(getResources().getString(R.string.string_cancel_account_verify_title));
        tvPhone.setText(getResources().getString(R.string.string_cancel_account_verify_mobile_tip));
        tvVerifyCode.setText(getResources().getString(R.string.string_cancel_account_verify_code_tip));
        btnVerify.setText(getResources().getString(R.string.string_cancel_account_verify_sure));
        tvTopTip.setVisibility(View.VISIBLE);
    }
}
