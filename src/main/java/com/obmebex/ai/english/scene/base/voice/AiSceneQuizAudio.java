/*
 * The spoken scripts of the quiz scene: each script is the list of clips that make one prompt,
 * as keys of the scene's sound rows. "{0}" stands for the script's word (left out when there is
 * none), "{round}" for the number of rounds (the number's clip), "gap_1.0" for a pause of a second.
 * A category's own version of a script (name_category) is taken before the common one.
 */
package com.obmebex.ai.english.scene.base.voice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiSceneQuizAudio {

    public static final String GAP = "gap_1.0";

    private static AiSceneQuizAudio instance;

    private final Map<String, String[]> scripts = new HashMap<>();

    public static AiSceneQuizAudio getInstance() {
        if (instance == null) {
            instance = new AiSceneQuizAudio();
        }
        return instance;
    }

    private AiSceneQuizAudio() {
        // the speaking rounds: the lead-in of the round out of {round}, a pause, the word to say
        scripts.put("df_10_b1", new String[]{"df_10_b1", "{round}", GAP, "{0}"});
        scripts.put("df_20_b1", new String[]{"df_20_b1", "{round}", GAP, "{0}"});
        scripts.put("df_30_b1", new String[]{"df_30_b1", "{round}", GAP, "{0}"});
        scripts.put("df_40_b1", new String[]{"df_40_b1", "{round}", GAP, "{0}"});
        // the choices: their start, the question of a word, their end
        scripts.put("gh_5_b1", new String[]{"gh_5_b1"});
        scripts.put("gh_10_b1", new String[]{"gh_10_b1", "{0}"});
        scripts.put("gh_20_b1", new String[]{"gh_20_b1"});
    }

    /** The keys of every clip the scripts name (their sound rows). */
    public List<String> getClipKeys() {
        List<String> keys = new ArrayList<>();
        for (String[] script : scripts.values()) {
            for (String clip : script) {
                if (!clip.startsWith("{") && !clip.equals(GAP) && !keys.contains(clip)) {
                    keys.add(clip);
                }
            }
        }
        return keys;
    }

    /**
     * The clips of a script for the category's scene (tag) and its variant, with the words.
     */
    public String[] getScript(String name, String tag, int variant, String[] words) {
        return getRoundScript(name, null, tag, variant, words);
    }

    /**
     * The clips of a script of a speaking round, round being the number of rounds.
     */
    public String[] getRoundScript(String name, String round, String tag, int variant, String[] words) {
        String[] script = find(name, tag, variant);
        List<String> clips = new ArrayList<>();
        for (String clip : script) {
            if (clip.equals("{round}")) {
                if (round != null) {
                    clips.add(round);
                }
            } else if (clip.startsWith("{") && clip.endsWith("}")) {
                int index = Integer.parseInt(clip.substring(1, clip.length() - 1));
                if (words != null && index < words.length && words[index] != null) {
                    clips.add(words[index]);
                }
            } else {
                clips.add(clip);
            }
        }
        return clips.toArray(new String[0]);
    }

    private String[] find(String name, String tag, int variant) {
        String[] script = scripts.get(name + "_" + tag + "_" + variant);
        if (script == null) {
            script = scripts.get(name + "_" + tag);
        }
        if (script == null) {
            script = scripts.get(name);
        }
        if (script == null) {
            throw new IllegalArgumentException("No quiz script " + name);
        }
        return script;
    }
}
