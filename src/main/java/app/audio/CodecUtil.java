/*
 * Holds codec helpers around a shared instance. They pick a codec mode from two configuration
 * flags, apply C-style escaping to a la2 character sequence, and read a sample rate from a bit
 * source. Lookup tables hold sample rates, channel configurations and a four-byte start code, and
 * readSampleRate indexes into SAMPLE_RATES.
 */
package app.audio;

import app.text.at2;
import app.text.iq1;
import app.text.kt;
import app.text.la2;
import app.text.lh;
import app.text.lp;
import app.text.x12;
import app.text.xb0;
import x.a_2;

/**
 * Codec constants and helpers.
 *
 */

public final class CodecUtil implements at2 {

  public static final CodecUtil INSTANCE;

  public static final iq1 unitReader;

  static {
    unitReader = new iq1();
    INSTANCE = new CodecUtil();
  }

  public static x12 getPreferredCodecMode() {
    lp config = lp.d;
    // C3 is tested before B3, so xb0.c wins when both flags are on; with neither flag on the
    // result is xb0.e.
    if (config.c.a(kt.C3).booleanValue()) {
      return xb0.c;
    }
    if (config.c.a(kt.B3).booleanValue()) {
      return xb0.a;
    }
    return xb0.e;
  }

  public static String escapeString(la2 input) {
    // q() only sets the starting capacity; a two-char escape adds one char and an octal escape
    // adds three, so the builder may grow.
    StringBuilder sb = new StringBuilder(input.q());
    for (int i = 0; i < input.q(); i++) {
      int c = input.n(i);
      switch (c) {
        case '\"':
          sb.append("\\\"");
          break;
        case '\'':
          sb.append("\\'");
          break;
        case '\\':
          sb.append("\\\\");
          break;
        case '\n':
          sb.append("\\n");
          break;
        case '\r':
          sb.append("\\r");
          break;
        case '\t':
          sb.append("\\t");
          break;
        case '\f':
          sb.append("\\f");
          break;
        case '\b':
          sb.append("\\b");
          break;
        case 7:
          sb.append("\\a");
          break;
        case 11:
          sb.append("\\v");
          break;
        default:
        // Other non-printable bytes become three-digit octal escapes.
        if (c < 32 || c > 126) {
          sb.append('\\');
          // Example: c = 200 gives the digits 3, 1 and 0, so the output is \310; the first digit
          // keeps two bits, which covers 0 to 255.
          sb.append((char) ('0' + (0x3 & c >>> 6)));
          sb.append((char) ('0' + (0x7 & c >>> 3)));
          sb.append((char) ('0' + (0x7 & c)));
        } else {
          sb.append((char) c);
        }
      }
    }
    return sb.toString();
  }

  public static int readSampleRate(lh bitArray) {
    int sampleRate;
    int index = bitArray.a(4);
    // Index 15 means the rate follows as 24 explicit bits; any other index selects from
    // SAMPLE_RATES, e.g. 4 gives 44100, while 13 or 14 fail the index < 13 check.
    if (index == 15) {
      sampleRate = bitArray.a(24);
    } else {
      a_2.b(index < 13);
      sampleRate = SAMPLE_RATES[index];
    }
    return sampleRate;
  }

  public static final int[] SAMPLE_RATES =
          {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
  public static final byte[] NAL_START_CODE = new byte[] {0, 0, 0, 1};

  /**
   * Sixteen entries are indexed by a 4-bit code; -1 marks codes with no mapping, and e.g. 11 maps
   * to 7.
   */
  public static final int[] CHANNEL_CONFIG_MAP =
          new int[] {
                  0,
                  1,
                  2,
                  3,
                  4,
                  5,
                  6,
                  8,
                  -1,
                  -1,
                  -1,
                  7,
                  8,
                  -1,
                  8,
                  -1
          };

}
