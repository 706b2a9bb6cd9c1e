// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.plugin.common;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Only the listener types that the app uses. */
public interface PluginRegistry {
  interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
  }

  interface RequestPermissionsResultListener {
    boolean onRequestPermissionsResult(
        int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
  }
}
