/*
 * Hears the waves of a speech zombie round: the first start, the share done (0 to 100), a wave
 * cleared, the end of the last one.
 */
package com.obmebex.ai.english.game.zombie.base.wave;

public interface WaveListener {

    void onStart();

    void onWaveCleared();

    void onFinished();

    void onProgress(float outOf);
}
