// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.plugin.common;

import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A stream on a named channel. The Dart side sends method calls "listen"/"cancel" (StandardMethodCodec);
 * events travel back on the same channel as success/error envelopes, and end of stream as a null message.
 */
public final class EventChannel {
  private static final String TAG = "EventChannel#";
  private final BinaryMessenger messenger;
  private final String name;
  /**
   * Always the standard codec here; Flutter's EventChannel also accepts another method codec
   * through its constructor.
   */
  private final StandardMethodCodec codec = StandardMethodCodec.INSTANCE;

  public EventChannel(@NonNull BinaryMessenger messenger, @NonNull String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setStreamHandler(@Nullable StreamHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null : new IncomingStreamRequestHandler(handler));
  }

  public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel(Object arguments);
  }

  public interface EventSink {
    void success(Object event);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void endOfStream();
  }

  private final class IncomingStreamRequestHandler implements BinaryMessenger.BinaryMessageHandler {
    private final StreamHandler handler;
    private final AtomicReference<EventSink> activeSink = new AtomicReference<>(null);

    IncomingStreamRequestHandler(StreamHandler handler) {
      this.handler = handler;
    }

    @Override
    public void onMessage(@Nullable ByteBuffer message, @NonNull BinaryMessenger.BinaryReply reply) {
      MethodCall call = codec.decodeMethodCall(message);
      if (call.method.equals("listen")) {
        onListen(call.arguments, reply);
      } else if (call.method.equals("cancel")) {
        onCancel(call.arguments, reply);
      } else {
        reply.reply(null);
      }
    }

    private void onListen(Object arguments, BinaryMessenger.BinaryReply callback) {
      EventSink eventSink = new EventSinkImplementation();
      EventSink oldSink = activeSink.getAndSet(eventSink);
      if (oldSink != null) {
        try {
          handler.onCancel(null);
        } catch (RuntimeException e) {
          Log.e(TAG + name, "Failed to close existing event stream", e);
        }
      }
      try {
        handler.onListen(arguments, eventSink);
        callback.reply(codec.encodeSuccessEnvelope(null));
      } catch (RuntimeException e) {
        activeSink.set(null);
        Log.e(TAG + name, "Failed to open event stream", e);
        callback.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
      }
    }

    private void onCancel(Object arguments, BinaryMessenger.BinaryReply callback) {
      EventSink oldSink = activeSink.getAndSet(null);
      if (oldSink == null) {
        callback.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
        return;
      }
      try {
        handler.onCancel(arguments);
        callback.reply(codec.encodeSuccessEnvelope(null));
      } catch (RuntimeException e) {
        Log.e(TAG + name, "Failed to close event stream", e);
        callback.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
      }
    }

    private final class EventSinkImplementation implements EventSink {
      private final AtomicBoolean hasEnded = new AtomicBoolean(false);

      @Override
      public void success(Object event) {
        if (hasEnded.get() || activeSink.get() != this) return;
        messenger.send(name, codec.encodeSuccessEnvelope(event));
      }

      @Override
      public void error(String errorCode, String errorMessage, Object errorDetails) {
        if (hasEnded.get() || activeSink.get() != this) return;
        messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
      }

      @Override
      public void endOfStream() {
        if (hasEnded.getAndSet(true) || activeSink.get() != this) return;
        messenger.send(name, null);
      }
    }
  }
}
