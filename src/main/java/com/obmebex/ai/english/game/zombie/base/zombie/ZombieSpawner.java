/*
 * Turns a wave of a speech round into the zombies' places (as the matching games' generator).
 */
package com.obmebex.ai.english.game.zombie.base.zombie;

import com.obmebex.ai.english.game.zombie.match.base.placement.PositionGenerator;
import com.obmebex.ai.english.game.zombie.match.base.wave.WaveInfo;
import com.obmebex.ai.english.game.zombie.match.base.zombie.ZombieInfo;
import com.obmebex.ai.english.game.zombie.match.base.zombie.ZombieInfoGenerator;

import java.util.ArrayList;
import java.util.List;

public class ZombieSpawner extends ZombieInfoGenerator {

    public ZombieSpawner(PositionGenerator generator, WaveInfo wave) {
        super(generator, wave);
    }

    /**
     * Builds one ZombieConfig for each info that createZombieInfos gives for the wave, in the same
     * order, so a wave with no infos gives an empty list.
     */
    public List<ZombieConfig> createZombies(int waveIndex) {
        List<ZombieConfig> configs = new ArrayList<>();
        for (ZombieInfo info : createZombieInfos(waveIndex)) {
            // Only the lane and entry order are carried over; ZombieEntity reads them to pick its
            // walking height and z-order, and waits order × ENTRY_INTERVAL seconds before walking.
            configs.add(new ZombieConfig(info.getLine(), info.getOrder()));
        }
        return configs;
    }
}
