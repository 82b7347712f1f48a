/*
 * Declares the asset table for the math.drag.maze game type. The constructor fills the inherited
 * data array with one JadeAssetInfo per named resource, each tagged IMAGE, SPINE, VALUE or SOUND.
 * Most entries leave their file fields empty; only the scene transition, drag sound, hand and star
 * entries name a file.
 */
package com.obmebex.ai.english.game.math.drag.maze;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {
    
    /**
     * Type key for this table; it is public and static but not final, so any code can reassign it.
     */
    public static String TYPE = "math.drag.maze";
    
    public AssetInfo() {
        // Entries are grouped as the Chinese comments mark them: background, transitions and
        // option animations, facing and path colour values, sound, then the shared hand and star
        // animations.
        data = new JadeAssetInfo[] {
                // 背景
                new JadeAssetInfo("scene", "IMAGE", "", "", ""),

                // 过场
                new JadeAssetInfo("map_transition", "SPINE", "", "", ""),
                new JadeAssetInfo("indicator", "SPINE", "", "", ""),
                new JadeAssetInfo("answer", "SPINE", "", "", ""),
                new JadeAssetInfo("other_1", "SPINE", "", "", ""), // 选项1
                new JadeAssetInfo("other_2", "SPINE", "", "", ""), // 选项2

                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c",
                        "400c"),

                // 区域是否向左
                new JadeAssetInfo("is_region_facing_left", "VALUE", "", "", ""),
                // 起点是否向左
                new JadeAssetInfo("is_initial_facing_left", "VALUE", "", "", ""),
                // 正确路径颜色
                new JadeAssetInfo("right_path_color", "VALUE", "", "", ""),
                // 错误路径颜色
                new JadeAssetInfo("wrong_path_color", "VALUE", "", "", ""),

                // 音效
                new JadeAssetInfo("sfx_drag", "SOUND", "maze_{0}.wav", "", ""),

                new JadeAssetInfo("spine_hand_1", "SPINE", "/spine/hand_1.skel", "", ""),
                new JadeAssetInfo("spine_star", "SPINE", "/spine/star.skel", "", "")

        };
    }
}
