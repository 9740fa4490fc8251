/*
 * Talks to the server about head teachers: one method fetches the list tied to the stored user,
 * the other uploads a rated evaluation with images. Both sign their parameters with RequestParams
 * and deliver the reply through ErrorSubscriber on the main thread. The list request passes
 * method, version and req as separate arguments, while the evaluation packs them, plus one part
 * per image, into a multipart map from MultipartBuilder.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYMyBanZhuRenIfo;
import com.welvivio.kaoyan.been.ZYTeacherEvaluateBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.HeadTeacherContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.MultipartBuilder;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @FileName: com.welvivio.kaoyan.api.TeacherApiImpl.java
 */

public class TeacherApiImpl implements HeadTeacherContract.Model {

    @Override
    public void requestClassMembers(ResultCallback<ZYBaseHttpObjectBean<List<ZYMyBanZhuRenIfo>>> callback) {
        RequestParams params=new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserTableId", AppPrefs.getTableId());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 34);
        String req = params.sign(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getMyClassTeachers("Common.Users.GetBanZhuRenList",// method
                        "1", // v
                        req
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    /**
     * 班主任教师评价
     * @param formNames 表单的key
     * @param imgs 选中图片
     * @param headTeacherId 班主任id
     * @param userName 用户名字
     * @param service 服务评分
     * @param notice 通知评分
     * @param process 过程评分
     * @param content 评价内容
     * @param callback 接口回调
     */
    @Override
    public void requestTeacherEvaluate(List<String> formNames, List<Map<String, String>> imgs, String headTeacherId, String userName, int service, int notice, int process, String content, ResultCallback<ZYTeacherEvaluateBean> callback) {
        // This request carries no TimeStamp or UserTableId, unlike requestClassMembers; imgs must
        // not be null, since its size is read here and in the loop.
        RequestParams params=new RequestParams();
			params.put("HeadTeacherId",headTeacherId);
        params.put("UserName",userName);
        params.put("AppId",34);
        params.put("Service",service);
       params.put("Notice",notice);
        params.put("Process",process);
        params.put("Content",content);
        // ImgCount is signed into req and matches the number of image parts added below, because
        // both come from imgs.size().
        params.put("ImgCount",imgs.size());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("UserAuthKey", AppPrefs.getAuthKey());

        String req = params.sign(params);
        // method, v and req travel as form parts here, and req is taken after every field is put,
        // so the image parts are not inside the signed string.
        MultipartBuilder builder = MultipartBuilder.builder().addPart("method", "Android.WangXiao.BanZhuRenPingJia")
                .addPart("v", "1")
                .addPart("req", req);
        // Pairs the lists by index: image i goes under formNames.get(i) with the value stored
        // under "ImageData", so with two images and one name the second pass throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < imgs.size(); i++) {
            builder.addPart(formNames.get(i), imgs.get(i).get("ImageData"));
        }
        RetrofitClient.createRetrofit().create(ApiService.class)
                .submitTeacherEvaluate(builder.build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
