/*
 * Converts between byte arrays and standard Base64 text with '=' padding. encode packs each three
 * input bytes into four 6-bit alphabet indices and writes a space after every fifteen groups
 * (sixty characters). decode skips whitespace between four-character groups, so encode's output
 * decodes back to the same bytes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Codecs {
	private static final byte[] emptyBytes = {};	
	
	public static class Base642 {
		/**
		 * Index n, from 0 to 63, gives the Base64 character for the 6-bit value n; decodeChar maps
		 * each character back to its index.
		 */
		private static final char[] alphabet = ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrst" +
			"uvwxyz0123456789+/").toCharArray();
		/**
		 * '=' maps to 0 so a padded group still decodes arithmetically, and decodeTo then drops
		 * the bytes the padding stands for; any other character outside the alphabet throws.
		 */
		private static int decodeChar(char c) {
			if (c >= 'A' && c <= 'Z') return c - 'A';
			if (c >= 'a' && c <= 'z') return c - 'a' + 26;
			if (c >= '0' && c <= '9') return c - '0' + 26 + 26;
			switch (c) {
			case '+':
				return 62;
			case '/':
				return 63;
			case '=':
				return 0;
			default:
				throw new RuntimeException("unexpected code: " + c);			
			}
		}
		public static String encode(byte[] in) {
			int iLen = in.length;
			StringBuffer out = new StringBuffer(in.length * 3 / 2);
			int ip = 0;
			// Full three-byte groups run while at least three bytes remain. After the loop ip is
			// iEnd+1 when two bytes are left, iEnd+2 when one is left, and iEnd+3 when none are.
			// For example, 4 bytes give iEnd=1; one group leaves ip=3, so the one-byte branch
			// writes two characters and "==". An empty array hits no branch and returns "".
			int iEnd = iLen - 3;
			int i = 0;
			while (ip <= iEnd) {
				int i0 = in[ip++] & 0xff;
				int i1 = in[ip++] & 0xff;
				int i2 = in[ip++] & 0xff;
				int o = (i0 << 16) | (i1 << 8) | i2;
				int o0 = (o >> 18) & 0x3f;
				int o1 = (o >> 12) & 0x3f;
				int o2 = (o >> 6) & 0x3f;
				int o3 = o & 0x3f;
				out.append(alphabet[o0]);
				out.append(alphabet[o1]);
				out.append(alphabet[o2]);
				out.append(alphabet[o3]);
				i++;
				// i counts groups on the current line; the space written after 15 groups is
				// skipped again by decodeTo.
				if (i >= 15) {
					i = 0;
					out.append(" ");
				}
			}
			if (ip == iEnd + 1) {
				int i0 = in[ip++] & 0xff;
				int i1 = in[ip++] & 0xff;
				int o = (i0 << 16) | (i1 << 8);
				int o0 = (o >> 18) & 0x3f;
				int o1 = (o >> 12) & 0x3f;
				int o2 = (o >> 6) & 0x3f;
				out.append(alphabet[o0]);
				out.append(alphabet[o1]);
				out.append(alphabet[o2]);
				out.append("=");
			} else if (ip == iEnd + 2) {
				int i0 = in[ip++] & 0xff;
				int o = (i0 << 16);
				int o0 = (o >> 18) & 0x3f;
				int o1 = (o >> 12) & 0x3f;
				out.append(alphabet[o0]);
				out.append(alphabet[o1]);
				out.append("==");
			}
			return out.toString();
		}
		private static void decodeTo(String s, OutputStream os) throws IOException {
			int i = 0;
			int len = s.length();
			// Each pass skips whitespace and control characters (anything up to ' '), then reads
			// exactly four characters. Whitespace is skipped only between groups, and a final
			// group shorter than four characters throws StringIndexOutOfBoundsException.
			while (true) {
				while (i < len && s.charAt(i) <= ' ') i++;
				if (i == len) break;
				// Packs four 6-bit values into 24 bits, with the first character in the top six.
				int tri = (decodeChar(s.charAt(i)) << 18)
				+ (decodeChar(s.charAt(i+1)) << 12)
				+ (decodeChar(s.charAt(i+2)) << 6)
				+ (decodeChar(s.charAt(i+3)));
				os.write((tri >> 16) & 255);
				// A '=' in third place means the group holds one byte, and in fourth place two
				// bytes; decoding stops there, so anything after padding is ignored.
				if (s.charAt(i+2) == '=') break;
				os.write((tri >> 8) & 255);
				if (s.charAt(i+3) == '=') break;
				os.write(tri & 255);
				i += 4;
			}
		}
		public static byte[] decode(String s) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				decodeTo(s, bos);
			} catch (IOException e) {
				// ByteArrayOutputStream does not throw IOException on write, so this branch only
				// satisfies the checked signature of decodeTo.
				throw new RuntimeException();
			}
			byte [] decodedBytes = bos.toByteArray();
			try {
				bos.close();
			} catch (IOException ex) {
				System.err.println("Error while decoding BASE64: " + ex.toString());
			}
			return decodedBytes;
		}
	}
}
