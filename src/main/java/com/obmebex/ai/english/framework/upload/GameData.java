/*
 * The games of each lesson for the lesson reports, by lesson key ("<category>_<day>"). The
 * program holds no table of lesson games, so the map is empty.
 */
package com.obmebex.ai.english.framework.upload;

import java.util.HashMap;
import java.util.Map;

public class GameData {

    /** Game names by lesson key. */
    public static final Map<String, String[]> games = new HashMap<>();
}
