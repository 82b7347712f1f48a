/*
 * Reacts to the end of a preload dialog for one lesson. On success it starts the lesson game. On
 * cancel or failure it clears the updaters of the world that owns the tapped category item.
 * Progress is handed to PreloadUtil. Both references are fixed at construction.
 */
package com.obmebex.ai.english.game.ui.course.category;

import com.obmebex.ai.english.game.ui.course.lesson.UiCourseLessonGame;
import com.obmebex.ai.english.game.ui.dialog.preload.PreloadUtil;
import com.obmebex.ai.english.game.ui.dialog.preload.UiDialogPreloadGame;

import engine.framework.base.context.GameContext;

class LessonPreloadListener implements UiDialogPreloadGame.PreloadListener {

    final UiCourseCategoryWorld.CategoryGroup.CategoryItem parentItem;
    final UiCourseLessonGame lessonGame;

    LessonPreloadListener(UiCourseCategoryWorld.CategoryGroup.CategoryItem parentItem, UiCourseLessonGame lessonGame) {
        this.parentItem = parentItem;
        this.lessonGame = lessonGame;
    }

    @Override
    public void onSuccess() {
        GameContext.gameManager.launch(lessonGame);
    }

    @Override
    public void onCancel() {
        parentItem.group.world.clearUpdaters();
    }

    @Override
    public void onFailure(String url, String message) {
        // 有网络时提示错误信息，否则提示网络未连接
        if (GameContext.network.isConnected()) {
            GameContext.toast.show(message);
        } else {
            GameContext.network.showDisconnected();
        }
        // Runs after either branch, so the world's updaters are cleared whether the toast or the
        // disconnect notice was shown.
        parentItem.group.world.clearUpdaters();
    }

    @Override
    public void onProgress(float percentage) {
        PreloadUtil.reportProgress(this, percentage);
    }
}
