/*
 * Runs the preload dialog: a Spine board with one or two progress tracks and percent labels, a
 * download of the lesson assets, and reports to the game's PreloadListener. init reads mode,
 * config and listener from the game and builds the layout. onShow fades in and plays the board's
 * in animation. preloadAssets drives the progress value that updateProgress renders. Success
 * closes after a short delay, failure waits for a progress track, and cancel closes at once.
 */
package com.obmebex.ai.english.game.ui.dialog.preload;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.obmebex.ai.english.GameCategories;
import com.obmebex.ai.english.lesson.data.LessonLaunchConfig;
import com.obmebex.ai.english.ui.dialog.AiEnglishDialogWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.AppConfig;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.tween.target.FloatObject;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.FontKeys;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.tween.ease.SpineDirection;
import engine.framework.base.context.GameContext;
import engine.framework.base.download.DownloadError;
import engine.framework.base.download.DownloadListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 预加载对话框界面
 */
public class UiDialogPreloadWorld extends AiEnglishDialogWorld<UiDialogPreloadGame, UiDialogPreloadAsset> {

    /**
     * Spine track indices: track 1 shows segment progress and track 2 overall progress, matching
     * the setTrackAnimation calls in init.
     */
    private static final int MODE_LESSON_UPDATE_PROGRESS_1 = 1;
    private static final int MODE_LESSON_UPDATE_PROGRESS_2 = 2;

    private static final float FADE_DURATION = 0.6f;
    private static final float FULL_PROGRESS = 1.0f;
    private static final Color GREEN_COLOR = Color.valueOf("60c9aa");
    private static final Color YELLOW_COLOR = Color.valueOf("eede5f");

    private String category;
    private int day;
    private int section;

    private SpineAnimationEntity boardEntity;
    private TextEntity topPercentText;
    private TextEntity bottomPercentText;
    private RandomPicker<String> wordQueue;

    /**
     * Overall progress from 0 to 1. lastProgress keeps the previous segment value to detect
     * wrap-around, and progressScale is the number of segments.
     */
    private FloatObject progress; // 进度值
    private float lastProgress;
    private float progressScale;

    private UiDialogPreloadGame.PreloadListener listener;

    public UiDialogPreloadWorld(UiDialogPreloadAsset assets) {
        super(assets);
    }


    /**
     * The 0.25 second delay comes first; the game closes before the listener's onSuccess runs.
     */
    private void notifySuccess() {
        // 留一点缓冲时间，让进度条平滑结束
        runLater(() -> {
            game.exit();

            if (listener != null) {
                listener.onSuccess();
            }
        }, 0.25f);
    }

    /**
     * Swaps the board's word2 attachment to the next word from the picker built in init; runs on
     * show and whenever a segment wraps.
     */
    private void showNextWord() {
        String word = wordQueue.next();
        boardEntity.getSkeleton().setAttachment("word2", word);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // 进度条在30秒内缓慢走满
        if (GameContext.gameManager.getCurrentGame() == getGame()) {
            Tween.to(progress, 2001, 30.0f).target(FULL_PROGRESS).ease(SpineDirection.FORWARD).start(this);
        }
    }

    /**
     * Reached from UiDialogPreloadGame.loadLessons; size() is read first, so the list must not be
     * null.
     */
    void preloadAssets(List<AssetEntry> lessonEntries) {
        // 没有需要加载的资源时直接走满进度
        if (lessonEntries.size() == 0) {
            // With nothing to fetch, progress still fills over 1.0, and notifySuccess runs on
            // completion, so listeners always get onSuccess on this path.
            Tween.to(progress, 2001, 1.0f)
                 .target(FULL_PROGRESS)
                 .start(getTweenManager()).setCallback((type, source) -> notifySuccess());
        } else {
            if (AppConfig.debugLog) {
                Gdx.app.log("BaseAiEnglishWorld", "preload lesson, category:" + category + ", day:" + day);
            }

            // The listener writes the downloader's percent straight into progress and forwards it
            // to onProgress.
            GameContext.downloader.download(lessonEntries.toArray(new AssetEntry[0]), new DownloadListener() {
                @Override
                public synchronized void onProgress(float percent) {
                    progress.set(percent);
                    if (listener != null) {
                        listener.onProgress(percent);
                    }
                }

                @Override
                public void onSuccess() {
                    notifySuccess();
                }

                @Override
                public void onFailure(String errorMessage, Throwable throwable) {
                    // Deferred until isProgressPlaying holds; then the game closes and the
                    // listener gets the downloader's message and the text from getErrorMessage.
                    UiDialogPreloadWorld.this.waitUntil(this::isProgressPlaying, () -> {
                        game.exit();
                        if (listener != null) {
                            listener.onFailure(errorMessage, getErrorMessage(throwable));
                        }
                    });
                }

                // True when the board exists and either progress track is set with a track time of
                // zero or more. In the single-track layouts only track 2 is set, so it decides
                // alone.
                public boolean isProgressPlaying() {
                    return boardEntity != null && (boardEntity.getTrack(MODE_LESSON_UPDATE_PROGRESS_1) != null
                            && boardEntity.getTrackTime(MODE_LESSON_UPDATE_PROGRESS_1) >= 0
                            || boardEntity.getTrack(MODE_LESSON_UPDATE_PROGRESS_2) != null
                            && boardEntity.getTrackTime(MODE_LESSON_UPDATE_PROGRESS_2) >= 0);
                }
            });
        }
    }

