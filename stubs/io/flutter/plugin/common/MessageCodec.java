// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.plugin.common;

import androidx.annotation.Nullable;
import java.nio.ByteBuffer;

public interface MessageCodec<T> {
  @Nullable
  ByteBuffer encodeMessage(@Nullable T message);

  @Nullable
  T decodeMessage(@Nullable ByteBuffer message);
}
