package app.rtc.engine;

public interface FrameFilter {
    /**
     * Capture and render take identical arguments, so one implementation can serve both paths.
     */
    boolean captureFrameFilter(byte[] data, int width, int height, int rotation, int index);

    boolean renderFrameFilter(byte[] data, int width, int height, int rotation, int index);
}
