/*
 * Lists four runtime permissions in a RecyclerView and shows whether each is currently granted.
 * Each row's status label is recomputed through RxPermissions whenever the row is bound, and
 * onResume rebinds every row so a change made in the system settings screen shows on return.
 * Tapping a label requests the permission if it is missing, or opens this app's system settings
 * page if it is already granted, and a refused request also leads to that page. The activity also
 * serves as the cancel-account view and turns the presenter's result into one of three dialogs.
 */
package com.welvivio.kaoyan.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.contract.CancelAccountContract;
import com.welvivio.kaoyan.customview.ZYSafeCommonDialog;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.presenter.CancelAccountPresenter;
import com.welvivio.kaoyan.utils.IntentLauncher;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 系统权限Activity
 */
public class ZYSystemPermissionActivity extends BaseActivity implements CancelAccountContract.CancelAccountView {

    @BindView(R.id.recy_system_permission_content)
    RecyclerView recySystemPermissionContent;
    private List<Integer> permissionTypes;
    private CommonAdapter<Integer> adapter;
    /**
     * Created lazily on the first row bind and then reused by the binder and by
     * requestPermissions, which both need it to be non-null.
     */
    RxPermissions rxPermissions;
    private CancelAccountPresenter cancelAccountHelper;
    /**
     * Row type for the cancel-account entry. If it equalled one of the ZYSafeCommonDialog
     * permission types, the permission branch earlier in the if-chain would win. It is public and
     * non-final, so other code can read or change it.
     */
    public static int cancelAccountType =  12;

    @Override
    public void init() {
        permissionTypes = new ArrayList<>();
        // The list order fixes the row order on screen: storage, recording, camera, then phone
        // state.
        permissionTypes.add(ZYSafeCommonDialog.TYPE_STORAGE);
        permissionTypes.add(ZYSafeCommonDialog.TYPE_RECORD_AUDIO);
        permissionTypes.add(ZYSafeCommonDialog.TYPE_CAMERA);
        permissionTypes.add(ZYSafeCommonDialog.TYPE_PHONE_STATE);


        recySystemPermissionContent.setLayoutManager(new LinearLayoutManager(this));

        // The raw cast passes the same list object to the adapter, and the binder also reads it
        // through content.size() to find the last row.
        adapter = createAdapter(this, (ArrayList) permissionTypes);
        recySystemPermissionContent.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding all rows re-reads each grant state, which is how a permission changed in the
        // system settings page appears as updated text on return.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.system_permission_acty_layout;
    }

