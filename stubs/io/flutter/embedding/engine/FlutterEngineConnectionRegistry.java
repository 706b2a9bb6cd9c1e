// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import io.flutter.embedding.android.ExclusiveAppComponent;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The engine's plugins and the activity they are attached to. */
class FlutterEngineConnectionRegistry implements PluginRegistry, ActivityControlSurface {
  private static final String TAG = "FlutterEngineCxnRegstry";
  private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
  private final FlutterPlugin.FlutterPluginBinding pluginBinding;
  @Nullable private ExclusiveAppComponent<Activity> exclusiveActivity;
  @Nullable private ActivityBinding activityBinding;
  private boolean isWaitingForActivityReattachment;

  FlutterEngineConnectionRegistry(@NonNull Context appContext, @NonNull BinaryMessenger messenger) {
    pluginBinding = new FlutterPlugin.FlutterPluginBinding(appContext, messenger);
  }

  @Override
  public void add(@NonNull FlutterPlugin plugin) {
    synchronized (plugins) {
      if (plugins.containsKey(plugin.getClass())) {
        Log.w(TAG, "Attempted to register plugin (" + plugin + ") but it was already registered with this FlutterEngine.");
        return;
      }
      plugins.put(plugin.getClass(), plugin);
    }
    plugin.onAttachedToEngine(pluginBinding);
    if (plugin instanceof ActivityAware && activityBinding != null) {
      ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
    }
  }

  /** The attached plugins' class names, in the order they were added (shown by FlutterView). */
  @Override
  public String toString() {
    StringBuilder names = new StringBuilder();
    synchronized (plugins) {
      for (Class<? extends FlutterPlugin> pluginClass : plugins.keySet()) {
        if (names.length() > 0) names.append(", ");
        names.append(pluginClass.getSimpleName());
      }
    }
    return names.toString();
  }

  @Override
  public boolean has(@NonNull Class<? extends FlutterPlugin> pluginClass) {
    synchronized (plugins) {
      return plugins.containsKey(pluginClass);
    }
  }

  @Override
  @Nullable
  public FlutterPlugin get(@NonNull Class<? extends FlutterPlugin> pluginClass) {
    synchronized (plugins) {
      return plugins.get(pluginClass);
    }
  }

  @Override
  public void remove(@NonNull Class<? extends FlutterPlugin> pluginClass) {
    FlutterPlugin plugin;
    synchronized (plugins) {
      plugin = plugins.get(pluginClass);
    }
    if (plugin == null) return;
    if (plugin instanceof ActivityAware && activityBinding != null) {
      ((ActivityAware) plugin).onDetachedFromActivity();
    }
    plugin.onDetachedFromEngine(pluginBinding);
    synchronized (plugins) {
      plugins.remove(pluginClass);
    }
  }

  @Override
  public void removeAll() {
    for (Class<? extends FlutterPlugin> pluginClass : pluginClasses()) remove(pluginClass);
  }

  void destroy() {
    if (activityBinding != null) detachFromActivity();
    removeAll();
  }

  /**
   * The lifecycle argument is ignored here, unlike Flutter, which hands it to plugins through
   * their binding; only component.getAppComponent() is kept.
   */
  @Override
  public void attachToActivity(@NonNull ExclusiveAppComponent<Activity> component, @NonNull Lifecycle lifecycle) {
    if (exclusiveActivity != null) exclusiveActivity.detachFromFlutterEngine();
    if (activityBinding != null) detachFromActivity();
    exclusiveActivity = component;
    activityBinding = new ActivityBinding(component.getAppComponent());
    boolean reattaching = isWaitingForActivityReattachment;
    isWaitingForActivityReattachment = false;
    for (ActivityAware aware : activityAwarePlugins()) {
      if (reattaching) aware.onReattachedToActivityForConfigChanges(activityBinding);
      else aware.onAttachedToActivity(activityBinding);
    }
  }

  @Override
  public void detachFromActivityForConfigChanges() {
    if (activityBinding == null) {
      Log.e(TAG, "Attempted to detach plugins from an Activity when no Activity was attached.");
      return;
    }
    isWaitingForActivityReattachment = true;
    for (ActivityAware aware : activityAwarePlugins()) aware.onDetachedFromActivityForConfigChanges();
    exclusiveActivity = null;
    activityBinding = null;
  }

  @Override
  public void detachFromActivity() {
    if (activityBinding == null) {
      Log.e(TAG, "Attempted to detach plugins from an Activity when no Activity was attached.");
      return;
    }
    for (ActivityAware aware : activityAwarePlugins()) aware.onDetachedFromActivity();
    exclusiveActivity = null;
    activityBinding = null;
  }

  @Override
  public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    ActivityBinding binding = activityBinding;
    if (binding == null) {
      Log.e(TAG, "Attempted to notify ActivityAware plugins of onRequestPermissionsResult, but no Activity was attached.");
      return false;
    }
    boolean handled = false;
    for (io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener listener :
        new ArrayList<>(binding.permissionsListeners)) {
      handled = listener.onRequestPermissionsResult(requestCode, permissions, grantResults) || handled;
    }
    return handled;
  }

  @Override
  public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    ActivityBinding binding = activityBinding;
    if (binding == null) {
      Log.e(TAG, "Attempted to notify ActivityAware plugins of onActivityResult, but no Activity was attached.");
      return false;
    }
    boolean handled = false;
    for (io.flutter.plugin.common.PluginRegistry.ActivityResultListener listener :
        new ArrayList<>(binding.activityResultListeners)) {
      handled = listener.onActivityResult(requestCode, resultCode, data) || handled;
    }
    return handled;
  }

  private List<Class<? extends FlutterPlugin>> pluginClasses() {
    synchronized (plugins) {
      return new ArrayList<>(plugins.keySet());
    }
  }

  private List<ActivityAware> activityAwarePlugins() {
    List<ActivityAware> aware = new ArrayList<>();
    synchronized (plugins) {
      for (FlutterPlugin plugin : plugins.values()) {
        if (plugin instanceof ActivityAware) aware.add((ActivityAware) plugin);
      }
    }
    return aware;
  }

  private static class ActivityBinding implements ActivityPluginBinding {
    private final Activity activity;
    final Set<io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener> permissionsListeners =
        new LinkedHashSet<>();
    final Set<io.flutter.plugin.common.PluginRegistry.ActivityResultListener> activityResultListeners =
        new LinkedHashSet<>();

    ActivityBinding(@NonNull Activity activity) {
      this.activity = activity;
    }

    @NonNull
    @Override
    public Activity getActivity() {
      return activity;
    }

    @Override
    public void addRequestPermissionsResultListener(
        @NonNull io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener listener) {
      permissionsListeners.add(listener);
    }

    @Override
    public void removeRequestPermissionsResultListener(
        @NonNull io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener listener) {
      permissionsListeners.remove(listener);
    }

    @Override
    public void addActivityResultListener(@NonNull io.flutter.plugin.common.PluginRegistry.ActivityResultListener listener) {
      activityResultListeners.add(listener);
    }

    @Override
    public void removeActivityResultListener(
        @NonNull io.flutter.plugin.common.PluginRegistry.ActivityResultListener listener) {
      activityResultListeners.remove(listener);
    }
  }
}
