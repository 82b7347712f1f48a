/*
 * Name under which the downloadable asset bundle of a lesson category is known to the asset
 * store of the "aienglish" module: "category_<category>".
 */
package com.obmebex.ai.english.asset;

public final class AssetNames {

    public static final String PREFIX = "category_";

    private AssetNames() {
    }

    public static String toAssetName(String category) {
        return PREFIX + category;
    }
}
