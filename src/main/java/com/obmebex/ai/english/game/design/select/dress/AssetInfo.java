/*
 * The asset table of the dress-up game: the scene and its entrance, the three boxes (their
 * pictures are the finish_ pictures of the outfits), the child, the place the chosen box goes to,
 * the rope the clothes hang on, the stamp, the four clothes (parts a to d) with the child's
 * animation and voice for each, and the sounds.
 */
package com.obmebex.ai.english.game.design.select.dress;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Holds the rows of the dress-up game's assets in the data array it inherits from JadeAssetInfo,
 * so the game's assets are listed in one place.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * The game's type string, which is the part of the package name after "game."; each AssetInfo
     * table shown follows this pattern, such as count.count.jade and diy.fruit.juicer.
     */
    public static String TYPE = "design.select.dress";

    /**
     * Each row gives a key, a kind (IMAGE, SPINE, POSITION, VALUE or SOUND), a path, and then an x
     * and a y. Rows with an empty x and y have no place set in the table. VALUE rows carry their
     * value where a path would go: parts_count is "4", matching the four lettered rows each of
     * cloth, animate and voice (a to d), and each animate row names an animation, dress_a to
     * dress_d.
     */
    public AssetInfo() {
        // The three box rows share box.skel and stand at x 300, 600 and 900. There is one finish_
        // row for each of the six OUTFITS in DesignSelectDressAsset, so any box name that class
        // draws has its picture here. Renaming an outfit there needs its finish_ row renamed to
        // match.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_back", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("box1", "SPINE", "box.skel", "300c", "500c"),
                new JadeAssetInfo("box2", "SPINE", "box.skel", "600c", "500c"),
                new JadeAssetInfo("box3", "SPINE", "box.skel", "900c", "500c"),
                new JadeAssetInfo("yangyang", "SPINE", "yangyang.skel", "880c", "430c"),
                new JadeAssetInfo("bubble", "IMAGE", "bubble.png", "880c", "120c"),
                new JadeAssetInfo("target_position", "POSITION", "", "330c", "520c"),
                new JadeAssetInfo("rope", "SPINE", "rope.skel", "", ""),
                new JadeAssetInfo("stamp", "SPINE", "stamp.skel", "", ""),
                new JadeAssetInfo("finish_doctor", "IMAGE", "finish_doctor.png", "", ""),
                new JadeAssetInfo("finish_police", "IMAGE", "finish_police.png", "", ""),
                new JadeAssetInfo("finish_chef", "IMAGE", "finish_chef.png", "", ""),
                new JadeAssetInfo("finish_pilot", "IMAGE", "finish_pilot.png", "", ""),
                new JadeAssetInfo("finish_farmer", "IMAGE", "finish_farmer.png", "", ""),
                new JadeAssetInfo("finish_nurse", "IMAGE", "finish_nurse.png", "", ""),
                new JadeAssetInfo("parts_count", "VALUE", "4"),
                new JadeAssetInfo("cloth_a", "IMAGE", "cloth_a.png", "", ""),
                new JadeAssetInfo("cloth_b", "IMAGE", "cloth_b.png", "", ""),
                new JadeAssetInfo("cloth_c", "IMAGE", "cloth_c.png", "", ""),
                new JadeAssetInfo("cloth_d", "IMAGE", "cloth_d.png", "", ""),
                new JadeAssetInfo("animate_a", "VALUE", "dress_a"),
                new JadeAssetInfo("animate_b", "VALUE", "dress_b"),
                new JadeAssetInfo("animate_c", "VALUE", "dress_c"),
                new JadeAssetInfo("animate_d", "VALUE", "dress_d"),
                new JadeAssetInfo("voice_a", "SOUND", "voice_a.mp3", "", ""),
                new JadeAssetInfo("voice_b", "SOUND", "voice_b.mp3", "", ""),
                new JadeAssetInfo("voice_c", "SOUND", "voice_c.mp3", "", ""),
                new JadeAssetInfo("voice_d", "SOUND", "voice_d.mp3", "", ""),
                new JadeAssetInfo("complete", "SOUND", "complete.mp3", "", ""),
                new JadeAssetInfo("open_box", "SOUND", "/effect/open_box.mp3", "", ""),
                new JadeAssetInfo("kid_laugh1", "SOUND", "/effect/kid_laugh1.mp3", "", ""),
                new JadeAssetInfo("kid_laugh2", "SOUND", "/effect/kid_laugh2.mp3", "", ""),
                new JadeAssetInfo("kid_laugh3", "SOUND", "/effect/kid_laugh3.mp3", "", ""),
                new JadeAssetInfo("kid_laugh4", "SOUND", "/effect/kid_laugh4.mp3", "", "")
        };
    }
}
