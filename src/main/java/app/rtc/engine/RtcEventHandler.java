/*
 * Event callbacks for an RTC channel. Every method has an empty body, so a subclass overrides only
 * the events it handles, and all others do nothing. Each callback receives the RtcEngineBase
 * instance as its first argument. The statistics callbacks pass objects nested in
 * RtcEventHandler2.
 */
package app.rtc.engine;

/**
 * Declared abstract even though it has no abstract method. It cannot be created with new directly,
 * but an empty anonymous subclass, new RtcEventHandler() {}, compiles.
 */
public abstract class RtcEventHandler {
    public void onError(RtcEngineBase rtcChannel, int err) {
    }

    public void onUserOffline(RtcEngineBase rtcChannel, int uid, int reason) {
    }

    public void onRemoteVideoSizeChanged(RtcEngineBase rtcChannel, int uid, int width, int height, int rotation) {
    }

    public void onUserJoined(RtcEngineBase rtcChannel, int uid) {
    }

    public void onLeaveChannel(RtcEngineBase rtcChannel, int code) {
    }

    public void onConnectionStateChanged(RtcEngineBase rtcChannel, int state, int code) {
    }

    public void onWarning(RtcEngineBase rtcChannel, int warn) {
    }

    public void onClientRoleChanged(RtcEngineBase rtcChannel, int oldRole, int newRole) {
    }

    public void onChannelReady(RtcEngineBase rtcChannel) {
    }

    public void onNetworkStateChanged(RtcEngineBase rtcChannel, int state, int reason) {
    }

    public void onFirstRemoteAudioDecoded(RtcEngineBase rtcChannel, int uid, int elapsed) {
    }

    /**
     * onRtcStats and onChannelStats both take RtcEventHandler2.RtcStats. Overriding one does not
     * make calls to the other reach it.
     */
    public void onRtcStats(RtcEngineBase rtcChannel, RtcEventHandler2.RtcStats stats) {
    }

    public void onNetworkQuality(RtcEngineBase rtcChannel, int uid, int txQuality, int rxQuality) {
    }

    public void onFirstRemoteVideoDecoded(RtcEngineBase rtcChannel, int uid, int elapsed) {
    }

    public void onRemoteVideoStateChanged(RtcEngineBase rtcChannel, int uid, int state, int reason, int elapsed) {
    }

    public void onLocalAudioStats(RtcEngineBase rtcChannel, RtcEventHandler2.LocalAudioStats stats) {
    }

    public void onLocalVideoStats(RtcEngineBase rtcChannel, RtcEventHandler2.LocalVideoStats stats) {
    }

    public void onChannelStats(RtcEngineBase rtcChannel, RtcEventHandler2.RtcStats stats) {
    }

    public void onStreamMessage(RtcEngineBase rtcChannel, int uid, int streamId, byte[] data) {
    }

    public void onStreamMessageError(RtcEngineBase rtcChannel, int uid, int streamId, int error, int missed, int cached) {
    }

    public void onTokenPrivilegeWillExpire(RtcEngineBase rtcChannel, String token) {
    }

    public void onConnectionLost(RtcEngineBase rtcChannel) {
    }

    public void onRemoteSubscribeFallback(RtcEngineBase rtcChannel, int uid, boolean isFallbackOrRecover) {
    }

    /**
     * Takes uid, state, reason and elapsed in the same order as onRemoteVideoStateChanged.
     */
    public void onRemoteAudioStateChanged(RtcEngineBase rtcChannel, int uid, int state, int reason,
                                          int elapsed) {
    }

    public void onRequestToken(RtcEngineBase rtcChannel) {
    }

    public void onFirstRemoteVideoFrame(RtcEngineBase rtcChannel, int uid, int elapsed) {
    }

    public void onRtmpStreamingStateChanged(RtcEngineBase rtcChannel, String url, int state, int errCode) {
    }

    public void onStreamInjected(RtcEngineBase rtcChannel, String url, int uid, int status) {
    }
}
