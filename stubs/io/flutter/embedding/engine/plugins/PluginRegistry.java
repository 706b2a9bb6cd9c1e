// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.embedding.engine.plugins;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The plugins attached to one FlutterEngine, one per plugin class. */
public interface PluginRegistry {
  void add(@NonNull FlutterPlugin plugin);

  boolean has(@NonNull Class<? extends FlutterPlugin> pluginClass);

  @Nullable
  FlutterPlugin get(@NonNull Class<? extends FlutterPlugin> pluginClass);

  void remove(@NonNull Class<? extends FlutterPlugin> pluginClass);

  void removeAll();
}
