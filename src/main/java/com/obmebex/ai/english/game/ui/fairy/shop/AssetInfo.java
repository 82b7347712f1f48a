/*
 * The asset table of the fairy dress-up shop: the scene and the fairy, the parts table (a set per
 * row, the fairy's attachment of each part), the category icons over their boards, the item and
 * list boards, the lock, the confirm panel (frame, confirm, cancel) and the click.
 */
package com.obmebex.ai.english.game.ui.fairy.shop;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.fairy.shop";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "SPINE", "scene.skel", "600c", "400c"),
                new JadeAssetInfo("fairy", "SPINE", "fairy.skel", "330c", "430c"),
                new JadeAssetInfo("parts", "TABLE", "parts.csv"),
                new JadeAssetInfo("select_board", "IMAGE", "", "680", "130"),
                new JadeAssetInfo("icon_hair", "LIST", "static.txt/icon_hair;static.txt/icon_hair_selected", "660c", "70c"),
                new JadeAssetInfo("icon_head", "LIST", "static.txt/icon_head;static.txt/icon_head_selected", "730c", "70c"),
                new JadeAssetInfo("icon_neck", "LIST", "static.txt/icon_neck;static.txt/icon_neck_selected", "800c", "70c"),
                new JadeAssetInfo("icon_body", "LIST", "static.txt/icon_body;static.txt/icon_body_selected", "870c", "70c"),
                new JadeAssetInfo("icon_wings", "LIST", "static.txt/icon_wings;static.txt/icon_wings_selected", "940c", "70c"),
                new JadeAssetInfo("icon_hands", "LIST", "static.txt/icon_hands;static.txt/icon_hands_selected", "1010c", "70c"),
                new JadeAssetInfo("icon_feet", "LIST", "static.txt/icon_feet;static.txt/icon_feet_selected", "1080c", "70c"),
                new JadeAssetInfo("icon_wand", "LIST", "static.txt/icon_wand;static.txt/icon_wand_selected", "1150c", "70c"),
                new JadeAssetInfo("icon_board", "LIST", "static.txt/icon_board;static.txt/icon_board_selected"),
                new JadeAssetInfo("item_board", "LIST", "static.txt/item_board;static.txt/item_board_selected"),
                new JadeAssetInfo("lock", "IMAGE", ""),
                new JadeAssetInfo("frame", "SPINE", "frame.skel", "600c", "400c"),
                new JadeAssetInfo("confirm", "SPINE", "confirm.skel", "600c", "560c"),
                new JadeAssetInfo("cancel", "IMAGE", "", "820c", "220c"),
                new JadeAssetInfo("click", "SOUND", "click.mp3")
        };
    }
}
