/*
 * Calls the question-answer endpoints for five tasks: marking an answer useful or not, listing
 * records for a lesson and class, adding a question, reading one question, and a call that sends
 * nothing beyond the user. Every method puts the stored auth key, table id and group id from
 * AppPrefs, its own arguments, a timestamp and AppId into RequestParams, and signs them into one
 * token. It then calls getQuestionAnswer or getQuestionAnswers with a method name and version "1".
 * Each request is subscribed on a new thread, and the ErrorSubscriber passes the outcome to the
 * callback on the Android main thread.
 */
package com.welvivio.kaoyan.api;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYQuestionAnsterBeen;
import com.welvivio.kaoyan.been.ZYQuestionAnsterListBeen;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.QuestionContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * <p>描述：我的提问，在线答疑数据的获取</p>
 */
public class QuestionOnlineRepositoryImpl implements QuestionContract.Model {

    /**
     * 标记答案有用或无用
     *
     * @param tableId
     * @param type
     * @param resultCallback
     */
    @Override
    public void loadQuestion(String tableId, String type, ResultCallback<ZYQuestionAnsterBeen> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.put("UserTableId", AppPrefs.getTableId());
        requestParams.put("UserGroupId", AppPrefs.getGroupId());
        // These two keys are lower case, unlike the capitalised keys used elsewhere; the server
        // receives exactly these names, so changing their case changes the request.
        requestParams.put("tableId", tableId);
        requestParams.put("type", type);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);
        String token = requestParams.sign(requestParams);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getQuestionAnswer("AppQuestionOnline.QuestionOnlineAPI.UpdateYouYongWuYong", "1", token)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * The type argument is sent as ClassId, the same key that loadQuestionAnswer and
     * loadQuestionDetail fill from classId. The reply is read as the list bean
     * ZYQuestionAnsterListBeen through getQuestionAnswers.
     */
    @Override
    public void loadQuestionList(String lessensId, String type, ResultCallback<ZYQuestionAnsterListBeen> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.put("UserTableId", AppPrefs.getTableId());
        requestParams.put("UserGroupId", AppPrefs.getGroupId());
        requestParams.put("LessonId", lessensId);
        requestParams.put("ClassId", type);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);
        String token = requestParams.sign(requestParams);
        RetrofitClient.createRetrofit().create(ApiService.class).getQuestionAnswers("AppQuestionOnline.QuestionOnlineAPI.GetZhiNengQuestionOnlineRecordList", "1", token).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * 提交问题
     *
     * @param content
     * @param lessonId
     * @param classId
     * @param resultCallback
     */
    @Override
    public void loadQuestionAnswer(String content, String lessonId, String classId, ResultCallback<ZYQuestionAnsterBeen> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.put("UserTableId", AppPrefs.getTableId());
        requestParams.put("UserGroupId", AppPrefs.getGroupId());
        // Content, LessonId and ClassId go in as given, with no length or empty check in this
        // method.
        requestParams.put("Content", content);
        requestParams.put("LessonId", lessonId);
        requestParams.put("ClassId", classId);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);
        // Signing after the timestamp and AppId puts both into the token; a key put after this
        // line would not be sent, since the token is the only carrier of the parameters.
        String token = requestParams.sign(requestParams);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getQuestionAnswer("AppQuestionOnline.QuestionOnlineAPI.AddZhiNengQuestionOnline", "1", token)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * 根据id  获取问题
     *
     * @param id
     * @param lessensId
     * @param classId
     * @param resultCallback
     */
    @Override
    public void loadQuestionDetail(String id, String lessensId, String classId, ResultCallback<ZYQuestionAnsterBeen> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.put("UserTableId", AppPrefs.getTableId());
        requestParams.put("UserGroupId", AppPrefs.getGroupId());
        // Looks up one question by QuestionID, with lessensId and classId sent alongside it as
        // LessonId and ClassId.
        requestParams.put("QuestionID", id);
        requestParams.put("LessonId", lessensId);
        requestParams.put("ClassId", classId);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);
        String token = requestParams.sign(requestParams);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getQuestionAnswer("AppQuestionOnline.QuestionOnlineAPI.ZhiNengQuestionOnlineDetails", "1", token)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * Sends only the user identity, timestamp and AppId to the GetuUserSex method name and reads
     * the reply as ZYQuestionAnsterBeen; nothing in this method picks a question at random.
     */
    @Override
    public void loadRandomQuestion(ResultCallback<ZYQuestionAnsterBeen> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.put("UserTableId", AppPrefs.getTableId());
        requestParams.put("UserGroupId", AppPrefs.getGroupId());
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);
        String token = requestParams.sign(requestParams);
        RetrofitClient.createRetrofit().create(ApiService.class).getQuestionAnswer("AppQuestionOnline.QuestionOnlineAPI.GetuUserSex",
                "1", token).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new ErrorSubscriber<>(resultCallback));


    }

}
