package com.welvivio.kaoyan.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.service.RemindActionService;
import com.welvivio.kaoyan.tracking.EventStore;
import com.welvivio.kaoyan.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 应用入口：偏好设置、埋点存储、第三方SDK初始化，以及几组页面栈和本次运行的会话标记
 */
public class ZYApplication extends Application {

    /** 友盟的应用key、渠道和推送密钥（占位，发布时填入） */
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_CHANNEL = "official";
    private static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    private static ZYApplication instance;

    /** 所有页面 */
    private final List<Activity> activities = new ArrayList<>();
    /** 登录/主页面组 */
    private final List<Activity> mainActivities = new ArrayList<>();
    /** 课程、订单、下载等页面，支付成功后关闭 */
    private final List<Activity> secondaryActivities = new ArrayList<>();
    /** 做题流程页面，打开报告时关闭 */
    private final List<Activity> pendingActivities = new ArrayList<>();
    /** 支付页面 */
    private final List<Activity> payActivities = new ArrayList<>();

    /** 本次运行已允许用移动网络下载 */
    private boolean adShown;
    /** 本次运行已允许用4G播放 */
    private boolean firstLaunch;
    /** 首页横幅广告已关闭 */
    private boolean updating;
    /** 首页悬浮广告已关闭 */
    private boolean networkReady;
    /** 课程列表已开始下载 */
    private boolean startDownload;

    private boolean sdksReady;

    public static ZYApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceHelper.init(this);
        EventStore.init(this);
        // 页面销毁时从各组移除，免得已关闭的页面一直被应用引用
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                for (List<Activity> list : Arrays.asList(activities, mainActivities, secondaryActivities, pendingActivities, payActivities)) {
                    list.removeAll(Collections.singleton(activity));
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // 启动页只在用户同意隐私政策的那一刻初始化SDK，之后的启动在这里初始化
        if (AppPrefs.getAgreePrivacy() > 0) {
            initSdks();
        }
    }

    /**
     * 初始化第三方SDK（用户同意隐私政策后）
     */
    public void initSdks() {
        if (sdksReady) {
            return;
        }
        sdksReady = true;
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
        UMConfigure.init(this, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
        PushAgent pushAgent = PushAgent.getInstance(this);
        // 自定义消息转成本地提醒通知，点击进入直播页
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                Intent intent = new Intent(context, RemindActionService.class);
                intent.putExtra("title", msg.title);
                intent.putExtra("contentText", msg.text);
                context.startService(intent);
            }
        });
        pushAgent.register(null);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivities() {
        finish(activities);
    }

    public void addMainActivity(Activity activity) {
        mainActivities.add(activity);
    }

    public void finishMainActivities() {
        finish(mainActivities);
    }

    public void addSecondaryActivity(Activity activity) {
        secondaryActivities.add(activity);
    }

    public void finishSecondaryActivities() {
        finish(secondaryActivities);
    }

    public void addPendingActivityCopy(Activity activity) {
        pendingActivities.add(activity);
    }

    public void finishPendingActivities() {
        finish(pendingActivities);
    }

    public void addPayActivity(Activity activity) {
        payActivities.add(activity);
    }

    public void finishPayActivities() {
        finish(payActivities);
    }

    private static void finish(List<Activity> list) {
        for (Activity activity : new ArrayList<>(list)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        list.clear();
    }

    public boolean isAdShown() {
        return adShown;
    }

    public void setAdShown(boolean adShown) {
        this.adShown = adShown;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    public boolean isUpdating() {
        return updating;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public boolean isNetworkReady() {
        return networkReady;
    }

    public void setNetworkReady(boolean networkReady) {
        this.networkReady = networkReady;
    }

    public void setStartDownload(boolean startDownload) {
        this.startDownload = startDownload;
    }
}
