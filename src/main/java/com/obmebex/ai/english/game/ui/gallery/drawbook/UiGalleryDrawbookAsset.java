/*
 * Builds the gallery's asset list by adding one cover image per book of the current category to
 * the base list. The world later takes each texture with the same generated name.
 */
package com.obmebex.ai.english.game.ui.gallery.drawbook;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.ui.BaseAiEnglishUiAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class UiGalleryDrawbookAsset extends BaseAiEnglishUiAsset {

    public UiGalleryDrawbookAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // Cover names are category_n with n starting at 1, for example "animal_1" to "animal_3"
        // for three books, which is the key the world passes to asset.getTexture. The game's first
        // argument must hold the category before this runs.
        List<JadeAssetInfo> list = super.getAssetInfos();

        // 每本绘本的图片
        String category = getGame().getWords()[0];
        for (int i = 0; i < CategoryUtil.getDayCount(category); i++) {
            list.add(new JadeAssetInfo(category + "_" + (i + 1), "IMAGE", category + "_" + (i + 1) + ".png", "", ""));
        }

        return list;
    }
}
