/*
 * The narrative lines of the scenes, read once from aienglish/scene/narrative.json: each line has a
 * key, the text shown, and the sounds that speak it. A sound name may hold {category}, {lesson} and
 * {plan}, which getSounds fills in for the lesson that plays the line.
 */
package com.obmebex.ai.english.scene.base.narrative;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import core.app.base.service.Services;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NarrativeManager {

    public static final String PATH = "aienglish/scene/narrative.json";

    private static NarrativeManager instance;

    private final Map<String, Narrative> narratives = new LinkedHashMap<>();

    public static NarrativeManager getInstance() {
        if (instance == null) {
            instance = new NarrativeManager();
            instance.load(Gdx.files.internal(PATH));
        }
        return instance;
    }

    void load(FileHandle file) {
        narratives.clear();
        if (file.exists()) {
            for (Narrative narrative : Services.json.parseList(Narrative.class, file.readString("UTF-8"))) {
                narratives.put(narrative.key, narrative);
            }
        }
    }

    /**
     * The keys of all lines, in the order of the file.
     */
    public List<String> getNarrativeKeys() {
        return new ArrayList<>(narratives.keySet());
    }

    public Narrative findNarrative(String key) {
        return narratives.get(key);
    }

    /**
     * The sound names of a line for a lesson: category, lesson number and plan filled in.
     */
    public String[] getSounds(String key, String category, int lesson, String plan) {
        Narrative narrative = narratives.get(key);
        if (narrative == null || narrative.sounds == null) {
            return new String[0];
        }
        String[] sounds = new String[narrative.sounds.length];
        for (int i = 0; i < sounds.length; i++) {
            sounds[i] = narrative.sounds[i].replace("{category}", category)
                    .replace("{lesson}", String.valueOf(lesson)).replace("{plan}", plan);
        }
        return sounds;
    }

    public static class Narrative {
        public String key;
        public String text;
        public String[] sounds;

        public String getText() {
            return text;
        }
    }
}
