/*
 * The figures shown beside each word's pair in the find-identical game: for a word, eight other
 * words of its category (animals, jobs), separated by commas. A word without a row gets eight random words of the
 * word library.
 */
package com.obmebex.ai.english.game.object.find.identical.data;

import java.util.HashMap;
import java.util.Map;

public final class ObjectFindIdenticalWords {

    public static final Map<String, String> WORDS = new HashMap<>();

    static {
        String animals = "cat,dog,fish,bird,turtle,rabbit,chicken,duck,pig,frog,mouse,bee,elephant,tiger,lion";
        String jobs = "doctor,driver,teacher,student,engineer,nurse,farmer,butcher,cowboy,waitress,chef,singer";
        for (String list : new String[]{animals, jobs}) {
            for (String word : list.split(",")) {
                WORDS.put(word, others(list, word));
            }
        }
    }

    private ObjectFindIdenticalWords() {
    }

    // Eight words of the list other than the word
    private static String others(String list, String word) {
        StringBuilder others = new StringBuilder();
        int count = 0;
        for (String other : list.split(",")) {
            if (!other.equals(word) && count < 8) {
                others.append(count == 0 ? "" : ",").append(other);
                count++;
            }
        }
        return others.toString();
    }
}
