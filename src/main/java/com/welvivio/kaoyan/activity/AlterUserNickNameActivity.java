/*
 * Screen for editing the user's nickname. init fills the field from the "NickName" intent extra
 * and sets up a watcher that switches the save button colour and the clear icon as the text
 * changes. Save checks the text and sends it through a CommonPresenter. showCommonData then
 * receives the reply: on success it hands the trimmed name back to the caller with RESULT_OK and
 * closes; otherwise it shows the server's error message.
 */
package com.welvivio.kaoyan.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYCommonBean;
import com.welvivio.kaoyan.contract.CommonContract;
import com.welvivio.kaoyan.presenter.CommonPresenter;
import com.welvivio.kaoyan.utils.ToastUtils;

/**
 * 个人信息修改昵称页面
 */
public class AlterUserNickNameActivity extends BaseActivity implements CommonContract.View {


    /**
     * These views are set by the generated binding during ButterKnife.bind in
     * BaseActivity.onCreate and set back to null when it unbinds.
     */
    @BindView(R.id.etNickName)
    EditText etNickName;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    /**
     * Created on the first save that passes validation, then reused for later saves.
     */
    private CommonPresenter presenter;

    @Override
    public void showCommonData(ZYCommonBean data) {
        // The result is compared as the string "true"; any other value, null included, shows
        // errMsg instead.
        if ("true".equals(data.getResult())) {
            Intent intent = new Intent();
            // The field may already be null after unbind; the result is then still RESULT_OK, but
            // it carries no NickName extra.
            if (etNickName != null) {
                intent.putExtra("NickName", etNickName.getText().toString().trim());
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showToast(activity, data.geterrMsg());
        }

    }

    @Override
    public int getLayoutId() {
        // Called from BaseActivity.onCreate inside setContentView, before the base class runs
        // initImmersionBar.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.white)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.text_gray_3)
                    .fitsSystemWindows(true)
                    .init();
        }
        return R.layout.activity_alter_user_nick_name;
    }

    @Override
    public void init() {
        try {
            // getStringExtra gives null when the extra is absent, so isEmpty throws; the catch
            // swallows this and the field stays blank.
            if (!getIntent().getStringExtra("NickName").isEmpty()) {
                etNickName.setText(getIntent().getStringExtra("NickName"));
                // Puts the cursor after the prefilled text.
                etNickName.setSelection(getIntent().getStringExtra("NickName").length());
            }
        }catch (Exception e){

        }


        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's current text rather than s. When it is empty, the save button
                // turns grey and the clear icon is hidden.
                if (etNickName.getText().toString().isEmpty()) {
                    tvSave.setBackgroundColor(0xFFE3E1E3);
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    tvSave.setBackgroundColor(0xFFF85959);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.ivBack, R.id.tvSave, R.id.ivClear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivClear:
                etNickName.setText("");
                break;
            case R.id.tvSave:
                // Both checks use the untrimmed text. For example, "abcdefghij " has 11 chars and
                // is rejected, even though it would send 10 once trimmed.
                if (etNickName.getText().toString().isEmpty()) {
                    ToastUtils.showToast(activity, "昵称不能为空");
                } else if (etNickName.getText().toString().length() > 10) {
                    ToastUtils.showToast(activity, "昵称最多10个字");
                } else {
                    if (presenter == null) {
                        presenter = new CommonPresenter(this);
                    }
                    // The reply comes back asynchronously through showCommonData.
                    presenter.requestCommonData(etNickName.getText().toString().trim());
                }
                break;
        }
    }
}
