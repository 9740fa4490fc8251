/*
 * Defines the abstract engine API and manages one process-wide RtcEngineImpl instance behind it.
 * create builds that instance on first use, or passes new arguments to N3 on later calls, and
 * returns it typed as RtcEngine2. destroy calls K2 on the instance and clears the shared field.
 * addEventHandler and removeEventHandler forward to that static field rather than to this object,
 * so they rely on create having run and destroy not having run since. The string-returning static
 * helpers first check RtcEngineImpl.c3() and return an empty string when it is false. All
 * remaining methods are abstract.
 */
package app.rtc.engine;

import android.content.Context;
import android.view.SurfaceView;

import app.rtc.engine.models.UserInfo;
import app.rtc.engine.options.JoinChannelOptions;
import app.rtc.engine.options.VideoEncoderConfiguration;
import io.agora.rtc.internal.RtcEngineImpl;
import io.agora.rtc.internal.f_2;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.ViEAndroidGLES20;
import io.agora.rtc.video.a_2;
import io.agora.rtc.video.b_2;
import io.agora.rtc.video.c_2;
import io.agora.rtc.video.d_2;
import io.agora.rtc.video.i_2;
import io.agora.rtc.video.q;
import io.agora.rtc.video.u;
import io.agora.rtc.video.v;

/**
 * RtcEngineImpl is built with new and returned from create as RtcEngine2, so it is a concrete
 * subclass that supplies every abstract method declared here.
 */
public abstract class RtcEngine2  {
    /**
     * Shared singleton: null before the first successful create and null again after destroy.
     * create and destroy are static synchronized, so both lock on the class object and cannot
     * interleave. The instance methods that read this field take no lock.
     */
    private static RtcEngineImpl engineImpl = null;

    /**
     * Public, but the class is abstract, so only subclasses such as RtcEngineImpl can run it.
     */
    public RtcEngine2() {
    }

    /**
     * Returns null without touching the shared instance when context is null or RtcEngineImpl.c3()
     * returns false. Otherwise the first call constructs the engine, and later calls hand the new
     * context, appId and handler to N3 on that same object, so two callers of create receive the
     * same reference. Any exception from the constructor or from N3 reaches the caller through the
     * throws clause. If the constructor throws, the assignment never happens and the field stays
     * null.
     */
    public static synchronized RtcEngine2 create(Context context, String appId, RtcEventHandler2 handler) throws Exception {
        if (context != null && RtcEngineImpl.c3()) {
            // Reuses the existing engine instance when one was already created.
            if (engineImpl == null) {
                engineImpl = new RtcEngineImpl(context, appId, handler);
            } else {
                engineImpl.N3(context, appId, handler);
            }

            return engineImpl;
        } else {
            return null;
        }
    }

    /**
     * Returns at once when no engine exists, so extra calls do nothing. Otherwise K2 runs on the
     * instance before the field is cleared, and System.gc() only requests a collection. After
     * this, addEventHandler or removeEventHandler called on an old reference read the null field
     * and throw NullPointerException.
     */
    public static synchronized void destroy() {
        if (engineImpl == null) {
        } else {
            engineImpl.K2();
            engineImpl = null;
            System.gc();
        }
    }

    /**
     * The native lookup runs only when c3() returns true. In the other branch the result is the
     * empty string rather than null.
     */
    public static String getErrorDescription(int error) {
        return !RtcEngineImpl.c3() ? "" : RtcEngineImpl.nativeGetErrorDescription(error);
    }

    /**
     * Uses the same c3() guard and empty-string fallback as getErrorDescription.
     */
    @Deprecated
    public static String getChatEngineVersion() {
        return !RtcEngineImpl.c3() ? "" : RtcEngineImpl.nativeGetChatEngineVersion();
    }

    /**
     * Unlike the string helpers, this calls d_2.l() with no c3() check first.
     */
    @Deprecated
    public static int getAudioSdkVersion() {
        return io.agora.rtc.internal.d_2.l();
    }

