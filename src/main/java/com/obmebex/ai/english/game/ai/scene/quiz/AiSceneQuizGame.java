/*
 * Lazily created singleton for the quiz scene. setArgs expects a category followed by optional
 * preset words and builds up to ten choices: the presets first, in order, then any of the ten
 * picked category words that are not already present.
 */
package com.obmebex.ai.english.game.ai.scene.quiz;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.gdx.jade.JadeItem;

import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AiSceneQuizGame extends BaseAiEnglishGame<AiSceneQuizWorld, AiSceneQuizAsset> {

    private static AiSceneQuizGame instance;

    private String[] choices;

    private String[] extraWords;

    public static AiSceneQuizGame getInstance() {
        if (instance == null) {
            instance = new AiSceneQuizGame();
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public void setArgs(String... name) {
        super.setArgs(name);

        // At least one argument is required; an empty array fails here on index 0.
        String category = name[0];
        extraWords = Arrays.copyOfRange(name, 1, name.length);
        List<String> availableWords = GameContext.wordPicker.pick(10, AppContext.wordManager.getWords(category));
        List<String> arrayList = new ArrayList<>(Arrays.asList(extraWords));
        for (String choice : availableWords) {
            if (!arrayList.contains(choice)) {
                arrayList.add(choice);
            }
        }
        // Example: 3 presets plus 10 picked words with no overlap gives 13 entries, trimmed to the
        // first 10. The presets always survive whenever there are no more than ten of them.
        if (arrayList.size() > 10) {
            arrayList = arrayList.subList(0, 10);
        }

        choices = arrayList.toArray(new String[]{});
    }

    /**
     * The scene's tags: its category, the folder of its figures and scripts.
     */
    public String[] getTags() {
        return new String[]{getArgs()[0]};
    }

    /**
     * The scene's item: its words are chosen at once, since the asset table loads them.
     */
    @Override
    protected JadeItem createItem() {
        AiSceneQuizItem item = new AiSceneQuizItem(this);
        item.getItemInfos();
        return item;
    }
}