    private CommonAdapter<Integer> createAdapter(Context context, final ArrayList<Integer> content) {
        return new CommonAdapter<Integer>(context, content, R.layout.dialog_common_recy_item) {

            @Override
            public void convert(ViewHolder holder, final Integer item, int position) {
                // The status label is made visible on every bind because a recycled row may come
                // from the cancel-account branch, which hides it.
                holder.getView(R.id.tv_common_permission_tip).setVisibility(View.VISIBLE);
                // The divider is hidden only under the last row, so with four items the row at
                // position 3 has no line.
                if (position == content.size() - 1) {
                    holder.getView(R.id.viewLine).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.viewLine).setVisibility(View.VISIBLE);
                }
                // Built here, on the first bind, rather than in init, and kept in the field for
                // the later binds and label taps.
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(ZYSystemPermissionActivity.this);
                }
                if (item == ZYSafeCommonDialog.TYPE_STORAGE) {
                    ((ImageView) holder.getView(R.id.iv_common_recy)).setImageResource(R.drawable.dialog_common_storage_icon);
                    holder.findText(R.id.tv_common_recy_content).setText("允许示例学堂访问存储权限");
                    holder.findText(R.id.tv_common_recy_tip).setText("访问相册、下载学习资料，降低流量消耗。");
                    // The grant state decides the label: "权限设置" (permission settings) with the
                    // first opaque ARGB colour when the permission is missing, or "已允许" (allowed)
                    // with the second when it is granted. Each permission branch repeats this
                    // pattern.
                    if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        holder.setText(R.id.tv_common_permission_tip, "权限设置");
                        holder.setTextColor(R.id.tv_common_permission_tip, 0xFFF85959);
                    } else {
                        holder.setText(R.id.tv_common_permission_tip, "已允许");
                        holder.setTextColor(R.id.tv_common_permission_tip, 0xFF999999);
                    }
                } else if (item == ZYSafeCommonDialog.TYPE_CAMERA) {
                    ((ImageView) holder.getView(R.id.iv_common_recy)).setImageResource(R.drawable.dialog_common_camera_icon);
                    holder.findText(R.id.tv_common_recy_content).setText("允许示例学堂访问拍照权限");
                    holder.findText(R.id.tv_common_recy_tip).setText("扫码、拍摄，用于扫码、拍摄上传照片。");
                    if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                        holder.setText(R.id.tv_common_permission_tip, "权限设置");
                        holder.setTextColor(R.id.tv_common_permission_tip, 0xFFF85959);
                    } else {
                        holder.setText(R.id.tv_common_permission_tip, "已允许");
                        holder.setTextColor(R.id.tv_common_permission_tip, 0xFF999999);
                    }
                } else if (item == ZYSafeCommonDialog.TYPE_RECORD_AUDIO) {
                    ((ImageView) holder.getView(R.id.iv_common_recy)).setImageResource(R.drawable.dialog_common_record_icon);
                    holder.findText(R.id.tv_common_recy_content).setText("允许示例学堂访问录音权限");
                    holder.findText(R.id.tv_common_recy_tip).setText("学习音视频文件，上传学习录音。");
                    if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                        holder.setText(R.id.tv_common_permission_tip, "权限设置");
                        holder.setTextColor(R.id.tv_common_permission_tip, 0xFFF85959);
                    } else {
                        holder.setText(R.id.tv_common_permission_tip, "已允许");
                        holder.setTextColor(R.id.tv_common_permission_tip, 0xFF999999);
                    }
                } else if (item == ZYSafeCommonDialog.TYPE_PHONE_STATE) {
                    ((ImageView) holder.getView(R.id.iv_common_recy)).setImageResource(R.drawable.dialog_common_phone_status_icon);
                    holder.findText(R.id.tv_common_recy_content).setText("允许示例学堂访问手机状态权限");
                    holder.findText(R.id.tv_common_recy_tip).setText("检验手机状态和电视匹配，用于投屏播放视频。");
                    if (!rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                        holder.setText(R.id.tv_common_permission_tip, "权限设置");
                        holder.setTextColor(R.id.tv_common_permission_tip, 0xFFF85959);
                    } else {
                        holder.setText(R.id.tv_common_permission_tip, "已允许");
                        holder.setTextColor(R.id.tv_common_permission_tip, 0xFF999999);
                    }
                } else if (item == cancelAccountType) {
                    ((ImageView) holder.getView(R.id.iv_common_recy)).setImageResource(R.drawable.cancel_account_ic);
                    holder.findText(R.id.tv_common_recy_content).setText("注销账号");
                    holder.getView(R.id.tv_common_permission_tip).setVisibility(View.GONE);
                    holder.getView(R.id.tv_common_recy_tip).setVisibility(View.GONE);
                }

                // This is attached to every row, not only the cancel-account one. Only tapping the
                // title text of the cancel-account row starts the account-cancellation request.
                holder.setOnClickListener(R.id.tv_common_recy_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item != cancelAccountType) {
                            return;
                        }
                        // 取消账号
                        if (cancelAccountHelper == null) {
                            cancelAccountHelper = new CancelAccountPresenter(ZYSystemPermissionActivity.this);
                        }
                        cancelAccountHelper.requestCancelCheck();
                    }
                });

                // Label taps check the grant state at the moment of the tap rather than the text
                // shown, so they act correctly even on a row bound before the state changed.
                holder.getView(R.id.tv_common_permission_tip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item == ZYSafeCommonDialog.TYPE_STORAGE) {
                            if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            } else {
                                // A granted permission cannot be revoked from inside the app, so
                                // the user is sent to the system settings page instead.
                                openAppSettings();
                            }
                        } else if (item == ZYSafeCommonDialog.TYPE_CAMERA) {
                            if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                                requestPermissions(Manifest.permission.CAMERA);
                            } else {
                                openAppSettings();
                            }
                        } else if (item == ZYSafeCommonDialog.TYPE_RECORD_AUDIO) {
                            if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                                requestPermissions(Manifest.permission.RECORD_AUDIO);
                            } else {
                                openAppSettings();
                            }
                        } else if (item == ZYSafeCommonDialog.TYPE_PHONE_STATE) {
                            if (!rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                                requestPermissions(Manifest.permission.READ_PHONE_STATE);
                            } else {
                                openAppSettings();
                            }
                        } else if (item == cancelAccountType) {
                            // 取消账号
                            if (cancelAccountHelper == null) {
                                cancelAccountHelper = new CancelAccountPresenter(ZYSystemPermissionActivity.this);
                            }
                            cancelAccountHelper.requestCancelCheck();
                        }
                    }
                });

            }
        };
    }

    @Override
    public void showCancelAccountResult(ZYZhaoHuiPassword bean, int type) {
        // 注销账号结果
        if (bean == null) {
            showSafeDialog(ZYSafeCommonDialog.TYPE_REQUEST_ERROR);
            return;
        }

        // Only the exact string "true" counts as success. Any other value, including null, gives
        // the failure dialog.
        if (TextUtils.equals(bean.getResult(), "true")) {
            showSafeDialog(ZYSafeCommonDialog.TYPE_CANCEL_SUCCESS);

        } else {
            showSafeDialog(ZYSafeCommonDialog.TYPE_CANCEL_FAILED);
        }

    }


    @SuppressLint("CheckResult")
    private void requestPermissions(String... permissions) {
        // RxPermissions emits a single Boolean, which is true only if every requested permission
        // was granted.
        rxPermissions.request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // On refusal, including a permanently denied state where no system prompt
                        // appears, the user is sent to the app's settings page.
                        if (!granted) {
                            openAppSettings();
                        }
                    }
                });
    }
    /**
     * Whatever the type, confirming opens the cancel-account screen and cancelling does nothing.
     */
    private void showSafeDialog(int type) {
        new ZYSafeCommonDialog(new ZYSafeCommonDialog.PermissionCallback() {
            @Override
            public void onConfirm() {
                IntentLauncher.openCancelAccount(activity);

            }

            @Override
            public void onCancel() {

            }
        }).show(this, type);
    }
    protected void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        // New grant states are picked up by onResume when the user returns from this page.
        startActivityForResult(intent, 10);

    }

    @OnClick(R.id.iv_lv_back)
    public void onViewClicked() {
        // The back icon behaves the same as the system back key.
        onBackPressed();
    }
}
