/*
 * Profile editor. It shows the stored nickname, avatar and sex, and lets the user pick a new
 * avatar, change the nickname in another screen and choose a sex. Saving sends real name, sex and
 * avatar through ResetPasswordPresenterImpl. Nickname and avatar URI go to AppPrefs as soon as
 * their results return, while sex is stored only once the save reply reaches showResetPassword.
 * The picked image is kept in head as Base64 text.
 */
package com.welvivio.kaoyan.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.AppConstants;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ResetPasswordContract;
import com.welvivio.kaoyan.presenter.ResetPasswordPresenterImpl;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 个人信息：头像、昵称（AlterUserNickNameActivity）、真实姓名与性别（Android.Users.UpdateUserInfo）、意见反馈（ZYFeedBackActivity）
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, ResetPasswordContract.View {

    private static final int REQUEST_NICK_NAME = 1;
    private static final int REQUEST_PICK_HEAD = 2;

    private ImageView headImg;
    private TextView nickNameText;
    private EditText realNameEdit;
    private TextView maleText;
    private TextView femaleText;
    private int sex;
    /**
     * Empty until an image is picked, so a save without a new avatar sends an empty string.
     */
    private String head = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void init() {
        headImg = (ImageView) findViewById(R.id.user_info_head);
        nickNameText = (TextView) findViewById(R.id.user_info_nickname);
        realNameEdit = (EditText) findViewById(R.id.user_info_realname);
        maleText = (TextView) findViewById(R.id.user_info_sex_male);
        femaleText = (TextView) findViewById(R.id.user_info_sex_female);
        nickNameText.setText(AppPrefs.getNickName());
        if (!TextUtils.isEmpty(AppPrefs.getUpdateImage())) {
            headImg.setImageURI(Uri.parse(AppPrefs.getUpdateImage()));
        }
        // Starts from the stored value; if it matches neither gender constant, neither option
        // shows as selected.
        sex = AppPrefs.getSex();
        updateSex();
        for (int id : new int[]{R.id.user_info_back, R.id.user_info_head, R.id.user_info_nickname,
                R.id.user_info_sex_male, R.id.user_info_sex_female, R.id.user_info_save, R.id.user_info_feedback}) {
            findViewById(id).setOnClickListener(this);
        }
        // 头像选择结果由 ZYPersonalFragment 在请求码 99 时读取 AppPrefs.getUpdateImage()
        setResult(RESULT_OK);
    }

    private void updateSex() {
        maleText.setSelected(sex == AppConstants.GENDER_MALE);
        femaleText.setSelected(sex == AppConstants.GENDER_FEMALE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.user_info_back) {
            finish();
        } else if (id == R.id.user_info_head) {
            // Opens the system picker over external images; the chosen URI returns under
            // REQUEST_PICK_HEAD.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_HEAD);
        } else if (id == R.id.user_info_nickname) {
            Intent intent = new Intent(this, AlterUserNickNameActivity.class);
            intent.putExtra("NickName", nickNameText.getText().toString());
            startActivityForResult(intent, REQUEST_NICK_NAME);
        } else if (id == R.id.user_info_feedback) {
            startActivity(new Intent(this, ZYFeedBackActivity.class));
        } else if (id == R.id.user_info_sex_male) {
            sex = AppConstants.GENDER_MALE;
            updateSex();
        } else if (id == R.id.user_info_sex_female) {
            sex = AppConstants.GENDER_FEMALE;
            updateSex();
        } else if (id == R.id.user_info_save) {
            // Trimmed, so a name made only of spaces counts as empty and blocks the save.
            String realName = realNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(realName)) {
                ToastUtils.showToast(this, getString(R.string.user_info_name_empty));
                return;
            }
            // Builds a new presenter for each save; the reply lands in showResetPassword.
            new ResetPasswordPresenterImpl(realName, String.valueOf(sex), head, this).submitResetPassword();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results with no data intent, change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_NICK_NAME) {
            String nickName = data.getStringExtra("NickName");
            nickNameText.setText(nickName);
            AppPrefs.setNickName(nickName);
        } else if (requestCode == REQUEST_PICK_HEAD && data.getData() != null) {
            Uri uri = data.getData();
            headImg.setImageURI(uri);
            AppPrefs.setUpdateImage(uri.toString());
            // The whole file is read and encoded here, on the thread that delivers activity
            // results.
            head = readBase64(uri);
        }
    }

    /**
     * Copies the stream in 8 KB chunks into memory and encodes it as a single Base64 line
     * (NO_WRAP); for example, 3 bytes become 4 characters. A null stream or any IOException,
     * including a missing file, yields an empty string, which the save then sends as is.
     */
    private String readBase64(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    @Override
    public void showResetPassword(ZYZhaoHuiPassword be) {
        // Sex is written to AppPrefs only here, after the save reply; picking a sex alone changes
        // nothing stored.
        AppPrefs.setSex(sex);
        ToastUtils.showToast(this, getString(R.string.user_info_saved));
    }
}
