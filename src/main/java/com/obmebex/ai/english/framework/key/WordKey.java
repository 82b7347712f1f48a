/*
 * A value filled into a prompt template (a word, a number, a name), spoken by the word clip of
 * that name.
 */
package com.obmebex.ai.english.framework.key;

public class WordKey extends AssetKey {

    public WordKey(String identifier) {
        super(identifier);
    }
}
