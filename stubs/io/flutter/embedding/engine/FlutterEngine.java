// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.embedding.engine;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.systemchannels.LocalizationChannel;

/**
 * An engine without a Dart VM: its DartExecutor is the in-process messenger, and its plugin
 * registry attaches plugins and hands them the activity. With automatic registration on, the
 * constructor registers the app's GeneratedPluginRegistrant, as Flutter does.
 */
public class FlutterEngine {
  private final DartExecutor dartExecutor = new DartExecutor();
  private final FlutterRenderer renderer = new FlutterRenderer();
  private final LocalizationChannel localizationChannel = new LocalizationChannel(dartExecutor);
  private final FlutterEngineConnectionRegistry pluginRegistry;

  public FlutterEngine(@NonNull Context context) {
    this(context, null, true);
  }

  /**
   * dartVmArgs is ignored here, while Flutter passes these arguments to the Dart VM it starts.
   */
  public FlutterEngine(@NonNull Context context, @Nullable String[] dartVmArgs, boolean automaticallyRegisterPlugins) {
    Context appContext = context.getApplicationContext();
    pluginRegistry = new FlutterEngineConnectionRegistry(appContext != null ? appContext : context, dartExecutor);
    if (automaticallyRegisterPlugins) GeneratedPluginRegister.registerGeneratedPlugins(this);
  }

  @NonNull
  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }

  @NonNull
  public PluginRegistry getPlugins() {
    return pluginRegistry;
  }

  @NonNull
  public ActivityControlSurface getActivityControlSurface() {
    return pluginRegistry;
  }

  @NonNull
  public FlutterRenderer getRenderer() {
    return renderer;
  }

  @NonNull
  public LocalizationChannel getLocalizationChannel() {
    return localizationChannel;
  }

  /** Detaches the activity and every plugin, then stops the messenger. It stays in FlutterEngineCache until removed. */
  public void destroy() {
    pluginRegistry.destroy();
    dartExecutor.onDetachedFromJNI();
  }
}
