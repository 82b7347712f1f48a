/*
 * What the colour balloon world provides to the program: it queues its stages when it starts, can
 * play itself (automatic play drops every balloon on every actor) and tells whether it speaks.
 */
package com.obmebex.ai.english.game.math.color.balloon;

interface MathColorBalloonContract {

    void setupStages();

    void autoPlay() throws Exception;

    boolean isMediaPlaying();

    /**
     * Whether a voice or sound of the world plays now.
     */
    default boolean isPlaying() {
        return isMediaPlaying();
    }
}
