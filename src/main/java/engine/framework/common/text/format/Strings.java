/*
 * Text helpers: a key or a message made from a pattern and its values.
 */
package engine.framework.common.text.format;

import java.util.Locale;

public final class Strings {

    private Strings() {
    }

    /** The pattern (java.util.Formatter syntax) filled with the values, the same on any locale. */
    public static String format(String pattern, Object... values) {
        return String.format(Locale.ROOT, pattern, values);
    }
}
