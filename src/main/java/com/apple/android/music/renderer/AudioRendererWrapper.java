/*
 * Adapts the AudioEngine interface to a native audio renderer bound to an OpenSL ES engine. It
 * follows the decoder wrapper's pattern but adds a playback-position callback, so the observer
 * bundles four callbacks. setEventListener must run before any renderer event can reach the
 * listener. Configuration calls build a temporary native config from the caller's buffer, type and
 * version and free it once the native call returns. Methods return 0, false, null or -1 when no
 * renderer exists.
 */
package com.apple.android.music.renderer;

import com.apple.android.music.playback.audio.AudioEngine;
import com.apple.android.music.playback.audio.AudioRendererEventListener;
import com.apple.android.music.renderer.javanative.SVAudioDecoderConfig;
import com.apple.android.music.renderer.javanative.SVBufferToBeFilledCallback;
import com.apple.android.music.renderer.javanative.SVEndOfStreamCallback;
import com.apple.android.music.renderer.javanative.SVError;
import com.apple.android.music.renderer.javanative.SVErrorCallback;
import com.apple.android.music.renderer.javanative.SVFuseAudioRendererJNI;
import com.apple.android.music.renderer.javanative.SVFuseAudioRendererObserver;
import com.apple.android.music.renderer.javanative.SVOpenSLESEngine;
import com.apple.android.music.renderer.javanative.SVPlaybackPositionCallback;

import java.nio.ByteBuffer;

public class AudioRendererWrapper implements AudioEngine {
    private SVFuseAudioRendererJNI.SVFuseAudioRenderer renderer;
    private SVBufferToBeFilledCallback bufferCallback;
    private SVPlaybackPositionCallback positionCallback;
    private SVErrorCallback errorCallback;
    private SVEndOfStreamCallback endOfStreamCallback;
    private SVFuseAudioRendererObserver.SVAudioRendererObserverPtr observer;

    public AudioRendererWrapper(SVOpenSLESEngine.SVOpenSLESEnginePtr openSLESEngine) {
        // The renderer is bound to the engine pointer passed in.
        renderer = new SVFuseAudioRendererJNI.SVFuseAudioRendererImpl(openSLESEngine);
        bufferCallback = new SVBufferToBeFilledCallback();
        positionCallback = new SVPlaybackPositionCallback();
        errorCallback = new SVErrorCallback();
        endOfStreamCallback = new SVEndOfStreamCallback();
        // The callbacks are created first because the observer's create call takes all four of
        // them.
        observer = SVFuseAudioRendererObserver.SVAudioRendererObserver.create(bufferCallback, positionCallback, endOfStreamCallback, errorCallback);
    }

    @Override
    public void setEventListener(AudioRendererEventListener eventListener) {
        bufferCallback.setObserverJNI(eventListener);
        positionCallback.setObserverJNI(eventListener);
        errorCallback.setObserverJNI(eventListener);
        endOfStreamCallback.setObserverJNI(eventListener);
        // Each callback is pointed at the listener before the observer is attached, so even the
        // first event has a target.
        renderer.setRendererObserver(observer);
    }

    @Override
    public void setVolume(float volume) {
        if (renderer != null)
            renderer.setVolume(volume);
    }

    @Override
    public boolean hasPendingData() {
        if (renderer != null)
            return renderer.hasPendingData();
        return false;
    }

    @Override
    public int getState() {
        if (renderer != null)
            return renderer.state();
        return 0;
    }

    @Override
    public SVError init(ByteBuffer configBuffer, int configType, int configVersion) {
        SVError status = null;
        if (renderer != null) {
            // Unlike the decoder wrapper, type and version come from the caller. The config is
            // freed right after init, so it lives only for the native call.
            SVAudioDecoderConfig.SVAudioDecoderConfigSRef config = SVAudioDecoderConfig.SVAudioDecoderConfigSRef.create(configBuffer, configType, configVersion);
            status = renderer.init(config);
            config.deallocate();
        }

        return status;
    }

    @Override
    public SVError start() {
        SVError status = null;
        if (renderer != null)
            status = renderer.start();
        return status;
    }

    @Override
    public SVError pause() {
        SVError status = null;
        if (renderer != null)
            status = renderer.pause();
        return status;
    }

    @Override
    public SVError reset() {
        SVError status = null;
        if (renderer != null)
            status = renderer.reset();
        return status;
    }

    @Override
    public SVError discardData(long durationUs) {
        SVError status = null;
        if (renderer != null)
            status = renderer.discardData(durationUs);
        return status;
    }

    @Override
    public int enqueueSample(int type, long presentationTimeUs, long durationUs, ByteBuffer buffer, boolean isEos) {
        // The current position is passed as the sample size, and the buffer is neither rewound nor
        // moved afterwards.
        if (renderer != null)
            return renderer.enqueueSample(type, presentationTimeUs, durationUs, buffer, buffer.position(), isEos);

        return -1;
    }

    @Override
    public void enqueueDecryptionData(int type, byte[] key, byte[] iv) {
        // A null key or iv is sent with length 0.
        if (renderer != null)
            renderer.enqueueDecryptionData(type, key, key != null ? key.length : 0, iv, iv != null ? iv.length : 0);
    }

    @Override
    public int enqueueAudioConfigChange(ByteBuffer configBuffer, int configType, int configVersion, long eventTimeUs) {
        if (renderer != null) {
            SVAudioDecoderConfig.SVAudioDecoderConfigSRef config = SVAudioDecoderConfig.SVAudioDecoderConfigSRef.create(configBuffer, configType, configVersion);
            // eventTimeUs is passed through unchanged, and the method returns 0 whatever the
            // native call reports.
            renderer.enqueueAudioConfigChange(eventTimeUs, config);
            config.deallocate();
        }
        return 0;
    }

}
