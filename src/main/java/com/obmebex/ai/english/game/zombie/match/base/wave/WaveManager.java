/*
 * Counts the waves of a zombie round: a wave is cleared when each of its zombies is gone (killed
 * or past the player); then the listener hears the progress, the wave cleared and, after the last
 * one, that all are cleared.
 */
package com.obmebex.ai.english.game.zombie.match.base.wave;

public class WaveManager {

    private final WaveInfo config;
    private final WaveListener listener;
    private int currentWave = -1;
    private int remaining;
    private boolean allCleared;

    public WaveManager(WaveInfo config, WaveListener listener) {
        this.config = config;
        this.listener = listener;
    }

    /**
     * The next wave begins (the first one: wave 0).
     */
    public void startWave() {
        if (isLastWave()) {
            return;
        }
        currentWave++;
        remaining = 0;
        if (currentWave == 0) {
            listener.onStart();
        }
    }

    public int getCurrentWave() {
        return Math.max(currentWave, 0);
    }

    public int getWaveCount() {
        return config.getWaveCount();
    }

    public boolean isLastWave() {
        return currentWave >= config.getWaveCount() - 1;
    }

    public boolean isAllCleared() {
        return allCleared;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setZombieCount(int count) {
        remaining = count;
    }

    public void onZombieRemoved() {
        if (remaining <= 0 || allCleared) {
            return;
        }
        remaining--;
        if (remaining == 0) {
            listener.onProgress(100f * (currentWave + 1) / config.getWaveCount());
            listener.onWaveCleared();
            if (isLastWave()) {
                allCleared = true;
                listener.onAllWavesCleared();
            }
        }
    }
}
