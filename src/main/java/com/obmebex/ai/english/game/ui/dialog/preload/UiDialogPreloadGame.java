/*
 * Holds what a caller sets before the preload dialog opens: mode, launch configuration and
 * PreloadListener. UiDialogPreloadWorld reads all three once in init. loadLessons then hands the
 * asset list to the world. The instance is held through a WeakReference, so once no caller keeps
 * it, the next getInstance may build a fresh object whose mode, config and listener are back to
 * defaults.
 */
package com.obmebex.ai.english.game.ui.dialog.preload;

import com.obmebex.ai.english.lesson.data.LessonLaunchConfig;
import com.obmebex.ai.english.ui.dialog.AiEnglishDialogGame;
import com.obmebex.gdx.jade.AssetEntry;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 预加载对话框
 */
public class UiDialogPreloadGame extends AiEnglishDialogGame<UiDialogPreloadWorld, UiDialogPreloadAsset> {

    /**
     * Mode values read by the world's init, each choosing a board layout, progress scale and word
     * list.
     */
    public static final int MODE_LESSON_CREATE = 0;
    public static final int MODE_LESSON_UPDATE = 1;
    public static final int MODE_QUIZ = 2;
    public static final int MODE_OTHER = 3;

    private static WeakReference<UiDialogPreloadGame> instance;

    protected PreloadListener listener;

    protected List<AssetEntry> lessonAssets;
    protected int mode = MODE_LESSON_CREATE;

    // 课程配置
    protected LessonLaunchConfig launchConfig;

    public static UiDialogPreloadGame getInstance() {
        UiDialogPreloadGame game = instance == null ? null : instance.get();
        // 以弱引用持有实例
        if (game == null) {
            game = new UiDialogPreloadGame();
            instance = new WeakReference<>(game);
        }

        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    /**
     * @param launchConfig 课程配置
     */
    public void setLaunchConfig(LessonLaunchConfig launchConfig) {
        this.launchConfig = launchConfig;
    }

    public LessonLaunchConfig getLaunchConfig() {
        return launchConfig;
    }

    /**
     * Needs the world to exist already; it calls straight into preloadAssets, which starts the
     * download.
     */
    public void loadLessons(List<AssetEntry> lessons) {
        world.preloadAssets(lessons);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public PreloadListener getListener() {
        return listener;
    }

    public void setLessonAssets(List<AssetEntry> lessonAssets) {
        this.lessonAssets = lessonAssets;
    }

    /**
     * 设置监听器
     */
    public void setListener(PreloadListener listener) {
        this.listener = listener;
    }

    // 预加载回调
    public static interface PreloadListener {

        /**
         * onProgress gets the raw download percent; onFailure gets the downloader's message first
         * and a user-facing text second.
         */
        default void onProgress(float progress) {}

        void onSuccess();

        void onFailure(String resource, String message);

        void onCancel();

    }

    @Override
    public String getAppName() {
        return "aienglish";
    }
}
