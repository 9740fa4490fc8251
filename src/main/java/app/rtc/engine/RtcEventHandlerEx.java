/*
 * Adds three more empty callbacks, for transport statistics and received recap bytes, on top of
 * the base handler, keeping its override-only-what-you-need pattern.
 */
package app.rtc.engine;

public abstract class RtcEventHandlerEx extends RtcEventHandler2 {

    public void onRemoteAudioTransportStats(int uid, int bitrate, short delay, short lost) {
    }

    public void onRecapReceived(byte[] recap) {
    }

    public void onRemoteVideoTransportStatsEx(int uid, int bitrate, short delay, short lost) {
    }

    public RtcEventHandlerEx() {
    }
}
