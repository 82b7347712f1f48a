/*
 * Collects what the direction-counting game loads: the base assets, seven shared sound effects and
 * six spine actors. The actors are named from the game's first parameter, the same value the world
 * reads as its category.
 */
package com.obmebex.ai.english.game.math.count.direction;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathCountDirectionAsset extends BaseAiEnglishGameAsset {

    public MathCountDirectionAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return asArray(SoundEffects.CORRECT, SoundEffects.WRONG, SoundEffects.APPEAR, SoundEffects.BOARD,
                SoundEffects.CIRCLE, SoundEffects.NUMBER, SoundEffects.SCISSORS);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> entityWidgetInfos = super.getAssetInfos();
        String category = getGame().getWords()[0];
        for (int i = 0; i < 6; i++) {
            // For a category "cat" this adds keys actor1 to actor6 bound to spines cat1 to cat6 at
            // scale 0.25; the world later looks actors up by these keys.
            entityWidgetInfos.add(AssetInfoFactory.createSpine("actor" + (i + 1), category + (i + 1), 0.25f));
        }
        return entityWidgetInfos;
    }
}
