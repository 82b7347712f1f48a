/*
 * Turns indexes into the letter codes used in asset and slot names (0 gives "a", 25 "z", 26 "aa"),
 * and texts that cannot serve as file names, such as Chinese sentences, into a stable index and so
 * into a letter code of their own.
 */
package engine.framework.base.format;

public final class IndexFormatter {

    private IndexFormatter() {
    }

    /**
     * The letter code of a non-negative index.
     */
    public static String format(int index) {
        StringBuilder builder = new StringBuilder();
        int n = index;
        do {
            builder.append((char) ('a' + n % 26));
            n = n / 26 - 1;
        } while (n >= 0);
        return builder.reverse().toString();
    }

    /**
     * The letter code of a text, the same as format(toIndex(text)).
     */
    public static String format(String text) {
        return format(toIndex(text));
    }

    /**
     * A stable non-negative index for a text; texts equal after normalize share it.
     */
    public static int toIndex(String text) {
        return normalize(text).hashCode() & Integer.MAX_VALUE;
    }

    /**
     * The text without surrounding blanks, inner whitespace and punctuation.
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\s\\p{Punct}\\u3000-\\u303F\\uFF00-\\uFF0F\\uFF1A-\\uFF20]+", "");
    }

    /**
     * True for a whole number written in digits, with an optional leading minus.
     */
    public static boolean isNumber(String text) {
        return text != null && text.matches("-?\\d+");
    }

    /**
     * The key of the voice of a text that cannot serve as a file name (format).
     */
    public static String toVoiceKey(String text) {
        return format(text);
    }

    /**
     * The key of a game's prompt of that index: its letter code (format).
     */
    public static String getPrompt(int index) {
        return format(index);
    }

    /**
     * The file name of a text: its letter code (format).
     */
    public static String toFileName(String text) {
        return format(text);
    }
}