    /**
     * Follows the c3() guard with an empty-string fallback.
     */
    public static String getSdkVersion() {
        return !RtcEngineImpl.c3() ? "" : RtcEngineImpl.nativeGetSdkVersion();
    }

    /**
     * Static, so it needs no engine instance. It first passes the string "CreateRendererView" to
     * RtcEngineImpl.D2, then picks the view class. ViEAndroidGLES20 is assigned to a SurfaceView
     * variable, so both branches return a SurfaceView. setVisibility(0) is View.VISIBLE, so the
     * view is visible from the start, and the method does not attach it to any layout.
     */
    public static SurfaceView createRendererView(Context context) {
        RtcEngineImpl.D2("CreateRendererView");
        SurfaceView view;
        // Uses the GLES view when the device supports it.
        if (ViEAndroidGLES20.b(context)) {
            view = new ViEAndroidGLES20(context);
        } else {
            view = new SurfaceView(context);
        }
        view.setVisibility(0);
        return view;
    }

    /**
     * Forwards to the shared static instance, not to this, and takes no lock. If called before a
     * successful create or after destroy, the field is null and the call throws
     * NullPointerException. removeEventHandler below has the same precondition.
     */
    public void addEventHandler(RtcEventHandler2 handler) {
        engineImpl.addEventHandler(handler);
    }

    public void removeEventHandler(RtcEventHandler2 handler) {
        engineImpl.removeEventHandler(handler);
    }

    /**
     * Every method from here to the end of the class is abstract, so its behaviour and the meaning
     * of each int result come from the concrete subclass.
     */
    public abstract int joinChannel(String channelKey, String channelName, String optionalInfo, int optionalUid);

    public abstract int joinChannelWithUserAccount(String channelName, String userAccount);

    public abstract int joinChannelWithOptions(String channelName, JoinChannelOptions options);

    /**
     * Returns RtcEngineBase, a separate abstract type that does not extend this class. It has its
     * own joinChannel and leaveChannel, and it stores an RtcEventHandler rather than an
     * RtcEventHandler2.
     */
    public abstract RtcEngineBase createChannel(String channelId);

    public abstract int leaveChannel();

    public abstract int stopPreview();

    public abstract int startPreview(String channelName, boolean enabled, boolean flag1, int channelId);

    public abstract int configPublisher(int uid, int mode);

    public abstract int enableLocalVideo(boolean enabled);

    public abstract int setDefaultPublisherQuality(int uid, int state);

    public abstract int setVideoFallback(int uid);

    public abstract int muteRemoteAudioStream(int uid, boolean muted);

    /**
     * Deprecated members such as this one are still abstract, so every concrete subclass must
     * implement them. Only callers that use them get a deprecation warning from the compiler.
     */
    @Deprecated
    public abstract int setInEarMonitoring(boolean enabled);

    @Deprecated
    public abstract void enableWebSdkInteroperability(boolean enabled);

    public abstract int setVideoQualityLevel(int level);

    public abstract int enableLocalAudio(boolean enabled);

    public abstract int muteAllRemoteAudio(boolean muted);

    @Deprecated
    public abstract void setMuteAllAudio(boolean enabled);

    public abstract int muteRemoteVideo(int uid, boolean muted);

    @Deprecated
    public abstract int muteLocalVideo(int uid, boolean muted);

    @Deprecated
    public abstract void setPreviewMirror(boolean enabled);

    @Deprecated
    public abstract int setVideoMuted(boolean muted);

    public abstract ErrorInfo getErrorInfo();

    public abstract int setRenderMode(q renderMode);

    public abstract int setLocalVideoMirror(boolean enabled);

    public abstract int setRemoteVoicePositionEx(int uid, double angle, double distance);

    public abstract int setRemoteVoicePosition(int uid, int channelId);

