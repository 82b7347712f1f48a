/*
 * Tracks which lessons have been preloaded and drives their download. preload picks a dialog mode
 * and hands a lazy asset list to downloadLesson. downloadLesson shows the shared preload dialog,
 * may ask for metered-data and parental approval, and then lets the dialog load the assets. On
 * success the lesson is recorded in a persisted list. On Speaker launches a worker task then
 * deletes the files of one downloaded lesson that is neither the current one nor in recent
 * history. Every change to the persisted list synchronizes on the property object.
 */
package com.obmebex.ai.english.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.game.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.ai.english.game.ui.dialog.preload.PreloadUtil;
import com.obmebex.ai.english.game.ui.dialog.preload.UiDialogPreloadGame;
import com.obmebex.ai.english.game.ui.dialog.preload.UiDialogPreloadGame.PreloadListener;
import com.obmebex.ai.english.lesson.data.LessonLaunchConfig;
import com.obmebex.gdx.config.AppConfig;
import com.obmebex.gdx.config.DialogConfig;
import com.obmebex.gdx.game.type.ConfirmGame;
import com.obmebex.gdx.game.type.ParentalControlGame;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.PreloadType;

import engine.framework.base.function.Provider;
import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 已下载课程管理
 *
 */
public class DownloadedLessonManager {


    private static final String DOWNLOADED_LESSONS_KEY = "persistent_downloaded_lessons";

    /**
     * Size cap of the keep list in evictUnusedLesson, counting the lesson just preloaded; at 4 the
     * current lesson plus up to three distinct recent lessons are protected.
     */
    private static final int MAX_SUGGESTED_LESSONS = 4;

    /**
     * 所有已下载的课程
     */
    private final PersistentProperty<List<LessonLaunchConfig>> downloadedLessons = new PersistentProperty<>(DOWNLOADED_LESSONS_KEY,
            new ArrayList<LessonLaunchConfig>());


    /**
     * 预下载
     *
     * @param launchConfig 课程
     * @param listener       回调
     */
    public void preload(final LessonLaunchConfig launchConfig, final PreloadListener listener) {

        // With internal preloading nothing is fetched: success is reported at once and no download
        // record is written.
        if (LaunchConfig.preloadType == PreloadType.Internal) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }

        // 时长为0时使用模式0，否则使用模式1
        int mode = AppContext.lessonManager.getOrCreateLesson(launchConfig.category, launchConfig.day)
                .getSection(launchConfig.section).getDuration() == 0.0F ? 0 : 1;

        // 预下载课程
        downloadLesson(new Provider<List<AssetEntry>>() {

                           @Override
                           public List<AssetEntry> get() {
                               // The asset list is built lazily, only when downloadLesson asks for
                               // it. The mode passed alongside is 0 for a section whose duration
                               // is 0 and 1 otherwise, so downloadLesson always shows its dialog
                               // before fetching.
                               return AppContext.lessonManager.collectLaunchConfigTexts(launchConfig);
                           }
                       }, mode,
                launchConfig,
                new PreloadListener() {

                    @Override
                    public void onSuccess() {
                        // 保存已下载课程历史
                        synchronized (downloadedLessons) {
                            // contains relies on LessonLaunchConfig equality, so a lesson
                            // preloaded twice is stored once and saved only when newly added.
                            if (!downloadedLessons.get().contains(launchConfig)) {
                                downloadedLessons.get().add(launchConfig);
                                downloadedLessons.save();
                            }
                        }

                        // The caller is notified after the record is saved, so its callback
                        // already sees the lesson in getDownloadedLessonIds.
                        if (listener != null) {
                            listener.onSuccess();
                        }

                        // Eviction runs only on Speaker launches, on the worker thread, after the
                        // success callback; each run deletes at most one lesson's files.
                        if (LaunchConfig.launchType == LaunchType.Speaker) {
                            // 清理不再需要的课程文件
                            GameContext.executor.execute(() -> {
                                evictUnusedLesson(launchConfig);
                            });
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }

                    @Override
                    public void onFailure(String text, String detail) {
                        if (listener != null) {
                            listener.onFailure(text, detail);
                        }
                    }

                    @Override
                    public void onProgress(float percent) {
                        // Progress is reported with this wrapper listener, not the caller's;
                        // cancel and failure are passed straight through.
                        PreloadUtil.reportProgress(this, percent);
                    }
                }
        );
    }

