/*
 * The light that flashes over the finished circuit: a Spine animation added to the world, hidden
 * until play shows it, runs its "light" animation once and then hands over to the task.
 */
package com.obmebex.ai.english.game.position.symmetry.electrical.light;

import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeWorld;

public class LightController {

    private static final String ANIMATION = "light";

    private final SpineAnimationEntity entity;

    public LightController(JadeWorld world, AnimationAsset asset) {
        entity = new SpineAnimationEntity(asset);
        entity.setPosition(world.getWidth() / 2, world.getHeight() / 2);
        entity.setZOrder(30);
        entity.setClickable(false);
        entity.setVisible(false);
        world.addEntity(entity);
    }

    public void play(final Runnable onEnd) {
        entity.setVisible(true);
        entity.playAnimation(ANIMATION, new Runnable() {
            @Override
            public void run() {
                entity.setVisible(false);
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
    }
}
