/*
 * Posts a follow-up question with its images. The stored credentials and question fields go into
 * RequestParams and are signed into one string. That string and each image's data are packed into
 * a multipart form and submitted through ApiService. The outcome reaches the ResultCallback on the
 * Android main thread.
 */
package com.welvivio.kaoyan.api;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAskQuestion;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.QuestionDetailContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.MultipartBuilder;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 名称：AskQuestionRequest
 * 描述：答疑详情数据请求
 */
public class AskQuestionRequest implements QuestionDetailContract.QuestionDetailModel {

    @Override
    public void queryQuestion(List<String> key, List<Map<String, String>> imageContent, int qId, String qTitle, String content, String imgCount, ResultCallback<ZYAskQuestion> subscriber) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("QId", qId);
        params.putString("QTitle", qTitle);
        params.putString("Content", content);
        // The count comes from the list size, so an empty list sends 0 and the loop below adds no
        // image parts.
        params.putInt("ImgCount", imageContent.size());
        params.putString("audioCount", imgCount);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        // The signature holds only the entries put so far, so any new field must be added above
        // this call.
        String sign = params.sign(params);
        MultipartBuilder builder = MultipartBuilder.create()
                .add("method", "Common.DaYi.UserAppendQuestion")
                .add("v", "1")
                .add("req", sign);
        // 每张图片的数据以对应的键加入表单
        for (int j = 0; j < imageContent.size(); j++) {
            // key and imageContent are read by the same index, so key needs at least as many
            // entries as imageContent, or get throws IndexOutOfBoundsException.
            builder.add(key.get(j), imageContent.get(j).get("ImageData"));
        }
        Map<String, RequestBody> mimg = builder.build();
        // Runs on a freshly created thread and hands the result or error back on the main thread
        // through ErrorSubscriber.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .submitAskQuestion(mimg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(subscriber));
    }
}
