/*
 * What the waves of a zombie game are like: how many there are and how hard they come.
 */
package com.obmebex.ai.english.game.zombie.match.base.wave;

public interface WaveInfo {

    int getWaveCount();

    int getDifficulty();
}
