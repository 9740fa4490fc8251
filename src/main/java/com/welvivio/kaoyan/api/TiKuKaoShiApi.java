/*
 * Loads, reloads and submits exam papers, with every reply arriving as a ZYTiKuKaoShi through a
 * ResultCallback. Each method builds and signs a RequestParams. Reads go through
 * getQuestionBankExamInfo with an endpoint name, and the submission goes as a multipart map to
 * submitQuestionBankExam. Requests run on the io scheduler and results are observed on the Android
 * main thread. Which fields are sent varies by method: some are optional, and submission picks one
 * of two endpoints.
 */
package com.welvivio.kaoyan.api;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.TiKuKaoShiContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.MultipartBuilder;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import okhttp3.RequestBody;

import org.json.JSONArray;

public class TiKuKaoShiApi implements TiKuKaoShiContract.TiKuKaoShiModel {


    @Override
    public void requestKaoShi(int typeId, ResultCallback<ZYTiKuKaoShi> callback) {
        // Sends typeId as PaperId and, unlike the other methods here, no TimeStamp or AppId.
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserTableId", AppPrefs.getTableId());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("PaperId", typeId);
        String req = params.sign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getQuestionBankExamInfo("Android.WangXiao.GetShouCangPaperQuestionList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(callback));

    }

    @Override
    public void requestKaoShiList(int usTId, int isEr, String isSaves, String examRecordId, ResultCallback<ZYTiKuKaoShi> callback) {
        RequestParams params = new RequestParams();
        // The three user keys are added only when a stored auth key is present; a null or empty
        // key leaves all three out of the signed req.
        if (!TextUtils.isEmpty(AppPrefs.getAuthKey())) {
            params.put("UserAuthKey", AppPrefs.getAuthKey());
            params.put("UserTableId", AppPrefs.getTableId());
            params.put("UserGroupId", AppPrefs.getGroupId());
        }
        // IsSave and ExamRecordId are optional: a null or empty string leaves the key out of req
        // entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(isSaves)) {
            params.put("IsSave", isSaves);
        }
        if (!TextUtils.isEmpty(examRecordId)) {
            params.put("ExamRecordId", examRecordId);
        }
        params.put("PaperId", usTId);

        // isEr is always sent as RId here, even when zero, whereas submitKaoShiAnswers sends RId
        // only for a non-empty value other than "0".
        params.put("RId", isEr);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 34);
        String req = params.sign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getQuestionBankExamInfo("Android.WangXiao.GetTExamPaperSubjectData", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(callback));

    }

    @Override
    public void submitKaoShiAnswers(String Adress, String startTime, String endTime, int usTId, JSONArray tKData, String isSaves, String lasts, String isEr, int ErJiIds, int SanJiId, int SiJiId, ResultCallback<ZYTiKuKaoShi> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserTableId", AppPrefs.getTableId());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("PaperId", usTId);
        params.put("StartTime", startTime);
        params.put("StopTime", endTime);
        // The answers go in through putArray before sign, so the JSONArray is signed together with
        // the other fields.
        params.putArray("AnswerList", tKData);
        params.put("IsSave", isSaves);
        params.put("LastQuestionIndex", lasts);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 34);
        params.put("ErJiId", ErJiIds);
        params.put("SanJiId", SanJiId);
        params.put("SiJiId", SiJiId);
        params.put("Address", Adress);
        String method;
        // Chooses the endpoint: an isEr of "7" adds RId and uploads to
        // Android.Product.UpLoadErrorSubjectAnswer, while null, "" or "0" sends no RId and uses
        // Android.WangXiao.NewUpLoadExamAnswer. RId is put before sign so it is covered by req.
        if (!TextUtils.isEmpty(isEr) && !TextUtils.equals(isEr, "0")) {
            params.put("RId", isEr);//错题纠
            method = "Android.Product.UpLoadErrorSubjectAnswer";
        } else {
            method = "Android.WangXiao.NewUpLoadExamAnswer";
        }
        String req = params.sign(params);
        // The whole submission, answers included, travels inside the signed req part; method and v
        // are the only other parts.
        Map<String, RequestBody> map = MultipartBuilder.builder().addPart("method",  method)
                .addPart("v", "1")
                .addPart("req", req).build();

        RetrofitClient.createRetrofit().create(ApiService.class)
                .submitQuestionBankExam(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(callback));

    }

    @Override
    public void requestKaoShiRecord(int usTId, int examRecordId, ResultCallback<ZYTiKuKaoShi> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserTableId", AppPrefs.getTableId());
        params.put("UserGroupId", AppPrefs.getGroupId());
        // The first int argument is sent as ExamRecordId and the second as PaperId.
        params.put("ExamRecordId", usTId);
        params.put("PaperId", examRecordId);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 34);
        String req = params.sign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getQuestionBankExamInfo("Android.WangXiao.GetUserExamRecordData", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(callback));

    }

}
