// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.embedding.engine.dart;

import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.flutter.FlutterInjector;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An in-process messenger between the native side and a Dart side that a test plays. Native code
 * uses the BinaryMessenger methods; the Dart side uses sendFromDart / setDartMessageHandler, or
 * getDartSideMessenger() to put ordinary channels (MethodChannel, BasicMessageChannel) on it.
 * Delivery is synchronous on the calling thread; a channel with no handler on the other side gets
 * a null reply. Each side receives a copy of the bytes [0, position) (or [0, limit) when position is 0).
 */
public class DartExecutor implements BinaryMessenger {
  private static final String TAG = "DartExecutor";
  private final Map<String, BinaryMessageHandler> nativeHandlers = new ConcurrentHashMap<>();
  private final Map<String, BinaryMessageHandler> dartHandlers = new ConcurrentHashMap<>();
  private volatile boolean isApplicationRunning;
  private volatile boolean isDetached;
  private volatile DartEntrypoint entrypoint;
  private volatile List<String> entrypointArgs = Collections.emptyList();

  private final BinaryMessenger dartSideMessenger =
      new BinaryMessenger() {
        @Override
        public void send(@NonNull String channel, @Nullable ByteBuffer message) {
          sendFromDart(channel, message, null);
        }

        @Override
        public void send(@NonNull String channel, @Nullable ByteBuffer message, @Nullable BinaryReply callback) {
          sendFromDart(channel, message, callback);
        }

        @Override
        public void setMessageHandler(@NonNull String channel, @Nullable BinaryMessageHandler handler) {
          setDartMessageHandler(channel, handler);
        }
      };

  /**
   * Flutter's DartExecutor is built from the engine's FlutterJNI and AssetManager; this one needs
   * neither, since no message leaves the process.
   */
  public DartExecutor() {}

  public void executeDartEntrypoint(@NonNull DartEntrypoint dartEntrypoint) {
    executeDartEntrypoint(dartEntrypoint, null);
  }

  public void executeDartEntrypoint(@NonNull DartEntrypoint dartEntrypoint, @Nullable List<String> dartEntrypointArgs) {
    if (isApplicationRunning) {
      Log.w(TAG, "Attempted to run a DartExecutor that is already running.");
      return;
    }
    entrypoint = dartEntrypoint;
    entrypointArgs = dartEntrypointArgs == null ? Collections.emptyList() : new ArrayList<>(dartEntrypointArgs);
    isApplicationRunning = true;
  }

  public boolean isExecutingDart() {
    return isApplicationRunning;
  }

  /** The entrypoint the engine was run with (null before it runs); for tests. */
  @Nullable
  public DartEntrypoint getDartEntrypoint() {
    return entrypoint;
  }

  /** The arguments the entrypoint was run with; for tests. */
  @NonNull
  public List<String> getDartEntrypointArgs() {
    return Collections.unmodifiableList(entrypointArgs);
  }

  @NonNull
  public BinaryMessenger getBinaryMessenger() {
    return this;
  }

  /** Called when the engine is destroyed: no Dart runs any more and messages are dropped. */
  public void onDetachedFromJNI() {
    isDetached = true;
    isApplicationRunning = false;
    nativeHandlers.clear();
    dartHandlers.clear();
  }

  // ---- native side (BinaryMessenger) ----

  @Override
  public void send(@NonNull String channel, @Nullable ByteBuffer message) {
    send(channel, message, null);
  }

  /** Native to Dart: delivered to the Dart-side handler of the channel, or answered with null. */
  @Override
  public void send(@NonNull String channel, @Nullable ByteBuffer message, @Nullable BinaryReply callback) {
    deliver(dartHandlers, channel, message, callback);
  }

  @Override
  public void setMessageHandler(@NonNull String channel, @Nullable BinaryMessageHandler handler) {
    if (handler == null) nativeHandlers.remove(channel);
    else nativeHandlers.put(channel, handler);
  }

  // ---- Dart side (for tests) ----

  /** Dart to native: delivers the message to the native handler of the channel and passes on its reply. */
  public void sendFromDart(@NonNull String channel, @Nullable ByteBuffer message, @Nullable BinaryReply reply) {
    deliver(nativeHandlers, channel, message, reply);
  }

  /** Registers what the Dart side does with messages native code sends on the channel (null removes). */
  public void setDartMessageHandler(@NonNull String channel, @Nullable BinaryMessageHandler handler) {
    if (handler == null) dartHandlers.remove(channel);
    else dartHandlers.put(channel, handler);
  }

  /** Whether native code has registered a handler for the channel. */
  public boolean hasNativeHandler(@NonNull String channel) {
    return nativeHandlers.containsKey(channel);
  }

  /** A messenger standing on the Dart side: send() reaches native handlers, setMessageHandler() receives native sends. */
  @NonNull
  public BinaryMessenger getDartSideMessenger() {
    return dartSideMessenger;
  }

  private void deliver(Map<String, BinaryMessageHandler> handlers, String channel, ByteBuffer message, BinaryReply callback) {
    if (isDetached) {
      Log.w(TAG, "Engine destroyed; dropped message on channel " + channel);
      return;
    }
    BinaryMessageHandler handler = handlers.get(channel);
    if (handler == null) {
      if (callback != null) invokeReply(callback, null);
      return;
    }
    AtomicBoolean done = new AtomicBoolean(false);
    BinaryReply once =
        reply -> {
          if (done.getAndSet(true)) throw new IllegalStateException("Reply already submitted");
          if (callback != null) invokeReply(callback, copy(reply));
        };
    try {
      handler.onMessage(copy(message), once);
    } catch (Exception e) {
      Log.e(TAG, "Uncaught exception in binary message listener on channel " + channel, e);
      if (!done.get()) once.reply(null);
    }
  }

  private static void invokeReply(BinaryReply callback, ByteBuffer reply) {
    try {
      callback.reply(reply);
    } catch (Exception e) {
      Log.e(TAG, "Uncaught exception in binary message reply handler", e);
    }
  }

  private static ByteBuffer copy(ByteBuffer message) {
    if (message == null) return null;
    // Flutter sends message.position() bytes, so a buffer at position 0 reaches Dart empty, while
    // this stub then sends [0, limit).
    int size = message.position() == 0 ? message.limit() : message.position();
    ByteBuffer source = message.duplicate();
    source.position(0);
    source.limit(size);
    ByteBuffer out = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    out.put(source);
    out.rewind();
    return out;
  }

  public static class DartEntrypoint {
    @NonNull public final String pathToBundle;
    @NonNull public final String dartEntrypointFunctionName;

    public DartEntrypoint(@NonNull String pathToBundle, @NonNull String dartEntrypointFunctionName) {
      this.pathToBundle = pathToBundle;
      this.dartEntrypointFunctionName = dartEntrypointFunctionName;
    }

    @NonNull
    public static DartEntrypoint createDefault() {
      return new DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), "main");
    }

    @Override
    public String toString() {
      return "DartEntrypoint( bundle path: " + pathToBundle + ", function: " + dartEntrypointFunctionName + " )";
    }
  }
}
