/*
 * The asset table of the egg sorting game: the room behind, the scene in front (the four pictures
 * of the cards, the creature's layer, the door and its mask), the four slots the cards are sorted
 * into, the key and its light, and the music.
 */
package com.obmebex.ai.english.game.classify.sort.egg;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "classify.sort.egg";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.png", "0", "0"),
                new JadeAssetInfo("scene_fg", "SPINE", "scene_fg.skel", "600c", "400c"),
                new JadeAssetInfo("display_1", "POSITION", "", "300", "620"),
                new JadeAssetInfo("display_2", "POSITION", "", "500", "620"),
                new JadeAssetInfo("display_3", "POSITION", "", "700", "620"),
                new JadeAssetInfo("display_4", "POSITION", "", "900", "620"),
                new JadeAssetInfo("scene_light", "SPINE", "scene_light.skel"),
                new JadeAssetInfo("scene_key", "IMAGE", "static.txt/scene_key"),
                new JadeAssetInfo("bgm", "MUSIC", "bgm.mp3")
        };
    }
}
