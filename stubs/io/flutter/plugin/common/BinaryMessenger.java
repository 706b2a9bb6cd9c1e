// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.nio.ByteBuffer;

/** Sends and receives raw messages on named channels. Message bytes are [0, position) as in Flutter. */
public interface BinaryMessenger {
  void send(@NonNull String channel, @Nullable ByteBuffer message);

  void send(@NonNull String channel, @Nullable ByteBuffer message, @Nullable BinaryReply callback);

  void setMessageHandler(@NonNull String channel, @Nullable BinaryMessageHandler handler);

  interface BinaryReply {
    void reply(@Nullable ByteBuffer reply);
  }

  interface BinaryMessageHandler {
    void onMessage(@Nullable ByteBuffer message, @NonNull BinaryReply reply);
  }
}
