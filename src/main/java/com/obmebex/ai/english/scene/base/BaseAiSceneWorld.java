/*
 * The world of an AI scene: a scene that the AI teacher hosts, that plays its own sounds, and
 * whose scene controller is told when a transition over it has ended.
 */
package com.obmebex.ai.english.scene.base;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.scene.base.entity.AiTeacherEntity;

public abstract class BaseAiSceneWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset>
        extends BaseAiEnglishGameWorld<G, A> {

    /** Drives what the scene does between its parts. */
    public interface SceneController {

        /** A transition over the scene has ended: the scene goes on. */
        void onTransitionEnd();
    }

    protected AiTeacherEntity aiTeacher;
    protected SceneController sceneController;

    public BaseAiSceneWorld(A asset) {
        super(asset);
    }

    public AiTeacherEntity getAiTeacher() {
        return aiTeacher;
    }

    public SceneController getSceneController() {
        return sceneController;
    }

    public void setSceneController(SceneController sceneController) {
        this.sceneController = sceneController;
    }
}
