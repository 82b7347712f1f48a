/*
 * Builds the list of assets the line-sorting math game loads, on top of the base math assets and
 * the shared factory set. It registers red and white frame images numbered 1 to 4, from which the
 * teach sequence picks at random. It registers actor Spine skeletons: with a single game item, six
 * numbered variants of it from the six folder, otherwise one per item from the main folder,
 * matching how the world picks actor animations. It also names the local and shared sounds the
 * world plays.
 */
package com.obmebex.ai.english.game.math.sort.line;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.math.BaseMathAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathSortLineAsset extends BaseMathAsset {

    public MathSortLineAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {

        List<JadeAssetInfo> result = super.getAssetInfos();
        result.addAll(AssetInfoFactory.createAssetInfos());

        for (int i = 1; i <= 4; i++) {
            result.add(new JadeAssetInfo("frame_red" + i, "IMAGE", "frame.txt/red" + i));
            result.add(new JadeAssetInfo("frame_white" + i, "IMAGE", "frame.txt/white" + i));
        }

        if (getGame().getItems().length == 1) {
            String key = getGame().getItems()[0];
            for (int i = 1; i <= 6; i++) {
                result.add(new JadeAssetInfo(key + i, "SPINE", "/game/spine/shared/{category}/six/" + key + i + ".skel", "", ""));
            }
        } else {
            for (String s : getGame().getItems()) {
                result.add(new JadeAssetInfo(s, "SPINE", "/game/spine/shared/{category}/main/" + s + ".skel", "", ""));
            }
        }

        return result;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{
                "card_flip",
        };
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{
                "drawbook_correct",
                "object_slide_in2",
                "button_pop_up1",
                "click",
                "correct2"
        };
    }
}
