/*
 * Asset table of the fruit-cutting game: the paper fruit skeleton (its attachment_paper and
 * attachment_word slots take the fruit's paper and label, it plays "cut" when slashed), the heart
 * skeleton of the five hearts (power1, power2, idle), the trail gradient and the paper of each
 * fruit, and the sounds of the slash and the star.
 */
package com.obmebex.ai.english.game.object.cut.fruit;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.cut.fruit";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("spine_paper", "SPINE", "paper.skel", "", ""),
                new JadeAssetInfo("spine_heart", "SPINE", "heart.skel", "", ""),
                new JadeAssetInfo("gradient", "IMAGE", "static.txt/gradient", "", ""),
                new JadeAssetInfo("paper_apple", "IMAGE", "static.txt/paper_apple", "", ""),
                new JadeAssetInfo("paper_orange", "IMAGE", "static.txt/paper_orange", "", ""),
                new JadeAssetInfo("paper_lemon", "IMAGE", "static.txt/paper_lemon", "", ""),
                new JadeAssetInfo("paper_grape", "IMAGE", "static.txt/paper_grape", "", ""),
                new JadeAssetInfo("paper_melon", "IMAGE", "static.txt/paper_melon", "", ""),
                new JadeAssetInfo("whoosh1", "SOUND", "whoosh1.mp3", "", ""),
                new JadeAssetInfo("whoosh2", "SOUND", "whoosh2.mp3", "", ""),
                new JadeAssetInfo("whoosh3", "SOUND", "whoosh3.mp3", "", ""),
                new JadeAssetInfo("whoosh4", "SOUND", "whoosh4.mp3", "", ""),
                new JadeAssetInfo("star", "SOUND", "star.mp3", "", ""),
                new JadeAssetInfo("sound_click", "SOUND", "sound_click.mp3", "", ""),
        };
    }
}
