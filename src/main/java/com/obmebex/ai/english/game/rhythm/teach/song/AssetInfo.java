/*
 * The asset table of the rhythm teach song game: the picture frame with the place of the song's
 * scene picture, the note effect (tracks left1-left6 and right1-right6), the place of the
 * progress bar, the play button (its replay picture), the listen, record and review buttons and
 * the buttons to the previous and next line. The song's art and sounds are the rows that
 * BaseSongAsset adds for the song of the first argument.
 */
package com.obmebex.ai.english.game.rhythm.teach.song;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "rhythm.teach.song";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("frame", "IMAGE", "frame.png", "600c", "330c"),
                new JadeAssetInfo("placeholder", "IMAGE", "placeholder.png", "600c", "330c"),
                new JadeAssetInfo("note", "SPINE", "note.skel", "600c", "330c"),
                new JadeAssetInfo("progress_placeholder", "IMAGE", "progress.png", "600c", "580c"),
                new JadeAssetInfo("btn_play", "IMAGE", "btn_play.png", "600c", "330c"),
                new JadeAssetInfo("btn_replay", "IMAGE", "btn_replay.png", "", ""),
                new JadeAssetInfo("btn_listen", "IMAGE", "btn_listen.png", "450c", "700c"),
                new JadeAssetInfo("btn_record", "IMAGE", "btn_record.png", "600c", "700c"),
                new JadeAssetInfo("btn_review", "IMAGE", "btn_review.png", "750c", "700c"),
                new JadeAssetInfo("btn_previous", "IMAGE", "btn_previous.png", "100c", "400c"),
                new JadeAssetInfo("btn_next", "IMAGE", "btn_next.png", "1100c", "400c")
        };
    }
}
