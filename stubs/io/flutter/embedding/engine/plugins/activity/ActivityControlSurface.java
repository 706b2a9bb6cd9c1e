// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import io.flutter.embedding.android.ExclusiveAppComponent;

/** How a FlutterActivity/FlutterFragment hands its activity, and the activity's results, to the engine's plugins. */
public interface ActivityControlSurface {
  /** A component already attached is told to let go (detachFromFlutterEngine) first. */
  void attachToActivity(@NonNull ExclusiveAppComponent<Activity> exclusiveActivity, @NonNull Lifecycle lifecycle);

  void detachFromActivityForConfigChanges();

  void detachFromActivity();

  boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

  /**
   * Flutter's surface also forwards new intents, user-leave hints and saved or restored state,
   * while only these two results reach plugins here.
   */
  boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
