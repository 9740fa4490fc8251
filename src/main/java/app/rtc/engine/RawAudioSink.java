package app.rtc.engine;

public interface RawAudioSink {
    /**
     * Interface fields are implicitly public static final, so both codes are inlined into callers.
     */
    int RESULT_FAILED = -1;
    int RESULT_OK = 0;

    void writeAudioFrame(byte[] data, int size, long timestamp);

    byte[] readAudioFrame(long timeoutUs);

    int getBufferSize();
}
