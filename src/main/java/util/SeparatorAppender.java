/*
 * Appends separator to text; through string concatenation a null argument becomes "null".
 */
package util;

/**
 * Joins helper for the span loaders.
 */
public final class SeparatorAppender {
    public static String appendSeparator(String text, String separator) {
        return text + separator;
    }
}
