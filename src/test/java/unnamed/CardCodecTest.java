package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sc.SGPhone.Old.Bean.ReadUserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reader's audio codecs and the card-file parsing, on frames the app's encoder and the reader (stand-in) made. */
@RunWith(RobolectricTestRunner.class)
public class CardCodecTest {

    /** Samples as AudioRecord hands them to the decoders: 16-bit little-endian PCM. */
    private static byte[] pcm(short[] s) {
        byte[] b = new byte[2 * s.length];
        for (int i = 0; i < s.length; i++) {
            // Low byte first, then high byte. For example -2 (0xFFFE) becomes FE, FF.
            b[2 * i] = (byte) s[i];
            b[2 * i + 1] = (byte) (s[i] >> 8);
        }
        return b;
    }

    /** The reader's answer to the app's read command for that file, as the codec reads it. */
    private static String read(PulseDecoderLarge codec, CardCommand file) {
        // The reader answers at 44100 Hz, whatever codec is used.
        return codec.decodeText(pcm(CardReaderDevice.answer(codec.readSamples(file), 44100)));
    }

    /** 8000 Hz (CodecWidth0): frames the app encodes decode back, in either polarity; a wrong checksum gives nothing. */
    @Test
    public void width0DecodesTheEncodersFrames() {
        CodecWidth0 codec = new CodecWidth0();
        // L <= 4: the whole frame from its first 68 (as write acknowledgements are read)
        String frame = AudioCommandEncoder.toHex(AudioCommandEncoder.readFrame(CardCommand.MONEY_FILE));
        assertEquals(frame.substring(4), codec.decodeText(pcm(codec.readSamples(CardCommand.MONEY_FILE))));
        // L > 4: the data after the 4-byte DI, also with the jack's wires the other way round
        short[] write = codec.readSamplesFor(CardWriteType.WriteReturnFile, "00AA0102");
        // The decoder gives lowercase hex, even for an uppercase command.
        assertEquals("00aa0102", codec.decodeText(pcm(write)));
        for (int i = 0; i < write.length; i++)
            write[i] = (short) -write[i];
        assertEquals("00aa0102", codec.decodeText(pcm(write)));
        byte[] bad = AudioCommandEncoder.writeFrame(CardWriteType.WriteReturnFile, "00AA0102");
        // The second-to-last byte is the checksum. The byte increment wraps at 0xFF, so it always
        // changes.
        bad[bad.length - 2]++;
        // A bad frame gives null, not an empty string.
        assertNull(codec.decodeText(pcm(AudioCommandEncoder.modulate(bad, CodecWidth0.CELL))));
    }

    /** 44100 Hz: at each byte width the reader hears the app's command, and PulseDecoder reads its answer. */
    @Test
    public void pulseDecodersReadTheReadersAnswers() {
        CardReaderDevice.insertCard("5140101002", "0140101002", 3000, 2);
        for (PulseDecoderLarge codec : new PulseDecoderLarge[] {new PulseDecoderMedium(), new PulseDecoderLarge(), new PulseDecoderSmall()}) {
            // The reader's width is static and must match the codec before each read.
            CardReaderDevice.width = codec.width();
            assertEquals(CardReaderDevice.file(CardCommand.MONEY_FILE), read(codec, CardCommand.MONEY_FILE));
        }
        // This resets the static reader state that the loop and earlier tests changed.
        CardReaderDevice.width = 8;
        CardReaderDevice.batteryLow = false;
        // a write without authentication is refused: L <= 4, so the whole frame comes back, control D4 (abnormal)
        PulseDecoderLarge codec = new PulseDecoderLarge();
        String ack = codec.decodeText(pcm(CardReaderDevice.answer(
                codec.readSamplesFor(CardWriteType.WriteReturnFile, "00"), 44100)));
        // Only the first 13 bytes of the refusal are compared.
        assertEquals("68aaaaaaaaaaaa68d403016982", ack.substring(0, 26));
    }

    /** The files read off the card, parsed as CardReaderView does: consumer, meter, purchase count, amount, blank. */
    @Test
    public void cardFilesParseAsTheViewReadsThem() {
        ReadUserInfo user = new ReadUserInfo();
        user.CONS_ORG = "5140101";
        user.CONS_KGORGNO = "5140101";
        CardReaderDevice.width = 8;
        // The same card is read twice, with purchase counts 2 and then 0.
        for (int count : new int[] {2, 0}) {
            CardReaderDevice.insertCard("5140101002", "0140101002", 3000, count);
            CardInfo card = new CardInfo();
            card.setCardNumber(read(new PulseDecoderLarge(), CardCommand.PARAMETER_FILE));
            card.setCardType(read(new PulseDecoderLarge(), CardCommand.MONEY_FILE));
            card.setCardExpiry(read(new PulseDecoderLarge(), CardCommand.RETURN_FILE));
            // The results are static fields of PacketBuilder, so they must be read before the next
            // card overwrites them.
            PacketBuilder.populateFromRecord(card, user);
            assertEquals("5140101002", PacketBuilder.consNo);
            assertEquals("0140101002", PacketBuilder.meterNo);
            assertEquals(count, PacketBuilder.expiryValue);
            assertEquals(count == 0, PacketBuilder.isBlank); // a purchase count of 0: not yet in the meter
            // The first 8 hex digits of the money file are the amount in hundredths: 3000 gives
            // "30.00".
            assertEquals("30.00", PacketBuilder.hexToAmount(card.getCardType().substring(0, 8)));
        }
    }
}
