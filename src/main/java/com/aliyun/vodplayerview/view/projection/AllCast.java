/*
 * Wraps the casting SDK singleton: initLelinkService binds it and installs browse, connect and
 * playback listeners, and each listener event becomes an integer state code plus a payload object.
 * update posts every such pair to the main looper, so the UI listener always runs on the main
 * thread. The latest browse result is kept in mInfos under its own lock and handed out only as
 * copies. The control methods forward straight to the singleton, so initLelinkService has to run
 * before browsing, connecting or playing.
 */
package com.aliyun.vodplayerview.view.projection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 乐播投屏的封装：搜索设备、连接、推送播放地址并控制播放，
 * 结果以状态码交给 {@link IUIUpdateListener}（在主线程回调）。
 */
public class AllCast {
    /**
     * Codes are grouped by tens: 1 to 3 for search, 10 to 12 for connection, 20 to 25 for
     * playback; onStop reuses STATE_COMPLETION and playback errors reuse STATE_CONNECT_FAILURE.
     */
    public static final int STATE_SEARCH_SUCCESS = 1;
    public static final int STATE_AUTH_ERROR = 2;
    public static final int STATE_SEARCH_ERROR = 3;
    public static final int STATE_CONNECT_SUCCESS = 10;
    public static final int STATE_DISCONNECT = 11;
    public static final int STATE_CONNECT_FAILURE = 12;
    public static final int STATE_PLAY = 20;
    public static final int STATE_PAUSE = 21;
    public static final int STATE_COMPLETION = 23;
    public static final int STATE_POSITION_UPDATE = 25;

    /**
     * Credentials passed to bindSdk when the service is initialised.
     */
    private static final String APP_ID = "kaoyan";
    private static final String APP_SECRET = "kaoyan";

    /**
     * Bound to the main looper so update can move every SDK callback onto the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Latest successful browse result; onBrowse and getInfos both synchronise on the list itself.
     */
    private final List<LelinkServiceInfo> mInfos = new ArrayList<>();
    /**
     * Read inside the posted runnables on the main thread; while it is null, updates are dropped.
     */
    private IUIUpdateListener mUIUpdateListener;

    public AllCast(Context context) {
    }

    public void setUIUpdateListener(IUIUpdateListener listener) {
        mUIUpdateListener = listener;
    }

    /**
     * The SDK is bound with the application context, not the caller's context.
     */
    public void initLelinkService(Context context) {
        LelinkSourceSDK sdk = LelinkSourceSDK.getInstance();
        sdk.bindSdk(context.getApplicationContext(), APP_ID, APP_SECRET);
        sdk.setBrowseResultListener(new IBrowseListener() {
            @Override
            public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
                if (resultCode == IBrowseListener.BROWSE_SUCCESS) {
                    synchronized (mInfos) {
                        // A successful browse replaces the whole list, so devices absent from this
                        // result disappear, and a null result leaves the list empty.
                        mInfos.clear();
                        if (list != null) {
                            mInfos.addAll(list);
                        }
                    }
                    // Posted after the lock is released and carries only a message string;
                    // listeners read the devices through getInfos.
                    update(STATE_SEARCH_SUCCESS, "搜索成功");
                } else if (resultCode == IBrowseListener.BROWSE_ERROR_AUTH) {
                    update(STATE_AUTH_ERROR, "Auth错误");
                } else {
                    update(STATE_SEARCH_ERROR, "搜索失败");
                }
            }
        });
        sdk.setConnectListener(new IConnectListener() {
            @Override
            public void onConnect(LelinkServiceInfo info, int extra) {
                update(STATE_CONNECT_SUCCESS, info.getName() + "连接成功");
            }

            // A null device gives an empty payload string instead of a name.
            @Override
            public void onDisconnect(LelinkServiceInfo info, int what, int extra) {
                // what 为 0 表示正常断开，其余为连接失败
                update(what == 0 ? STATE_DISCONNECT : STATE_CONNECT_FAILURE, info == null ? "" : info.getName());
            }
        });
        sdk.setPlayListener(new ILelinkPlayerListener() {
            @Override
            public void onStart() {
                update(STATE_PLAY, "开始播放");
            }

            @Override
            public void onPause() {
                update(STATE_PAUSE, "暂停播放");
            }

            @Override
            public void onCompletion() {
                update(STATE_COMPLETION, "播放结束");
            }

            @Override
            public void onStop() {
                update(STATE_COMPLETION, "播放停止");
            }

            @Override
            public void onPositionUpdate(long duration, long position) {
                // The payload is a long[2] of {duration, position}, so listeners must cast obj
                // according to the state code rather than assuming a String.
                update(STATE_POSITION_UPDATE, new long[]{duration, position});
            }

            @Override
            public void onError(int what, int extra) {
                // Playback errors are reported with the connection-failure code, and what and
                // extra are not passed on.
                update(STATE_CONNECT_FAILURE, "播放出错");
            }
        });
    }

    /**
     * state and obj are captured into the runnable, but mUIUpdateListener is read only when it
     * runs, so a listener set or cleared after posting decides who receives the update.
     */
    private void update(final int state, final Object obj) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mUIUpdateListener != null) {
                    mUIUpdateListener.onUpdateState(state, obj);
                }
            }
        });
    }

    /**
     * @param type 0 为全部协议，这里只有一种搜索方式
     */
    public void browse(int type) {
        LelinkSourceSDK.getInstance().startBrowse();
    }

    public void stopBrowse() {
        LelinkSourceSDK.getInstance().stopBrowse();
    }

    /**
     * Returns a snapshot copy, so callers can iterate while onBrowse replaces the contents.
     */
    public List<LelinkServiceInfo> getInfos() {
        synchronized (mInfos) {
            return new ArrayList<>(mInfos);
        }
    }

    /**
     * Comes straight from the SDK, unlike getInfos, which reads the cached browse result.
     */
    public List<LelinkServiceInfo> getConnectInfos() {
        return LelinkSourceSDK.getInstance().getConnectInfos();
    }

    public void connect(LelinkServiceInfo info) {
        LelinkSourceSDK.getInstance().connect(info);
    }

    public void disConnect(LelinkServiceInfo info) {
        LelinkSourceSDK.getInstance().disConnect(info);
    }

    /**
     * @param mediaType 102 为视频
     */
    public void playNetMedia(String url, int mediaType) {
        // Pushes the URL to the connected receiver; start, progress and end then arrive through
        // the play listener as STATE_PLAY, STATE_POSITION_UPDATE and STATE_COMPLETION.
        LelinkSourceSDK.getInstance().startPlayMedia(url, mediaType, false);
    }

    public void pause() {
        LelinkSourceSDK.getInstance().pause();
    }

    public void resume() {
        LelinkSourceSDK.getInstance().resume();
    }

    public void seekTo(int position) {
        LelinkSourceSDK.getInstance().seekTo(position);
    }
}
