/*
 * What is kept of the zombie rounds played (saved as JSON by SessionManager): the records of the
 * rounds, each with its words, kills and misses.
 */
package com.obmebex.ai.english.game.zombie.match.controller.handler.session;

import java.util.ArrayList;
import java.util.List;

public class SessionData {

    private ArrayList<Record> records = new ArrayList<>();

    public List<Record> getRecords() {
        return records;
    }

    public static class Record {
        public String[] words;
        public int kills;
        public int misses;
        public boolean won;
    }
}