    public abstract int setRemoteRotation(int mode);

    @Deprecated
    public abstract int setLocalRenderMode(int uid, int mode, int rotation, int displayType);

    public abstract int setRemoteRenderMode(int uid, int mode, int rotation, int displayType);

    public abstract int setPlaybackDevice(String id, int mode, int volume);

    @Deprecated
    public abstract int getRouteMode();

    @Deprecated
    public abstract boolean isSpeakerphoneEnabled(boolean enabled);

    @Deprecated
    public abstract int setEnableSpeakerphoneLegacy(boolean enabled);

    @Deprecated
    public abstract int setAudioPlayoutDevice(int device);

    public abstract int setLogFileFilter(String filter);

    public abstract boolean setVideoCanvas(b_2 canvasSurface);

    public abstract int setRemoteDefaultVideoStreamType(int serverMode);

    public abstract int setSpatialAudio(boolean enabled);

    public abstract int setChannelMode(String mode, String params);

    public abstract int startEchoTest();

    public abstract int stopAudioMixing();

    public abstract int pauseAudioMixing();

    public abstract int resumeAudioMixing();

    public abstract int setAudioMixingPosition(int position, int mode);

    public abstract int getAudioMixingDuration();

    public abstract int getAudioMixingCurrentPosition();

    public abstract int getAudioMixingState();

    public abstract int setAudioMixingEnabled(String filePath, boolean enabled);

    public abstract int setAudioMixingTime(double time);

    @Deprecated
    public abstract int getPlayoutVolume();

    public abstract int getNetworkType();

    public abstract String getMediaParameters(String key, String value);

    public abstract int setParameters(String param);

    public abstract int getCameraMaxZoomFactor();

    public abstract int getCameraZoomFactor();

    public abstract int setCameraFlashMode(boolean enabled);

    public abstract int setCameraExposure(float x, float y);

    public abstract int setCameraFocus(float x, float y);

    public abstract int setCameraAutoFocusFaceMode(boolean enabled);

    public abstract int getCameraExposureRatio();

    public abstract boolean isPlaybackMuted();

    public abstract boolean isAudioCapturing();

    public abstract boolean isAudioEnabled();

    public abstract int setRecordingVolumeLevel(float left);

    public abstract float getRecordingVolume();

    public abstract int getRecordingDeviceVolume();

    public abstract int setRecordingDeviceVolume(int volume);

    public abstract int startAudioRecording(String recordingPath);

    @Deprecated
    public abstract int isRecording();

    @Deprecated
    public abstract int enableLocalAudioRecording(boolean enabled, boolean mixed, boolean playback);

    public abstract int getAudioVolumeRange();

    public abstract int setAudioEffectPreset(int preset);

    public abstract int setAudioEffectPitch(int pitch);

    @Deprecated
    public abstract int getVideoStreamType();

    public abstract int setAgcEnabled(boolean enabled);

    public abstract int setAecEnabled(boolean enabled);

    public abstract int setNsEnabled(boolean enabled);

    public abstract int getAudioEffectVolume();

    @Deprecated
    public abstract int setRemoteVideoStreamQuality(int videoStreamType, int quality);

    public abstract int setRemoteVideoStreamBitrate(int uid, UserInfo userInfo);

    public abstract int addPublishStreamUrl(String streamUrl, int kbps, String fps);

    public abstract int setLiveTranscodingConfig(RawAudioSink transcoding, int value);

    public abstract int setVideoTranscodingConfig(i_2 config);

    public abstract int setLocalVideoConfig(i_2 config);

    public abstract int setUserMetadata(String channelId, UserInfo userInfo);

    public abstract long getConnectionTime();

    @Deprecated
    public abstract int setLiveStreamQuality(int quality);

    public abstract int getSpeakerVolume();

    public abstract int getPlaybackDeviceVolume();

    public abstract int setPlaybackDeviceVolume(int volume);

