/*
 * Parses a WAV header from a stream into an m3_2. It checks the RIFF tag and then the WAVE form
 * type, returning null on either mismatch. It then skips chunks up to the fmt chunk, reads that
 * chunk's 16 fixed bytes of format fields, and keeps any bytes beyond 16 as extra data. It also
 * turns a time value into a Date and logs errors under a fixed tag.
 */
package app.audio;

import android.util.Log;

import app.text.a31;
import app.text.lu1;
import app.text.m3_2;
import app.text.n3_2;
import app.text.qq2;
import app.text.uq2;
import app.text.zn1;

import java.util.Date;

/**
 * Reads {@link m3_2}s from wav streams.
 *
 */
public final class WavHeaderReader {

  public static m3_2 readWavFormat(uq2 input) {
    zn1 scratch = new zn1(16);
    int type = n3_2.a(input, scratch).a;
    // "RIFF"
    if (type != 1380533830) {
      return null;
    }
    // The stream is cast to qq2 for its reads and skips, so a uq2 of any other type throws
    // ClassCastException.
    qq2 reader = (qq2) input;
    reader.n(scratch.a, 0, 4, false);
    scratch.f(0);
    type = scratch.j();
    if (type != RIFF_TYPE_WAVE) {
      Log.e(TAG, "Unsupported RIFF format: " + type);
      return null;
    }
    n3_2 chunkHeader = n3_2.a(input, scratch);
    // Skip chunks until the "fmt " chunk.
    while (chunkHeader.a != 1718449184) {
      reader.p((int) chunkHeader.b, false);
      chunkHeader = n3_2.a(input, scratch);
    }
    a31.e(chunkHeader.b >= 16);

    reader.n(scratch.a, 0, 16, false);
    scratch.f(0);
    int formatTag = scratch.m();
    int channelCount = scratch.m();
    int sampleRate = scratch.l();
    int averageBytesPerSecond = scratch.l();
    int blockAlignment = scratch.m();
    int bitsPerSample = scratch.m();

    // Example: a chunk size of 18 leaves 2 extra bytes to read, while a size of 16 uses the shared
    // lu1.f array.
    int remainingSize = (int) chunkHeader.b - 16;
    byte[] extraData;
    if (remainingSize > 0) {
      extraData = new byte[remainingSize];
      reader.n(extraData, 0, remainingSize, false);
    } else {
      extraData = lu1.f;
    }

    return new m3_2(formatTag, channelCount, sampleRate, blockAlignment, bitsPerSample, extraData);
  }

  // "WAVE"
  private static final int RIFF_TYPE_WAVE = 1463899717;

  private static final String TAG = "WavHeaderReader";

  public static Date macTimeToDate(long time) {
    // The fixed offset is subtracted before scaling by 1000, because Date takes milliseconds.
    return new Date((time - 2082844800L) * 1000);
  }

  public static void logOmidError(String message, Exception exception) {
    Log.e("OMIDLIB", message, exception);
  }

}
