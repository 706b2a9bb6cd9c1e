/*
 * Every shadowed method of HTENativeWrapper forwards to one HearingTestEngineStandIn held by its
 * shadow. The engine's status callbacks come back as reflective calls to the real wrapper's
 * callbackEngineStatus and callbackTestStatus. The first forwarded call creates the engine, so the
 * methods need no particular order. Because the class's static initializer is replaced,
 * INITIAL_PROGRESS_VALUE gets its value here.
 */
package io.mimi.hte;

import io.mimi.hte.standin.HearingTestEngineStandIn;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Routes the native methods of {@link HTENativeWrapper} to the Java stand-in engine (the .so is not
 * available) and skips its System.loadLibrary. Use with
 * {@code @Config(shadows = ShadowHTENativeWrapper.class, instrumentedPackages = "io.mimi.hte")}.
 */
@Implements(className = "io.mimi.hte.HTENativeWrapper", isInAndroidSdk = false)
public class ShadowHTENativeWrapper {

    /**
     * Kept as Object and reached only through reflection, which also lets the callback methods be
     * called whatever their visibility.
     */
    @RealObject private Object real;

    /**
     * One engine per shadow, so one per wrapper instance; it stays null until engine() first runs.
     */
    private HearingTestEngineStandIn engine;

    @Implementation
    protected static void __staticInitializer__() {
        // The class's own static initializer does not run, so this is where the field gets -1f.
        ReflectionHelpers.setStaticField(HTENativeWrapper.class, "INITIAL_PROGRESS_VALUE", -1f);
    }

    private HearingTestEngineStandIn engine() {
        if (engine == null) {
            // Status ints pass unchanged into the real wrapper's callback methods, in the order
            // the engine reports them.
            engine = new HearingTestEngineStandIn(new HearingTestEngineStandIn.Callbacks() {
                @Override public void engineStatus(int status) {
                    ReflectionHelpers.callInstanceMethod(real, "callbackEngineStatus", ClassParameter.from(int.class, status));
                }
                @Override public void testStatus(int status) {
                    ReflectionHelpers.callInstanceMethod(real, "callbackTestStatus", ClassParameter.from(int.class, status));
                }
            });
        }
        return engine;
    }

    /**
     * Each method below replaces the wrapper's method of the same name and parameters, passing
     * arguments and results through unchanged.
     */
    @Implementation protected void createEngine(int sampleRate, int framesPerBuffer) { engine().createEngine(sampleRate, framesPerBuffer); }
    @Implementation protected boolean init(int earSideType, int frequency, int scriptType, int sampleRate) { return engine().init(earSideType, frequency, scriptType, sampleRate); }
    /**
     * Registering needs no call into the engine: creating it is enough, since its callbacks point
     * at the real wrapper from the start.
     */
    @Implementation protected void registerCallbackAsStatusChangedListener() { engine(); }
    @Implementation protected boolean start() { return engine().start(); }
    @Implementation protected void stop() { engine().stop(); }
    @Implementation protected void setInteractionMode(int mode) { engine().setInteractionMode(mode); }
    @Implementation protected void setIsResponding(boolean isResponding) { engine().setIsResponding(isResponding); }
    @Implementation protected void setMicSensitivityOffset(float offset) { engine().setMicSensitivityOffset(offset); }
    @Implementation protected void startRecording() { engine().startRecording(); }
    @Implementation protected void stopRecording() { engine().stopRecording(); }
    @Implementation protected void setRecordingDeviceId(int deviceId) { engine().setRecordingDeviceId(deviceId); }
    @Implementation protected float getAverageDbSpl() { return engine().getAverageDbSpl(); }
    @Implementation protected float getCurrentRmsDb() { return engine().getCurrentRmsDb(); }
    @Implementation protected float getAverageRmsDb() { return engine().getAverageRmsDb(); }
    @Implementation protected float getLoudnessLevel() { return engine().getLoudnessLevel(); }
    @Implementation protected int getLoudnessRating() { return engine().getLoudnessRating(); }
    @Implementation protected float getProgress() { return engine().getProgress(); }
    @Implementation protected String getVersion() { return engine().getVersion(); }
    @Implementation protected String getMeasurementsAsJsonString() { return engine().getMeasurementsAsJsonString(); }
    @Implementation protected int getTestStatus() { return engine().getTestStatus(); }
    @Implementation protected double getSampleRate() { return engine().getSampleRate(); }
    @Implementation protected void reset() { engine().reset(); }
    @Implementation protected boolean createAmbientMonitor(int sampleRate, int framesPerBuffer) { return engine().createAmbientMonitor(sampleRate, framesPerBuffer); }
    @Implementation protected void tearDownAmbientMonitor() { engine().tearDownAmbientMonitor(); }
    @Implementation protected boolean isMonitoring() { return engine().isMonitoring(); }
    @Implementation protected boolean stopMonitoring() { return engine().stopMonitoring(); }
    @Implementation protected boolean startMonitoring() { return engine().startMonitoring(); }
    @Implementation protected String getReports() { return engine().getReports(); }
    @Implementation protected void clearReports() { engine().clearReports(); }
    /**
     * The engine field is kept after shutdown, so later calls reach the same engine rather than a
     * new one.
     */
    @Implementation protected void shutdownEngine() { engine().shutdown(); }
}
