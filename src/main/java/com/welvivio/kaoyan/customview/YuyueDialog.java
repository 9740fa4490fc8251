/*
 * Shows a centred dialog that cannot be cancelled, with a message and a subscribe button whose
 * text, enabled state and background come from the subscribed flag given at construction. Clicks
 * on the close icon and on the subscribe button both go through onClick. The subscribe path opens
 * a WeChat mini-program page through the WeChat open SDK and then dismisses the dialog.
 */
package com.welvivio.kaoyan.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.utils.CommonUtils;

public class YuyueDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private String message;

    private TextView titleView;
    private TextView subtitleView;

    private boolean subscribed;


    public YuyueDialog(@NonNull Context context, String message,boolean subscribed) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        this.message = message;
        this.subscribed = subscribed;
    }


    /**
     * Creates an IWXAPI for the context on each call and sends a launch request for the release
     * build of the mini-program, opening at the timetable page path.
     */
    private void launchMiniProgram() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始ID
        req.path = "/pages/timetable/timetable";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }


    public void setSubscribed(boolean subscribed){
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Clicks from views with any other id fall through and do nothing.
            case R.id.iv_close:  //关闭按钮
                dismiss();
                break;
            case R.id.tv_dingyue:  //去订阅
                launchMiniProgram();
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_zhibo_yuyue_dialog);

        DisplayMetrics dm = CommonUtils.getDisplayMetrics(getContext());
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 85% of the screen width from CommonUtils, so a 1080px screen gives 918px,
        // and the height follows the content.
        lp.width = (int) (dm.widthPixels * 0.85);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);

        // With both flags off, neither the back key nor a touch outside closes the dialog, so from
        // inside the dialog only the close icon and the subscribe button dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        ((TextView)findViewById(R.id.tv_top_content)).setText(message);


        // When already subscribed the button is disabled, so it delivers no clicks and
        // launchMiniProgram cannot be reached from it.
        if(subscribed){  //已经订阅
            ((TextView)findViewById(R.id.tv_dingyue)).setText("已订阅");
            ((TextView)findViewById(R.id.tv_dingyue)).setEnabled(false);
            ((TextView)findViewById(R.id.tv_dingyue)).setBackgroundResource(R.drawable.bg_btn_dingyue_dialog_yuyue_finished);

        }else{ //未订阅
            ((TextView)findViewById(R.id.tv_dingyue)).setText("去订阅");
            ((TextView)findViewById(R.id.tv_dingyue)).setEnabled(true);
            ((TextView)findViewById(R.id.tv_dingyue)).setBackgroundResource(R.drawable.bg_btn_dingyue_dialog_yuyue);
        }


        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_dingyue).setOnClickListener(this);

    }
}
