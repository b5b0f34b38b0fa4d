/*
 * Converts a recorded waveform into the hex text of one framed message. A subclass supplies
 * toBits, which turns samples into cells; decode recovers bytes from marker-led cell groups into a
 * 1000-byte buffer, decodeText finds a checksummed frame in that buffer, and toHex renders the
 * chosen bytes. A null result means no valid frame was found.
 */
package unnamed;

abstract class WaveformDecoder {
     /**
      * Offsets from a frame's first byte to its second 0x68 marker and to its length byte; these
      * are static and shared by every instance.
      */
     static public int markerOffset = 7;
     static public int lengthOffset = 9;

  // Sum of the bytes from start to start + count, modulo 256.
  private int checksum(byte[] data, int start, int count) {
    int sum = 0;
    // The range is inclusive, so count + 1 bytes are summed; decodeText uses this to cover the
    // first marker through the last data byte.
    for (int index = start; index <= start + count; index++)
    {
      sum = (sum + (data[index] & 0xFF)) % 256;
    }
    return sum;
  }

  // Finds a 0x68-marked frame with a valid checksum and 0x16 end byte;
  // returns its payload, or the whole frame when the length byte is at most 4.
  private byte[] decodeText(byte[] data)
  {
    int i = 0;
    int length = data.length;
    byte[] frame = null;
    while (i < length)
    {
      if (data[i] != 104 || lengthOffset + i >= length)
      {
        i++;
      }
      else if (data[(markerOffset + i)] != 104)
      {
        i++;
      }
      else
      {
        int frameLength = data[(lengthOffset + i)] & 0xFF;
        // Example: a frame at i = 0 with length byte 6 needs 18 bytes, with its checksum at index
        // 16 and its end byte at 17.
        if (data.length < lengthOffset + i + frameLength + 3)
        {
          i++;
        }
        else if (data[(lengthOffset + i + frameLength + 2)] != 22)
        {
          i++;
        }
        else
        {
          int expected = data[(lengthOffset + i + frameLength + 1)] & 0xFF;
          int offset = lengthOffset;
          if (expected != checksum(data, i, offset + frameLength))
          {
            System.out.print("cs error");
            i++;
          }
          else if (frameLength > 4)
          {
            byte[] payload = new byte[frameLength - 4];
            System.arraycopy(data, i + lengthOffset + 5, payload, 0, frameLength - 4);
            return payload;
          }
          else
          {
            frame = new byte[frameLength + 12];
            System.arraycopy(data, i, frame, 0, frameLength + 12);
            return frame;
          }
        }
      }
    }
    return frame;
  }

  /**
   * Writes two lowercase hex digits per byte, e.g. 0x0A gives "0a" and -1 gives "ff"; null or
   * empty input gives null.
   */
  private String toHex(byte[] data)
  {
    StringBuilder builder = new StringBuilder("");
    if ((data == null) || (data.length <= 0)) {
      return null;
    }
    for (int i = 0; i < data.length; i++)
    {
      String str = Integer.toHexString(data[i] & 0xFF);
      if (str.length() < 2) {
        builder.append(0);
      }
      builder.append(str);
    }
    return builder.toString();
  }

  /**
   * Subclasses turn the raw samples into the cell sequence that decode scans.
   */
  public abstract boolean[] toBits(byte[] waveform) ;

  public String decode(byte[] waveform) {
    byte[] buffer = new byte[1000];
    boolean[] booleans = toBits(waveform);
    int count = 0;
    int value;
      // Each byte starts with a 3-high/3-low marker (or its inverse), followed by 8 two-cell bits.
      for (int pos = 0; (pos < booleans.length) && (pos + 30 < booleans.length); pos++) {
          if ((booleans[(pos + 0)]) && (booleans[(pos + 1)]) && (booleans[(pos + 2)]) && (!booleans[(pos + 3)]) && (!booleans[(pos + 4)]) && (!booleans[(pos + 5)])) {
              int start = 8 + pos;
              value = 0;
              // Bits arrive least significant first. A bit is 1 on a low-then-high pair, or on a
              // high-high pair whose preceding cell is low; e.g. a first pair of low, high adds 1.
              for (int bit = 0; bit < 8; bit++) {
                  if ((!booleans[(start + bit * 2)]) && (booleans[(start + 1 + bit * 2)]))
                      value += (1 << bit);
                  if ((booleans[(start + bit * 2)]) && (booleans[(start + 1 + bit * 2)]) && (!booleans[(-1 + start + bit * 2)]))
                      value += (1 << bit);
              }
              buffer[count] = ((byte) value);
              count++;
              // With the loop's increment, the next scan starts 25 cells past the marker start,
              // beyond the 16 data cells.
              pos = start + 16;
          } else if ((booleans[(pos + 3)]) && (booleans[(pos + 4)]) && (booleans[(pos + 5)]) && (!booleans[(pos + 0)]) && (!booleans[(pos + 1)]) && (!booleans[(pos + 2)])) {
              int start = 8 + pos;
              value = 0;
              // Mirror of the branch above with every cell level inverted.
              for (int bit = 0; bit < 8; bit++) {
                  if ((booleans[(start + bit * 2)]) && (!booleans[(start + 1 + bit * 2)]))
                      value += (1 << bit);
                  if ((!booleans[(start + bit * 2)]) && (!booleans[(start + 1 + bit * 2)]) && (booleans[(-1 + start + bit * 2)]))
                      value += (1 << bit);
              }
              buffer[count] = ((byte) value);
              count++;
              pos = start + 16;
          }
          // Stops once 1000 bytes are collected, so buffer is never overrun.
          if (count >= buffer.length)
              break;
      }

    byte[] decoded = new byte[count];
    System.arraycopy(buffer, 0, decoded, 0, count);

     return toHex(decodeText(buffer));

  }
}
