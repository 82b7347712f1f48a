/*
 * Waits for the lessons of a just-purchased category to download: on success it opens the
 * category's course screen; on cancel or failure it gives the course screen its touches back,
 * after telling the child what went wrong (or that there is no network). Progress goes to the
 * preload dialog.
 */
package com.obmebex.ai.english.game.ui.course.category;

import com.obmebex.ai.english.game.ui.course.lesson.UiCourseLessonGame;
import com.obmebex.ai.english.game.ui.dialog.preload.PreloadUtil;
import com.obmebex.ai.english.game.ui.dialog.preload.UiDialogPreloadGame;

import engine.framework.base.context.GameContext;

class PreloadListener implements UiDialogPreloadGame.PreloadListener {

    final UiCourseCategoryWorld world;
    final UiCourseLessonGame lessonGame;

    PreloadListener(UiCourseCategoryWorld world, UiCourseLessonGame lessonGame) {
        this.world = world;
        this.lessonGame = lessonGame;
    }

    @Override
    public void onSuccess() {
        GameContext.gameManager.launch(lessonGame);
    }

    @Override
    public void onCancel() {
        world.enableInput();
    }

    @Override
    public void onFailure(String url, String message) {
        if (GameContext.network.isConnected()) {
            GameContext.toast.show(message);
        } else {
            GameContext.network.showDisconnected();
        }
        world.enableInput();
    }

    @Override
    public void onProgress(float percent) {
        PreloadUtil.reportProgress(this, percent);
    }
}
