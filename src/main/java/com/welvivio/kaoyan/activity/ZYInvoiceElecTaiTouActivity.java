/*
 * Lets the user pick or type a value in fapiaoTaitouEdittext and hands it back to the calling
 * screen as a result bundle. Each non-empty edit sends a type "1" request through
 * InvoicePresenterImpl and fills the drop-down list from the returned list. Choosing an entry
 * sends a type "2" request, and its single-object answer fills the bundle and finishes the
 * activity. queryType is the shared state that tells showTaxInfo which of the two shapes to
 * expect, so it is set just before each request. The cancel button instead returns only the typed
 * text, with every other key empty.
 */
package com.welvivio.kaoyan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYInvoiceElecTaitouRecyAdapter;
import com.welvivio.kaoyan.been.InvoiceShuiHaoInfoBean;
import com.welvivio.kaoyan.been.InvoiceShuiHaoItemBeen;
import com.welvivio.kaoyan.been.ZYInvoiceElecBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecSuccessResultBean;
import com.welvivio.kaoyan.contract.TaxInvoiceContract;
import com.welvivio.kaoyan.presenter.InvoicePresenterImpl;
import com.welvivio.kaoyan.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 发票电子类
 ***/
public class ZYInvoiceElecTaiTouActivity extends AppCompatActivity implements TaxInvoiceContract.View, ZYInvoiceElecTaitouRecyAdapter.TaitouSelectListener {
    /**
     * Created lazily on the first non-empty edit, so it stays null until the user types.
     */
    private InvoicePresenterImpl presenter;

    @BindView(R.id.fapiao_taitou_edittext)
    EditText fapiaoTaitouEdittext;
    @BindView(R.id.recy_drop_down)
    RecyclerView recyDropDown;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    private ZYInvoiceElecTaitouRecyAdapter dropDownAdapter;
    private String queryType;
    private String selectedTaitou;


    /**
     * Must run after ButterKnife.bind in onCreate, because it uses the bound fields.
     */
    private void initViews() {
        fapiaoTaitouEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Empty text resets the button label, empties the list and returns before any
                // request, so deleting all the text never queries the presenter.
                if (editable.length() <= 0) {
                    btnCancel.setText(getResources().getString(R.string.cancel));
                    dropDownAdapter.setItems(null);
                    return;
                } else {
                    // Any non-empty text switches the label, even spaces only. onViewClicked
                    // trims, so "  " shows this label yet returns no result.
                    btnCancel.setText(getResources().getString(R.string.str_save_back));
                }

                if (presenter == null) {
                    presenter = new InvoicePresenterImpl(ZYInvoiceElecTaiTouActivity.this);
                }
                // Set before the request so the reply is read as a list. afterTextChanged fires on
                // each edit, so typing "a" then "b" sends queries for "a" and then "ab".
                queryType = "1";
                presenter.requestTaxInfo(queryType, editable.toString(), "");

            }
        });
        fapiaoTaitouEdittext.requestFocus();

        // Created after the watcher is attached but before any user edit can fire it, so the
        // watcher does not run before dropDownAdapter is set.
        dropDownAdapter = new ZYInvoiceElecTaitouRecyAdapter(new ArrayList<>(), this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyDropDown.setLayoutManager(layoutManager);
        recyDropDown.setAdapter(dropDownAdapter);
    }

    @Override
    public void showTaxInfo(InvoiceShuiHaoInfoBean invoiceShuiHaoInfoBean) {
        // A null reply, or one with no result data, is ignored and leaves the list and screen as
        // they are.
        if (invoiceShuiHaoInfoBean == null || invoiceShuiHaoInfoBean.getResultData() == null) {
            return;
        }

        // Only a type "2" reply whose data Gson parsed into a LinkedTreeMap is read as one record.
        // Any other reply, including a type "2" reply holding a list, goes to the list branch
        // below.
        if (TextUtils.equals(queryType, "2") && invoiceShuiHaoInfoBean.getResultData() instanceof LinkedTreeMap) {
            InvoiceShuiHaoItemBeen mInvoiceShuiHaoItemBeen = CommonUtils.mapToBean((LinkedTreeMap) invoiceShuiHaoInfoBean.getResultData(), InvoiceShuiHaoItemBeen.class);
            //返回
            if (mInvoiceShuiHaoItemBeen != null) {
                // Reached only when the map converted to a non-null bean; otherwise nothing
                // happens and the activity stays open.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                //税号

                bundle.putString("invoice_detail_shuihao", mInvoiceShuiHaoItemBeen.getFaPiaoShuiHao());
                //抬头
                bundle.putString("invoice_detail_taitou", mInvoiceShuiHaoItemBeen.getFaPiaoTaiTou());
                //开户行账号
                bundle.putString("invoice_detail_band_account", mInvoiceShuiHaoItemBeen.getKaiHuHangNummber());
                //开户行
                bundle.putString("invoice_detail_band", mInvoiceShuiHaoItemBeen.getKaiHuHangName());
                //地址
                bundle.putString("invoice_detail_company_address", mInvoiceShuiHaoItemBeen.getDiZhi());
                //电话
                bundle.putString("invoice_detail_mobile", mInvoiceShuiHaoItemBeen.getDianHua());


                intent.putExtras(bundle);
                // These are the same six keys that onViewClicked writes, so the caller reads both
                // kinds of result the same way.
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {


            // The result data is turned back into text with toString and parsed as a list of
            // InvoiceShuiHaoItemBeen, which replaces the drop-down contents.
            List<InvoiceShuiHaoItemBeen> invoiceShuiHaoItemBeen = CommonUtils.parseJsonList(invoiceShuiHaoInfoBean.getResultData().toString(), InvoiceShuiHaoItemBeen.class);
            dropDownAdapter.setItems(invoiceShuiHaoItemBeen);
        }

    }

    /**
     * This callback and the other presenter callbacks below do nothing, so a failed query leaves
     * the previous list on screen.
     */
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSubmitResult(ZYInvoiceElecSuccessResultBean zyInvoiceElecBean) {

    }

    @Override
    public void showCreateResult(ZYInvoiceElecBean invoiceElecBean) {

    }

    @Override
    public void onItemSelected(String phone, int position) {
        // The chosen entry becomes the type "2" query. presenter was created by the text watcher,
        // which had to run for the list to hold any entries.
        selectedTaitou = phone;
        queryType = "2";
        presenter.requestTaxInfo(queryType, phone, "");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_taitou);
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    public void showToast(String message) {

    }

    @OnClick(R.id.btn_cancel)
    public void onViewClicked() {
        // Trimmed text decides the outcome. "  Foo " returns "Foo" with the other five keys empty.
        // Empty or blank text finishes without setResult, so the caller gets the default canceled
        // result.
        if (!TextUtils.isEmpty(fapiaoTaitouEdittext.getText().toString().trim())) {
            //返回
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            //税号

            bundle.putString("invoice_detail_shuihao", "");
            //抬头
            bundle.putString("invoice_detail_taitou", fapiaoTaitouEdittext.getText().toString().trim());
            //开户行账号
            bundle.putString("invoice_detail_band_account", "");
            //开户行
            bundle.putString("invoice_detail_band", "");
            //地址
            bundle.putString("invoice_detail_company_address", "");
            //电话
            bundle.putString("invoice_detail_mobile", "");


            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

}
