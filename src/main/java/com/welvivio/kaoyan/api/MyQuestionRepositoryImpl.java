/*
 * Loads the user's own question list, sets a star rating on a question, and submits a follow-up
 * question with images. The first two methods sign a RequestParams of user identity, arguments,
 * timestamp and AppId into a token, which is sent with a method name and version "1". The third
 * puts the same kind of token into a multipart form, beside the method name, the version and
 * numbered image parts. All three subscribe on a new thread and deliver results on the Android
 * main thread through an ErrorSubscriber.
 */
package com.welvivio.kaoyan.api;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import android.os.Build;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYQuestionAnsterBeen;
import com.welvivio.kaoyan.been.ZYQuestionAnsterListBeen;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.QuestionListContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.MultipartBuilder;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * <p>描述：我的提问，在线答疑数据的获取</p>
 */
public class MyQuestionRepositoryImpl implements QuestionListContract.Model {
    
    

    
    /**
     * The lessensId argument is sent under the "LessonId" key.
     */
    @Override
    public void loadQuestionList(String lessensId, ResultCallback<ZYQuestionAnsterListBeen> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.put("UserTableId", AppPrefs.getTableId());
        requestParams.put("UserGroupId", AppPrefs.getGroupId());
        requestParams.put("LessonId", lessensId);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);
        String token = requestParams.sign(requestParams);
        RetrofitClient.createRetrofit().create(ApiService.class).getQuestionAnswers("AppQuestionOnline.QuestionOnlineAPI.GetMyQuestionOnlineList", "1", token).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * Calls the EditPingJiaStar method, sending grade as StarCount for the question whose id is
     * ansterId; the reply is read as ZYQuestionAnsterBeen.
     */
    @Override
    public void loadQuestionDetail(String ansterId, String grade, ResultCallback<ZYQuestionAnsterBeen> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.put("UserTableId", AppPrefs.getTableId());
        requestParams.put("UserGroupId", AppPrefs.getGroupId());
        requestParams.put("QuestionID", ansterId);
        requestParams.put("StarCount", grade);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);
        String token = requestParams.sign(requestParams);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getQuestionAnswer("AppQuestionOnline.QuestionOnlineAPI.EditPingJiaStar",
                        "1", token)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    
    }
    @Override
    public void searchQuestion(List<Map<String, String>> images, String content, String questionId,
                               String appVersion, ResultCallback<ZYQuestionAnsterBeen> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.put("UserTableId", AppPrefs.getTableId());
        requestParams.put("UserGroupId", AppPrefs.getGroupId());
        requestParams.put("Content", content);
        requestParams.put("QuestionID", questionId);
        // ImgCount is taken from the list size, so images must not be null. An empty list sends 0
        // and adds no image parts; with three maps the count is 3, and the loop below adds
        // ImageList_1 to ImageList_3.
        requestParams.putInt("ImgCount", images.size());
        requestParams.put("PinPai", Build.BRAND);/**手机品牌*/
        requestParams.put("BanBen", Build.VERSION.RELEASE);/**android版本*/
        requestParams.put("AppThisBanBen", appVersion);/**app版本*/
        requestParams.put("PhoneXingHao", Build.MODEL);/**手机型号*/
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);
        // The token is computed before any image part is added, so the image data travel as
        // separate form parts and are not inside the signed string.
        String token = requestParams.sign(requestParams);
        // The signed string goes in the "req" part, next to the method name and version, because
        // submitQuestionAnswer takes one map of request bodies instead of separate arguments.
        MultipartBuilder builder = MultipartBuilder.newBuilder()
                .addPart("method", "AppQuestionOnline.QuestionOnlineAPI.MyQuestionOnlineZhuiWen")
                .addPart("v", "1")
                .addPart("req", token);
        // Part names count from 1 while index starts at 0, so the first image becomes ImageList_1;
        // each part's value is that map's "ImageData" entry.
        int index = 0;
        for (Map<String, String> map : images) {
            builder.addPart("ImageList_" + (index + 1), map.get("ImageData"));
            index ++;
        }
        Map<String, RequestBody> requestBodyMap = builder.build();

        RetrofitClient.createRetrofit().create(ApiService.class)
                .submitQuestionAnswer(requestBodyMap)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
