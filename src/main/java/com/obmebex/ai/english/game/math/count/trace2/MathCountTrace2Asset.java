/*
 * Adds category-dependent art to the base trace asset list, using game argument 0 as the category.
 * For "cat", it adds a single named alligator2 spine asset. For any other category, it adds six
 * numbered images for each related category other than the current one. The list returned by the
 * base class is extended in place.
 */
package com.obmebex.ai.english.game.math.count.trace2;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.math.count.MathCountTraceBaseAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import engine.framework.base.context.GameContext;

import java.util.List;

public class MathCountTrace2Asset extends MathCountTraceBaseAsset {

    public MathCountTrace2Asset(JadeGame<?, ?> jadeGame) {
        super(jadeGame);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        String category = getGame().getWords()[0];

        // The base list must accept add, because entries are appended to it directly.
        List<JadeAssetInfo> assets = super.getAssetInfos();
        if (category.equals("cat")) {
            assets.add(AssetInfoFactory.createNamed("spine://alligator2", "ap_alligator2", 0.25f));
        } else {
            // Related categories are looked up from the data manager's "category" entry. The
            // current category is skipped, so only the other groups' art is loaded.
            for (String g : CategoryUtil.getWords(GameContext.gameManager.getString("category"))) {
                if (g.equals(category)) {
                    continue;
                }

                // For a related group g, this adds g1 through g6; for example, "dog" yields dog1
                // to dog6.
                for (int i = 0; i < 6; i++) {
                    assets.add(AssetInfoFactory.create(g + (i + 1), 0.25f));
                }
            }
        }

        return assets;
    }
}
