/*
 * Chooses the words for a memory-card round and lists the assets they need. There are nine card
 * words, with the target word three times, three animal ids for the target's cards, and one spine
 * per other word. The skeleton path of each other word is recorded in spineSkeletonPaths so that
 * WordMemoryCardWorld can unload it after taking its snapshot. getAssetInfos must run before the
 * world reads words, animalIds or spineSkeletonPaths.
 */
package com.obmebex.ai.english.game.word.memory.card;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WordMemoryCardAsset extends BaseAiEnglishAsrGameAsset {

    public List<String> words;
    public List<Integer> animalIds;
    public HashMap<String, String> spineSkeletonPaths;

    public WordMemoryCardAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected List<String> pickRandomItemNames(JadeItem word, int count) {

        String[] gameWords = getGame().getWords();
        String targetWord = gameWords[0];

        // 先随机挑选 count - 3 个不同的其他词
        List<String> result = new ArrayList<String>();
        // The word needs at least count − 3 distinct children besides the target; otherwise the
        // loop keeps drawing. With count 9 this gives 6 distinct other words plus 3 copies of the
        // target, shuffled together.
        while (result.size() < count - 3) {
            String item = word.getRandomChild().Name;
            if (!result.contains(item) && !item.equals(targetWord)) {
                result.add(item);
            }
        }
        for (int i = 0; i < 3; i++) {
            result.add(targetWord);
        }
        RandomUtil.shuffle(result);

        return result;
    }

    // The launch (its words) the table was picked for, and the rows picked
    private String[] pickedFor;
    private List<JadeAssetInfo> pickedInfos;

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // The cards and their figures are picked once per launch: the table is read again while
        // the game loads and plays, and must name the same files each time
        if (pickedInfos != null && pickedFor == getGame().getWords()) {
            return new ArrayList<JadeAssetInfo>(pickedInfos);
        }
        words = pickRandomItemNames(getGame().getJadeItem(), 9);
        // One id per target-word card; the world's loadCardData uses them in list order for the
        // first, second and third target card.
        animalIds = CollectionUtil.pickRandom(CollectionUtil.range(1, 6, true), 3);
        spineSkeletonPaths = new HashMap<String, String>();
        String[] gameWords = getGame().getWords();
        String targetWord = gameWords[0];

        List<JadeAssetInfo> result = super.getAssetInfos();

        // 记录其他带词卡牌的skel路径
        for (String word : words) {
            if (!word.equals(targetWord)) {
                // Each other word gets a random animal variant, and its skeleton path is built
                // from the current "category" context string so it can be unloaded later.
                String animalName = word + RandomUtil.randomInt(1, 6, true);
                result.add(AssetInfoFactory.spineInfo("spine_" + word, animalName));
                spineSkeletonPaths.put(word, "aienglish/game/spine/shared/"
                        + GameContext.gameManager.getString("category")
                        + "/six/" + animalName + ".skel");
            }
        }
        
        // 目标词的动物spine资源
        for (int i = 0; i < animalIds.size(); i++) {
            // Keyed "animal_spine_<id>", the name the world uses to fetch the target cards'
            // animations.
            result.add(createSpineAssetInfo(targetWord + animalIds.get(i), "animal_spine_" + animalIds.get(i)));
        }
        pickedFor = getGame().getWords();
        pickedInfos = new ArrayList<JadeAssetInfo>(result);

        return result;

    }

    @Override
    protected String[] getSoundNames() {
        return new String[] { "flop", "shuffle_cards" };
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[] { "correct", "wrong_s", "button_pop_up1", "object_slide_in3", "click" };
    }
}
