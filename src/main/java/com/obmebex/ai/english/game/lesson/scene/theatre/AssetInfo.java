/*
 * Asset table of the theatre transition: the curtain, the object and the blackboard the teacher
 * shows between games, and the sounds of the curtain, the props and the buttons.
 */
package com.obmebex.ai.english.game.lesson.scene.theatre;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "lesson.scene.theatre";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("spine_curtain", "SPINE", "curtain.skel", "600c", "400c"),
                new JadeAssetInfo("object", "SPINE", "object.skel", "600c", "420c"),
                new JadeAssetInfo("blackboard", "SPINE", "blackboard.skel", "600c", "300c"),
                new JadeAssetInfo("sound_curtain", "SOUND", "curtain.mp3"),
                new JadeAssetInfo("bouncy_sound", "SOUND", "/effect/bouncy_sound.mp3"),
                new JadeAssetInfo("button_boing", "SOUND", "/effect/button_boing.mp3"),
                new JadeAssetInfo("object_slide_in_2", "SOUND", "/effect/object_slide_in2.mp3"),
                new JadeAssetInfo("object_slide_out", "SOUND", "/effect/object_slide_out.mp3"),
        };
    }
}
