/*
 * Text helpers: formatting a pattern with values (String.format, in the root locale).
 */
package extra.lib.core.common.util;

import java.util.Locale;

public final class StringUtil {

    private StringUtil() {
    }

    public static String format(String pattern, Object... values) {
        return String.format(Locale.ROOT, pattern, values);
    }
}
