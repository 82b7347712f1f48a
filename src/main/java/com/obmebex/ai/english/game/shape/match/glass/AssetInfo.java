/*
 * The asset table of the glass matching game: the window and its board with three shaped holes
 * (display0-2, the pieces are copies of them that wait at select0-2), the number of the piece the
 * mechanism lifts ("glass"), the mechanism with the egg the child comes out of, the child, the
 * line and the paint, and the music of the mechanism. tv0-2 are where the pieces wait on a TV.
 */
package com.obmebex.ai.english.game.shape.match.glass;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "shape.match.glass";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_back", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("windows", "IMAGE", "static.txt/windows", "400c", "380c"),
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "400c", "380c"),
                new JadeAssetInfo("line", "IMAGE", "static.txt/line", "400c", "700c"),
                new JadeAssetInfo("paint", "IMAGE", "static.txt/paint", "700", "300"),
                new JadeAssetInfo("display0", "IMAGE", "static.txt/display0", "280c", "280c"),
                new JadeAssetInfo("display1", "IMAGE", "static.txt/display1", "520c", "280c"),
                new JadeAssetInfo("display2", "IMAGE", "static.txt/display2", "400c", "480c"),
                new JadeAssetInfo("select0", "IMAGE", "static.txt/select", "1000c", "180c"),
                new JadeAssetInfo("select1", "IMAGE", "static.txt/select", "1000c", "400c"),
                new JadeAssetInfo("select2", "IMAGE", "static.txt/select", "1000c", "620c"),
                new JadeAssetInfo("tv0", "POSITION", "", "1000c", "180c"),
                new JadeAssetInfo("tv1", "POSITION", "", "1000c", "400c"),
                new JadeAssetInfo("tv2", "POSITION", "", "1000c", "620c"),
                new JadeAssetInfo("glass", "VALUE", "0"),
                new JadeAssetInfo("mechanism", "SPINE", "mechanism.skel", "400c", "380c"),
                new JadeAssetInfo("yangyang", "SPINE", "yangyang.skel", "", ""),
                new JadeAssetInfo("music_mechanism", "MUSIC", "mechanism.mp3", "", "")
        };
    }
}
