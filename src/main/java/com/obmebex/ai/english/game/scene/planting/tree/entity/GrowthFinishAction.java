/*
 * Last step of the spade's first dig. It schedules a pop-up sound at 1.5 and marks every seed
 * interactable. It then pops all seeds up with the same 1.5 delay, so the sound and tween line
 * up, and advances the world's step.
 */
package com.obmebex.ai.english.game.scene.planting.tree.entity;

import aurelienribon.tweenengine.BaseTween;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

class GrowthFinishAction implements ActionCallback {

    final SpadeEntity spade;
    GrowthFinishAction(SpadeEntity spadeEntity) {
        this.spade = spadeEntity;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        spade.world.schedule(new Runnable() {
            @Override
            public void run() {
                spade.world.findSoundByName("button_pop_up1").play();
            }
        }, 1.5f);
        for (SpineSeedEntity spineSeedEntity : spade.world.seedEntities) {
            spineSeedEntity.setInteract(true);
        }
        TweenFactory.popUp(spade.world.seedEntities.toArray(new SpineSeedEntity[0]), 0.5f)
                .delay(1.5f)
                .start(spade.world.getTweenManager());
        spade.world.advanceStep();

        // On TV launches, each seed is disabled and passed to world.waitUntil with a
        // SeedGrowthCondition and a callback that enables that seed again.
        if (LaunchConfig.launchType == LaunchType.TV) {
            for (SpineSeedEntity spineSeedEntity : spade.world.seedEntities) {
                spineSeedEntity.disable();
                spade.world.waitUntil(new SeedGrowthCondition(spineSeedEntity), ()-> spineSeedEntity.enable());
            }
        }

    }
}
