/*
 * What a recognizer listens for: one of its keywords, or a whole sentence.
 */
package com.obmebex.gdx.asr.mode;

public enum AsrMode {
    KEYWORD,
    SENTENCE
}
