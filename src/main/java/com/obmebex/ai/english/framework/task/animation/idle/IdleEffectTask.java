/*
 * Flow step that sets a Spine entity idling: it loops the idle animation and, every minDelay to
 * maxDelay seconds of the world's time, plays one of the effect animations once and goes back to
 * idling. The step finishes at once (the idling goes on beside the steps that follow); cancelling
 * scheduledTask stops the effects. With no delay (maxDelay 0) the entity only loops its idle.
 */
package com.obmebex.ai.english.framework.task.animation.idle;

import com.obmebex.ai.english.framework.flow.action.DelayAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.util.RandomUtil;
import engine.framework.base.action.Action;

public class IdleEffectTask extends SoundTask {

    private final JadeWorld<?, ?> world;
    private final SpineAnimationEntity entity;
    private final String[] effects;
    private final String idle;
    private final float minDelay;
    private final float maxDelay;

    /**
     * The wait before the next effect, while there is one.
     */
    public Action scheduledTask;

    public IdleEffectTask(JadeWorld<?, ?> world, SpineAnimationEntity entity, String[] effects, String idle,
            float minDelay, float maxDelay) {
        this.world = world;
        this.entity = entity;
        this.effects = effects;
        this.idle = idle;
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
    }

    @Override
    public void execute() {
        playIdle();
        finish();
    }

    private void playIdle() {
        entity.setAnimationListener(null);
        entity.playMain(idle, true);
        entity.play();
        if (maxDelay <= 0 || effects == null || effects.length == 0) {
            return;
        }
        scheduledTask = new DelayAction(RandomUtil.randomFloat(minDelay, maxDelay));
        scheduledTask.onComplete(this::playEffect);
        scheduledTask.start(world.getActionManager());
    }

    private void playEffect() {
        scheduledTask = null;
        entity.playMain(effects[RandomUtil.randomInt(effects.length)], false);
        entity.play();
        entity.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity e) {
                playIdle();
            }
        });
    }
}
