/*
 * Holds the main-thread Handler used for all delayed work, the static text settings and text slots
 * the quiz views read, and helpers that size text and convert Unicode Malayalam to the Karthika
 * font's ASCII codes. schedule wraps a callback in a fresh Runnable and returns it; that Runnable
 * is the only handle cancel accepts. The static fields are shared mutable state, written and read
 * with no locking.
 */
package com.gallenex.malayalamquiz;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

/**
 * The app's one scheduler, and the text settings and text slots the quiz views share.
 * Scheduled callbacks run on the main thread.
 */
public final class DelayedRunner {

    /**
     * A piece of work run once by schedule after its delay.
     */
    public interface RetryCallback {
        void call();
    }

    /**
     * Created at class load with the main looper passed explicitly, so schedule may be called from
     * any thread and its work still runs on the main thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    // Font choice and size bucket read by MalayalamTextView. textSizeName starts "Normal" because
    // views inflate before MainActivity reads the layout's tag.
    public static boolean useMeera = true;
    public static String textSizeName = "Normal";
    /**
     * Neither typeface is set in this class; both stay null until assigned elsewhere.
     */
    public static Typeface karthikaTypeface;
    public static Typeface meeraTypeface;
    // Family of the English words inside transliterated text.
    public static String englishFontFamily = "sans-serif";

    // Texts that showOptions puts on the question and the four options.
    public static CharSequence questionText;
    public static CharSequence option1Text;
    public static CharSequence option2Text;
    public static CharSequence option3Text;
    public static CharSequence option4Text;

    // One hand-off per loader that sets its own view.
    public static CharSequence spannedText1;
    public static CharSequence spannedText2;
    public static CharSequence spannedText3;
    public static CharSequence spannedText4;
    public static CharSequence spannedText5;

    // The current question and its right option, for the wrong-answer report.
    public static String questionAndAnswer = "";
    /**
     * Read once at class load from the system display metrics, not from an activity's resources;
     * dpToPx multiplies by it.
     */
    public static float densityFactor = Resources.getSystem().getDisplayMetrics().density;

    // Ad rotation gate of the news screens.
    public static boolean showAds = true;

