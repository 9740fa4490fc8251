/*
 * Sends room signalling commands through the signal Retrofit client. initTencentLite passes a
 * command name, room id, target id and user id straight to the enter-room call, and
 * applyTencentLite sends a command that also carries a req string. Neither method adds the stored
 * auth key, group id or AppId that the other api classes read from AppPrefs, and neither keeps
 * state between calls.
 */
package com.welvivio.kaoyan.api;

import com.gartalor.tencentlite.bean.BaseTencentLiteBean;
import com.gartalor.tencentlite.bean.TencentLiteApplyCallBean;
import com.gartalor.tencentlite.bean.TencentLiteInitBean;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.contract.TencentLiteContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TencentLiteApiImpl implements TencentLiteContract.Model {
    /**
     * The command fields are sent twice, inside req and again as separate arguments to
     * sendTencentCommand. The time is sent only as an argument, not in req. The chain calls subscribeOn
     * before observeOn, the reverse of the other api classes.
     */
    @Override
    public void applyTencentLite(String cmdname, String roomId, String syn, String toid, String userid, String v, ResultCallback<BaseTencentLiteBean<TencentLiteApplyCallBean>> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("cmdName", cmdname);
        requestParams.putString("roomId", roomId);
        requestParams.putString("toId", toid);
        requestParams.putString("userId", userid);
        requestParams.putString("version", v);

        String req = requestParams.buildRequest(requestParams);
        // createSignalRetrofit, not createRetrofit, builds the client, so these calls use a
        // different Retrofit setup from the course and invoice requests.
        RetrofitClient.createSignalRetrofit().create(ApiService.class)
                .sendTencentCommand(cmdname, roomId, String.valueOf(System.currentTimeMillis()), req, toid, userid,v)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }



    /**
     * Enters a room with no req string and no time value: the four arguments go straight to
     * enterTencentRoom, the call runs on the io scheduler, and the result arrives on the Android
     * main thread.
     */
    @Override
    public void initTencentLite(String cmdName, String roomId, String toId, String userId, ResultCallback<BaseTencentLiteBean<TencentLiteInitBean>> resultCallback) {
        RetrofitClient.createSignalRetrofit().create(ApiService.class)
                .enterTencentRoom(cmdName,roomId,toId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }



}
