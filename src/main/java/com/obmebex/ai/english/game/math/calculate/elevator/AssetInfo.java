/*
 * The table of the "math.calculate.elevator" game: the scene, its transition and plants, the
 * elevator door (question slots, five lights, the word's picture and text), the input panel (the
 * result digits and a bone per key), the word's actor, the lights' and keys' art, and the voices
 * of the start and of the third and fourth questions.
 */
package com.obmebex.ai.english.game.math.calculate.elevator;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Each row is a JadeAssetInfo given a key, a kind (IMAGE, SPINE or SOUND here), a source file or a
 * region of an atlas, and an x and y. The class only fills the data array it inherits from
 * JadeAssetInfo, so the table is fixed once it is built.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * The table's type name. It is public static but not final, so any code can assign it a
     * different value.
     */
    public static String TYPE = "math.calculate.elevator";

    /**
     * Only describes the assets in the data array; it opens no file and loads nothing.
     */
    public AssetInfo() {
        // The key pictures come in pairs: "button" plus a digit 0 to 9, "ok" or "back", then a
        // final 0 or 1. That gives two pictures for each of the twelve panel keys, 24 rows in all,
        // every one a region of static.txt, like the two light pictures. The door and input
        // skeletons are placed at a plain "0","0", while the actor, the lights and the keys have
        // empty coordinates, so this table gives them no place of their own. The comma after the
        // last row is allowed in Java and adds no element.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("scene_plant", "SPINE", "scene_plant.skel", "600c", "700c"),
                new JadeAssetInfo("door", "SPINE", "door.skel", "0", "0"),
                new JadeAssetInfo("scene_input", "SPINE", "input.skel", "0", "0"),
                new JadeAssetInfo("actor", "SPINE", "actor.skel", "", ""),
                new JadeAssetInfo("light1", "IMAGE", "static.txt/light1", "", ""),
                new JadeAssetInfo("light2", "IMAGE", "static.txt/light2", "", ""),
                new JadeAssetInfo("button00", "IMAGE", "static.txt/button00", "", ""),
                new JadeAssetInfo("button01", "IMAGE", "static.txt/button01", "", ""),
                new JadeAssetInfo("button10", "IMAGE", "static.txt/button10", "", ""),
                new JadeAssetInfo("button11", "IMAGE", "static.txt/button11", "", ""),
                new JadeAssetInfo("button20", "IMAGE", "static.txt/button20", "", ""),
                new JadeAssetInfo("button21", "IMAGE", "static.txt/button21", "", ""),
                new JadeAssetInfo("button30", "IMAGE", "static.txt/button30", "", ""),
                new JadeAssetInfo("button31", "IMAGE", "static.txt/button31", "", ""),
                new JadeAssetInfo("button40", "IMAGE", "static.txt/button40", "", ""),
                new JadeAssetInfo("button41", "IMAGE", "static.txt/button41", "", ""),
                new JadeAssetInfo("button50", "IMAGE", "static.txt/button50", "", ""),
                new JadeAssetInfo("button51", "IMAGE", "static.txt/button51", "", ""),
                new JadeAssetInfo("button60", "IMAGE", "static.txt/button60", "", ""),
                new JadeAssetInfo("button61", "IMAGE", "static.txt/button61", "", ""),
                new JadeAssetInfo("button70", "IMAGE", "static.txt/button70", "", ""),
                new JadeAssetInfo("button71", "IMAGE", "static.txt/button71", "", ""),
                new JadeAssetInfo("button80", "IMAGE", "static.txt/button80", "", ""),
                new JadeAssetInfo("button81", "IMAGE", "static.txt/button81", "", ""),
                new JadeAssetInfo("button90", "IMAGE", "static.txt/button90", "", ""),
                new JadeAssetInfo("button91", "IMAGE", "static.txt/button91", "", ""),
                new JadeAssetInfo("buttonok0", "IMAGE", "static.txt/buttonok0", "", ""),
                new JadeAssetInfo("buttonok1", "IMAGE", "static.txt/buttonok1", "", ""),
                new JadeAssetInfo("buttonback0", "IMAGE", "static.txt/buttonback0", "", ""),
                new JadeAssetInfo("buttonback1", "IMAGE", "static.txt/buttonback1", "", ""),
                new JadeAssetInfo("start", "SOUND", "start.mp3", "", ""),
                new JadeAssetInfo("open3", "SOUND", "open3.mp3", "", ""),
                new JadeAssetInfo("open4", "SOUND", "open4.mp3", "", ""),
        };
    }
}
