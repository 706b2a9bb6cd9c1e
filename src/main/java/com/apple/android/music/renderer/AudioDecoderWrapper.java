/*
 * Adapts the DecoderControl interface to a native audio decoder reached through JNI. The
 * constructor creates the decoder, three callback objects and an observer that bundles them.
 * setEventListener then points each callback at the listener and attaches the observer, so decoder
 * events reach the listener only after that call. The other methods forward to the decoder and
 * return a fixed fallback (0, false, null or -1) when no decoder is present. Registered output
 * buffers are kept as SVBuffer wrappers in outputBuffers, which reset and clearOutputBuffers
 * empty.
 */
package com.apple.android.music.renderer;

import com.apple.android.music.playback.audio.AudioRendererEventListener;
import com.apple.android.music.playback.audio.DecoderControl;
import com.apple.android.music.renderer.javanative.SVAudioDecoderConfig;
import com.apple.android.music.renderer.javanative.SVAudioDecoderJNI;
import com.apple.android.music.renderer.javanative.SVBuffer;
import com.apple.android.music.renderer.javanative.SVBufferToBeFilledCallback;
import com.apple.android.music.renderer.javanative.SVEndOfStreamCallback;
import com.apple.android.music.renderer.javanative.SVError;
import com.apple.android.music.renderer.javanative.SVErrorCallback;
import com.apple.android.music.renderer.javanative.SVFuseAudioDecoderObserver;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class AudioDecoderWrapper implements DecoderControl {

    private SVAudioDecoderJNI decoder;
    private SVBufferToBeFilledCallback bufferCallback;
    private SVErrorCallback errorCallback;
    private SVEndOfStreamCallback endOfStreamCallback;
    private SVFuseAudioDecoderObserver.SVAudioDecoderObserverPtr observer;
    private ArrayList<SVBuffer> outputBuffers;

    public AudioDecoderWrapper() {
        decoder = new SVAudioDecoderJNI();
        bufferCallback = new SVBufferToBeFilledCallback();
        errorCallback = new SVErrorCallback();
        endOfStreamCallback = new SVEndOfStreamCallback();
        // The observer is built from the three callbacks here but is attached to the decoder only
        // in setEventListener.
        observer = SVFuseAudioDecoderObserver.SVAudioDecoderObserver.create(bufferCallback, endOfStreamCallback, errorCallback);
        outputBuffers = new ArrayList<>();
    }

    @Override
    public void setEventListener(AudioRendererEventListener eventListener) {
        bufferCallback.setObserverJNI(eventListener);
        errorCallback.setObserverJNI(eventListener);
        endOfStreamCallback.setObserverJNI(eventListener);
        decoder.setObserver(observer);
    }

    @Override
    public int getState() {
        if (decoder != null)
            return decoder.state();
        return 0;
    }

    @Override
    public boolean hasPendingData() {
        if (decoder != null)
            return decoder.hasPendingData();
        return false;
    }

    @Override
    public boolean registerOutputBuffers(ByteBuffer... buffers) {
        // Wraps each buffer in an SVBuffer built with its array index and registers them in order.
        // It stops at the first rejection and deallocates only that wrapper. The result is the
        // status of the last attempt: with three buffers where the second is rejected, it returns
        // false and outputBuffers holds only the wrapper for index 0.
        boolean status = false;
        if (decoder == null || buffers == null || buffers.length <= 0)
            return false;

        ArrayList<SVBuffer> svBuffers = new ArrayList<>();
        for (int i = 0; i < buffers.length; i++) {
            SVBuffer svBuffer = new SVBuffer(i, buffers[i]);
            status = decoder.registerOutputBuffer(svBuffer);
            if (!status) {
                svBuffer.deallocate();
                break;
            }
            svBuffers.add(svBuffer);
        }

        // The previous wrapper list is emptied and replaced even when registration stopped part
        // way.
        if (outputBuffers != null)
            outputBuffers.clear();

        outputBuffers = svBuffers;

        return status;
    }

    @Override
    public boolean requiresOutputBuffers() {
        if (decoder != null)
            return decoder.requiresOutputBuffers();
        return false;
    }

    @Override
    public SVError init(ByteBuffer configBuffer) {
        SVError status = null;
        if (decoder != null) {
            // The config is built with type and version 0 and deallocated right after init, so it
            // exists only for the native call.
            SVAudioDecoderConfig.SVAudioDecoderConfigSRef decoderConfig = SVAudioDecoderConfig.SVAudioDecoderConfigSRef.create(configBuffer, 0, 0);
            status = decoder.init(decoderConfig);
            decoderConfig.deallocate();
        }

        return status;
    }

    @Override
    public SVError start() {
        SVError status = null;
        if (decoder != null)
            status = decoder.start();
        return status;
    }

    @Override
    public SVError pause() {
        SVError status = null;
        if (decoder != null)
            status = decoder.pause();
        return status;
    }

    @Override
    public SVError stop() {
        SVError status = null;
        if (decoder != null)
            status = decoder.stop();
        return status;
    }

    @Override
    public SVError reset() {
        SVError status = null;
        if (decoder != null) {
            status = decoder.reset();
        }

        // The Java-side wrapper list is emptied after the native reset, and also when there is no
        // decoder.
        outputBuffers.clear();
        return status;
    }

    @Override
    public SVError discardData() {
        if (decoder != null)
            return decoder.discardData();
        return null;
    }

    @Override
    public int enqueueAudioConfigChange(int type, ByteBuffer config) {
        if (decoder != null) {
            // The decoder always receives 0 as the first argument, and the method returns 0
            // whatever the native call does.
            SVAudioDecoderConfig.SVAudioDecoderConfigSRef decoderConfig = SVAudioDecoderConfig.SVAudioDecoderConfigSRef.create(type, config);
            decoder.enqueueAudioConfigChange(0, decoderConfig);
            decoderConfig.deallocate();
        }
        return 0;
    }

    @Override
    public int enqueueSample(int type, long presentationTimeUs, long durationUs, ByteBuffer buffer, boolean isEos) {
        int result = -1;
        if (decoder != null) {
            // The buffer's position marks the end of the sample. It is rewound to 0 so the decoder
            // reads from the start, the old position is passed as the size, and the position is
            // restored afterwards. A buffer at position 512 is submitted as 512 bytes and left at
            // 512.
            int position = rewindAndGetPosition(buffer);
            result = decoder.enqueueSample(type, presentationTimeUs, durationUs, buffer, position, isEos);
            ((Buffer) buffer).position(position);
        }
        return result;
    }

    @Override
    public void enqueueDecryptionData(int type, byte[] key, byte[] iv) {
        if (decoder != null) {
            // A null key or iv is forwarded with length 0.
            decoder.enqueueDecryptionData(type, key, key != null ? key.length : 0, iv, iv != null ? iv.length : 0);
        }
    }

    @Override
    public SVBuffer getBufferToBeRendered() {
        if (decoder != null)
            return decoder.bufferToBeRendered();

        return null;
    }

    @Override
    public void bufferConsumed(int buffId) {
        if (decoder != null)
            decoder.bufferConsumed(buffId);
    }

    @Override
    public int getSamplingRate() {
        if (decoder != null)
            return decoder.samplingRate();
        return 0;
    }

    @Override
    public int getNumberOfChannels() {
        if (decoder != null)
            return decoder.numberOfChannels();

        return 0;
    }

    @Override
    public int getOutputFormat() {
        if (decoder != null)
            return decoder.outputFormat();

        return 0;
    }

    @Override
    public int getFramesPerPacket() {
        if (decoder != null)
            return decoder.framesPerPacket();

        return 0;
    }

    @Override
    public void clearOutputBuffers() {
        if (decoder != null) {
            // Native buffers are cleared before the Java wrappers, and both steps are skipped when
            // there is no decoder.
            decoder.clearOutputBuffers();
            outputBuffers.clear();
        }
    }

    /**
     * Rewinds the buffer to position 0.
     * @param buffer - ByteBuffer
     * @return an integer - the position of the buffer before rewinding, i.e. the size of the written sample
     */
    public static int rewindAndGetPosition(ByteBuffer buffer) {
        // Only the position changes: position 300 with limit 1024 becomes position 0 with limit
        // 1024, and 300 is returned.
        int inputSize = buffer.position();
        // Rewind the buffer.
        ((Buffer) buffer).position(0);
        return inputSize;
    }
}
