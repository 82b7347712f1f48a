/*
 * Small text checks and conversions used when voice templates and stored lists are read.
 */
package com.obmebex.ai.english.util;

public final class TextUtil {

    private TextUtil() {
    }

    /**
     * True for a whole number written in digits, with an optional minus sign: "3", "-12".
     */
    public static boolean isNumber(String text) {
        return text != null && text.matches("-?\\d+");
    }

    /**
     * Splits a comma-separated list into its trimmed, non-empty items; null gives an empty array.
     */
    public static String[] toArray(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new String[0];
        }
        java.util.List<String> items = new java.util.ArrayList<>();
        for (String item : text.split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items.toArray(new String[0]);
    }
}
