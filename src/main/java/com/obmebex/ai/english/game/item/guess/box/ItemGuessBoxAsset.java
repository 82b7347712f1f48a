/*
 * Assets of the item.guess.box game: the shared game assets, the rows of its AssetInfo table, and
 * per word of the game its magician's skeleton; also the boards each round offers.
 */
package com.obmebex.ai.english.game.item.guess.box;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.ArrayList;
import java.util.List;

public class ItemGuessBoxAsset extends BaseAiEnglishGameAsset {

    /**
     * The words of each round's boards: the round's word first, then the game's other words.
     */
    List<List<String>> answerGroups = new ArrayList<>();

    public ItemGuessBoxAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> result = super.getAssetInfos();
        String[] words = getGame().getWords();
        answerGroups = new ArrayList<>();
        for (String word : words) {
            // The magician that comes out of the box is the word's own
            result.add(new JadeAssetInfo(word, "SPINE", "magician_" + word + ".skel"));
            List<String> group = new ArrayList<>();
            group.add(word);
            for (String other : words) {
                if (!other.equals(word)) {
                    group.add(other);
                }
            }
            answerGroups.add(group);
        }
        return result;
    }
}
