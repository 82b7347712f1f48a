/*
 * Converts a content package (a lesson category) into the name the package store knows it by,
 * which is the name of its asset bundle.
 */
package com.obmebex.ai.english.util;

import com.obmebex.ai.english.asset.AssetNames;

public final class PackageNameUtil {

    private PackageNameUtil() {
    }

    public static String toPackageName(String packageName) {
        return AssetNames.toAssetName(packageName);
    }
}
