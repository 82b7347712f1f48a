/*
 * Declares the asset table for the math.drag.maze2 game type, filled into the inherited data array
 * by the constructor. It matches the maze table but adds a third option animation, other_3, and
 * has no facing, path colour, hand or star entries.
 */
package com.obmebex.ai.english.game.math.drag.maze2;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {
    
    /**
     * Type key for this table; public and not final.
     */
    public static String TYPE = "math.drag.maze2";
    
    public AssetInfo() {
        data = new JadeAssetInfo[] {
                // 背景
                new JadeAssetInfo("scene", "IMAGE", "", "", ""),

                // 过场
                new JadeAssetInfo("map_transition", "SPINE", "", "", ""),
                new JadeAssetInfo("indicator", "SPINE", "", "", ""),
                new JadeAssetInfo("answer", "SPINE", "", "", ""),
                new JadeAssetInfo("other_1", "SPINE", "", "", ""), // 选项1
                new JadeAssetInfo("other_2", "SPINE", "", "", ""), // 选项2
                new JadeAssetInfo("other_3", "SPINE", "", "", ""), // 选项3

                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c",
                        "400c"),

                // 音效
                new JadeAssetInfo("sfx_drag", "SOUND", "maze_{0}.wav", "", ""),

        };
    }
}
