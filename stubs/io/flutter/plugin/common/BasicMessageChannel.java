// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.plugin.common;

import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.nio.ByteBuffer;

/** A named channel carrying values encoded with a MessageCodec (Pigeon's channels). */
public final class BasicMessageChannel<T> {
  private static final String TAG = "BasicMessageChannel#";
  private final BinaryMessenger messenger;
  private final String name;
  private final MessageCodec<T> codec;

  public BasicMessageChannel(
      @NonNull BinaryMessenger messenger, @NonNull String name, @NonNull MessageCodec<T> codec) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  public void send(@Nullable T message) {
    send(message, null);
  }

  public void send(@Nullable T message, @Nullable Reply<T> callback) {
    messenger.send(
        name,
        codec.encodeMessage(message),
        callback == null
            ? null
            : reply -> {
              try {
                callback.reply(codec.decodeMessage(reply));
              } catch (RuntimeException e) {
                Log.e(TAG + name, "Failed to handle message reply", e);
              }
            });
  }

  public void setMessageHandler(@Nullable MessageHandler<T> handler) {
    messenger.setMessageHandler(name, handler == null ? null : new IncomingMessageHandler(handler));
  }

  public interface MessageHandler<T> {
    void onMessage(@Nullable T message, @NonNull Reply<T> reply);
  }

  public interface Reply<T> {
    void reply(@Nullable T reply);
  }

  private final class IncomingMessageHandler implements BinaryMessenger.BinaryMessageHandler {
    private final MessageHandler<T> handler;

    IncomingMessageHandler(MessageHandler<T> handler) {
      this.handler = handler;
    }

    @Override
    public void onMessage(@Nullable ByteBuffer message, @NonNull BinaryMessenger.BinaryReply callback) {
      try {
        handler.onMessage(codec.decodeMessage(message), reply -> callback.reply(codec.encodeMessage(reply)));
      } catch (RuntimeException e) {
        Log.e(TAG + name, "Failed to handle message", e);
        callback.reply(null);
      }
    }
  }
}
