/*
 * The asset table of the Picasso drawing lesson: the scene and its entrance, Picasso and the dog
 * he draws, the sketchpad with its demo and sign, the paper and the arrow of the tracing, the
 * spelling effect, the four cards of the choice (one right, three wrong) and the trace paths.
 */
package com.obmebex.ai.english.game.art.culture.picasso;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "art.culture.picasso";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_back", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "0", "0"),
                new JadeAssetInfo("picasso", "SPINE", "picasso.skel", "60", "300"),
                new JadeAssetInfo("object_real", "SPINE", "dog.skel", "940", "420"),
                new JadeAssetInfo("sketchpad", "SPINE", "sketchpad.skel", "600c", "380c"),
                new JadeAssetInfo("object_teach", "SPINE", "object_teach.skel", "600c", "380c"),
                new JadeAssetInfo("paper", "IMAGE", "paper.png", "600c", "400c"),
                new JadeAssetInfo("arrow", "IMAGE", "arrow.png", "0", "0"),
                new JadeAssetInfo("spelling", "SPINE", "spelling.skel", "600c", "400c"),
                new JadeAssetInfo("right", "IMAGE", "card_right.png", "250c", "220c"),
                new JadeAssetInfo("wrong1", "IMAGE", "card_wrong1.png", "950c", "220c"),
                new JadeAssetInfo("wrong2", "IMAGE", "card_wrong2.png", "250c", "580c"),
                new JadeAssetInfo("wrong3", "IMAGE", "card_wrong3.png", "950c", "580c"),
                new JadeAssetInfo("trace", "FILE", "trace.txt", "", ""),
                new JadeAssetInfo("sfx_dog_act", "SOUND", "sfx_dog_act.mp3"),
                new JadeAssetInfo("sfx_dog_trace", "SOUND", "sfx_dog_trace.mp3"),
                new JadeAssetInfo("sfx_finish", "SOUND", "sfx_finish.mp3"),
                new JadeAssetInfo("shine_1", "SOUND", "/effect/shine.mp3")
        };
    }
}
