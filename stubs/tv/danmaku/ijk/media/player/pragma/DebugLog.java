// Stand-in for ijkplayer's log helper (not served by Maven Central): writes to logcat.
package tv.danmaku.ijk.media.player.pragma;

import android.util.Log;

public class DebugLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
