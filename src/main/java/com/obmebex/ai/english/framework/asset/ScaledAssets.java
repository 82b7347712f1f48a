/*
 * Rows of the pictures of words at a scale: the picture of a word in its category's main folder
 * ({category} is filled by the caller), the scale in the file name as the skeletons have it.
 */
package com.obmebex.ai.english.framework.asset;

import com.obmebex.gdx.jade.JadeAssetInfo;

public final class ScaledAssets {

    public static final String MAIN_IMAGE_PATH = "/game/image/shared/{category}/main/";

    private ScaledAssets() {
    }

    /**
     * The picture of the word at the scale, under the key.
     */
    public static JadeAssetInfo create(String key, String word, float scale) {
        String file = scale == 1f ? word : word + "_" + scale;
        return new JadeAssetInfo(key, "IMAGE", MAIN_IMAGE_PATH + file + ".png");
    }
}
