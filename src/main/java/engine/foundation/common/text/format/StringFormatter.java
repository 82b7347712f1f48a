/*
 * Fills a name or path pattern with values. It works like String.format with a fixed locale, but a
 * value that does not suit its conversion (a text where the pattern says %d) is written as text
 * instead of failing, since asset names are often built from the string arguments of a launch.
 */
package engine.foundation.common.text.format;

import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringFormatter {

    private static final Pattern CONVERSION = Pattern.compile("%(\\d+\\$)?[-#+ 0,(]*\\d*(\\.\\d+)?([a-zA-Z%])");

    private StringFormatter() {
    }

    public static String format(String pattern, Object... args) {
        try {
            return String.format(Locale.ROOT, pattern, args);
        } catch (IllegalFormatException e) {
            return formatAsText(pattern, args);
        }
    }

    private static String formatAsText(String pattern, Object[] args) {
        Matcher matcher = CONVERSION.matcher(pattern);
        StringBuffer result = new StringBuffer();
        int next = 0;
        while (matcher.find()) {
            String replacement;
            char conversion = matcher.group(3).charAt(0);
            if (conversion == '%') {
                replacement = "%";
            } else if (conversion == 'n') {
                replacement = System.lineSeparator();
            } else if (matcher.group(1) != null) {
                int position = Integer.parseInt(matcher.group(1).substring(0, matcher.group(1).length() - 1));
                replacement = position <= args.length ? textOf(matcher.group(), args[position - 1]) : "";
            } else {
                replacement = next < args.length ? textOf(matcher.group(), args[next++]) : "";
            }
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    private static String textOf(String conversion, Object value) {
        try {
            return String.format(Locale.ROOT, conversion.replaceFirst("^%\\d+\\$", "%"), value);
        } catch (IllegalFormatException e) {
            return String.valueOf(value);
        }
    }
}
