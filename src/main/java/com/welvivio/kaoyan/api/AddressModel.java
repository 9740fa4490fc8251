/*
 * Builds signed address requests from the stored user session and sends them through Retrofit,
 * handing each parsed ZYAddressManager or error to the caller's callback. Each method fills a
 * RequestParams with the session keys from AppPrefs, the fixed AppId and its own fields. It turns
 * them into one signed string and passes that string with a method name and "1" to
 * ApiService.getAddressList. The request runs on an IO thread, and ErrorSubscriber delivers the
 * outcome on the main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAddressManager;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.contract.AddressManagerContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressModel implements AddressManagerContract.Model {
    /**
     * Sends tableId and IsDefault under the "Android.Users.SetDefaultAddress" method name, and
     * puts no TimeStamp into the signed params, unlike loadDefaultAddress.
     */
    @Override
    public void loadAddressList(int tableId, int IsDefault, ResultCallback<ZYAddressManager> resultCallback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserTableId", AppPrefs.getTableId());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("TableId", tableId);
        params.put("IsDefault", IsDefault);
        params.put("AppId", 34);
        //生成签名信息
        String sign = params.sign(params);

        // Every put must come before sign, because the params reach the request only through the
        // returned string. subscribeOn moves the call to an IO thread wherever it sits in the
        // chain, and observeOn delivers the callback on the main thread.
        RetrofitClient.createRetrofit().create(ApiService.class).getAddressList("Android.Users.SetDefaultAddress", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * Same flow as above with only TableId added, sent under "Android.Users.DeleteAddress".
     */
    @Override
    public void loadAddressDetail(int tableId, ResultCallback<ZYAddressManager> resultCallback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserTableId", AppPrefs.getTableId());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("TableId", tableId);
        params.put("AppId", 34);
        //生成签名信息
        String sign = params.sign(params);

        RetrofitClient.createRetrofit().create(ApiService.class).getAddressList("Android.Users.DeleteAddress", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * Takes no input besides the callback: the AppPrefs session values and a millisecond TimeStamp
     * make up the signed request for "Android.Users.GetAddressList".
     */
    @Override
    public void loadDefaultAddress(ResultCallback<ZYAddressManager> resultCallback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserTableId", AppPrefs.getTableId());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("AppId", 34);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        //生成签名信息
        String sign = params.sign(params);

        RetrofitClient.createRetrofit().create(ApiService.class).getAddressList("Android.Users.GetAddressList", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
