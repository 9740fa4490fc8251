/*
 * Lists invoice history records in a RecyclerView and opens a details screen when a record is
 * tapped. init reads an optional order id from the launch extras, sets up the adapter and the
 * empty state, creates the presenter and runs the first load. Pull-to-refresh and each return from
 * a pause run the same load. The presenter answers through the View callbacks: showInvoiceHistory
 * refills the items list or shows the empty state, and showError passes the message to
 * AppPrefs.logout. The paused flag both triggers the reload in onResume and stops showLoading from
 * ending a refresh while the screen is paused.
 */
package com.welvivio.kaoyan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYInvoiceElecHistoryAdapter;
import com.welvivio.kaoyan.been.ZYInvoiceElecHistoryBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecResultBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.InvoiceHistoryContract;
import com.welvivio.kaoyan.customview.StatusLayout;
import com.welvivio.kaoyan.presenter.InvoiceHistoryPresenterImpl;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe 开票记录页
 */
public class ZYInvoiceElecHistoryActivity extends BaseActivity implements InvoiceHistoryContract.View, ZYInvoiceElecHistoryAdapter.OnInvoiceClickListener {
    @BindView(R.id.status_layout)
    StatusLayout mStatusLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_invoice_top_msg)
    TextView tvTips;
    @BindView(R.id.invoice_refresh_swipe)
    SmartRefreshLayout frameLayout;
    private ZYInvoiceElecHistoryAdapter adapter;
    /**
     * Backing list handed to the adapter in init. showInvoiceHistory replaces its contents in
     * place and then notifies the adapter.
     */
    private List<ZYInvoiceElecHistoryBean.InvoiceResultData.ZYInvoiceElecHistoryItemBean> items;
    private InvoiceHistoryPresenterImpl presenter;
    /**
     * Set in onPause and cleared in onResume. While true, the next onResume must reload, and
     * showLoading leaves a running refresh animation alone.
     */
    private boolean paused=false;
    /**
     * Order id from the launch extras. When it is null or empty, the request is sent with an empty
     * string.
     */
    private String orderId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_history;
    }
    /**
     * Makes the order id start with a comma before sending it. For example, "123" becomes ",123",
     * while ",123" goes out unchanged. A null or empty id sends "".
     */
    private void loadInvoices() {
        if (!TextUtils.isEmpty(orderId)) {
            if (orderId.startsWith(",")) {
                presenter.requestInvoiceHistory(orderId);
            } else {
                presenter.requestInvoiceHistory("," + orderId);
            }
        } else {
            presenter.requestInvoiceHistory("");
        }
    }
    private void setupRefresh() {
        // Pull-to-refresh recreates the presenter if it is missing and then reruns the same load
        // as init.
        frameLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (presenter == null) {
                    presenter = new InvoiceHistoryPresenterImpl(ZYInvoiceElecHistoryActivity.this);
                }
                loadInvoices();
            }
        });
    }

    @Override
    public void showInvoiceItems(List<ZYInvoiceElecResultBean.ZYInvoiceElecResultItemBean> list) {

    }

    @Override
    public void showToast(String msg) {
        // Empty or null messages are dropped, so no blank toast appears.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // When a load starts during a pull-to-refresh, the pull animation is finished, unless the
        // screen is paused.
        if (frameLayout != null && frameLayout.isRefreshing()&&!paused) {
            frameLayout.finishRefresh();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void init() {
        // orderId becomes "" when the extra is absent and stays null when the intent carries no
        // extras at all. loadInvoices treats both cases the same way.
        if (getIntent()!=null&&getIntent().getExtras()!=null){
            orderId=getIntent().getExtras().getString("invoice_detail_order_id","");
        }
         items=new ArrayList<>();
         adapter=new ZYInvoiceElecHistoryAdapter(ZYInvoiceElecHistoryActivity.this,items);
         mRecyclerView.setLayoutManager(new LinearLayoutManager(ZYInvoiceElecHistoryActivity.this));
         mRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener(this);
        mStatusLayout.setEmptyMsg(R.string.str_kaipiao_no_data);
        mStatusLayout.setEmptyImg(R.drawable.ic_invoice_empty);
        mStatusLayout.setOnEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The presenter must exist before loadInvoices runs. The refresh listener is attached only
        // after the first request has been sent.
        presenter=new InvoiceHistoryPresenterImpl(this);
        loadInvoices();
        setupRefresh();
    }

    @OnClick({R.id.back})
    public void onClick(View view){
        // Only the back view is routed here by the binding, so any other id does nothing.
        if(view.getId() == R.id.back){
            finish();
        }
    }

    @Override
    public void showInvoiceHistory(ZYInvoiceElecHistoryBean invoiceHistoryBean) {
        // A response with no result data or an empty list shows the empty state. The tip is set
        // only when its text is non-empty, so otherwise the tip view keeps its earlier text and
        // visibility.
        if (invoiceHistoryBean!=null&&invoiceHistoryBean.getResultData()!=null&&invoiceHistoryBean.getResultData().getList().size()>0){
            if (CommonUtils.isNotEmpty(invoiceHistoryBean.getResultData().getTiShiConten())){
                tvTips.setText(invoiceHistoryBean.getResultData().getTiShiConten());
                tvTips.setVisibility(View.VISIBLE);
            }
            List<ZYInvoiceElecHistoryBean.InvoiceResultData.ZYInvoiceElecHistoryItemBean> list=invoiceHistoryBean.getResultData().getList();
            if (items==null){
                items=new ArrayList<>();
            }
            // Old rows are cleared before the new ones are added, so each response replaces the
            // list instead of appending to it.
            if (items.size()>0){
                items.clear();
            }
            items.addAll(list);
            adapter.notifyDataSetChanged();
            mStatusLayout.showNormal();
        }else {
            mStatusLayout.showEmpty();
        }
    }

    @Override
    public void onInvoiceClick(ZYInvoiceElecHistoryBean.InvoiceResultData.ZYInvoiceElecHistoryItemBean invoiceItemBean) {
        // A null item is ignored. Otherwise the item's fields are copied as string extras under
        // invoice_detail_ keys.
        if (invoiceItemBean==null){
            return;
        }
            Intent intent=new Intent(this,ZYInvoiceElecDetailsActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("invoice_detail_type",invoiceItemBean.getInvoiceType());
            bundle.putString("invoice_detail_object",invoiceItemBean.getInvoiceObject());
            //金额
            bundle.putString("invoice_detail_price",invoiceItemBean.getInvoicePrice());
            //创建时间
            bundle.putString("invoice_detail_data",invoiceItemBean.getCreateDate());
            bundle.putString("invoice_detail_taitou",invoiceItemBean.getFaPiaoTaiTou());
            bundle.putString("invoice_detail_status",invoiceItemBean.getStatus());
            bundle.putString("invoice_detail_type_id",invoiceItemBean.getFaPiaoLeiXing());
            //邮箱号
            bundle.putString("invoice_detail_email",invoiceItemBean.getEmail());
            //纳税人识别号
            bundle.putString("invoice_detail_shuihao",invoiceItemBean.getNaiShuiRenShiBieHao());
            //PDF 发票图片优先，其次 PDF 凭证，否则发票图片
            if (invoiceItemBean.getFaPiaoImagesUrl()!=null&&invoiceItemBean.getFaPiaoImagesUrl().size()>0&&!TextUtils.isEmpty(invoiceItemBean.getFaPiaoImagesUrl().get(0).getFaPiaoImgUrl())&&invoiceItemBean.getFaPiaoImagesUrl().get(0).getFaPiaoImgUrl().endsWith(".pdf")){
                // Only the first entry of each list is checked for a .pdf ending, and exactly one
                // of the two image keys is set. For example, invoice images [a.jpg] with vouchers
                // [v.pdf] put the voucher list under invoice_detail_img_pingzheng. With [a.pdf],
                // or with no PDF in either list, the invoice image list goes under
                // invoice_detail_img, possibly as null.
                bundle.putSerializable("invoice_detail_img",(Serializable)invoiceItemBean.getFaPiaoImagesUrl());
            }else if (invoiceItemBean.getPingZhengUrl()!=null&&invoiceItemBean.getPingZhengUrl().size()>0&&!TextUtils.isEmpty(invoiceItemBean.getPingZhengUrl().get(0).getFaPiaoPingZhengImgUrl())&&invoiceItemBean.getPingZhengUrl().get(0).getFaPiaoPingZhengImgUrl().endsWith(".pdf")){
                bundle.putSerializable("invoice_detail_img_pingzheng",(Serializable)invoiceItemBean.getPingZhengUrl());
            }else {
                bundle.putSerializable("invoice_detail_img",(Serializable)invoiceItemBean.getFaPiaoImagesUrl());
            }
            //订单号
            bundle.putString("invoice_detail_order_id",invoiceItemBean.getOrderId());
            //流水号
            bundle.putString("invoice_detail_id",invoiceItemBean.getLiuShuiHao());
            //快递公司
            bundle.putString("invoice_detail_kuaidis",invoiceItemBean.getKuaiDis());
            //快递单号
            bundle.putString("invoice_detail_kuaidi_danhao",invoiceItemBean.getKuaiDiDanHao());
            bundle.putString("invoice_detail_table_id",invoiceItemBean.getTableId());
            bundle.putString("invoice_detail_identity",invoiceItemBean.getIdentity());
            bundle.putString("invoice_detail_company_address",invoiceItemBean.getDiZhi());
            bundle.putString("invoice_detail_band_account",invoiceItemBean.getKaiHuHangZhangHao());
            bundle.putString("invoice_detail_band",invoiceItemBean.getKaiHuHang());
            bundle.putString("invoice_detail_mobile",invoiceItemBean.getDianHua());
            // The details activity starts on top of this one. Returning from it passes through
            // onPause and onResume, so the list reloads.
            intent.putExtras(bundle);
            startActivity(intent);

    }

    @Override
    public void showError(String message) {
        // Every error reported by the presenter goes to AppPrefs.logout with the message and 0,
        // rather than being shown as a toast.
        AppPrefs.logout(this,message,0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the pause so the next onResume reloads. The Umeng page end pairs with the
        // onPageStart in onResume.
        paused = true;
        MobclickAgent.onPageEnd("ZYInvoiceElecHistoryActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after init skips the reload, because paused starts false and init has
        // already loaded. Later resumes refresh the list and recreate the presenter if needed.
        if (paused){
            paused = false;
            if (presenter == null) {
                presenter = new InvoiceHistoryPresenterImpl(ZYInvoiceElecHistoryActivity.this);
            }
            loadInvoices();
        }
        MobclickAgent.onPageStart("ZYInvoiceElecHistoryActivity");
    }
}
