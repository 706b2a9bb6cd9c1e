// Stand-in for the Fenbeno hearable SDK's native packet processor (libskybuds_processor, which is not to be had),
// with the API of the tree's JNI wrapper (src/main/java/com/fenbeno/skybuds/SkybudsProcessor.java, left out of the
// build). It frames packets as com.fenbeno.hearable.PacketParser reads them (magic, session, type, little-endian
// size, payload, CRC32) and carries audio as plain 16-bit PCM: no decryption and no voice enhancement.
package com.fenbeno.skybuds;

import com.fenbeno.hearable.PacketConstants;
import com.fenbeno.hearable.PacketParser;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.zip.CRC32;

public class SkybudsProcessor {
    public static final byte TYPE_ANNOUNCEMENT = 0x01;
    public static final byte TYPE_CONNECTION_REQUEST = 0x02;
    public static final byte TYPE_CONNECTION_RESPONSE = 0x03;
    public static final byte TYPE_RECORDING_COMMAND = 0x04;
    public static final byte TYPE_RECORDING_ACK = 0x05;
    public static final byte TYPE_AUDIO = 0x06;
    public static final byte TYPE_PING = 0x07;
    public static final byte TYPE_PING_ACK = 0x08;
    public static final byte TYPE_MESSAGE = 0x09;
    public static final byte TYPE_MESSAGE_ACK = 0x0A;

    private static long nextHandle = 1;

    public long nativeHandle;
    private byte[] pairingKey;
    private int lastSequence = -1;

    SkybudsProcessor(long handle) {
        this.nativeHandle = handle;
    }

    public static synchronized SkybudsProcessor createForServerAuth() {
        return new SkybudsProcessor(nextHandle++);
    }

    public boolean setServerDerivedPairingKey(byte[] serverNonce, byte[] pairingEnv) {
        if (nativeHandle == 0 || serverNonce == null || serverNonce.length == 0) return false;
        pairingKey = serverNonce.clone();
        return true;
    }

    public void destroy() {
        nativeHandle = 0;
        pairingKey = null;
    }

    public void resetPatternTracking() {
        lastSequence = -1;
    }

    public void clearBuffer() {
        lastSequence = -1;
    }

    /** An audio frame's payload is its sequence number (int) and PCM samples; the result counts the frames lost before it. */
    public final ProcessedPacket processEncryptedPacket(byte[] encryptedChunk) {
        if (nativeHandle == 0) return null;
        Object[] frame = PacketParser.parseFramedPacket(encryptedChunk);
        if (frame == null || (Byte) frame[0] != TYPE_AUDIO || ((byte[]) frame[1]).length < 4) return null;
        ByteBuffer payload = ByteBuffer.wrap((byte[]) frame[1]).order(ByteOrder.LITTLE_ENDIAN);
        int sequence = payload.getInt();
        short[] pcm = new short[payload.remaining() / 2];
        payload.asShortBuffer().get(pcm);
        int lost = lastSequence >= 0 && sequence > lastSequence + 1 ? sequence - lastSequence - 1 : 0;
        lastSequence = sequence;
        return new ProcessedPacket(sequence, pcm, pcm.clone(), lost);
    }

    /** {status, session id} from a recording acknowledgement frame. */
    public static Object[] parseStartRecordingAck(byte[] data) {
        ByteBuffer payload = payloadOf(data, TYPE_RECORDING_ACK, 5);
        return payload == null ? null : new Object[]{payload.get(), payload.getInt()};
    }

    public static byte[] createStartRecordingCommand(int sessionId) {
        return createRecordingCommand(sessionId, true);
    }

    public static byte[] createStopRecordingCommand(int sessionId) {
        return createRecordingCommand(sessionId, false);
    }

    public static byte[] createRecordingCommand(int sessionId, boolean isStartCommand) {
        return frame(TYPE_RECORDING_COMMAND, ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) (isStartCommand ? 1 : 0)).putInt(sessionId).array());
    }

    public static byte[] createConnectionRequest() {
        return frame(TYPE_CONNECTION_REQUEST, new byte[0]);
    }

    public static byte[] createPing() {
        return frame(TYPE_PING, new byte[0]);
    }

    public static byte[] createPingAck() {
        return frame(TYPE_PING_ACK, new byte[0]);
    }

    public static byte[] createMessage(int opcode, byte[] payload) {
        return frame(TYPE_MESSAGE, ByteBuffer.allocate(2 + payload.length).order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) opcode).put(payload).array());
    }

    /** {opcode, payload} of a message frame. */
    public static Object[] parseMessage(byte[] msgData) {
        ByteBuffer payload = payloadOf(msgData, TYPE_MESSAGE, 2);
        if (payload == null) return null;
        int opcode = payload.getShort() & 0xFFFF;
        byte[] body = new byte[payload.remaining()];
        payload.get(body);
        return new Object[]{opcode, body};
    }

    /** {message id, status} of a message acknowledgement frame. */
    public static Object[] parseMessageAck(byte[] ackData) {
        ByteBuffer payload = payloadOf(ackData, TYPE_MESSAGE_ACK, 3);
        return payload == null ? null : new Object[]{payload.getShort() & 0xFFFF, payload.get() & 0xFF};
    }

    public static byte[] createMessageAck(int msgId, int status) {
        return frame(TYPE_MESSAGE_ACK, ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) msgId).put((byte) status).array());
    }

    /** {int[]{protocol version, vendor id, device id, hardware version}, firmware version} of an announcement payload. */
    public static Object[] parseConnectionAnnouncement(byte[] data) {
        if (data == null || data.length < 6) return null;
        ByteBuffer payload = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int[] values = {payload.get() & 0xFF, payload.getShort() & 0xFFFF, payload.getShort() & 0xFFFF, payload.get() & 0xFF};
        return new Object[]{values, Arrays.copyOfRange(data, 6, data.length)};
    }

    /** {status byte, configuration id (16 bytes), the phone's and the earbuds' addresses (6 + 6 bytes)} of a response frame. */
    public static Object[] parseConnectionResponse(byte[] data) {
        ByteBuffer payload = payloadOf(data, TYPE_CONNECTION_RESPONSE, 29);
        if (payload == null) return null;
        byte[] status = {payload.get()};
        byte[] confId = new byte[16];
        byte[] addresses = new byte[12];
        payload.get(confId).get(addresses);
        return new Object[]{status, confId, addresses};
    }

    /** A whole frame around the payload, as PacketParser reads it; session 0. */
    public static byte[] frame(byte type, byte[] payload) {
        ByteBuffer out = ByteBuffer.allocate(12 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        out.put(PacketConstants.MAGIC).put((byte) 0).put(type).putInt(payload.length).put(payload);
        CRC32 crc = new CRC32();
        crc.update(out.array(), 0, 8 + payload.length);
        out.putInt((int) crc.getValue());
        return out.array();
    }

    private static ByteBuffer payloadOf(byte[] data, byte type, int minSize) {
        Object[] frame = data == null ? null : PacketParser.parseFramedPacket(data);
        if (frame == null || (Byte) frame[0] != type || ((byte[]) frame[1]).length < minSize) return null;
        return ByteBuffer.wrap((byte[]) frame[1]).order(ByteOrder.LITTLE_ENDIAN);
    }
}
