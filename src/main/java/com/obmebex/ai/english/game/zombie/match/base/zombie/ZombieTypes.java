/*
 * How many kinds of zombie each scene has (their skeletons zombie_<letter code>).
 */
package com.obmebex.ai.english.game.zombie.match.base.zombie;

import com.obmebex.ai.english.game.zombie.match.base.BaseZombieWorld;

import java.util.HashMap;
import java.util.Map;

public final class ZombieTypes {

    private static final int DEFAULT_COUNT = 3;
    /**
     * Scene id to the number of zombie kinds, filled once when the class loads.
     */
    private static final Map<String, Integer> COUNTS = new HashMap<>();

    static {
        COUNTS.put(BaseZombieWorld.SCENE_FOREST, 3);
        COUNTS.put(BaseZombieWorld.SCENE_VOLCANO, 3);
        COUNTS.put(BaseZombieWorld.SCENE_ICE, 3);
        COUNTS.put(BaseZombieWorld.SCENE_HALLOWEEN, 4);
        COUNTS.put(BaseZombieWorld.SCENE_ROOF, 3);
        COUNTS.put(BaseZombieWorld.SCENE_YARD, 2);
        COUNTS.put(BaseZombieWorld.SCENE_POOL, 2);
        COUNTS.put(BaseZombieWorld.SCENE_DESERT, 3);
    }

    /**
     * Only the static lookup is used, so no instances are made.
     */
    private ZombieTypes() {
    }

    public static int getCount(String sceneId) {
        Integer count = COUNTS.get(sceneId);
        // A scene missing from the map, or a null id, falls back to 3 kinds.
        return count != null ? count : DEFAULT_COUNT;
    }
}
