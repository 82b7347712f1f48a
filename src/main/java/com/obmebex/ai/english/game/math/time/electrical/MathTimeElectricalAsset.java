/*
 * The assets of the clock setting game: its table, and the skeleton of each character whose door
 * opens (the game's item names), from the shared word art of the lesson's category.
 */
package com.obmebex.ai.english.game.math.time.electrical;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathTimeElectricalAsset extends BaseAiEnglishGameAsset {

    public MathTimeElectricalAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (String name : getGame().getItemNames()) {
            infos.add(AssetPaths.spine(name, "/game/spine/shared/{category}/main/" + name + ".skel"));
        }
        return infos;
    }
}
