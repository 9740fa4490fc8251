/*
 * Extends the engine API with abstract methods for shared OpenGL contexts, external textures,
 * snapshots and rendering preferences. Two EGL APIs appear here. setEglContext and
 * setExternalTextureWithContext take the javax.microedition.khronos EGLContext.
 * setSharedEglContext and pushExternalTextureWithContext take android.opengl.EGLContext. Callers
 * therefore pass the context type from whichever EGL API their GL thread uses.
 */
package app.rtc.engine;

import javax.microedition.khronos.egl.EGLContext;

public abstract class RtcEngineEx extends RtcEngine2 {

    public abstract int setEglContext(EGLContext context);

    public abstract int setExternalTextureWithContext(int type, EGLContext context, int enable, int flag, long snapshotIntervalInMillisecond);

    public abstract int setSharedEglContext(android.opengl.EGLContext context);

    public abstract int setPreferHeadset(boolean enabled);

    public abstract int setVideoEncoderPreset(int type);

    public abstract int setMaxVideoCorpQuality(int quality);

    public abstract int setCustomVideoTrack();

    public abstract int setVideoMaxDecodeMode(boolean enabled);

    public abstract int enableCustomAudioRouting(String pipeline, boolean isPlaybackPipeline);

    public abstract String getCustomCdnPath(String path);

    public abstract String takeSnapshot(String path, int uid, int accountId, int enable);

    public abstract int setRenderFps(int fps);

    public abstract int pushExternalTextureWithContext(int type, android.opengl.EGLContext context, int enable, int flag, long snapshotIntervalInMillisecond);
}
