/*
 * Uploads answer images in one multipart request. User ids from AppPrefs, the image count, a
 * millisecond timestamp and AppId 34 are serialised into one req string. That string goes in as a
 * form part beside the method name and version, followed by one part per list entry. The call runs
 * on a new thread, and the result reaches the callback through an ErrorSubscriber on the Android
 * main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTiKuKaoShiImgBeen;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.QuestionBankExamImageContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.MultipartBuilder;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnswerImageApi implements QuestionBankExamImageContract.Model {
    @Override
    public void requestExamImages(List<String> list, ResultCallback<ZYTiKuKaoShiImgBeen> callback) {

        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // ImgCount comes from the same list that supplies the parts, so it matches their count:
        // three entries give ImgCount 3 and parts ImageList_1 to ImageList_3, while an empty list
        // gives 0 and no image parts.
        params.putInt("ImgCount", list.size());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String req = params.toReqString(params);

        MultipartBuilder multipartBuilder = MultipartBuilder.newBuilder()
                .add("method", "Android.WangXiao.UpLoadAnswerImages")
                .add("v", "1")
                .add("req", req);
        // image parts are numbered from 1
        for (int i = 0; i < list.size(); i++) {
            multipartBuilder.add("ImageList_" + (i + 1), list.get(i));
        }

        Map<String, RequestBody> imagesMap = multipartBuilder.build();

        RetrofitClient.getRetrofit().create(ApiService.class)
            .uploadQuestionImage(imagesMap)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(new ErrorSubscriber<ZYTiKuKaoShiImgBeen>(callback));
    }
}
