/*
 * The shared effects under the name some games use: the one-shot effect animations of
 * AnimationNames, and the particle bursts by name (a skeleton under aienglish/effect/spine each,
 * made on first use).
 */
package com.obmebex.ai.english;

import java.util.HashMap;
import java.util.Map;

public class Effects extends AnimationNames {

    public static final Map<String, Effect> PARTICLES = new HashMap<String, Effect>() {
        @Override
        public Effect get(Object name) {
            return computeIfAbsent((String) name, key -> new Effect(key, 1f, null));
        }
    };
}
