/*
 * Makes the animator of a zombie round for its scene.
 */
package com.obmebex.ai.english.game.zombie.match.animation;

import com.obmebex.ai.english.game.zombie.match.base.BaseZombieWorld;

public final class ZombieAnimationFactory {

    private ZombieAnimationFactory() {
    }

    public static ZombieAnimator create(BaseZombieWorld<?, ?> world, String sceneId) {
        return new ZombieAnimator(world, sceneId);
    }
}
