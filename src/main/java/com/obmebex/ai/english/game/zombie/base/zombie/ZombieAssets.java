/*
 * How many zombie skins each scene of the speech zombie games has (zombie_<letter code>.skel).
 */
package com.obmebex.ai.english.game.zombie.base.zombie;

import com.obmebex.ai.english.game.zombie.match.base.zombie.ZombieTypes;

public final class ZombieAssets {

    private ZombieAssets() {
    }

    public static int getSkinCount(String sceneKey) {
        return ZombieTypes.getCount(sceneKey);
    }
}
