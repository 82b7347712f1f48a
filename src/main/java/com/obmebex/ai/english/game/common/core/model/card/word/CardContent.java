/*
 * One side of a word card: the word and the form it shows it in ("word", "graphic").
 */
package com.obmebex.ai.english.game.common.core.model.card.word;

import com.obmebex.ai.english.game.common.match.core.model.word.info.WordInfo;

public class CardContent extends WordInfo {

    public CardContent(String type, String word) {
        super(type, word);
    }
}
