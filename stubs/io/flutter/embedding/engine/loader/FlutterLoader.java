// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.embedding.engine.loader;

import androidx.annotation.NonNull;

/** There is no compiled Dart bundle; the path is Flutter's default asset directory name. */
public class FlutterLoader {
  @NonNull
  public String findAppBundlePath() {
    return "flutter_assets";
  }
}
