/*
 * A word filled into a sentence template, spoken by the word clip of that name.
 */
package com.obmebex.ai.english.framework.sentence;

public class WordPart extends SentencePart {

    public WordPart(String word) {
        super(word);
    }
}
