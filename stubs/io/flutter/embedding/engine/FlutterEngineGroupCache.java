// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.embedding.engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Process-wide engine groups by id. */
public class FlutterEngineGroupCache {
  private static final FlutterEngineGroupCache INSTANCE = new FlutterEngineGroupCache();
  /**
   * A null id throws NullPointerException in this ConcurrentHashMap, unlike Flutter's cache, whose
   * HashMap accepts one.
   */
  private final Map<String, FlutterEngineGroup> cachedEngineGroups = new ConcurrentHashMap<>();

  @NonNull
  public static FlutterEngineGroupCache getInstance() {
    return INSTANCE;
  }

  @Nullable
  public FlutterEngineGroup get(@NonNull String engineGroupId) {
    return cachedEngineGroups.get(engineGroupId);
  }

  /** A null group removes the id. */
  public void put(@NonNull String engineGroupId, @Nullable FlutterEngineGroup engineGroup) {
    if (engineGroup != null) cachedEngineGroups.put(engineGroupId, engineGroup);
    else cachedEngineGroups.remove(engineGroupId);
  }

  public void clear() {
    cachedEngineGroups.clear();
  }
}
