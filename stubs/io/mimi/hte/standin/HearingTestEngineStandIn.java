// Stand-in for the native hearing-test engine libhte-native-lib.so (not available): a plain Java
// engine behind the 30 native methods of io.mimi.hte.HTENativeWrapper. It presents tones on a timer,
// runs a simple up-down staircase per frequency from the responses it is given
// (setIsResponding), and reports the thresholds found as the measurements. The ambient monitor
// reports a settable ambient level. Tests route the native methods here through a Robolectric
// shadow (src/test/java/io/mimi/hte/ShadowHTENativeWrapper.java).
package io.mimi.hte.standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class HearingTestEngineStandIn {

    /** Receives the engine's status changes (the values of EngineStatusType and TestStatusType). */
    public interface Callbacks {
        void engineStatus(int status);
        void testStatus(int status);
    }

    // EngineStatusType / TestStatusType values
    static final int ENGINE_READY = 1, ENGINE_RUNNING = 2, ENGINE_STOPPED = 3;
    static final int TEST_UNKNOWN = 0, TEST_READY = 1, TEST_RUNNING = 2, TEST_STOPPED = 3, TEST_FINISHED = 4;
    // TestScriptType values
    static final int MT = 0, MT_PRACTICE = 1, PTT = 3, PTT_PRACTICE = 4, PTT_6_OCT = 7, XF_MT = 6;

    static final int START_LEVEL = 40, STEP_DOWN = 10, STEP_UP = 5, MIN_LEVEL = -10, MAX_LEVEL = 90, REVERSALS = 4;

    /** Milliseconds one tone presentation lasts; a response during it counts as hearing it. */
    public static volatile long toneMillis = 300;
    /** The ambient sound level the monitor measures, in dB SPL. */
    public static volatile float ambientDbSpl = 35f;

    private final Callbacks callbacks;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "hte-standin");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> ticking;

    private boolean created;
    private int sampleRate;
    private int earSide;
    private int script;
    private int testStatus = TEST_UNKNOWN;
    private int[] frequencies = new int[0];
    private final List<double[]> thresholds = new ArrayList<>();
    private int index;
    private int level;
    private boolean heardThisTone;
    private boolean lastHeard;
    private boolean anyPresentation;
    private final List<Integer> reversalLevels = new ArrayList<>();
    private int responses;
    private int interactionMode;
    private boolean monitoring;
    private boolean recording;
    private final List<Float> recorded = new ArrayList<>();
    private float micOffset;

    public HearingTestEngineStandIn(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public synchronized void createEngine(int sampleRate, int framesPerBuffer) {
        this.sampleRate = sampleRate;
        created = true;
    }

    public synchronized boolean init(int earSide, int frequency, int script, int sampleRate) {
        if (!created || sampleRate <= 0) return false;
        this.earSide = earSide;
        this.script = script;
        this.sampleRate = sampleRate;
        switch (script) {
            case PTT: frequencies = new int[]{500, 1000, 2000, 4000, 8000}; break;
            case PTT_6_OCT: frequencies = new int[]{250, 500, 1000, 2000, 4000, 8000}; break;
            case MT: case XF_MT: case MT_PRACTICE: case PTT_PRACTICE: frequencies = new int[]{frequency}; break;
            default: frequencies = new int[0]; // volume and tone/noise adjustment: no thresholds
        }
        resetRun();
        setTestStatus(TEST_READY);
        callbacks.engineStatus(ENGINE_READY);
        return true;
    }

    private void resetRun() {
        thresholds.clear();
        index = 0;
        level = START_LEVEL;
        heardThisTone = false;
        lastHeard = false;
        anyPresentation = false;
        reversalLevels.clear();
        responses = 0;
    }

    public synchronized boolean start() {
        if (testStatus != TEST_READY && testStatus != TEST_STOPPED) return false;
        setTestStatus(TEST_RUNNING);
        callbacks.engineStatus(ENGINE_RUNNING);
        ticking = timer.scheduleAtFixedRate(this::tick, toneMillis, toneMillis, TimeUnit.MILLISECONDS);
        return true;
    }

    public synchronized void stop() {
        cancelTicking();
        if (testStatus == TEST_RUNNING) setTestStatus(TEST_STOPPED);
        callbacks.engineStatus(ENGINE_STOPPED);
    }

    public synchronized void reset() {
        cancelTicking();
        resetRun();
        setTestStatus(TEST_READY);
    }

    public synchronized void shutdown() {
        cancelTicking();
        created = false;
    }

    private void cancelTicking() {
        if (ticking != null) ticking.cancel(false);
        ticking = null;
    }

    public synchronized void setIsResponding(boolean responding) {
        if (responding && testStatus == TEST_RUNNING) {
            heardThisTone = true;
            responses++;
        }
    }

    /** One tone presentation ended: step the staircase by whether it was heard. */
    private synchronized void tick() {
        if (testStatus != TEST_RUNNING) return;
        if (index >= frequencies.length) {
            if (frequencies.length > 0) finish();
            return;
        }
        boolean heard = heardThisTone;
        heardThisTone = false;
        if (anyPresentation && heard != lastHeard) reversalLevels.add(level);
        anyPresentation = true;
        lastHeard = heard;
        boolean heardAtFloor = heard && level == MIN_LEVEL;
        level = heard ? level - STEP_DOWN : level + STEP_UP;
        boolean noResponse = level > MAX_LEVEL;
        level = Math.max(MIN_LEVEL, Math.min(MAX_LEVEL, level));
        if (reversalLevels.size() >= REVERSALS || noResponse || heardAtFloor) {
            double threshold = noResponse ? MAX_LEVEL : heardAtFloor ? MIN_LEVEL
                    : reversalLevels.stream().mapToInt(Integer::intValue).average().orElse(level);
            thresholds.add(new double[]{frequencies[index], threshold});
            index++;
            level = START_LEVEL;
            anyPresentation = false;
            reversalLevels.clear();
            if (index >= frequencies.length) finish();
        }
    }

    private void finish() {
        cancelTicking();
        setTestStatus(TEST_FINISHED);
    }

    private void setTestStatus(int status) {
        testStatus = status;
        callbacks.testStatus(status);
    }

    public synchronized int getTestStatus() { return testStatus; }

    public synchronized float getProgress() {
        if (frequencies.length == 0) return testStatus == TEST_FINISHED ? 1f : -1f;
        if (testStatus == TEST_READY && index == 0 && !anyPresentation) return -1f;
        float current = Math.min(reversalLevels.size(), REVERSALS) / (float) REVERSALS;
        return Math.min(1f, (index + (index < frequencies.length ? current : 0f)) / frequencies.length);
    }

    public synchronized String getMeasurementsAsJsonString() {
        try {
            JSONArray list = new JSONArray();
            for (double[] t : thresholds) {
                list.put(new JSONObject().put("frequency", (int) t[0]).put("threshold", t[1]));
            }
            return new JSONObject()
                    .put("earSide", earSide)
                    .put("script", script)
                    .put("timestamp", (double) (System.currentTimeMillis() / 1000))
                    .put("responses", responses)
                    .put("thresholds", list)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized double getSampleRate() { return sampleRate; }

    public String getVersion() { return "3.7.5_1-standin"; }

    public synchronized void setInteractionMode(int mode) { interactionMode = mode; }

    public synchronized void setMicSensitivityOffset(float offset) { micOffset = offset; }

    // Ambient monitor

    public synchronized boolean createAmbientMonitor(int sampleRate, int framesPerBuffer) { return sampleRate > 0; }

    public synchronized void tearDownAmbientMonitor() { monitoring = false; recording = false; }

    public synchronized boolean startMonitoring() { monitoring = true; return true; }

    public synchronized boolean stopMonitoring() { boolean was = monitoring; monitoring = false; return was; }

    public synchronized boolean isMonitoring() { return monitoring; }

    private float measuredDbSpl() { return ambientDbSpl + micOffset; }

    public synchronized float getAverageDbSpl() {
        if (recorded.isEmpty()) return monitoring ? measuredDbSpl() : 0f;
        float sum = 0f;
        for (float v : recorded) sum += v;
        return sum / recorded.size();
    }

    public synchronized float getCurrentRmsDb() { return monitoring ? measuredDbSpl() - 94f : -120f; }

    public synchronized float getAverageRmsDb() { return getAverageDbSpl() - 94f; }

    /** 0..1 over the range 20..80 dB SPL. */
    public synchronized float getLoudnessLevel() {
        if (!monitoring) return 0f;
        if (recording) recorded.add(measuredDbSpl());
        return Math.max(0f, Math.min(1f, (measuredDbSpl() - 20f) / 60f));
    }

    /** AmbientLoudnessRating: QUIET below 45 dB SPL, OK below 60, else LOUD. */
    public synchronized int getLoudnessRating() {
        float db = measuredDbSpl();
        return db < 45f ? 0 : db < 60f ? 1 : 2;
    }

    public synchronized void startRecording() { recording = true; }

    public synchronized void stopRecording() { recording = false; }

    public synchronized void setRecordingDeviceId(int deviceId) { }

    public synchronized String getReports() {
        if (recorded.isEmpty()) return "";
        try {
            return new JSONObject().put("averageDbSpl", (double) getAverageDbSpl()).put("samples", recorded.size()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void clearReports() { recorded.clear(); }
}
