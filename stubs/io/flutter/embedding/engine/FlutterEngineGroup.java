// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.embedding.engine;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint;
import java.util.List;

/** Creates engines and runs their entrypoint; each engine has its own messenger, as each Flutter isolate does. */
public class FlutterEngineGroup {
  /** Engines take their context from Options, as in Flutter. */
  public FlutterEngineGroup(@NonNull Context context) {}

  @NonNull
  public FlutterEngine createAndRunEngine(@NonNull Options options) {
    // Each call makes an independent engine, while Flutter's group spawns later engines from its
    // first running one so that they share resources.
    FlutterEngine engine = new FlutterEngine(options.context, null, options.automaticallyRegisterPlugins);
    DartEntrypoint entrypoint = options.dartEntrypoint != null ? options.dartEntrypoint : DartEntrypoint.createDefault();
    engine.getDartExecutor().executeDartEntrypoint(entrypoint, options.dartEntrypointArgs);
    return engine;
  }

  public static class Options {
    @NonNull private final Context context;
    @Nullable private DartEntrypoint dartEntrypoint;
    @Nullable private List<String> dartEntrypointArgs;
    private boolean automaticallyRegisterPlugins = true;

    public Options(@NonNull Context context) {
      this.context = context;
    }

    public Options setDartEntrypoint(@NonNull DartEntrypoint dartEntrypoint) {
      this.dartEntrypoint = dartEntrypoint;
      return this;
    }

    /** There is no Dart navigator to push it to, so the route goes nowhere. */
    public Options setInitialRoute(@NonNull String initialRoute) {
      return this;
    }

    public Options setDartEntrypointArgs(@NonNull List<String> dartEntrypointArgs) {
      this.dartEntrypointArgs = dartEntrypointArgs;
      return this;
    }

    public Options setAutomaticallyRegisterPlugins(boolean automaticallyRegisterPlugins) {
      this.automaticallyRegisterPlugins = automaticallyRegisterPlugins;
      return this;
    }
  }
}
