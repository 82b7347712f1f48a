/*
 * Tells whether a word is one of the app's lesson words (the theme word lists).
 */
package com.obmebex.ai.english.lexicon;

import com.obmebex.ai.english.AppContext;

public final class WordIndex {

    private WordIndex() {
    }

    public static boolean contains(String word) {
        return AppContext.wordLists.getAllWords().contains(word);
    }
}
