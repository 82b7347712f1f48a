/*
 * Asset table of the zombie drawing game: the scene with its cloud and the two layers of the
 * scene transition, the progress bar (skin "effect") and its indicator, the place the zombies walk
 * to, the three actors (their places and hint points, their skeletons) with a bubble each, the
 * nine zombie skeletons, the three fireballs and the sounds. The pictures of the words are added by
 * ObjectDrawZombieAsset from the category's atlas.
 */
package com.obmebex.ai.english.game.object.draw.zombie;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Holds the zombie drawing game's asset entries in the inherited data array, each entry built from
 * a name, a kind (IMAGE, SPINE, POSITION or SOUND), a file and two place values.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * Type key of this table, written in the same dotted form as the other games' keys, such as
     * object.draw.path and object.find.box.
     */
    public static String TYPE = "object.draw.zombie";

    /**
     * Each construction builds a new entry array; no entry is added or removed afterwards in this
     * class.
     */
    public AssetInfo() {
        // Entries sharing a file still load under their own names: bubble0 to bubble2 all use
        // bubble.skel. The rows line up 210 apart in y: actors at 220, 430 and 640, hint points 20
        // less at 200, 410 and 620, and bubbles 60 less at 160, 370 and 580. POSITION entries have
        // an empty file and only a place; the actor, zombie and fire skeletons have empty place
        // values.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("cloud", "IMAGE", "static.txt/cloud", "600c", "110c"),
                new JadeAssetInfo("scene_transition_back", "IMAGE", "static.txt/scene_transition_back", "600c", "640c"),
                new JadeAssetInfo("scene_transition_front", "IMAGE", "static.txt/scene_transition_front", "600c", "760c"),
                new JadeAssetInfo("progress_bar", "SPINE", "progress_bar.skel", "600c", "40c"),
                new JadeAssetInfo("progress_indicator", "SPINE", "progress_indicator.skel", "", ""),
                new JadeAssetInfo("zombie_pos1", "POSITION", "", "880c", "460c"),
                new JadeAssetInfo("actor1_pos", "POSITION", "", "170c", "220c"),
                new JadeAssetInfo("actor2_pos", "POSITION", "", "170c", "430c"),
                new JadeAssetInfo("actor3_pos", "POSITION", "", "170c", "640c"),
                new JadeAssetInfo("actor1_hint_pos", "POSITION", "", "200c", "200c"),
                new JadeAssetInfo("actor2_hint_pos", "POSITION", "", "200c", "410c"),
                new JadeAssetInfo("actor3_hint_pos", "POSITION", "", "200c", "620c"),
                new JadeAssetInfo("bubble0", "SPINE", "bubble.skel", "330c", "160c"),
                new JadeAssetInfo("bubble1", "SPINE", "bubble.skel", "330c", "370c"),
                new JadeAssetInfo("bubble2", "SPINE", "bubble.skel", "330c", "580c"),
                new JadeAssetInfo("actor1", "SPINE", "actor1.skel", "", ""),
                new JadeAssetInfo("actor2", "SPINE", "actor2.skel", "", ""),
                new JadeAssetInfo("actor3", "SPINE", "actor3.skel", "", ""),
                new JadeAssetInfo("zombie0", "SPINE", "zombie0.skel", "", ""),
                new JadeAssetInfo("zombie1", "SPINE", "zombie1.skel", "", ""),
                new JadeAssetInfo("zombie2", "SPINE", "zombie2.skel", "", ""),
                new JadeAssetInfo("zombie3", "SPINE", "zombie3.skel", "", ""),
                new JadeAssetInfo("zombie4", "SPINE", "zombie4.skel", "", ""),
                new JadeAssetInfo("zombie5", "SPINE", "zombie5.skel", "", ""),
                new JadeAssetInfo("zombie6", "SPINE", "zombie6.skel", "", ""),
                new JadeAssetInfo("zombie7", "SPINE", "zombie7.skel", "", ""),
                new JadeAssetInfo("zombie8", "SPINE", "zombie8.skel", "", ""),
                new JadeAssetInfo("fire1", "SPINE", "fire1.skel", "", ""),
                new JadeAssetInfo("fire2", "SPINE", "fire2.skel", "", ""),
                new JadeAssetInfo("fire3", "SPINE", "fire3.skel", "", ""),
                new JadeAssetInfo("walking_zombies", "SOUND", "walking_zombies.mp3", "", ""),
                new JadeAssetInfo("guitar_opening", "SOUND", "guitar_opening.mp3", "", ""),
                new JadeAssetInfo("bouncy_sound", "SOUND", "bouncy_sound.mp3", "", ""),
                new JadeAssetInfo("zombie_scream", "SOUND", "zombie_scream.mp3", "", ""),
                new JadeAssetInfo("explosion_zombie", "SOUND", "explosion_zombie.mp3", "", ""),
                new JadeAssetInfo("whoosh", "SOUND", "whoosh.mp3", "", ""),
                new JadeAssetInfo("burning", "SOUND", "burning.mp3", "", ""),
                new JadeAssetInfo("paint_brush", "SOUND", "paint_brush.mp3", "", ""),
        };
    }
}
