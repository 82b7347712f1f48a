/*
 * Runs the name-choosing lesson scene. Each lifecycle override first runs the base behaviour and
 * then forwards to one step of the name recorder built in the constructor: prepare, build,
 * refresh, reset or start. The teacher is not created here; it is borrowed from the world of the
 * current game when the hint entity is created, if that world is a teacher's scene. After
 * that, getAiTeacher returns it and onExit sets it back to idle.
 */
package com.obmebex.ai.english.game.ai.scene.name;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.framework.element.entity.SceneModule;
import com.obmebex.ai.english.game.ai.scene.name.recording.UserNameRecorder;
import com.obmebex.ai.english.scene.base.BaseAiSceneWorld;
import com.obmebex.ai.english.scene.base.BaseLessonSceneModuleWorld;
import com.obmebex.ai.english.scene.base.entity.AiTeacherEntity;
import com.obmebex.gdx.game.GameManager;

/**
 * 游戏类
 */
public class AiSceneNameWorld extends BaseLessonSceneModuleWorld {

    // AI老师
    private AiTeacherEntity teacher;

    // 名称录音
    private SceneModule nameRecorder;

    public AiSceneNameWorld(BaseAiEnglishAsset asset) {
        super(asset);
        // The recorder is given this world and reaches the item list, assets and teacher through
        // this world's getters.
        nameRecorder = new UserNameRecorder(this);
    }

    @Override
    public void onExit() {
        super.onExit();
        if (teacher != null) {
            // 恢复老师待机动画
            teacher.playAnimation("yy_idle_16");
        }
    }

    @Override
    protected void createHintEntity() {
        super.createHintEntity();

        nameRecorder.prepare();

        if (GameManager.getInstance().getCurrentGame() != null) {
            // The teacher of the current world when it is a teacher's scene; otherwise teacher
            // stays null.
            teacher = super.getAiTeacher();
        }
    }

    @Override
    protected void isDesktopDevice() {
        super.isDesktopDevice();

        EntityBinder.bind(game, 10, 10);

        nameRecorder.build();
    }

    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();

        nameRecorder.refresh();
    }

    @Override
    public AiTeacherEntity getAiTeacher() {
        return teacher;
    }

    @Override
    protected void initData() {
        super.initData();

        // 重置名称录音
        nameRecorder.reset();
    }

    @Override
    protected void startFlow() {
        super.startFlow();

        // The teacher of the current world is activated before the recorder starts, and only when
        // that world really is a BaseAiSceneWorld.
        if (GameManager.getInstance().getCurrentGame() != null
                && GameManager.getInstance().getCurrentGame().getWorld() instanceof BaseAiSceneWorld) {
            ((BaseAiSceneWorld) GameManager.getInstance().getCurrentGame().getWorld()).getAiTeacher().activate();
        }

        nameRecorder.start();
    }

}
