/*
 * Hears the waves of a zombie round: the first start, the share of waves done (0 to 100), a wave
 * cleared, all waves cleared.
 */
package com.obmebex.ai.english.game.zombie.match.base.wave;

public interface WaveListener {

    void onStart();

    void onProgress(float percent);

    void onWaveCleared();

    void onAllWavesCleared();
}
