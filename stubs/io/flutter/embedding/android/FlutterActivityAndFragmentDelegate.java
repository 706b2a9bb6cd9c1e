// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint;

/** What FlutterActivity and FlutterFragment share: finding the engine, attaching the activity, tearing down. */
final class FlutterActivityAndFragmentDelegate implements ExclusiveAppComponent<Activity> {
  private static final String TAG = "FlutterActivityAndFragmentDelegate";

  interface Host {
    @NonNull Context getContext();

    @NonNull Activity getActivity();

    @NonNull Lifecycle getLifecycle();

    @Nullable String getCachedEngineId();

    @Nullable FlutterEngine provideFlutterEngine(@NonNull Context context);

    void configureFlutterEngine(@NonNull FlutterEngine flutterEngine);

    void cleanUpFlutterEngine(@NonNull FlutterEngine flutterEngine);

    /** Whether the host destroys the engine it did not get from a cache or provideFlutterEngine. */
    boolean shouldDestroyEngineWithHost(boolean engineFromHost);
  }

  private final Host host;
  @Nullable private FlutterEngine flutterEngine;
  @Nullable private FlutterView flutterView;
  @Nullable private Activity attachedActivity;
  private boolean isFlutterEngineFromHost;

  FlutterActivityAndFragmentDelegate(@NonNull Host host) {
    this.host = host;
  }

  @Nullable
  FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }

  boolean isFlutterEngineFromHost() {
    return isFlutterEngineFromHost;
  }

  /** Cached engine id first, then provideFlutterEngine, else a new engine; attaches the activity, then configures. */
  void onAttach() {
    String cachedEngineId = host.getCachedEngineId();
    if (cachedEngineId != null) {
      flutterEngine = FlutterEngineCache.getInstance().get(cachedEngineId);
      isFlutterEngineFromHost = true;
      if (flutterEngine == null) {
        throw new IllegalStateException(
            "The requested cached FlutterEngine did not exist in the FlutterEngineCache: '" + cachedEngineId + "'");
      }
    } else {
      flutterEngine = host.provideFlutterEngine(host.getContext());
      isFlutterEngineFromHost = flutterEngine != null;
      if (flutterEngine == null) flutterEngine = new FlutterEngine(host.getContext(), null, false);
    }
    attachedActivity = host.getActivity();
    // Always attaches; Flutter's delegate first asks the host's shouldAttachEngineToActivity and
    // skips this when it says no.
    flutterEngine.getActivityControlSurface().attachToActivity(this, host.getLifecycle());
    host.configureFlutterEngine(flutterEngine);
  }

  @NonNull
  FlutterView onCreateView(@NonNull Context context) {
    flutterView = new FlutterView(context);
    if (flutterEngine != null) flutterView.attachToFlutterEngine(flutterEngine);
    return flutterView;
  }

  /** Runs the default entrypoint on an engine this host made, as Flutter does on first start. */
  void onStart() {
    if (flutterEngine == null || host.getCachedEngineId() != null) return;
    if (!flutterEngine.getDartExecutor().isExecutingDart()) {
      // Always the default entrypoint with no initial route; Flutter's delegate takes the route,
      // entrypoint and bundle path from the host.
      flutterEngine.getDartExecutor().executeDartEntrypoint(DartEntrypoint.createDefault());
    }
  }

  void onDestroyView() {
    if (flutterView != null) {
      flutterView.detachFromFlutterEngine();
      flutterView = null;
    }
  }

  void onDetach() {
    FlutterEngine engine = flutterEngine;
    if (engine == null) return;
    // Unlike Flutter's delegate, it does not tell the engine's lifecycle channel that the app is
    // detached.
    host.cleanUpFlutterEngine(engine);
    if (attachedActivity != null) {
      boolean changingConfigurations = attachedActivity.isChangingConfigurations();
      attachedActivity = null;
      if (changingConfigurations) engine.getActivityControlSurface().detachFromActivityForConfigChanges();
      else engine.getActivityControlSurface().detachFromActivity();
    }
    if (host.shouldDestroyEngineWithHost(isFlutterEngineFromHost)) {
      engine.destroy();
      String cachedEngineId = host.getCachedEngineId();
      if (cachedEngineId != null) FlutterEngineCache.getInstance().remove(cachedEngineId);
    }
    flutterEngine = null;
  }

  boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    if (flutterEngine == null || attachedActivity == null) return false;
    return flutterEngine.getActivityControlSurface().onActivityResult(requestCode, resultCode, data);
  }

  boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    if (flutterEngine == null || attachedActivity == null) return false;
    return flutterEngine.getActivityControlSurface().onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /** Another host took the engine: stop showing it and detach now, so the host's own teardown finds nothing left to do. */
  @Override
  public void detachFromFlutterEngine() {
    // Only logs before detaching; Flutter's delegate throws when the engine taken over is one its
    // host would destroy.
    Log.w(TAG, "The FlutterEngine of " + attachedActivity + " was taken over by another host.");
    onDestroyView();
    onDetach();
  }

  @NonNull
  @Override
  public Activity getAppComponent() {
    return host.getActivity();
  }
}
