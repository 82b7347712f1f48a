/*
 * One entry of the word configuration read at start: a word and the words that speech
 * recognition may hear in its place.
 */
package com.obmebex.gdx.asr.word;

public class WordConfig {

    public String word;
    public String[] similar = new String[0];
}
