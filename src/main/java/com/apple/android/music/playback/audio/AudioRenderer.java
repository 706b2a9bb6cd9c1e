/*
 * Feeds compressed audio to a native AudioEngine created from an SVOpenSLESEngine pointer, and it
 * does so through a ring of five reusable AudioBuffers. On each render call a(long, long), the
 * base class's read method a(k_2, buffer, boolean) fills the next free buffer, and processBuffer
 * marks it queued and enqueues it with a sequence number and any changed crypto info. The engine
 * calls back through scheduleBuffer and postError. Those callbacks post messages to a Handler on
 * the looper of the thread that called a(boolean); handleMessage then frees the buffer or stores
 * the error. A stored error is thrown at the next entry point that calls maybeThrowPendingError.
 * a(boolean) must run before any callback arrives, because both callbacks dereference the handler,
 * and d() clears all playback state.
 */
package com.apple.android.music.playback.audio;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.a.a.a.d_2;
import com.a.a.a.j_2;
import com.a.a.a.k_2;
import com.a.a.a.q;
import com.apple.android.music.playback.model.EngineErrorException;
import com.apple.android.music.playback.model.PlaybackException2;
import com.apple.android.music.renderer.javanative.SVError;
import com.apple.android.music.renderer.javanative.SVOpenSLESEngine;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * g() returns this object itself as its com.a.a.a.k.e, and h() reports the value last stored by
 * updatePlaybackPosition2 or by the reset paths.
 */
public class AudioRenderer extends com.a.a.a.a_2 implements Handler.Callback, com.a.a.a.k.e, AudioRendererEventListener {
    private static final String TAG = "e";
    /**
     * Computed once at class load for 44100 Hz with the channel argument 12 and encoding argument
     * 2. a(boolean) passes these same values to the AudioTrack constructor, so the track gets
     * exactly this minimum buffer.
     */
    private static final int MIN_BUFFER_SIZE = AudioTrack.getMinBufferSize(44100, 12, 2);
    /**
     * The what-code that scheduleBuffer posts, which tells handleMessage to release a buffer.
     */
    private static final int MSG_DECODER_BUFFER = 1;
    /**
     * Compared against the messageType in a(int, Object), where the value arrives as a Float.
     */
    private static final int MSG_SET_VOLUME = 2;
    /**
     * The what-code that postError posts; handleMessage turns its arguments into pendingError.
     */
    private static final int MSG_POST_ERROR = 3;
    private final k_2 formatHolder;
    private final com.a.a.a.b.f inputBuffer;
    private com.a.a.a.a.e.a_2 eventDispatcher;
    private j_2 format;
    /**
     * Atomic because updatePlaybackPosition2 writes it while h() reads it.
     */
    private AtomicLong playbackPosition;
    private AudioTrack audioTrack;
    /**
     * Fixed at five entries. A buffer is queued from processBuffer until handleMessage releases
     * it, and render stops while the next one is still queued.
     */
    private ArrayList<AudioBuffer> buffers;
    private int nextBufferIndex;
    /**
     * Only its field c is used, as a running sequence number that is incremented before each
     * enqueue and set back to 0 by d().
     */
    private com.a.a.a.b.e bufferSequence;
    /**
     * Set when an input buffer reports c() true, or when the format-less read returns -4. Once
     * set, render returns at once.
     */
    private boolean outputEnded;
    /**
     * f() needs both this flag and outputEnded, so a drain reported before end of input does not
     * end playback.
     */
    private AtomicBoolean outputDrained;
    /**
     * a(boolean) rebuilds audioEngine from this reference only when audioEngine is null, and
     * throws if the referent or its get() is null.
     */
    WeakReference<SVOpenSLESEngine.SVOpenSLESEnginePtr> enginePtrRef;
    /**
     * Direct buffer of 64 bytes that setAudioFormat2 refills with the format's h arrays. If their
     * combined length passes 64, put throws BufferOverflowException.
     */
    private ByteBuffer codecDataBuffer;
    /**
     * Takes the old position when the engine reports a time earlier than the stored one. The reset
     * paths set it back to 0.
     */
    private long positionOffset;
    /**
     * Keeps the backward-position error to one log until the next stream change, play, pause or
     * position reset clears it.
     */
    private boolean positionErrorLogged;
    private AudioEngine audioEngine;
    /**
     * The last crypto info sent to the engine. Clearing it on stream change and in d() makes the
     * next enqueued buffer send its crypto info again.
     */
    private com.a.a.a.b.a_2 cryptoInfo;
    /**
     * An error recorded outside the current call. maybeThrowPendingError throws it once, and
     * errorThrown blocks any rethrow until d() clears both.
     */
    private d_2 pendingError;
    private boolean errorThrown;
    /**
     * Created on the looper of the thread that calls a(boolean); d() empties its queue and sets it
     * to null.
     */
    private Handler handler;