    /**
     * Every call makes a new wrapper, so scheduling one callback twice gives two independent
     * posts, and each must be cancelled by its own returned Runnable.
     */
    public static Runnable schedule(long delayMillis, final RetryCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                callback.call();
            }
        };
        handler.postDelayed(runnable, delayMillis);
        return runnable;
    }

    public static void cancel(Runnable runnable) {
        // A null runnable is ignored, so a slot that was never scheduled can be passed as it is.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public static int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.625 is 26.25 + 0.5 = 26.75, giving 26; 3 dp at density 1.5 is 4.5 + 0.5 = 5.0,
        // giving 5.
        return (int) (dp * densityFactor + 0.5f);
    }

    /**
     * Pixel size of a text size in sp.
     */
    public static int scaledSize(float sp) {
        // applyDimension scales by the system's scaled density, which includes the user's font
        // scale, and the cast truncates: 18 sp at scaled density 2.75 is 49.5, giving 49.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * The Karthika text size in sp for textSizeName, as MalayalamTextView uses it.
     */
    public static float baseTextSize() {
        if (textSizeName.equals("Small")) {
            return 17.0f;
        } else if (textSizeName.equals("Large")) {
            return 30.0f;
        } else if (textSizeName.equals("XLarge")) {
            return 38.0f;
        }
        // Any other name, including "Normal" or a differently cased "small", falls through to 18
        // sp, since equals is case-sensitive.
        return 18.0f;
    }

    // ML-TT Karthika codes, in pairs: Unicode text, its code. Keys with a ZWJ are the old spelling of
    // a chillu; a lone ZWJ or ZWNJ draws nothing.
    private static final java.util.Map<String, String> KARTHIKA = new java.util.HashMap<>();

    static {
        // The loop below reads this array two entries at a time, so its length must stay even;
        // several keys deliberately share one code.
        String[] codes = {
            "ം", "w", "ഃ", "x", "അ", "A", "ആ", "B", "ഇ", "C", "ഈ", "Cu", "ഉ", "D", "ഊ", "Du", "ഋ", "E",
            "എ", "F", "ഏ", "G", "ഐ", "sF", "ഒ", "H", "ഓ", "Hm", "ഔ", "Hu",
            "ക", "I", "ഖ", "J", "ഗ", "K", "ഘ", "L", "ങ", "M", "ച", "N", "ഛ", "O", "ജ", "P", "ഝ", "Q",
            "ഞ", "R", "ട", "S", "ഠ", "T", "ഡ", "U", "ഢ", "V", "ണ", "W", "ത", "X", "ഥ", "Y", "ദ", "Z",
            "ധ", "[", "ന", "\\", "പ", "]", "ഫ", "^", "ബ", "_", "ഭ", "`", "മ", "a", "യ", "b", "ര", "c",
            "റ", "d", "ല", "e", "ള", "f", "ഴ", "g", "വ", "h", "ശ", "i", "ഷ", "j", "സ", "k", "ഹ", "l",
            "ാ", "m", "ി", "n", "ീ", "o", "ു", "p", "ൂ", "q", "ൃ", "r", "െ", "s", "േ", "t", "ൈ", "ss",
            "ൊ", "sm", "ോ", "tm", "ൌ", "su", "ൗ", "u", "്", "v", "്യ", "y", "്വ", "z", "്ര", "{",
            "ക്ക", "¡", "ക്ല", "¢", "ക്ഷ", "£", "ഗ്ഗ", "¤", "ഗ്ല", "¥", "ങ്ക", "¦", "ങ്ങ", "§", "ച്ച", "¨",
            "ഞ്ച", "©", "ഞ്ഞ", "ª", "ട്ട", "«", "ണ്ട", "ï", "ണ്ണ", "®", "ത്ത", "¯", "ത്ഥ", "°", "ദ്ദ", "±",
            "ദ്ധ", "²", "ന്ത", "´", "ന്ദ", "µ", "ന്ന", "¶", "ന്മ", "·", "പ്പ", "¸", "പ്ല", "¹", "ബ്ബ", "º",
            "ബ്ല", "»", "മ്പ", "¼", "മ്മ", "½", "മ്ല", "¾", "യ്യ", "¿", "റ്റ", "Á", "ല്ല", "Ã", "ള്ള", "Å",
            "വ്വ", "Æ", "ശ്ല", "Ç", "ശ്ശ", "È", "സ്ല", "É", "സ്സ", "Ê", "ഹ്ല", "Ë", "സ്റ്റ", "Ì", "ഡ്ഡ", "Í",
            "ക്ട", "Î", "ബ്ധ", "Ï", "ബ്ദ", "Ð", "ച്ഛ", "Ñ", "ഹ്മ", "Ò", "ഹ്ന", "Ó", "ന്ധ", "Ô", "ത്സ", "Õ",
            "ജ്ജ", "Ö", "ണ്മ", "×", "സ്ഥ", "Ø", "ന്ഥ", "Ù", "ജ്ഞ", "Ú", "ത്ഭ", "Û", "ഗ്മ", "Ü", "ശ്ച", "Ý",
            "ണ്ഡ", "Þ", "ത്മ", "ß", "ക്ത", "à", "ഗ്ന", "á", "ന്റ", "â", "ൻ്റ", "â", "ഷ്ട", "ã", "യ്ക്ക", "í",
            "ൺ", "¬", "ൻ", "³", "ർ", "À", "ൽ", "Â", "ൾ", "Ä", "ൿ", "Iv", "ണ്\u200D", "¬", "ന്\u200D", "³",
            "ര്\u200D", "À", "ല്\u200D", "Â", "ള്\u200D", "Ä", "ക്\u200D", "Iv", "\u200C", "", "\u200D", ""
        };
        // HashMap.put overwrites, so if a key were listed twice its later code would win.
        for (int i = 0; i < codes.length; i += 2) {
            KARTHIKA.put(codes[i], codes[i + 1]);
        }
    }

    /**
     * Converts one Unicode Malayalam word to the ASCII encoding of the ML-TT Karthika font.
     * The longest known text is taken first; െ േ ൈ and ്ര go before the last consonant or
     * conjunct, ൊ ോ ൌ put their first part there and the rest after; other text passes through.
     */
    public static String transliterate(String word) {
        // base is the index in out where the current consonant cluster began; the pre-base signs
        // are inserted there instead of appended.
        StringBuilder out = new StringBuilder();
        int base = 0;
        for (int i = 0; i < word.length(); ) {
            // The longest keys have five chars, so matching tries lengths from 5 down to 1 and
            // takes the first known key: a greedy longest match.
            int n = Math.min(5, word.length() - i);
            // Length 1 is never looked up here; a single unknown char is kept as itself on the
            // next lines.
            while (n > 1 && !KARTHIKA.containsKey(word.substring(i, i + n))) {
                n--;
            }
            String key = word.substring(i, i + n);
            // Unmapped text, such as Latin letters, digits or spaces, is copied unchanged.
            String code = KARTHIKA.containsKey(key) ? KARTHIKA.get(key) : key;
            char c = key.charAt(0);
            i += n;
            // Example: കെ is matched as ക then െ; ക sets base to 0 and appends I, then െ's code s
            // is inserted at base, giving sI. Likewise ക്ര gives I, then ്ര's { is inserted before
            // it: {I.
            if ("െേൈ".indexOf(c) >= 0 || key.equals("്ര")) {
                out.insert(base, code);
            } else if ("ൊോൌ".indexOf(c) >= 0) {
                out.insert(base, code.charAt(0)).append(code.substring(1));
            } else {
                // Signs stay with their cluster; anything else starts a new one.
                int type = Character.getType(c);
                // Vowel signs and the virama are combining marks and ZWJ and ZWNJ are FORMAT
                // chars, so they leave base where it is; a later pre-base sign still lands before
                // the whole cluster, while a letter, space or Latin char starts a new one.
                if (type != Character.NON_SPACING_MARK && type != Character.COMBINING_SPACING_MARK && type != Character.FORMAT) {
                    base = out.length();
                }
                out.append(code);
            }
        }
        return out.toString();
    }
}
