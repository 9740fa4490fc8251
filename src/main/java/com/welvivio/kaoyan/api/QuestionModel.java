/*
 * Posts a question with optional images as a multipart request. The text fields, the session keys
 * and the device brand, OS release and model are signed into one string. That string goes in the
 * multipart body as "req" beside the method name and "v", followed by one part per image. The call
 * runs on an IO thread, and the ZYQuestionAnsterBeen result reaches the callback on the main
 * thread.
 */
package com.welvivio.kaoyan.api;

import android.os.Build;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYQuestionAnsterBeen;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.contract.AnswerContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.MultipartBuilder;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionModel implements AnswerContract.Model {
    @Override
    public void loadAnswer(List<Map<String, String>> ImgDataParms,
                           String Content, String LessonId, String ClassId,
                           String ZhiBoOrLuBo, String LessonName,
                           String AppThisBanBen, ResultCallback<ZYQuestionAnsterBeen> resultCallback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserTableId", AppPrefs.getTableId());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("Content", Content);
        params.put("LessonId", LessonId);
        params.put("ClassId", ClassId);
        params.put("ZhiBoOrLuBo", ZhiBoOrLuBo);
        params.put("LessonName", LessonName);
        // ImgCount is taken from the list size, so it matches the number of ImageList parts added
        // below; a null list throws here, before any request is built.
        params.put("ImgCount", ImgDataParms.size());
        params.put("PinPai", Build.BRAND);
        params.put("BanBen", android.os.Build.VERSION.RELEASE);
        params.put("AppThisBanBen", AppThisBanBen);
        params.put("PhoneXingHao", Build.MODEL);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 34);
        //生成签名信息
        String sign = params.sign(params);

        MultipartBuilder builder = MultipartBuilder.
                create()
                .add("method", "AppQuestionOnline.QuestionOnlineAPI.AddZhiJieTiWen")
                .add("v", "1")
                .add("req", sign);
        // Parts are numbered from 1, so three images give ImageList_1, ImageList_2 and
        // ImageList_3. Each part takes the value of its map's "ImageData" entry, which stays
        // outside the signed params.
        for (int i = 0; i < ImgDataParms.size(); i++) {
            builder.add("ImageList_" + (i+1), ImgDataParms.get(i).get("ImageData"));
        }
        Map<String, RequestBody> map =
                builder.build();

        RetrofitClient.createRetrofit().create(ApiService.class).submitQuestionAnswer(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
