/*
 * One shared instance hands both halves of a transition to its world: startTransition runs the
 * world's beginTransition and endTransition runs its finishTransition. With no world, the callback
 * runs at once so callers never wait, and isInTransition reports false; otherwise isInTransition
 * mirrors the world's transitioning flag.
 */
package com.obmebex.ai.english.game.lesson.scene.theatre;

import com.obmebex.gdx.game.type.TransitionGame;
import com.obmebex.gdx.jade.JadeGame;

/**
 * 剧院样式场景转场
 * <p>
 * 1. words[0] 意为转场样式
 * <p>
 * 2. words[1] 意为前一个小游戏，用于播放结束语音
 * <p>
 * 3. words[2] 意为后一个小游戏，用于播放开始语音
 * <p>
 * 4. words[3] 意为需要复习的内容
 */
public class LessonSceneTheatreGame extends TransitionGame<LessonSceneTheatreWorld, LessonSceneTheatreAsset> {

    private static LessonSceneTheatreGame instance;

    /**
     * Created on the first call and kept afterwards, so every caller shares the same game, world
     * and transition state.
     */
    public static LessonSceneTheatreGame getInstance() {
        if (instance == null) {
            instance = new LessonSceneTheatreGame();
        }
        return instance;
    }

    @Override
    public String getAppName() {
        return "aienglish";
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public void startTransition(JadeGame from, JadeGame to, Runnable callback) {
        // 转场前半段
        if (this.world != null) {
            this.world.beginTransition(from, to, callback);
        } else {
            if (callback != null) {
                callback.run();
            }
        }
    }

    @Override
    public boolean isInTransition() {
        return this.world != null && this.world.isTransitioning();
    }

    @Override
    public void endTransition(JadeGame from, JadeGame to, Runnable callback) {
        // 转场后半段
        if (this.world != null) {
            this.world.finishTransition(from, to, callback);
        } else {
            if (callback != null) {
                callback.run();
            }
        }
    }
}
