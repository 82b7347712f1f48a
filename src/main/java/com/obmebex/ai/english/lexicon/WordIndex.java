/*
 * Tells whether a word is in the app's vocabulary table.
 */
package com.obmebex.ai.english.lexicon;

import com.obmebex.ai.english.grammar.GrammarTool;

public final class WordIndex {

    private static final GrammarTool TOOL = new GrammarTool();

    private WordIndex() {
    }

    public static boolean contains(String word) {
        return TOOL.contains(word);
    }
}
