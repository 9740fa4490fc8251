/*
 * Sends a profile update for the current user through the ApiService method named resetPassword.
 * The real name and sex are signed together with the AppPrefs credentials, the time and AppId 34.
 * The signed string, the head value and the method Android.Users.UpdateUserInfo then go out as
 * multipart parts, with the ZYZhaoHuiPassword result delivered on the main thread via
 * ErrorSubscriber.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ResetPasswordContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.MultipartBuilder;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.Map;

import okhttp3.RequestBody;

public class UserInfoApi implements ResetPasswordContract.Model {

    @Override
    public void requestResetPassword(String userName, String gender, String head, final ResultCallback<ZYZhaoHuiPassword> callBack) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("RealName", userName);
        params.putString("Sex", gender);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String sign = params.encode(params);
        // head is added as its own hImg part and is not inside the signed req string, so only the
        // map entries such as RealName and Sex are covered by encode. The method and v parts also
        // travel as plain parts outside the signature.
        Map<String, RequestBody> bodys = MultipartBuilder.newBuilder()
                .add("method", "Android.Users.UpdateUserInfo")
                .add("v", "1")
                .add("hImg", head)
                .add("req", sign)
                .build();
        RetrofitClient.createRetrofit().create(ApiService.class)
                .resetPassword(bodys)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callBack));
    }
}
