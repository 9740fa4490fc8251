/*
 * Defines the callbacks an engine reports events through, plus the plain data and constant classes
 * those callbacks carry. Every callback has an empty body, so a subclass overrides only the events
 * it needs and the rest are ignored. The class is abstract although it declares no abstract
 * method, which only blocks direct instantiation; an anonymous subclass with no overrides still
 * compiles. The nested stats classes are mutable holders with public fields and no validation, and
 * the constant classes hold ints whose names repeat their values.
 */
package app.rtc.engine;

import android.graphics.Rect;

import app.rtc.engine.models.UserInfo;

public abstract class RtcEventHandler2 {

    /**
     * The LastmileProbeResult passed in has uplinkReport and downlinkReport created along with the
     * object, so both are non-null unless something reassigns those public fields.
     */
    public void onLastmileProbeResult(RtcEventHandler2.LastmileProbeResult result) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onRtcStats(RtcEventHandler2.RtcStats stats) {
    }

    public void onConnectionStateChanged(int state, int error) {
    }

    public void onNetworkQuality(RtcEventHandler2.NetworkQualityInfo stats) {
    }

    public void onLocalPublishFallback(boolean isFallbackOrRecover) {
    }

    public void onUserAccountJoined(int uid, String userAccount) {
    }

    /**
     * Deprecated callbacks stay overridable. Calling or overriding them only draws a deprecation
     * warning from the compiler.
     */
    @Deprecated
    public void onVideoSendStats(int sentBitrate, int sentFrameRate) {
    }

    public void onLocalVideoStateChanged(int localVideoState, int error) {
    }

    public void onLocalAudioStats(RtcEventHandler2.LocalAudioStats stats) {
    }

    public void onLeaveChannel() {
    }

    public void onChannelReady() {
    }

    @Deprecated
    public void onAudioEnabled(boolean enabled) {
    }

    public void onRemoteNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onAudioDeviceStateChanged(int type) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onRemoteAudioStats(RtcEventHandler2.RemoteAudioStats stats) {
    }

    @Deprecated
    public void onRemoteVideoStats(int uid, int delay, int lost, int rxKBitRate) {
    }

    public void onRemoteAudioMuted(int uid, boolean isFallbackOrRecover) {
    }

    @Deprecated
    public void onRemoteVideoFrameStats(int uid, int delay, int receivedBitrate, int receivedFrameRate) {
    }

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onLocalVideoStats(RtcEventHandler2.LocalVideoStats stats) {
    }

    @Deprecated
    public void onRemoteVideoDelay(int uid, int delay, int lost, int rxKBitRate) {
    }

    public void onRejoinChannel() {
    }

    /**
     * Takes the same RtcStats type as onRtcStats but is a separate method, so overriding one has
     * no effect on calls to the other. A subclass that wants both paths overrides both.
     */
    public void onRtcStatsUpdate(final RtcEventHandler2.RtcStats stats) {
    }

    public void onUserJoined(int uid) {
    }

    public void onStreamInjectedStatus(String url, int state, int errCode) {
    }

    public void onApiCallExecuted(int error, String api, String result) {
    }

    public void onStreamUnpublished(String url, int uid, int status) {
    }

    public void onAudioEffectFinished(int soundId) {
    }

    public void onStreamMessage(int uid, int streamId, byte[] data) {
    }

