/*
 * Declares the asset table of the letter song rhythm game as a fixed array of JadeAssetInfo
 * entries built in the constructor. Each entry is given as five strings: an entry name, a kind
 * such as IMAGE, SPINE, MUSIC, POSITION, DOCUMENT or BITMAP, a path, and two further values that
 * are empty when unused.
 */
package com.obmebex.ai.english.game.letter.song.rhythm;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Every AssetInfo variant in this package declares the same type string.
     */
    public static String TYPE = "letter.song.rhythm";

    public AssetInfo() {
        super();

        data = new JadeAssetInfo[] {
             new JadeAssetInfo("bg", "IMAGE", "bg_{0}.jpg", "0", "0"),
             new JadeAssetInfo("left_track", "IMAGE", "static.txt/track", "177c", "400c"),
             new JadeAssetInfo("right_track", "IMAGE", "static.txt/track", "1011c", "400c"),
             new JadeAssetInfo("left_button", "SPINE", "button.json", "182c", "697c"),
             new JadeAssetInfo("right_button", "SPINE", "button.json", "1015c", "697c"),
             new JadeAssetInfo("left_icon_initial", "POSITION", "", "182c", "-20c"),
             new JadeAssetInfo("right_icon_initial", "POSITION", "", "1015c", "-20c"),
             new JadeAssetInfo("left_icon", "SPINE", "left_icon.json", "", ""),
             new JadeAssetInfo("right_icon", "SPINE", "right_icon.json", "", ""),
             new JadeAssetInfo("song", "MUSIC", "{0}.mp3", "", ""),
             new JadeAssetInfo("title", "MUSIC", "title_{0}.mp3", "", ""),
             new JadeAssetInfo("title_label", "DOCUMENT", "title_{0}.label", "", ""),
             new JadeAssetInfo("point", "IMAGE", "static.txt/point", "", ""),
             new JadeAssetInfo("1", "IMAGE", "static.txt/1", "", ""),
             new JadeAssetInfo("2", "IMAGE", "static.txt/2", "", ""),
             new JadeAssetInfo("3", "IMAGE", "static.txt/3", "", ""),
             new JadeAssetInfo("4", "IMAGE", "static.txt/4", "", ""),
             new JadeAssetInfo("5", "IMAGE", "static.txt/5", "", ""),
             new JadeAssetInfo("6", "IMAGE", "static.txt/6", "", ""),
             new JadeAssetInfo("7", "IMAGE", "static.txt/7", "", ""),
             new JadeAssetInfo("8", "IMAGE", "static.txt/8", "", ""),
             new JadeAssetInfo("9", "IMAGE", "static.txt/9", "", ""),
             new JadeAssetInfo("0", "IMAGE", "static.txt/0", "", ""),
             new JadeAssetInfo("progress_bar", "SPINE", "//aienglish/game/spine/shared/function/progress_bar.skel", "", ""),
             new JadeAssetInfo("miss", "IMAGE", "miss.png", "", ""),
             new JadeAssetInfo("lyric", "BITMAP", "shared/font/lyric.fnt", "", "")
        };
    }


}
