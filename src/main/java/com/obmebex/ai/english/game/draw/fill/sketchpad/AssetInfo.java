/*
 * The asset table of the sketchpad: the picture of the word with its parts to colour (slots
 * region1-3), its outline and hint pictures, the five colour swatches and their pictures, the
 * entrance that brings them in, and the particles around the picture.
 */
package com.obmebex.ai.english.game.draw.fill.sketchpad;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "draw.fill.sketchpad";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_back", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("object", "SPINE", "object.skel", "300", "160"),
                new JadeAssetInfo("line", "IMAGE", "static.txt/line", "300", "160"),
                new JadeAssetInfo("hint", "IMAGE", "static.txt/hint", "300", "160"),
                new JadeAssetInfo("color0", "SPINE", "color.skel", "1040c", "140c"),
                new JadeAssetInfo("color1", "SPINE", "color.skel", "1040c", "270c"),
                new JadeAssetInfo("color2", "SPINE", "color.skel", "1040c", "400c"),
                new JadeAssetInfo("color3", "SPINE", "color.skel", "1040c", "530c"),
                new JadeAssetInfo("color4", "SPINE", "color.skel", "1040c", "660c"),
                new JadeAssetInfo("color_object_a", "IMAGE", "static.txt/color_object_a", "", ""),
                new JadeAssetInfo("color_object_b", "IMAGE", "static.txt/color_object_b", "", ""),
                new JadeAssetInfo("color_object_c", "IMAGE", "static.txt/color_object_c", "", ""),
                new JadeAssetInfo("color_object_d", "IMAGE", "static.txt/color_object_d", "", ""),
                new JadeAssetInfo("color_object_e", "IMAGE", "static.txt/color_object_e", "", ""),
                new JadeAssetInfo("particular", "SPINE", "particular.skel", "", ""),
                new JadeAssetInfo("object_slide_in2", "SOUND", "/effect/object_slide_in2.mp3", "", ""),
                new JadeAssetInfo("sound_correct_all", "SOUND", "/effect/sound_correct_all.mp3", "", "")
        };
    }
}
