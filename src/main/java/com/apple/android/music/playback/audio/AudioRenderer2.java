/*
 * Decodes audio samples through a DecoderControl and writes the decoded output into an audio sink,
 * as a renderer driven by repeated calls to a(long, long). Each render pass first hands finished
 * decoder output to the sink through consumeOutputBuffers, then fills a ring of five sample
 * buffers from the source and queues each one to the decoder with its crypto settings. A slot
 * stays pending until the decoder's callback is posted through the Handler and handleMessage frees
 * it. A format change starts reconfiguration: input stops, output drains, and once the sink has no
 * data the decoder and sink are rebuilt. Decoder and sink failures are kept in pendingError and
 * thrown at most once until d() clears them.
 */
package com.apple.android.music.playback.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.a.a.a.d_2;
import com.a.a.a.j_2;
import com.a.a.a.k_2;
import com.a.a.a.q;
import com.apple.android.music.playback.model.EngineErrorException;
import com.apple.android.music.playback.model.PlaybackException2;
import com.apple.android.music.playback.model.AudioFormatException;
import com.apple.android.music.playback.util.ItemEquality;
import com.apple.android.music.renderer.AudioDecoderWrapper;
import com.apple.android.music.renderer.javanative.SVBuffer;
import com.apple.android.music.renderer.javanative.SVError;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Audio renderer that decodes samples through a {@link DecoderControl} and plays the decoded
 * output through an audio sink.
 **/
