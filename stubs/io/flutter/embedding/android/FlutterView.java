// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.flutter.embedding.engine.FlutterEngine;

/** The view a Flutter host shows. There is no Dart UI, so it draws nothing; it only tracks its engine. */
public class FlutterView extends FrameLayout {
  @Nullable private FlutterEngine flutterEngine;

  public FlutterView(@NonNull Context context) {
    this(context, null);
  }

  public FlutterView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Flutter's attachToFlutterEngine connects the render surface, input and accessibility to the
   * engine; this one only records the engine and labels itself.
   */
  public void attachToFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    if (this.flutterEngine == flutterEngine) return;
    detachFromFlutterEngine();
    this.flutterEngine = flutterEngine;
    // No Dart UI draws here: the view names the engine's attached plugins instead.
    setContentDescription("Flutter engine; plugins attached: " + flutterEngine.getPlugins());
  }

  public void detachFromFlutterEngine() {
    if (flutterEngine == null) return;
    flutterEngine.getRenderer().stopRenderingToSurface();
    flutterEngine = null;
    setContentDescription(null);
  }

  @Nullable
  public FlutterEngine getAttachedFlutterEngine() {
    return flutterEngine;
  }
}