    public abstract int sendCustomMediaData(int type, byte[] data);

    public abstract int setEncryptionPassword(String password);

    public abstract int setEncryption(f_2 config);

    public abstract String getPlaybackDeviceName();

    public abstract int setAudioDelay(int audioDelay);

    public abstract int getAudioMixingVolume();

    public abstract int setEffectsVolume(int volume);

    public abstract int getEffectsVolume();

    public abstract int enableVirtualBackground(boolean enabled);

    public abstract int enableFaceDetection(boolean enabled);

    public abstract int setVoiceBeautifier(int preset);

    public abstract int selectAudioTrack(int index);

    public abstract int getAudioTrackCount();

    public abstract int setVoiceEffect(int type);

    public abstract int setEchoCancellation(boolean enabled);

    public abstract int setPlaybackEnabled(boolean enabled);

    public abstract int setScreenFPS(int fps);

    public abstract int sendEncryptedStreamMessage(int streamId, String message);

    public abstract int setAudioPlayback(boolean enabled, boolean mixed);

    public abstract int setCloudProxy(int type);

    public abstract void setAudioSessionEnabled(boolean enabled, boolean mixed, boolean playback);

    public abstract int setCameraCapturerConfiguration(q config);

    public abstract int setAudioProfile(int profile);

    public abstract int getRecordingSampleRate();

    public abstract int setVideoTransportConfig(VideoEncoderConfiguration videoConfig);

    public abstract int setVideoSourceType(boolean type, c_2 errorType);

    @Deprecated
    public abstract int setRecordingFormat(a_2 format);

    public abstract int setRecordingAudioFrameParameters(FrameFilter frameFilter);

    public abstract int setAudioFrameParameters(int sampleRate, int numberOfChannel, int maxCacheSizeBySeconds);

    public abstract int pushExternalAudioFrame(byte[] data, int timestamp);

    public abstract int pushExternalVideoFrame(byte[] data, long timestamp);

    public abstract int setEncryptionV2(String encryptMode, String encryptKey);

    public abstract boolean isInEarMonitoring();

    public abstract int setCustomVideoPath(String customVideoPath, String channelId, String state);

    public abstract boolean isVideoMuted();

    public abstract int setEnableSpeakerphone(boolean enabled);

    public abstract int disableDualStreamMode(int uid, int serverMode);

    public abstract int getCurrentCallId();

    public abstract int setVideoCompositingLayout(int uid, int uss, int width, int height);

    public abstract boolean isEarMonitoringEnabled();

    public abstract int setVideoSource(int uid, int snapshotIntervalInMillisecond);

    public abstract int setExternalVideoSource(IVideoSource videoSource);

    public abstract int setSharedContext(String channelId, v context);

    public abstract int setLocalVideoSink(IVideoSink videoSink);

    public abstract int setRemoteVideoRenderer(int uid, IVideoSink videoSink);

    public abstract int setRemoteRenderer(d_2 renderer);

    public abstract int enableDualStreamMode(int intervalInMillisecond, int elapsed, boolean enabled);

    public abstract int setMediaTrace(boolean enabled, int snapshotIntervalInMillisecond, int elapsed);

    public abstract int setVideoSubscription(int uid, int type);

    public abstract int setRemoteUserPriority(int uid, int priority);

    public abstract int setVideoEncoderConfig(u config);

    public abstract int setSubscriptionTier(int subscriptionTier);

    public abstract boolean isHeadsetExist();

    @Deprecated
    public abstract int setPreference(String key, int value);

    public abstract int startChannelMediaRelay(String configuration);

    public abstract int updateChannelMediaRelay(String configuration);

    public abstract int stopChannelMediaRelay();

    public abstract int enableCustomAudioLocalPlayback(boolean enabled, int accountId, int localPlaybackAudioFrameType);

    public abstract int setCameraDeviceId(String deviceId);
}
