/*
 * Asset table of the energy door of a lesson (lesson.collection.energy3): the door's foreground,
 * where a card comes out, the card, the light over the door's place for it, and the teacher.
 */
package com.obmebex.ai.english.game.lesson.collection.energy3;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene_fg", "SPINE", "scene_fg.skel", "600c", "400c"),
                new JadeAssetInfo("card_pos", "POSITION", "", "1000", "600"),
                new JadeAssetInfo("scene_card", "SPINE", "scene_card.skel", "", ""),
                new JadeAssetInfo("scene_light", "SPINE", "scene_light.skel", "", ""),
                new JadeAssetInfo("spine_yangyang", "SPINE", "//aienglish/game/spine/shared/aiteacher/yangyang_scene.skel", "", ""),
        };
    }
}
