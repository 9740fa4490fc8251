/*
 * Keeps a single IMediaPlayer in a static field that the whole process shares, next to a started
 * service. start and stop only start or stop the service and never touch the player. setPlayer
 * stops a different previous player if it is playing, then releases it. Passing the same instance
 * keeps it, and passing null releases the current player and leaves none.
 */
package com.welvivio.kaoyan.zytv.danmaku.ijk.media;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerService extends Service {
    private static IMediaPlayer player;

    public static IMediaPlayer getPlayer() {
        return player;
    }

    public static void start(Context context) {
        context.startService(createIntent(context));
    }

    public static void stop(Context context) {
        context.stopService(createIntent(context));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MediaPlayerService.class);
    }

    public static void setPlayer(IMediaPlayer player) {
        if (MediaPlayerService.player != null
                && MediaPlayerService.player != player) {

            if (MediaPlayerService.player.isPlaying()) {
                MediaPlayerService.player.stop();
            }
            MediaPlayerService.player.release();
            MediaPlayerService.player = null;
        }
        MediaPlayerService.player = player;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }
}
