/*
 * Creates the quiz item infos. choiceWords holds the preset words from the game arguments,
 * followed by picked category words that also appear in the current rank's word list, capped at
 * ten. CollectionUtil.pickRandom is then given the other category words, a count of twice the
 * number of choices, and the choice words. Its names are appended after the base item infos.
 * AiSceneQuizAsset reads choiceWords, so this method must run before that asset list is built.
 */
package com.obmebex.ai.english.game.ai.scene.quiz;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.manager.GameConfigManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.StringUtils;

import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AiSceneQuizItem extends JadeItem {

    public String[] choiceWords;

    public String[] presetWords;

    public AiSceneQuizItem(JadeGame<?, ?> jadeGame) {
        super(jadeGame);
    }

    @Override
    public JadeItemInfo[] createItemInfos() {
        List<JadeItemInfo> extraItemList;

        setSource(GameConfigManager.getInstance().getItemSource());
        String category = getGame().getArgs()[0];

        presetWords = Arrays.copyOfRange(getGame().getArgs(), 1, getGame().getArgs().length);

        List<String> availableWords = GameContext.wordPicker.pick(10, AppContext.wordManager.getWords(category));
        // Presets are removed from the picked words so they are not counted twice.
        availableWords.removeAll(asWordList(presetWords));
        List<String> choiceList = new ArrayList<>(Arrays.asList(presetWords));

        String rankName;
        if (AppContext.mainGame != null && !StringUtils.isEmpty(AppContext.mainGame.getArgs())) {
            String[] keys = AppContext.mainGame.getArgs()[0].split("_");

            // The rank comes from the main game's first argument only when it splits on "_" into
            // exactly two parts with a non-empty first part. For example, "starter_3" gives
            // "starter", while "a_b_c" or "_3" fall back to the default rank.
            rankName = keys.length == 2 && !StringUtils.isEmpty(keys[0]) ? keys[0] : GameConfigManager.getInstance().getDefaultRank();
        } else {
            rankName = GameConfigManager.getInstance().getDefaultRank();
        }
        List<String> samples = AppContext.wordManager.getRankWords(rankName, GameConfigManager.getInstance().getLevel());
        String[] names = samples.toArray(new String[]{});

        for (String choice : availableWords) {
            // A picked word is added only if it is also in the rank's word list at the configured
            // level and is not already a choice.
            if (!choiceList.contains(choice) && Arrays.asList(names).contains(choice)) {
                choiceList.add(choice);
            }
        }

        // Presets come first, so trimming to ten drops picked words before any preset.
        if (choiceList.size() > 10) {
            choiceList = choiceList.subList(0, 10);
        }

        choiceWords = choiceList.toArray(new String[]{});

        // Example: ten choices give max = 20.
        int max = choiceWords.length * 2;

        //生成物品
        List<String> removeWords = AppContext.wordManager.getWords(category);
        // Choice words are taken out of the category list before picking, so the remaining
        // candidates are other words of that category.
        removeWords.removeAll(asWordList(choiceWords));
        List<String> items = CollectionUtil.pickRandom(removeWords, max, Arrays.asList(choiceWords));
        extraItemList = new ArrayList<>();

        for (String name : items) {
            extraItemList.add(new JadeItemInfo(name));
        }

        return ArrayUtils.concat(new JadeItemInfo[][]{super.createItemInfos(), extraItemList.toArray(new JadeItemInfo[0])});
    }

    /**
     * The words are chosen once: the lesson's configuration, applied again as the scene starts,
     * keeps them, since the scene's asset has loaded their pictures.
     */
    @Override
    public void applyConfig(Map<String, String> config) {
        if (choiceWords == null) {
            super.applyConfig(config);
        }
    }

    private static List<String> asWordList(String[] words) {
        return Arrays.asList(words);
    }
}
