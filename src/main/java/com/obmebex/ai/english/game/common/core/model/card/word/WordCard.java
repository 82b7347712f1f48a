/*
 * A word card of the speech zombie games: the form to be matched (given first) and the form the
 * zombie wears.
 */
package com.obmebex.ai.english.game.common.core.model.card.word;

import com.obmebex.ai.english.game.common.match.core.model.word.info.WordInfoPair;

public class WordCard extends WordInfoPair {

    public WordCard(CardContent matched, CardContent shown) {
        super(matched, shown);
    }
}
