// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import androidx.annotation.NonNull;
import io.flutter.plugin.common.PluginRegistry;

public interface ActivityPluginBinding {
  @NonNull
  Activity getActivity();

  void addRequestPermissionsResultListener(@NonNull PluginRegistry.RequestPermissionsResultListener listener);

  void removeRequestPermissionsResultListener(@NonNull PluginRegistry.RequestPermissionsResultListener listener);

  void addActivityResultListener(@NonNull PluginRegistry.ActivityResultListener listener);

  /**
   * Flutter's binding also offers getLifecycle and new-intent, user-leave-hint and save-state
   * listeners.
   */
  void removeActivityResultListener(@NonNull PluginRegistry.ActivityResultListener listener);
}
