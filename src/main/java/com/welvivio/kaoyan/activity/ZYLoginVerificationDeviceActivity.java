/*
 * Lists the devices registered for login verification and lets the user remove one after
 * confirming. init builds the list, adapter and presenter, then asks for the list. The presenter's
 * reply arrives in showVerificationDevices, which refills the same list object the adapter holds.
 * A row action from the adapter reaches onDeviceAction, whose confirm dialog asks the presenter to
 * remove that device, and showRemoveDeviceResult reloads the list when the reply code is "200".
 * init must run before these callbacks, since they use the list, adapter and presenter it creates.
 */
package com.welvivio.kaoyan.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.presenter.LoginVerificationDevicePresenter;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证设备管理
 */
public class ZYLoginVerificationDeviceActivity extends BaseActivity implements LoginVerificationDeviceContract.LoginVerificationDeviceView, LoginVerificationDeviceAdapter.OnDeviceActionListener{

    @BindView(R.id.recy_lv_device_list)
    RecyclerView recyLvDeviceList;
    /**
     * This is the same list object handed to the adapter in init. It is only ever changed in place
     * and never reassigned after init.
     */
    private List<LoginVerificationDeviceBeen> devices;
    private LoginVerificationDeviceAdapter adapter;
    private LoginVerificationDevicePresenter presenter;

    @Override
    public void showVerificationDevices(List<LoginVerificationDeviceBeen> devices) {
        // A null reply returns early and leaves the rows already shown untouched.
        if (devices == null) {
            return;
        }
        // Clearing and notifying first drops the stale rows, so a reload after a removal does not
        // keep the removed entry. addAll then appends the new rows in reply order.
        if (this.devices != null) {
            this.devices.clear();
            adapter.notifyDataSetChanged();
        }
        this.devices.addAll(devices);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        //状态栏亮色的模式
        ViewLayoutHelper helper = new ViewLayoutHelper(this);
        // The white status bar and light mode are applied here, before the layout id is returned.
        helper.setStatusBarColor(R.color.white);
        helper.setLightStatusBar(this, true);
        return R.layout.login_verification_device_acty_layout;
    }

    @Override
    public void showRemoveDeviceResult(ZYZhaoHuiPassword result) {
//删除设备
        if (result == null) {
            return;
        }
        // Any non-empty message is shown, on success as well as on failure.
        if (result != null && !TextUtils.isEmpty(result.getErrMsg())) {
            ToastUtils.showToast(this, result.getErrMsg());
        }
        // Only code "200" triggers a fresh load. Any other code leaves the list as it was.
        if (TextUtils.equals(result.geterrCode(),"200")) {
            presenter.loadVerificationDevices();
        }

    }

    @Override
    public void init() {
        devices = new ArrayList<>();
        // The cast holds because devices was just created as an ArrayList. The adapter is given
        // this very list object.
        adapter = new LoginVerificationDeviceAdapter(this, (ArrayList<LoginVerificationDeviceBeen>) devices, R.layout.login_verification_device_recy_item);
        recyLvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        recyLvDeviceList.setAdapter(adapter);
        // Manage mode, with this activity as the listener, routes row actions to onDeviceAction.
        adapter.setManageMode(true);
        adapter.setLoginVerifyDeviceRecyClickListener(this);
        presenter = new LoginVerificationDevicePresenter(this);
        // This is the first load; the rows come back through showVerificationDevices.
        presenter.loadVerificationDevices();
    }


    @OnClick(R.id.iv_lv_device_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onDeviceAction(int action, String deviceId, boolean canDelete) {
        // A row flagged as not deletable only gets a toast, and no dialog opens.
        if (!canDelete) {
            ToastUtils.showToast(this, this.getResources().getString(R.string.string_verification_device_delete_current));
            return;
        }
        // The confirmation dialog has no dimmed background and closes on an outside touch. Closing
        // it that way sends no request.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_invoice_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.tv_dialog_title,getResources().getString(R.string.string_verification_device_delete_title));
                        holder.setText(R.id.tv_dialog_tip,getResources().getString(R.string.string_verification_device_limit_hint));
                        holder.setText(R.id.tv_verification_sure,getResources().getString(R.string.string_verification_device_delete));
                        holder.setOnClickListener(R.id.tv_verification_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        // The cancel button and its divider line are set visible so the dialog
                        // offers both choices.
                        holder.findViewById(R.id.tv_verification_cancel).setVisibility(View.VISIBLE);
                        holder.findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
                        holder.setOnClickListener(R.id.tv_verification_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The stored mobile and this row's device id are sent. The
                                // reply is handled in showRemoveDeviceResult, which reloads the list
                                // on "200".
                                presenter.submitRemoveDevice(AppPrefs.getMobile(), deviceId);
                                // The dialog is dismissed once submitRemoveDevice returns. The
                                // outcome is reported through showRemoveDeviceResult.
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setDimAmount(0.0f)
                .setOutCancel(true)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .show(getSupportFragmentManager());
    }
}
