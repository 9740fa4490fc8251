// Stand-in for the Lebo casting SDK (a host for TV devices, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. One stand-in receiver is
// found on browsing (its name comes from the system property "lelink.device.name"); a cast to it
// keeps the play state and position with the clock, on the Aliyun player stand-in in stubs/, and
// reports them as a receiver would.
package com.hpplay.sdk.source.api;

import android.content.Context;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private final List<LelinkServiceInfo> connected = new ArrayList<>();
    private boolean bound;
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private ILelinkPlayerListener playListener;
    private AliPlayer player;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    /**
     * appId and appSecret are never checked and any call marks the SDK bound, whereas the Lebo SDK
     * authenticates them with its server before browsing works.
     */
    public void bindSdk(Context context, String appId, String appSecret) {
        bound = true;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void startBrowse() {
        if (browseListener == null) {
            return;
        }
        if (!bound) {
            browseListener.onBrowse(IBrowseListener.BROWSE_ERROR_AUTH, Collections.<LelinkServiceInfo>emptyList());
            return;
        }
        List<LelinkServiceInfo> found = new ArrayList<>();
        found.add(new LelinkServiceInfo(System.getProperty("lelink.device.name", "电视"), "lelink-standin-1",
                InetAddress.getLoopbackAddress().getHostAddress()));
        browseListener.onBrowse(IBrowseListener.BROWSE_SUCCESS, found);
    }

    /**
     * This is empty because startBrowse reports its one device at once, whereas the Lebo SDK keeps
     * searching the network until stopped.
     */
    public void stopBrowse() {
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void connect(LelinkServiceInfo info) {
        if (!connected.contains(info)) {
            connected.add(info);
        }
        if (connectListener != null) {
            // onConnect fires before connect returns, whereas the Lebo SDK reports it only after
            // reaching the device.
            connectListener.onConnect(info, 0);
        }
    }

    public void disConnect(LelinkServiceInfo info) {
        if (connected.remove(info) && connectListener != null) {
            connectListener.onDisconnect(info, 0, 0);
        }
    }

    public List<LelinkServiceInfo> getConnectInfos() {
        return new ArrayList<>(connected);
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        playListener = listener;
    }

    /**
     * mediaType and isLocal are ignored here, whereas the Lebo SDK passes them on with the cast.
     */
    public void startPlayMedia(String url, int mediaType, boolean isLocal) {
        stopPlayer();
        if (connected.isEmpty()) {
            if (playListener != null) {
                playListener.onError(210000, 210001);
            }
            return;
        }
        player = AliPlayerFactory.createAliPlayer(null);
        player.setAutoPlay(true);
        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (playListener != null) {
                    playListener.onStart();
                }
            }
        });
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if (playListener != null && infoBean.getCode() == InfoCode.CurrentPosition) {
                    playListener.onPositionUpdate(player.getDuration() / 1000, infoBean.getExtraValue() / 1000);
                }
            }
        });
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (playListener != null) {
                    playListener.onCompletion();
                }
            }
        });
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                if (playListener != null) {
                    playListener.onError(210000, 210004);
                }
            }
        });
        UrlSource source = new UrlSource();
        source.setUri(url);
        player.setDataSource(source);
        player.prepare();
    }

    public void pause() {
        if (player != null) {
            player.pause();
            if (playListener != null) {
                playListener.onPause();
            }
        }
    }

    public void resume() {
        if (player != null) {
            player.start();
            if (playListener != null) {
                playListener.onStart();
            }
        }
    }

    public void seekTo(int seconds) {
        if (player != null) {
            player.seekTo(seconds * 1000L);
        }
    }

    public void stopPlay() {
        if (stopPlayer() && playListener != null) {
            playListener.onStop();
        }
    }

    private boolean stopPlayer() {
        if (player == null) {
            return false;
        }
        player.stop();
        player.release();
        player = null;
        return true;
    }
}