    /**
     * 移除一个不在保留列表中的已下载课程
     */
    private void evictUnusedLesson(LessonLaunchConfig launchConfig) {
        List<LessonLaunchConfig> lessons;

        // 取已下载课程列表
        synchronized (downloadedLessons) {
            lessons = new ArrayList<>(downloadedLessons.get());
        }

        // 生成白名单
        List<LessonLaunchConfig> keep = new ArrayList<>();
        // The lesson just preloaded is always kept and counts toward MAX_SUGGESTED_LESSONS.
        keep.add(launchConfig);

        // 添加最近上课的课程
        for (LessonLaunchConfig lesson : AppContext.lessonManager.getLessonHistory()) {
            // Entries already kept are skipped so duplicates do not use up the cap; e.g. current A
            // with history A, B, B, C, D, E keeps A, B, C, D.
            if (keep.contains(lesson)) {
                continue;
            }
            keep.add(lesson);
            if (keep.size() >= MAX_SUGGESTED_LESSONS) {
                break;
            }
        }

        // 找到第一个不在白名单中的已下载课程
        LessonLaunchConfig evict = null;
        // Downloads are scanned in the order they were recorded, so the earliest recorded lesson
        // outside the keep list is chosen; if every download is kept nothing is deleted.
        for (LessonLaunchConfig lesson : lessons) {
            if (keep.contains(lesson)) {
                continue;
            }
            evict = lesson;
            break;
        }

        if (evict != null) {
            deleteLessonFiles(evict, keep);
        }
    }

    /**
     * 移除课程下载文件
     */
    private void deleteLessonFiles(LessonLaunchConfig lesson, List<LessonLaunchConfig> keep) {
        // 生成白名单
        Set<String> whitelist = new HashSet<>();
        // Paths in the lesson manifest and in any kept lesson's configs are protected, so files
        // shared with a kept lesson survive even when the evicted lesson also uses them.
        for (AssetEntry entry : AppContext.lessonManager.loadLessonManifest()) {
            whitelist.add(entry.path);
        }

        // 生成最近课程白名单
        for (LessonLaunchConfig lessonToKeep : keep) {
            for (AssetEntry entry : AppContext.lessonManager.collectHistoryConfigs(lessonToKeep)) {
                whitelist.add(entry.path);
            }
        }

        // 获取课程文件列表
        Set<String> pathSet = new HashSet<>();
        // Only the evicted lesson's own paths minus the protected set are deleted; e.g. if it uses
        // a.png and b.png and a kept lesson uses b.png, only a.png is removed.
        for (AssetEntry entry : AppContext.lessonManager.collectHistoryConfigs(lesson)) {
            pathSet.add(entry.path);
        }
        // 移除白名单
        pathSet.removeAll(whitelist);

        // 删除文件
        for (String path : pathSet) {
            // Paths are resolved as local files; ones already missing are skipped rather than
            // deleted.
            FileHandle file = Gdx.files.local(path);
            if (file.exists()) {
                file.delete();
            }
        }

        // 移除下载记录
        synchronized (downloadedLessons) {
            // The record is dropped and saved even if some files were absent, so the lesson no
            // longer appears in getDownloadedLessonIds or in later eviction scans.
            downloadedLessons.get().remove(lesson);
            downloadedLessons.save();
        }
    }

    /**
     * 预下载课程
     *
     * @param input    课程获取接口
     * @param mode     模式
     * @param launchConfig 课程
     * @param listener 回调
     */
    public void downloadLesson(final Provider<List<AssetEntry>> input, final int mode, final LessonLaunchConfig launchConfig, final PreloadListener listener) {
        // Internal preloading skips both dialog and download, the same shortcut as in preload, so
        // direct callers get the same behaviour.
        if (LaunchConfig.preloadType == PreloadType.Internal) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }

        // 模式0、1、2先显示弹框
        final boolean shouldShowDialog = mode == 0
                || mode == 1
                || mode == 2;

        // 需要弹框
        if (shouldShowDialog) {
            // Modes 0 to 2 open the dialog before anything is checked. When the dialog runs the
            // callback, the assets are gathered on the worker and passed on without removing
            // cached ones.
            showPreloadDialog(mode, launchConfig, listener, new Runnable() {

                @Override
                public void run() {
                    GameContext.executor.execute(() -> {
                        confirmDataUsageAndPreload(input.get(), listener);
                    });
                }
            });

            return;
        }

