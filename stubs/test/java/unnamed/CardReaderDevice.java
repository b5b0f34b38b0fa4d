/*
 * Stand-in for the audio-jack card reader (手机读写卡器/购电宝) with a 购电卡 in it, for Robolectric tests.
 * Not the device: it answers the commands the app's own encoder (AudioCommandEncoder) plays, the way the
 * app's decoders expect the reader to answer. Register it with @Config(shadows = CardReaderDevice.class):
 * as the AudioTrack shadow it hears write(short[]); its answer reaches AudioRecord.read through
 * ShadowAudioRecord.setSource (set by plugIn).
 * Card files (hex): PARAMETER 45 bytes (meter no. BCD at bytes 31-35, consumer no. at 37-41),
 * MONEY 8 bytes (amount in fen, purchase count), RETURN 32 bytes (purchase count the meter took at 27-30),
 * FEE* 16 bytes, CARD_NO 8 bytes, CARD_RANDOM 8 fresh random bytes per read.
 * Writes need an authentication with the card's current random; the MONEY write only with the backend's
 * authentication words for that random and the new PARAMETER/MONEY files (see mac).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@Implements(AudioTrack.class)
public class CardReaderDevice extends ShadowAudioTrack {

    /** The reader's mode: 0 = 8000 Hz, 6/8/10 = samples per cell at 44100 Hz (the app's "bytewidth"). */
    public static volatile int width = 8;
    /** Battery low: authentication and writes answer error 80 (the app shows "电池电量不足"). */
    public static volatile boolean batteryLow;
    /** Commands heard and answered, in order: CardCommand or CardWriteType names. */
    public static final List<String> heard = new CopyOnWriteArrayList<>();

    private static final Map<CardCommand, String> card = new EnumMap<>(CardCommand.class);
    private static final BlockingQueue<short[]> replies = new LinkedBlockingQueue<>();
    private static final Random random = new Random();
    private static boolean authorised;
    private static String authWords = "";

    @RealObject
    private AudioTrack track;

    /** Puts a card in the reader; the RETURN file holds the purchase count (0: all zero, not yet in the meter). */
    public static synchronized void insertCard(String consNo, String meterNo, int amountFen, int purchaseCount) {
        card.clear();
        heard.clear();
        authorised = false;
        card.put(CardCommand.CARD_RESET, "3b6900008a0f0d0e01");
        card.put(CardCommand.PARAMETER_FILE, zeros(31) + bcd(meterNo) + "00" + bcd(consNo) + zeros(3));
        card.put(CardCommand.MONEY_FILE, String.format("%08x%08x", amountFen, purchaseCount));
        for (CardCommand fee : new CardCommand[]{CardCommand.FEE_FILE, CardCommand.FEE_FILE_2,
                CardCommand.FEE2_FILE, CardCommand.FEE2_FILE_2}) {
            card.put(fee, "00001468000014680000146800001468");
        }
        card.put(CardCommand.RETURN_FILE, zeros(27) + String.format("%08x", purchaseCount) + zeros(1));
        card.put(CardCommand.CARD_NO, "000000" + bcd(consNo));
        card.put(CardCommand.CARD_INFO, "0101000000000000");
    }

    public static synchronized void removeCard() {
        card.clear();
    }

    /** The card file's content as lowercase hex (null when no card). */
    public static synchronized String file(CardCommand file) {
        return card.get(file);
    }

    public static synchronized void setFile(CardCommand file, String hex) {
        card.put(file, hex.toLowerCase());
    }

    /** Plugs the reader into the headset jack: the app's recorder now hears it. */
    public static void plugIn(Context context) {
        replies.clear();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buf, int off, int len, boolean blocking) {
                short[] reply = null;
                try {
                    reply = replies.poll(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
                Arrays.fill(buf, off, off + len, (byte) 0);
                // Unlike a real AudioRecord, which hands out one continuous stream, each read
                // takes at most one whole answer. It zero-fills the rest, and any samples past
                // len/2 are dropped rather than given to the next read. With no answer it returns
                // len bytes of silence after up to 5 seconds.
                for (int i = 0; reply != null && i < reply.length && 2 * i + 1 < len; i++) {
                    buf[off + 2 * i] = (byte) reply[i];
                    buf[off + 2 * i + 1] = (byte) (reply[i] >> 8);
                }
                return len;
            }
        });
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
    }

    /**
     * Unlike a real AudioTrack, nothing is played: format and blocking are ignored, and the whole
     * slice always counts as written, even where a non-blocking write could take fewer samples.
     */
    @Implementation
    protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
        replies.offer(answer(Arrays.copyOfRange(data, offset, offset + size), track.getSampleRate()));
        return size;
    }

    static synchronized short[] answer(short[] samples, int rate) {
        byte[] f = demodulate(samples, width == 0 ? CodecWidth0.CELL : width);
        if (card.isEmpty() || rate != (width == 0 ? 8000 : 44100) || f.length < 18 || f[2] != 0x68
                || f[9] != 0x68 || f[f.length - 1] != 0x16 || (f[11] & 0xFF) != f.length - 14
                || sum(f, 2, f.length - 2) != (f[f.length - 2] & 0xFF)) {
            return new short[0];
        }
        byte di = f[12];
        String data = AudioCommandEncoder.toHex(Arrays.copyOfRange(f, 16, f.length - 2));
        String reply;
        if (f[10] == 0x11) {
            CardCommand file = CardCommand.values()[di];
            heard.add(file.name());
            if (file == CardCommand.CARD_RANDOM) {
                card.put(file, String.format("%016x", random.nextLong()));
                authorised = false;
            }
            String content = file == CardCommand.READ_VOLT ? (batteryLow ? "0290" : "0360") : card.get(file);
            reply = frame(0x91, String.format("%02x000000", di) + content);
        } else {
            CardWriteType type = CardWriteType.values()[di];
            heard.add(type.name());
            if (batteryLow) {
                reply = frame(0xD4, "806985");
            } else if (type == CardWriteType.AuthCard) {
                authorised = data.startsWith(card.get(CardCommand.CARD_RANDOM) + "");
                authWords = authorised ? data.substring(16) : "";
                reply = authorised ? frame(0x94, "") : frame(0xD4, "016988");
            } else if (!authorised || type == CardWriteType.WriteMoneyFile && !authWords.equalsIgnoreCase(
                    mac(card.get(CardCommand.CARD_RANDOM) + card.get(CardCommand.PARAMETER_FILE) + data))) {
                reply = frame(0xD4, "016982");
            } else {
                card.put(type == CardWriteType.WriteParameterFile ? CardCommand.PARAMETER_FILE
                        : type == CardWriteType.WriteMoneyFile ? CardCommand.MONEY_FILE : CardCommand.RETURN_FILE, data);
                reply = frame(0x94, "");
            }
        }
        byte[] out = hexBytes(reply);
        return width == 0 ? AudioCommandEncoder.modulate(out, CodecWidth0.CELL) : pulses(out);
    }

    // The reader's side of the app's cell code (see AudioCommandEncoder.modulate).
    static byte[] demodulate(short[] s, int cell) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < s.length && Math.abs(s[i]) < 1000) {
            i++;
        }
        for (i += 16 * cell; i + 25 * cell <= s.length; i += 25 * cell) {
            if (level(s, i, cell) <= 0 || level(s, i + 3 * cell, cell) >= 0) {
                break;
            }
            int v = 0;
            for (int b = 0; b < 8; b++) {
                if (level(s, i + (9 + 2 * b) * cell, cell) > 0) {
                    v |= 1 << b;
                }
            }
            out.write(v);
        }
        return out.toByteArray();
    }

    // 44100 Hz answer as PulseDecoder reads it: 32-bit bursts (4 frame bytes as a little-endian int, high bit
    // first), a bit is one cycle: 1 = 2 samples low + 2 high, 0 = 3 low + 4 high; a closing 1, then 200 quiet samples.
    static short[] pulses(byte[] frame) {
        byte[] p = Arrays.copyOf(frame, ((frame.length + 3) / 4 + 1) * 4);
        short[] out = new short[8000 + p.length / 4 * (32 * 7 + 4 + 200)];
        int pos = 4000;
        for (int w = 0; w < p.length; w += 4) {
            int word = (p[w] & 0xFF) | (p[w + 1] & 0xFF) << 8 | (p[w + 2] & 0xFF) << 16 | (p[w + 3] & 0xFF) << 24;
            for (int bit = 31; bit >= -1; bit--) {
                boolean one = bit < 0 || (word >>> bit & 1) == 1;
                for (int k = 0; k < (one ? 4 : 7); k++) {
                    out[pos++] = (short) (k < (one ? 2 : 3) ? -12000 : 12000);
                }
            }
            pos += 200;
        }
        return out;
    }

    // The 3 authentication words the backend issues with a purchase (sgserver.BackendServer.writeData): the first
    // 24 hex digits of SHA-1 over card random + new PARAMETER file + new MONEY file; the wallet takes only a match.
    private static String mac(String s) {
        try {
            return String.format("%040x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("SHA-1")
                    .digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8)))).substring(0, 24);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String frame(int control, String body) {
        String f = "68aaaaaaaaaaaa68" + String.format("%02x%02x", control, body.length() / 2) + body;
        return f + String.format("%02x", sum(hexBytes(f), 0, f.length() / 2)) + "16";
    }

    private static int level(short[] s, int from, int cell) {
        int sum = 0;
        for (int k = 0; k < cell; k++) {
            sum += s[from + k];
        }
        return sum;
    }

    private static int sum(byte[] b, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) {
            sum += b[i] & 0xFF;
        }
        return sum & 0xFF;
    }

    private static byte[] hexBytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static String bcd(String digits) {
        String s = "0000000000" + digits;
        return s.substring(s.length() - 10);
    }

    private static String zeros(int bytes) {
        return new String(new char[bytes * 2]).replace('\0', '0');
    }
}
