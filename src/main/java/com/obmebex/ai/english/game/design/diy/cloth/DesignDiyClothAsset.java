/*
 * Lists the assets the cloth-design game loads. It starts from the base class's list, then adds a
 * fixed set of shared sound effects, a shared spine skeleton, and common voice lines built from
 * COMMON_SOUND_NAMES and the game's argument. The base list is extended in place and returned, so
 * base assets come first.
 */
package com.obmebex.ai.english.game.design.diy.cloth;

import com.obmebex.ai.english.framework.asset.util.AssetUtil;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.AssetPaths;

import java.util.List;

public class DesignDiyClothAsset extends BaseAiEnglishGameAsset {
    /**
     * Passed whole to AssetUtil.buildAssets together with getGame().getArgument(); only the first
     * entry carries the [argument] marker.
     */
    private static final String[] COMMON_SOUND_NAMES = {"[argument]_calling1", "common_calling2_1", "common_calling2_2", "common_calling3", "common_finish", "common_look", "common_help"};

    public DesignDiyClothAsset(JadeGame<?, ?> jadeGame) {
        super(jadeGame);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // The list from super is appended to rather than copied, so it must be mutable or add
        // throws UnsupportedOperationException.
        List<JadeAssetInfo> assetInfos = super.getAssetInfos();
        assetInfos.add(AssetPaths.of(SoundEffects.TAP));
        assetInfos.add(AssetPaths.of(SoundEffects.DRAG));
        assetInfos.add(AssetPaths.of(SoundEffects.DROP));
        assetInfos.add(AssetPaths.of(SoundEffects.PICK_UP));
        assetInfos.add(AssetPaths.of(SoundEffects.POP));
        assetInfos.add(AssetPaths.of(SoundEffects.SWOOSH));
        assetInfos.add(AssetPaths.of(SoundEffects.SPARKLE));
        assetInfos.add(AssetPaths.of(SoundEffects.CORRECT));
        assetInfos.add(AssetPaths.of(SoundEffects.WRONG));
        assetInfos.add(AssetPaths.of(SoundEffects.CLICK));
        // Registered under the key bone_drag with the path of its .skel file.
        assetInfos.add(AssetPaths.spine("bone_drag", "/game/spine/shared/function/bone_drag.skel"));
        assetInfos.addAll(AssetUtil.buildAssets(COMMON_SOUND_NAMES, getGame().getParam()));
        return assetInfos;
    }
}