        // 判断是否需要下载
        GameContext.executor.execute(new Runnable() {

            @Override
            public void run() {

                // Other modes first drop already cached assets on the worker thread. The dialog
                // appears only when something is left to fetch; otherwise success is reported with
                // no dialog.
                List<AssetEntry> manifest = removeCachedItems(input.get());

                // 有未缓存的资源时显示dialog
                if (manifest.size() > 0) {
                    // 显示dialog
                    showPreloadDialog(mode, launchConfig, listener, new Runnable() {

                        @Override
                        public void run() {
                            confirmDataUsageAndPreload(manifest, listener);
                        }
                    });

                } else {
                    // 完成
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            }
        });
    }

    /**
     * 显示预下载dialog
     *
     * @param mode     模式
     * @param launchConfig 课程
     * @param listener 回调
     * @param callback 完成后的任务
     */
    private void showPreloadDialog(int mode, LessonLaunchConfig launchConfig, PreloadListener listener, Runnable callback) {
        // Configures the shared dialog singleton and shows it; the callback runs once the dialog is
        // ready.
        UiDialogPreloadGame dialog = UiDialogPreloadGame.getInstance();
        dialog.setMode(mode);
        dialog.setLaunchConfig(launchConfig);
        dialog.setListener(listener);
        dialog.show(new Runnable[]{callback});
    }

    /**
     * 检查DataUsage是否允许下载。
     */
    private void confirmDataUsageAndPreload(final List<AssetEntry> manifest, final PreloadListener listener) {

        if (UiDialogPreloadGame.getInstance().getLaunchConfig() == null) {
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }

        // Every approval path ends in this one task, which hands the manifest to the preload
        // dialog for loading.
        final Runnable loadTask = () -> UiDialogPreloadGame.getInstance().loadLessons(manifest);
        // An empty manifest is handed to the dialog straight away, skipping the metered-data
        // prompt.
        if (manifest.size() == 0) {
            loadTask.run();
            return;
        }

        // 读取 Data Usage
        if (GameContext.network.isMeteredConnection()) {
            // 用密码获取 data usage
            DialogConfig.confirmDialog.open(new String[]{"download_using_data_stream"}, new ConfirmGame.Callback() {

                // On a metered connection the user must confirm data use and then pass the
                // parental check; only that success starts the load.
                @Override
                public void onConfirm() {
                    // 输入密码，开始下载
                    GameContext.gameManager.runLater(new Runnable() {

                        // The parental dialog is opened from a task scheduled with a 0.5 delay
                        // after the confirmation.
                        @Override
                        public void run() {
                            UiDialogParentalGame.getInstance().setCallback(new ParentalControlGame.Callback() {

                                @Override
                                public void onCancel() {
                                    // 取消输入密码
                                    UiDialogPreloadGame.getInstance().dismiss();
                                    // Declining the password closes the preload dialog before
                                    // reporting cancel, the same as declining data use below.
                                    if (listener != null) {
                                        listener.onCancel();
                                    }
                                }


                                @Override
                                public void onSuccess() {
                                    loadTask.run();
                                }
                            });
                            UiDialogParentalGame.getInstance().show();
                        }

                    }, 0.5f);
                }

                @Override
                public void onCancel() {
                    // 不下载
                    UiDialogPreloadGame.getInstance().dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        } else {
            // 开始下载
            loadTask.run();
        }
    }

    /**
     * 移除已缓存的资源
     */
    final List<AssetEntry> removeCachedItems(List<AssetEntry> manifest) {
        // Filters in place through the iterator, so the caller's list is changed and returned; it
        // must support Iterator.remove. Entries are matched by path against the asset cache.
        for (Iterator<AssetEntry> iterator = manifest.iterator(); iterator.hasNext(); ) {
            AssetEntry item = iterator.next();
            if (GameContext.downloader.getCache().contains(item.path)) {
                iterator.remove();
            }
        }

        return manifest;
    }

    /**
     * 获取已下载课程的ID列表
     *
     * @return 已下载课程的ID列表
     */
    public List<String> getDownloadedLessonIds() {
        // Each id is the lesson id, an underscore and the section, e.g. lesson id L with section 2
        // gives "L_2". Order follows the download record.
        List<String> result = new ArrayList<>();
        List<LessonLaunchConfig> lessons;
        synchronized (downloadedLessons) {
            lessons = new ArrayList<>(downloadedLessons.get());
        }
        for (LessonLaunchConfig launchConfig : lessons) {
            // 拼接Id
            StringBuilder sb = new StringBuilder();
            sb.append(launchConfig.getLessonId());
            sb.append("_");
            sb.append(launchConfig.section);
            result.add(sb.toString());
        }
        return result;
    }
}
