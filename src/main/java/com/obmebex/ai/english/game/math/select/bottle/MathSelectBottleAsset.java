/*
 * Builds the asset list for the bottle-selection round: it starts from the base list, then adds
 * the world image keyed by the first info id, ten number labels, and four red and four white frame
 * images, and names the sounds and effects the world plays.
 */
package com.obmebex.ai.english.game.math.select.bottle;

import com.obmebex.ai.english.game.math.BaseMathAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

/**
 * 资源配置
 */
public class MathSelectBottleAsset extends BaseMathAsset {

    public MathSelectBottleAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assets = super.getAssetInfos();

        String worldId = this.getInfo().getIds()[0];

        assets.add(new JadeAssetInfo(worldId, "IMAGE", worldId + ".png", "", ""));

        // The labels cover the numbers 1 to 10, and the world draws label_n for each apple it
        // counts.
        for (int i = 1; i <= 10; ++i) {
            assets.add(new JadeAssetInfo("label_" + i, "IMAGE", "label.txt/" + i));
        }

        for (int i = 1; i <= 4; ++i) {
            assets.add(new JadeAssetInfo("frame_red" + i, "IMAGE", "frame.txt/red" + i));
            assets.add(new JadeAssetInfo("frame_white" + i, "IMAGE", "frame.txt/white" + i));
        }

        return assets;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[] {"click_2", "bling"};
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[] {"correct2", "wrong_s", "drawbook_correct", "object_slide_in", "object_slide_in3"};
    }

}
