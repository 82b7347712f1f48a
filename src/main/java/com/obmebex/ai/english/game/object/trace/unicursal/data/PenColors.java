/*
 * The colours of the nine pencils of the single-stroke tracing game, by the pencil's name
 * ("pen_a" to "pen_i"), as hex strings.
 */
package com.obmebex.ai.english.game.object.trace.unicursal.data;

import java.util.HashMap;
import java.util.Map;

public final class PenColors {

    public static final Map<String, String> COLORS = new HashMap<>();

    static {
        COLORS.put("pen_a", "e53935ff");
        COLORS.put("pen_b", "fb8c00ff");
        COLORS.put("pen_c", "fdd835ff");
        COLORS.put("pen_d", "43a047ff");
        COLORS.put("pen_e", "1e88e5ff");
        COLORS.put("pen_f", "3949abff");
        COLORS.put("pen_g", "8e24aaff");
        COLORS.put("pen_h", "6d4c41ff");
        COLORS.put("pen_i", "212121ff");
    }

    private PenColors() {
    }
}
