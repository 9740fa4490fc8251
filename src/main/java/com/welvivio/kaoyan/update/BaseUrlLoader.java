/*
 * Fetches the app's server hosts and stores them in AppPrefs. fetchBaseUrls signs the saved group
 * id, auth key and AppId, sends getBaseUrl on a new thread, and handles the reply on the Android
 * main thread. Each returned host that is non-empty overwrites its stored preference. Empty fields
 * and failed requests leave the earlier values in place.
 */
package com.welvivio.kaoyan.update;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.BaseModel;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.BaseUrlBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseUrlLoader {

    /**
     * Holder idiom: the single instance is created the first time getInstance touches
     * SingletonHolder, with no explicit locking.
     */
    private static class SingletonHolder {
        private static final BaseUrlLoader instance = new BaseUrlLoader();
    }

    public static BaseUrlLoader getInstance() {
        return SingletonHolder.instance;
    }

    private BaseUrlLoader() {
    }

    public void fetchBaseUrls() {
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putInt("AppId", 34);
        // The sign is built only after all three params are put, so each of them is present when
        // buildSign reads params.
        String sign = params.buildSign(params);

        ApiService apiService = RetrofitClient.createRetrofit()
                .create(ApiService.class);
        // The timestamp is the current time in milliseconds, passed beside the sign. subscribeOn
        // puts the request on a new thread, and observeOn delivers the result to the main thread,
        // so the AppPrefs writes below run there.
        apiService.getBaseUrl("Common.app.AppHost", "1"
                , String.valueOf(System.currentTimeMillis()), sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(new ResultCallback<BaseModel<BaseUrlBean>>() {
                    @Override
                    public void onSuccess(BaseModel<BaseUrlBean> model) {
                        if (model == null || model.getData() == null) {
                            return;
                        }

                        BaseUrlBean baseUrlBean = model.getData();
                        if (baseUrlBean != null) {
                            // Each host is checked on its own. A reply with only getSiteHost
                            // filled updates setBaseUrl and keeps the other three stored URLs as
                            // they were.
                            if (!TextUtils.isEmpty(baseUrlBean.getSiteHost())) {
                                AppPrefs.setBaseUrl(baseUrlBean.getSiteHost());
                            }

                            if (!TextUtils.isEmpty(baseUrlBean.getXieYiHost())) {
                                AppPrefs.setBaseOtherUrl(baseUrlBean.getXieYiHost());
                            }

                            if (!TextUtils.isEmpty(baseUrlBean.getYinpingoss())) {
                                AppPrefs.setBaseOssAudioUrl(baseUrlBean.getYinpingoss());
                            }

                            if (!TextUtils.isEmpty(baseUrlBean.getYinpingtoken())) {
                                AppPrefs.setBaseOssStsUrl(baseUrlBean.getYinpingtoken());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }));
    }
}
