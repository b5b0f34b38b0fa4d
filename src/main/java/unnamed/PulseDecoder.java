/*
 * Decodes a recorded pulse signal into bytes. decode reads the input as little-endian 16-bit
 * samples. extractSegments finds bursts of activity and has decodeSegment turn each burst into
 * rounds * 8 bits, also trying a negated copy of the signal for the opposite polarity. Each bit
 * string becomes byte-reversed, zero-padded hex; the hex strings are joined and parsed back to
 * bytes, and extractFrame searches them for a 0x68-delimited frame ending in 0x16 whose additive
 * checksum matches. The noise threshold is fixed per call and passed down unchanged, and nothing
 * is kept between calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PulseDecoder {
    /**
     * Only the ordinal travels down. Low changes just the threshold in decode, Commen and Low
     * share the last rule set in decodeSegment, and FeiLv_Reverse and ZTE_V5S each have their own
     * branch.
     */
    public enum Mode {Commen, Low, FeiLv_Reverse, ZTE_V5S}

    private byte hexToNibble(char hexDigit) {
        final String hexDigits = "0123456789ABCDEF";
        // Returns the digit's position in the uppercase digit string, so 'A' gives 10 and any
        // other character, lowercase included, gives -1; hexToBytes uppercases its input first.
        return (byte) hexDigits.indexOf(hexDigit);
    }

    /**
     * Does the byte array checksum.
     *
     * @param bytes    A byte array.
     * @param offset   An offset starting point.
     * @param position How much to calculate the checksum.
     * @return The checksum of the byte array.
     */
    private int checksum(byte[] bytes, int offset, int position) {
        int sum = 0;
        // The bound is inclusive, so position + 1 bytes are summed; extractFrame passes 9 + lFrame
        // to cover everything from the first 0x68 through the last data byte.
        for (int i = offset; i <= offset + position; i++) {
            // Signed to unsigned
            int unsigned = bytes[i] & 0xFF;
            sum += unsigned;
            // Keep it byte-sized.
            sum %= 256;
        }
        return sum;
    }

    /// Reverses the byte order of the low four bytes.
    private long reverseBytes(long value) {
        // Each of the three lowest bytes is masked and moved, and everything from bit 24 up is
        // shifted down, so the 32-bit value 0x11223344 becomes 0x44332211.
        return (0xFFL & value) << 24 |
                (0xFF00L & value) << 8 |
                (0xFF0000L & value) >> 8 |
                (~0xFFFFFFL & value) >> 24;
    }

    /// Convert Binary String to Hexadecimal String.
    private String toPaddedHex(String s, int bytes) {
        // Reverse the hexadecimal bytes.
        long n = reverseBytes(Long.parseLong(s, 2));
        // Example: "00000001000000100000001100000100" parses to 0x01020304 and reverses to
        // 0x04030201, whose hex "4030201" has only 7 digits because toHexString drops leading
        // zeros.
        String hex = Long.toHexString(n).toUpperCase();
        int length = hex.length();
        // Zeros are put back up to the next multiple of bytes * 2 digits, so with bytes = 4 the 7
        // digits above gain one zero and become "04030201"; a length already on a multiple is left
        // alone.
        if (length % (bytes * 2) != 0) {
            String zero = "";
            for (int i = 0; i < (bytes * 2) - length % (bytes * 2); i++) {
                zero += "0";
            }
            hex = zero + hex;
        }
        return hex;
    }

    // Convert Binary Strings to Hexadecimal Strings.
    private List<String> toPaddedHexList(List<String> ls, int bytes) {
        List<String> out = new ArrayList<String>();
        // A null list gives an empty list instead of an exception.
        if (ls != null) {
            for (String s : ls) {
                out.add(toPaddedHex(s, bytes));
            }
        }
        return out;
    }

    /**
     * Finds bursts within the 16-bit signal and decodes them to bits.
     *
     * @param samples   A signed 16-bit signal.
     * @param rounds    Number of bytes in a burst.
     * @param len       Not used.
     * @param threshold Data denoising threshold.
     * @param mode      Ordinal of the decoding {@link Mode}.
     * @return A list of binary strings, one per burst.
     */
    private List<String> extractSegments(short[] samples, int rounds, int len, int threshold, int mode) {
        List<String> out = new ArrayList<String>();
        short[] _samples = null;
        // _rounds is the bit count a valid burst must yield, while mini_bit_length and
        // max_bit_length are sample counts at 16 and 64 samples per byte: rounds = 4 gives 32
        // bits, 64 and 256 samples.
        int _rounds = rounds * 8;
        int mini_bit_length = (int) (rounds * 16.0);
        int max_bit_length = (int) (rounds * 64.0);
        // status becomes the sample index where the second scan starts.
        int status = 0;

        // Negated copy used to decode the opposite polarity; Short.MIN_VALUE has no positive short
        // counterpart, so it maps to Short.MAX_VALUE.
        short[] _samples2 = new short[samples.length];
        for (int i = 0; i < samples.length; i++) {
            if (samples[i] == Short.MIN_VALUE)
                _samples2[i] = Short.MAX_VALUE;
            else
                _samples2[i] = (short) (0 - samples[i]);
        }

        // First scan: u holds the edge of the last burst that decoded to a valid length (0 before
        // any), so status ends at the last valid burst whose edge lies more than 3 *
        // max_bit_length samples after the previous valid one, the start of the last group after a
        // long quiet gap.
        int i = 0;
        int u = 0;
        while (i < samples.length - 7) {
            int j = i;
            // j advances while any of the samples two to seven ahead differs from samples[j] by
            // more than threshold, so [i, j) is a run of active signal; stopping at length - 7
            // keeps j + 7 in range.
            while (Math.abs(samples[j + 2] - samples[j]) > threshold ||
                    Math.abs(samples[j + 3] - samples[j]) > threshold ||
                    Math.abs(samples[j + 4] - samples[j]) > threshold ||
                    Math.abs(samples[j + 5] - samples[j]) > threshold ||
                    Math.abs(samples[j + 6] - samples[j]) > threshold
                    || Math.abs(samples[j + 7] - samples[j]) > threshold) {
                j++;
                if (j >= samples.length - 7)
                    break;
            }
            int ttt;
            // Only runs longer than mini_bit_length that end before that guard are treated as
            // bursts.
            if (j != i && j - i > mini_bit_length && j < samples.length - 7) {

                ttt = i;
                // ttt moves to the first strong sign change: magnitude at least threshold,
                // opposite sign two samples later, and a jump of more than 2 * threshold from two
                // samples before. The ttt < 2 test precedes the samples[ttt - 2] read, and the
                // short products are computed as int, so they cannot overflow.
                while (Math.abs(samples[ttt]) < threshold ||
                        samples[ttt + 2] * samples[ttt] >= 0 ||
                        ttt < 2 || Math.abs(samples[ttt - 2] - samples[ttt]) <= threshold * 2) {
                    ttt++;
                    if (ttt == j)
                        break;
                }

                Segment s_ = decodeSegment(samples, i, j, threshold, rounds, mode);
                String tt_1 = s_.bits;
                Segment s_2 = decodeSegment(_samples2, i, j, threshold, rounds, mode);
                String tt_2 = s_2.bits;
                // A burst is valid if either polarity yields _rounds to _rounds + 19 bits. With
                // rounds = 4, status moves only when ttt is more than 768 samples past u, and an
                // invalid burst leaves u unchanged.
                if ((tt_1.length() >= _rounds && tt_1.length() < _rounds + 20) || (tt_2.length() >= _rounds && tt_2.length() < _rounds + 20)) {
                    if (ttt - u > max_bit_length * 3)
                        status = ttt;
                } else
                    ttt = u;
            } else {
                // No burst here, so u is kept and i steps by one.
                ttt = u;
                j = i;
            }
            i = j + 1;
            u = ttt;
        }

        // Second scan: from status, find the first burst that decodes to a valid length, keep its
        // first _rounds bits, fix the polarity for the rest in _samples, and jump 80 samples past
        // its end.
        for (i = status; i < samples.length - 7; i++) {
            int j = i;
            while (Math.abs(samples[j + 2] - samples[j]) > threshold ||
                    Math.abs(samples[j + 3] - samples[j]) > threshold ||
                    Math.abs(samples[j + 4] - samples[j]) > threshold ||
                    Math.abs(samples[j + 5] - samples[j]) > threshold ||
                    Math.abs(samples[j + 6] - samples[j]) > threshold
                    || Math.abs(samples[j + 7] - samples[j]) > threshold) {
                j++;
                if (j >= samples.length - 7)
                    break;
            }
            if (j != i && j - i > mini_bit_length && j < samples.length - 7) {
                int ttt_1 = i;
                // Same edge search with a stricter 4 * threshold jump; a positive first edge means
                // the negated copy is tried before the original.
                while (Math.abs(samples[ttt_1]) < threshold ||
                        samples[ttt_1 + 2] * samples[ttt_1] >= 0 ||
                        Math.abs(samples[ttt_1 - 2] - samples[ttt_1]) <= threshold * 4) {
                    ttt_1++;
                    if (ttt_1 == j)
                        break;
                }
                if (samples[ttt_1] > 0) {
                    Segment s_ = decodeSegment(_samples2, i, j, threshold, rounds, mode);
                    String tt_1 = s_.bits;
                    if (tt_1.length() >= _rounds && tt_1.length() < _rounds + 20) {
                        out.add(tt_1.substring(0, _rounds));
                        // Resume 80 samples past the decoded end; the break skips the loop's i++.
                        i = s_.end + 80;
                        _samples = _samples2;
                        break;
                    }
                }
                Segment s_ = decodeSegment(samples, i, j, threshold, rounds, mode);
                String tt_1 = s_.bits;
                if (tt_1.length() >= _rounds && tt_1.length() < _rounds + 20) {
                    out.add(tt_1.substring(0, _rounds));
                    i = s_.end + 80;
                    _samples = samples;
                    break;
                }
                // A burst that fails both tries still fixes the original polarity for the third
                // scan.
                _samples = samples;
            }
        }

        if (_samples != null) {
            // Third scan: with the chosen polarity, each burst is measured from at least
            // mini_bit_length samples past i, using a wider window of two to thirteen samples
            // ahead and stopping max_bit_length before the end.
            for (; i < _samples.length - max_bit_length; i++) {
                int j = i + mini_bit_length;
                while ((Math.abs(_samples[j + 2] - _samples[j]) > threshold ||
                        Math.abs(_samples[j + 3] - _samples[j]) > threshold ||
                        Math.abs(_samples[j + 4] - _samples[j]) > threshold ||
                        Math.abs(_samples[j + 5] - _samples[j]) > threshold ||
                        Math.abs(_samples[j + 6] - _samples[j]) > threshold
                        || Math.abs(_samples[j + 7] - _samples[j]) > threshold
                        || Math.abs(_samples[j + 8] - _samples[j]) > threshold
                        || Math.abs(_samples[j + 9] - _samples[j]) > threshold
                        || Math.abs(_samples[j + 10] - _samples[j]) > threshold
                        || Math.abs(_samples[j + 11] - _samples[j]) > threshold
                        || Math.abs(_samples[j + 12] - _samples[j]) > threshold
                        || Math.abs(_samples[j + 13] - _samples[j]) > threshold)
                        && j < _samples.length - max_bit_length) {
                    j++;
                    if (j >= _samples.length - 7)
                        break;
                }
                // j has to move past its starting point, so the run is longer than
                // mini_bit_length.
                if (j != i && j - i > mini_bit_length) {
                    if (out.size() == 21) {
                    }
                    Segment s_ = decodeSegment(_samples, i, j, threshold, rounds, mode);
                    String tt_1 = s_.bits;
                    // Only the first _rounds bits are kept; up to 19 extra bits are dropped.
                    if (tt_1.length() >= _rounds && tt_1.length() < _rounds + 20)
                        out.add(tt_1.substring(0, _rounds));
                    // The skip to 80 samples past the decoded end happens whether or not the bits
                    // were kept.
                    i = s_.end + 80;
                }
            }
        }
        return out;
    }

    /*
     * @samples: input data
     * @i: start index
     * @j: end index
     * @threshold: data denoising threshold
     * @rounds: number of bytes in a burst
     * @mode: ordinal of the decoding mode
     */
    private Segment decodeSegment(short[] samples, int i, int j, int threshold, int rounds, int mode) {
        // Decodes the burst from index i one pulse at a time. num counts pulses, and each pulse's
        // trough _i and the next trough tt_7 give a period and a count of non-negative samples
        // that the mode's rules turn into "0", "1", "11" or nothing. The scan runs to j + 10, ends
        // early at the 33rd pulse or when num reaches rounds * 8, and narrows start and end to the
        // pulses actually used.
        Segment s_ = new Segment();
        s_.start = i;
        s_.end = j;
        int num = 0;
        String tt_1 = "";
        for (; i < j + 10; i++) {
            // Before the first pulse, a start needs a sample below -2 * threshold, a positive
            // value two to four samples later and a value below -threshold three to six later,
            // which skips small noise ahead of the burst.
            if (num == 0) {
                if (samples[i] >= 0 - threshold * 2 ||
                        samples[i + 2] <= 0 && samples[i + 3] <= 0 && samples[i + 4] <= 0)
                    continue;
                if (samples[i + 3] >= 0 - threshold && samples[i + 4] >= 0 - threshold &&
                        samples[i + 5] >= 0 - threshold && samples[i + 6] >= 0 - threshold)
                    continue;
            }
            // A pulse is a negative sample with a positive one two to four later and a negative
            // one three to nine later.
            if (samples[i] < 0 && (samples[i + 2] > 0 || samples[i + 3] > 0 || samples[i + 4] > 0) &&
                    (samples[i + 3] < 0 || samples[i + 4] < 0 || samples[i + 5] < 0
                            || samples[i + 6] < 0 || samples[i + 7] < 0 || samples[i + 8] < 0
                            || samples[i + 9] < 0)) {
                num++;
                if (num == 33)
                    break;
                int _i = i;

                // _i becomes the lowest of the samples at i to i + 2, the later one on a tie.
                for (int tt_5 = i; tt_5 < i + 3; tt_5++) {
                    _i = samples[_i] >= samples[tt_5] ? tt_5 : _i;
                }
                int tt_6 = _i + 2;
                // tt_6 passes the rest of this trough, the positive swing and any still-falling
                // samples, stopping at a non-positive sample that the next two do not undercut.
                while (samples[tt_6] < 0) {
                    tt_6++;
                }
                while (samples[tt_6] > 0 || samples[tt_6 + 1] < samples[tt_6] || samples[tt_6 + 2] < samples[tt_6]) {
                    tt_6++;
                }
                int _k = tt_6;
                // _k is the end of that negative run, falling back to tt_6 if the search reaches j
                // + 10; tt_7 is then the lowest sample in [tt_6, _k], the next trough.
                while (samples[_k + 1] < 0) {
                    _k++;
                    if (_k == j + 10) {
                        _k = tt_6;
                        break;
                    }
                }
                int tt_7 = tt_6;
                for (; tt_6 <= _k; tt_6++) {
                    tt_7 = samples[tt_7] >= samples[tt_6] ? tt_6 : tt_7;
                }
                int tt_8_pos_count = 0;
                int tt_9;
                int tt_10;
                // Under the Commen rules, a period tt_7 - _i of 4 with two non-negative samples is
                // a "1", a period of 7 with three is a "0", and a period of 9 with seven is "11".
                for (tt_9 = _i; tt_9 < tt_7; tt_9++) {
                    if (samples[tt_9] >= 0)
                        tt_8_pos_count++;
                }
                // ZTE_V5S rules: when one to three non-negative samples lie between the troughs,
                // the shape of the negative run at tt_7 is checked first, and each match adds "0"
                // and sets i itself, bypassing the updates at the end of the loop.
                if (mode == Mode.ZTE_V5S.ordinal()) {
                    // Zero or more than ten non-negative samples add no bit, and continue also
                    // skips the i and s_ updates, so the search goes on from i + 1.
                    if (tt_8_pos_count <= 0)
                        continue;
                    if (tt_8_pos_count > 10)
                        continue;
                    if (tt_8_pos_count == 4 && tt_7 - _i <= 8)
                        tt_1 += "0";
                    else {
                        if (tt_8_pos_count == 2 || tt_8_pos_count == 1 || tt_8_pos_count == 3) {
                            tt_10 = tt_7;
                            while (samples[tt_10 + 1] < 0) {
                                tt_10++;
                                if (tt_10 == tt_7 + 10) {
                                    tt_10 = tt_7;
                                    break;
                                }
                            }
                            // tt_10 and tt_11 are the last and first samples of the negative run
                            // holding tt_7, the forward search capped at ten samples.
                            int tt_11 = tt_7;
                            while (samples[tt_11 - 1] < 0) {
                                tt_11--;
                            }
                            if (tt_10 - tt_11 >= 3) {
                                tt_1 += "0";
                                i = tt_10 - 2;
                                continue;
                            }
                            if (tt_10 - tt_11 == 2 && Math.abs(samples[tt_11] - samples[tt_11 + 1]) < threshold
                                    && Math.abs(samples[tt_11 + 2] - samples[tt_11 + 1]) < threshold) {
                                tt_1 += "0";
                                i = tt_11 + 1;
                                continue;
                            }
                            if (samples[tt_10 + 1] > 0 && samples[tt_10 + 1] < threshold && samples[tt_10 + 2] < 0) {
                                tt_1 += "0";
                                i = tt_10 + 1;
                                continue;
                            }
                            if (samples[tt_10 + 1] > 0 && samples[tt_10 + 1] < threshold
                                    && samples[tt_10 + 2] > 0 && samples[tt_10 + 2] < threshold
                                    && samples[tt_10 + 3] < 0) {
                                tt_1 += "0";
                                i = tt_10 + 2;
                                continue;
                            }
                            // A near-zero trough between two positive samples is also a 0, and i
                            // moves to the last positive sample after it.
                            if (Math.abs(samples[tt_7]) < threshold && samples[tt_7 - 1] > 0 && samples[tt_7 + 1] > 0) {
                                tt_1 += "0";
                                for (i = tt_7 + 1; samples[i] > 0; i++) {
                                }
                                i--;
                                continue;
                            }
                        }
                        // Period rules used by every mode once the earlier tests fail: up to 5
                        // samples is a 1, 7 or 8 with few non-negative samples a 0, 6 depends on
                        // the trough shape, and 9 or 10 adds two 1s; longer periods add nothing.
                        if (tt_7 - _i <= 5)
                            tt_1 += "1";
                        else if (tt_7 - _i == 7 && tt_8_pos_count <= 5 || tt_7 - _i == 8 && tt_8_pos_count <= 4)
                            tt_1 += "0";
                        else if (tt_7 - _i == 6) {
                            tt_10 = tt_7;
                            while (samples[tt_10 + 1] < 0) {
                                tt_10++;
                                if (tt_10 == tt_7 + 10) {
                                    tt_10 = tt_7;
                                    break;
                                }
                            }
                            int tt_11 = tt_7;
                            while (samples[tt_11 - 1] < 0) {
                                tt_11--;
                            }

                            // A period of 6 is a 1 when both troughs lie above zero or when at
                            // most two samples are non-negative and the negative run is at most
                            // two samples wide.
                            if (samples[_i] > 0 && samples[tt_7] > 0 || (tt_8_pos_count <= 2 && tt_10 - tt_11 <= 2))
                                tt_1 += "1";
                            else
                                tt_1 += "0";
                        } else if (tt_7 - _i <= 10)
                            tt_1 += "11";
                    }
                } else if (mode == Mode.FeiLv_Reverse.ordinal()) {
                    // FeiLv_Reverse rules: [_k4_end, _k3_begin] becomes the negative run around _i
                    // and [_k1_end, _k2_begin] the one around tt_7, each search capped near j + 10
                    // or i - 10; on the first pulse the backward search also stops at a sample
                    // above -threshold.
                    int _k3_begin = 0;
                    int _k4_end = 0;
                    int _k2_begin = 0;
                    int _k1_end = 0;
                    _k3_begin = _i;
                    while (true) {
                        if (samples[_k3_begin + 1] < 0) {
                            _k3_begin++;
                            if (_k3_begin == j + 10) {
                                _k3_begin = _i;
                                _k4_end = _i;
                                break;
                            }
                        } else {
                            _k4_end = _i;
                            break;
                        }
                    }

                    while (true) {
                        if (samples[_k4_end - 1] >= 0) {
                            _k2_begin = tt_7;
                            break;
                        }
                        if (num == 1 && samples[_k4_end - 1] > 0 - threshold) {
                            _k2_begin = tt_7;
                            break;
                        }
                        _k4_end--;
                        if (_k4_end == i - 10) {
                            _k2_begin = tt_7;
                            _k4_end = _i;
                            break;
                        }
                    }

                    while (true) {
                        if (samples[_k2_begin + 1] < 0) {
                            _k2_begin++;
                            if (_k2_begin == j + 10) {
                                _k2_begin = tt_7;
                                _k1_end = tt_7;
                                break;
                            }
                        } else {
                            _k1_end = tt_7;
                            break;
                        }
                    }

                    while (true) {
                        if (samples[_k1_end - 1] < 0) {
                            _k1_end--;
                            if (_k1_end == i - 10) {
                                _k1_end = tt_7;
                                break;
                            }
                        } else
                            break;
                    }

                    int _k5 = 0;
                    for (int k_ = _k4_end; k_ <= _k3_begin; k_++) {
                        if (samples[k_] <= 0)
                            _k5++;
                    }
                    int _k6 = 0;
                    // _k6 counts the non-positive samples in the run around tt_7.
                    for (; _k1_end <= _k2_begin; _k1_end++) {
                        if (samples[_k1_end] <= 0)
                            _k6++;
                    }
                    if (tt_8_pos_count <= 0)
                        continue;
                    if (tt_8_pos_count > 10)
                        continue;
                    // Checked before any other rule: a span of 7 to 12 samples from the start of
                    // the first run to the end of the second, with _k6 + tt_8_pos_count at least
                    // 5, is a 0, e.g. span 9 with _k6 = 3 and two non-negative samples.
                    if (_k2_begin - _k4_end >= 7 && _k2_begin - _k4_end <= 12 && _k6 + tt_8_pos_count >= 5)
                        tt_1 += "0";
                    else {
                        if (tt_8_pos_count == 1)
                            tt_1 += "1";
                        else if (tt_8_pos_count == 4 && tt_7 - _i <= 8 ||
                                ((tt_8_pos_count == 5 || tt_8_pos_count == 6) && samples[_i + 3] > threshold * 3)) {
                            tt_1 += "0";
                        } else if (tt_8_pos_count == 3 && tt_7 - _i == 5) {
                            // For three non-negative samples over a period of 5, _k7 walks back to
                            // the start of the run at tt_7; a near-zero start plus flat samples
                            // beside both troughs makes it a 0.
                            int _k7 = tt_7;
                            while (samples[_k7 - 1] < 0)
                                _k7--;
                            if (Math.abs(samples[_k7]) < threshold && Math.abs(samples[_i - 1] - samples[_i]) < threshold
                                    && Math.abs(samples[tt_7 + 1] - samples[tt_7]) < threshold) {
                                tt_1 += "0";
                            } else
                                tt_1 += "1";

                        } else if (tt_7 - _i <= 5)
                            tt_1 += "1";
                        else if (tt_7 - _i == 7 && tt_8_pos_count <= 5 || tt_7 - _i == 8 && tt_8_pos_count <= 4)
                            tt_1 += "0";
                        else if (tt_7 - _i == 6) {
                            int _k7 = tt_7;
                            int tt_12;
                            while (true) {
                                if (samples[_k7 + 1] < 0) {
                                    _k7++;
                                    if (_k7 == tt_7 + 10) {
                                        _k7 = tt_7;
                                        tt_12 = tt_7;
                                        break;
                                    }
                                } else {
                                    tt_12 = tt_7;
                                    break;
                                }
                            }
                            while (samples[tt_12 - 1] < 0)
                                tt_12--;
                            if (samples[_i] > 0 && samples[tt_7] > 0 || (tt_8_pos_count <= 2 && _k7 - tt_12 <= 2))
                                tt_1 += "1";
                            else
                                tt_1 += "0";
                        } else if (tt_7 - _i <= 10)
                            tt_1 += "11";
                    }
                } else {
                    // Commen and Low rules: the FeiLv_Reverse rules without the span test.
                    if (tt_8_pos_count <= 0)
                        continue;
                    if (tt_8_pos_count > 10)
                        continue;
                    if (tt_8_pos_count == 1)
                        tt_1 += "1";
                    else if (tt_8_pos_count == 4 && tt_7 - _i <= 8 ||
                            ((tt_8_pos_count == 5 || tt_8_pos_count == 6) && samples[_i + 3] > threshold * 3)) {
                        tt_1 += "0";
                    } else if (tt_8_pos_count == 3 && tt_7 - _i == 5) {
                        int _k7 = tt_7;
                        while (samples[_k7 - 1] < 0)
                            _k7--;
                        if (Math.abs(samples[_k7]) < threshold && Math.abs(samples[_i - 1] - samples[_i]) < threshold
                                && Math.abs(samples[tt_7 + 1] - samples[tt_7]) < threshold) {
                            tt_1 += "0";
                        } else
                            tt_1 += "1";
                    } else if (tt_7 - _i <= 5)
                        tt_1 += "1";
                    else if (tt_7 - _i == 7 && tt_8_pos_count <= 5 || tt_7 - _i == 8 && tt_8_pos_count <= 4)
                        tt_1 += "0";
                    else if (tt_7 - _i == 6) {
                        int _k6 = tt_7;
                        int _k5;
                        while (true) {
                            if (samples[_k6 + 1] < 0) {
                                _k6++;
                                if (_k6 == tt_7 + 10) {
                                    _k6 = tt_7;
                                    _k5 = tt_7;
                                    break;
                                }
                            } else {
                                _k5 = tt_7;
                                break;
                            }
                        }
                        while (samples[_k5 - 1] < 0)
                            _k5--;
                        if (samples[_i] > 0 && samples[tt_7] > 0 || (tt_8_pos_count <= 2 && _k6 - _k5 <= 2))
                            tt_1 += "1";
                        else
                            tt_1 += "0";
                    } else if (tt_7 - _i <= 10)
                        tt_1 += "11";
                }

                // After the loop's i++, scanning resumes at tt_7, so the trough closing this pulse
                // can open the next.
                i = tt_7 - 1;
                // The first pulse fixes start and each later one pushes end two samples past its
                // trough; the pulse numbered rounds * 8, the 32nd for rounds = 4, stops decoding.
                if (num == 1)
                    s_.start = _i;
                else if (num < rounds * 8)
                    s_.end = tt_7 + 2;
                else if (num == rounds * 8) {
                    s_.end = tt_7 + 2;
                    break;
                }
            }
        }
        s_.bits = tt_1;
        return s_;
    }

    /**
     * Joins the hex codes in burst order and extracts the frame payload from their bytes; any
     * exception from extractFrame, including when no codes were found and hexToBytes returns null,
     * gives null.
     */
    private byte[] assemblePayload(List<String> codes) {
        String value = "";
        for (String c : codes)
            value += c;

        byte[] bytes = hexToBytes(value);
        byte[] data;
        try {
            data = extractFrame(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            data = null;
        }
        return data;
    }

    // Converts little-endian byte pairs to a short array.
    public static short[] bytesToShorts(byte[] bs) {
        // Byte 2i is the low half, so {0x34, 0x12} gives 0x1234; an odd last byte is ignored and
        // null gives null.
        if (bs != null) {
            short[] s = new short[bs.length / 2];
            for (int i = 0; i < s.length; i++) {
                s[i] = (short) ((0xff & bs[2 * i]) | ((0xff & bs[2 * i + 1]) << 8));
            }
            return s;
        }
        return null;
    }

    // Finds a frame delimited by 0x68 ... 0x16 and returns its payload if the checksum matches.
    private byte[] extractFrame(byte[] bSign) {
        // From the first 0x68 at i, a frame holds six bytes, a second 0x68 at i + 7, one byte, the
        // length lFrame at i + 9, lFrame data bytes, the checksum, then 0x16 at i + lFrame + 11,
        // so it is lFrame + 12 bytes long.
        int lSign = bSign.length;
        for (int i = 0; i < lSign; i++) {
            if (bSign[i] == 0x68 && bSign[i + 7] == 0x68) {
                // The length is read as unsigned, 0 to 255.
                int lFrame = bSign[i + 9];
                if (lFrame < 0) {
                    lFrame += 256;
                }
                // The length test keeps the checksum and end marker inside the array before they
                // are read.
                if (lSign >= i + 9 + lFrame + 3 && bSign[i + 9 + lFrame + 2] == 0x16) {
                    int checksum;
                    byte[] data;
                    byte[] bChecksum = new byte[1];
                    bChecksum[0] = bSign[i + 9 + lFrame + 1];
                    if (bChecksum[0] < 0) {
                        checksum = bChecksum[0] + 256;
                    } else {
                        checksum = bChecksum[0];
                    }
                    // The checksum is the byte sum modulo 256 from the first 0x68 through the last
                    // data byte.
                    if (checksum == checksum(bSign, i, 9 + lFrame)) {
                        // With more than four data bytes, the payload is the data minus its first
                        // four bytes; otherwise the whole frame is returned.
                        if (lFrame > 4) {
                            data = new byte[lFrame - 4];
                            System.arraycopy(bSign, i + 9 + 5, data, 0, lFrame - 4);
                        } else {
                            data = new byte[lFrame + 12];
                            System.arraycopy(bSign, i, data, 0, lFrame + 12);
                        }
                        return data;
                    } else {
                        // A mismatch is printed and the scan goes on to the next 0x68.
                        System.out.print("cs error");
                    }
                }
            }
        }
        return null;
    }

    public DecodeResult decode(byte[] sign, int rounds, int len, int mode) {
        DecodeResult ret = new DecodeResult();
        // Low mode halves the sensitivity margin to 600.
        int threshold = 1300;
        if (mode == Mode.Low.ordinal())
            threshold = 600;

        // len reaches extractSegments, which does not read it; codes holds one hex string per
        // valid burst in signal order.
        ret.codes = toPaddedHexList(extractSegments(bytesToShorts(sign), rounds, len, threshold, mode), rounds);
        ret.data = assemblePayload(ret.codes);

        return ret;
    }

    public byte[] hexToBytes(String str) {
        if (str == null || str.equals(""))
            return null;
        str = str.toUpperCase();

        int len = str.length() / 2;
        char[] cs = str.toCharArray();
        byte[] b = new byte[len];

        // Each pair of digits forms one byte, high digit first, so "1F" gives 0x1F; an odd
        // trailing digit is dropped.
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            b[i] = (byte) (hexToNibble(cs[pos]) << 4 | hexToNibble(cs[pos + 1]));
        }
        return b;
    }

    /**
     * Index range and bits of one decoded burst; extractSegments resumes scanning 80 samples past
     * end.
     */
    class Segment {
        int start;
        int end;
        String bits;

        private Segment() {
        }
    }

    /**
     * codes are the per-burst hex strings and data is the frame payload, or null when no matching
     * frame is found.
     */
    public class DecodeResult {
        public List<String> codes;
        public byte[] data;
    }
}
