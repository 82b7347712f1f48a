/*
 * Asset lists for the mastery screen, extending the shared UI asset lists. Image assets add one
 * image for every unit name of every lesson category from the lesson manager. Asset infos add two
 * title spines per category in GameCategories, the helper spine, the lead lesson sound, the core
 * shared file, and card effect spines whose set depends on the launch type.
 */
package com.obmebex.ai.english.ui.mastery;

import com.obmebex.ai.english.GameCategories;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.ui.BaseAiEnglishUiAsset;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.CoreResources;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.List;

/**
 * 在{@link #getAssetInfos()}中添加该世界独有的资源。
 */
public class UiMasteryAsset extends BaseAiEnglishUiAsset {

    public UiMasteryAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        // Appends to the list returned by super, so the base images are kept.
        List<AssetEntry> assets = super.getGameAssets();

        // 所有练习图片全部绑定
        for (String unit : AppContext.lessonManager.getCategories()) {
            List<String> games = AppContext.lessonManager.getUnits(unit);
            for (String game : games) {
                // Example: category K and unit name u1 give
                // aienglish/game/image/shared/K/main/u1_0.25.png.
                assets.addAll(AssetBundles.of("aienglish/game/image/shared/" + unit + "/main/" + game + "_0.25.png"));
            }
        }

        return assets;
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assets = super.getAssetInfos();

        for (String category : GameCategories.lessonCategories) {
            // Entry names match the findEntity lookups in UiMasteryWorld. For example, category K
            // gives K_title_spine_1 loaded from title_spine_K_1.skel, and K_title_spine_2 from
            // title_spine_K_2.skel.
            assets.add(new JadeAssetInfo(category + "_title_spine_" + 1, "SPINE", "title_spine_"+ category + "_1" + ".skel", "600c", "400c"));
            assets.add(new JadeAssetInfo(category + "_title_spine_" + 2, "SPINE", "title_spine_"+ category + "_2" + ".skel", "600c", "400c"));
        }

        assets.add(AssetPaths.spine("yangyang_helper", "//aienglish/ui/course/base/yangyang.skel"));
        assets.add(AssetPaths.sound("lead_lesson", "//aienglish/ui/mastery/mastery_lead_lesson.mp3"));
        assets.add(AssetPaths.file("//" + CoreResources.shared.getPath()));

        assets.add(AssetPaths.spine("card_light", "card_light.skel"));
        // card_light is added for every launch type. Speaker launches add only card_point1 besides
        // it. All other launch types also get the three water spines and card_point2 and
        // card_point3.
        if (LaunchConfig.launchType != LaunchType.Speaker) {
            assets.add(AssetPaths.spine("card_water1", "card_water1.skel"));
            assets.add(AssetPaths.spine("card_water2", "card_water2.skel"));
            assets.add(AssetPaths.spine("card_water3", "card_water3.skel"));
            assets.add(AssetPaths.spine("card_point1", "card_point1.skel"));
            assets.add(AssetPaths.spine("card_point2", "card_point2.skel"));
            assets.add(AssetPaths.spine("card_point3", "card_point3.skel"));
        } else {
            assets.add(AssetPaths.spine("card_point1", "card_point1.skel"));
        }

        return assets;
    }

}
