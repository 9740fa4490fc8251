/*
 * Sends electronic invoice requests in two styles. The two order queries post a single encoded
 * order field as a multipart form through the logging Retrofit client. createElecInvoice and
 * submitElecInvoice instead pack the stored auth key and group id, the invoice fields, the current
 * time and the fixed AppId into one req string, which they send with a method name, a json data
 * type and an int version of 1. Every method runs on a new thread and passes its result to the
 * callback through ErrorSubscriber on the Android main thread, and the class keeps no state
 * between calls.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYInvoiceElecBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecResultBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecSuccessBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecSuccessResultBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ElecInvoiceContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.MultipartBuilder;
import com.welvivio.kaoyan.net.ParamEncoder;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import okhttp3.RequestBody;

public class InvoiceApiImpl implements ElecInvoiceContract.Model {



    @Override
    public void queryElecInvoiceSuccess(String order, ResultCallback<ZYInvoiceElecSuccessBean> callback) {

        // The order string is passed through ParamEncoder.encode before it becomes the only part
        // of the form; no null or empty check is made on it here.
        Map<String, RequestBody> request = MultipartBuilder.newBuilder()
                .add("order", ParamEncoder.encode(order))
                .build();

        // The two order queries use createLoggingRetrofit while create and submit use
        // createRetrofit, so only these form requests go through that client.
        RetrofitClient.createLoggingRetrofit().create(ApiService.class)
                .syncElecInvoiceOrder(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    /**
     * Builds the same single-field form as queryElecInvoiceSuccess but calls queryElectricInvoice,
     * so the two methods differ only in the endpoint and in the result type they hand to the
     * callback.
     */
    @Override
    public void queryElecInvoiceResult(String order, ResultCallback<ZYInvoiceElecResultBean> callback) {

        Map<String, RequestBody> request = MultipartBuilder.newBuilder()
                .add("order", ParamEncoder.encode(order))
                .build();

        RetrofitClient.createLoggingRetrofit().create(ApiService.class)
                .queryElectricInvoice(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    /**
     * Parameters map to server keys by the puts below, not by their order in the signature; for
     * example, upgradeTitle is sent as FaPiaoTaiTou, userCompanyAddress as CommentAddress and
     * corporateBox as Email.
     */
    @Override
    public void createElecInvoice(int invoiceObject, String orderId, String invoicePrice, String upgradeTitle, String taxpayerId, String corporateBox, String corporatePhone, String userCompanyAddress , String corporateBankAddress, String corporateAccount, ResultCallback<ZYInvoiceElecBean> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.putString("UserGroupId", AppPrefs.getGroupId());
        requestParams.putInt("InvoiceObject", invoiceObject);
        requestParams.putString("InvoicePrice", invoicePrice);
        requestParams.putString("OrderId", orderId);

        requestParams.putString("NaiShuiRenShiBieHao",taxpayerId);
        requestParams.putString("Email",corporateBox);
        requestParams.putString("Mobile",corporatePhone);
        requestParams.putString("KaiHuHangZhangHao",corporateAccount);
        requestParams.putString("FaPiaoTaiTou",upgradeTitle);
        requestParams.putString("CommentAddress",userCompanyAddress);
        requestParams.putString("KaiHuHang",corporateBankAddress);
        // BeiZhu is always sent as an empty string, so req carries that key even though no
        // argument feeds it.
        requestParams.putString("BeiZhu","");

        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);

        String req = requestParams.buildRequest(requestParams);
        String method = "Android.WangXiaoV2.GetInsertInvoice";
        String dataType = "json";
        // v is an int here, and a json dataType is passed as well, as the getElecInvoice call
        // takes both, whereas the course and paper calls pass v as a string and no data type.
        int v = 1;

        RetrofitClient.createRetrofit().create(ApiService.class)
                .getElecInvoice(method, dataType, v, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }


    /**
     * Updates an existing invoice record. invoiceId goes out as TableId while the separately named
     * invoiceID goes out as InvoiceID, so callers must not swap these two nearly identical
     * parameters.
     */
    @Override
    public void submitElecInvoice(String invoiceId, String invoiceStatus, String invoiceFpqqlsh, String invoiceID, String invoiceDate, String pingZhengUrl,
                                    String faPiaoImagesUrl, String mark,String fpdm,String fphm,
                                    ResultCallback<ZYInvoiceElecSuccessResultBean> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.putString("UserGroupId", AppPrefs.getGroupId());
        requestParams.putString("TableId", invoiceId);
        requestParams.putString("InvoiceStatus",invoiceStatus);
        requestParams.putString("BeiZhu", mark);

        requestParams.putString("InvoiceFpqqlsh",invoiceFpqqlsh);
        requestParams.putString("InvoiceID", invoiceID);
        requestParams.putString("InvoiceDate", invoiceDate);
        requestParams.putString("PingZhengUrl",pingZhengUrl);
        requestParams.putString("FaPiaoImagesUrl",faPiaoImagesUrl);

        // fpdm and fphm are sent under c_-prefixed keys, unlike every other field in this body.
        requestParams.putString("c_fpdm",fpdm);
        requestParams.putString("c_fphm",fphm);

        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);

        String req = requestParams.buildRequest(requestParams);
        String method = "Android.WangXiaoV2.GetUpdateInvoice";
        String dataType = "json";
        int v = 1;

        RetrofitClient.createRetrofit().create(ApiService.class)
                .getElecInvoiceResult(method, dataType, v, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
