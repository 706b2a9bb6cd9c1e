// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.embedding.android;

import androidx.annotation.NonNull;

/** An activity host that only one at a time may attach to an engine. */
public interface ExclusiveAppComponent<T> {
  /** Called when another component takes the engine over. */
  void detachFromFlutterEngine();

  @NonNull
  T getAppComponent();
}
