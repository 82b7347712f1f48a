/*
 * Runs when the flashlight's slide-in tween completes. It plays the voice action keyed by the
 * formatted wordIndex − 1, then pops the new cards in. On TV it also sets the drag path and
 * enables the cards.
 */
package com.obmebex.ai.english.game.object.guess.flashlight;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.game.object.guess.flashlight.entity.ObjectGuessFlashlightClickEntity;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.format.IndexFormatter;

class NextRoundCallback implements TweenCallback {

    final ObjectGuessFlashlightWorld world;

    NextRoundCallback(ObjectGuessFlashlightWorld world) {
        this.world = world;
    }

    @Override
    public void onEvent(int i, BaseTween<?> baseTween) {
        world.getVoiceAction(IndexFormatter.format(world.wordIndex - 1)).start(world.getActionManager());
        world.showPauseDialog();

        if (LaunchConfig.launchType == LaunchType.TV) {
            world.setupDragPath();

            for (ObjectGuessFlashlightClickEntity entity : world.clickEntities) {
                entity.enable();
            }
        }
    }
}
