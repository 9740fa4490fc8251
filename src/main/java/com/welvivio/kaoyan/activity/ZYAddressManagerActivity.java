/*
 * Shows the user's shipping addresses in a recycler view and lets them add, edit, delete or pick a
 * default one. `init` binds the views, creates the list presenter and requests the list. The
 * presenter answers through the `AddressManagerContract.View` callbacks, and `showDefaultAddress`
 * is where a row adapter is built from the returned address list. Delete and set-default each
 * create a short-lived presenter that carries the row's tableId. Editing and adding go through
 * `ZYInsertAddressActivity` with request code 1, and the list is reloaded when it returns result
 * code 2.
 */
package com.welvivio.kaoyan.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYAddressManager;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.AddressManagerContract;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.presenter.AddressPresenterImpl;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 地址列表
 */
public class ZYAddressManagerActivity extends BaseActivity implements AddressManagerContract.View {
    private boolean isLoading;
    /**
     * These three views are null until `ButterKnife.bind` runs in `initView`, so no callback that
     * touches them may run before `init`.
     */
    @BindView(R.id.avtivity_address_list) ZYMyRecyclerView addressListview;
    /**
     * This long-lived presenter is used only for list reloads; delete and set-default requests use
     * their own presenter instances.
     */
    private AddressPresenterImpl addressPresenter;
    private LoadingDialog loadingDialog3;
    /**
     * It is replaced by a new adapter each time `showDefaultAddress` runs.
     */
    private  CommonAdapter adapter;
    @BindView(R.id.no_data_layout) LinearLayout noData;
    @BindView(R.id.address_bianji) TextView bianjiText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manager_list;
    }

    /**
     * The presenter is built with the row's tableId so the confirm button acts on that one
     * address. Cancel just closes the dialog. The outcome comes back through this activity's View
     * callbacks.
     */
    private void showDeleteConfirm(int tableId) {
        final AddressPresenterImpl presenter = new AddressPresenterImpl(tableId, this);
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(ZYAddressManagerActivity.this);
        alertDialogBuilder.build().setTitle("删除地址").setMessage("确定删除收货地址 ?").setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除地址请求
               presenter.requestAddressDetail();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show(true);
    }

    /**
     * `ButterKnife.bind` must run first, since `addressListview` is null until then and the next
     * lines would throw.
     */
    private void initView() {
        // ButterKnife是一个专注于Android系统的View注入框架。使用了ButterKnife让代码看起来简洁明了。
        ButterKnife.bind(this);
        // 是否加载
        isLoading = false;
        // 加载中对话框
        loadingDialog3 = new LoadingDialog(this);

        // A RecyclerView lays out no rows without a layout manager.
        addressListview.setLayoutManager(new LinearLayoutManager(this));
        addressListview.setItemAnimator(new DefaultItemAnimator());
        addressPresenter = new AddressPresenterImpl(this);
        // 加载地址列表
        addressPresenter.requestAddressList();
    }

    /**
     * The row click handler passes `setDefault` as 1. The tip text becomes the dialog message.
     */
    private void showSetDefaultDialog(String tip, int tableId, int setDefault) {
        final AddressPresenterImpl presenter = new AddressPresenterImpl(tableId, setDefault, this);
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(ZYAddressManagerActivity.this);
        alertDialogBuilder.build().setTitle("设置默认地址").setMessage(tip).setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置默认地址请求
                presenter.requestDefaultAddress();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show(true);
    }

    @Override
    public void showAddressList(ZYAddressManager bean) {
        if(bean.geterrMsg()!=null) {
            Toast.makeText(this,bean.geterrMsg(),Toast.LENGTH_SHORT).show();
        }
        addressPresenter.requestAddressList();
    }

    @Override
    public void showAddressDetail(ZYAddressManager bean) {
        if(bean.geterrMsg()!=null) {
            Toast.makeText(this,bean.geterrMsg(),Toast.LENGTH_SHORT).show();
        }
        addressPresenter.requestAddressList();
    }

    /**
     * Unchecked because the `adapter` field is a raw `CommonAdapter` while the instance is
     * parameterised.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void showDefaultAddress(ZYAddressManager bean) {


        // 适配器
        adapter = new CommonAdapter<ZYAddressManager.ZYAddressManagerBeen>(this, R.layout.activity_address_manager_item, bean.getAddressList()) {
            // `convert` runs for each row as it is bound. It fills in the name and mobile, and the
            // address line is province, city and street joined with no separator.
            @Override
            protected void convert(ViewHolder holder, final ZYAddressManager.ZYAddressManagerBeen address, int position) {
                holder.setText(R.id.address_name, address.getXingMing());
                holder.setText(R.id.address_mobile, address.getMobile());
                holder.setText(R.id.address_xiangqing, address.getProvince() + address.getCity() + address.getAddress());
                // 默认地址
                if (address.getIsDefault() == 1) {
                    // Only `isDefault == 1` shows the default badge; every other value hides it.
                    // Both branches are needed because holders are recycled.
                    holder.getView(R.id.tvDefault).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tvDefault).setVisibility(View.GONE);
                }
                // 编辑地址
                holder.getView(R.id.ivEditor).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The editor gets the row's current values. The "province" extra holds
                        // province plus city as one string, while the separate ids travel as
                        // "ProvinceId" and "CityId". Request code 1 is checked in
                        // `onActivityResult`.
                        Intent intent = new Intent(ZYAddressManagerActivity.this, ZYInsertAddressActivity.class);
                        intent.putExtra("tableId", address.getTableId());
                        intent.putExtra("xinMing", address.getXingMing());
                        intent.putExtra("mobile", address.getMobile());
                        intent.putExtra("address", address.getAddress());
                        intent.putExtra("isDefault", address.getIsDefault());
                        intent.putExtra("ProvinceId", address.getProvinceId());
                        intent.putExtra("CityId", address.getCityId());
                        intent.putExtra("province", address.getProvince() + address.getCity());
                        startActivityForResult(intent, 1);
                    }
                });



                // 删除地址
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press, so the row's click listener does
                        // not also fire.
                        showDeleteConfirm(address.getTableId());
                        return true;
                    }
                });
                // 设为默认地址
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row that is already default does nothing; only other rows
                        // open the confirm dialog.
                        if (address.getIsDefault() != 1) {
                            showSetDefaultDialog("确认设置为默认地址 ？", address.getTableId(), 1);
                        }
                    }
                });
            }
        };

        addressListview.setAdapter(adapter);

        // 空布局
        addressListview.setEmptyView(noData);
    }

    @Override
    public void showToast(String msg) {
        // `TextUtils.isEmpty` also covers null, so null and "" produce no toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        loadingDialog3.hide();
    }

    @Override
    public void hideLoading() {
        loadingDialog3.showSafely();
    }

    @Override
    public void showError(String msg) {
        // Every presenter error is handed to `AppPrefs.logout` along with its message.
        AppPrefs.logout(this, msg, 7);
    }

    @Override
    public void init() {
        PushAgent.getInstance(this).onAppStart();
        // `initView` builds the UI and starts the first list request.
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 on request 1 reloads the list. Any other result, such as leaving the
        // editor with back, keeps the current rows.
        if (resultCode == 2 && requestCode == 1) {
            addressPresenter.requestAddressList();
        }
    }

    @OnClick({R.id.address_bianji, R.id.address_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_back:
                finish();
                break;
            // No extras are passed here, unlike the row edit button, so the editor opens empty.
            case R.id.address_bianji:
                Intent intent = new Intent(ZYAddressManagerActivity.this, ZYInsertAddressActivity.class);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // `onPause`/`onResume` report this page's visibility to Umeng analytics and must stay
        // paired.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
