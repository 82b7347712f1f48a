/*
 * Lists the preload dialog's assets under TYPE: the board Spine animation, given an empty path,
 * and seven lead music tracks. The world's pickLeadMusic builds its names from lead_1 to lead_4
 * only, so the update, quiz and lesson update tracks are not picked there.
 */
package com.obmebex.ai.english.game.ui.dialog.preload;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 资源描述
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.preload";

    public AssetInfo() {
        super();
        data = new JadeAssetInfo[] {
                // 板子
                new JadeAssetInfo("board", "SPINE", "", "600c", "400c"),

                // 主要指引
                new JadeAssetInfo("lead_1", "MUSIC", "lead_1.mp3", "", ""),
                new JadeAssetInfo("lead_2", "MUSIC", "lead_2.mp3", "", ""),
                new JadeAssetInfo("lead_3", "MUSIC", "lead_3.mp3", "", ""),
                new JadeAssetInfo("lead_4", "MUSIC", "lead_4.mp3", "", ""),
                new JadeAssetInfo("lead_update", "MUSIC", "lead_update.mp3", "", ""),
                new JadeAssetInfo("lead_quiz", "MUSIC", "lead_quiz.mp3", "", ""),
                new JadeAssetInfo("lead_lesson_update", "MUSIC", "lead_lesson_update.mp3", "", "")
        };
    }

}
