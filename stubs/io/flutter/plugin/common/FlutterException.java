// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.plugin.common;

/** An error envelope decoded from a method call reply. */
public class FlutterException extends RuntimeException {
  public final String code;
  public final Object details;

  FlutterException(String code, String message, Object details) {
    super(message);
    this.code = code;
    this.details = details;
  }
}
