/*
 * Builds the asset list for the color introduction game. getAssetInfos starts from whatever the
 * base class returns and appends the shared sound effects and spine skeletons. It then adds the
 * entries AssetUtil.buildAssets produces from ASSET_NAMES and the game's arguments.
 */
package com.obmebex.ai.english.game.math.color.introduction;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.asset.util.AssetUtil;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathColorIntroductionAsset extends BaseAiEnglishGameAsset {

    // 实体资源名
    private static final String[] ASSET_NAMES = {
            "en_[argument]_draw_object",
            "[locale]_[argument]_object1",
            "[locale]_[argument]_object2",
            "[locale]_[argument]_object3",
            "[locale]_[argument]_object4",
            "[locale]_[argument]_object5",
            "shared_click",
            "[argument]_draw_click",
            "[argument]_draw",
            "[argument]_find",
            "[argument]_introduce",
            "find_finish",
    };

    public MathColorIntroductionAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // New entries are appended to the base class's list, so the base assets still load
        // alongside these.
        List<JadeAssetInfo> assetInfos = super.getAssetInfos();
        assetInfos.add(AssetPaths.sound(SoundEffects.TOUCH));
        assetInfos.add(AssetPaths.sound(SoundEffects.PLACE));
        assetInfos.add(AssetPaths.sound(SoundEffects.INTRODUCTION_EFFECT));
        assetInfos.add(AssetPaths.sound(SoundEffects.INTRODUCTION_EXTRA_EFFECT));
        assetInfos.add(AssetPaths.sound(SoundEffects.EXIT));
        assetInfos.add(AssetPaths.sound(SoundEffects.TRANSITION));

        // This skeleton is registered under the explicit name bone_drag, unlike the spine entries
        // below, which are added by path only.
        assetInfos.add(AssetPaths.spine("bone_drag", "/game/spine/shared/function/bone_drag.skel"));

        assetInfos.add(AssetPaths.spine("/spine/hand_1.skel"));
        assetInfos.add(AssetPaths.spine("/spine/circle_1.skel"));
        assetInfos.add(AssetPaths.spine("/spine/star.skel"));
        assetInfos.addAll(AssetUtil.buildAssets(ASSET_NAMES, getGame().getWords()));
        return assetInfos;
    }
}
