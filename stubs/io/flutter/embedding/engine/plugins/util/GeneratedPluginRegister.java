// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.embedding.engine.plugins.util;

import android.util.Log;
import androidx.annotation.NonNull;
import io.flutter.embedding.engine.FlutterEngine;

/** Calls the app's io.flutter.plugins.GeneratedPluginRegistrant.registerWith(engine), found by name. */
public class GeneratedPluginRegister {
  private static final String TAG = "GeneratedPluginsRegister";

  public static void registerGeneratedPlugins(@NonNull FlutterEngine flutterEngine) {
    try {
      Class<?> registrant = Class.forName("io.flutter.plugins.GeneratedPluginRegistrant");
      registrant.getDeclaredMethod("registerWith", FlutterEngine.class).invoke(null, flutterEngine);
    } catch (Exception e) {
      Log.e(TAG, "Tried to automatically register plugins with FlutterEngine (" + flutterEngine
          + ") but could not find or invoke the GeneratedPluginRegistrant.", e);
    }
  }
}
