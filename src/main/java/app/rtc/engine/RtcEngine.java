/*
 * Declares sound-effect controls for play, preload, pause, resume, stop, unload and volume. Every
 * method returns an int except getEffectsVolume, which returns a double. There are two playEffect
 * overloads, and the six-argument one is deprecated.
 */
package app.rtc.engine;

public interface RtcEngine {

    @Deprecated
    int playEffect(int speakerNumber, String userAccount, int azimuth, double elevation, double gain, double persistent);

    double getEffectsVolume();

    int setEffectsVolume(double speakerNumber);

    int stopAllEffects();

    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish);

    int pauseAllEffects();

    int pauseEffect(int gain);

    int setVolumeOfEffect(int soundId, double volume);

    int preloadEffect(int soundId, String newFilePath);

    int resumeEffect(int openType);

    public int unloadEffect(int timestampUs);

    public int resumeAllEffects();

    int stopEffect(int preset);
}
