// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister;

/**
 * An Activity (and LifecycleOwner) showing a FlutterView. onCreate takes the engine from
 * getCachedEngineId() (FlutterEngineCache), else provideFlutterEngine(), else makes one; attaches
 * this activity to the engine's ActivityAware plugins, then calls configureFlutterEngine.
 * onActivityResult / onRequestPermissionsResult go to the plugins' listeners. onDestroy calls
 * cleanUpFlutterEngine, detaches the plugins and destroys an engine it made itself.
 */
public class FlutterActivity extends Activity implements LifecycleOwner {
  private static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
  private static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";

  private final LifecycleRegistry lifecycle;
  @Nullable private FlutterActivityAndFragmentDelegate delegate;

  public FlutterActivity() {
    lifecycle = new LifecycleRegistry(this);
  }

  @NonNull
  public static CachedEngineIntentBuilder withCachedEngine(@NonNull String cachedEngineId) {
    return new CachedEngineIntentBuilder(FlutterActivity.class, cachedEngineId);
  }

  public static class CachedEngineIntentBuilder {
    private final Class<? extends FlutterActivity> activityClass;
    private final String cachedEngineId;

    public CachedEngineIntentBuilder(@NonNull Class<? extends FlutterActivity> activityClass, @NonNull String engineId) {
      this.activityClass = activityClass;
      this.cachedEngineId = engineId;
    }

    @NonNull
    public Intent build(@NonNull Context context) {
      return new Intent(context, activityClass)
          .putExtra(EXTRA_CACHED_ENGINE_ID, cachedEngineId)
          .putExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, false);
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // savedInstanceState is not handed to the delegate, unlike Flutter's activity, which restores
    // engine state from it after attaching.
    delegate = new FlutterActivityAndFragmentDelegate(new Host());
    delegate.onAttach();
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    setContentView(delegate.onCreateView(this));
  }

  @Override
  protected void onStart() {
    super.onStart();
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    if (delegate != null) delegate.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Only moves the lifecycle; in Flutter's activity, onResume, onPause and onStop also have the
    // delegate report the app's state to the engine's lifecycle channel.
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
  }

  @Override
  protected void onPause() {
    super.onPause();
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
  }

  @Override
  protected void onStop() {
    super.onStop();
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (delegate != null) {
      delegate.onDestroyView();
      delegate.onDetach();
      delegate = null;
    }
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (delegate != null) delegate.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (delegate != null) delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @NonNull
  @Override
  public Lifecycle getLifecycle() {
    return lifecycle;
  }

  /** The engine id from the launch intent (see withCachedEngine). */
  @Nullable
  public String getCachedEngineId() {
    Intent intent = getIntent();
    return intent == null ? null : intent.getStringExtra(EXTRA_CACHED_ENGINE_ID);
  }

  @Nullable
  public FlutterEngine provideFlutterEngine(@NonNull Context context) {
    return null;
  }

  /** Registers the app's plugins on an engine this activity made; a cached or provided engine is left as is. */
  public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    if (delegate != null && delegate.isFlutterEngineFromHost()) return;
    GeneratedPluginRegister.registerGeneratedPlugins(flutterEngine);
  }

  public void cleanUpFlutterEngine(@NonNull FlutterEngine flutterEngine) {}

  @NonNull
  public RenderMode getRenderMode() {
    // Always surface here; Flutter's activity gives texture when its background mode is
    // transparent.
    return RenderMode.surface;
  }

  @Nullable
  protected FlutterEngine getFlutterEngine() {
    return delegate == null ? null : delegate.getFlutterEngine();
  }

  private final class Host implements FlutterActivityAndFragmentDelegate.Host {
    @NonNull
    @Override
    public Context getContext() {
      return FlutterActivity.this;
    }

    @NonNull
    @Override
    public Activity getActivity() {
      return FlutterActivity.this;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
      return lifecycle;
    }

    @Nullable
    @Override
    public String getCachedEngineId() {
      return FlutterActivity.this.getCachedEngineId();
    }

    @Nullable
    @Override
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
      return FlutterActivity.this.provideFlutterEngine(context);
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
      FlutterActivity.this.configureFlutterEngine(flutterEngine);
    }

    @Override
    public void cleanUpFlutterEngine(@NonNull FlutterEngine flutterEngine) {
      FlutterActivity.this.cleanUpFlutterEngine(flutterEngine);
    }

    @Override
    public boolean shouldDestroyEngineWithHost(boolean engineFromHost) {
      Intent intent = getIntent();
      return intent == null
          ? !engineFromHost
          : intent.getBooleanExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, !engineFromHost);
    }
  }
}
