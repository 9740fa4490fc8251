/*
 * Gives AllCast's casting flow shorter names. Each method forwards to one inherited AllCast
 * method, except stopPlay, which calls the Lelink source SDK singleton directly.
 */
package com.welvivio.kaoyan.screencast;

import android.content.Context;

import com.aliyun.vodplayerview.view.projection.AllCast;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

/**
 * ijk 播放页（ForScreenView）使用的投屏管理，与播放器模块的 AllCast 是同一套投屏流程。
 */
public class ScreenCastManager extends AllCast {

    public ScreenCastManager(Context context) {
        super(context);
    }

    public void setStateListener(ScreenStateListener listener) {
        setUIUpdateListener(listener);
    }

    public void initSdk(Context context) {
        initLelinkService(context);
    }

    public List<LelinkServiceInfo> getBrowseDevices() {
        return getInfos();
    }

    public List<LelinkServiceInfo> getConnectedDevices() {
        return getConnectInfos();
    }

    public void disconnect(LelinkServiceInfo info) {
        disConnect(info);
    }

    public void startPlayMedia(String url, int mediaType) {
        playNetMedia(url, mediaType);
    }

    public void stopPlay() {
        // Stopping bypasses AllCast and goes straight to the SDK singleton, so it acts on whatever
        // playback that shared instance holds.
        LelinkSourceSDK.getInstance().stopPlay();
    }
}
