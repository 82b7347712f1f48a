/*
 * The games of each lesson for the lesson reports, read once from aienglish/data/lesson_games.csv
 * (columns key, game; the key is "<category>_<day>", one row per game, in playing order).
 */
package com.obmebex.ai.english.framework.upload;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.gdx.data.DataRow;
import com.obmebex.gdx.data.DataTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameData {

    public static final String GAMES_PATH = "aienglish/data/lesson_games.csv";

    /** Game names by lesson key. */
    public static final Map<String, String[]> games = readGames();

    private static Map<String, String[]> readGames() {
        Map<String, String[]> result = new HashMap<>();
        if (Gdx.files == null || !Gdx.files.internal(GAMES_PATH).exists()) {
            return result;
        }
        FileHandle file = Gdx.files.internal(GAMES_PATH);
        Map<String, List<String>> names = new LinkedHashMap<>();
        for (DataRow row : DataTable.parse(file.readString("UTF-8")).getRows()) {
            String key = row.getValue("key");
            if (!names.containsKey(key)) {
                names.put(key, new ArrayList<String>());
            }
            names.get(key).add(row.getValue("game"));
        }
        for (Map.Entry<String, List<String>> entry : names.entrySet()) {
            result.put(entry.getKey(), entry.getValue().toArray(new String[0]));
        }
        return result;
    }
}
