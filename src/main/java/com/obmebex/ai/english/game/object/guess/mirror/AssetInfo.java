/*
 * Lists the entities of the mirror game: the blackboard (anchor_board the point the mirror keeps
 * to), the mirror's shine and the smoke rubbed off it, the place of the object and the star of the
 * reveal; then the word's object ("{0}" is the game's word), the scrubbing loop and the dog's bark.
 */
package com.obmebex.ai.english.game.object.guess.mirror;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.guess.mirror";

    public AssetInfo() {
        super();
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_blackboard", "SPINE", "blackboard.skel", "600c", "400c"),
                new JadeAssetInfo("shine", "SPINE", "shine.skel", "600c", "400c"),
                new JadeAssetInfo("smoke", "IMAGE", "static.txt/smoke", "600c", "400c"),
                new JadeAssetInfo("object", "POSITION", "", "600c", "400c"),
                new JadeAssetInfo("star", "SPINE", "star.skel", "600c", "400c"),
                new JadeAssetInfo("spine_object", "SPINE", "{0}.skel", "", ""),
                new JadeAssetInfo("clean_mirror", "SOUND", "clean_mirror.mp3", "", ""),
                new JadeAssetInfo("sfx_dog", "SOUND", "dog.mp3", "", ""),
        };
    }
}