    @Deprecated
    public void onVideoStopped() {
    }

    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
    }

    public void onConnectionLost(int state, int errorCode) {
    }

    @Deprecated
    public void onTranscodingUpdated(String url, int error) {
    }

    @Deprecated
    public void onRemoteVideoTransportStats(int uid, int quality, short delay, short lost) {
    }

    @Deprecated
    public void onStreamPublished(String url) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onRequestToken(String token) {
    }

    public void onAudioVolumeIndication(RtcEventHandler2.AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onTokenPrivilegeWillExpire() {
    }

    public void onLocalVideoRendered(Rect rect) {
    }

    @Deprecated
    public void onVideoEnabled(int uid, boolean enabled) {
    }

    public void onRemoteVideoRendered(Rect rect) {
    }

    @Deprecated
    public void onRemoteVideoEnabled(int uid, boolean enabled) {
    }

    @Deprecated
    public void onAudioMixingFinished() {
    }

    /**
     * The final modifiers only stop this empty default body from reassigning its parameters. They
     * are not part of the signature, so overrides may declare the parameters without them.
     */
    public void onUserInfoChanged(final int uid, final UserInfo userInfo) {
    }

    public void onAudioMixingStateChanged(int code) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int elapsed) {
    }

    public void onAudioMixingError(int state, int code) {
    }

    @Deprecated
    public void onRemoteVideoMuted(int uid, boolean muted) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    @Deprecated
    public void onUserMuteVideo(int uid, boolean muted) {
    }

    @Deprecated
    public void onMediaEngineLoaded() {
    }

    public void onUserOffline(int uid, int reason) {
    }

    @Deprecated
    public void onMediaEngineStarted() {
    }

    public void onFirstRemoteVideoFrameSized(int uid, int width, int height, int rotation) {
    }

    public void onFirstLocalAudioFrame() {
    }

    @Deprecated
    public void onMediaEngineStopped() {
    }

    public void onLocalAudioStateChanged(int state, int reason) {
    }

    public void onAudioWarning(int warn) {
    }

    public void onError(int err) {
    }

    public void onLocalVideoFrameSent(int elapsed) {
    }

    public void onFirstLocalVideoFrameSize(int width, int height, int elapsed) {
    }

    /**
     * Several deprecated first-frame callbacks sit beside current ones with similar names and
     * parameters. Each is its own method with its own empty default, so overriding one never
     * receives events delivered to another.
     */
    @Deprecated
    public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
    }

    @Deprecated
    public void onFirstRemoteAudioFrameElapsed(int uid, int elapsed) {
    }

    @Deprecated
    public void onFirstRemoteVideoSize(int uid, int width, int height, int elapsed) {
    }

    @Deprecated
    public void onFirstRemoteVideoDecodedSize(int uid, int width, int height, int elapsed) {
    }

    /**
     * Has the same parameter list as onJoinChannelSuccess but is a distinct method, so a subclass
     * that handles only the first join callback leaves rejoins unhandled.
     */
    public void onRejoinSuccess(String channel, int uid, int elapsed) {
    }

    /**
     * Public and argument-free, so an anonymous subclass can be created anywhere without passing
     * anything.
     */
    public RtcEventHandler2() {
    }

    /**
     * Every field starts at zero until a producer fills it. The class checks no ranges or units,
     * so values such as audioLossRate or frozenRate are only as valid as whatever wrote them.
     */
    public static class RemoteAudioStats {
        public int uid;
        public int quality;
        public int networkDelay;
        public int jitterBufferDelay;
        public int audioLossRate;
        public int numChannels;
        public int receivedBitrate;
        public int totalFrozenTime;
        public int frozenRate;
        public int totalActiveTime;

        public RemoteAudioStats() {
        }
    }

    /**
     * Byte totals and rates are int while the CPU and memory usage figures are double. Nothing
     * here ties the totals to their parts, so txBytes is not forced to equal txAudioBytes plus
     * txVideoBytes.
     */
    public static class RtcStats {
        public int duration;
        public int txBytes;
        public int rxBytes;
        public int txAudioBytes;
        public int txVideoBytes;
        public int rxAudioBytes;
        public int rxVideoBytes;
        public int txKBitRate;
        public int rxKBitRate;
        public int rxAudioKBitRate;
        public int txAudioKBitRate;
        public int rxVideoKBitRate;
        public int txVideoKBitRate;
        public int lastmileDelay;
        public int txPacketLossRate;
        public int rxPacketLossRate;
        public int userCount;
        public double cpuAppUsage;
        public double cpuTotalUsage;
        public int gatewayRtt;
        public double memoryAppUsage;
        public double memoryTotalUsage;
        public int connectTimeMs;

        public RtcStats() {
        }
    }

    /**
     * Bundles a uid with its txQuality and rxQuality, the same pair that onRemoteNetworkQuality
     * receives as separate int arguments. Here it is delivered as one object to onNetworkQuality.
     */
    public static class NetworkQualityInfo {
        public int uid;
        public int txQuality;
        public int rxQuality;

        public NetworkQualityInfo() {
        }
    }

    public static class LocalVideoStats {
        public int sentFrameRate;
        /**
         * Only sentBitrate is deprecated in this class. targetBitrate and encodedBitrate are the
         * non-deprecated bitrate fields.
         */
        @Deprecated
        public int sentBitrate;
        public int encodedFrameWidth;
        public int encodedFrameHeight;
        public int encodedFrameCount;
        public int codecType;
        public int targetBitrate;
        public int encodedBitrate;
        public int captureFrameRate;
        public int encoderFrameRate;
        public int rendererFrameRate;

        public LocalVideoStats() {
        }
    }

    /**
     * Holds send and receive counters side by side. All twelve fields are int and start at zero.
     */
    public static class LocalAudioStats {
        public int numChannels;
        public int sampleRate;
        public int txBytes;
        public int txKBitRate;
        public int rxBytes;
        public int rxKBitRate;
        public int txPacketLossRate;
        public int rxPacketLossRate;
        public int audioLevel;
        public int codecType;
        public int jitter;
        public int rtt;

        public LocalAudioStats() {
        }
    }

    /**
     * status is a short while rtt is an int. The two report objects are allocated in field
     * initializers, so every new result carries two zeroed LastmileProbeStats.
     */
    public static class LastmileProbeResult {
        public short status;
        public int rtt;
        public RtcEventHandler2.LastmileProbeResult.LastmileProbeStats uplinkReport = new RtcEventHandler2.LastmileProbeResult.LastmileProbeStats();
        public RtcEventHandler2.LastmileProbeResult.LastmileProbeStats downlinkReport = new RtcEventHandler2.LastmileProbeResult.LastmileProbeStats();

        public LastmileProbeResult() {
        }

        /**
         * Static nested, so its instances need no enclosing LastmileProbeResult and can be built
         * on their own.
         */
        public static class LastmileProbeStats {
            public int packetLoss;
            public int bandwidth;
            public int jitter;

            public LastmileProbeStats() {
            }
        }
    }

    /**
     * channelId is the only reference field, so it starts as null, while the int fields start at
     * zero.
     */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public String channelId;

        public AudioVolumeInfo() {
        }
    }

    /**
     * Plain int constants rather than an enum, so any int can be passed where a state is expected,
     * and a switch on them gets no exhaustiveness check.
     */
    public static class ConnectionState {
        public static final int STATE_IDLE = 0;
        public static final int STATE_ACTIVE = 1;

        public ConnectionState() {
        }
    }

    /**
     * The values start at 1, so 0 matches neither role.
     */
    public static class ClientRole {
        public static final int ROLE_BROADCASTER = 1;
        public static final int ROLE_AUDIENCE = 2;

        public ClientRole() {
        }
    }

    /**
     * These are static final int literals, so the compiler copies their values into calling code,
     * and changing one here takes effect only where callers are recompiled.
     */
    public static class MediaCode {
        public static final int CODE_20_M = 20;
        public static final int CODE_16 = 16;
        public static final int CODE_8 = 8;
        public static final int CODE_103 = 103;
        public static final int CODE_104 = 104;
        @Deprecated
        public static final int CODE_105 = 105;
        public static final int CODE_106 = 106;
        public static final int CODE_107 = 107;
        public static final int CODE_121 = 121;
        public static final int CODE_122 = 122;
        public static final int CODE_701 = 701;
        public static final int CODE_1014 = 1014;
        public static final int CODE_1016 = 1016;
        public static final int CODE_1019 = 1019;
        public static final int CODE_1025 = 1025;
        public static final int CODE_1033 = 1033;
        public static final int CODE_1051 = 1051;

        public MediaCode() {
        }
    }

    /**
     * CODE_30 and CODE_30_B share the value 30, so they cannot both be case labels in one switch,
     * and comparing a received int cannot tell them apart.
     */
    @Deprecated
    public static class WarningCode {
        public static final int CODE_0 = 0;
        public static final int CODE_2 = 2;
        public static final int CODE_10 = 10;
        public static final int CODE_12 = 12;
        public static final int CODE_13 = 13;
        public static final int CODE_20 = 20;
        public static final int CODE_22 = 22;
        public static final int CODE_23 = 23;
        public static final int CODE_30 = 30;
        public static final int CODE_30_B = 30;
        public static final int CODE_32 = 32;
        public static final int CODE_33 = 33;
        public static final int CODE_35 = 35;
        public static final int CODE_36 = 36;
        public static final int CODE_37 = 37;
        public static final int CODE_40 = 40;
        public static final int CODE_42 = 42;
        public static final int CODE_43 = 43;
        public static final int CODE_45 = 45;
        public static final int CODE_47 = 47;
        public static final int CODE_48 = 48;
        public static final int CODE_50 = 50;
        public static final int CODE_52 = 52;
        public static final int CODE_54 = 54;
        public static final int CODE_55 = 55;

        public WarningCode() {
        }
    }

    /**
     * Seven consecutive values from 0 to 6.
     */
    public static class VideoRenderMode {
        public static final int MODE_0 = 0;
        public static final int MODE_1 = 1;
        public static final int MODE_2 = 2;
        public static final int MODE_3 = 3;
        public static final int MODE_4 = 4;
        public static final int MODE_5 = 5;
        public static final int MODE_6 = 6;

        public VideoRenderMode() {
        }
    }

    /**
     * The values are not contiguous (for example 8 and 16 are absent), so they cannot serve as a
     * dense index range.
     */
    public static class ErrorCode2 {
        public static final int CODE_0_C = 0;
        public static final int CODE_1_C = 1;
        public static final int CODE_2_C = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
        public static final int CODE_6 = 6;
        public static final int CODE_7 = 7;
        public static final int CODE_9 = 9;
        public static final int CODE_10_C = 10;
        public static final int CODE_11 = 11;
        public static final int CODE_12_C = 12;
        public static final int CODE_13_C = 13;
        public static final int CODE_14 = 14;
        public static final int CODE_15 = 15;
        public static final int CODE_17 = 17;
        public static final int CODE_18 = 18;
        public static final int CODE_19 = 19;
        public static final int CODE_101 = 101;
        public static final int CODE_102 = 102;
        /**
         * Deprecated constants keep their values; code that references them still compiles, with a
         * warning.
         */
        @Deprecated
        public static final int CODE_109 = 109;
        @Deprecated
        public static final int CODE_110 = 110;
        public static final int CODE_111 = 111;
        public static final int CODE_112 = 112;
        public static final int CODE_113 = 113;
        public static final int CODE_114 = 114;
        public static final int CODE_115 = 115;
        public static final int CODE_116 = 116;
        public static final int CODE_120 = 120;
        public static final int CODE_123 = 123;
        public static final int CODE_125 = 125;
        public static final int CODE_134 = 134;
        public static final int CODE_1001 = 1001;
        public static final int CODE_1002 = 1002;
        @Deprecated
        public static final int CODE_1003 = 1003;
        public static final int CODE_1004 = 1004;
        public static final int CODE_1005 = 1005;
        public static final int CODE_1006 = 1006;
        public static final int CODE_1007 = 1007;
        public static final int CODE_1008 = 1008;
        public static final int CODE_1009 = 1009;
        public static final int CODE_1010 = 1010;
        public static final int CODE_1011 = 1011;
        public static final int CODE_1012 = 1012;
        public static final int CODE_1013 = 1013;
        public static final int CODE_1015 = 1015;
        public static final int CODE_1017 = 1017;
        public static final int CODE_1018 = 1018;
        public static final int CODE_1022 = 1022;
        public static final int CODE_1023 = 1023;
        public static final int CODE_1030 = 1030;
        public static final int CODE_1359 = 1359;
        public static final int CODE_1501 = 1501;
        public static final int CODE_1600 = 1600;
        public static final int CODE_1601 = 1601;
        public static final int CODE_1602 = 1602;
        @Deprecated
        public static final int CODE_1603 = 1603;

        public ErrorCode2() {
        }
    }

}
