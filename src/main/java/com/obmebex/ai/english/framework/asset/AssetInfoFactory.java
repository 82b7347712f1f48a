/*
 * Builds asset infos for the Spine art of words: the skeleton of a word variant lies in the main
 * folder of the current category, "<variant>.skel", or "<variant>_<scale>.skel" when it is drawn
 * at another scale.
 */
package com.obmebex.ai.english.framework.asset;

import com.obmebex.gdx.jade.JadeAssetInfo;

public final class AssetInfoFactory {

    public static final String MAIN_SPINE_PATH = "/game/spine/shared/{category}/main/";

    private AssetInfoFactory() {
    }

    /**
     * The Spine info named name for the skeleton of variant at scale.
     */
    public static JadeAssetInfo createVariantAsset(String name, String variant, float scale) {
        String file = scale == 1f ? variant : variant + "_" + scale;
        return new JadeAssetInfo(name, "SPINE", MAIN_SPINE_PATH + file + ".skel");
    }
}
