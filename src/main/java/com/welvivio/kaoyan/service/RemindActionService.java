package com.welvivio.kaoyan.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.MainActivity;

/**
 * 更多消息通知
 **/

public class RemindActionService extends Service {

    /**
     * Lesson download status codes written by this service: 1 is running, 2 is paused, 3 is
     * waiting, 4 is finished, and 0 is removed.
     */
    private Context context;
    private NotificationManager notificationManager;//通知管理器
    private Notification.Builder builder;//通知构建器
    private static int notificationId = 0;//通知id

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        //创建通知管理器
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        //创建通知构建器
        builder = new Notification.Builder(context);
        // From Android 8 a notification is shown only in a channel that exists
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("remind", "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId("remind");
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent intent1 = new Intent();
        intent1.setClass(this, MainActivity.class);
        intent1.putExtra("page", 2);//传参控制跳转到哪一页
        // Every notification uses request code 0, so they all share one PendingIntent.
        // FLAG_UPDATE_CURRENT rewrites its extras on each call.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = builder
                .setContentTitle(intent.getStringExtra("title"))//通知标题
                .setContentText(intent.getStringExtra("contentText"))//通知内容
                .setSmallIcon(R.mipmap.ic_launcher)//状态栏显示小图标
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))//通知的大图标
                .setContentIntent(pendingIntent)//点击通知栏后跳转
                .setDefaults(Notification.DEFAULT_SOUND)//默认声音
                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;//自动消失
        // The id goes up on every start, so each reminder is added next to the earlier ones
        // instead of replacing them. The counter starts again at 0 only in a new process.
        notificationManager.notify(notificationId++, notification);
        // Each reminder is posted once, then this start is done. Only an intent whose reminder was
        // not posted before the process was killed is delivered again, so intent is not null here
        // on a restart.
        stopSelf(startId);
        return START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
