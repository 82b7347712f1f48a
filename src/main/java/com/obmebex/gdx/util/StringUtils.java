/*
 * Null-safe string helpers: emptiness and equality tests that accept null, joining, formatting
 * and whitespace clean-up.
 */
package com.obmebex.gdx.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for text of length 0.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * True for null and for an array without items.
     */
    public static boolean isEmpty(Object[] items) {
        return items == null || items.length == 0;
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    /**
     * Equal texts, or both null.
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Arrays of equal texts in the same order, or both null.
     */
    public static boolean isEqual(String[] a, String[] b) {
        return Arrays.equals(a, b);
    }

    /**
     * True when the text equals any of the candidates.
     */
    public static boolean equalsAny(String text, String... candidates) {
        for (String candidate : candidates) {
            if (isEqual(text, candidate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The items' texts with the separator between them; null gives an empty text.
     */
    public static String join(Object[] items, String separator) {
        if (items == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(items[i]);
        }
        return builder.toString();
    }

    /**
     * String.format with a fixed locale, so numbers never pick up a device's digits or separators.
     */
    public static String format(String pattern, Object... args) {
        return String.format(Locale.ROOT, pattern, args);
    }

    /**
     * Replaces every run of whitespace with the replacement and trims the ends.
     */
    public static String replaceSpaces(String text, String replacement) {
        if (text == null) {
            return null;
        }
        return text.trim().replaceAll("\\s+", replacement);
    }

    /**
     * Whether the whole text matches the regular expression (false for a null text).
     */
    public static boolean matches(String text, String regex) {
        return text != null && text.matches(regex);
    }
}
