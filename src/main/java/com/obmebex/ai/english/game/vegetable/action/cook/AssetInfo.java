/*
 * Asset table of the cooking game under the key vegetable.action.cook: the kitchen background and
 * the main skeleton (the fridge with the foods' places att1 to att9, the dish, the three cookers
 * with their boxes and bones, the cat), the places of the cookers' hint frames, the frame picture,
 * the fry and boil side scenes with their background (loaded once the opening has played), and the
 * kitchen sounds. The foods come from the atlas the launch's "label" names.
 */
package com.obmebex.ai.english.game.vegetable.action.cook;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "vegetable.action.cook";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "static.txt/scene", "600c", "400c"),
                new JadeAssetInfo("scene_main", "SPINE", "scene_main.skel", "600c", "400c"),
                new JadeAssetInfo("area_microwave", "POSITION", "", "700", "200"),
                new JadeAssetInfo("area_boil", "POSITION", "", "880", "200"),
                new JadeAssetInfo("area_fry", "POSITION", "", "1060", "200"),
                new JadeAssetInfo("hint_frame", "IMAGE", "static.txt/hint_frame"),
                new JadeAssetInfo("scene_extra_fry", "SPINE", "scene_extra_fry.skel", "", "", LAZY_LOADING),
                new JadeAssetInfo("scene_extra_boil", "SPINE", "scene_extra_boil.skel", "", "", LAZY_LOADING),
                new JadeAssetInfo("scene_extra", "IMAGE", "scene_extra.jpg", "", "", LAZY_LOADING),
                new JadeAssetInfo("sfx_openclose", "SOUND", "sfx_openclose.mp3"),
                new JadeAssetInfo("sfx_microwave", "SOUND", "sfx_microwave.mp3"),
                new JadeAssetInfo("sfx_boil", "SOUND", "sfx_boil.mp3"),
                new JadeAssetInfo("sfx_fry", "SOUND", "sfx_fry.mp3"),
                new JadeAssetInfo("sfx_eat", "SOUND", "sfx_eat.mp3"),
                new JadeAssetInfo("sfx_eat2", "SOUND", "sfx_eat2.mp3"),
        };
    }
}
