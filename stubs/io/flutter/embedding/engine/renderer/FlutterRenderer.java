// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.embedding.engine.renderer;

/** There is no Dart UI to draw, so there is no surface to stop rendering to. */
public class FlutterRenderer {
  /**
   * Empty here; Flutter's renderer detaches the engine from its surface in this call.
   */
  public void stopRenderingToSurface() {}
}
