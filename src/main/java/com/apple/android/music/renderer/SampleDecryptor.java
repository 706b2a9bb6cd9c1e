/*
 * Decrypts audio samples in place through a native decryptor created by SVDecryptorFactory.
 * decryptSample treats the buffer's position as the end of the encrypted data and reads the byte
 * count from a one-int native slot, which is reset to 0 after each call. After release frees the
 * decryptor, decryptSample returns -1.
 */
package com.apple.android.music.renderer;

import com.apple.android.music.playback.audio.decryption.DecryptorControl;
import com.apple.android.music.renderer.javanative.SVDecryptor;
import com.apple.android.music.renderer.javanative.SVDecryptorFactory;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.bytedeco.javacpp.IntPointer;

public class SampleDecryptor implements DecryptorControl {
    private SVDecryptor.SVDecryptorPtr decryptor;
    private int scheme;
    private int mode;
    private IntPointer resultPointer;


    public SampleDecryptor(int scheme, byte[] key, byte[] iv, int algorithm) {
        // Defaults streaming to true.
        this(scheme, key, iv, algorithm, true);
    }

    public SampleDecryptor(int scheme, byte[] key, byte[] iv, int algorithm, boolean streaming) {
        this.scheme = scheme;

        decryptor = SVDecryptorFactory.create(scheme, key != null ? key : null, key != null ? key.length : 0, iv != null ? iv : null, iv != null ? iv.length : 0, algorithm, streaming);
        // One-int native slot that receives the decrypted byte count; it starts at 0.
        resultPointer = new IntPointer(1L);
        resultPointer.put(0);
        this.mode = algorithm;
    }

    @Override
    public void release() {
        if (decryptor != null) {
            decryptor.deallocate();
            // Nulling the pointer makes a second release do nothing.
            decryptor = null;
        }
    }

    @Override
    public int decryptSample(ByteBuffer cryptBuffer) {
        int decryptStatus = -1;

        if (decryptor != null) {
            int inputSize = cryptBuffer.position();
            // Rewind the buffer.
            ((Buffer) cryptBuffer).position(0);
            // An empty sample returns -1 and leaves the buffer at position 0.
            if (inputSize > 0) {
                decryptor.get().decryptSample(cryptBuffer, inputSize, resultPointer);
                // A count of 0 or less, or at least the input size, puts the position back at the
                // input size. For 1000 input bytes, a count of 600 leaves position 600, while 0 or
                // 1000 leaves position 1000. The status is 0 either way.
                int decodedBytes = resultPointer.get();
                // The input buffer may be partially consumed by the decryptor;
                // in that case continue from the consumed part
                if (decodedBytes < inputSize && decodedBytes > 0) {
                    ((Buffer) cryptBuffer).position(decodedBytes);
                    decryptStatus = 0;
                } else {
                    // Otherwise restore the original position
                    ((Buffer) cryptBuffer).position(inputSize);
                    decryptStatus = 0;
                }
                resultPointer.put(0);
            }
        }

        return decryptStatus;
    }
}
