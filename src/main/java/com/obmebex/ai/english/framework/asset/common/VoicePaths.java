/*
 * Names of a game's shared prompt voices (in aienglish/voice/shared): "<game id>_<language>_<n>"
 * and, for a prompt in parts, "<game id>_<language>_<n>_<part>", dots of the id written as "_".
 */
package com.obmebex.ai.english.framework.asset.common;

import com.obmebex.ai.english.BaseAiEnglishAsset;

import java.util.Locale;

public final class VoicePaths {

    private VoicePaths() {
    }

    /**
     * The name of a member of a numbered set: the name and the index's letter code ("object_a"
     * for index 0), as findIndexedEntity looks them up.
     */
    public static String indexedName(String name, int index) {
        return name + "_" + engine.framework.base.format.IndexFormatter.format(index);
    }

    public static String getPath(BaseAiEnglishAsset asset, Locale locale, int index) {
        return asset.getGame().getAssetType().replace('.', '_') + "_" + locale.getLanguage() + "_" + index;
    }

    public static String getPath(BaseAiEnglishAsset asset, Locale locale, int index, int part) {
        return getPath(asset, locale, index) + "_" + part;
    }

    /**
     * A name and numbers joined by "_" ("point_1_1").
     */
    public static String compose(String name, int... numbers) {
        StringBuilder builder = new StringBuilder(name);
        for (int number : numbers) {
            builder.append('_').append(number);
        }
        return builder.toString();
    }

    /**
     * The id of a member of a numbered set of assets (as indexedName: "object_a" for index 0).
     */
    public static String indexedId(String name, int index) {
        return indexedName(name, index);
    }

    /**
     * The key of the numbered asset of a set ("object", 2 gives "object_c"), as indexedName.
     */
    public static String getPath(String name, int index) {
        return indexedName(name, index);
    }
}
