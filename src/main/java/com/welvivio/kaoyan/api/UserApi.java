/*
 * Handles two calls that send no stored auth key: an SMS request for a mobile number, and login.
 * Login first gathers app version and device build details into a map. It then fills a
 * RequestParams with either user name and password or mobile and code, depending on flag. It
 * attaches the map's text form as Modal and sends the request to Android.WangXiaoV2.Login. Neither
 * call reads AppPrefs, and both deliver results to their callbacks on the main thread.
 */
package com.welvivio.kaoyan.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYLogin;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.contract.LoginContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class UserApi implements LoginContract.LoginModel {

    @Override
    public void verifyPassword(int type, String mobile, ResultCallback<ZYZhaoHuiPassword> callback) {
        // Only Mobile and Type are sent, with no TimeStamp or AppId. The ZYZhaoHuiPassword reply
        // comes back through changePassword under the Android.Users.SendSMS method name.
        RequestParams params = new RequestParams();
        params.putString("Mobile", mobile);
        params.putInt("Type", type);

        String jsonString = params.toJson(params);
        RetrofitClient.createRetrofit().create(ApiService.class).changePassword("Android.Users.SendSMS", "1",jsonString)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.newThread()).subscribe(new ErrorSubscriber<>(callback));
    }

    @Override
    public void login(Context context, int flag, String username, String psw, String deviceId, String deviceName, ResultCallback<ZYLogin> callback) {
        Map<String,String> model = new HashMap<>();
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            // If the package lookup throws NameNotFoundException, the stack trace is printed and
            // pi stays null, so no version or model entries are added.
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null) {
            String versionName = pi.versionName;
            model.put("versionName",versionName);
            int versionCode = pi.versionCode;
            // The map holds only strings, so appending "" turns a versionCode of 12 into "12".
            model.put("versionCode",versionCode+"");
            // MODEL, SDK_INT and PRODUCT are added only when the package info was found.
            model.put("MODEL",""+ Build.MODEL);
            model.put("SDK_INT",Build.VERSION.SDK_INT+"");
            model.put("PRODUCT",""+Build.PRODUCT);
        }
        // 通过反射读取厂商与指纹信息
        for (Field field : Build.class.getDeclaredFields()) {
            try {
                // Build fields are static, so field.get(null) reads them without an instance. An
                // exception, such as a null value hitting toString, skips just that field, and the
                // loop goes on.
                field.setAccessible(true);
                if (field.getName().equals("MANUFACTURER") || field.getName().equals("FINGERPRINT")) {
                    model.put(field.getName(), field.get(null).toString());
                }
            } catch (Exception e) {
            }
        }

        RequestParams params = new RequestParams();
        // flag 1 sends the two arguments as UserName and Password, and flag 2 sends them as Mobile
        // and Code. Any other value sends neither pair, only the device fields below.
        if(flag==1){
            params.putString("UserName", username);
            params.putString("Password", psw);
        }else if(flag==2){
            params.putString("Mobile", username);
            params.putString("Code", psw);
        }
        params.putString("DeviceId", deviceId);
        params.putString("DeviceName", deviceName);
        // Modal gets HashMap.toString(), for example "{versionName=1.0, SDK_INT=30}". The entry
        // order follows the hash layout, not insertion order.
        params.putString("Modal",model.toString());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId",34);

        String jsonString = params.toJson(params);
        // Login runs on a new thread, and its ZYLogin result reaches the callback on the main
        // thread. Nothing in this method stores the result.
        RetrofitClient.createRetrofit().create(ApiService.class).getLogin("Android.WangXiaoV2.Login", "1", jsonString)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.newThread()).subscribe(new ErrorSubscriber<>(callback));

    }
}
