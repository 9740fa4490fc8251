/*
 * Sends new questions, with optional images, and loads the class list shown on the question page.
 * submitQuestion and searchQuestions build the same base of user and device fields and turn it
 * into JSON. They wrap that JSON with a method name and version in a multipart map, add one part
 * per image, and post it through submitAskQuestion. queryQuestion sends a plain JSON request
 * instead. Every call does its network work on a new thread and delivers the ZYAskQuestion result
 * or error to the callback on the main thread.
 */
package com.welvivio.kaoyan.api;

import android.os.Build;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAskQuestion;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.AskQuestionContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.MultipartBuilder;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * Function: 提问页面数据提供者
 *
 */
public class AskQuestionRemoteDataSource implements AskQuestionContract.AskQuestionModel {

    /**
     * Sends a question tied to a lesson. Several arguments go out under differently named keys:
     * luBoTypeId becomes ClassId, sbjId becomes ZhiBoOrLuBo, recordFilePath becomes LessonName and
     * total becomes LessonId. SbjId is always sent as 0, and classId is not sent at all.
     */
    @Override
    public void submitQuestion(List<String> fileFileName, List<Map<String, String>> fileBeanList, int examId, int subjectId, int fourColumnId, int tiWenTypeId, String Title, String Content, String audioCount, int classId, int luBoTypeId, int sbjId, String recordFilePath, int total, final ResultCallback<ZYAskQuestion> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("PinPai", Build.BRAND);//手机品牌
        params.putString("BanBen", Build.VERSION.RELEASE);//手机系统版本号
        params.putString("AppThisBanBen", "3.1.2");//app本版
        params.putString("PhoneXingHao", Build.MODEL);//手机型号

        params.putInt("ClassId", luBoTypeId);

        params.putInt("ZhiBoOrLuBo", sbjId);//1:直播，2：录播
        params.putString("LessonName", recordFilePath);
        params.putInt("LessonId", total);
        params.putInt("ExamId", examId);
        params.putInt("SubjectId", subjectId);
        params.putInt("FourColumnId", fourColumnId);
        params.putInt("TiWenTypeId", tiWenTypeId);
        params.putString("Title", Title);
        params.putString("Content", Content);
        params.putString("audioCount", audioCount);
        // ImgCount is taken from fileBeanList, the same list the loop below walks, so the count
        // always matches the number of image parts. An empty list gives ImgCount 0 and a body with
        // only the three text parts.
        params.putInt("ImgCount", fileBeanList.size());
        params.putInt("AppId", 34);
        params.putInt("SbjId", 0);//科目Id
        String json = params.toJson(params);
        MultipartBuilder multipartBuilder = MultipartBuilder.create()
                .add("method", "Common.DaYi.SaveUserQuestion")
                .add("v", "1")
                .add("req", json);
        // fileFileName must hold at least as many entries as fileBeanList, or get(i) throws
        // IndexOutOfBoundsException. Each image map adds its "ImageData" value under the name at
        // the same index. For example, two images add two parts, keyed by the first and second
        // file names.
        for (int i = 0; i < fileBeanList.size(); i++) {
            multipartBuilder.add(fileFileName.get(i), fileBeanList.get(i).get("ImageData"));
        }
        Map<String, RequestBody> maps = multipartBuilder.build();
        RetrofitClient.createRetrofit().create(ApiService.class).submitAskQuestion(maps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYAskQuestion>(callback));


    }

    @Override
    public void queryQuestion(final ResultCallback<ZYAskQuestion> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("TimeStamp", System.currentTimeMillis() + "");
        params.putInt("AppId", 34);
        String json = params.toJson(params);
        // This lookup sends no device fields and no multipart body, only method
        // Common.DaYi.GetClassListNew and the JSON string.
        RetrofitClient.createRetrofit().create(ApiService.class).getAskQuestion("Common.DaYi.GetClassListNew", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYAskQuestion>(callback));

    }

    /**
     * Builds the same multipart request as submitQuestion but without the lesson fields. It sends
     * sbjId under SbjId and posts with method Common.DaYi.SaveUserQuestion through
     * submitAskQuestion.
     */
    @Override
    public void searchQuestions(List<String> fileFileName, List<Map<String, String>> fileBeanList, int examId, int subjectId, int fourColumnId, int tiWenTypeId, String Title, String Content, String audioCount, int sbjId, final ResultCallback<ZYAskQuestion> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("PinPai", Build.BRAND);//手机品牌
        params.putString("BanBen", Build.VERSION.RELEASE);//手机系统版本号
        params.putString("AppThisBanBen", "3.1.2");//app本版
        params.putString("PhoneXingHao", Build.MODEL);//手机型号

        params.putInt("ExamId", examId);
        params.putInt("SubjectId", subjectId);
        params.putInt("FourColumnId", fourColumnId);
        params.putInt("TiWenTypeId", tiWenTypeId);
        params.putString("Title", Title);
        params.putString("Content", Content);
        params.putString("audioCount", audioCount);
        params.putInt("ImgCount", fileBeanList.size());
        params.putInt("AppId", 34);
        params.putInt("SbjId", sbjId);//科目Id
        String json = params.toJson(params);
        MultipartBuilder multipartBuilder = MultipartBuilder.create()
                .add("method", "Common.DaYi.SaveUserQuestion")
                .add("v", "1")
                .add("req", json);
        for (int i = 0; i < fileBeanList.size(); i++) {
            multipartBuilder.add(fileFileName.get(i), fileBeanList.get(i).get("ImageData"));
        }
        Map<String, RequestBody> maps = multipartBuilder.build();
        RetrofitClient.createRetrofit().create(ApiService.class).submitAskQuestion(maps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYAskQuestion>(callback));

    }
}
