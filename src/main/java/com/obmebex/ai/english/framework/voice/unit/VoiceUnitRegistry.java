/*
 * The voice units each game plays for each level, in playing order. The program registers no
 * level voices, so every level has none.
 */
package com.obmebex.ai.english.framework.voice.unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoiceUnitRegistry {

    private static VoiceUnitRegistry instance;

    private final Map<String, List<VoiceUnit>> units = new HashMap<>();

    public static synchronized VoiceUnitRegistry getInstance() {
        if (instance == null) {
            instance = new VoiceUnitRegistry();
        }
        return instance;
    }

    /**
     * The units of the game's level in playing order; empty when none are listed.
     */
    public List<VoiceUnit> getUnits(String gameId, int level) {
        List<VoiceUnit> list = units.get(gameId + "#" + level);
        return list != null ? new ArrayList<>(list) : new ArrayList<VoiceUnit>();
    }
}
