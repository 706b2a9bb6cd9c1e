/*
 * Stand-in for the Bluetrum FOTA SDK (com.bluetrum.fota, a vendor AAR that no registry serves),
 * written from its one caller, earbase/unknown/device/UnknownSDKOTAProcess. It splits the firmware
 * into packets for the caller to send over SPP, one after the other, and reads the earbuds'
 * replies. Packets (all multi-byte values big-endian):
 *   app -> buds  0x01                                      query (version, channel, TWS state)
 *   app -> buds  0x02, offset(4), length(2), data(length)  one packet of firmware
 *   app -> buds  0x03, total size(4)                        end of firmware
 *   buds -> app  0x81, version(2), channel(1: 0 left), tws(1), twsConnected(1)
 *   buds -> app  0x83, result(1: 0 ok, else error code)
 * Status values of EventListener.onStatusChanged: 0 ready, 1 start, 2 updating (value = percent),
 * 3 pause, 4 continue, 5 finish, 6 wait finish, 7 fail (value = reason).
 */
package com.bluetrum.fota.abota;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class ABOta {

    public interface SendCallback {
        void sendData(byte[] data);
    }

    public interface EventListener {
        void onStatusChanged(int status, int value);

        void onReceiveVersion(int version);

        void onReceiveChannel(boolean isLeftChannel);

        void onReceiveTwsInfo(boolean isTws, boolean isTwsConnected);
    }

    public static final int STATUS_READY = 0;
    public static final int STATUS_START = 1;
    public static final int STATUS_UPDATING = 2;
    public static final int STATUS_FINISH = 5;
    public static final int STATUS_WAIT_FINISH = 6;
    public static final int STATUS_FAIL = 7;

    public static final int PACKET_SIZE = 512;
    public static final int FAIL_NO_DATA = 1;
    public static final int FAIL_REJECTED = 2;

    private SendCallback sendCallback;
    private EventListener eventListener;
    private byte[] otaData;
    private int offset;
    private boolean running;

    public void setSendCallback(SendCallback callback) {
        this.sendCallback = callback;
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public void setOtaData(byte[] data) {
        this.otaData = data;
    }

    /** Asks the earbuds for their state; ready follows at once when there is data to send. */
    public void prepareToUpdate() {
        send(new byte[]{0x01});
        if (otaData == null || otaData.length == 0) {
            status(STATUS_FAIL, FAIL_NO_DATA);
        } else {
            status(STATUS_READY, 0);
        }
    }

    /** Sends the first packet. */
    public void startOTA() {
        offset = 0;
        running = true;
        status(STATUS_START, 0);
        nextRun();
    }

    /** The last packet was delivered: sends the next one, or the end packet after the last. */
    public void nextRun() {
        if (!running || otaData == null) {
            return;
        }
        if (offset >= otaData.length) {
            running = false;
            send(ByteBuffer.allocate(5).put((byte) 0x03).putInt(otaData.length).array());
            status(STATUS_WAIT_FINISH, 100);
            return;
        }
        int length = Math.min(PACKET_SIZE, otaData.length - offset);
        ByteBuffer packet = ByteBuffer.allocate(7 + length);
        packet.put((byte) 0x02).putInt(offset).putShort((short) length).put(otaData, offset, length);
        offset += length;
        send(packet.array());
        status(STATUS_UPDATING, (int) (offset * 100L / otaData.length));
    }

    /** A reply from the earbuds. */
    public void handleData(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        switch (data[0] & 0xFF) {
            case 0x81:
                if (data.length >= 6 && eventListener != null) {
                    eventListener.onReceiveVersion(((data[1] & 0xFF) << 8) | (data[2] & 0xFF));
                    eventListener.onReceiveChannel(data[3] == 0);
                    eventListener.onReceiveTwsInfo(data[4] != 0, data[5] != 0);
                }
                break;
            case 0x83:
                running = false;
                int result = data.length > 1 ? data[1] & 0xFF : FAIL_REJECTED;
                if (result == 0) {
                    status(STATUS_FINISH, 0);
                } else {
                    status(STATUS_FAIL, result);
                }
                break;
            default:
                break;
        }
    }

    private void send(byte[] packet) {
        if (sendCallback != null) {
            sendCallback.sendData(Arrays.copyOf(packet, packet.length));
        }
    }

    private void status(int status, int value) {
        if (eventListener != null) {
            eventListener.onStatusChanged(status, value);
        }
    }
}
