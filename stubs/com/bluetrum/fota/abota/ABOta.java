/*
 * Stand-in for the Bluetrum FOTA SDK (com.bluetrum.fota, a vendor AAR that no registry serves),
 * written from its callers, hoothoot/core/protocol/HoothootOTAProcess and
 * earbase/unknown/device/UnknownSDKOTAProcess. It splits the firmware into packets for the caller
 * to send over SPP, one after the other (the caller reports each delivery with nextRun), and reads
 * the earbuds' replies. Packets (all multi-byte values big-endian):
 *   app -> buds  0x01                                      query (version, channel, TWS state)
 *   app -> buds  0x02, offset(4), length(2), data(length)  one packet of firmware
 *   app -> buds  0x03, total size(4)                        end of firmware
 *   buds -> app  0x81, version(2), channel(1: 0 left), tws(1), twsConnected(1)
 *   buds -> app  0x83, result(1: 0 ok, else error code)
 * Status values of EventListener.onStatusChanged: 0 ready (the earbuds answered the query),
 * 1 start, 2 updating (value = percent), 3 pause, 4 continue, 5 finish, 6 wait finish (the earbuds
 * took the whole image and restart with it), 7 fail (value = reason: the earbuds' result, or
 * 0x1003 when they leave the query or the end unanswered for ANSWER_TIMEOUT_MS).
 */
package com.bluetrum.fota.abota;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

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
    public static final int FAIL_TIMEOUT = 0x1003;
    public static final long ANSWER_TIMEOUT_MS = 5000;

    private SendCallback sendCallback;
    private EventListener eventListener;
    private byte[] otaData;
    private int offset;
    private boolean running;
    /** A data packet went out and its delivery has not been reported yet. */
    private boolean packetPending;
    /** The reply the earbuds owe (0x81 or 0x83), 0 for none; the timer fails the update without it. */
    private int awaiting;
    private Timer answerTimer;

    public void setSendCallback(SendCallback callback) {
        this.sendCallback = callback;
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public void setOtaData(byte[] data) {
        this.otaData = data;
    }

    /** Asks the earbuds for their state; ready follows their answer. */
    public void prepareToUpdate() {
        if (otaData == null || otaData.length == 0) {
            status(STATUS_FAIL, FAIL_NO_DATA);
            return;
        }
        await(0x81);
        send(new byte[]{0x01});
    }

    /** Sends the first packet. */
    public void startOTA() {
        synchronized (this) {
            offset = 0;
            running = true;
        }
        status(STATUS_START, 0);
        sendNext();
    }

    /** The last packet was delivered: sends the next one, or the end packet after the last. */
    public void nextRun() {
        synchronized (this) {
            // Deliveries of the query and of the end packet call this too; they send nothing on.
            if (!packetPending) {
                return;
            }
            packetPending = false;
        }
        sendNext();
    }

    private void sendNext() {
        byte[] packet;
        int progress;
        synchronized (this) {
            if (!running || otaData == null) {
                return;
            }
            if (offset >= otaData.length) {
                running = false;
                packet = ByteBuffer.allocate(5).put((byte) 0x03).putInt(otaData.length).array();
                progress = -1;
            } else {
                int length = Math.min(PACKET_SIZE, otaData.length - offset);
                packet = ByteBuffer.allocate(7 + length).put((byte) 0x02).putInt(offset).putShort((short) length)
                        .put(otaData, offset, length).array();
                offset += length;
                packetPending = true;
                progress = (int) (offset * 100L / otaData.length);
            }
        }
        if (progress < 0) {
            await(0x83);
        } else {
            status(STATUS_UPDATING, progress);
        }
        send(packet);
    }

    /** A reply from the earbuds. */
    public void handleData(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        switch (data[0] & 0xFF) {
            case 0x81:
                if (data.length < 6 || !answered(0x81)) {
                    break;
                }
                if (eventListener != null) {
                    eventListener.onReceiveVersion(((data[1] & 0xFF) << 8) | (data[2] & 0xFF));
                    eventListener.onReceiveChannel(data[3] == 0);
                    eventListener.onReceiveTwsInfo(data[4] != 0, data[5] != 0);
                }
                status(STATUS_READY, 0);
                break;
            case 0x83:
                boolean owed = answered(0x83);
                synchronized (this) {
                    // The end's answer, or a refusal while packets still go out.
                    if (!owed && !running) {
                        break;
                    }
                    running = false;
                }
                int result = data.length > 1 ? data[1] & 0xFF : FAIL_REJECTED;
                if (result == 0) {
                    status(STATUS_WAIT_FINISH, 100);
                } else {
                    status(STATUS_FAIL, result);
                }
                break;
            default:
                break;
        }
    }

    /** From now on the earbuds owe {@code reply}; without it in time the update fails. */
    private synchronized void await(int reply) {
        if (answerTimer != null) {
            answerTimer.cancel();
        }
        awaiting = reply;
        Timer timer = new Timer("abota-answer", true);
        answerTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (ABOta.this) {
                    if (answerTimer != timer) {
                        return;
                    }
                    answerTimer = null;
                    awaiting = 0;
                    running = false;
                }
                status(STATUS_FAIL, FAIL_TIMEOUT);
            }
        }, ANSWER_TIMEOUT_MS);
    }

    /** True when {@code reply} was owed; it no longer is. */
    private synchronized boolean answered(int reply) {
        if (awaiting != reply) {
            return false;
        }
        awaiting = 0;
        if (answerTimer != null) {
            answerTimer.cancel();
            answerTimer = null;
        }
        return true;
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
