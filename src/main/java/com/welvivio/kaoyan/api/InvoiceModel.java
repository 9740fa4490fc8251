/*
 * Sends invoice requests: one looks up tax details for an invoice header and tax number, the other
 * submits an electronic invoice. Both fill a RequestParams with the AppPrefs session, the caller's
 * values, a TimeStamp and the fixed AppId. They sign it and pass the signed string to ApiService
 * with "json" and an int version of 1. The request runs on an IO thread, and the result returns to
 * the callback on the main thread.
 */
package com.welvivio.kaoyan.api;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.InvoiceShuiHaoInfoBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.contract.TaxInvoiceContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：发票
 */
public class InvoiceModel implements TaxInvoiceContract.Model {
    /**
     * txt_Type picks the key the header text goes under. For "2" it is sent as txt_TaiTouAll, and
     * for any other value as txt_TaiTou; for example, txt_Type "1" with header "ABC" puts
     * txt_TaiTou=ABC. TextUtils.equals treats null as equal only to null, so a null txt_Type takes
     * the else branch.
     */
    @Override
    public void loadTaxInfo(String txt_Type, String txt_TaiTouAll, String txt_ShuiHao, ResultCallback<InvoiceShuiHaoInfoBean> resultCallback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("txt_Type", txt_Type);
        if (TextUtils.equals(txt_Type, "2")){
            params.put("txt_TaiTouAll", txt_TaiTouAll);
        }else {
            params.put("txt_TaiTou", txt_TaiTouAll);
        }
        params.put("txt_ShuiHao", txt_ShuiHao);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 34);
        //生成签名信息
        String sign = params.sign(params);

        RetrofitClient.createRetrofit().create(ApiService.class).getInvoiceTaxInfo("Android.WangXiaoV2.InvoiceShuiHaoXinXi", "json", 1, sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * Puts each caller value under its own key and adds Mobile from AppPrefs. PackageSite, ExamID,
     * PackageIndex and BeiZhu are fixed to empty strings. faPiaoLeiXing goes in as an int, while
     * the other inputs go in as strings.
     */
    @Override
    public void createElecInvoice(int faPiaoLeiXing, String OldOrderList, String NewOrderList, String faPiaoCash, String faPiaoTaiTou, String faPiaoShuiHao, String faPiaoEmail, String commPhone, String commAddress, String kaiHuHangName, String kaiHuHangNumber, ResultCallback<ZYInvoiceElecBean> resultCallback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("PackageSite", "");
        params.put("ExamID", "");
        params.put("PackageIndex", "");
        params.put("faPiaoLeiXing", faPiaoLeiXing);
        params.put("faPiaoCash", faPiaoCash);
        params.put("OldOrderList", OldOrderList);
        params.put("NewOrderList", NewOrderList);
        params.put("faPiaoShuiHao", faPiaoShuiHao);
        params.put("faPiaoEmail", faPiaoEmail);
        params.put("commPhone", commPhone);
        params.put("Mobile", AppPrefs.getMobile());
        params.put("commAddress", commAddress);
        params.put("BeiZhu", "");
        params.put("kaiHuHangName", kaiHuHangName);
        params.put("kaiHuHangNumber", kaiHuHangNumber);
        params.put("faPiaoTaiTou", faPiaoTaiTou);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 34);
        //生成签名信息
        String sign = params.sign(params);

        // The response to "Common.InvoiceSingle.FaPiaoInsertNew3" is parsed as ZYInvoiceElecBean
        // and handed to the callback through ErrorSubscriber.
        RetrofitClient.createRetrofit().create(ApiService.class).getElecInvoice("Common.InvoiceSingle.FaPiaoInsertNew3", "json", 1, sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));

    }

}
