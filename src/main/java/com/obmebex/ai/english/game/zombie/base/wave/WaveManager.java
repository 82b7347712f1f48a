/*
 * Counts the waves of a speech zombie round (as the matching games' wave manager): nextWave
 * begins one, markZombieDone counts a zombie gone, and the round is finished once the last wave
 * is cleared.
 */
package com.obmebex.ai.english.game.zombie.base.wave;

import com.obmebex.ai.english.game.zombie.match.base.wave.WaveInfo;

public class WaveManager extends com.obmebex.ai.english.game.zombie.match.base.wave.WaveManager {

    public WaveManager(WaveInfo settings, final WaveListener listener) {
        super(settings, new com.obmebex.ai.english.game.zombie.match.base.wave.WaveListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onProgress(float percent) {
                listener.onProgress(percent);
            }

            @Override
            public void onWaveCleared() {
                listener.onWaveCleared();
            }

            @Override
            public void onAllWavesCleared() {
                listener.onFinished();
            }
        });
    }

    public void nextWave() {
        startWave();
    }

    public void markZombieDone() {
        onZombieRemoved();
    }

    /** The last wave has begun and none of its zombies is left. */
    public boolean isFinished() {
        return isLastWave() && getRemaining() == 0;
    }
}