public class AudioRenderer2 extends com.a.a.a.a_2 implements Handler.Callback, com.a.a.a.a.f.c,
        com.a.a.a.k.e, AudioRendererEventListener {
  // Diagnostic messages below are built but never logged.
  private static final String TAG = "g";

  /**
   * MSG_AUDIO_ERROR and MSG_INPUT_BUFFER_HANDLED are what onError and onInputBufferHandled post to
   * handler; handleMessage reads arg1, arg2 and obj according to the code.
   */
  private static final int MSG_AUDIO_ERROR = 3;
  private static final int MSG_INPUT_BUFFER_HANDLED = 1;
  /**
   * Compared against the messageType given to a(int, Object); it is never posted through handler.
   */
  private static final int MSG_SET_VOLUME = 2;
  /**
   * Bytes per output sample; it scales the buffer size in createOutputBuffers and is passed to the
   * sink in configureAudioSink.
   */
  private static final int OUTPUT_SAMPLE_SIZE = 2;
  /**
   * OUTPUT_NUM_BUFFERS direct buffers are handed to the decoder, each sized in createOutputBuffers
   * to hold roughly OUTPUT_PLAYBACK_LATENCY_MILLIS of audio.
   */
  private static final int OUTPUT_NUM_BUFFERS = 8;
  private static final int OUTPUT_PLAYBACK_LATENCY_MILLIS = 50;
  private static final long INITIAL_POSITION = 0;

  /**
   * Five input slots of 5760 bytes form the ring that decodeAudioBuffer walks with
   * nextBufferIndex; at most five buffers are queued to the decoder at once, because a slot stays
   * pending until the decoder reports it handled.
   */
  private static final int NUM_SAMPLE_BUFFERS = 5;
  private static final int SAMPLE_BUFFER_SIZE = 5760;
  /**
   * Marks outputBufferIndex as holding no partly written decoder buffer.
   */
  private static final int INVALID_BUFFER_IDX = -1;

  /**
   * Results of the source read a(k_2, ..., boolean) as render interprets them.
   */
  private static final int RESULT_FORMAT_READ = -5;
  private static final int RESULT_BUFFER_READ = -4;
  private static final int RESULT_NOTHING_READ = -3;
  private static final int RESULT_END_OF_INPUT = -1;

  /**
   * Values of cryptoInfo.c; decodeAudioBuffer picks which arrays reach the decoder by them, and
   * describeFormats labels them.
   */
  private static final int PROTECTION_TYPE_PURCHASE_DP_INFO = 2;
  private static final int PROTECTION_TYPE_SUBSCRIPTION = 3;
  private static final int PROTECTION_TYPE_PASTIS_TS = 5;
  private static final int PROTECTION_TYPE_PURCHASE_SINF = 6;
  private static final int PROTECTION_TYPE_PASTIS_FMP4 = 7;

  private DecoderControl audioCodec;

  private com.a.a.a.b.e decoderCounters;

  /**
   * Scratch buffer used only for the read render makes while format is still null.
   */
  private final com.a.a.a.b.f decoderInputBuffer;
  private final k_2 formatHolder;

  /**
   * Last crypto settings sent to the decoder; a new object is built and sent only when a buffer's
   * settings differ, and null forces a resend.
   */
  private com.a.a.a.b.a_2 cryptoInfo;

  private boolean inputEnded;
  private boolean outputEnded;
  /**
   * True from a format change until render rebuilds the decoder and sink; while set, render reads
   * no input.
   */
  private boolean reconfigurationInProgress;

  /**
   * Created in a(boolean) on the calling thread's looper and dropped in d(); decoder callbacks
   * post through it, so slot state and pendingError change on that thread.
   */
  private Handler handler;

  /**
   * Last position returned by h(); resetPosition makes the next sink reading replace it rather
   * than only move it forward.
   */
  private long positionUs;
  private boolean resetPosition;
  private com.a.a.a.a.c audioCapabilities;
  private com.a.a.a.a.f audioSink;

  private j_2 format;
  private int audioSessionId;

  private ArrayList<AudioBuffer> sampleBuffers;

  /**
   * Slot render reads into next, cycling through 0 to 4.
   */
  private int nextBufferIndex;

  /**
   * Filled from the same array passed to setOutputBuffers, so the SVBuffer id from
   * dequeueOutputBuffer indexes it directly.
   */
  private ArrayList<ByteBuffer> outputByteBuffers;
  /**
   * Index of a decoder buffer still being written to the sink, or INVALID_BUFFER_IDX; its
   * timestamp stays in outputBufferTimeUs across render calls.
   */
  private int outputBufferIndex;
  private long outputBufferTimeUs;

  /**
   * Concatenated codec initialization data; its position marks its length, and it is what
   * initialize and reconfigure receive.
   */
  private ByteBuffer codecSpecificData;

  /**
   * errorThrown keeps pendingError from being thrown more than once until d() resets both.
   */
  private d_2 pendingError;
  private boolean errorThrown;

  /**
   * Set when output drained during reconfiguration or an underrun arrived while reconfiguring;
   * with the sink empty it lets render rebuild the decoder.
   */
  private boolean drainPending;

  private com.a.a.a.a.e.a_2 eventDispatcher;

  /**
   * Builds the decoder and sink at once so a(boolean) only recreates them if missing;
   * outputByteBuffers stays empty until initializeAudioCodec or render sizes buffers from the
   * decoder.
   */
  public AudioRenderer2(com.a.a.a.a.c audioCapabilities,
                        int audioSessionId,
                        Handler eventHandler,
                        com.a.a.a.a.e eventListener) {
    super(1);
    this.eventDispatcher = new com.a.a.a.a.e.a_2(eventHandler, eventListener);

    this.positionUs = INITIAL_POSITION;

    this.formatHolder = new k_2();

    this.codecSpecificData = ByteBuffer.allocateDirect(64);

    this.sampleBuffers = new ArrayList<>(NUM_SAMPLE_BUFFERS);
    for (int i = 0; i < NUM_SAMPLE_BUFFERS; i++) {
      sampleBuffers.add(i, new AudioBuffer(SAMPLE_BUFFER_SIZE));
    }
    this.nextBufferIndex = 0;

    this.decoderInputBuffer = new com.a.a.a.b.f(0);
    this.decoderCounters = new com.a.a.a.b.e();

    this.inputEnded = false;
    this.outputEnded = false;

    this.reconfigurationInProgress = false;
    this.drainPending = false;

    this.audioCodec = new AudioDecoderWrapper();
    this.audioCodec.setListener(this);

    this.cryptoInfo = null;

    this.audioSessionId = audioSessionId;
    this.audioSink = new com.a.a.a.a.h(audioCapabilities, new com.a.a.a.a.d[0]);
    this.audioSink.a(this);
    this.audioSink.a(audioSessionId);
    this.audioCapabilities = audioCapabilities;

    this.pendingError = null;
    this.errorThrown = false;

    this.outputByteBuffers = new ArrayList<>(OUTPUT_NUM_BUFFERS);
    this.outputBufferIndex = INVALID_BUFFER_IDX;
    this.outputBufferTimeUs = 0;
    this.resetPosition = false;
    this.outputSampleRate = 0;
    this.outputChannelCount = 0;
    this.outputEncoding = 0;
    this.framesPerPacket = 0;
  }

  /**
   * Stores the session id that k() returns; a(boolean) and a(j_2[], long) pass k() on to the sink.
   */
  @Override
  public void b(int audioSessionId) {
    String logMessage = "onAudioSessionId() audioSessionId: " + audioSessionId;
    this.audioSessionId = audioSessionId;
  }

  @Override
  public void j() {
    if (reconfigurationInProgress) {
      String logMessage = "onPositionDiscontinuity() reconfigurationInProgress: " + reconfigurationInProgress;
    }
  }

  /**
   * Only during reconfiguration does this set drainPending, which lets the next render rebuild the
   * decoder once audioSink.e() returns false.
   */
  @Override
  public void a(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    String logMessage = "onUnderrun() bufferSize: " + bufferSize + " bufferSizeMs: " + bufferSizeMs +
            " elapsedSinceLastFeedMs: " + elapsedSinceLastFeedMs;

    if (reconfigurationInProgress) {
      logMessage = "onUnderrun() reconfigurationInProgress: " + reconfigurationInProgress;
      drainPending = true;
    }
  }

  // Renderer Module

  // BaseRenderer

  @Override
  public com.a.a.a.k.e g() {
    return this;
  }

  /**
   * throwIfError runs first, so a stored error surfaces here before support is judged; both the
   * com.a.a.a.k.f.a check and the exact "audio/mp4a-latm" match must pass.
   */
  @Override
  public int a(j_2 format) {
    String sampleMimeType = format.f;
    String logMessage = "supportsFormat()  id: " + format.a + " sampleMimeType: " + format.f +
            " containerMimeType: " + format.e + " codec: " + format.c;
    throwIfError();
    boolean isAudio = com.a.a.a.k.f.a(sampleMimeType);
    boolean isAac = "audio/mp4a-latm".equals(format.f);
    // 4 marks the format as handled, 0 as unsupported
    int formatSupport;
    if (isAudio && isAac) {
      formatSupport = 4;
    } else {
      formatSupport = 0;
    }
    logMessage = "supportsFormat() supported: " + Integer.toBinaryString(formatSupport);
    return formatSupport;
  }

  @Override
  protected void a(boolean joining) {
    String logMessage = "onEnabled() joining: " + joining;
    throwIfError();
    if (handler == null) {
      handler = new Handler(Looper.myLooper(), this);
    }
    if (audioCodec == null) {
      audioCodec = new AudioDecoderWrapper();
      audioCodec.setListener(this);
    }
    if (audioSink == null) {
      audioSink = new com.a.a.a.a.h(audioCapabilities, new com.a.a.a.a.d[0]);
      audioSink.a(this);
    }
    audioSink.a(k());
  }

  @Override
  protected void a(j_2[] formats, long offsetUs) {
    String logMessage = "onStreamChanged() numFormats: " + formats.length + " offsetMs: " + (offsetUs / 1000);
    logMessage = "onStreamChanged() format: " + formats[0];

    throwIfError();

    // Clearing both flags reopens render's input loop and makes f() false for the new stream.
    this.inputEnded = false;
    this.outputEnded = false;
    this.cryptoInfo = null;

    updateAudioSpecificInfo(formats[0]);

    if (audioCodec != null) {
      initializeAudioCodec(formats[0]);
    }

    if (audioSink != null) {
      configureAudioSink(formats[0]);
      audioSink.a(k());
    }

    setAudioFormat(formats[0]);
  }

  @Override
  public void a(int messageType, Object message) {
    String logMessage = "handleMessage() messageType: " + messageType;
    if (messageType == MSG_SET_VOLUME) {
      Float volume = (Float)message;
      logMessage = "handleMessage() MSG_SET_VOLUME: " + volume;
      audioSink.a(volume.floatValue());
    }
    throwIfError();
  }

  @Override
  protected void a(long positionUs, boolean joining) {
    String logMessage = "onPositionReset() positionMs: " + (positionUs/1000) + " joining: " + joining;
    throwIfError();

    this.positionUs = positionUs;
    this.resetPosition = true;
    this.outputBufferIndex = INVALID_BUFFER_IDX;
    this.outputBufferTimeUs = 0;
    this.audioSink.i();

    SVError error = this.audioCodec.flush();
    // recordError throws if the flush failed with a code other than 0 or -2.
    recordError(error);
  }

  @Override
  protected void b() {
    throwIfError();

    inputEnded = false;
    outputEnded = false;

    SVError error = this.audioCodec.start();
    this.audioSink.a();

    recordError(error);
  }

  @Override
  protected void c() {
    throwIfError();

    SVError error = this.audioCodec.stop();
    this.audioSink.h();

    recordError(error);
  }

  @Override
  protected void d() {
    this.decoderCounters.c = 0;
    this.cryptoInfo = null;
    this.pendingError = null;
    this.errorThrown = false;
    this.audioCodec.reset();
    this.audioSink.j();
    for (int i = 0; i < sampleBuffers.size(); i++) {
      sampleBuffers.get(i).reset();
    }
    for (int i = 0; i < outputByteBuffers.size(); i++) {
      outputByteBuffers.get(i).clear();
    }
    this.reconfigurationInProgress = false;
    this.inputEnded = false;
    this.outputEnded = false;

    this.nextBufferIndex = 0;
    if (this.handler != null) {
      this.handler.removeCallbacksAndMessages(null);
    }
    // a(boolean) creates a fresh handler on the next enable.
    this.handler = null;

    this.positionUs =  INITIAL_POSITION;
    this.resetPosition = false;
    this.outputBufferIndex = INVALID_BUFFER_IDX;
    this.outputBufferTimeUs = 0;

    this.format = null;

    this.outputSampleRate = 0;
    this.outputChannelCount =  0;
    this.outputEncoding =  0;
    this.framesPerPacket =  0;
  }

  @Override
  public void a(long positionUs, long elapsedRealtimeUs) {
    String logMessage = "render() positionMs: " + (positionUs / 1000) +
                                    " elapsedRealtimeMs: " + (elapsedRealtimeUs / 1000);

    // Without a format, one read is made into decoderInputBuffer with the flag true; a sample
    // buffer arriving here ends input, and every result except a format read returns.
    if (format == null) {
      decoderInputBuffer.a();
      int result = a(formatHolder, decoderInputBuffer, true);
      if (result == RESULT_FORMAT_READ) {
        logMessage = "render() RESULT_FORMAT_READ new inputFormat: " + formatHolder.a;
      } else if (result == RESULT_BUFFER_READ) {
        com.a.a.a.k.a_2.b(decoderInputBuffer.c());
        inputEnded = true;
        return;
      } else {
        return;
      }
    }

    if (reconfigurationInProgress) {
      // The rebuild waits for drainPending and for audioSink.e() to return false, so buffered
      // audio plays out first. The decoder is drained and closed, initializeAudioCodec sets it up
      // again, output buffers are recreated only if rate, channels or output format changed, and
      // the sink is configured from the new values before both restart.
      if (drainPending && !audioSink.e()) {
        audioCodec.drain();
        audioCodec.close();
        audioSink.i();

        initializeAudioCodec(format);
        if (requiresOutputBuffers()) {
          ByteBuffer[] outputBuffers = createOutputBuffers();
          setOutputBuffers(outputBuffers);
          outputByteBuffers.clear();
          outputByteBuffers.addAll(Arrays.asList(outputBuffers));
        }
        configureAudioSink(format);

        SVError error = this.audioCodec.start();
        recordError(error);

        audioSink.a();
        reconfigurationInProgress = false;
        drainPending = false;
      }
    }

    // Runs before reading input; it returns at once while a drained reconfiguration waits for the
    // rebuild above.
    consumeOutputBuffers();

    while (true) {
      throwIfError();

      if (inputEnded || reconfigurationInProgress) {
        return;
      }

      AudioBuffer sampleBuffer = sampleBuffers.get(nextBufferIndex);
      // A pending slot is still owned by the decoder; returning here bounds queued input to
      // NUM_SAMPLE_BUFFERS until handleMessage frees it.
      if (sampleBuffer.isPending()) {
        logMessage = "render() nextBufferIdx: " + nextBufferIndex + " IS WAITING TO BE PROCESSED";
        return;
      }

      logMessage = "render() nextBufferIdx: " + nextBufferIndex + " IS AVAILABLE";
      int result = a(formatHolder, sampleBuffer.getInputBuffer(), false);
      // setAudioFormat refreshes codecSpecificData before reconfigure sends it, so the decoder
      // gets the new format's initialization data; the flag then ends this loop on the next pass.
      if (result == RESULT_FORMAT_READ) {
        logMessage = "render() RESULT_FORMAT_READ format: " + formatHolder.a;
        if (!ItemEquality.areEqual(format, formatHolder.a)) {
          logMessage = "render() BSS oldFormat: " + format + " newFormat: " + formatHolder.a;
          setAudioFormat(formatHolder.a);
          eventDispatcher.a(format);
          audioCodec.reconfigure(1, codecSpecificData);
          reconfigurationInProgress = true;
        }
      }
      else if (result == RESULT_NOTHING_READ) {
        logMessage = "render() RESULT_NOTHING_READ rendererPosition: " + (this.positionUs / 1000);
        return;
      }
      else if (result == RESULT_BUFFER_READ) {
        decodeAudioBuffer(sampleBuffer);
      } else if (result == RESULT_END_OF_INPUT) {
        logMessage = "render() RESULT_END_OF_INPUT rendererPosition: " + (this.positionUs / 1000);
      } else {
        logMessage = "render() UNKNOWN result: " + result;
      }
    }
  }

  @Override
  public boolean e() {
    boolean audioCodecHasData = audioCodec.hasPendingData();
    boolean audioSinkHasData = audioSink.e();
    boolean hasValidInputFormat = format != null;
    boolean sourceIsReady = B();
    boolean isReady = audioCodecHasData || audioSinkHasData ||
            hasValidInputFormat && sourceIsReady;
    if (!isReady) {
      String logMessage = "isReady() audioCodecHasData: " + audioCodecHasData +
              " audioSinkHasData: " + audioSinkHasData + " hasValidInputFormat: " +
              hasValidInputFormat + " sourceIsReady: " + sourceIsReady + " isReady: " + isReady;
    }
    return isReady;
  }

  @Override
  public boolean f() {
    return this.inputEnded && this.outputEnded && !audioSink.e();
  }

  @Override
  public long h() {
    long audioSinkPosition = audioSink.a(f());
    String logMessage = "getPositionUs() audioSinkPosition: " + audioSinkPosition +
                                                    " currentPosition: " + positionUs;

    if (audioSinkPosition != Long.MIN_VALUE) {
      positionUs = resetPosition ? audioSinkPosition : Math.max(positionUs, audioSinkPosition);
      resetPosition = false;
    }
    return positionUs;
  }

  // AudioRendererEventListener

  @Override
  public void onDecoderEvent() {
  }

  @Override
  public void onInputBufferHandled(int index) {
    handler.sendMessage(handler.obtainMessage(MSG_INPUT_BUFFER_HANDLED, index, 0));
  }

  @Override
  public void onDecoderTimestamp(long presentationTimeUs) {
  }

  @Override
  public q a(q playbackParameters) {
    return audioSink.a(playbackParameters);
  }

  @Override
  public q i() {
    return audioSink.f();
  }

  // AudioRendererEventListener

  @Override
  public void onError(int errorCode, String errorMessage, int engineCodecError) {
    Message msg = handler.obtainMessage(MSG_AUDIO_ERROR, errorCode, engineCodecError, errorMessage);
    handler.sendMessage(msg);
  }

  // Handler.Callback

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_INPUT_BUFFER_HANDLED:
        // The index is the slot id given to queueInputBuffer in decodeAudioBuffer; the slot is
        // marked not pending and its input buffer's a() called before render reuses it.
        int index = msg.arg1;
        AudioBuffer sampleBuffer = sampleBuffers.get(index);
        sampleBuffer.setPending(false);
        sampleBuffer.getInputBuffer().a();
        return true;

      case MSG_AUDIO_ERROR:
        String errorMessage = (String)msg.obj;
        int errorCode = msg.arg1;
        int engineCodecError = msg.arg2;
        // Overwrites any earlier pendingError; if an error was already thrown, errorThrown keeps
        // this one from being thrown.
        pendingError = createAudioError(errorMessage, errorCode, engineCodecError);
        return true;
    }
    // Other codes, including MSG_SET_VOLUME, are not handled here.
    return false;
  }

  // Private methods

  private void throwIfError() {
    // Throws the stored error once; later calls return even though pendingError stays set, until
    // d() clears both fields.
    if (!errorThrown && pendingError != null) {
      errorThrown = true;
      throw rethrow(pendingError);
    }
  }

  /**
   * A null error and codes 0 and -2 are ignored. Any other code becomes pendingError and is thrown
   * at once, but only if no error was stored or thrown before.
   */
  private void recordError(SVError error) {
    if (error != null) {
      int errorCode = error.errorCode();
      if (errorCode != 0 &&
              errorCode != -2 &&
              !errorThrown &&
              pendingError == null) {
        errorThrown = true;
        pendingError = d_2.a(new RuntimeException(error.errorDescription()), A());
        throw rethrow(pendingError);
      }
    }
  }

  // Decoder Output buffer handling

  private void consumeOutputBuffers() {
    // While a drained reconfiguration waits for the rebuild, no output is taken from the decoder.
    if (reconfigurationInProgress && drainPending) {
      return;
    }

    ByteBuffer outputBuffer = null;

    // A new decoder buffer is dequeued only when none is held or the held one has nothing left;
    // otherwise writing resumes on the held buffer from its current position.
    if (outputBufferIndex == INVALID_BUFFER_IDX || !outputByteBuffers.get(outputBufferIndex).hasRemaining()) {
      SVBuffer buffer = this.audioCodec.dequeueOutputBuffer();
      if (buffer != null) {
        // The occupancy becomes the limit so only filled bytes are written, e.g. occupancy 4096 in
        // a 24576-byte buffer sets limit 4096.
        outputBufferIndex = buffer.id();
        outputBufferTimeUs = buffer.ts();
        outputEnded = buffer.isEOS();

        outputBuffer = outputByteBuffers.get(outputBufferIndex);
        if (outputBuffer != null) {
          outputBuffer.limit(buffer.occupancy());
        }
      }
    } else {
      outputBuffer = outputByteBuffers.get(outputBufferIndex);
    }

    if (outputBuffer != null) {
      try {
        boolean fullyConsumed = false;
        int bytesToProcess = outputBuffer.limit();
        if (bytesToProcess > 0) {
          // A false return keeps the buffer and index, so the rest is written on a later render;
          // true releases it back to the decoder and clears it.
          if (!audioSink.a(outputBuffer, outputBufferTimeUs)) {
            String logMessage = "consumeDecoderOutputBuffers() NOT FULLY CONSUMED" +
                    " id: " + outputBufferIndex +
                    " ts: " + outputBufferTimeUs +
                    " position: " + outputBuffer.position();
          } else {
            String logMessage = "consumeDecoderOutputBuffers() FULLY CONSUMED" +
                    " id: " + outputBufferIndex +
                    " ts: " + outputBufferTimeUs +
                    " position: " + outputBuffer.position();
            audioCodec.releaseOutputBuffer(outputBufferIndex);
            outputBuffer.clear();

            fullyConsumed = true;
          }
        } else {
          // An empty buffer is released only when it carries end of stream.
          if (outputEnded) {
            String logMessage = "consumeDecoderOutputBuffers() FULLY CONSUMED" +
                    " id: " + outputBufferIndex +
                    " ts: " + outputBufferTimeUs +
                    " position: " + outputBuffer.position();
            audioCodec.releaseOutputBuffer(outputBufferIndex);
            outputBuffer.clear();

            fullyConsumed = true;
          }
        }

        // On the last buffer of the stream, or the last one before a reconfiguration,
        // audioSink.c() is called; in the reconfiguration case drainPending also lets render
        // rebuild once the sink is empty.
        boolean isEOS = inputEnded && outputEnded;
        boolean isReconfigEOS = reconfigurationInProgress && outputEnded;
        if (fullyConsumed && (isEOS || isReconfigEOS)) {
          String logMessage = "consumeDecoderOutputBuffers() EOS Buffer" +
                  " id: " + outputBufferIndex +
                  " ts: " + outputBufferTimeUs;
          audioSink.c();
          if (isReconfigEOS) {
            drainPending = true;
          }
        }

        // An empty buffer that was not released is also let go of, so the next call dequeues
        // another.
        if (fullyConsumed || bytesToProcess == 0) {
          outputBufferIndex = INVALID_BUFFER_IDX;
        }
      } catch (com.a.a.a.a.f.b bufferException) {
        bufferException.printStackTrace();
      } catch (com.a.a.a.a.f.d sinkException) {
        sinkException.printStackTrace();
      }
    }
  }

  // Decoder Input buffer handling

  private void decodeAudioBuffer(AudioBuffer sampleBuffer) {
    String logMessage;

    if (sampleBuffer.getInputBuffer().c()) {
      logMessage = "decodeAudioBuffer() isEndOfStream bufferSize: " + sampleBuffer.getInputBuffer().c.position();
      inputEnded = true;
    } else if (sampleBuffer.getInputBuffer().b_()) {
      logMessage = "decodeAudioBuffer() SKIPPING BUFFER" +
                      " idx: " + nextBufferIndex +
                      " bufferTs: " + (sampleBuffer.getInputBuffer().d / 1000) +
                      " seqNum: " + decoderCounters.c +
                      " size: " + sampleBuffer.getInputBuffer().c.position();

      sampleBuffer.setPending(false);
      sampleBuffer.getInputBuffer().a();
      return;
    }

    // Crypto settings go to the decoder only when they differ from the last buffer's. SUBSCRIPTION
    // sends both arrays, the two PURCHASE types send a with an empty second array, the PASTIS
    // types send a and null, and any other type sends neither.
    if (cryptoInfo == null || !cryptoInfo.equals(sampleBuffer.getInputBuffer().b)) {
      cryptoInfo = new com.a.a.a.b.a_2(sampleBuffer.getInputBuffer().b);
      logMessage = "decodeAudioBuffer() appCryptoInfoType: " + cryptoInfo.c;
      if (cryptoInfo.c == PROTECTION_TYPE_SUBSCRIPTION) {
        audioCodec.setCryptoInfo(cryptoInfo.c, cryptoInfo.a, cryptoInfo.b);
      }
      else if (cryptoInfo.c == PROTECTION_TYPE_PURCHASE_DP_INFO ||
              cryptoInfo.c == PROTECTION_TYPE_PURCHASE_SINF) {
        audioCodec.setCryptoInfo(cryptoInfo.c, cryptoInfo.a, new byte[0]);
      }
      else if (cryptoInfo.c == PROTECTION_TYPE_PASTIS_TS ||
              cryptoInfo.c == PROTECTION_TYPE_PASTIS_FMP4) {
        if (cryptoInfo.a != null) {
          logMessage = "decodeAudioBuffer() PROTECTION_TYPE_PASTIS keyLen: " + cryptoInfo.a.length;
        }
        audioCodec.setCryptoInfo(cryptoInfo.c, cryptoInfo.a, null);
      }
      else {
        audioCodec.setCryptoInfo(cryptoInfo.c, null, null);
      }
    }

    // Incremented before queuing, so after d() the first queued buffer carries sequence number 1.
    decoderCounters.c++;

    long bufferTs =  sampleBuffer.getInputBuffer().d / 1000;
    long seqNum = decoderCounters.c;
    // Marked pending before queuing, since handleMessage clears the flag when the decoder reports
    // the slot handled.
    sampleBuffer.setPending(true);

    logMessage = "decodeAudioBuffer() idx: " + nextBufferIndex +
                    " bufferTs: " + bufferTs +
                    " seqNum: " + seqNum +
                    " size: " + sampleBuffer.getInputBuffer().c.position() +
                    " isEOS: " + inputEnded;

    // nextBufferIndex is passed as the slot id the decoder later returns through
    // onInputBufferHandled.
    int errorCode = audioCodec.queueInputBuffer(nextBufferIndex,
             sampleBuffer.getInputBuffer().d,
             seqNum,
             sampleBuffer.getInputBuffer().c,
             inputEnded);

    // Either outcome advances the ring, e.g. slot 4 wraps to (4 + 1) % 5 = 0.
    if (errorCode != 0) {
      logMessage = "decodeAudioBuffer() ERROR pushing buffer idx: " + nextBufferIndex +
                      " ts: " + bufferTs +
                      " seqNum: " + seqNum +
                      " size: " + sampleBuffer.getInputBuffer().c.position();
      nextBufferIndex = (++nextBufferIndex) % NUM_SAMPLE_BUFFERS;
    }
    else {
      logMessage = "decodeAudioBuffer() SUCCESS pushing buffer idx: " + nextBufferIndex +
                      " ts: " + sampleBuffer.getInputBuffer().d +
                      " seqNum: " + seqNum +
                      " size: " + sampleBuffer.getInputBuffer().c.position() +
                      " isEOS: " + inputEnded;
      nextBufferIndex = (++nextBufferIndex) % NUM_SAMPLE_BUFFERS;
    }
  }

  /**
   * Used by createAudioError for format errors. Key arrays are described only by length and Java
   * array hashCode, which is identity-based, so equal bytes in different arrays give different
   * hashes; the output part reads the values stored by createOutputBuffers.
   */
  private String describeFormats() {

    String inputFormatDescription = "inputFormat: ";
    if (this.format != null) {
      inputFormatDescription += format.toString();
    }

    String outputFormatDescription = " outputFormat: ";
    outputFormatDescription += "sampleRate[ " + outputSampleRate + " ] " +
            "numOfChannels[ " + outputChannelCount + " ] " +
            "framesPerPacket[ " + framesPerPacket + " ] " +
            "outputFormat[ " + outputEncoding;

    String cryptoInfoDescription = " encryption: ";
    if (cryptoInfo != null) {
      if (cryptoInfo.c == PROTECTION_TYPE_SUBSCRIPTION) {
        int keyLength = cryptoInfo.a != null ? cryptoInfo.a.length : 0;
        int keyHash = cryptoInfo.a != null ? cryptoInfo.a.hashCode() : 0;
        int sinf2Length = cryptoInfo.b != null ? cryptoInfo.b.length : 0;
        int sinf2Hash = cryptoInfo.b != null ? cryptoInfo.b.hashCode() : 0;
        cryptoInfoDescription += "PROTECTION_TYPE_SUBSCRIPTION" +
                " sinf1 len: " + keyLength +
                " hash: " + keyHash +
                " sinf2 len: " + sinf2Length +
                " hash: " + sinf2Hash;
      }
      else if (cryptoInfo.c == PROTECTION_TYPE_PURCHASE_DP_INFO) {
        int keyLength = cryptoInfo.a != null ? cryptoInfo.a.length : 0;
        int keyHash = cryptoInfo.a != null ? cryptoInfo.a.hashCode() : 0;
        cryptoInfoDescription += "PROTECTION_TYPE_PURCHASE_DP_INFO" +
                " dpInfo len: " + keyLength +
                " hash: " + keyHash;
      }
      else if (cryptoInfo.c == PROTECTION_TYPE_PURCHASE_SINF) {
        int keyLength = cryptoInfo.a != null ? cryptoInfo.a.length : 0;
        int keyHash = cryptoInfo.a != null ? cryptoInfo.a.hashCode() : 0;
        cryptoInfoDescription += "PROTECTION_TYPE_PURCHASE_SINF" +
                " dpInfo len: " + keyLength +
                " hash: " + keyHash;
      }
      else if (cryptoInfo.c == PROTECTION_TYPE_PASTIS_TS) {
        int keyLength = cryptoInfo.a != null ? cryptoInfo.a.length : 0;
        int keyHash = cryptoInfo.a != null ? cryptoInfo.a.hashCode() : 0;
        cryptoInfoDescription += "PROTECTION_TYPE_PASTIS_TS" +
                " keyLen: " + keyLength +
                " keyHash: " + keyHash;
      }
      else if (cryptoInfo.c == PROTECTION_TYPE_PASTIS_FMP4) {
        int keyLength = cryptoInfo.a != null ? cryptoInfo.a.length : 0;
        int keyHash = cryptoInfo.a != null ? cryptoInfo.a.hashCode() : 0;
        cryptoInfoDescription += "PROTECTION_TYPE_PASTIS_FMP4" +
                " keyLen: " + keyLength +
                " keyHash: " + keyHash;
      }
    }
    else {
      cryptoInfoDescription += "NONE";
    }

    return (inputFormatDescription + outputFormatDescription + cryptoInfoDescription);
  }

  public int k() {
    return audioSessionId;
  }

  /**
   * Maps the error source to a cause: -20 to -28 give EngineErrorException, -40 and -41 give
   * AudioFormatException with describeFormats appended, and any other source gives
   * PlaybackException2 carrying both codes.
   */
  private d_2 createAudioError(String message, int errorSource, int engineOrPlatformCodecError) {
    Exception cause;
    switch (errorSource) {
      case -20:
      case -21:
      case -22:
      case -23:
      case -24:
      case -25:
      case -26:
      case -27:
      case -28:
        cause = new EngineErrorException(engineOrPlatformCodecError, errorSource);
        break;
      case -40:
      case -41:
        String errorMessageWithFormats = message + describeFormats();
        cause = new AudioFormatException(errorMessageWithFormats);
        break;
      default:
        cause = new PlaybackException2(message, errorSource, engineOrPlatformCodecError);
        break;
    }
    return d_2.a(cause, A());
  }

  /**
   * Output format the current output buffers were built for; set in createOutputBuffers, zeroed in
   * d(), and compared against the decoder in requiresOutputBuffers.
   */
  private int outputChannelCount;
  private int outputSampleRate;
  private int outputEncoding;
  private int framesPerPacket;

  /**
   * Adopts the format and refills codecSpecificData from it, so a reconfigure issued after this
   * call sends the new data; the format is also written into formatHolder.
   */
  private void setAudioFormat(j_2 format) {
    this.format = format;
    String logMessage = "setAudioFormat() formatId: " + format.a +
                    " containerMimeType: " + format.e +
                    " sampleMimeType: " + format.f +
                    " codecs: " + format.c +
                    " maxInputSize: " + format.g +
                    " encoderDelay: " + format.u +
                    " encoderPadding: " + format.v;
    updateAudioSpecificInfo(format);
    for (int idx = 0; idx < codecSpecificData.position();idx++ ) {
      logMessage = "setAudioFormat() byteIdx: " + idx + " hex: " + String.format("%02x", codecSpecificData.get(idx));
    }
    formatHolder.a = this.format;
  }

  /**
   * Concatenates every array in format.h into codecSpecificData in order, leaving position at the
   * total length: arrays of 2 and 5 bytes leave position 7. More than 64 bytes in total makes put
   * throw BufferOverflowException.
   */
  private void updateAudioSpecificInfo(j_2 format) {
    codecSpecificData.clear();

    for (byte[] initData: format.h) {
      codecSpecificData.put(initData);
    }

    for (int idx = 0; idx < codecSpecificData.position();idx++ ) {
      String logMessage = "updateAudioSpecificInfo() byteIdx: " + idx + " hex: " + String.format("%02x", codecSpecificData.get(idx));
    }
  }

  /**
   * Three cases. A decoder in state 0 is initialized with codecSpecificData and gets output
   * buffers if requiresOutputBuffers says so; a decoder already set up with a different format is
   * reconfigured and reconfigurationInProgress set, so render rebuilds it after draining; an equal
   * format changes nothing. A max input size above SAMPLE_BUFFER_SIZE is only noted.
   */
  private void initializeAudioCodec(j_2 newFormat) {

    if (newFormat != null) {
      if (newFormat.g > SAMPLE_BUFFER_SIZE) {
        String logMessage = "Format max input size is over 5k " + newFormat.g;
      }
    }

    // The decoder has not been set up yet
    if (audioCodec.getState() == 0) {
      SVError error = audioCodec.initialize(codecSpecificData);
      // A non-zero code becomes pendingError and is thrown at once unless an earlier error was
      // already thrown.
      if (error == null || error.errorCode() != 0) {
        pendingError = d_2.a(new RuntimeException(error.errorDescription()), A());
        throwIfError();
      }
      if (requiresOutputBuffers()) {
        ByteBuffer[] outputBuffers = createOutputBuffers();
        setOutputBuffers(outputBuffers);
        outputByteBuffers.clear();
        outputByteBuffers.addAll(Arrays.asList(outputBuffers));
      }
    }
    else if (!ItemEquality.areEqual(format, newFormat)) {
      String logMessage = "initializeAudioCodec() BSS oldFormat: " + format + " newFormat: " + newFormat;
      eventDispatcher.a(newFormat);
      reconfigurationInProgress = true;
      audioCodec.reconfigure(1, codecSpecificData);
    }
    else {
      String logMessage = "initializeAudioCodec() SAME oldFormat: " + format + " newFormat: " + newFormat;
    }
  }

  /**
   * Compares the decoder's rate, channel count and output format with those captured by the last
   * createOutputBuffers, or reports isInputSwitched. After construction or d() the stored values
   * are 0, so a decoder reporting 44100 Hz needs new buffers.
   */
  private boolean requiresOutputBuffers() {
    int samplingRate = audioCodec.getSampleRate();
    int numberOfChannels = audioCodec.getChannelCount();

    int outputFormat = audioCodec.getOutputFormat();
    boolean switchInput = audioCodec.isInputSwitched();
    if (switchInput ||
            samplingRate != this.outputSampleRate ||
            numberOfChannels != this.outputChannelCount ||
            outputFormat != this.outputEncoding) {
      String logMessage = "requiresOutputBuffers() samplingRate: " + samplingRate +
                " numberOfChannels: " + numberOfChannels +
              " outputFormat: " + outputFormat;
      return true;
    }
    return switchInput;
  }

  /**
   * Stores the decoder's output format first, since configureAudioSink and requiresOutputBuffers
   * read these fields. With 1024 frames per packet at 44100 Hz: 1024 * 1000 / 44100 = 23 ms, 50 /
   * 23 + 50 % 23 = 2 + 4 = 6 packets, and 6 * 2 channels * 1024 * 2 bytes = 24576 bytes per
   * buffer.
   */
  private ByteBuffer[] createOutputBuffers() {
    this.framesPerPacket = audioCodec.getFramesPerPacket();
    this.outputSampleRate = audioCodec.getSampleRate();
    this.outputChannelCount = audioCodec.getChannelCount();
    this.outputEncoding = audioCodec.getOutputFormat();

    int frameDurationInMilis = ( framesPerPacket * 1000 / outputSampleRate);
    int numOfFramesPerBuffer =  ( OUTPUT_PLAYBACK_LATENCY_MILLIS / frameDurationInMilis) +
            ( OUTPUT_PLAYBACK_LATENCY_MILLIS % frameDurationInMilis);
    int bufferSize = numOfFramesPerBuffer * outputChannelCount * framesPerPacket * OUTPUT_SAMPLE_SIZE;
    String logMessage = "createOutputBuffers() frameDurationInMilis: " + frameDurationInMilis +
                      " numOfFramesPerBuffer: " + numOfFramesPerBuffer +
                      " bufferSize: " + bufferSize;

    ByteBuffer[] outputBuffers = new ByteBuffer[OUTPUT_NUM_BUFFERS];
    for (int i = 0; i < outputBuffers.length; i++) {
      outputBuffers[i] = ByteBuffer.allocateDirect(bufferSize);
    }
    return outputBuffers;
  }

  /**
   * Null or empty input leaves the decoder's buffers unchanged.
   */
  private void setOutputBuffers(ByteBuffer ...outputBuffers) {
    if (outputBuffers != null && outputBuffers.length > 0) {
      this.audioCodec.setOutputBuffers(outputBuffers);
    }
  }

  /**
   * Configures the sink for "audio/raw" with the channel count and rate from the last
   * createOutputBuffers, so those must be set first; negative format.u and format.v are clamped to
   * 0. A failure is printed, stored as pendingError and thrown unless an earlier error was already
   * thrown.
   */
  private void configureAudioSink(j_2 format) {
    try {
      int encoderDelay = (format.u > 0 ? format.u : 0);
      int encoderPadding = (format.v > 0 ? format.v : 0);
      audioSink.a("audio/raw",
                  outputChannelCount,
                  outputSampleRate,
                  OUTPUT_SAMPLE_SIZE,
                  0,
                  null,
                  encoderDelay,
                  encoderPadding);
    } catch (com.a.a.a.a.f.a_2 e) {
      e.printStackTrace();
      this.pendingError = d_2.a(new RuntimeException(e.getMessage()), A());
      throwIfError();
    }
  }

  // Throws a checked playback error without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    // The RuntimeException return type lets callers write throw rethrow(...); the cast to T is
    // erased at runtime, so the original throwable propagates unchanged and the method never
    // returns normally.
    throw (T) throwable;
  }
}
