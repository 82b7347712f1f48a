/*
 * Draws the lesson transition as the dim of its world over the whole screen. cover holds the
 * screen being left and fades the dim in, then runs the switch; uncover holds the new screen,
 * fades the dim out (a "cover_in" only comes in, so it is lifted at once) and then releases both
 * screens.
 */
package com.obmebex.ai.english.game.lesson.scene.transition;

import com.obmebex.ai.english.game.lesson.transition.BaseTransitionWorld;
import com.obmebex.gdx.jade.JadeGame;

public class LessonSceneTransitionWorld extends BaseTransitionWorld<LessonSceneTransitionGame, LessonSceneTransitionAsset> {

    public static final float FADE_DURATION = 0.4f;

    /**
     * How long "cover_loading" stays covered before it lets the switch happen.
     */
    public static final float LOADING_DURATION = 0.8f;

    public LessonSceneTransitionWorld(LessonSceneTransitionAsset asset) {
        super(asset);
    }

    public void cover(JadeGame from, final Runnable callback) {
        holdGame(from);
        fadeDim(1f, FADE_DURATION);
        run(callback, LessonSceneTransitionGame.COVER_LOADING.equals(game.getStyle())
                ? FADE_DURATION + LOADING_DURATION : FADE_DURATION);
    }

    public void uncover(final JadeGame from, final JadeGame to, final Runnable callback) {
        holdGame(to);
        boolean comeInOnly = LessonSceneTransitionGame.COVER_IN.equals(game.getStyle());
        if (comeInOnly) {
            setDimAlpha(0f);
        } else {
            fadeDim(0f, FADE_DURATION);
        }
        run(new Runnable() {
            @Override
            public void run() {
                releaseGame(from);
                releaseGame(to);
                if (callback != null) {
                    callback.run();
                }
            }
        }, comeInOnly ? 0f : FADE_DURATION);
    }

    private void run(Runnable task, float delay) {
        if (task == null) {
            return;
        }
        if (delay <= 0) {
            task.run();
        } else {
            runLater(task, delay);
        }
    }
}
