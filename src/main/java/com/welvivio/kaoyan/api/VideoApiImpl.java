/*
 * Handles the video player's server calls: fetching play lines, sending playback progress, logging
 * a play by lesson and URL, and sending two kinds of courseware ratings with attached images. The
 * three plain calls build a RequestParams req string with the stored identity, the current time
 * and the fixed AppId, then send it with a method name and version 1. The two rating calls instead
 * wrap method, v and req, plus one part per image, into a multipart form. All five run on the io
 * scheduler, and each result reaches its callback through ErrorSubscriber on the Android main
 * thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYShiZiEvaluateBean;
import com.welvivio.kaoyan.been.ZYUploadCurrDuration;
import com.welvivio.kaoyan.been.ZYVideoEvaluateBean;
import com.welvivio.kaoyan.been.ZYVideoPlayLineBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.VideoPlayContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.MultipartBuilder;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import okhttp3.RequestBody;

public class VideoApiImpl implements VideoPlayContract.Model {
    /**
     * Takes no arguments besides the callback, so req holds only identity, time and AppId.
     */
    @Override
    public void loadVideoPlayLine(ResultCallback<ZYVideoPlayLineBean> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.putString("UserTableId", AppPrefs.getTableId());
        requestParams.putString("UserGroupId", AppPrefs.getGroupId());
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);
        String req = requestParams.buildRequest(requestParams);
        String method = "Common.APP.XianLuQieHuan";
        String v = "1";

        RetrofitClient.createRetrofit().create(ApiService.class)
                .getVideoPlayLines(method, v, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    /**
     * The downUrl argument is what fills the IsOnline key; this request has no separate URL field.
     */
    @Override
    public void uploadCurrDuration(String downUrl, int currDuration, int currPosition, int lessonId, String address, ResultCallback<ZYUploadCurrDuration> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.putString("UserTableId", AppPrefs.getTableId());
        requestParams.putString("UserGroupId", AppPrefs.getGroupId());
        requestParams.putInt("CurrDuration", currDuration);
        requestParams.putInt("CurrPosition", currPosition);
        requestParams.putInt("LessonId", lessonId);
        requestParams.putString("IsOnline", downUrl);
        requestParams.putString("Address", address);
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);
        String req = requestParams.buildRequest(requestParams);
        String method = "Common.Users.PlayOnline";
        String v = "1";

        RetrofitClient.createRetrofit().create(ApiService.class)
                .uploadStudyDuration(method, v, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    /**
     * ImgCount is paramList.size(), and the loop reads keyList at the same indexes, so keyList
     * needs at least as many entries as paramList or keyList.get throws IndexOutOfBoundsException;
     * extra keys are ignored. For example, two images with keys img1 and img2 give ImgCount 2 and
     * two extra form parts named img1 and img2. A null paramList fails at the size call before any
     * request is made.
     */
    @Override
    public void loadVideoEvaluate(List<String> keyList, List<Map<String, String>> paramList, int coursewareId, int classId, int smooth, int handout, int volume, String content, ResultCallback<ZYVideoEvaluateBean> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putInt("CoursewareId", coursewareId);
        requestParams.putInt("ClassId", classId);
        requestParams.putInt("AppId", 34);
        requestParams.putInt("Smooth", smooth);
        requestParams.putInt("Handout", handout);
        requestParams.putInt("Volume", volume);
        requestParams.putString("Content", content);
        requestParams.putInt("ImgCount", paramList.size());
        requestParams.putString("UserGroupId", AppPrefs.getGroupId());
        requestParams.putString("UserAuthKey", AppPrefs.getAuthKey());

        // No TimeStamp is put into this req, unlike in the play-line and progress calls.
        String req = requestParams.buildRequest(requestParams);
        String method = "Android.WangXiao.KeJianPingJia";
        String v = "1";

        // submitVideoEvaluate takes only the form map, so method, v and req must be added as parts
        // of it instead of being passed as separate call arguments.
        MultipartBuilder multipartBuilder = MultipartBuilder.newBuilder()
                .add("method", method)
                .add("v", v)
                .add("req", req);
        // one part per attached image, keyed by the matching entry of keyList
        for (int i = 0; i < paramList.size(); i++) {
            // Only the ImageData entry of each map is read and any other entries are ignored; a
            // map without that key passes null to add.
            multipartBuilder.add(keyList.get(i), paramList.get(i).get("ImageData"));
        }
        Map<String, RequestBody> request = multipartBuilder.build();

        RetrofitClient.createRetrofit().create(ApiService.class)
                .submitVideoEvaluate(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(callback));
    }


    /**
     * Reuses the getVideoPlayLines endpoint and result type of loadVideoPlayLine; only the method
     * name and the extra string fields in req differ, so the callback receives a
     * ZYVideoPlayLineBean here too.
     */
    @Override
    public void loadVideoPlayLineByCode(String lessonId, String brand, String userIp, String playUrl, String messLog, ResultCallback<ZYVideoPlayLineBean> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.putString("UserTableId", AppPrefs.getTableId());
        requestParams.putString("UserGroupId", AppPrefs.getGroupId());
        requestParams.putString("LessonId", lessonId);
        requestParams.putString("Brand", brand);
        requestParams.putString("UserIP", userIp);
        requestParams.putString("PlayUrl", playUrl);
        requestParams.putString("MessLog", messLog);
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);

        String req = requestParams.buildRequest(requestParams);
        String method = "Common.APP.ServerlogPlay";
        String v = "1";

        RetrofitClient.createRetrofit().create(ApiService.class)
                .getVideoPlayLines(method, v, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    /**
     * Same multipart layout and keyList/paramList rules as loadVideoEvaluate, but sends Learning,
     * Difficulty, Easy and Detailed scores instead of Smooth, Handout and Volume, under method
     * Android.WangXiao.JiaoShiKeJianPingJia to submitShiZiEvaluate.
     */
    @Override
    public void loadShiZiEvaluate(List<String> keyList, List<Map<String, String>> paramList, int coursewareId, int classId, int learning, int difficulty, int easy, int detailed, String content, ResultCallback<ZYShiZiEvaluateBean> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putInt("CoursewareId", coursewareId);
        requestParams.putInt("ClassId", classId);
        requestParams.putInt("AppId", 34);
        requestParams.putInt("Learning", learning);
        requestParams.putInt("Difficulty",difficulty);
        requestParams.putInt("Easy", easy);
        requestParams.putInt("Detailed", detailed);
        requestParams.putString("Content", content);
        requestParams.putInt("ImgCount", paramList.size());
        requestParams.putString("UserGroupId", AppPrefs.getGroupId());
        requestParams.putString("UserAuthKey", AppPrefs.getAuthKey());

        String req = requestParams.buildRequest(requestParams);
        String method = "Android.WangXiao.JiaoShiKeJianPingJia";
        String v = "1";

        MultipartBuilder multipartBuilder = MultipartBuilder.newBuilder()
                .add("method", method)
                .add("v", v)
                .add("req", req);
        // one part per attached image, keyed by the matching entry of keyList
        for (int i = 0; i < paramList.size(); i++) {
            // As in loadVideoEvaluate, keyList.get(i) throws if keyList is shorter than paramList.
            multipartBuilder.add(keyList.get(i), paramList.get(i).get("ImageData"));
        }
        Map<String, RequestBody> request = multipartBuilder.build();

        RetrofitClient.createRetrofit().create(ApiService.class)
                .submitShiZiEvaluate(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
