/*
 * The gender choice: a tap on the boy or the girl stores "boy" or "girl" as the learner's gender
 * (UserProfile2, saved) and ends the popup, so that registration goes on.
 */
package com.obmebex.ai.english.game.lesson.scene.gender;

import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.scene.base.BaseLessonSceneModuleWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;

import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;

public class LessonSceneGenderWorld extends BaseLessonSceneModuleWorld<LessonSceneGenderGame, LessonSceneGenderAsset> {

    public static final String BOY = "boy";
    public static final String GIRL = "girl";

    public LessonSceneGenderWorld(LessonSceneGenderAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        for (final String gender : new String[]{BOY, GIRL}) {
            Entity choice = findEntity(gender);
            choice.addComponent(new EntityColor(0.8f, 0.2f));
            choice.addComponent(new ClickListener<Entity>() {
                @Override
                public void onClick(Entity entity) {
                    choose(gender);
                }
            }.setInterval(0.5f));
        }
    }

    private void choose(String gender) {
        disableInput();
        playSound("sound_click");
        UserProfile2.getInstance().setGender(gender);
        UserProfile2.getInstance().save();
        // Between two frames: the end of the popup closes it, which its own update must not see
        GameManager.getInstance().runLater(this::finishModule, 0.5f);
    }
}
