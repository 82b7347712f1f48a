/*
 * Hooks a per-frame timer into an entity. Frame deltas add up until a freshly drawn
 * two-to-three-second interval passes. The timer then restarts, and two lightning animations are
 * queued on the Spine entity, each named with a RandomPicker draw from 1 to 4.
 */
package com.obmebex.ai.english.game.lesson.collection.energy2.lightning;

import com.obmebex.ai.english.game.quiz.question.content.updater.EntityUpdater;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.util.RandomPicker;

/**
 * Plays two randomly picked lightning animations every two to three seconds.
 */
public class LightningFlasher implements EntityUpdater {
    private float interval = RandomUtil.randomFloat(2f, 3f);
    private float elapsed;
    private RandomPicker<String> picker = new RandomPicker<>(new String[]{"1", "2", "3", "4"});

    @Override
    public void update(Entity entity, float delta) {
        elapsed += delta;
        if (elapsed < interval) {
            return;
        }
        // The timer resets before the type check, so a non-Spine entity keeps cycling through
        // intervals without anything being played.
        elapsed = 0;
        interval = RandomUtil.randomFloat(2, 3f);

        if (!(entity instanceof SpineAnimationEntity)) {
            return;
        }

        SpineAnimationEntity spineEntity = (SpineAnimationEntity) entity;
        spineEntity.addAnimation("lightning" + picker.next());
        spineEntity.addAnimation("lightning" + picker.next());
    }
}
