// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.embedding.engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Process-wide engines by id. */
public class FlutterEngineCache {
  private static final FlutterEngineCache INSTANCE = new FlutterEngineCache();
  /**
   * A null id throws NullPointerException in this ConcurrentHashMap, unlike Flutter's cache, whose
   * HashMap accepts one.
   */
  private final Map<String, FlutterEngine> cachedEngines = new ConcurrentHashMap<>();

  @NonNull
  public static FlutterEngineCache getInstance() {
    return INSTANCE;
  }

  @Nullable
  public FlutterEngine get(@NonNull String engineId) {
    return cachedEngines.get(engineId);
  }

  /** A null engine removes the id. */
  public void put(@NonNull String engineId, @Nullable FlutterEngine engine) {
    if (engine != null) cachedEngines.put(engineId, engine);
    else cachedEngines.remove(engineId);
  }

  public void remove(@NonNull String engineId) {
    cachedEngines.remove(engineId);
  }

  public void clear() {
    cachedEngines.clear();
  }
}
