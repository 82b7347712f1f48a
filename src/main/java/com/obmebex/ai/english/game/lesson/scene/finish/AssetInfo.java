/*
 * Declares the finish dialog's assets under the key lesson.scene.finish: a ribbon Spine animation,
 * a board, five stars and a home button, plus effect and sound clips.
 */
package com.obmebex.ai.english.game.lesson.scene.finish;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * LessonSceneFinishGame.getAssetType returns this key to select the table.
     */
    public static String TYPE = "lesson.scene.finish";

    public AssetInfo() {
        // The names ribbon, board, home and star1 to star5 are the ones LessonSceneFinishWorld
        // looks up. yay_1 and firework_2 load as MUSIC and the rest as SOUND.
        this.data = new JadeAssetInfo[]{
                new JadeAssetInfo("ribbon", "SPINE", "", "600", "0"),

                new JadeAssetInfo("board", "IMAGE", "", "599.5c", "426.0c"),
                new JadeAssetInfo("star1", "IMAGE", "", "451.5c", "173.5c"),
                new JadeAssetInfo("star2", "IMAGE", "", "526.5c", "167.0c"),
                new JadeAssetInfo("star3", "IMAGE", "", "604.5c", "164.5c"),
                new JadeAssetInfo("star4", "IMAGE", "", "681.5c", "167.0c"),
                new JadeAssetInfo("star5", "IMAGE", "", "757.0c", "175.0c"),
                new JadeAssetInfo("home", "IMAGE", "", "595.5c", "667.5c"),

                new JadeAssetInfo("star_5", "SOUND", "/effect/star_5.mp3", "", ""),
                new JadeAssetInfo("yay_1", "MUSIC", "/effect/yay1.mp3", "", ""),

                new JadeAssetInfo("click_2", "SOUND", "/sfx/click_2.mp3", "", ""),
                new JadeAssetInfo("firework_2", "MUSIC", "/sfx/firework_2.mp3", "", "")
        };
    }

}
