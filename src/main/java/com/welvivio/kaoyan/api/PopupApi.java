/*
 * Sends the popup and tracking requests: fetching year and week report data, posting an app-news
 * record, and uploading recorded tracking events. Three methods share one shape: the user's auth
 * key, table id and group id from AppPrefs plus AppId 34 are serialised into req. That req is sent
 * with a method name, version "1" and the current milliseconds as a string. The tracking upload
 * instead identifies the device by model, a fixed version string, IP and device id, and moves the
 * EventStore contents into the request body. Every call runs on a new thread and reports to the
 * callback through ErrorSubscriber on the main thread.
 */
package com.welvivio.kaoyan.api;

import android.content.Context;
import android.os.Build;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.AnnualReportBeen;
import com.welvivio.kaoyan.been.CourseAgreementSendInfo;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.AnnualReportContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import com.welvivio.kaoyan.tracking.DeviceInfo;
import com.welvivio.kaoyan.tracking.EventStore;
import com.welvivio.kaoyan.tracking.TrackEvent;

import java.util.List;

import org.json.JSONArray;

public class PopupApi implements AnnualReportContract.AnnualReportModel {

    @Override
    public void requestAnnualReport(ResultCallback<ZYBaseHttpObjectBean<AnnualReportBeen>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        String req = params.toReqString(params);
        // This year popup call and the week popup call in requestAnnualReportDetail use the same
        // ApiService method and the same parameters, and differ only in the method name string.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getAnnualReportData("Android.Users.getYearPopup",
                        "1",
                        System.currentTimeMillis() + "",
                        req)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYBaseHttpObjectBean<AnnualReportBeen>>(callback));
    }

    @Override
    public void requestBaseResult(ResultCallback<ZYBaseHttpObjectBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        String req = params.toReqString(params);
        // The diamond in the subscriber below infers ErrorSubscriber<ZYBaseHttpObjectBean> from
        // the raw callback type, so the response is typed no further than that bean.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getAnnualReport("Android.Users.insertAppNews",
                        "1",
                        System.currentTimeMillis() + "",
                        req)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    @Override
    public void requestCourseAgreement(Context context, ResultCallback<CourseAgreementSendInfo> callback) {
        // No auth key or table id is put here, so the group id and the device fields below are the
        // only user or device identification in this request.
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("AppBrand", Build.MODEL);
        params.putString("VNum", "3.1.2");
        params.putInt("AppId", 34);
        params.putString("IP", DeviceInfo.getIpAddress(context));
        params.putString("DeviceId", DeviceInfo.getDeviceId(context));
        List<TrackEvent> trackEvents = EventStore.getEvents();
        JSONArray jArray = new JSONArray();
        // With no stored events, or a null list, DataList is still added as an empty JSON array.
        // Each event becomes one object, with its page under ButtonId, its value under
        // AppCreateTime and its type as the int TimeSec.
        if (trackEvents != null && trackEvents.size() > 0) {
            for (int i = 0; i < trackEvents.size(); i++) {
                TrackEvent event = trackEvents.get(i);
                RequestParams dataList = new RequestParams();
                dataList.putString("ButtonId", event.getPage());
                dataList.putString("AppCreateTime", event.getValue());
                dataList.putInt("TimeSec", event.getType());
                jArray.put(params.toJsonObject(dataList));
            }
        }
        params.putArray("DataList", jArray);
        // The store is cleared after its events are copied into jArray and before the request is
        // made, so the body sent below no longer depends on the store.
        EventStore.clearEvents();
        String req = params.toReqString(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getCourseAgreementSend("Common.MaiDianJiLu.MaiDianJiLuLog",
                        "1",
                        System.currentTimeMillis() + "",
                        req)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    @Override
    public void requestAnnualReportDetail(ResultCallback<ZYBaseHttpObjectBean<AnnualReportBeen>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        String req = params.toReqString(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getAnnualReportData("Android.Users.getWeekPopup",
                        "1",
                        System.currentTimeMillis() + "",
                        req)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYBaseHttpObjectBean<AnnualReportBeen>>(callback));
    }
}
