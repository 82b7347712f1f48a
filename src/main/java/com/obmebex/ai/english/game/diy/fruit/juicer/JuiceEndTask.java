/*
 * Runs after the juice is poured. It stops the touch entity from interacting and unlocks the
 * interaction manager. On TV, it registers a manager whose only focus target is the cup, so the
 * remaining choice is the cup that leads to playDrinkHint.
 */
package com.obmebex.ai.english.game.diy.fruit.juicer;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.LaunchConfig;

class JuiceEndTask implements Runnable {
    final JuicingSequence sequence;

    JuiceEndTask(JuicingSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public void run() {
        sequence.world.touchEntity.setInteract(false);
        sequence.world.interactionManager.setLocked(false);
        // The cup of juice is ready to drink: a tap on it ends the round
        sequence.world.cupEntity.setEnabled(true);

        if (LaunchConfig.launchType == LaunchType.TV) {
            BaseTVIM im = new TvEntityManager(sequence.world);
            im.setFocusEntities(new Entity[]{sequence.world.cupEntity});
            sequence.world.registerManager(TVIMKey.class, im);
        }
    }
}
