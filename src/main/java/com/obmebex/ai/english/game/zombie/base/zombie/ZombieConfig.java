/*
 * Where a zombie of a speech round comes in: its lane (1 to 3) and its place in the order of entry.
 */
package com.obmebex.ai.english.game.zombie.base.zombie;

import com.obmebex.ai.english.game.zombie.match.base.zombie.ZombieInfo;

public class ZombieConfig extends ZombieInfo {

    public ZombieConfig(int line, int order) {
        super(line, order);
    }
}
