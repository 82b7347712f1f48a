/*
 * Starts the looping idle animation on four named Spine entities and then completes the module
 * immediately, so this module waits for no input. Each name must exist as a Spine entity, because
 * findEntity's result is cast and used unchecked.
 */
package com.obmebex.ai.english.game.lesson.scene.background;

import com.obmebex.ai.english.scene.base.BaseLessonSceneModuleWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;

public class LessonSceneBackgroundWorld extends BaseLessonSceneModuleWorld<LessonSceneBackgroundGame, LessonSceneBackgroundAsset> {

    public LessonSceneBackgroundWorld(LessonSceneBackgroundAsset asset) {
        super(asset);
    }

    @Override
    public void startInteraction() {
        super.startInteraction();

        for (String name : new String[]{"scene1_light", "scene1_dust", "scene1_flag", "scene1_curtain"}) {
            SpineAnimationEntity entity = (SpineAnimationEntity) this.findEntity(name);
            entity.playMain("idle", true);
            entity.play();
        }

        this.completeModule();
    }

}
