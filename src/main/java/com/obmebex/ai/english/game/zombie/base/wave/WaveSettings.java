/*
 * The waves of a speech zombie round: their number and their difficulty.
 */
package com.obmebex.ai.english.game.zombie.base.wave;

import com.obmebex.ai.english.game.zombie.match.base.wave.WaveConfig;

public class WaveSettings extends WaveConfig {

    public WaveSettings(int waveCount, int difficulty) {
        super(waveCount, difficulty);
    }
}
