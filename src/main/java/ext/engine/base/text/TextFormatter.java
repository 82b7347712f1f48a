/*
 * Turns a word or phrase into display text: each word starts with a capital letter, the rest of
 * the word is kept as it is.
 */
package ext.engine.base.text;

public final class TextFormatter {

    private TextFormatter() {
    }

    public static String format(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        boolean wordStart = true;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            builder.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = Character.isWhitespace(c);
        }
        return builder.toString();
    }
}
