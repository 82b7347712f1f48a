/*
 * Turns a wave number into zombie placements. The wave's difficulty sets how many zombies appear,
 * and a PositionGenerator picks grid cells for them over 3 rows. Each cell is then wrapped in a
 * ZombieInfo.
 */
package com.obmebex.ai.english.game.zombie.match.base.zombie;

import com.obmebex.ai.english.game.zombie.match.base.placement.PositionGenerator;
import com.obmebex.ai.english.game.zombie.match.base.wave.WaveInfo;

import engine.framework.base.grid.GridPosition;

import java.util.ArrayList;
import java.util.List;

public class ZombieInfoGenerator {

	private PositionGenerator wordPool;
	private WaveInfo wave;

	public ZombieInfoGenerator(PositionGenerator wordPool, WaveInfo wave) {
		this.wordPool = wordPool;
		this.wave = wave;
	}

	private int computeWaveSize(int waveIndex) {
		// Difficulties 3 and 5 give waveIndex + 1 zombies, difficulty 4 gives waveIndex + 2, and
		// any other value gives a fixed 3; for example, wave 2 at difficulty 4 gives 4.
		switch (wave.getDifficulty()) {
            case 3:
                return 1 + waveIndex;

            case 4:
                return 2 + waveIndex;

            case 5:
                return 1 + waveIndex;

            case 6:
            default:
                return 3;
        }
	}

	public List<ZombieInfo> createZombieInfos(int waveIndex) {
		int waveSize = computeWaveSize(waveIndex);
		// With a wave size of 7, the second argument is capped at 5 while the count passed stays
		// 7.
		int lineLimit = waveSize <= 5 ? waveSize : 5; // 上限为 5
		List<GridPosition> positions = wordPool.generate(3, lineLimit, waveSize);


		List<ZombieInfo> zombieInfos = new ArrayList<>();
		for (GridPosition position : positions) {
			zombieInfos.add(new ZombieInfo(position.row + 1, position.column));
		}
        
		return zombieInfos;
	}
}
