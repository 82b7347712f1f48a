/*
 * Reacts to the end of a preload dialog for one lesson. On success it starts the lesson game. On
 * cancel or failure it gives the course category world, which locked its input for the download,
 * its touches back. Progress is handed to PreloadUtil. Both references are fixed at construction.
 */
package com.obmebex.ai.english.game.ui.course.category;

import com.obmebex.ai.english.game.ui.course.lesson.UiCourseLessonGame;
import com.obmebex.ai.english.game.ui.dialog.preload.PreloadUtil;
import com.obmebex.ai.english.game.ui.dialog.preload.UiDialogPreloadGame;

import engine.framework.base.context.GameContext;

class LessonPreloadListener implements UiDialogPreloadGame.PreloadListener {

    final UiCourseCategoryWorld world;
    final UiCourseLessonGame lessonGame;

    LessonPreloadListener(UiCourseCategoryWorld world, UiCourseLessonGame lessonGame) {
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
        // 有网络时提示错误信息，否则提示网络未连接
        if (GameContext.network.isConnected()) {
            GameContext.toast.show(message);
        } else {
            GameContext.network.showDisconnected();
        }
        // Runs after either branch, so the world's input is unlocked whether the toast or the
        // disconnect notice was shown.
        world.enableInput();
    }

    @Override
    public void onProgress(float percentage) {
        PreloadUtil.reportProgress(this, percentage);
    }
}
