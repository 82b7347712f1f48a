/*
 * Assets of the sentence.match.block game: the shared game assets, the rows of its AssetInfo table
 * and an atlas for each word of its sentences.
 */
package com.obmebex.ai.english.game.sentence.match.block;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SentenceMatchBlockAsset extends BaseAiEnglishGameAsset {

    /**
     * Whether the game runs on a TV (rows of four targets instead of five, key navigation).
     */
    public final boolean isTV = LaunchConfig.launchType == LaunchType.TV;

    public SentenceMatchBlockAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * Whether the game's assets hold the animation of the key.
     */
    public boolean hasAnimation(String key) {
        return getAnimation(key) != null;
    }


    /**
     * The table rows, and an atlas row per word of the game's sentences ("atlas_<word>", the
     * picture of the word, its block and its entry picture); in the meal category chicken and fish
     * have their own pictures under a leading "2".
     */
    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        Set<String> names = new LinkedHashSet<>();
        for (String sentence : ((SentenceMatchBlockGame) getGame()).getSentences()) {
            if (sentence == null) {
                continue;
            }
            for (String word : AppContext.voiceEngine.getText(sentence).split("_")) {
                String name = word.replace("-", "_");
                names.add(name);
                if (name.equals("chicken") || name.equals("fish")) {
                    names.add("2" + name);
                }
            }
        }
        for (String name : names) {
            infos.add(new JadeAssetInfo("atlas_" + name, "ATLAS", "atlas/" + name + ".txt"));
        }
        return infos;
    }
}
