// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.plugin.common;

import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.nio.ByteBuffer;

/** Method calls on a named channel, encoded with StandardMethodCodec. */
public class MethodChannel {
  private static final String TAG = "MethodChannel#";
  private final BinaryMessenger messenger;
  private final String name;
  /**
   * Fixed to the standard codec here; Flutter's MethodChannel also takes a codec argument in its
   * constructor.
   */
  private final StandardMethodCodec codec = StandardMethodCodec.INSTANCE;

  public MethodChannel(@NonNull BinaryMessenger messenger, @NonNull String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void invokeMethod(@NonNull String method, @Nullable Object arguments) {
    invokeMethod(method, arguments, null);
  }

  /** A null reply (no handler on the other side) reports notImplemented, as in Flutter. */
  public void invokeMethod(@NonNull String method, @Nullable Object arguments, @Nullable Result callback) {
    messenger.send(
        name,
        codec.encodeMethodCall(new MethodCall(method, arguments)),
        callback == null
            ? null
            : reply -> {
              try {
                if (reply == null) {
                  callback.notImplemented();
                } else {
                  try {
                    callback.success(codec.decodeEnvelope(reply));
                  } catch (FlutterException e) {
                    callback.error(e.code, e.getMessage(), e.details);
                  }
                }
              } catch (RuntimeException e) {
                Log.e(TAG + name, "Failed to handle method call result", e);
              }
            });
  }

  public void setMethodCallHandler(@Nullable MethodCallHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null : new IncomingMethodCallHandler(handler));
  }

  public interface MethodCallHandler {
    void onMethodCall(@NonNull MethodCall call, @NonNull Result result);
  }

  public interface Result {
    void success(@Nullable Object result);

    void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails);

    void notImplemented();
  }

  private final class IncomingMethodCallHandler implements BinaryMessenger.BinaryMessageHandler {
    private final MethodCallHandler handler;

    IncomingMethodCallHandler(MethodCallHandler handler) {
      this.handler = handler;
    }

    @Override
    public void onMessage(@Nullable ByteBuffer message, @NonNull BinaryMessenger.BinaryReply reply) {
      MethodCall call = codec.decodeMethodCall(message);
      try {
        handler.onMethodCall(
            call,
            new Result() {
              @Override
              public void success(Object result) {
                reply.reply(codec.encodeSuccessEnvelope(result));
              }

              @Override
              public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
              }

              @Override
              public void notImplemented() {
                reply.reply(null);
              }
            });
      } catch (RuntimeException e) {
        Log.e(TAG + name, "Failed to handle method call", e);
        // The stack trace goes out as the error details here; Flutter sends null details and
        // appends the trace as a fourth envelope field.
        reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), e));
      }
    }
  }
}
