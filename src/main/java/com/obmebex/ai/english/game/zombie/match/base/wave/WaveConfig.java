/*
 * The waves of one round: their number and their difficulty (which sets how many zombies a wave
 * brings).
 */
package com.obmebex.ai.english.game.zombie.match.base.wave;

public class WaveConfig implements WaveInfo {

    private final int waveCount;
    private final int difficulty;

    public WaveConfig(int waveCount, int difficulty) {
        this.waveCount = waveCount;
        this.difficulty = difficulty;
    }

    @Override
    public int getWaveCount() {
        return waveCount;
    }

    @Override
    public int getDifficulty() {
        return difficulty;
    }
}
