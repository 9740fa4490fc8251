/*
 * Answers a QR-code login request. The random number from the launching intent is sent to
 * QrCodeStatePresenter with choice 1 from the sure button or choice 0 from the cancel button. The
 * result comes back through showData, which shows any message and then closes the screen. init
 * creates the presenter, and submitLoginChoice creates it again if it is missing.
 */
package com.welvivio.kaoyan.activity.qrcodelogin;

import android.text.TextUtils;
import android.view.View;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.contract.BaseDataContract;
import com.welvivio.kaoyan.presenter.QrCodeStatePresenter;

public class QrCodeLoginActivity extends BaseActivity implements BaseDataContract.View {
    private QrCodeStatePresenter presenter;
    /**
     * Stays null when the intent has no extras, or becomes empty when the key is absent. Either
     * case blocks submitLoginChoice.
     */
    private String randomNumber;

    private void readRandomNumber() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            randomNumber = getIntent().getExtras().getString("RandomNumber", "");
        }
    }

    /**
     * Choice 1 accepts the login and choice 0 rejects it. Without a random number, nothing is sent
     * and a toast asks the user to retry.
     */
    private void submitLoginChoice(int choice){
        if(!TextUtils.isEmpty(randomNumber)){
            if(presenter == null)
                presenter = new QrCodeStatePresenter(this);
            presenter.loadData(choice, randomNumber);
        }else{
            showToast("数据异常请退出重试");
        }
    }

    private void bindClickListeners() {
        findViewById(R.id.ivQrLoginBack).setOnClickListener(this::onBackClick);
        findViewById(R.id.tvQrLoginSure).setOnClickListener(this::onSureClick);
        findViewById(R.id.tvQrLoginCancel).setOnClickListener(this::onCancelClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSureClick(View view) {
        submitLoginChoice(1);
    }

    private void onCancelClick(View view) {
        submitLoginChoice(0);
    }

    private void initViews(){
        bindClickListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.qr_code_login_activity;
    }

    @Override
    public void showData(ZYBaseHttpObjectBean baseBean) {
        // A null response gets a generic retry toast. Any other response shows its message, if one
        // is set. The screen closes in both cases.
        if(baseBean == null){
            showToast("授权失败，请重新扫码授权");
            onBackPressed();
        }else{
            if(!TextUtils.isEmpty(baseBean.getErrMsg())){
                showToast(baseBean.getErrMsg());
            }
            onBackPressed();
        }
    }

    @Override
    public void init() {
        presenter = new QrCodeStatePresenter(this);
        readRandomNumber();
        initViews();
    }
}
