/*
 * Supplies the loading list and sound names for the equation selection game: the base asset list
 * plus atlases keyed by the game's words, and the names of the sounds that the world and its
 * draggable options play.
 */
package com.obmebex.ai.english.game.object.select.equation;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectSelectEquationAsset extends BaseAiEnglishGameAsset {

    public ObjectSelectEquationAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> list = super.getAssetInfos();
        // The atlases are named after the game's words, matching the word-named .txt atlases that
        // the world reads its equation parts and option images from.
        for (String topic : getGame().getWords()) {
            for (int i = 0; i < ObjectSelectEquationWorld.NUM_DRAG_ENTITIES; i++) {
                list.add(AssetPaths.atlas(topic + ".txt"));
            }
        }
        return list;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[] {
                "button_boing",
                "button_pop_up1",
                "button_pop_up4",
                "button_pop_up6",
        };
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[] {
                "click",
                "correct",
                "wrong_l",
                "put",
                "object_slide_in",
                "object_slide_out",
        };
    }
}
