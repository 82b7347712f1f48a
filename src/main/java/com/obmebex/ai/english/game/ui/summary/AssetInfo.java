/*
 * Builds the table of assets for the summary UI under the type key TYPE: ten scene images, a
 * back-button skeleton, panel and label images, a list entry and an atlas. The constructor
 * replaces the inherited data array with these entries, so each entry's name, kind, path and two
 * position strings are set here.
 */
package com.obmebex.ai.english.game.ui.summary;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 资源信息
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * UiSummaryGame.getAssetType returns this key, which links the game to this table; it is
     * static but not final, so an assignment anywhere changes it for every reader.
     */
    public static String TYPE = "ui.summary";

    public AssetInfo() {
        super();

        // Scene images step their last argument by 512, from "!0" for scene_1 to "!4608" for
        // scene_10; the atlas path keeps its {0} and {1} placeholders, and most panel and label
        // entries give only a name and kind.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_1", "IMAGE", "scene_1.png", "!0", "!0"),
                new JadeAssetInfo("scene_2", "IMAGE", "scene_2.png", "!0", "!512"),
                new JadeAssetInfo("scene_3", "IMAGE", "scene_3.png", "!0", "!1024"),
                new JadeAssetInfo("scene_4", "IMAGE", "scene_4.png", "!0", "!1536"),
                new JadeAssetInfo("scene_5", "IMAGE", "scene_5.png", "!0", "!2048"),
                new JadeAssetInfo("scene_6", "IMAGE", "scene_6.png", "!0", "!2560"),
                new JadeAssetInfo("scene_7", "IMAGE", "scene_7.png", "!0", "!3072"),
                new JadeAssetInfo("scene_8", "IMAGE", "scene_8.png", "!0", "!3584"),
                new JadeAssetInfo("scene_9", "IMAGE", "scene_9.png", "!0", "!4096"),
                new JadeAssetInfo("scene_10", "IMAGE", "scene_10.png", "!0", "!4608"),

                new JadeAssetInfo("back", "SPINE", "/ui/base/return.skel", "!70c", "!61.5c"),

                new JadeAssetInfo("panel_board1", "IMAGE", "", "", ""),
                new JadeAssetInfo("panel_board2", "IMAGE", "", "", ""),
                new JadeAssetInfo("panel_board3", "IMAGE", "", "", ""),
                new JadeAssetInfo("panel_board4", "IMAGE", "", "", ""),
                new JadeAssetInfo("panel_board5", "IMAGE", "", "", ""),
                new JadeAssetInfo("panel_board6", "IMAGE", "", "", ""),
                new JadeAssetInfo("sentence_board", "IMAGE", "", "", ""),
                new JadeAssetInfo("label_preview", "IMAGE", "", "", ""),
                new JadeAssetInfo("label_vocabulary3", "IMAGE", "", "", ""),
                new JadeAssetInfo("label_vocabulary4", "IMAGE", "", "", ""),
                new JadeAssetInfo("label_sentence3", "IMAGE", "", "", ""),
                new JadeAssetInfo("label_sentence4", "IMAGE", "", "", ""),
                new JadeAssetInfo("label_rhythm", "IMAGE", "", "", ""),
                new JadeAssetInfo("label_drawbook", "IMAGE", "", "", ""),
                new JadeAssetInfo("label_drawing", "IMAGE", "", "", ""),
                new JadeAssetInfo("parental_mode", "LIST", "", "1004.0c", "125.0c"),


                new JadeAssetInfo("atlas", "ATLAS", "{0}{1}.txt", "", ""),
        };
    }

}
