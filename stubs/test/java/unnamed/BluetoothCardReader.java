/*
 * Stand-in for the Bluetooth card reader (移动读写卡终端) that CardBuleToothActivity talks to over SPP, for
 * Robolectric tests. Not the device: on the socket Robolectric's ShadowBluetoothSocket gives, it reads the
 * app's command frames (FE FE 68 AA×6 68 11 L DI ... CS 16, AudioCommandEncoder.readFrame) and answers with the
 * card file held by CardReaderDevice's card (a fresh random for CARD_RANDOM): 68 AA×6 68 91 L DI 00 00 00 data CS 16, or 68 AA×6 68 D1 00 CS 16
 * when no card is in the reader.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BluetoothCardReader {

    private static final java.util.Random random = new java.util.Random();

    /** Answers the app's commands on this socket until the app closes it. */
    public static void serve(BluetoothSocket socket) {
        final InputStream commands = shadowOf(socket).getOutputStreamSink();
        final OutputStream replies = shadowOf(socket).getInputStreamFeeder();
        Thread t = new Thread() {
            @Override
            public void run() {
                byte[] f = new byte[18];
                int got = 0;
                while (true) {
                    try {
                        int b = commands.read();
                        if (b < 0) {
                            return;
                        }
                        f[got++] = (byte) b;
                        if (got == f.length) { // a read command has no data: 18 bytes
                            got = 0;
                            CardCommand file = CardCommand.values()[f[12]];
                            if (file == CardCommand.CARD_RANDOM && CardReaderDevice.file(CardCommand.CARD_RESET) != null) {
                                CardReaderDevice.setFile(file, String.format("%016x", random.nextLong())); // fresh per read
                            }
                            String content = CardReaderDevice.file(file);
                            replies.write(frame(content == null ? 0xD1 : 0x91,
                                    content == null ? "" : String.format("%02x000000", f[12]) + content));
                            replies.flush();
                        }
                    } catch (IOException e) { // the writing thread ended (PipedInputStream): wait for the next one
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException ie) {
                            return;
                        }
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    private static byte[] frame(int control, String body) {
        String hex = "68aaaaaaaaaaaa68" + String.format("%02x%02x", control, body.length() / 2) + body;
        byte[] b = new byte[hex.length() / 2 + 2];
        int sum = 0;
        for (int i = 0; i < b.length - 2; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            sum += b[i] & 0xFF;
        }
        b[b.length - 2] = (byte) sum;
        b[b.length - 1] = 0x16;
        return b;
    }
}
