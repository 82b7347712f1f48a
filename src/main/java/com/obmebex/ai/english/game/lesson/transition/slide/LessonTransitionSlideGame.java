/*
 * Singleton transition game that hands every transition request to its slide world. It reports
 * itself as always enabled, and as transitioning only while a world exists and that world says so.
 */
package com.obmebex.ai.english.game.lesson.transition.slide;

import com.obmebex.gdx.game.type.TransitionGame;
import com.obmebex.gdx.jade.JadeGame;

/**
 * Slide的转场游戏
 */
public class LessonTransitionSlideGame extends TransitionGame<LessonTransitionSlideWorld, LessonTransitionSlideAsset> {

    /**
     * Created on the first getInstance call and returned unchanged afterwards, so every caller
     * shares one game and one world.
     */
    private static LessonTransitionSlideGame instance;

    /**
     * 获取单例
     */
    public static LessonTransitionSlideGame getInstance() {
        if (instance == null) {
            instance = new LessonTransitionSlideGame();
        }
        return instance;
    }

    /**
     * 获取资源类型
     *
     * @return 资源类型
     */
    @Override
    public String getAssetType() {
        // Resolves to the TYPE of the AssetInfo class in this package, since no other AssetInfo is
        // imported here.
        return AssetInfo.TYPE;
    }

    /**
     * 获取存储库名称
     */
    @Override
    public String getRepositoryName() {
        return "aienglish";
    }

    /**
     * 是否正在转场
     */
    @Override
    public boolean isTransitioning() {
        return world != null && world.isTransitioning();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * 开始转场动画
     *
     * @param from     当前游戏
     * @param to       下一个游戏
     * @param callback 完成后回调
     */
    @Override
    public void startTransition(JadeGame from, JadeGame to, Runnable callback) {
        world.startTransition(from, to, callback);
    }

    /**
     * The second half: the next game runs beneath; the slide goes from the game before to it and
     * then closes. Between games that cannot slide, it closes at once.
     */
    @Override
    public void endTransition(JadeGame from, JadeGame to, Runnable callback) {
        if (from != null && to != null && to.getWorld() != null) {
            world.startTransition(from, to, callback);
            if (world.isTransitioning()) {
                return;
            }
        }
        world.finishWithoutSlide(from, to, callback);
    }

    /**
     * 跳过转场
     *
     * @param from     当前游戏
     * @param to       下一个游戏
     * @param callback 完成后回调
     */
    @Override
    public void skipTransition(JadeGame from, JadeGame to, Runnable callback) {
        world.skipTransition(from, to, callback);
    }
}
