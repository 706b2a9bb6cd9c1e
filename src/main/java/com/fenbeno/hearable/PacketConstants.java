/*
 * Holds the two-byte marker that parseFramedPacket requires at each packet's start.
 */
package com.fenbeno.hearable;

public abstract class PacketConstants {
    public static final byte[] MAGIC = new byte[]{(byte) 0x8B, 0x1E};
}
