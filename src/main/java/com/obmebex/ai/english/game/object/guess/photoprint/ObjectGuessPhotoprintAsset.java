/*
 * Picks the three words offered as choices and adds one text asset per word to the load list,
 * after the base and common assets. The "category" setting decides the set. Occupation mixes the
 * item's first name with two shuffled animal words, meal uses fixed sets for coffee or ham, and
 * any other category asks the item for three choices.
 */
package com.obmebex.ai.english.game.object.guess.photoprint;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.ArrayUtils;

import engine.framework.base.context.GameContext;

import java.util.List;

public class ObjectGuessPhotoprintAsset extends BaseAiEnglishGameAsset {
    /**
     * Filled as a side effect of getAssetInfos, so it only has a value after that call.
     */
    String[] choices;

    public ObjectGuessPhotoprintAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        if (GameContext.gameManager.getString("category").equals("occupation")) {
            // With shuffled animals such as [cat, dog, ...], the choices are the item name, cat
            // and dog in random order; at least two animal words are needed.
            String[] array = ArrayUtils.shuffle(AppContext.categoryUtil.getWords("animal").toArray(new String[0]));
            choices = ArrayUtils.shuffle(new String[]{getGame().getItemNames()[0], array[0], array[1]});
        } else if (GameContext.gameManager.getString("category").equals("meal")) {
            if (getGame().getItemNames()[0].equals("coffee")) {
                choices = ArrayUtils.shuffle(new String[]{"coffee", "egg", "butter"});
            } else if (getGame().getItemNames()[0].equals("ham")) {
                choices = ArrayUtils.shuffle(new String[]{"ham", "coffee", "sausage"});
            }
        } else {
            choices = ((ObjectGuessPhotoprintItem) getGame().getItem()).getChoices(3);
        }
        List<JadeAssetInfo> assets = super.getAssetInfos();
        assets.addAll(AssetInfoFactory.getCommonAssets());

        for (String word : choices) {
            // Each choice adds "<word>.txt", for example "egg.txt".
            assets.add(AssetPaths.create(word + ".txt"));
        }

        return assets;
    }

}
