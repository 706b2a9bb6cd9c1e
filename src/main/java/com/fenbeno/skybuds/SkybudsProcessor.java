package com.fenbeno.skybuds;

/**
 * Wrapper around a native processor handle.
 *
 * Instance methods do nothing, or return {@code null} / {@code false}, once
 * {@link #destroy()} has been called.
 */
public class SkybudsProcessor {
    static {
        System.loadLibrary("skybuds_processor");
    }

    /**
     * Zero means no native object: either destroyed or never created. Every instance method checks
     * this before calling native code.
     */
    public long nativeHandle;

    public SkybudsProcessor(long handle) {
        this.nativeHandle = handle;
    }

    /**
     * Creates a processor for server-based authentication.
     *
     * @return a new processor, or {@code null} if the native side returned no handle.
     */
    public static SkybudsProcessor createForServerAuth() {
        // A zero handle means native creation failed.
        long handle = nativeCreateForServerAuth();
        return handle != 0 ? new SkybudsProcessor(handle) : null;
    }

    private static native long nativeCreateForServerAuth();

    /**
     * Sets the server-derived pairing key.
     *
     * @return {@code true} on success, {@code false} if the processor has been
     *         destroyed or the native call failed.
     */
    public final boolean setServerDerivedPairingKey(byte[] serverNonce, byte[] pairingEnv) {
        if (this.nativeHandle == 0) return false;
        return nativeCtxSetServerDerivedPairingKey(this.nativeHandle, serverNonce, pairingEnv);
    }

    private static native boolean nativeCtxSetServerDerivedPairingKey(
            long handle, byte[] serverNonce, byte[] pairingEnv);

    /**
     * Destroys this processor and releases all native resources. Idempotent —
     * calling {@code destroy()} on an already-destroyed processor is a no-op.
     */
    public final void destroy() {
        if (this.nativeHandle != 0) {
            nativeDestroy(this.nativeHandle);
            // Clearing the handle after release makes later calls no-ops instead of passing a
            // freed handle to native code.
            this.nativeHandle = 0;
        }
    }

    private static native void nativeDestroy(long handle);


    /**
     * Resets the processor's pattern tracking state.
     */
    public final void resetPatternTracking() {
        if (this.nativeHandle != 0) nativeCtxResetPatternTracking(this.nativeHandle);
    }

    private static native void nativeCtxResetPatternTracking(long handle);

    /**
     * Clears the processor's internal buffer.
     */
    public final void clearBuffer() {
        if (this.nativeHandle != 0) nativeCtxClearBuffer(this.nativeHandle);
    }

    private static native void nativeCtxClearBuffer(long handle);

    /**
     * Passes an encrypted packet to the native processor.
     *
     * @return the parsed packet fields, or {@code null} if the native result is
     *         malformed or the processor has been destroyed.
     */
    public final ProcessedPacket processEncryptedPacket(byte[] encryptedChunk) {
        if (this.nativeHandle == 0) return null;
        Object[] result = nativeCtxProcessEncryptedPacket(this.nativeHandle, encryptedChunk);
        // The native result must be exactly {Integer, short[], short[], Integer}; any other length
        // is treated as malformed.
        if (result == null || result.length != 4) return null;
        try {
            // A null element at position 0 or 3 would throw NullPointerException on unboxing,
            // which this catch does not handle.
            return new ProcessedPacket(
                    (Integer) result[0],
                    (short[]) result[1],
                    (short[]) result[2],
                    (Integer) result[3]);
        } catch (ClassCastException e) {
            return null;
        }
    }

    private static native Object[] nativeCtxProcessEncryptedPacket(long handle, byte[] encryptedChunk);
    /**
     * Static: requires no processor instance or handle.
     */
    public static native Object[] parseStartRecordingAck(byte[] data);

    public static byte[] createStartRecordingCommand(int sessionId) {
        return createRecordingCommand(sessionId, true);
    }

    public static byte[] createStopRecordingCommand(int sessionId) {
        return createRecordingCommand(sessionId, false);
    }

    /**
     * Shared by the start and stop builders; the flag selects which command is built.
     */
    public static native byte[] createRecordingCommand(int sessionId, boolean isStartCommand);

    /**
     * Builds a connection request packet. No processor instance is required.
     */
    public static native byte[] createConnectionRequest();

    /**
     * Builds a ping packet. No processor instance is required.
     */
    public static native byte[] createPing();

    /**
     * Builds a ping acknowledgement packet. No processor instance is required.
     */
    public static native byte[] createPingAck();

    /**
     * Builds a serialised message packet from an opcode and its payload.
     */
    public static native byte[] createMessage(int opcode, byte[] payload);
    public static native Object[] parseMessage(byte[] msgData);
    public static native Object[] parseMessageAck(byte[] ackData);

    /**
     * Builds a message acknowledgement packet.
     */
    public static native byte[] createMessageAck(int msgId, int status);

    /**
     * Parses a connection announcement frame. No processor instance is required.
     */
    public static native Object[] parseConnectionAnnouncement(byte[] data);

    /**
     * Parses a connection response frame.
     */
    public static native Object[] parseConnectionResponse(byte[] data);
}
