/*
 * Immutable holder for fields decoded from one packet; the constructor stores the given arrays by
 * reference, so whoever shares them sees later changes.
 */
package com.fenbeno.skybuds;

/**
 * Result of processing a packet, containing extracted data.
 */
public final class ProcessedPacket {
    public final int messageType;
    public final short[] primaryData;
    public final short[] backupData;
    public final int patternSignature;

    public ProcessedPacket(int messageType, short[] primaryData, short[] backupData, int patternSignature) {
        this.messageType = messageType;
        this.primaryData = primaryData;
        this.backupData = backupData;
        this.patternSignature = patternSignature;
    }
}
