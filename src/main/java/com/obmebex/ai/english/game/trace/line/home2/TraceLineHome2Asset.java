/*
 * Assets of the trace.line.home2 game: the shared game assets and the rows of its AssetInfo table,
 * and the templates of the three rows (ids 1 to 3 in a shuffled order; each row takes the next, which
 * picks its ai_, trace_ and tv_ documents).
 */
package com.obmebex.ai.english.game.trace.line.home2;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TraceLineHome2Asset extends BaseAiEnglishGameAsset {

    public final List<Integer> templateIds;

    public TraceLineHome2Asset(JadeGame<?, ?> game) {
        super(game);
        templateIds = new ArrayList<>(Arrays.asList(1, 2, 3));
        CollectionUtil.shuffle(templateIds);
    }

    /**
     * The table's rows, and per word of the three rows its house, its vehicle (the word's
     * skeleton) and the vehicle's sounds.
     */
    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> list = super.getAssetInfos();
        String[] words = getGame().getWords();
        for (int i = 0; i < Math.min(3, words.length); i++) {
            list.add(AssetPaths.spine("house_" + words[i], "house_" + words[i] + ".skel"));
            list.add(AssetPaths.spine(words[i], words[i] + ".skel"));
            for (String sound : new String[]{"way", "ready", "finish"}) {
                String name = "sfx_" + words[i] + "_" + sound;
                list.add(AssetPaths.sound(name, name + ".mp3"));
            }
        }
        return list;
    }

    /** The text of a file of the game (a road or trace document). */
    public String readText(String path) {
        return getText(path);
    }
}
