/*
 * Builds the asset list for the direction-placing math game by extending the base list with ten
 * number images and ten count images, each taken by index from number.txt and count.txt, plus the
 * descriptor's first asset scaled to a quarter, and supplies the UI and effect sound names through
 * the base class's hooks.
 */
package com.obmebex.ai.english.game.math.put.direction;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.math.BaseMathAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathPutDirectionAsset extends BaseMathAsset {

    public MathPutDirectionAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // Only the first asset name of the descriptor is used, so the descriptor must name at
        // least one asset or this index throws.
        String texture = getGame().getWords()[0];

        List<JadeAssetInfo> list = super.getAssetInfos();

        // Keys run number0 to number9, each pointing at the frame with the same index in
        // number.txt; the count loop below follows the same pattern.
        for (int i = 0; i < 10; i++) {
            list.add(new JadeAssetInfo("number" + i, "IMAGE", "number.txt/" + i));
        }


        list.add(AssetInfoFactory.createScaled(texture, 0.25f));
        // The picture of the word the cards show their actors with
        list.add(new JadeAssetInfo(texture + "_actor", "IMAGE", texture + ".png", "", ""));

        for (int i = 0; i < 10; i++) {
            list.add(new JadeAssetInfo("count" + i, "IMAGE", "count.txt/" + i));
        }

        return list;
    }
    @Override
    protected String[] getUiSoundNames() {
        return new String[] { "click_2", "whoosh_1" };
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[] { "button_pop_up1", "object_slide_in", "object_slide_out", "correct2", "wrong_s", "drawbook_correct" };
    }


    /**
     * The picture of the game's item (its word) that the cards show.
     */
    public com.badlogic.gdx.graphics.g2d.TextureRegion getActorRegion(String name) {
        return getRegion(name + "_actor");
    }
}