    @Override
    public void init() {
        super.init();

        // 课程配置(空配置默认第一课)
        if (game.launchConfig == null) {
            // The default is written back to the game, so later reads of game.launchConfig see it
            // too.
            game.launchConfig = new LessonLaunchConfig("animal", 1, 1);
        }

        // Copied once; a listener set on the game after init is not seen here.
        listener = game.getListener();

        LessonLaunchConfig lastLesson = game.launchConfig;
        category = lastLesson.category;
        day = lastLesson.day;
        section = lastLesson.section;

        // 板子
        boardEntity = (SpineAnimationEntity) findEntity("board");
        boardEntity.playMain("in");

        // The labels follow the board's percent2 and percent1 bones at offset -20, -10. The top
        // label shows overall progress and the bottom label shows segment progress.
        topPercentText = new TextEntity("0%", 28, Color.WHITE, asset.getFont(FontKeys.DEFAULT));
        topPercentText.addComponent(new EntityFollower(boardEntity.getBone("percent2")).setOffset(-20, -10));
        topPercentText.setAlignment(0);
        addEntity(topPercentText);

        bottomPercentText = new TextEntity("0%", 28, Color.WHITE, asset.getFont(FontKeys.DEFAULT));
        bottomPercentText.addComponent(new EntityFollower(boardEntity.getBone("percent1")).setOffset(-20, -10));
        bottomPercentText.setAlignment(0);
        addEntity(bottomPercentText);

        // 进度值
        progress = new FloatObject(0);

        // 预加载文案
        List<String> words = new ArrayList<>();
        // A first lesson launched as App or Tablet gets the small single-track layout with scale 1
        // and the bottom label hidden. Otherwise there are two tracks with scale 20, so the word
        // changes every 5% of overall progress, drawn from lesson1 to lesson96.
        if (game.mode == UiDialogPreloadGame.MODE_LESSON_CREATE) {
            if ((LaunchConfig.launchType == LaunchType.App || LaunchConfig.launchType == LaunchType.Tablet)
                    && lastLesson.isFirstLesson()) {
                boardEntity.getSkeleton().setAttachment("word", "word1");
                progressScale = 1.0f;
                words.add("lesson1");

                boardEntity.playMain("small");
                boardEntity.playAnimation(2, "progress_2");
                bottomPercentText.hide();
            } else {
                boardEntity.getSkeleton().setAttachment("word", "word1");
                topPercentText.setColor(GREEN_COLOR);

                boardEntity.getSkeleton().setAttachment("word3", "lesson");
                bottomPercentText.setColor(YELLOW_COLOR);

                boardEntity.playAnimation(1, "progress_1");
                boardEntity.playAnimation(2, "progress_2");

                progressScale = 20.0f;
                for (int i = 1; i <= 96; ++i) {
                    words.add("lesson" + i);
                }
            }
        } else if (game.mode == UiDialogPreloadGame.MODE_LESSON_UPDATE) {
            boardEntity.getSkeleton().setAttachment("word", "word4");
            topPercentText.setColor(YELLOW_COLOR);

            progressScale = 1.0f;
            words.add("lesson1");

            boardEntity.playMain("small");
            boardEntity.playAnimation(2, "progress_2");
            bottomPercentText.hide();
        } else if (game.mode == UiDialogPreloadGame.MODE_QUIZ) {
            boardEntity.getSkeleton().setAttachment("word", "word2");
            topPercentText.setColor(GREEN_COLOR);

            boardEntity.getSkeleton().setAttachment("word3", "quiz");
            bottomPercentText.setColor(YELLOW_COLOR);

            boardEntity.playAnimation(1, "progress_1");
            boardEntity.playAnimation(2, "progress_2");

            // Scale 10 makes each segment 10% of the bar, with words from quiz1 to quiz12.
            progressScale = 10.0f;
            for (int i = 1; i <= 12; ++i) {
                words.add("quiz" + i);
            }
        } else if (game.mode == UiDialogPreloadGame.MODE_OTHER) {
            boardEntity.getSkeleton().setAttachment("word", "word3");
            topPercentText.setColor(YELLOW_COLOR);

            progressScale = 1.0f;
            words.add("lesson1");

            boardEntity.playMain("small");
            boardEntity.playAnimation(2, "progress_2");
            bottomPercentText.hide();
        }
        // A mode outside 0 to 3 matches no branch, which leaves words empty and progressScale at
        // 0.
        wordQueue = new RandomPicker<>(words);
    }

