/*
 * Assets of the object.select.sentence game: the shared game assets, the rows of its AssetInfo
 * table and, for each word of the game's sentences, the atlas "atlas_<word>" (its frame "word",
 * its picture "item", optionally its own "transition") and, where the word has one, its animation
 * "<word>_spine".
 */
package com.obmebex.ai.english.game.object.select.sentence;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaHandle;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ObjectSelectSentenceAsset extends BaseAiEnglishGameAsset {

    public ObjectSelectSentenceAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        Set<String> names = new LinkedHashSet<>();
        for (String sentence : ((ObjectSelectSentenceGame) getGame()).getWordIds()) {
            for (String word : AppContext.voiceEngine.getLabel(sentence).split("_")) {
                names.add(word.replace("-", "_"));
            }
        }
        for (String name : names) {
            infos.add(new JadeAssetInfo("atlas_" + name, "ATLAS", "atlas/" + name + ".txt"));
            String spine = "spine/" + name + ".skel";
            if (exists(spine)) {
                infos.add(new JadeAssetInfo(name + "_spine", "SPINE", spine));
            }
        }
        return infos;
    }

    /**
     * The voice clip of the key in the first of the folders that holds it, or null (findMedia).
     */
    public MediaHandle loadMedia(String key, String[] folders) {
        return findMedia(key, folders);
    }
}
