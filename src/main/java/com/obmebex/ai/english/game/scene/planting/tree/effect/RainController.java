/*
 * Spawns short bursts of falling rain-drop animations across the planting scene. startRain plays
 * the "rain" sound and hands spawnRain to the world's scheduler. Each spawnRain call lays out a
 * row of drops, and spawnDrop tweens each drop and removes it from the world when its tween ends.
 * All drops share the one AnimationAsset given to the constructor.
 */
package com.obmebex.ai.english.game.scene.planting.tree.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.game.scene.planting.tree.ScenePlantingTreeGame;
import com.obmebex.ai.english.game.scene.planting.tree.ScenePlantingTreeWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.util.RandomUtil;

public class RainController {
    private AnimationAsset animation;
    private ScenePlantingTreeWorld world;

    public RainController(AnimationAsset animation) {
        this.animation = animation;
        world = ScenePlantingTreeGame.getInstance().getWorld();
    }


    /**
     * Places 7 to 10 drops. Each one starts at about (330..350, -120..-70) from the layout origin
     * and is then shifted right by i times its own random gap. With a gap of 65, the fourth drop
     * (i = 3) moves 195 further right.
     */
    private void spawnRain() {
        int count = RandomUtil.randomInt(7, 10);
        for (int i = 0; i < count; i++) {
            float x = RandomUtil.randomFloat(330, 350) + world.getLayoutBound();
            float y = RandomUtil.randomFloat(-120, -70) + world.getLayoutGravity();
            float offset = RandomUtil.randomFloat(60, 70);
            spawnDrop(new Vector2(x, y).add(i * offset, 0));
        }
    }

    public void startRain() {
        world.findSoundByName("rain").play();
        world.schedule(new Runnable() {
            @Override
            public void run() {
                spawnRain();
            }
        }, 0, 0.5f, 3);
    }

    private void spawnDrop(Vector2 position) {
        SpineAnimationEntity drop = new SpineAnimationEntity(animation);
        drop.setZOrder(1000);
        world.addEntity(drop);
        drop.setPositionVector(position);
        TweenFactory.positionTween(
            drop,
            1.5f,
            new Vector2(drop.getX(), drop.getY() + RandomUtil.randomInt(500, 700)))
            .ease(Linear.INOUT)
            .start(world.getTweenManager())
            .setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    // Removing the drop once its tween completes keeps finished drops from piling
                    // up in the world.
                    world.removeEntity(drop);
                }
            });
    }
}
