/*
 * Chooses the words for one round of the put game and lists the images to load for them. The base
 * words are a sub-array of the game's words starting at index 1. When both the category and day
 * params are present, three random words from that category (minus the item's excluded words) are
 * appended. Otherwise the item picks the words. Each selected word then gets six image entries at
 * a scale that depends on the category of the first base word.
 */
package com.obmebex.ai.english.game.zombie.match.put;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.zombie.match.base.BaseZombieAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadePath;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.gdx.util.CollectionUtil;

import java.util.Arrays;
import java.util.List;

public class ZombieMatchPutAsset extends BaseZombieAsset {

    /**
     * Creates a new asset for the game
     */
    public ZombieMatchPutAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
	@Deprecated
    public Sound getSound(String name) {
        // Resolves the name against soundDir before loading.
        return super.loadSound(JadePath.resolve(name, soundDir));
    }

    /**
     * 按分类或题目选择单词并加载资源
     */
    @Override
    public List<JadeAssetInfo> getAssetInfos() {

        String[] digits = ArrayUtils.subArray(getGame().getWords(), 1, getGame().getWords().length - 1);

        if (getGame().getParameters().containsKey("category") && getGame().getParameters().containsKey("day")) {

            String category = getGame().getParam("category");

            int day = Integer.parseInt(getGame().getParam("day"));

            // 获取分类下的单词，不足三个时使用原有单词
            List<String> options = CategoryUtil.getWords(category, day);

            // 排除指定的单词
            options = CollectionUtil.exclude(options, ((ZombieMatchPutItem) getGame().getItem()).getExcludedWords());

            // If fewer than three category words remain after exclusion, the base words are
            // appended a second time instead of random picks.
            selectedWords = ArrayUtils.concat(new String[][]{digits,
                    options.size() >= 3 ? (String[]) CollectionUtil.pickRandom(options, 3).toArray(new String[0])
                            : Arrays.asList(digits).toArray(new String[0])});
        }
        else {
            selectedWords = ArrayUtils.concat(((ZombieMatchPutItem) getGame().getItem()).selectWords(digits, 1, 6, getGame().getWords().length - 1));

        }

        List<JadeAssetInfo> list = super.getAssetInfos();

        list.add(new JadeAssetInfo("hud", "IMAGE", "/zombie/base" + "/static.txt/hud"));

		// meal 分类使用更小的缩放
		float scale = (CategoryUtil.getCategory(digits[0]).equals("meal")) ? 0.5f/4 : 0.5f/2;

		for(String dir: selectedWords){
            // Six numbered variants per word: "cat" gives keys cat1 to cat6, and file names such
            // as cat1_0.25.png.
            for (int i = 0; i < 6; ++i){
				// These three words load from the shared path, which contains a {category}
				// placeholder; all other words go through AssetInfoFactory.
				if(dir.equals("cat") || dir.equals("dog") || dir.equals("fish")){
					list.add(new JadeAssetInfo(dir +(i+1), "IMAGE", "/game/image/shared/{category}" +
							"/ap_six/" + dir +(i+1)+"_" + scale + ".png"));
				}else{
					list.add(AssetInfoFactory.createImage(dir + (i + 1), dir + (i + 1), scale));
				}
            }
		}

        return list;
    }
}
