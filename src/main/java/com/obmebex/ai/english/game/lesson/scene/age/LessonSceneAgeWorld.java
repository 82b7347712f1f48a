/*
 * Runs the lesson scene where the child picks an age. initEntities builds the AgeButtonGroup,
 * createHintEntity creates its entities and fetches the teacher from the parent main world, the
 * isDesktopDevice and shouldShowSkip overrides show it and lay it out, and startInteraction
 * enables it. ageButtons stays null until initEntities runs, so every other override relies on
 * that call coming first. The teacher starts thinking when interaction begins and stops once a
 * choice is made. The age chosen is saved to the user profile on exit.
 */
package com.obmebex.ai.english.game.lesson.scene.age;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.lesson.scene.age.widget.AgeButtonGroup;
import com.obmebex.ai.english.game.lesson.scene.main.LessonSceneMainWorld;
import com.obmebex.ai.english.lesson.actor.TeacherActor;
import com.obmebex.ai.english.lesson.actor.TeacherActorV2;
import com.obmebex.ai.english.scene.base.BaseLessonSceneModuleWorld;
import com.obmebex.gdx.game.GameManager;

public class LessonSceneAgeWorld extends BaseLessonSceneModuleWorld {

    /**
     * These inclusive bounds drive both the button labels and the voice clip list, so changing
     * them changes both together.
     */
    public static final int MIN_AGE = 1;
    public static final int MAX_AGE = 12;

    private AgeButtonGroup ageButtons;

    private TeacherActorV2 teacher;

    public LessonSceneAgeWorld(BaseAiEnglishAsset asset) {
        super(asset);
    }

    public TeacherActor getTeacher() {
        return teacher;
    }

    @Override
    public void onExit() {
        super.onExit();

        // Persists the age that AgeButtonGroup.onItemClick wrote to the profile while the scene
        // was running.
        UserProfile2.getInstance().save();
    }

    @Override
    protected void triggerIdleHint() {
        this.ageButtons.moveToEntity();
    }

    @Override
    protected void createHintEntity() {
        super.createHintEntity();

        this.ageButtons.createEntities();

        // 获得教师信息
        if (GameManager.getInstance().getParentGame() != null && GameManager.getInstance().getParentGame().getWorld() instanceof LessonSceneMainWorld) {
            this.teacher = (TeacherActorV2) ((LessonSceneMainWorld) GameManager.getInstance().getParentGame().getWorld()).getTeacherActor();
        }
    }

    @Override
    protected void isDesktopDevice() {
        super.isDesktopDevice();

        EntityBinder.bind(this.contentEntity, 10, 10);

        this.ageButtons.show();
    }

    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();

        this.ageButtons.adjustLayout();
    }

    @Override
    protected void initEntities() {
        super.initEntities();

        // 年龄选择组件
        this.ageButtons = new AgeButtonGroup(this, this.sceneAsset.getFont("white_font"), this.sceneAsset.getFont("yellow_font")) {
            @Override
            public void onChoiceMade() {
                // Guarded because teacher is null whenever no main-world parent was found.
                if (LessonSceneAgeWorld.this.teacher != null) {
                    LessonSceneAgeWorld.this.teacher.stopThinking();
                }
            }
        };
        this.ageButtons.initProperties();
    }

    /**
     * 开启交互
     */
    @Override
    protected void startInteraction() {
        super.startInteraction();

        if (this.teacher != null) {
            this.teacher.startThinking();
        }

        this.ageButtons.enable();
    }
}
