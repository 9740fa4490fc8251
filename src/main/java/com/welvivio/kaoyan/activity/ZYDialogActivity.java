/*
 * Shows a dialog-styled screen for login verification whose content depends on a verification type
 * read from the launching intent. Type "202" shows only a title and tip, while type "201" also
 * lists devices the user can remove. That list comes from the intent, or else is requested through
 * LoginVerificationDevicePresenter, which answers through showVerificationDevices. Each removal
 * reported by the adapter reaches onDeviceAction, which shrinks the shared deviceList and appends
 * the device ID to a comma-separated string. The confirm button then checks how many devices
 * remain; below three it either opens ZYLoginVerificationActivity with the collected IDs or closes
 * and hands off to AppPrefs.startLoginVerification, depending on isLoginIn.
 */
package com.welvivio.kaoyan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.LoginVerificationDeviceAdapter;
import com.welvivio.kaoyan.been.LoginVerificationDeviceBeen;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.LoginVerificationDeviceContract;
import com.welvivio.kaoyan.presenter.LoginVerificationDevicePresenter;
import com.welvivio.kaoyan.utils.LogUtils;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class ZYDialogActivity extends BaseActivity implements LoginVerificationDeviceContract.LoginVerificationDeviceView, LoginVerificationDeviceAdapter.OnDeviceActionListener {

    @BindView(R.id.tv_dialog_device_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_device_tip)
    TextView tvDialogTip;
    @BindView(R.id.tv_verification_sure)
    TextView tvVerificationSure;
    @BindView(R.id.recy_dialog_device_list)
    RecyclerView recyDialogDeviceList;
    @BindView(R.id.group_dialog_delete_device)
    Group deviceGroup;
    @BindView(R.id.tv_dialog_device_empty)
    TextView tvDeviceEmpty;
    // 消息体
    private String loginMessage;
    /**
     * Forwarded unchanged to the next verification step; defaults to 1 when the extra is absent.
     */
    private int gotoActivity;
    /**
     * Selects the dialog content in init and is forwarded onward; "202" when the extra is absent.
     */
    private String verificationType;
    /**
     * Decides whether cancel closes the dialog and which path confirm takes.
     */
    private boolean isLoginIn;
    private String loginPhone;

    /**
     * Devices still shown in the list; onDeviceAction removes entries from it, and its size gates
     * the confirm button.
     */
    private List<LoginVerificationDeviceBeen> deviceList;
    private LoginVerificationDeviceAdapter deviceAdapter;

    /**
     * Comma-separated IDs of devices removed so far, created on the first removal and passed on
     * only when non-empty.
     */
    private StringBuilder removeDeviceIds;
    private String loginInfo;            // 根据类型提示的信息

    /**
     * Created only when type "201" arrives without any devices.
     */
    private LoginVerificationDevicePresenter presenter;

    /**
     * Copies the launch extras into fields; with a null intent or no extras every field keeps its
     * previous value, so the empty list set in init survives.
     */
    private void readIntentExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            loginMessage = bundle.getString("login_verification_msg", "");
            loginInfo = bundle.getString("login_verification_info", "");
            gotoActivity = bundle.getInt("login_verification_gotoacty", 1);
            verificationType = bundle.getString("login_verification_type", "202");
            isLoginIn = bundle.getBoolean("login_verification_islogin_in", false);
            loginPhone = bundle.getString("login_verification_islogin_phone", "");

            // 传过来的设备列表(若有)
            try {
                // A missing key yields null here, which init treats the same as an empty list and
                // answers by requesting devices.
                deviceList = (List<LoginVerificationDeviceBeen>) bundle.getSerializable("login_verification_device_list");
            } catch (Exception e) {
                deviceList = new ArrayList<>();
            }
        }
    }

    @Override
    public void finish() {
        // The transition is set right after finishing so the fade replaces the default exit
        // animation.
        super.finish();
        overridePendingTransition(R.anim.dialog_fade_in, R.anim.dialog_fade_out);
    }

    @Override
    public void init() {
        // Set before reading extras so the field is non-null when the intent carries no extras.
        deviceList = new ArrayList<>();
        readIntentExtras(getIntent());

        // Types other than "202" and "201" skip both branches, leaving the title and group as the
        // layout defines them.
        if (TextUtils.equals(verificationType, "202")) {
            tvDialogTitle.setText(getResources().getString(R.string.string_verification_title));
            deviceGroup.setVisibility(View.GONE);

        } else if (TextUtils.equals(verificationType, "201")) {
            tvDialogTitle.setText(getResources().getString(R.string.string_verification_title));
            deviceGroup.setVisibility(View.VISIBLE);

            // 加载并创建删除设备列表
            deviceAdapter = new LoginVerificationDeviceAdapter(this,
                (ArrayList<LoginVerificationDeviceBeen>) deviceList,
                R.layout.login_verification_device_recy_item);
            recyDialogDeviceList.setLayoutManager(new LinearLayoutManager(this));
            recyDialogDeviceList.setAdapter(deviceAdapter);
            // The adapter reports each removal to onDeviceAction through this listener.
            deviceAdapter.setLoginVerifyDeviceRecyClickListener(this);

            // 如果传过来的数据中没有设备列表数据则再次加载
            if (deviceList == null || deviceList.size() <= 0) {
                // The presenter replies through showVerificationDevices, which swaps in a new
                // adapter.
                presenter = new LoginVerificationDevicePresenter(this);
                presenter.loadVerificationDevices();    // 请求设备列表
            }

        }

        // 设置提示内容
        tvDialogTip.setText(!TextUtils.isEmpty(loginInfo) ? loginInfo : "");
        // The empty-list notice starts hidden; only onDeviceAction shows it, once the last device
        // is removed.
        tvDeviceEmpty.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        // Besides returning the layout, sets a transparent status bar as a side effect each time
        // it is called.
        ViewLayoutHelper helper = new ViewLayoutHelper(this);
        helper.setStatusBarColor(R.color.transparent);
        return R.layout.activity_dialog_layout;
    }

    @OnClick({R.id.tv_verification_cancel, R.id.tv_verification_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 取消跳转
            case R.id.tv_verification_cancel:
                // 已登录状态下关闭当前页并返回结果
                if (isLoginIn) {
                    this.setResult(Activity.RESULT_OK);
                    finish();
                }
                break;

            // 确定
            case R.id.tv_verification_sure:
                // 未登录且没有认证信息则直接关闭页面
                if (!isLoginIn && TextUtils.isEmpty(AppPrefs.getAuthKey())) {
                    finish();
                    return;
                }

                // 限制删除设备数量
                if (deviceList != null && deviceList.size() >= 3) {
                    ToastUtils.showToast(this, getResources().getString(R.string.string_verification_device_delete_limit));
                    return;
                }

                // 处理去认证
                if (isLoginIn) {
                    // This dialog stays open beneath the verification screen; the extras reuse the
                    // same keys that readIntentExtras reads.
                    Intent intent = new Intent(this, ZYLoginVerificationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("login_verification_type", verificationType);
                    bundle.putInt("login_verification_gotoacty", gotoActivity);
                    bundle.putBoolean("login_verification_islogin_in", isLoginIn);
                    bundle.putString("login_verification_islogin_phone", loginPhone);
                    // The remove-IDs extra is omitted until at least one device has been removed.
                    if (removeDeviceIds != null && removeDeviceIds.length() > 0) {
                        bundle.putString("login_verification_remove_device_id", removeDeviceIds.toString());
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Closes first, then lets AppPrefs start verification with the same type and
                    // target.
                    finish();
                    AppPrefs.startLoginVerification(this, verificationType, gotoActivity);
                }
                break;
        }
    }

    // 返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showVerificationDevices(List<LoginVerificationDeviceBeen> devices) {
        // Ignored unless init built an adapter, which happens only for type "201".
        if (devices != null && deviceAdapter != null) {
            // Copies the result so later removals edit this activity's list rather than the
            // presenter's.
            this.deviceList = new ArrayList<>(devices);
            deviceAdapter = new LoginVerificationDeviceAdapter(this,
                (ArrayList<LoginVerificationDeviceBeen>) deviceList,
                R.layout.login_verification_device_recy_item);
            recyDialogDeviceList.setAdapter(deviceAdapter);
            // The listener is set again because it belongs to the replaced adapter instance.
            deviceAdapter.setLoginVerifyDeviceRecyClickListener(this);
        }
    }

    @Override
    public void showRemoveDeviceResult(ZYZhaoHuiPassword tkenBeen) {
    }

    @Override
    public void onDeviceAction(int position, String devicesID, boolean isDelete) {
        if (removeDeviceIds == null) {
            removeDeviceIds = new StringBuilder();
        }
        // The comma goes only between IDs: removing "a" then "b" gives "a,b". An ID reported twice
        // is appended twice.
        if (removeDeviceIds.length() <= 0) {
            removeDeviceIds.append(devicesID);
        } else {
            removeDeviceIds.append(",");
            removeDeviceIds.append(devicesID);
        }
        LogUtils.logDebug("mRemoveDeviceId:", removeDeviceIds.toString());
        // An out-of-range position still records the ID but removes nothing from the list.
        if (deviceList != null && deviceList.size() > position) {
            deviceList.remove(position);
        }
        deviceAdapter.notifyDataSetChanged();

        // 设备删除完毕
        if (deviceList.size() <= 0) {
            tvDeviceEmpty.setVisibility(View.VISIBLE);
        } else {
            tvDeviceEmpty.setVisibility(View.GONE);
        }
    }
}
