/*
 * Asset table of the snake game: the background, the snake's head and body pieces, the particle
 * and the eat effect ("add1", with its "effect" and "effect2" animations) and the sounds of
 * hitting the edge and eating a particle. The foods are the word atlases that the asset class adds.
 */
package com.obmebex.ai.english.game.object.snake.eat;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.snake.eat";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("head", "IMAGE", "static.txt/head", "", ""),
                new JadeAssetInfo("body", "IMAGE", "static.txt/body", "", ""),
                new JadeAssetInfo("particle", "IMAGE", "static.txt/particle", "", ""),
                new JadeAssetInfo("add1", "SPINE", "add1.skel", "", ""),
                new JadeAssetInfo("hit_the_pillar", "SOUND", "hit_the_pillar.mp3", "", ""),
                new JadeAssetInfo("eat_pics", "SOUND", "eat_pics.mp3", "", ""),
        };
    }
}
