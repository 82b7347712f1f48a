/*
 * Builds and filters lists of JadeAssetInfo by asset name. filterAssets keeps the assets whose
 * Name matches a regex. buildAssets expands name templates by substituting placeholders. Each
 * template yields one mp3 asset, or one per language in LOCALES when it contains the locale token.
 */
package com.obmebex.ai.english.framework.asset.util;

import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AssetUtil {

    /**
     * The order of this array sets the order in which the per-language assets of one template are
     * appended.
     */
    private static final Locale[] LOCALES = {Locale.CHINESE, Locale.ENGLISH};
    private static final String LOCALE_TOKEN = "[locale]";
    private static final String ARGUMENT_TOKEN = "[argument]";

    public static List<JadeAssetInfo> filterAssets(List<JadeAssetInfo> assets, String regex) {
        List<JadeAssetInfo> result = new ArrayList<JadeAssetInfo>();

        for (JadeAssetInfo asset : assets) {
            // String.matches needs the whole name to match, not just part of it, and an empty
            // input list gives an empty result.
            if (asset.Name.matches(regex)) {
                result.add(asset);
            }
        }

        return result;
    }

    /**
     * 用参数替换模板中的占位符来组装 mp3 资源，含 [locale] 的模板按每种语言各生成一个
     */
    public static List<JadeAssetInfo> buildAssets(String[] elements, String[] args) {
        List result = new ArrayList<JadeAssetInfo>();

        for (String element : elements) {
            if (element.contains(LOCALE_TOKEN)) {
                for (Locale locale : LOCALES) {
                    // Example: template "a_[locale]_[argument]" with args {"x"} appends "a_zh_x"
                    // with path "a_zh_x.mp3", then "a_en_x" with "a_en_x.mp3".
                    result.add(AssetPaths.create(
                            element.replace(LOCALE_TOKEN, locale.getLanguage())
                                    .replace(ARGUMENT_TOKEN, args[0]),
                            element.replace(LOCALE_TOKEN, locale.getLanguage())
                                    .replace(ARGUMENT_TOKEN, args[0]) + ".mp3"));
                }
            } else {
                // Only args[0] is ever used, and it is read even when the template has no argument
                // token, so args needs at least one element.
                result.add(AssetPaths.create(
                        element.replace(ARGUMENT_TOKEN, args[0]),
                        element.replace(ARGUMENT_TOKEN, args[0]) + ".mp3"));
            }
        }

        return result;
    }

    /**
     * The rows whose whole name matches the pattern (filterAssets).
     */
    public static List<JadeAssetInfo> findAll(List<JadeAssetInfo> assets, String regex) {
        return filterAssets(assets, regex);
    }
}
