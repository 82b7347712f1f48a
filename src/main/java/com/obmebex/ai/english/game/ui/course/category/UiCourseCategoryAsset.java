/*
 * Adds background and cloud entries, chosen by launch type, to the end of the inherited asset
 * list.
 */
package com.obmebex.ai.english.game.ui.course.category;

import com.obmebex.ai.english.ui.BaseAiEnglishUiAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.List;

public class UiCourseCategoryAsset extends BaseAiEnglishUiAsset {

    public UiCourseCategoryAsset(JadeGame<?,?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> list = super.getAssetInfos();
        // An App launch uses a static scene.jpg image background and the plain cloud skeletons,
        // while any other launch type uses a Spine background and the _0.5 cloud skeletons. The
        // keys scene_bg and cloud_a to cloud_c are the same in both branches; only the type and
        // file differ.
        if (LaunchConfig.launchType == LaunchType.App) {

            list.add(new JadeAssetInfo("scene_bg", "IMAGE", "scene.jpg", "", ""));
            list.add(new JadeAssetInfo("cloud_a", "SPINE", "scene_cloud_a.skel", "", ""));
            list.add(new JadeAssetInfo("cloud_b", "SPINE", "scene_cloud_b.skel", "", ""));
            list.add(new JadeAssetInfo("cloud_c", "SPINE", "scene_cloud_c.skel", "", ""));
        } else {
            list.add(new JadeAssetInfo("scene_bg", "SPINE", "scene.skel", "", ""));
            list.add(new JadeAssetInfo("cloud_a", "SPINE", "scene_cloud_a_0.5.skel", "", ""));
            list.add(new JadeAssetInfo("cloud_b", "SPINE", "scene_cloud_b_0.5.skel", "", ""));
            list.add(new JadeAssetInfo("cloud_c", "SPINE", "scene_cloud_c_0.5.skel", "", ""));
        }


        return list;
    }
}
