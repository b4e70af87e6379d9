// Stand-in for an SDK-internal type that only WavHeaderReader names; nothing in the app calls it.
package app.text;

public final class m3_2 {
    public m3_2(int formatTag, int channelCount, int sampleRate, int blockAlignment, int bitsPerSample, byte[] extraData) {
    }
}