    /**
     * Builds the engine at once from enginePtr and registers this object as its listener. It also
     * allocates five AudioBuffers, each constructed with 5760.
     */
    public AudioRenderer(Handler eventHandler,
                         com.a.a.a.a.e eventListener,
                         SVOpenSLESEngine.SVOpenSLESEnginePtr enginePtr) {
        super(1);
        this.eventDispatcher = new com.a.a.a.a.e.a_2(eventHandler, eventListener);

        this.playbackPosition = new AtomicLong();
        this.formatHolder = new k_2();
        this.codecDataBuffer = ByteBuffer.allocateDirect(64);
        this.buffers = new ArrayList(5);

        for (int i = 0; i < 5; ++i) {
            this.buffers.add(i, new AudioBuffer(5760));
        }

        this.nextBufferIndex = 0;
        this.inputBuffer = new com.a.a.a.b.f(0);
        this.bufferSequence = new com.a.a.a.b.e();
        this.outputEnded = false;
        this.outputDrained = new AtomicBoolean();
        this.enginePtrRef = new WeakReference(enginePtr);
        this.audioEngine = AudioEngineFactory.create(enginePtr);
        this.audioEngine.setListener(this);
        this.cryptoInfo = null;
        this.pendingError = null;
        this.errorThrown = false;
        this.positionOffset = 0L;
        this.positionErrorLogged = false;
    }

