/*
 * The assets of the hide-and-seek game: the scene of its AssetInfo, and for each word of the game
 * the skeleton of its hiding object ("<word>_spine") and its spoken word (keyed by the word, which
 * the objects play).
 */
package com.obmebex.ai.english.game.object.find.hiding;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectFindHidingAsset extends BaseAiEnglishGameAsset {

    public ObjectFindHidingAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (String word : getGame().getWords()) {
            infos.add(createSpineAssetInfo(word, word + "_spine"));
            infos.add(AssetPaths.sound(word, "//aienglish/voice/word/text/" + word + ".mp3"));
        }
        return infos;
    }
}
