/*
 * Declares what the star-selection math game loads: a blackboard document named after the item
 * count, two trace music tracks, three shared math sound groups, and image sets for labels, red
 * and white frames, numbered bubbles and stickers. getAssetInfos picks itemCount first, from the
 * game's count parameter when one is present. getAssetEntries then builds the blackboard document
 * path from that field.
 */
package com.obmebex.ai.english.game.math.select.star;

import com.obmebex.ai.english.game.math.BaseMathAsset;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import java.util.List;

public class MathSelectStarAsset extends BaseMathAsset {

    public int itemCount; //显示的物品数量

    public MathSelectStarAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> stage = super.getGameAssets();
        // The document name is built from itemCount, so 4 gives 4.txt. It only matches the chosen
        // count if getAssetInfos has already set the field when this runs.
        stage.addAll(AssetBundles.of("aienglish/math/trace/blackboard/" + itemCount + ".txt", "DOCUMENT"));
        stage.addAll(AssetBundles.of("aienglish/math/trace/blackboard/i_trace.mp3", "MUSIC"));
        stage.addAll(AssetBundles.of("aienglish/math/trace/blackboard/i_finish.mp3", "MUSIC"));
        return stage;
    }


    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.toAssetInfoArray(SoundEffects.MATH_BASIC, SoundEffects.MATH_SELECT, SoundEffects.MATH_STAR);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {

        List<Integer> itemNumberRange = CollectionUtil.range(1, 9);
        // Integer.parseInt throws NumberFormatException if the count parameter is not a whole
        // number.
        if (getGame().getParameters().containsKey("count")) {
            itemCount = Integer.parseInt(getGame().getParam("count"));
        } else {
            itemCount = RandomUtil.pick(itemNumberRange);
            itemCount = 3;
        }

        List<JadeAssetInfo> stage = super.getAssetInfos();

        for (int i = 1; i <= 10; i++) {
            stage.add(new JadeAssetInfo("label_" + i, "IMAGE", "label.txt/" + i));
        }
        // Frame variants 1 to 4 exist in both red and white. TeachStep first shows a red frame of
        // one variant, then shows the white frame of that same variant.
        for (int i = 1; i <= 4; i++) {
            stage.add(new JadeAssetInfo("frame_red" + i, "IMAGE", "frame.txt/red" + i));
            stage.add(new JadeAssetInfo("frame_white" + i, "IMAGE", "frame.txt/white" + i));
        }

        // Bubble regions are keyed by number and looked up later as math_bubble_ plus the item's
        // index or nextBubbleIndex.
        for (int i = 0; i <= 9; i++) {
            stage.add(new JadeAssetInfo("math_bubble_" + i, "IMAGE", "/game/image/shared/math_bubble/" + i + ".png"));
        }

        for (int i = 1; i <= 7; i++) {
            stage.add(new JadeAssetInfo("sticker_" + i, "IMAGE", "/game/image/shared/{category}/sticker/{0}" + i + ".png", "", ""));
        }

        return stage;
    }

    @Override
    protected String[] getUiSoundNames() {
        return new String[]{"click_2", "card_flip"};
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"correct", "wrong_s", "object_slide_in", "object_slide_in3", "drawbook_correct"};
    }
}
