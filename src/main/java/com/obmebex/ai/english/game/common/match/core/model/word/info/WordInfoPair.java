/*
 * Two forms of a word that belong together in a matching game: the one that must be matched
 * (given first) and the one a thing shows of itself.
 */
package com.obmebex.ai.english.game.common.match.core.model.word.info;

public class WordInfoPair {

    public final WordInfo selfInfo;
    public final WordInfo matchedInfo;

    public WordInfoPair(WordInfo matchedInfo, WordInfo selfInfo) {
        this.selfInfo = selfInfo;
        this.matchedInfo = matchedInfo;
    }
}
