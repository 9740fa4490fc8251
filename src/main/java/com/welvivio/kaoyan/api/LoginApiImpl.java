/*
 * Handles the password and SMS login flows: sending an SMS, checking a code, and logging in with a
 * device description. Each method fills a RequestParams, turns it into a sign with buildSign and
 * sends only that sign, with a server method name, to ApiService. The call is subscribed on a new
 * thread and reports through an ErrorSubscriber on the main thread. login also gathers package and
 * Build details into a map whose text form is signed as Modal.
 */
package com.welvivio.kaoyan.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYLogin;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.PasswordLoginContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class LoginApiImpl implements PasswordLoginContract.PasswordLoginModel {


    /**
     * 发送短信
     */
    @Override
    public void queryPassword(String Mobile, ResultCallback<ZYZhaoHuiPassword> resultCallback) {
        // Only Mobile and a fixed Type of 3 are signed here. Nothing is read from AppPrefs, and no
        // AppId or TimeStamp is added.
        RequestParams params = new RequestParams();
        params.putString("Mobile", Mobile);
        params.putInt("Type", 3);
        String newSign = params.buildSign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .changePassword("Android.Users.SendSMS", "1", newSign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * 校验手机号
     */
    @Override
    public void verifyPassword(String Mobile, String code, String type, ResultCallback<ZYZhaoHuiPassword> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("Address", Mobile);
        params.putString("Mobile", code);
        params.putString("Type", type);
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        // TextUtils.isEmpty is true for both null and "", so a missing group id is signed as "0",
        // while a stored value such as "12" is sent as is.
        params.putString("UserGroupId", TextUtils.isEmpty(AppPrefs.getGroupId()) ? "0" : AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));

        String newSign = params.buildSign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .changePassword("Common.APP.App_Login_Verification", "1", newSign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * 用户登录
     * @param loginType 登录类型  1-密码登录  2-短信验证码登录
     * @param userName  登录账号  密码登录-账号   验证码登录-手机号
     * @param passWord  登录密码  密码登录-密码   验证码登录-验证码
     */
    @Override
    public void login(Context context, int loginType, String userName, String passWord, String address, ResultCallback<ZYLogin> resultCallback) {
        Map device = new HashMap();
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            // If the package lookup fails, pi stays null and the version and Build entries below
            // are skipped. MANUFACTURER and FINGERPRINT are still added by the reflection loop.
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        if (pi != null) {
            device.put("versionName", pi.versionName);
            device.put("versionCode", pi.versionCode + "");
            device.put("MODEL", Build.MODEL + "");
            device.put("SDK_INT", Build.VERSION.SDK_INT + "");
            device.put("PRODUCT", Build.PRODUCT + "");
        }

        // Build's static fields are read by reflection, using field.get(null) since they belong to
        // the class. Any field that throws, for example one whose value is null and fails on
        // toString, is skipped by the continue.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                if (field.getName().equals("MANUFACTURER") || field.getName().equals("FINGERPRINT")) {
                    device.put(field.getName(), field.get(null).toString());
                }
            } catch (Exception e) {
                continue;
            }
        }
        RequestParams params = new RequestParams();
        // loginType 1 signs UserName and Password, and 2 signs Mobile and Code. Any other value
        // adds no credentials, so only the device, address, timestamp and AppId are sent.
        if (loginType == 1) {
            params.putString("UserName", userName);
            params.putString("Password", passWord);
        } else if (loginType == 2) {
            params.putString("Mobile", userName);
            params.putString("Code", passWord);
        }
        // device.toString() gives HashMap's "{key=value, ...}" form, whose entry order is not
        // fixed, so the same device can yield Modal text in a different order.
        params.putString("Modal", device.toString());
        params.putString("Address", address);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);

        String newSign = params.buildSign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getLogin("Android.WangXiaoV2.Login", "1", newSign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