    /**
     * Runs on the handler's looper. For MSG_DECODER_BUFFER, arg1 is the index scheduleBuffer sent,
     * and calling a() on that buffer lets render refill it. For MSG_POST_ERROR, obj carries the
     * message, arg1 the code and arg2 the extended code. Returning false for other codes leaves
     * them to the Handler itself.
     */
    @Override
    public boolean handleMessage(Message msg) {
        AudioBuffer audioBuffer;
        switch (msg.what) {

            case MSG_DECODER_BUFFER:
                audioBuffer = this.buffers.get(msg.arg1);
                audioBuffer.setQueued(false);
                audioBuffer.getInputBuffer().a();
                return true;
            case MSG_SET_VOLUME:
                return false;
            case MSG_POST_ERROR:
                pendingError = createPlaybackException((String)msg.obj, msg.arg1, msg.arg2);
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns 4 only when com.a.a.a.k.f.a accepts the sample MIME type and that type is exactly
     * "audio/mp4a-latm"; any other format gets 0. A stored error is thrown here first.
     */
    @Override
    public int a(j_2 format) {
        String sampleMimeType = format.f;

        String s = "supportsFormat()" +
                "  id: " + format.a +
                " sampleMimeType: " + format.f +
                " containerMimeType: " + format.e +
                " codec: " + format.c;
        maybeThrowPendingError();
        int support = com.a.a.a.k.f.a(sampleMimeType) && "audio/mp4a-latm".equals(format.f) ? 4 : 0;

        s = "supportsFormat() supported: " + Integer.toBinaryString(support);
        return support;

    }

    /**
     * Each of the handler, AudioTrack and engine is created only if null, so a repeated call
     * reuses them. The handler must exist before the engine calls scheduleBuffer or postError,
     * which both dereference it.
     */
    @Override
    protected void a(boolean joining) throws d_2 {
        int bufferSize = MIN_BUFFER_SIZE;
        String s = "onEnabled() joining: " + joining + " bufferSize: " + bufferSize;
        maybeThrowPendingError();
        if (this.handler == null) {
            this.handler = new Handler(Looper.myLooper(), this);
        }
        if (this.audioTrack == null) {
            // Uses the same rate, channel and encoding arguments as MIN_BUFFER_SIZE.
            this.audioTrack = new AudioTrack(3, 44100, 12, 2, bufferSize, 1);
        }

        if (audioEngine == null) {
            SVOpenSLESEngine.SVOpenSLESEnginePtr enginePtr = enginePtrRef.get();
            if (enginePtr != null && enginePtr.get() != null) {
                audioEngine = AudioEngineFactory.create(enginePtr);
                audioEngine.setListener(this);
            } else {
                // Thrown as a d_2 when the weak reference has been cleared or the pointer's get()
                // returns null.
                throw d_2.a(new RuntimeException("invalid openSLESEngine"), A());
            }
        }

    }

    /**
     * Uses only the first format and clears the end, drain, log and crypto state so the new stream
     * starts fresh.
     */
    @Override
    protected void a(j_2[] formats, long offsetUs) {
        String s = "onStreamChanged() numFormats: " + formats.length + " offsetMs: " + offsetUs / 1000L;
        s = "onStreamChanged() format: " + formats[0];
        maybeThrowPendingError();
        this.setAudioFormat2(formats[0]);
        this.formatHolder.a = this.format;
        this.outputEnded = false;
        this.outputDrained.set(false);
        this.positionErrorLogged = false;
        this.cryptoInfo = null;
        // An engine in state 0 is initialized and any other engine is reconfigured with offsetUs.
        // In both cases negative format.u or format.v values are passed as 0; for example u = -1
        // and v = 2112 send 0 and 2112.
        if (audioEngine != null) {
            if (audioEngine.getState() == 0) {
                SVError error = audioEngine.initialize(codecDataBuffer,
                        this.format.u > 0 ? this.format.u : 0,
                        this.format.v > 0 ? this.format.v : 0);
                // Any nonzero error code is stored and thrown at once, so the stream change stops
                // there.
                if (error == null || error.errorCode() != 0) {
                    pendingError = d_2.a(new RuntimeException(error.errorDescription()), A());
                    maybeThrowPendingError();
                    return;
                }
            } else {
                audioEngine.reconfigure(codecDataBuffer,
                        this.format.u > 0 ? this.format.u : 0,
                        this.format.v > 0 ? this.format.v : 0,
                        offsetUs);
            }
        }
    }

    /**
     * Only messageType 2 is acted on. Its message must be a Float, or the cast throws
     * ClassCastException.
     */
    @Override
    public void a(int messageType, Object message) {
        String s = "handleMessage() messageType: " + messageType;
        if (messageType == MSG_SET_VOLUME) {
            Float volume = (Float)message;
            s = "handleMessage() MSG_SET_VOLUME: " + volume;
            this.audioEngine.setVolume(volume.floatValue());
        }

        this.maybeThrowPendingError();
    }

    /**
     * Stores the new position before seeking the engine, so h() reports the target even if the
     * seek fails. checkEngineError accepts only the codes 0 and -2.
     */
    @Override
    protected void a(long positionUs, boolean joining) {
        String s = "onPositionReset() positionMs: " + positionUs / 1000L + " joining: " + joining;
        maybeThrowPendingError();
        this.playbackPosition.set(positionUs);
        this.positionOffset = 0L;
        this.positionErrorLogged = false;
        SVError error = audioEngine.seekTo(positionUs);
        checkEngineError(error);
    }

    /**
     * Starts the engine first and the AudioTrack second. An IllegalStateException from the track
     * is swallowed, so engine playback continues.
     */
    @Override
    protected void b() {
        this.maybeThrowPendingError();
        this.outputEnded = false;
        this.outputDrained.set(false);
        this.positionErrorLogged = false;
        SVError error = audioEngine.play();
        checkEngineError(error);
        if (this.audioTrack != null) {
            try {
                this.audioTrack.play();
            } catch (IllegalStateException ignored) {
                ;
            }
        }

    }

    /**
     * Pauses the engine and then the track, swallowing the track's IllegalStateException in the
     * same way.
     */
    @Override
    protected void c() {
        this.positionErrorLogged = false;
        this.maybeThrowPendingError();
        SVError error = this.audioEngine.pause();
        checkEngineError(error);
        if (this.audioTrack != null) {
            try {
                this.audioTrack.pause();
            } catch (IllegalStateException ignored) {
                ;
            }
        }

    }

    /**
     * Clears errors, buffers, format, sequence and position, and stops the engine while keeping
     * audioEngine for the next a(boolean). The AudioTrack is released and set to null, so
     * a(boolean) builds a new one. Removing every pending handler message keeps a late release or
     * error from reaching the cleared state.
     */
    @Override
    protected void d() {
        this.bufferSequence.c = 0;
        this.cryptoInfo = null;
        pendingError = null;
        errorThrown = false;
        audioEngine.stop();
        for (int i = 0; i < this.buffers.size(); ++i) {
            this.buffers.get(i).reset();
        }

        if (this.audioTrack != null) {
            this.audioTrack.release();
            this.audioTrack = null;
        }

        this.format = null;
        this.outputEnded = false;
        this.outputDrained.set(false);
        this.nextBufferIndex = 0;
        this.handler.removeCallbacksAndMessages((Object)null);
        this.handler = null;
        positionOffset = 0L;
        playbackPosition.set(0L);
    }

    /**
     * Loops until a return or break. The loop returns when output has ended, when the buffer at
     * nextBufferIndex is still queued, or when a read gives -3. Without a format, any read result
     * other than -5 breaks the loop.
     */
    @Override
    public void a(long positionUs, long elapsedRealtimeUs) {
        String s = "render()" +
                " positionMs: " + positionUs / 1000L +
                " elapsedRealtimeMs: " + elapsedRealtimeUs / 1000L;

        while(true) {
            this.maybeThrowPendingError();
            if (this.outputEnded) {
                return;
            }

            if (this.format != null) {

                AudioBuffer audioBuffer = this.buffers.get(this.nextBufferIndex);
                // All five buffers may be in flight, so render waits here until scheduleBuffer's
                // message frees this one.
                if (audioBuffer.isQueued()) {
                    s = "render() nextBufferIdx: " + this.nextBufferIndex + " IS WAITING TO BE PROCESSED";
                    return;
                }

                s = "render() nextBufferIdx: " + this.nextBufferIndex + " IS AVAILABLE";
                int result = this.a(this.formatHolder,
                        audioBuffer.getInputBuffer(),
                        false);

                switch (result) {
                    case -5:
                        getClass().getSimpleName();
                        s = "render() RESULT_FORMAT_READ format: " + this.formatHolder.a;
                        // A new format replaces the current one only if it differs. The change is
                        // announced through eventDispatcher, and the engine is reconfigured with
                        // Long.MAX_VALUE as the offset.
                        if (!this.format.equals(this.formatHolder.a)) {
                            getClass().getSimpleName();
                            s = "render() BSS oldFormat: " + this.format + " newFormat: " + this.formatHolder.a;
                            this.setAudioFormat2(this.formatHolder.a);
                            this.eventDispatcher.a(this.format);
                            audioEngine.reconfigure(this.codecDataBuffer,
                                    this.format.u > 0 ? this.format.u : 0,
                                    this.format.v > 0 ? this.format.v : 0,
                                    9223372036854775807L);
                        }
                        break;
                    // Enqueues the filled buffer and loops on to the next index.
                    case -4:
                        processBuffer(audioBuffer);
                        break;
                    case -3:
                        getClass().getSimpleName();
                        s = "render() RESULT_NOTHING_READ rendererPosition: " + playbackPosition.get() / 1000L;
                        return;
                    // This case has no break or return, so -1 and any unlisted code go on to the
                    // next loop pass.
                    case -1:
                        getClass().getSimpleName();
                        s = "render() RESULT_END_OF_INPUT rendererPosition: " + playbackPosition.get() / 1000L;
                }
            } else {
                // With no format yet, reads into the separate inputBuffer with true as the flag. A
                // -5 result sets the format and loops, while -4 marks output as ended.
                this.inputBuffer.a();
                int result = this.a(this.formatHolder,
                        this.inputBuffer, true);
                if (result != -5) {
                    if (result == -4) {
                        com.a.a.a.k.a_2.b(this.inputBuffer.c());
                        this.outputEnded = true;
                    }
                    break;
                }

                s = "render() RESULT_FORMAT_READ new inputFormat: " + this.formatHolder.a;
                this.setAudioFormat2(this.formatHolder.a);
                this.eventDispatcher.a(this.format);
            }
        }
    }

    /**
     * Ready if the engine still holds enqueued data, or if a format is known and B() returns true.
     */
    @Override
    public boolean e() {
        boolean jniHasDataEnqueued = audioEngine.hasDataEnqueued();
        boolean hasValidInputFormat = this.format != null;
        boolean sourceIsReady = this.B();
        boolean isReady = jniHasDataEnqueued || hasValidInputFormat && sourceIsReady;
        if (!isReady) {
            String s = "isReady()" +
                    " jniHasDataEnqueued: " + jniHasDataEnqueued +
                    " hasValidInputFormat: " + hasValidInputFormat +
                    " sourceIsReady: " + sourceIsReady +
                    " isReady: " + isReady;
        }
        return isReady;
    }

    @Override
    public boolean f() {
        // True only after end of input was read and onOutputDrained then ran.
        return this.outputEnded && this.outputDrained.get();
    }

    @Override
    public long h() {
        return playbackPosition.get();
    }

    @Override
    public q i() {
        return q.a;
    }

    /**
     * Ignores the requested parameters and returns null.
     */
    @Override
    public q a(q playbackParameters) {
        return null;
    }

    @Override
    public com.a.a.a.k.e g() {
        return this;
    }

    /**
     * Clears codecDataBuffer and appends each h array in order without flipping, so the position
     * ends at the total length. For example, arrays of 2 and 5 bytes leave position 7.
     */
    private void setAudioFormat2(j_2 format) {
        this.format = format;
        ((Buffer) codecDataBuffer).clear();
        String s = "setAudioFormat()" +
                " formatId: " + this.format.a +
                " containerMimeType: " + this.format.e +
                " sampleMimeType: " + this.format.f +
                " codecs: " + this.format.c +
                " maxInputSize: " + this.format.g +
                " encoderDelay: " + this.format.u +
                " encoderPadding: " + this.format.v;

        for (byte[] csdData : this.format.h) {
            codecDataBuffer.put(csdData);
        }

        int position = codecDataBuffer.position();

        for (int byteIdx = 0; byteIdx < position; ++byteIdx) {
            s = "setAudioFormat() byteIdx: " + byteIdx + " hex: " + String.format("%02x",
                    codecDataBuffer.get(byteIdx));
        }

    }

    /**
     * The engine returns a buffer index here, and the queued flag is cleared later in
     * handleMessage, not in this call.
     */
    @Override
    public void scheduleBuffer(int bufferIdx) {
        Message msg = this.handler.obtainMessage(MSG_DECODER_BUFFER,
                bufferIdx, 0);
        this.handler.sendMessage(msg);
    }

    /**
     * A drain reported before outputEnded is set is dropped, not remembered.
     */
    @Override
    public void onOutputDrained() {
        if (this.outputEnded) {
            this.outputDrained.set(true);
        }

    }

    /**
     * After the end of input has drained, updates are ignored and the position stays frozen.
     */
    @Override
    public void updatePlaybackPosition2(long rendererTimeUs) {
        if (this.outputEnded && this.outputDrained.get()) {
            return;
        }
        long oldPosition = playbackPosition.get();
        // A backward time is logged once and saved in positionOffset, but it still replaces the
        // stored position. For example, old 5,000,000 and new 4,900,000 leave positionOffset at
        // 5,000,000 and the position at 4,900,000.
        if (rendererTimeUs < oldPosition) {
            String s;
            s = "updatePlaybackPosition()" +
                    " ERROR oldPlaybackPos: " + oldPosition +
                    " newPlaybackPos: " + rendererTimeUs;
            if (!this.positionErrorLogged) {
                this.logError("updatePlaybackPosition()" +
                        " ERROR oldPlaybackPos: " + oldPosition +
                        " newPlaybackPos: " + rendererTimeUs);
                this.positionErrorLogged = true;
            }

            this.positionOffset = oldPosition;
        }

        this.playbackPosition.set(rendererTimeUs);
        String s = "updatePlaybackPosition()" +
                "  currentPosition: " + rendererTimeUs;

    }

    /**
     * Packs the code into arg1, the extended code into arg2 and the message into obj, matching
     * what handleMessage unpacks for MSG_POST_ERROR.
     */
    @Override
    public void postError(int errorCode, String errorMessage, int extendedErrorCode) {
        Message msg = this.handler.obtainMessage(3,
                errorCode, extendedErrorCode, errorMessage);
        this.handler.sendMessage(msg);
    }

    /**
     * Sets errorThrown before throwing, so each stored error surfaces once. sneakyThrow lets the
     * checked d_2 pass through overrides that do not declare it.
     */
    private void maybeThrowPendingError() {
        if (!errorThrown && pendingError != null) {
            errorThrown = true;
            throw sneakyThrow(pendingError);
        }
    }

    /**
     * A null error, code 0 or code -2 passes. Any other code throws only if no error is pending or
     * has already been thrown; otherwise it is dropped.
     */
    private void checkEngineError(SVError error) {
        if (error != null && !(error.errorCode() == 0) && !(error.errorCode() == -2)) {
            if (!errorThrown && pendingError == null) {
                    errorThrown = true;
                    pendingError = d_2.a(new RuntimeException(error.errorDescription()), A());
                    throw sneakyThrow(pendingError);
            }
        }
    }

    /**
     * Codes -20 through -28 become EngineErrorException with the extended code as its first
     * argument and the code second. Every other code becomes PlaybackException2 with the message,
     * code and extended code.
     */
    private d_2 createPlaybackException(String errorMessage, int errorCode, int extendedErrorCode) {
        Exception exception;
        switch (errorCode) {
            case -28:
            case -27:
            case -26:
            case -25:
            case -24:
            case -23:
            case -22:
            case -21:
            case -20:
                exception = new EngineErrorException(extendedErrorCode, errorCode);
                break;
            default:
                exception = new PlaybackException2(errorMessage, errorCode, extendedErrorCode);
        }

        return d_2.a((Exception)exception,
                A());
    }

    private void logError(String errorMessage) {
        new RendererException(errorMessage);
    }

    /**
     * A buffer with c() true sets outputEnded and is still enqueued, so enqueueBuffer receives
     * true as its last argument. A buffer with b_() true is released without enqueueing, and
     * nextBufferIndex does not advance.
     */
    private void processBuffer(AudioBuffer audioBuffer) {
        String s;

        // have an audio data buffer to send to the engine
        if (audioBuffer.getInputBuffer().c()) {
            getClass().getSimpleName();
            s = "render() isEndOfStream bufferSize: " + audioBuffer.getInputBuffer().c.position();
            outputEnded = true;
        } else if (audioBuffer.getInputBuffer().b_()) {

            s = "render() SKIPPING BUFFER"
                    + " idx: " + nextBufferIndex
                    + " bufferTs: " + audioBuffer.getInputBuffer().d / 1000L
                    + " seqNum: " + bufferSequence.c
                    + " size: " + audioBuffer.getInputBuffer().c.position();
            audioBuffer.setQueued(false);
            audioBuffer.getInputBuffer().a();
            return;
        }

        // Crypto info is sent only when it differs from the last one. Type 3 sends a and b, types
        // 2 and 6 send a with an empty array, and types 5 and 7 send a with null. Any other type
        // is cached but not sent.
        if (cryptoInfo == null ||
                !cryptoInfo.equals(audioBuffer.getInputBuffer().b)) {
            cryptoInfo = new com.a.a.a.b.a_2(audioBuffer.getInputBuffer().b);
            s = "render() appCryptoInfoType: " + cryptoInfo.c;
            if (cryptoInfo.c == 3) {
                audioEngine.setCryptoInfo(cryptoInfo.c,
                        cryptoInfo.a,
                        cryptoInfo.b);
            } else if (cryptoInfo.c == 2 ||
                    cryptoInfo.c == 6) {
                audioEngine.setCryptoInfo(cryptoInfo.c,
                        cryptoInfo.a,
                        new byte[0]);
            } else if (cryptoInfo.c == 5 ||
                    cryptoInfo.c == 7) {
                if (cryptoInfo.a != null) {
                    s = "render() PROTECTION_TYPE_PASTIS keyLen: " + cryptoInfo.a.length;
                }
                audioEngine.setCryptoInfo(cryptoInfo.c,
                        cryptoInfo.a,
                        null);
            }
        }

        // Incremented first, so the first buffer after d() carries sequence number 1.
        ++bufferSequence.c;
        long contentTime = audioBuffer.getInputBuffer().d / 1000L;
        long seqNum = bufferSequence.c;
        // Marked before enqueueing so that render cannot reuse it until scheduleBuffer reports it
        // back.
        audioBuffer.setQueued(true);
        s = "render()"
                + " idx: " + nextBufferIndex
                + " bufferTs: " + contentTime
                + " seqNum: " + seqNum
                + " size: " + audioBuffer.getInputBuffer().c.position()
                + " isEOS: " + outputEnded;

        int result = audioEngine.enqueueBuffer(nextBufferIndex,
                audioBuffer.getInputBuffer().d,
                seqNum,
                audioBuffer.getInputBuffer().c,
                outputEnded);
        // On a nonzero result the buffer stays marked queued, and the index still advances.
        if (result != 0) {
            s = "render() ERROR pushing buffer"
                    + " idx: " + nextBufferIndex
                    + " ts: " + contentTime
                    + " seqNum: " + seqNum
                    + " size: " + audioBuffer.getInputBuffer().c.position();
            nextBufferIndex = (nextBufferIndex + 1) % 5;
            return;
        }

        s = "render() SUCCESS pushing buffer"
                + " idx: " + nextBufferIndex
                + " ts: " + audioBuffer.getInputBuffer().d
                + " seqNum: " + seqNum
                + " size: " + audioBuffer.getInputBuffer().c.position()
                + " isEOS: " + outputEnded;

        // Wraps within the ring; for example, index 4 becomes 0.
        nextBufferIndex = (nextBufferIndex + 1) % 5;
    }

    // Rethrows a checked exception from methods that do not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so the original d_2 object propagates, and
        // callers write throw sneakyThrow(...) only to satisfy control flow.
        throw (T) thrown;
    }

    /**
     * Checked exception that holds the message passed to logError.
     */
    private static class RendererException extends Exception {
        RendererException(String message) {
            super(message);
        }
    }
}
