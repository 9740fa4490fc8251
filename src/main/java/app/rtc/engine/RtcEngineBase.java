/*
 * Declares an abstract per-channel engine API whose only concrete state is one RtcEventHandler
 * reference. RtcEngine2.createChannel returns this type, but the two classes are unrelated by
 * inheritance. The handler stored here is therefore an RtcEventHandler, a different type from the
 * RtcEventHandler2 registered on the main engine. setEventHandler and getEventHandler are the only
 * implemented methods, and subclasses supply the rest.
 */
package app.rtc.engine;

import app.rtc.engine.models.RecordingOptions;
import app.rtc.engine.options.JoinChannelOptions;
import app.rtc.engine.options.VideoEncoderConfiguration;
import io.agora.rtc.video.i_2;

public abstract class RtcEngineBase {
    /**
     * Null until setEventHandler runs. The setter replaces rather than adds, so only one handler
     * is held at a time, and passing null clears it. Neither accessor synchronizes, so a handler
     * set on one thread has no visibility guarantee for another.
     */
    private RtcEventHandler eventHandler = null;

    public RtcEngineBase() {
    }

    public abstract int setLogFile(String path);

    public abstract int setLocalVideoConfig(i_2 config);

    public abstract int setVideoEncoderConfiguration(VideoEncoderConfiguration config);

    public abstract int setChannelProfile(int profile);

    public abstract int setClientRole(int role, int value);

    public abstract int enableAudioVolumeIndication(boolean enabled, boolean reportVad);

    public abstract int startRecording(String path, String name, int type, RecordingOptions options);

    public abstract int startRecordingService(String path, String name, RecordingOptions options);

    public abstract int stopRecording();

    public abstract int setMuteRemote(String streamId, boolean muted);

    public abstract int setRemoteVideoStreamType(int uid, int type, int mode);

    public abstract int setRemoteUserPriority(int uid, int priority);

    public abstract int setRemoteSubscribeType(int uid, int type);

    public abstract int setRemoteAudioVolume(int uid, double angle, double distance);

    /**
     * Takes a channel name and a JoinChannelOptions object. Unlike RtcEngine2.joinChannel, it has
     * no separate key or uid parameters.
     */
    public abstract int joinChannel(String channelName, JoinChannelOptions options);

    public abstract int leaveChannel();

    public abstract int getCallStatus();

    public abstract int getConnectionState();

    public abstract String getChannelName();

    public abstract int getCallId();

    public abstract int getLastError();

    public abstract String getVersion();

    public abstract int setLiveTranscoding(RawAudioSink transcoding, int value);

    public abstract int enableLocalVideo(boolean enabled);

    public abstract int enableVideo(boolean enabled);

    public abstract int muteRemoteVideo(int uid, boolean muted);

    public abstract int muteRemoteAudioStream(int uid, boolean muted);

    public abstract int configPublisher(i_2 config);

    public abstract int setEncryptionSecret(String secret);

    public abstract int setCloudProxyAddress(String proxyAddress);

    public abstract int registerLocalUserAccount(String appId);

    public abstract int sendStreamMessage(int streamId, byte[] message);

    public abstract int setPlaybackVolume(int volume);

    public abstract int setHighQualityAudio(boolean enabled);

    public abstract int setEnableSpeakerphone(boolean enabled);

    public abstract int setParameters(String parameters);

    public void setEventHandler(RtcEventHandler handler) {
        this.eventHandler = handler;
    }

    /**
     * Returns whatever was last set, which may be null, so code that dispatches events through it
     * has to check for null.
     */
    public RtcEventHandler getEventHandler() {
        return this.eventHandler;
    }
}
