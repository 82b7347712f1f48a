/*
 * Builds assets for an odd-one-out game. It creates five "same" animations from the lesson's first
 * prefix and one "different" animation taken from an item of another lesson category. The chosen
 * item is kept in differentPath, and the world uses it in its completion voice.
 */
package com.obmebex.ai.english.game.math.different.stage;

import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.GameCategories;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.context.GameContext;

import java.util.List;

public class MathDifferentStageAsset extends BaseAiEnglishGameAsset {

    String differentPath;

    public MathDifferentStageAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        String[] prefixs = getLessonData().getPrefixes();
        String prefix = prefixs[0];
        List<JadeAssetInfo> assetInfos = super.getAssetInfos();

        // Five numbers come from range(1, 6), and they are loaded under the keys same1 to same5
        // that the world reads.
        List<Integer> numbers = CollectionUtil.pickRandom(CollectionUtil.range(1, 6), 5);
        for (int i = 0; i < numbers.size(); i++) {
            assetInfos.add(AssetInfoFactory.scaledAnimation("same" + (i + 1), prefix + numbers.get(i), 0.25f));
        }

        // 从其他类别中随机取一个作为不同项
        String currentCategory = GameContext.gameManager.getString("category");
        // Picks one lesson category other than the current one, so the odd item never comes from
        // the category being taught.
        String differentCategory = ((String[]) ArrayUtils.pickRandomExcluding(GameCategories.lessonCategories, 1, new String[]{currentCategory}))[0];
        // differentPath is set inline to the randomly picked item of that category.
        JadeAssetInfo different = AssetInfoFactory.categoryAnimation("different", differentPath = RandomUtil.pick(CategoryUtil.getWords(differentCategory)), 0.25f);
        // The category animation path holds a {category} placeholder, which is filled with the
        // chosen category here.
        different.Path = different.Path.replace("{category}", differentCategory);
        assetInfos.add(different);

        return assetInfos;
    }
}