    @Override
    public void onShow() {
        super.onShow();

        // 遮罩淡入显示
        dimLayer.value = 0;
        Tween.to(dimLayer, 2001, 1.0f)
                .target(FADE_DURATION).start(getTweenManager());

        showNextWord();

        boardEntity.playMain("in");
    }

    @Override
    public void onCancel() {
        // Unlike success and failure, there is no delay or wait here; the game closes, the
        // downloader is cancelled, and then onCancel is called.
        game.exit();
        GameContext.downloader.cancel();

        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * 随机选择指引音效
     * @param category
     * @param part
     * @return
     */
    private String pickLeadMusic(String category, int part) {
        // Builds lead_1 to lead_4. For the first entry of GameCategories.lessonCategories with part
        // 1, it picks through CollectionUtil.pickRandom with lead_2 passed as the extra list;
        // otherwise RandomUtil.pick chooses any of the four.
        List<String> lead34 = new ArrayList<>();
        for (int i = 1; i <= 4; ++i) {
            lead34.add("lead_" + i);
        }

        if (category.equals(GameCategories.lessonCategories[0]) && part == 1) {
            return CollectionUtil.pickRandom(lead34, 1, Arrays.asList(new String[] {"lead_2",})).get(0);
        }

        return RandomUtil.pick(lead34);
    }

    @Override
    public synchronized void updateProgress(float percent) {
        // Renders progress.value rather than the percent argument; for example, 0.37 sets track 2
        // and shows 37% on the top label.
        super.updateProgress(percent);

        boardEntity.setProgress(progress.value, MODE_LESSON_UPDATE_PROGRESS_2);
        topPercentText.setText((int) (progress.value * 100) + "%");

        // Segment value: with scale 20 each segment is 0.05, so 0.12 % 0.05 = 0.02, times 20 gives
        // about 0.4. Going from 0.149 to 0.151 drops it from about 0.98 to about 0.02, below
        // lastProgress, which triggers showNextWord. With scale 1 it equals the overall value
        // below 1.
        float percent2 = progress.value % (FULL_PROGRESS / progressScale) * progressScale;
        if (percent2 < lastProgress) {
            showNextWord();
        }
        lastProgress = percent2;

        boardEntity.setProgress(percent2, MODE_LESSON_UPDATE_PROGRESS_1);
        // lastProgress now equals percent2, and the value is truncated to a whole percent.
        bottomPercentText.setText((int) (lastProgress * 100) + "%");
    }

    /**
     * Verify and not-found codes append the exception message only when DebugConfig.enabled.
     * Network, storage-full and download-failed codes get fixed texts. Any other code or exception
     * type falls through to the generic network message.
     */
    private String getErrorMessage(Throwable throwable) {
        if (throwable instanceof AppRuntimeException) {
            AppRuntimeException exception = (AppRuntimeException) throwable;
            if (exception.getCode() == DownloadError.VERIFY_FAILED) {
                if (DebugConfig.enabled) {
                    return "文件校验失败，请重试 " + exception.getMessage();
                }
                return "网络连接不稳定，生成个性化课程失败";
            } else if (exception.getCode() == DownloadError.FILE_NOT_FOUND) {
                if (DebugConfig.enabled) {
                    return "文件不存在，请重试 " + exception.getMessage();
                }
                return "网络连接不稳定，生成个性化课程失败";
            } else if (exception.getCode() == DownloadError.NETWORK_ERROR) {
                return "网络连接不稳定，生成个性化课程失败";
            } else if (exception.getCode() == DownloadError.STORAGE_FULL) {
                return "本机存储空间不足，生成个性化课程失败";
            } else if (exception.getCode() == DownloadError.DOWNLOAD_FAILED) {
                return "文件下载失败，请稍后重试";
            }
        }

        return "网络连接不稳定，生成个性化课程失败";
    }
}
