/*
 * Declares the layout and resource table for the category dialog: one JadeAssetInfo entry per key,
 * giving a kind (IMAGE, POSITION, VALUE, BITMAP, SHADER, SPINE), a value and two position strings.
 * TYPE names the dialog and is what UiDialogCategoryGame.getType returns. UiDialogCategoryWorld
 * reads these entries by key: it finds entities by name and reads values, fonts and shaders from
 * the asset.
 */
package com.obmebex.ai.english.game.ui.dialog.category;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 页面的资源信息
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.category";

    public AssetInfo() {
        super();
        // Keys are built from strings at runtime. title_<type> is picked by the dialog's first
        // argument. icon_<category> is looked up for each category, and text_<category> is split
        // on its comma into the Chinese label and the English label. Renaming a key or dropping a
        // comma breaks those lookups. The lock IMAGE has no position because each lock sprite is
        // placed relative to its icon.
        data = new JadeAssetInfo[] {
            new JadeAssetInfo("board", "IMAGE", "", "600.0c", "400.5c"),
            new JadeAssetInfo("cancel", "IMAGE", "", "-1", "-1"),
            new JadeAssetInfo("title", "POSITION", "", "600.0c", "125.5c"),
            new JadeAssetInfo("title_vocabulary", "VALUE", "单词卡", "", ""),
            new JadeAssetInfo("title_drawbook", "VALUE", "绘本馆", "", ""),
            new JadeAssetInfo("title_tracing", "VALUE", "简笔画", "", ""),
            new JadeAssetInfo("icon_animal", "IMAGE", "", "249c", "262c"),
            new JadeAssetInfo("text_animal", "VALUE", "动物王国,Animals", "", ""),
            new JadeAssetInfo("icon_fruit", "IMAGE", "", "485c", "262c"),
            new JadeAssetInfo("text_fruit", "VALUE", "水果派对,Fruits", "", ""),
            new JadeAssetInfo("icon_transportation", "IMAGE", "", "720c", "262c"),
            new JadeAssetInfo("text_transportation", "VALUE", "交通工具,Transportation", "", ""),
            new JadeAssetInfo("icon_occupation", "IMAGE", "", "955c", "262c"),
            new JadeAssetInfo("text_occupation", "VALUE", "神奇职业,Occupations", "", ""),
            new JadeAssetInfo("icon_meal", "IMAGE", "", "249c", "547c"),
            new JadeAssetInfo("text_meal", "VALUE", "食物城堡,Meals", "", ""),
            new JadeAssetInfo("icon_school", "IMAGE", "", "485c", "547c"),
            new JadeAssetInfo("text_school", "VALUE", "魔法学校,School", "", ""),
            new JadeAssetInfo("icon_vegetable", "IMAGE", "", "719c", "547c"),
            new JadeAssetInfo("text_vegetable", "VALUE", "植物庄园,Vegetables & Plants", "", ""),
            new JadeAssetInfo("icon_home", "IMAGE", "", "955c", "547c"),
            new JadeAssetInfo("text_home", "VALUE", "家庭时光,Home", "", ""),
            new JadeAssetInfo("lock", "IMAGE", "", "", ""),
            new JadeAssetInfo("font_chinese", "BITMAP", "font_chinese.fnt", "", ""),
            new JadeAssetInfo("font_english", "BITMAP", "font_english.fnt", "", ""),
            new JadeAssetInfo("font_title", "BITMAP", "font_title.fnt", "", ""),
            new JadeAssetInfo("font_shader", "SHADER", "aienglish/shader/distance_field.frag", "", ""),
            new JadeAssetInfo("yangyang_helper", "SPINE", "aienglish/ui/course/base/yangyang.skel", "", ""),
        };
    }

}
