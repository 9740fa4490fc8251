/*
 * Saves an address for the logged-in user. The user's AppPrefs keys and the address fields go into
 * RequestParams, which are reduced to a sign string. That sign is sent with the method name
 * through a Retrofit ApiService proxy on a new thread. ErrorSubscriber then hands the outcome to
 * the ResultCallback on the Android main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.PasswordVerifyContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * @类   名：AddressApiImpl
 */
public class AddressApiImpl implements PasswordVerifyContract.Model {
    @Override
    public void requestPasswordVerify(int addressId, String realName, String mobile, String addressDetailed, int addressLabel, String province, String city, ResultCallback<ZYZhaoHuiPassword> resultCallback) {

        // 1.构建参数列表
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // addressId is sent under TableId, which is separate from the user's own UserTableId
        // above.
        params.putInt("TableId", addressId);
        params.putString("XingMing", realName);
        params.putString("Mobile", mobile);
        params.putString("Address", addressDetailed);
        // addressLabel is passed through unchanged under IsDefault, with no mapping applied here.
        params.putInt("IsDefault", addressLabel);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        params.putString("Province", province);
        params.putString("City", city);

        // 2.签名
        String sign = params.sign(params);
        // 3.创建api
        ApiService api = RetrofitClient.createRetrofit().create(ApiService.class);
        // Of everything built above, only sign is passed to this call, so a key put into params
        // after params.sign has no effect on the request.
        api.changePassword("Android.Users.AddEditAddress", "1",sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
