package io.mimi.hte;

/**
 * HTE Native Wrapper
 */
final class HTENativeWrapper {
    static {
        // The native library must load before any native method here is called, so it is loaded
        // once when the class initialises.
        System.loadLibrary("hte-native-lib");
    }

    interface CallbackListener {
        void callbackEngineStatus(int status);
        void callbackTestStatus(int status);
    }

    // Progress value used before any progress is known.
    static float INITIAL_PROGRESS_VALUE = -1f;

    /**
     * Read on every callback; set it before registerCallbackAsStatusChangedListener so early
     * statuses are not lost.
     */
    CallbackListener listener;

    /**
     * Create the engine.
     */
    native void createEngine(int sampleRate, int framesPerBuffer);

    /**
     * Returns false when the engine cannot be set up with these audio parameters; the latency is
     * given in milliseconds.
     */
    native boolean init(int earSideType, int frequency, int scriptType, int sampleRate);

    /**
     * Plain Java entry point for status callbacks; without a listener the status is dropped.
     */
    void callbackEngineStatus(int status) {
        if (listener != null) {
            listener.callbackEngineStatus(status);
        }
    }

    /**
     * Test-status callbacks are forwarded the same way and are also dropped when no listener is
     * set.
     */
    void callbackTestStatus(int status) {
        if (listener != null) {
            listener.callbackTestStatus(status);
        }
    }

    /**
     * Register listener for test status callback.
     */
    native void registerCallbackAsStatusChangedListener();

    /**
     * Starts the native engine.
     */
    native boolean start();

    /**
     * Stops the native engine.
     */
    native void stop();

    /**
     * Update interaction mode.
     */
    native void setInteractionMode(int mode);

    /**
     * Sets whether the user is responding.
     */
    native void setIsResponding(boolean isResponding);

    /**
     * Sets the microphone sensitivity offset.
     */
    native void setMicSensitivityOffset(float offset);

    /**
     * Starts recording.
     */
    native void startRecording();

    native void stopRecording();

    /**
     * Set the device ID for the recording device.
     */
    native void setRecordingDeviceId(int deviceId);

    //
    // Get values
    //

    /**
     * Gets the average sound pressure level.
     */
    native float getAverageDbSpl();

    /**
     * Gets the current RMS level.
     */
    native float getCurrentRmsDb();

    /**
     * Gets the average RMS level.
     */
    native float getAverageRmsDb();

    /**
     * Gets the loudness level.
     */
    native float getLoudnessLevel();

    /**
     * Gets the loudness rating.
     */
    native int getLoudnessRating();

    /**
     * Gets the progress value.
     */
    native float getProgress();

    /**
     * Gets the version string.
     */
    native String getVersion();

    /**
     * JSON String representing measurements.
     */
    native String getMeasurementsAsJsonString();

    /**
     * Gets the current status of the test.
     */
    native int getTestStatus();

    /**
     * Gets the sample rate.
     */
    native double getSampleRate();

    /**
     * Resets internal state.
     */
    native void reset();

    //
    // Ambient sound monitoring
    //

    native boolean createAmbientMonitor(int sampleRate, int framesPerBuffer);
    native void tearDownAmbientMonitor();

    native boolean isMonitoring();
    native boolean stopMonitoring();
    native boolean startMonitoring();

    //
    // Reports
    //

    native String getReports();

    native void clearReports();

    /**
     * Shuts down the engine.
     */
    native void shutdownEngine();
}
