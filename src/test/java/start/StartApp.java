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
 * With no component it starts the activity that the manifest names for the launcher, through the package manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowStandInBluetoothDevice.class, ShadowRealTimeAudioTrack.class})
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent;
        String component = System.getProperty("start.component", "");
        if (component.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) throw new IllegalStateException("the manifest names no launcher activity");
        } else {
            intent = new Intent().setComponent(ComponentName.unflattenFromString(component));
        }
        String action = System.getProperty("start.action", "");
        if (!action.isEmpty()) intent.setAction(action);
        String extras = System.getProperty("start.extras", "");
        if (!extras.isEmpty()) {
            JSONObject json = new JSONObject(extras);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = json.get(key);
                if (value instanceof Integer) intent.putExtra(key, (Integer) value);
                else if (value instanceof Boolean) intent.putExtra(key, (Boolean) value);
                else intent.putExtra(key, String.valueOf(value));
            }
        }
        phonePlatform();
        connectDevice(System.getProperty("start.device", ""));
        StartNews news = StartNews.before(RuntimeEnvironment.getApplication());
        MimiServerStandIn mimi = startMimiServer(context, System.getProperty("start.mimi", ""));
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        ShadowLooper.idleMainLooper();
        if (mimi != null) settleMimi(mimi);
        System.out.println("== started " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "");
        if (news != null) news.afterStart();

        String channel = System.getProperty("start.channel", "");
        if (channel.isEmpty()) return;
        FlutterEngine engine = FlutterEngineCache.getInstance().get(System.getProperty("start.engine", "main"));
        if (activity instanceof FlutterActivity) {
            Method getEngine = FlutterActivity.class.getDeclaredMethod("getFlutterEngine");
            getEngine.setAccessible(true);
            engine = (FlutterEngine) getEngine.invoke(activity);
        }
        if (engine == null) throw new IllegalStateException("no Flutter engine to send on");
        String method = System.getProperty("start.method", "");
        ByteBuffer message;
        if (!method.isEmpty()) {
            Object args = fromJson(System.getProperty("start.args", "null"));
            message = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args));
        } else {
            message = StandardMessageCodec.INSTANCE.encodeMessage(fromJson(System.getProperty("start.message", "null")));
        }
        final Object[] reply = {"(no reply)"};
        engine.getDartExecutor().sendFromDart(channel, message, bytes -> {
            if (bytes == null) { reply[0] = null; return; }
            bytes.rewind();
            if (!method.isEmpty()) {
                try { reply[0] = StandardMethodCodec.INSTANCE.decodeEnvelope(bytes); }
                catch (RuntimeException e) { reply[0] = "error: " + e; }
            } else {
                reply[0] = StandardMessageCodec.INSTANCE.decodeMessage(bytes);
            }
        });
        ShadowLooper.idleMainLooper();
        System.out.println("== reply on " + channel + ": " + reply[0]);
        if (news != null) news.afterCall();
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * The phone's TLS platform: OkHttp on Android reads the trust manager of a socket factory (user.network.Http's
     * pinned clients do), which OkHttp's JVM platform can't; here it is the JVM's default trust manager.
     */
    private static void phonePlatform() {
        okhttp3.internal.platform.Platform.Companion.resetForTests(new okhttp3.internal.platform.Platform() {
            @Override
            public javax.net.ssl.X509TrustManager trustManager(javax.net.ssl.SSLSocketFactory factory) {
                try {
                    javax.net.ssl.TrustManagerFactory trust = javax.net.ssl.TrustManagerFactory.getInstance(
                            javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
                    trust.init((java.security.KeyStore) null);
                    return (javax.net.ssl.X509TrustManager) trust.getTrustManagers()[0];
                } catch (java.security.GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /** Connects stand-in earbuds of model id MODEL_ID at MAC (default 2C:BE:EB:40:50:61) and waits for the link. */
    private static void connectDevice(String spec) throws InterruptedException {
        if (spec.isEmpty()) return;
        String[] parts = spec.split("@");
        String mac = parts.length > 1 ? parts[1] : "2C:BE:EB:40:50:61";
        BluetoothAdapter.getDefaultAdapter().enable();
        ShadowStandInBluetoothDevice.Companion.getEarbuds().put(mac, new StandInEarbuds());
        IOTDevice device = IOTDeviceManager.INSTANCE.getAndCreateIOTDevice(mac, parts[0]);
        if (device == null || device.getTwsDevice() == null) throw new IllegalStateException("no device for model " + parts[0]);
        device.getTwsDevice().connect();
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
        MimiServerStandIn server = new MimiServerStandIn(null, null, 3600);
        context.getSharedPreferences("mimi_core", Context.MODE_PRIVATE).edit()
                .putString("API_BASE_URL", server.apiBaseUrlCacheJson(3_600_000)).commit();
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            try { MimiCore.INSTANCE.getProcessingController(); break; } catch (IllegalStateException notStarted) { }
        }
        System.out.println("== Mimi server stand-in at " + server.getBaseUrl());
        return server;
    }

    /** Lets the screen's calls reach the Mimi server stand-in and come back, then prints what it was asked. */
    private static void settleMimi(MimiServerStandIn server) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("== Mimi server stand-in requests: " + server.getRequests());
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try { line.append(" #").append(view.getResources().getResourceEntryName(view.getId())); }
            catch (RuntimeException ignored) { line.append(" #").append(view.getId()); }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getContentDescription() != null) line.append(" [").append(view.getContentDescription()).append(']');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static Object fromJson(String text) throws Exception {
        return unwrap(new JSONArray("[" + text + "]").get(0));
    }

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
}
