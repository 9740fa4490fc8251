// Stand-in for ijkplayer (a native video host, not served by Maven Central; not rebuilt): only the
// members the app calls, written from its callers. Decodes nothing: it runs on the Aliyun player
// stand-in in stubs/, which keeps the state and the clock, and hands its callbacks on in
// ijkplayer's shapes.
package tv.danmaku.ijk.media.player;

import android.view.SurfaceHolder;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;

    private AliPlayer player = AliPlayerFactory.createAliPlayer(null);
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnSeekCompleteListener onSeekComplete;

    public IjkMediaPlayer() {
        wire();
    }

    private void wire() {
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Reports 100 percent buffering the moment preparation ends, whereas ijkplayer
                // sends buffering updates as data actually loads.
                if (onBufferingUpdate != null) {
                    onBufferingUpdate.onBufferingUpdate(IjkMediaPlayer.this, 100);
                }
                if (onPrepared != null) {
                    onPrepared.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (onCompletion != null) {
                    onCompletion.onCompletion(IjkMediaPlayer.this);
                }
            }
        });
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                if (onError != null) {
                    // Always passes what 1 and extra -1004 and drops the ErrorInfo, whereas
                    // ijkplayer passes the native error codes.
                    onError.onError(IjkMediaPlayer.this, 1, -1004);
                }
            }
        });
        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // Only rendering start reaches onInfo here: the buffering start and end codes are
                // never sent, unlike in ijkplayer.
                if (onInfo != null) {
                    onInfo.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            }
        });
        player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                if (onSeekComplete != null) {
                    onSeekComplete.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void setDataSource(String path) {
        UrlSource source = new UrlSource();
        source.setUri(path);
        player.setDataSource(source);
    }

    @Override
    public void prepareAsync() {
        player.prepare();
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void reset() {
        player.release();
        player = AliPlayerFactory.createAliPlayer(null);
        wire();
    }

    @Override
    public void seekTo(long msec) {
        player.seekTo(msec);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return player.getPlayerState() == IPlayer.started;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        player.setDisplay(sh);
    }

    /**
     * Does nothing, whereas ijkplayer keeps the screen on through the surface holder while
     * playing.
     */
    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

    public float getSpeed(float defaultSpeed) {
        return player.getSpeed();
    }

    /** Native decoder options: there is no decoder here. */
    public void setOption(int category, String name, long value) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdate = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }
}
