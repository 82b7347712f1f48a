/*
 * The words of the listen-and-select game: those of its category (FamilyGameBaseGame), from which
 * the cards beside the asked words are drawn.
 */
package com.obmebex.ai.english.game.family.listen.select;

import com.obmebex.ai.english.game.family.base.FamilyGameBaseGame;
import com.obmebex.ai.english.game.BaseAiEnglishGameItem;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class FamilyListenSelectItem extends BaseAiEnglishGameItem {

    public FamilyListenSelectItem(JadeGame<?, ?> game) {
        super(game);
    }

    public List<String> getWordList() {
        return ((FamilyGameBaseGame<?, ?>) getGame()).getCategoryWords();
    }
}
