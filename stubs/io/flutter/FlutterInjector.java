// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter;

import androidx.annotation.NonNull;
import io.flutter.embedding.engine.loader.FlutterLoader;

public final class FlutterInjector {
  /**
   * Always this one instance; unlike Flutter's injector, it cannot be swapped by setInstance or
   * reset.
   */
  private static final FlutterInjector INSTANCE = new FlutterInjector();
  private final FlutterLoader flutterLoader = new FlutterLoader();

  private FlutterInjector() {}

  @NonNull
  public static FlutterInjector instance() {
    return INSTANCE;
  }

  @NonNull
  public FlutterLoader flutterLoader() {
    return flutterLoader;
  }
}
