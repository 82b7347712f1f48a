/*
 * Supplies the calendar game's assets: the base math assets, five sound effects, and digit images
 * keyed "0" to "9" that the cards use to show two-digit days.
 */
package com.obmebex.ai.english.game.math.select.calendar;

import com.obmebex.ai.english.game.math.BaseMathAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathSelectCalendarAsset extends BaseMathAsset {
    public MathSelectCalendarAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"correct", "wrong_s", "click", "object_slide_in3", "drawbook_correct"};
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assetInfos = super.getAssetInfos();
        // Each digit image is keyed by its bare digit, so a day's tens and units fetch their
        // images directly.
        for (int i = 0; i <= 9; i++) {
            assetInfos.add(new JadeAssetInfo(String.valueOf(i), "IMAGE", "number.txt/" + i));
        }
        return assetInfos;
    }
}
