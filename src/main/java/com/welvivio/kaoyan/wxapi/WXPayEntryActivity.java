/*
 * Receives results that the WeChat SDK sends back to the app. onCreate and onNewIntent each hand
 * the incoming intent to an IWXAPI built from APP_ID, and the SDK then calls onResp on this
 * activity. onResp acts only on responses whose type is 5. With error code 0 it closes the
 * secondary activities and opens the order manager with isSuccess set to 1. With -2 it just
 * closes. Any other code is shown in a toast, and the activity stays open.
 */
package com.welvivio.kaoyan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.activity.order.OrderManagerActivity;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    //APP_ID 替换为你的应用从官方网站申请到的合法appId
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // api must exist before any intent is handled, because onNewIntent reuses it.
        api =  WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later calls to getIntent return this newer intent, not the one that
        // first launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {//支付成功 进入我的订单界面
                ZYApplication.getInstance().finishSecondaryActivities();
                Intent intent = new Intent(WXPayEntryActivity.this, OrderManagerActivity.class);
                intent.putExtra("isSuccess", 1);
                startActivity(intent);
                finish();
            } else if(resp.errCode == -2){
                finish();
            } else {
                Toast.makeText(this, "" + resp.errCode, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
