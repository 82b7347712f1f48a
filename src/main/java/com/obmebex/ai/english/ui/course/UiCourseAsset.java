/*
 * Builds the course screen's asset list on top of the UI base list. getAssetEntries adds image
 * bundles for each lesson category: two panel images, then two images per lesson numbered from 1
 * up to the count CategoryUtil reports. It then adds two images for each number from 1 to 15.
 * getAssetInfos adds a book, cover and object image per category, plus a hint spine.
 */
package com.obmebex.ai.english.ui.course;

import com.obmebex.ai.english.GameCategories;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.ui.BaseAiEnglishUiAsset;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class UiCourseAsset extends BaseAiEnglishUiAsset {

    public UiCourseAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> ret = super.getGameAssets();

        for (String category: GameCategories.lessonCategories) {
            ret.addAll(AssetBundles.of("test.png"));
        }

        for (String category: GameCategories.lessonCategories) {
            ret.addAll(AssetBundles.of(category + "_panel_1.png"));
            ret.addAll(AssetBundles.of(category + "_panel_2.png"));
        }

        // For a category named c that reports 3 lessons, this adds c1_1.png and c1_2.png through
        // c3_1.png and c3_2.png; a count of zero adds nothing for that category.
        for (String category: GameCategories.lessonCategories) {
            int total = CategoryUtil.getDayCount(category);
            for (int i = 1; i <= total; i++) {
                ret.addAll(AssetBundles.of(category + i + "_1.png"));
                ret.addAll(AssetBundles.of(category + i + "_2.png"));
            }
        }

        for (int i = 1; i <= 15; i++) {
            ret.addAll(AssetBundles.of("number" + i + "_1.png"));
            ret.addAll(AssetBundles.of("number" + i + "_2.png"));
        }
        return ret;
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> ret = super.getAssetInfos();
        for (String category: GameCategories.lessonCategories) {
            // Key and file name match, category plus suffix, so a category's book image is found
            // under the category name followed by _book1.
            ret.add(AssetPaths.image(category + "_book1", category + "_book1.png"));
            ret.add(AssetPaths.image(category + "_cover", category + "_cover.png"));
            ret.add(AssetPaths.image(category + "_object", category + "_object.png"));
        }
        ret.add(AssetPaths.spine("spine_hint", "core/ui/base/hint.skel"));
        return ret;
    }

    /**
     * The folder of the screen's pictures (the lesson tiles' numbers and contents).
     */
    public String getImageDir() {
        return getDirectory();
    }
}
