/*
 * Feedback screen where the user types text and submits it through UserAdvicePresenter. onCreate
 * has to bind the views and create the loading dialog and presenter before any click comes in,
 * since submitFeedback and the view callbacks use them. A submission first checks for a network
 * and for non-blank text, then the presenter reports back through showAdviceResult, which closes
 * the screen only when the result string equals "true" in any letter case.
 */
package com.welvivio.kaoyan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYUserAdviceBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.UserAdviceContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.presenter.UserAdvicePresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;

public class ZYFeedBackActivity extends AppCompatActivity
        implements UserAdviceContract.View {

    private UserAdvicePresenter presenter;

    @BindView(R.id.input_feedback_edittext)
    EditText feedBackEditText; // 反馈信息输入

    private LoadingDialog loadingDialog;

    private void submitFeedback() {
        // Stops before the presenter call when offline, so no request is sent.
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        // The text is trimmed first, so input made only of spaces counts as empty and is rejected.
        String adviceStr = feedBackEditText.getText().toString().trim();
        if ("".equals(adviceStr)) {
            Toast.makeText(this, "请先输入反馈内容!", Toast.LENGTH_SHORT).show();
            return;
        }
        presenter.submitAdvice(adviceStr);
    }

    @Override
    public void showAdviceResult(ZYUserAdviceBean result) {
        if (result != null) {
            // Any other result, including null, leaves the screen open with the typed text still
            // in place.
            if ("true".equalsIgnoreCase(result.getResult())) {
                finish();
            }
        }
    }

    @Override
    public void showError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        loadingDialog.hide();
    }

    @Override
    public void hideLoading() {
        loadingDialog.showSafely();
    }

    @Override
    public void showToast(String msg) {
        AppPrefs.logout(this, msg, 4);
    }

    @OnClick({R.id.back, R.id.button_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.button_commit:
                submitFeedback();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ViewLayoutHelper(this).setStatusBarColor(R.drawable.activity_title_bg);
        setContentView(R.layout.activity_feed_back);
        // Has to follow setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        presenter = new UserAdvicePresenter(this);
    }
}
