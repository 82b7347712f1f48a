/*
 * Asset table of the free drawing game: the scene, the drawing (a skeleton whose slots a to h take
 * the traced strokes, playing "effect" when it comes alive), the five pencils and the eraser
 * (idle, effect), the bubble (appear, effect; its slot "shape" takes one of the shapes) and the
 * five places the bubbles fall from, the brush, the sounds and the voices. The strokes of a word
 * are the path data of trace_<word>.txt, read by the world.
 */
package com.obmebex.ai.english.game.object.draw.free;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.draw.free";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("object", "SPINE", "object.skel", "520c", "420c"),
                new JadeAssetInfo("pencil_0", "SPINE", "pencil.skel", "1110c", "170c"),
                new JadeAssetInfo("pencil_1", "SPINE", "pencil.skel", "1110c", "280c"),
                new JadeAssetInfo("pencil_2", "SPINE", "pencil.skel", "1110c", "390c"),
                new JadeAssetInfo("pencil_3", "SPINE", "pencil.skel", "1110c", "500c"),
                new JadeAssetInfo("pencil_4", "SPINE", "pencil.skel", "1110c", "610c"),
                new JadeAssetInfo("erase", "SPINE", "erase.skel", "1110c", "720c"),
                new JadeAssetInfo("bubble_pos_0", "POSITION", "", "80c", "140c"),
                new JadeAssetInfo("bubble_pos_1", "POSITION", "", "80c", "300c"),
                new JadeAssetInfo("bubble_pos_2", "POSITION", "", "80c", "460c"),
                new JadeAssetInfo("bubble_pos_3", "POSITION", "", "80c", "620c"),
                new JadeAssetInfo("bubble_pos_4", "POSITION", "", "960c", "720c"),
                new JadeAssetInfo("bubble", "SPINE", "bubble.skel", "", ""),
                new JadeAssetInfo("spine_shape", "ATLAS", "shape.txt", "", ""),
                new JadeAssetInfo("brush", "IMAGE", "static.txt/brush", "", ""),
                new JadeAssetInfo("paint_brush", "SOUND", "paint_brush.mp3", "", ""),
                new JadeAssetInfo("draw_click", "SOUND", "draw_click.mp3", "", ""),
                new JadeAssetInfo("pencil_click", "SOUND", "pencil_click.mp3", "", ""),
                new JadeAssetInfo("bubble_drop_sound", "SOUND", "bubble_drop.mp3", "", ""),
                new JadeAssetInfo("bubble_bomb_sound", "SOUND", "bubble_bomb.mp3", "", ""),
                new JadeAssetInfo("cheering", "MUSIC", "cheering.mp3", "", ""),
                new JadeAssetInfo("sound_correct_all", "SOUND", "/effect/sound_correct_all.mp3", "", "")
        };
    }
}
