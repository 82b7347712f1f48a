/*
 * Assets of the design.select.dress game: the rows of its AssetInfo table (the scene, the three
 * boxes, the character and its clothes) and the names of the three boxes: the part asked for (the
 * first word) and two others, in random order.
 */
package com.obmebex.ai.english.game.design.select.dress;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DesignSelectDressAsset extends BaseAiEnglishGameAsset {

    /** The outfits a box can hold (the words the game is played with); each has its finish_ picture in the table. */
    public static final String[] OUTFITS = {"doctor", "police", "chef", "pilot", "farmer", "nurse"};

    /** The names of the boxes from left to right, the one asked for among them. */
    public List<String> boxNames;

    public DesignSelectDressAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        String asked = getGame().getWords()[0];
        // drawn once per word: the list is asked for more than once (loading, then the world)
        if (boxNames == null || !boxNames.contains(asked)) {
            List<String> others = CollectionUtil.exclude(Arrays.asList(OUTFITS), new Object[]{asked});
            List<String> names = new ArrayList<>(CollectionUtil.pickRandom(others, DesignSelectDressWorld.BOX_NUM - 1));
            names.add(asked);
            boxNames = CollectionUtil.shuffle(names);
        }
        return super.getAssetInfos();
    }
}
