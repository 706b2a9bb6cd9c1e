/*
 * Decodes two binary packet layouts with stateless static methods. parseFramedPacket checks
 * length, magic marker, little-endian payload size and a trailing CRC32 before returning the
 * message type and payload; parseTextPacket reads a little-endian opcode and a one-byte-length
 * UTF-8 string. Each returns a two-element Object array, or null when the input fails a check.
 */
package com.fenbeno.hearable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.CRC32;

public abstract class PacketParser {
    public static Object[] parseFramedPacket(byte[] data) {
        // Twelve bytes is the smallest frame: an eight-byte header plus the four-byte CRC with an
        // empty payload.
        if (data.length < 12) {
            System.out.println("Packet too small: " + data.length + " bytes");
            return null;
        }

        // Magic bytes validation
        byte[] magic = Arrays.copyOfRange(data, 0, 2);
        if (!Arrays.equals(magic, PacketConstants.MAGIC)) {
            System.out.println("Invalid magic bytes: " + bytesToHex(magic));
            return null;
        }

        // Packet structure: [MAGIC(2)] [SESSION_ID(1)] [MSG_TYPE(1)] [SIZE(4)] [DATA(n)] [CRC32(4)]
        byte sessionId = data[2];
        byte msgType = data[3];

        // Size in little-endian
        ByteBuffer sizeBuffer = ByteBuffer.wrap(data, 4, 4);
        sizeBuffer.order(ByteOrder.LITTLE_ENDIAN);
        int payloadSize = sizeBuffer.getInt();
        // A size whose last byte has its top bit set reads as negative and is rejected here.
        if (payloadSize < 0) {
            System.out.println("Invalid payload size: " + payloadSize);
            return null;
        }

        // Expected total packet size: magic(2) + session(1) + type(1) + size(4) + data(n) + crc32(4)
        long expectedLength = 2L + 1 + 1 + 4 + payloadSize + 4;
        if (data.length < expectedLength) {
            System.out.println("Incomplete packet: " + data.length + " bytes (expected: " + expectedLength + ")");
            return null;
        }

        byte[] payload = Arrays.copyOfRange(data, 8, 8 + payloadSize);

        // CRC validation
        ByteBuffer crcBuffer = ByteBuffer.wrap(data, 8 + payloadSize, 4);
        crcBuffer.order(ByteOrder.LITTLE_ENDIAN);
        int receivedChecksum = crcBuffer.getInt();

        CRC32 crc32 = new CRC32();
        // The checksum covers header and payload but not the CRC field itself.
        crc32.update(data, 0, 8 + payloadSize);
        // Casting keeps the low 32 bits so the value compares with the signed int read above.
        int calculatedChecksum = (int) crc32.getValue();

        if (calculatedChecksum != receivedChecksum) {
            System.out.println("CRC mismatch: received " + Integer.toHexString(receivedChecksum) +
                    ", calculated " + Integer.toHexString(calculatedChecksum));
            return null;
        }

        return new Object[]{msgType, payload};
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte value : bytes) {
            builder.append(String.format("%02x", value));
        }
        return builder.toString();
    }

    public static Object[] parseTextPacket(byte[] data) {
        if (data.length < 3) return null;

        ByteBuffer opcodeBuffer = ByteBuffer.wrap(data, 0, 2);
        opcodeBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // Masking yields the opcode as unsigned, 0 to 65535.
        int opcode = opcodeBuffer.getShort() & 0xFFFF;
        int textLength = data[2] & 0xFF;

        // The length byte is unsigned, 0 to 255; a length of 4 needs at least 7 bytes.
        if (data.length < 3 + textLength) return null;

        String text = "";
        if (textLength > 0) {
            byte[] textBytes = Arrays.copyOfRange(data, 3, 3 + textLength);
            text = new String(textBytes, StandardCharsets.UTF_8);
        }

        return new Object[]{opcode, text};
    }
}
