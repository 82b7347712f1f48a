/*
 * Animates a horizontal slide between two games. startTransition registers the incoming game,
 * builds shared clip and translation renderers and a progress value that starts at 1, and starts a
 * tween on that value. Each frame, draw paints both worlds side by side using that value. When the
 * tween callback fires, it removes both games, drops all per-transition state and only then runs
 * the caller's callback. draw treats a non-null progress as the sign that every other transition
 * field is set.
 */
package com.obmebex.ai.english.game.lesson.transition.slide;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.lesson.transition.BaseTransitionWorld;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.tween.target.FloatObject;

import engine.gdx.core.render.ClipRenderer;
import engine.gdx.core.render.TransformRenderer;

/**
 * Slide的转场World
 */

public class LessonTransitionSlideWorld extends BaseTransitionWorld<LessonTransitionSlideGame, LessonTransitionSlideAsset> {

    private JadeGame fromGame;
    private JadeGame toGame;
    private FloatObject progress;
    private TransformRenderer transformer;
    /**
     * One rectangle is shared by both clip renderers, so resetting it before each begin moves the
     * clip area for the game being drawn.
     */
    private Rectangle viewport;
    private ClipRenderer fromRenderer;
    private ClipRenderer toRenderer;

    /**
     * Set true once the animation state is built, and set false in the tween callback just before
     * the caller's callback runs.
     */
    private boolean inTransition;

    public LessonTransitionSlideWorld(LessonTransitionSlideAsset asset) {
        super(asset);
    }

    /**
     * 是否正在转场动画
     *
     * @return 是否正在转场动画
     */
    public boolean isTransitioning() {
        return inTransition;
    }

    /**
     * 跳过转场
     *
     * @param from     当前游戏
     * @param to       下一个游戏
     * @param callback 完成后回调
     */
    public void skipTransition(final JadeGame from, final JadeGame to, final Runnable callback) {
        addGame(from);
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * 进行转场
     *
     * @param from     当前游戏
     * @param to       下一个游戏
     * @param callback 完成后回调
     */
    public void startTransition(final JadeGame from, final JadeGame to, final Runnable callback) {
        if (to == null || to.getWorld() == null) {
            // The first half: the next game is not there yet; it opens beneath
            skipTransition(from, to, callback);
            return;
        }
        addGame(to);

        // Both worlds must be BaseAiEnglishGameWorld for the slide to run. Otherwise the method
        // returns after adding to, with no progress, renderers or flag set up.
        if (!(from.getWorld() instanceof BaseAiEnglishGameWorld) || !(to.getWorld() instanceof BaseAiEnglishGameWorld)) {
            return;
        }

        inTransition = true;
        fromGame = from;
        toGame = to;
        progress = new FloatObject(1);
        transformer = new TransformRenderer(new Matrix4());
        viewport = new Rectangle();
        fromRenderer = new ClipRenderer(from.getWorld().getCamera(), viewport);
        toRenderer = new ClipRenderer(to.getWorld().getCamera(), viewport);

        Tween.to(progress, 2001, 1) // 设置Tween
                .target(0)
                .ease(aurelienribon.tweenengine.equations.Quad.INOUT)
                .start(getTweenManager())
                .setCallback(new TweenCallback() { // 动画完成后的回调
            @Override
            public void onEvent(int type, BaseTween<?> baseTween) {
                // State is cleared and inTransition reset before the callback runs, so code in the
                // callback already sees isTransitioning return false and draw no longer
                // composites.
                removeGame(from); // 删除from游戏
                removeGame(to); // 删除to游戏
                progress = null;

                transformer = null;
                viewport = null;

                fromRenderer = null;
                toRenderer = null;

                inTransition = false;

                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /**
     * Closes without a slide (a game that is not a lesson game's world): both games are let go and
     * the callback runs.
     */
    public void finishWithoutSlide(JadeGame from, JadeGame to, Runnable callback) {
        removeGame(from);
        removeGame(to);
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * The games slid between are drawn over the world, in a frame of their own (draw).
     */
    @Override
    public void render(Batch batch) {
        super.render(batch);
        if (progress != null && (fromGame.getWorld() == null || toGame.getWorld() == null)) {
            // A game closed during the slide: there is nothing of it left to draw
            return;
        }
        batch.begin();
        draw(batch);
        batch.end();
    }

    /**
     * 渲染所有游戏
     *
     * @param batch Batch渲染工具
     */
    @Override
    public void draw(Batch batch) {
        super.draw(batch);

        // A null progress means no slide is active, so only the base drawing happens.
        if (progress != null) {

            //渲染 fromGame
            float offsetX = (progress.value - 1) * getWidth();

            batch.setProjectionMatrix(fromGame.getWorld().getCamera().combined);

            // The clip rectangle follows the same offset as the translation, so each world is cut
            // to its own shifted bounds.
            viewport.set(offsetX, 0, fromGame.getWorld().getWidth(), fromGame.getWorld().getHeight());

            fromRenderer.begin(batch, null);
            transformer.getTransform().setToTranslation(offsetX, 0, 0);
            transformer.begin(batch, null);
            fromGame.getWorld().draw(batch);
            transformer.end(batch, null);
            fromRenderer.end(batch, null);

            //渲染 toGame
            offsetX = progress.value * getWidth();

            batch.setProjectionMatrix(toGame.getWorld().getCamera().combined);

            viewport.set(offsetX, 0, toGame.getWorld().getWidth(), toGame.getWorld().getHeight());

            toRenderer.begin(batch, null);
            transformer.getTransform().setToTranslation(offsetX, 0, 0);
            transformer.begin(batch, null);
            toGame.getWorld().draw(batch);
            transformer.end(batch, null);
            toRenderer.end(batch, null);
        }
    }
}
