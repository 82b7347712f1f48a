/*
 * The assets of the hide-and-seek game: the scene of its AssetInfo, the skeleton of each word of
 * the game (the hiding objects) and the word sounds it plays.
 */
package com.obmebex.ai.english.game.object.find.hiding;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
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
            infos.add(createSpineAssetInfo(word, word));
        }
        return infos;
    }
}
