// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.embedding.android;

public enum RenderMode {
  surface,
  texture
}
