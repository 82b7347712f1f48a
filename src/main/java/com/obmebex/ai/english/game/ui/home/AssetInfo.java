/*
 * Lists the assets of the home screen: background music, a background image, a scene Spine
 * animation and four button animations. Each entry has a key, a type, a path and two position
 * fields.
 */
package com.obmebex.ai.english.game.ui.home;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * "游戏主界面"资源信息。
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * UiHomeGame returns this value as its asset type, which ties that game to this table.
     */
    public static String TYPE = "ui.home";

    public AssetInfo() {
        // Keys here are the names UiHomeWorld looks up with findEntity and playMusic ("scene",
        // "btn_start", "btn_user", "btn_contact", "btn_complaint", "bgm").
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("bgm", "MUSIC", "aienglish/sound/game/bgm/bgm_73.mp3", "", ""),
                new JadeAssetInfo("scene_bg", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene", "SPINE", "scene.skel", "600c", "400c"),
                new JadeAssetInfo("btn_user", "SPINE", "btn_user.skel", "!116.0c", "54.5c"),
                new JadeAssetInfo("btn_contact", "SPINE", "btn_contact.skel", "!116.0c", "135.5c"),
                new JadeAssetInfo("btn_complaint", "SPINE", "btn_complaint.skel", "!116.0c", "715.5c"),
                new JadeAssetInfo("btn_start", "SPINE", "btn_start.skel", "602.5c", "440.5c"),
        };
    }
}
