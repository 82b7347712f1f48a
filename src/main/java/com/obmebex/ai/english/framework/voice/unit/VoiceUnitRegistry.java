/*
 * The voice units each game plays for each level, read once from aienglish/data/voice_units.csv
 * (columns game, level, type, language, index; one row per unit, in playing order).
 */
package com.obmebex.ai.english.framework.voice.unit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.gdx.data.DataRow;
import com.obmebex.gdx.data.DataTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VoiceUnitRegistry {

    public static final String PATH = "aienglish/data/voice_units.csv";

    private static VoiceUnitRegistry instance;

    private final Map<String, List<VoiceUnit>> units = new HashMap<>();

    public static synchronized VoiceUnitRegistry getInstance() {
        if (instance == null) {
            instance = new VoiceUnitRegistry();
            instance.load();
        }
        return instance;
    }

    private void load() {
        if (Gdx.files == null) {
            return;
        }
        FileHandle file = Gdx.files.internal(PATH);
        if (!file.exists()) {
            return;
        }
        for (DataRow row : DataTable.parse(file.readString("UTF-8")).getRows()) {
            String key = row.getValue("game") + "#" + row.getValue("level");
            List<VoiceUnit> list = units.get(key);
            if (list == null) {
                list = new ArrayList<>();
                units.put(key, list);
            }
            list.add(new VoiceUnit(Integer.parseInt(row.getValue("type").trim()),
                    new Locale(row.getValue("language").trim()), Integer.parseInt(row.getValue("index").trim())));
        }
    }

    /**
     * The units of the game's level in playing order; empty when none are listed.
     */
    public List<VoiceUnit> getUnits(String gameId, int level) {
        List<VoiceUnit> list = units.get(gameId + "#" + level);
        return list != null ? new ArrayList<>(list) : new ArrayList<VoiceUnit>();
    }
}
