/*
 * Starts the app's launcher activity, or a named one, inside Robolectric, prints the visible view
 * tree, and can then drive it with clicks and waits and send one Flutter channel message as if
 * from Dart. start() runs everything in a fixed order: the intent and its extras are built, then
 * the TLS platform, earbuds, Mimi server and firmware server are set up before the activity is
 * built, because the app reads them while it starts. clickAndWait and follow share a one-element
 * activity array, so an activity that the app opens replaces the one being searched and clicked.
 * The PIGEON codec encodes and decodes both the message sent on start.channel and what listen
 * hears on the listen channels, and HEARD keeps that text for the start.until wait. serveFirmware
 * stores the HTTP server in a static field, which compareFirmware stops at the end.
 */
package start;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import android.bluetooth.BluetoothAdapter;
import com.airbnb.lottie.LottieAnimationView;
import com.taltato.device.IOTDevice;
import com.taltato.device.IOTDeviceManager;
import com.taltato.standin.ShadowRealTimeAudioTrack;
import com.taltato.standin.ShadowStandInBluetoothDevice;
import com.taltato.standin.StandInEarbuds;
import io.mimi.sdk.core.MimiCore;
import io.mimi.server.MimiServerStandIn;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugin.common.MethodCall;

/**
 * Starts the app under Robolectric (README: "Start the app"). Not a test of the suite: it runs only when named,
 * `mvn test -Dtest=StartApp [-Dstart.component=PKG/CLASS] [-Dstart.action=A] [-Dstart.extras='{"k":"v"}']
 * [-Dstart.device=MODEL_ID[@MAC]] [-Dstart.mimi=1] [-Dstart.channel=NAME (-Dstart.method=M -Dstart.args=JSON | -Dstart.message=JSON)]`.
 * With a device, stand-in earbuds of that model (com.taltato.standin.StandInEarbuds) are connected before the start.
 * [-Dstart.firmware=FILE@VERSION] [-Dstart.click=ID,...] [-Dstart.until=TEXT] [-Dstart.listen=CHANNEL,...]: a loopback
 * firmware server for the firmware check and download, clicks, a wait for a text, and what native code sends to Dart.
 * With no component it starts the activity that the manifest names for the launcher, through the package manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowStandInBluetoothDevice.class, ShadowRealTimeAudioTrack.class})
public class StartApp {

    // Runs only when named with -Dtest=StartApp; all input comes from system properties, and an
    // empty property means that option is off.
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent;
        String component = System.getProperty("start.component", "");
        if (component.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) throw new IllegalStateException("the manifest names no launcher activity");
        } else {
            // ComponentName.unflattenFromString takes "PKG/CLASS", where a class starting with "."
            // is read relative to PKG.
            intent = new Intent().setComponent(ComponentName.unflattenFromString(component));
        }
        String action = System.getProperty("start.action", "");
        if (!action.isEmpty()) intent.setAction(action);
        String extras = System.getProperty("start.extras", "");
        if (!extras.isEmpty()) {
            // Each top-level JSON value picks the putExtra overload: {"n":3,"b":true,"s":"x"}
            // gives int 3, boolean true and the string "x", and any other value (a long, double,
            // array or object) is put as its String.valueOf text.
            JSONObject json = new JSONObject(extras);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = json.get(key);
                if (value instanceof Integer) intent.putExtra(key, (Integer) value);
                else if (value instanceof Boolean) intent.putExtra(key, (Boolean) value);
                else intent.putExtra(key, String.valueOf(value));
            }
        }
        // Installed first, so every HTTP client that the app builds during startup gets this
        // platform.
        phonePlatform();
        // Connected before the activity exists, so the app finds a linked device on its first
        // screen.
        connectDevice(System.getProperty("start.device", ""));
        // Taken after the earbuds are set up and before the activity starts, and used again after
        // the start and after the channel call.
        StartNews news = StartNews.before(RuntimeEnvironment.getApplication());
        MimiServerStandIn mimi = startMimiServer(context, System.getProperty("start.mimi", ""));
        String firmware = System.getProperty("start.firmware", "");
        if (!firmware.isEmpty()) serveFirmware(context, firmware);
        // asSubclass throws a ClassCastException if the named class is not an Activity.
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible; posted work runs
        // on the next line.
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        ShadowLooper.idleMainLooper();
        if (mimi != null) settleMimi(mimi);
        // "(finishing)" marks an activity that called finish() while starting, for example one
        // that only forwards to another screen.
        System.out.println("== started " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "");
        if (news != null) news.afterStart();
        // Returns the activity on top after clicks and waits, which may be one that the app
        // started; the rest of start() uses that activity.
        activity = clickAndWait(activity);

        String channel = System.getProperty("start.channel", "");
        if (channel.isEmpty()) {
            // With no channel there is nothing to send, so only the firmware result is printed.
            compareFirmware(firmware, System.getProperty("start.device", ""));
            return;
        }
        // The engine cached under start.engine (default "main") is used unless the activity on top
        // has its own engine.
        FlutterEngine engine = FlutterEngineCache.getInstance().get(System.getProperty("start.engine", "main"));
        if (activity instanceof FlutterActivity) {
            // getFlutterEngine is not reachable from here, so it is called through reflection with
            // setAccessible.
            Method getEngine = FlutterActivity.class.getDeclaredMethod("getFlutterEngine");
            getEngine.setAccessible(true);
            engine = (FlutterEngine) getEngine.invoke(activity);
        }
        if (engine == null) throw new IllegalStateException("no Flutter engine to send on");
        String method = System.getProperty("start.method", "");
        ByteBuffer message;
        if (!method.isEmpty()) {
            // Method channels encode a MethodCall with the standard method codec; without
            // start.method the message goes raw through PIGEON, the way Pigeon's Dart side sends
            // it.
            Object args = fromJson(System.getProperty("start.args", "null"));
            message = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args));
        } else {
            message = PIGEON.encodeMessage(fromJson(System.getProperty("start.message", "null")));
        }
        listen(engine);
        // A one-element array lets the reply lambda write a result; "(no reply)" marks that
        // nothing has come back yet, and a null reply is stored as null so the wait below still
        // ends.
        final Object[] reply = {"(no reply)"};
        engine.getDartExecutor().sendFromDart(channel, message, bytes -> {
            if (bytes == null) { reply[0] = null; return; }
            // The reply buffer is rewound so decoding starts from its first byte.
            bytes.rewind();
            if (!method.isEmpty()) {
                // decodeEnvelope throws on an error envelope; the error is kept as text instead of
                // ending the run.
                try { reply[0] = StandardMethodCodec.INSTANCE.decodeEnvelope(bytes); }
                catch (RuntimeException e) { reply[0] = "error: " + e; }
            } else {
                reply[0] = PIGEON.decodeMessage(bytes);
            }
        });
        ShadowLooper.idleMainLooper();
        // Waits up to 60 s of real time for the reply; on timeout the marker text is printed as
        // the reply.
        idleUntil(() -> !"(no reply)".equals(reply[0]), 60);
        String until = System.getProperty("start.until", "");
        // Here start.until is looked for in HEARD, the text that native code sent to Dart on the
        // listened channels, for up to 120 s.
        if (!until.isEmpty()) idleUntil(() -> HEARD.toString().contains(until), 120);
        System.out.println("== reply on " + channel + ": " + reply[0]);
        if (news != null) news.afterCall();
        print(activity.getWindow().getDecorView(), "");
        compareFirmware(firmware, System.getProperty("start.device", ""));
    }

    /**
     * The phone's TLS platform: OkHttp on Android reads the trust manager of a socket factory (user.network.Http's
     * pinned clients do), which OkHttp's JVM platform can't; here it is the JVM's default trust manager.
     */
    private static void phonePlatform() {
        // Only trustManager is overridden: the app's clients ask the platform for the trust
        // manager of their socket factory, and here the answer is the JVM's default one.
        okhttp3.internal.platform.Platform.Companion.resetForTests(new okhttp3.internal.platform.Platform() {
            @Override
            public javax.net.ssl.X509TrustManager trustManager(javax.net.ssl.SSLSocketFactory factory) {
                try {
                    javax.net.ssl.TrustManagerFactory trust = javax.net.ssl.TrustManagerFactory.getInstance(
                            javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
                    // A null KeyStore makes the factory use the JVM's default trust store.
                    trust.init((java.security.KeyStore) null);
                    // The first trust manager of the default algorithm is taken to be the X509
                    // one.
                    return (javax.net.ssl.X509TrustManager) trust.getTrustManagers()[0];
                } catch (java.security.GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /** Connects stand-in earbuds of model id MODEL_ID at MAC (default 2C:BE:EB:40:50:61) and waits for the link. */
    private static void connectDevice(String spec) throws InterruptedException {
        // An empty spec means no device: nothing is set up and the app starts with no earbuds.
        if (spec.isEmpty()) return;
        // spec is MODEL_ID or MODEL_ID@MAC; parts[0] is always the model id.
        String[] parts = spec.split("@");
        String mac = parts.length > 1 ? parts[1] : "2C:BE:EB:40:50:61";
        BluetoothAdapter.getDefaultAdapter().enable();
        // The StandInEarbuds are keyed by MAC, so the shadowed Bluetooth device at that address
        // talks to this instance; compareFirmware reads it back under the same key.
        ShadowStandInBluetoothDevice.Companion.getEarbuds().put(mac, new StandInEarbuds());
        // The models' routers register their products (as the ear plugin does on attach).
        com.taltato.base.router.RouterFactory.INSTANCE.initDeviceRouter();
        // Needs the routers registered just above, or no product is known for the model id and the
        // run stops here.
        IOTDevice device = IOTDeviceManager.INSTANCE.getAndCreateIOTDevice(mac, parts[0]);
        if (device == null) throw new IllegalStateException("no device for model " + parts[0]);
        // The user's chosen device, as the app keeps it when one is picked.
        com.taltato.database.util.SpUtils.INSTANCE.setSelectDeviceMac(mac);
        com.taltato.database.util.SpUtils.INSTANCE.setCurrentModel(parts[0]);
        // A model with no TWS device has nothing to connect, so the run goes on with the device
        // only registered.
        if (device.getTwsDevice() == null) {
            System.out.println("== device " + parts[0] + " at " + mac + ": " + device.getClass().getSimpleName() + " (its model has no control link)");
            return;
        }
        device.getTwsDevice().connect();
        // Polls for up to 5 s, running the main looper every 10 ms so callbacks posted during the
        // connect can run; a timeout is printed, not thrown.
        long end = System.currentTimeMillis() + 5000;
        while (!device.getTwsDevice().isConnected() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        System.out.println("== device " + parts[0] + " at " + mac + ": " + device.getClass().getSimpleName()
                + (device.getTwsDevice().isConnected() ? " connected" : " not connected"));
    }

    /**
     * Runs the Mimi server stand-in on loopback and points the SDK's own setting of its API base URL
     * (SharedPreferences mimi_core, API_BASE_URL) at it, then waits for the app's start of the SDK
     * (its routers call MimiManager.init with the app's key source). The stand-in knows no client.
     */
    private static MimiServerStandIn startMimiServer(Context context, String flag) throws InterruptedException {
        if (flag.isEmpty()) return null;
        // The same instance is returned and later passed to settleMimi, which prints the requests
        // it got.
        MimiServerStandIn server = new MimiServerStandIn(null, null, 3600);
        // commit() writes at once, so the setting is stored before the SDK reads it.
        context.getSharedPreferences("mimi_core", Context.MODE_PRIVATE).edit()
                .putString("API_BASE_URL", server.apiBaseUrlCacheJson(3_600_000)).commit();
        // getProcessingController throws IllegalStateException until the SDK has been started, so
        // the loop retries every 20 ms for at most 5 s, then goes on whether or not it started.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            try { MimiCore.INSTANCE.getProcessingController(); break; } catch (IllegalStateException notStarted) { }
        }
        System.out.println("== Mimi server stand-in at " + server.getBaseUrl());
        return server;
    }

    /** Lets the screen's calls reach the Mimi server stand-in and come back, then prints what it was asked. */
    private static void settleMimi(MimiServerStandIn server) throws InterruptedException {
        // 30 rounds of 50 ms give about 1.5 s of real time, and each round runs what the server's
        // answers posted to the main thread.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("== Mimi server stand-in requests: " + server.getRequests());
    }

    // Prints one line per visible view and indents each child level by two spaces, e.g. `
    // TextView #title "Hello" [Back] (selected)`; a GONE or INVISIBLE view is skipped with its
    // whole subtree.
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // A view id with no resource entry, such as a generated one, makes
            // getResourceEntryName throw, so the numeric id is printed instead.
            try { line.append(" #").append(view.getResources().getResourceEntryName(view.getId())); }
            catch (RuntimeException ignored) { line.append(" #").append(view.getId()); }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getContentDescription() != null) line.append(" [").append(view.getContentDescription()).append(']');
        if (view.isSelected()) line.append(" (selected)");
        if (view instanceof LottieAnimationView && ((LottieAnimationView) view).getComposition() != null) {
            LottieAnimationView lottie = (LottieAnimationView) view;
            // toShortString gives the composition bounds as "[left,top][right,bottom]", followed
            // by "playing" or the frame the animation is held at.
            line.append(" (animation ").append(lottie.getComposition().getBounds().toShortString())
                .append(lottie.isAnimating() ? " playing)" : " at frame " + lottie.getFrame() + ")");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are printed depth-first in child order, so the output follows the layout
            // tree.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    // Wrapping the text in "[...]" lets bare scalars parse: "5" gives 5, "\"x\"" gives "x", and
    // "null" gives null through unwrap.
    private static Object fromJson(String text) throws Exception {
        return unwrap(new JSONArray("[" + text + "]").get(0));
    }

    // Turns parsed org.json values into the plain Java values the Flutter codecs write:
    // JSONObject.NULL becomes null, arrays become Lists and objects become HashMaps, each
    // converted in depth; numbers, strings and booleans pass unchanged.
    private static Object unwrap(Object value) throws Exception {
        if (value == JSONObject.NULL) return null;
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) list.add(unwrap(((JSONArray) value).get(i)));
            return list;
        }
        if (value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, unwrap(((JSONObject) value).get(key)));
            }
            return map;
        }
        return value;
    }

    // ---- firmware server, clicks, waits, Dart-side listeners, Pigeon values (README: start options) ----

    /** Messages that native code sent to Dart on the -Dstart.listen channels, as printed. */
    private static final StringBuilder HEARD = new StringBuilder();

    /**
     * The standard codec as Pigeon's Dart side uses it: ints go as 64-bit ints, and JSON {"$tag": N, "$value": X} is
     * written as type byte N followed by X (a data class's field list, an enum's index), and read back so.
     */
    private static final StandardMessageCodec PIGEON = new StandardMessageCodec() {
        // The "$tag" case writes N as a single raw byte and then the "$value" through this same
        // method, so nested tagged values and ints inside them are handled too; e.g.
        // {"$tag":129,"$value":[1,"a"]} gives byte 129, then a list whose 1 is written as a 64-bit
        // long.
        @Override
        protected void writeValue(java.io.ByteArrayOutputStream stream, Object value) {
            if (value instanceof Map && ((Map<?, ?>) value).containsKey("$tag")) {
                stream.write(((Number) ((Map<?, ?>) value).get("$tag")).intValue());
                writeValue(stream, ((Map<?, ?>) value).get("$value"));
            } else if (value instanceof Integer) {
                super.writeValue(stream, ((Integer) value).longValue());
            } else {
                super.writeValue(stream, value);
            }
        }

        // Type bytes below 128 are the standard codec's own; type & 0xFF turns the signed byte
        // -127 into 129, which comes back as {"$tag":129,"$value":...}, the form writeValue takes.
        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            if ((type & 0xFF) < 128) return super.readValueOfType(type, buffer);
            Map<String, Object> value = new HashMap<>();
            value.put("$tag", type & 0xFF);
            value.put("$value", readValue(buffer));
            return value;
        }
    };

    /** Runs the main looper, and its clock, until done holds or the seconds pass. */
    private static void idleUntil(java.util.function.BooleanSupplier done, long seconds) throws InterruptedException {
        // The condition is checked before each step, so a condition already true returns at once;
        // a timeout returns silently and callers check the result themselves.
        long end = System.currentTimeMillis() + seconds * 1000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The app's clock goes as fast as the real one, so its delayed steps run in time.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            // The real sleep lets background threads, such as HTTP calls and the firmware server,
            // make progress between looper runs.
            Thread.sleep(20);
        }
    }

    /** -Dstart.listen=CHANNEL[,CHANNEL]: prints what native code sends to Dart on them, and answers as Dart does. */
    private static void listen(FlutterEngine engine) {
        // An unset property splits into one empty name, which is skipped, so no handler is set.
        for (String name : System.getProperty("start.listen", "").split(",")) {
            if (name.isEmpty()) continue;
            // Each handler takes the place of Dart on that channel: it decodes with PIGEON,
            // prints, records the line in HEARD for start.until, and answers every message with an
            // encoded empty list.
            engine.getDartExecutor().setDartMessageHandler(name, (bytes, reply) -> {
                String line = "== to Dart on " + name + ": " + PIGEON.decodeMessage(bytes);
                System.out.println(line);
                HEARD.append(line).append('\n');
                reply.reply(PIGEON.encodeMessage(new ArrayList<>()));
            });
        }
    }

    /**
     * -Dstart.click=ID[,ID]: clicks each view (by id name, or text:TEXT for the row that shows TEXT) once it shows; -Dstart.until=TEXT: then runs until the
     * screen shows TEXT or the activity on top is named TEXT (at most 120 s). Activities that the app starts meanwhile
     * are started and followed.
     */
    private static Activity clickAndWait(Activity activity) throws Exception {
        // A one-element array so that follow, called inside the wait lambdas, can replace the
        // activity that later steps search and click.
        Activity[] top = {activity};
        String clicks = System.getProperty("start.click", "");
        String until = System.getProperty("start.until", "");
        // Clicks run in the given order, and each waits up to 60 s for its view, on whatever
        // screen the previous click led to.
        for (String id : clicks.split(",")) {
            if (id.isEmpty()) continue;
            View[] found = {null};
            // Each check first moves to any activity the app started, then searches that
            // activity's window; the assignment keeps the view that was found.
            idleUntil(() -> (found[0] = find(follow(top).getWindow().getDecorView(), id)) != null, 60);
            if (found[0] == null) {
                print(top[0].getWindow().getDecorView(), "");
                throw new IllegalStateException("no view #" + id + " shows");
            }
            found[0].performClick();
            System.out.println("== clicked #" + id);
        }
        if (!until.isEmpty()) {
            // The name test matches the end of the class name, so until "SettingsActivity" is met
            // by any package's SettingsActivity.
            idleUntil(() -> shows(follow(top).getWindow().getDecorView(), until) || top[0].getClass().getName().endsWith(until), 120);
            idleUntil(() -> false, 1); // a second more, for what the screen starts once it shows
        }
        // The screen is printed again only when there were clicks or a wait, since start() has
        // already printed the first screen.
        if (!clicks.isEmpty() || !until.isEmpty()) {
            System.out.println("== screen of " + top[0].getClass().getName());
            print(top[0].getWindow().getDecorView(), "");
        }
        return top[0];
    }

    /** The activity that the top one started, started and now on top, if any. */
    private static Activity follow(Activity[] top) {
        // Robolectric records the activities that the top one started; one recorded intent is
        // handled per call, and the next polls pick up any later ones.
        Intent next = org.robolectric.Shadows.shadowOf(top[0]).getNextStartedActivity();
        // An intent without a component, an implicit one, is not followed, and the top activity
        // stays.
        if (next == null || next.getComponent() == null) return top[0];
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            top[0] = Robolectric.buildActivity(cls, next).setup().get();
            System.out.println("== started " + cls.getName() + " " + next.getExtras());
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded is printed and the top activity stays the same.
            System.out.println("== started (not in this app) " + next);
        }
        return top[0];
    }

    // Returns the first visible view, depth-first, whose id resource name equals id, or null;
    // invisible views and their subtrees are not searched.
    private static View find(View view, String id) {
        // The "text:" form searches the whole tree once from this view for a label instead of an
        // id name.
        if (id.startsWith("text:")) return clickableShowing(view, id.substring(5));
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() != View.NO_ID) {
            try {
                // Ids without a resource entry throw here and count as no match.
                if (id.equals(view.getResources().getResourceEntryName(view.getId()))) return view;
            } catch (RuntimeException ignored) {
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The clickable view of the row that shows TEXT: the text's nearest clickable ancestor or a clickable view beside it. */
    private static View clickableShowing(View root, String text) {
        // With no visible label, label is null, the walk does not run, and null means "not shown
        // yet" to idleUntil.
        View label = textView(root, text);
        // Walks from the label up to the decor view, whose parent is not a View; at each level the
        // level itself is returned if clickable, else its first visible clickable child. E.g. a
        // row holding a label and a clickable switch returns the switch.
        for (View v = label; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View child = ((ViewGroup) v).getChildAt(i);
                    if (child.isClickable() && child.getVisibility() == View.VISIBLE) return child;
                }
            }
        }
        return null;
    }

    // Returns the first visible TextView, depth-first, whose text contains text as a substring,
    // not as the whole text.
    private static View textView(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // Same search as textView, with only whether a match exists; used as the screen test for
    // start.until.
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    // Set by serveFirmware and stopped by compareFirmware; it stays null when start.firmware is
    // empty, and compareFirmware returns before using it then.
    private static com.sun.net.httpserver.HttpServer firmwareServer;

    /**
     * -Dstart.firmware=FILE@VERSION: a firmware server on loopback offers FILE as VERSION (its check endpoint
     * firmware/version and the file itself), and the app's firmware host setting points at it. The phone has a
     * network, the user allowed notifications and Bluetooth, and the system binds the download service and runs
     * WorkManager.
     */
    private static void serveFirmware(Context context, String spec) throws Exception {
        String path = spec.split("@")[0];
        String version = spec.contains("@") ? spec.substring(spec.indexOf('@') + 1) : "1.0.0.0";
        byte[] file = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path));
        // Port 0 lets the system pick a free port, and host is built from the port actually bound.
        firmwareServer = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        String host = "http://127.0.0.1:" + firmwareServer.getAddress().getPort() + "/";
        // Context paths match by prefix, so the check also answers under longer paths; with no
        // executor set, both handlers run on the server's own thread.
        firmwareServer.createContext("/firmware/version", exchange -> {
            System.out.println("== firmware check: " + exchange.getRequestURI().getRawQuery());
            JSONObject data = new JSONObject();
            try {
                // Always answers need_update 1 with a link to the file endpoint on this same host,
                // and file_size as a string of the byte count.
                data.put("need_update", 1).put("version", version).put("link", host + "fw/firmware.bin")
                        .put("release_note", "Firmware " + version).put("file_size", String.valueOf(file.length)).put("sha_256", "");
                // The body length goes in the headers, so the response is sent with a fixed
                // length.
                byte[] body = new JSONObject().put("status_code", 200).put("message", "").put("data", data).toString().getBytes();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } catch (org.json.JSONException e) {
                // -1 sends the 500 status with no body.
                exchange.sendResponseHeaders(500, -1);
            }
            exchange.close();
        });
        firmwareServer.createContext("/fw/firmware.bin", exchange -> {
            exchange.sendResponseHeaders(200, file.length);
            exchange.getResponseBody().write(file);
            exchange.close();
        });
        firmwareServer.start();
        // The app's firmware host entry is replaced, so its check and download go to this server.
        com.taltato.network.core.NetWorkConstant.INSTANCE.getURL_MAP().put(com.taltato.network.core.NetWorkConstant.HOST_OTA, host);
        android.net.ConnectivityManager connectivity = context.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        org.robolectric.Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Marks the active network as having internet capability.
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.POST_NOTIFICATIONS, android.Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
        // The process name and WorkManager's default process name are both the package name, so
        // WorkManager treats this process as the app's default one and runs its work here.
        org.robolectric.shadows.ShadowApplication.setProcessName(context.getPackageName());
        // WorkManager may already be set up by the app, and initializing it a second time throws,
        // hence the check.
        if (!androidx.work.WorkManager.isInitialized()) {
            androidx.work.WorkManager.initialize(context,
                    new androidx.work.Configuration.Builder().setDefaultProcessName(context.getPackageName()).build());
        }
        // Robolectric creates the service, and its binder is registered so that a bindService call
        // for this component gets that binder back.
        com.taltato.ota.service.DownloadService service = Robolectric.setupService(com.taltato.ota.service.DownloadService.class);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, com.taltato.ota.service.DownloadService.class), service.onBind(new Intent()));
        System.out.println("== firmware server " + host + " offers " + path + " (" + file.length + " bytes) as " + version);
    }

    /** Prints whether the stand-in earbuds now hold the served firmware. */
    private static void compareFirmware(String spec, String device) throws Exception {
        // Without start.firmware no server was started; with it, the server is always stopped,
        // even when no device was given.
        if (spec.isEmpty()) return;
        firmwareServer.stop(0);
        if (device.isEmpty()) return;
        byte[] file = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(spec.split("@")[0]));
        // Parses the MAC the same way as connectDevice, with the same default, so it finds the
        // StandInEarbuds entry put there.
        String mac = device.contains("@") ? device.split("@")[1] : "2C:BE:EB:40:50:61";
        byte[] image = ShadowStandInBluetoothDevice.Companion.getEarbuds().get(mac).getOtaImage();
        // Two tests are printed: exact equality, and equality with the file padded with zeros to
        // the image's length; a 1000-byte file in a 1024-byte image ending in 24 zero bytes prints
        // false, then true.
        System.out.println("== earbuds at " + mac + " hold " + (image == null ? "no firmware" : image.length + " firmware bytes")
                + "; the served file's " + file.length + " bytes: " + java.util.Arrays.equals(file, image)
                + "; the served file's bytes, then zeros: "
                + (image != null && java.util.Arrays.equals(image, java.util.Arrays.copyOf(file, image.length))));
    }
}
