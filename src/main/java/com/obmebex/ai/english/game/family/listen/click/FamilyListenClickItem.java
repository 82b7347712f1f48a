/*
 * The words of the listen-and-click game: those of its category (FamilyGameBaseGame), from which
 * the items beside the asked words are drawn.
 */
package com.obmebex.ai.english.game.family.listen.click;

import com.obmebex.ai.english.game.family.base.FamilyGameBaseGame;
import com.obmebex.ai.english.game.BaseAiEnglishGameItem;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class FamilyListenClickItem extends BaseAiEnglishGameItem {

    public FamilyListenClickItem(JadeGame<?, ?> game) {
        super(game);
    }

    public List<String> getWords() {
        return ((FamilyGameBaseGame<?, ?>) getGame()).getCategoryWords();
    }
}
