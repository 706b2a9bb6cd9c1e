// Stand-in for a pair of Fenbeno-enabled earbuds (a device): speaks the hearable protocol over the two ends of an
// RFCOMM socket (Robolectric's ShadowBluetoothSocket feeder and sink), in the frames that the SkybudsProcessor
// stand-in reads and writes. It announces itself, answers the connection request, pings and messages, and on a start
// command acknowledges the session and streams numbered PCM frames (160 samples each, one every 10 ms, sample i
// of frame n being n * 100 + i) until stopped.
package com.fenbeno.skybuds;

import com.fenbeno.hearable.PacketParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class StandInEarbuds implements Runnable {
    private final InputStream fromPhone;
    private final OutputStream toPhone;
    private final int framesPerRecording;
    public volatile boolean recording;
    public volatile int session = -1;
    public volatile int messagesReceived;

    public StandInEarbuds(InputStream fromPhone, OutputStream toPhone, int framesPerRecording) {
        this.fromPhone = fromPhone;
        this.toPhone = toPhone;
        this.framesPerRecording = framesPerRecording;
    }

    @Override
    public void run() {
        try {
            send(SkybudsProcessor.TYPE_ANNOUNCEMENT, ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
                    .put((byte) 1).putShort((short) 0x0A11).putShort((short) 0x0001).put((byte) 2).put((byte) 3).put((byte) 7).array());
            DataInputStream in = new DataInputStream(fromPhone);
            while (true) {
                byte[] header = new byte[8];
                in.readFully(header);
                int size = ByteBuffer.wrap(header, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                byte[] rest = new byte[size + 4];
                in.readFully(rest);
                byte[] packet = new byte[8 + rest.length];
                System.arraycopy(header, 0, packet, 0, 8);
                System.arraycopy(rest, 0, packet, 8, rest.length);
                Object[] frame = PacketParser.parseFramedPacket(packet);
                if (frame != null) answer((Byte) frame[0], (byte[]) frame[1]);
            }
        } catch (IOException end) {
            recording = false;
        }
    }

    private void answer(byte type, byte[] payload) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        switch (type) {
            case SkybudsProcessor.TYPE_CONNECTION_REQUEST: {
                ByteBuffer out = ByteBuffer.allocate(29).put((byte) 0);
                for (int i = 0; i < 16; i++) out.put((byte) (0x40 + i));
                out.put(new byte[]{0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x0A, 0x0B, 0x0C, 0x0D, 0x0E, 0x0F});
                send(SkybudsProcessor.TYPE_CONNECTION_RESPONSE, out.array());
                break;
            }
            case SkybudsProcessor.TYPE_RECORDING_COMMAND: {
                boolean start = in.get() == 1;
                int id = in.getInt();
                if (!start) { recording = false; break; }
                session = id;
                recording = true;
                send(SkybudsProcessor.TYPE_RECORDING_ACK, ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put((byte) 0).putInt(id).array());
                for (int seq = 0; seq < framesPerRecording && recording; seq++) {
                    ByteBuffer audio = ByteBuffer.allocate(4 + 2 * 160).order(ByteOrder.LITTLE_ENDIAN).putInt(seq);
                    for (int i = 0; i < 160; i++) audio.putShort((short) (seq * 100 + i));
                    send(SkybudsProcessor.TYPE_AUDIO, audio.array());
                    sleepFrame();
                }
                break;
            }
            case SkybudsProcessor.TYPE_PING:
                toPhone.write(SkybudsProcessor.createPingAck());
                break;
            case SkybudsProcessor.TYPE_MESSAGE:
                messagesReceived++;
                toPhone.write(SkybudsProcessor.createMessageAck(in.getShort() & 0xFFFF, 0));
                break;
            default:
                break;
        }
        toPhone.flush();
    }

    /** 160 samples at 16 kHz last 10 ms: the earbuds send frames as fast as the microphone fills them. */
    private static void sleepFrame() throws IOException {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private void send(byte type, byte[] payload) throws IOException {
        toPhone.write(SkybudsProcessor.frame(type, payload));
        toPhone.flush();
    }
}
