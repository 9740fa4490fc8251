/*
 * Shows the shipping track for an invoice. init reads the carrier and tracking number from the
 * launching Intent's extras, then initViews does one of two things. If either value is empty it
 * shows the empty state at once; otherwise it asks InvoiceExpressPresenter for the track and fills
 * the two header labels. The presenter answers through showExpressInfo, which parses the JSON
 * string in the returned bean into item beans for the RecyclerView adapter and switches the
 * StatusLayout between empty and normal. Tapping the number label copies it to the clipboard, and
 * page start and end are reported to MobclickAgent in onResume and onPause.
 */
package com.welvivio.kaoyan.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYInvoiceExpressRecyAdapter;
import com.welvivio.kaoyan.been.ZYInvoiceExpressBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ExpressInvoiceContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.StatusLayout;
import com.welvivio.kaoyan.presenter.InvoiceExpressPresenter;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *<pre>
 *     desc   : 发票物流信息界面
 *</pre>
 */
public class ZYInvoiceExpressActivity extends BaseActivity implements ExpressInvoiceContract.View {
    /**
     * These view fields are assigned by ZYInvoiceExpressActivity_ViewBinding, so they are only
     * usable between binding and unbind.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.status_layout)
    StatusLayout statusLayout;
    @BindView(R.id.tv_express_enterprise)
    TextView tvExpressEnterprise;
    @BindView(R.id.tv_express_number)
    TextView tvExpressNumber;
    @BindView(R.id.tv_express_view)
    View expressView;
    /**
     * expressCompany and expressNumber are set once by readArguments and read by initViews and the
     * copy handler.
     */
    private String expressCompany, expressNumber, TAG = "LOG_ZYInvoiceExpressActivity";
    private LoadingDialog progressDialog;
    private ZYInvoiceExpressRecyAdapter adapter;
    private InvoiceExpressPresenter presenter;

    /**
     * 获取传递过来的参数
     */
    private void readArguments(Bundle arguments) {
        // With no extras both fields stay null, which TextUtils.isEmpty in initViews treats like
        // empty strings, so the empty state is shown.
        if (null == arguments) return;
        // A missing key yields "" rather than null, so the emptiness check below covers both
        // cases.
        expressCompany = arguments.getString("invoice_detail_kuaidis", "");
        expressNumber = arguments.getString("invoice_detail_kuaidi_danhao", "");
    }

    private void initViews() {
        progressDialog = new LoadingDialog(this);
        presenter = new InvoiceExpressPresenter(this);
        // The adapter starts with no items; showExpressInfo supplies them later through setItems.
        adapter = new ZYInvoiceExpressRecyAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        statusLayout.setEmptyMsg(R.string.str_invoice_detail_logistics_no_data);
        statusLayout.setEmptyImg(R.drawable.ic_invoice_empty);
        statusLayout.setOnEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //无物流信息
        if (TextUtils.isEmpty(expressCompany) || TextUtils.isEmpty(expressNumber)) {
            tvExpressNumber.setVisibility(View.GONE);
            tvExpressEnterprise.setVisibility(View.GONE);
            expressView.setVisibility(View.GONE);

            statusLayout.showEmpty();

            return;
        }

        //获取物流信息
        presenter.requestExpressInfo(expressNumber, expressCompany);
        // Each format string takes one argument; the labels are filled whether or not the later
        // request returns data.
        tvExpressEnterprise.setText(String.format(getResources().getString(R.string.str_invoice_enterprise), expressCompany));
        tvExpressNumber.setText(String.format(getResources().getString(R.string.str_invoice_number), expressNumber));


    }

    @Override
    public void showToast(String toast) {
        if (TextUtils.isEmpty(toast)) return;
        ToastUtils.showText(this, toast);
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.showSafely();
        }
    }

    @Override
    public void showLoading() {
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    @Override
    public void showError(String msg) {
        AppPrefs.logout(this, msg, 0);
    }

    @Override
    public void init() {
        // Arguments must be read before initViews, because initViews branches on expressCompany
        // and expressNumber.
        Bundle arguments = getIntent().getExtras();
        readArguments(arguments);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart for the session to pair up.
        MobclickAgent.onPageEnd("ZYInvoiceExpressActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYInvoiceExpressActivity");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_express;
    }

    @OnClick({R.id.back, R.id.tv_express_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();

                break;
            case R.id.tv_express_number://复制单号
                // Without a number there is nothing to copy, so no clip is set and no toast is
                // shown.
                if (TextUtils.isEmpty(expressNumber)) return;
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData clipData = ClipData.newPlainText("Label", expressNumber);
                cm.setPrimaryClip(clipData);
                ToastUtils.showTextRes(this, R.string.str_invoice_number_copy);

                break;
            default:
                break;
        }
    }

    @Override
    public void showExpressInfo(ZYInvoiceExpressBean expressBean) {
        // A null bean or empty resultData shows the empty state without attempting to parse.
        if (null == expressBean || TextUtils.isEmpty(expressBean.getResultData())) {
            statusLayout.showEmpty();

            return;
        }
        List<ZYInvoiceExpressBean.ZYInvoiceExpressItemBean> items;
        String resultData = expressBean.getResultData();
        try {
            // resultData holds a JSON array as a string; the TypeToken keeps the element type so
            // Gson builds item beans rather than maps.
            items = new Gson().fromJson(resultData, new TypeToken<List<ZYInvoiceExpressBean.ZYInvoiceExpressItemBean>>() {}.getType());
        } catch (JsonSyntaxException e) {
            // Malformed JSON becomes an empty list, so the empty state is shown instead of the
            // exception reaching the caller.
            items = new ArrayList<>();
        }

        // fromJson can return null, for example when resultData is the JSON literal null, so null
        // and an empty list both lead to the empty state.
        if (null == items || items.size() <= 0) {
            statusLayout.showEmpty();
        } else {
            adapter.setItems(items);
            statusLayout.showNormal();
        }
    }
}
