/*
 * Holds a shared instance, a callback that calls b() on a kt0, and a check of the java.vendor
 * property. It also reads and writes 32-bit little-endian values in byte arrays.
 */
package app.audio;

import app.text.kt0;
import app.text.mm0;
import app.text.mt0;
import app.text.p22;

/**
 * Little-endian byte helpers.
 *
 */

public final class LittleEndianUtil implements mt0, p22{

  public static final LittleEndianUtil INSTANCE;

  static {
    INSTANCE = new LittleEndianUtil();
  }

  public static final mm0 defaultInstance = new mm0(1);

  @Override
  public void d(Object object) {
    ((kt0) object).b();
  }

  public static boolean isAndroidVendor() {
    return "The Android Project".equals(System.getProperty("java.vendor"));
  }

  public static long readUInt32LE(byte[] bytes, int offset) {
    long int32 = bytes[offset] & 0xFF;
    int32 |= (bytes[offset + 1] & 0xFF) << 8;
    int32 |= (bytes[offset + 2] & 0xFF) << 16;
    int32 |= (bytes[offset + 3] & 0xFF) << 24;
    // Shifting the byte at offset + 3 into bit 31 can make the int negative, and that sign-extends
    // into the long; this mask clears those bits, e.g. 01 00 00 80 gives 2147483649.
    return int32 & 0xFFFFFFFFL;
  }

  public static void writeUInt32LE(byte[] bytes, long value, int offset) {
    for (int i = 0; i < 4; i++) {
      // The lowest byte is written first, and bits of value above the low 32 are never stored.
      bytes[offset + i] = (byte)(value & 0xFF);
      value >>= 8;
    }
  }
}
