/*
 * Builds, stores and plays teaching sessions made of two sections, each an ordered list of action
 * descriptions: teacher moves and talk, scene transitions, game start, embed, popup and removal
 * steps, and save steps. A lesson comes from a plan, read from a JSON file or generated from the
 * word lists through GameConfigManager, and is kept in a persistent map keyed by "category_day",
 * next to a launch history. startLesson picks a section, resumeActions trims what was already
 * done, and playLessonActions launches the main scene and plays the queue one action at a time.
 * Save steps inside the list write the reached step as progress, while stopLesson and
 * completeCurrentSection store and report it. initLessonData must run before any lesson lookup,
 * since it creates the lesson map.
 */
package com.obmebex.ai.english.lesson;

import com.badlogic.gdx.Application;
import com.obmebex.gdx.jade.JadeGameFactory;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.ai.english.GameCategories;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.coin.CoinTransaction;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.lesson.scene.main.LessonSceneMainGame;
import com.obmebex.ai.english.game.lesson.scene.theatre.LessonSceneTheatreWorld;
import com.obmebex.ai.english.game.ui.course.lesson.UiCourseLessonGame;
import com.obmebex.ai.english.game.ui.gallery.drawbook.UiGalleryDrawbookGame;
import com.obmebex.ai.english.game.ui.gallery.tracing.UiGalleryTracingGame;
import com.obmebex.ai.english.game.ui.gallery.vocabulary.UiGalleryVocabularyGame;
import com.obmebex.ai.english.game.ui.song.learn.UiSongLearnGame;
import com.obmebex.ai.english.game.ui.song.listen.UiSongListenGame;
import com.obmebex.ai.english.game.ui.song.preview.UiSongPreviewGame;
import com.obmebex.ai.english.game.ui.summary.UiSummaryGame;
import com.obmebex.ai.english.lesson.action.LessonActionBuilder;
import com.obmebex.ai.english.lesson.actor.TeacherActor;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.ai.english.lesson.data.LessonInfo.V1_8;
import com.obmebex.ai.english.lesson.data.LessonLaunchConfig;
import com.obmebex.ai.english.lesson.data.LessonPlanConfig;
import com.obmebex.ai.english.lesson.data.PlanInfo;
import com.obmebex.ai.english.lesson.data.SectionInfo;
import com.obmebex.ai.english.manager.GameConfigManager;
import com.obmebex.ai.english.scene.base.song.SongNarratives;
import com.obmebex.ai.english.test.TestManager;
import com.obmebex.ai.english.test.lesson.action.TestLessonActionGame;
import com.obmebex.gdx.action.data.ActionInfo;
import com.obmebex.gdx.action.data.ActionTypes;
import com.obmebex.gdx.action.data.ActorActionInfo;
import com.obmebex.gdx.action.data.DelayActionInfo;
import com.obmebex.gdx.action.data.GameActionInfo;
import com.obmebex.gdx.action.data.RunnableActionInfo;
import com.obmebex.gdx.action.data.TransitionActionInfo;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.asr.word.WordConfig;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.config.AppConfig;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.game.handler.GameExceptionHandler;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeLaunchConfig;
import com.obmebex.gdx.li.game.GameResult;
import com.obmebex.gdx.log.LogParameter;
import com.obmebex.gdx.proguard.KeepClass;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.gdx.util.BeanUtils;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.util.StringUtils;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.text.TextLocalizer;

import engine.framework.base.action.AssetAction;
import engine.framework.base.action.BaseAction;
import engine.framework.base.action.game.GameAction;
import engine.framework.base.context.GameContext;
import core.app.base.service.Services;
import engine.framework.base.manifest.ManifestParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 课程管控类
 *
 */
public class LessonManager {

    /**
     * JSON list of WordConfig entries read by initLessonData; each word's similar words are handed
     * to the speech recognizer.
     */
    private static final String WORD_CONFIG_PATH = "aienglish/word_config.json";
    /**
     * Key under which the map of lessons by id ("category_day") is persisted.
     */
    public static final String PERSISTENT_DATA_KEY = "persistent_lesson_data";
    private static final String HISTORY_DATA_KEY = "persistent_lesson_history";
    static final String TAG = "LessonManager";
    public static final String SCENE_TRANSITION = "lesson.scene.transition";
    public static final String SCENE_THEATRE = "lesson.scene.theatre";
    public static final String TRANSITION_SLIDE = "lesson.transition.slide";
    public static final String TRANSITION_COLLECT_ENERGY = "lesson.transition.collectenergy";
    public static final String SCENE_PORTAL = "lesson.scene.portal";
    public static final String BOARD = "board";
    public static final String REGISTRATION = "registration";
    /**
     * recordLaunch trims the launch history to this many entries, dropping from the tail.
     */
    public static final int MAX_HISTORY_SIZE = 10;
    /**
     * Total-memory thresholds, in the platform's getTotalMemory units, that hasEnoughMemory
     * compares against; the comparison is strict, so a device exactly at the value fails.
     */
    public static final long ANDROID_MIN_MEMORY = 838860800L;
    public static final long IOS_MIN_MEMORY = 1258291200L;
    public static final int SECTION_COUNT = 2;

    private static final String MUSIC_ROOM_SCENE = "ai.scene.musicroom";
    private static final String LIBRARY_SCENE = "ai.scene.library";
    /**
     * Number of sections createSections makes per lesson; calculateProgress only counts lessons
     * whose section array has exactly this length.
     */
    private static final int MAX_SECTIONS = 2;
    /**
     * buildGroupConfigs adds LARGE_GROUP_GAME to its random pool only when today's words plus
     * earlier words reach this value plus one, e.g. 2 + 2 = 4 qualifies, 2 + 1 = 3 does not.
     */
    private static final int ITEM_COUNT_LIMIT = 3;
    public static final String TEACHER_NAME = TeacherActor.NAME;

    /**
     * Argument values for SCENE_TRANSITION; randomPaperStyleArgs draws one per call, so each
     * transition built may get a different style.
     */
    public static final RandomPicker<String> PAPER_STYLES = new RandomPicker<>(new String[] {
            "paper_fade",
            "paper_fire",
            "paper_tile"
    });

    /**
     * Null until initLessonData runs; every lookup, save and progress method reads through it.
     */
    private PersistentProperty<HashMap<String, V1_8>> lessonInfoCache;

    /**
     * Lesson and section being played, set by startLesson; both are cleared by stopLesson, and
     * saveProgress and completeCurrentSection do nothing while either is null.
     */
    private V1_8 currentLesson;
    private SectionInfo.V1_1 currentSection;
    /**
     * Steps still to run; the head is the step playing now and is removed only when it finishes,
     * which is what getCurrentStepIndex relies on.
     */
    private Queue<ActionInfo> pendingActions;
    private BaseAction currentAction;
    /**
     * Section play time as it stood when the section started, so stopLesson and
     * completeCurrentSection report only the time added in this run.
     */
    private float sectionDuration;
    /**
     * Wall-clock start of this run, passed to the recorder with the reported duration.
     */
    private long startTime;

    /**
     * Launch history, newest first, persisted separately from the lesson map.
     */
    private PersistentProperty<List<LessonLaunchConfig>> lessonHistory = new PersistentProperty<>(HISTORY_DATA_KEY, new ArrayList<LessonLaunchConfig>());

    /**
     * 记录课程加载的历史数据，最多记录10条
     *
     * @param category
     * @param day
     * @param section
     */
    private void recordLaunch(String category, int day, int section) {
        // The new launch goes to index 0, then duplicates are collapsed and the list is cut back
        // from its tail; with 10 entries and a new distinct launch, the 11th (oldest) entry is
        // removed before the list is saved.
        List<LessonLaunchConfig> launchConfigArrayList = lessonHistory.get();
        launchConfigArrayList.add(0, new LessonLaunchConfig(category, day, section));

        List<LessonLaunchConfig> distinctList = CollectionUtil.distinct(launchConfigArrayList);

        while (distinctList.size() > MAX_HISTORY_SIZE) {
            distinctList.remove(distinctList.size() - 1);
        }
        lessonHistory.set(distinctList);
        lessonHistory.save();
    }

    private List<ActionInfo> buildIndividualActions(LessonInfo.V1_8 lesson, int individual) {
        List<ActionInfo> actions = new ArrayList<ActionInfo>();
        // The first word's introduction is shown on the board and removed at once by the board
        // removal steps, before the teacher introduces the exercise.
        actions.addAll(buildEmbeddedConfigActions(lesson.introductions[individual], BOARD));
        actions.addAll(buildBoardActions(BOARD));
        actions.add(createTeacherAction(TeacherActor.APPEAR));
        actions.add(createTeacherTalkAction("exercise"));
        actions.add(createTeacherTalkAction(TeacherActor.StartLesson.LETS_START));

        actions.add(createTransitionAction(SCENE_TRANSITION, randomPaperStyleArgs()));

        // Stage 0 of the round; buildConfigArrayActions puts a slide transition between
        // consecutive games of the stage.
        actions.addAll(buildConfigArrayActions(lesson.individuals[individual][0]));

        // The theatre transition between the two stages gets the type of the last stage-0 game and
        // of the first stage-1 game; both stages must hold at least one config, or the index
        // lookups fail.
        actions.add(createTransitionAction(SCENE_THEATRE, LessonSceneTheatreWorld.MODE_PASS_GAME, lesson.individuals[individual][0][lesson.individuals[individual][0].length - 1].type, lesson.individuals[individual][1][0].type));
        actions.addAll(buildConfigArrayActions(lesson.individuals[individual][1]));

        actions.add(createTransitionAction(SCENE_THEATRE));
        actions.addAll(buildReturnToMainActions());
        return actions;
    }

    /**
     * Picks the plan id whose file planFilePath names. Animal days 1 and 2 depend on the learner's
     * age: age 3 or less gives "30001", 4 or 5 gives "40001", older gives "60001"; every other
     * category or day gives "30001". For example, age 4 on animal day 2 reads
     * plan/animal_2_40001.json. No branch returns null, so loadLesson never falls back to
     * createPlan.
     */
    private String selectPlanId(String category, int day) {
        if (category.equals("animal") && day <= 2) {
            if (UserProfile2.getInstance().getAge() <= 3) {
                return "30001";
            } else if (UserProfile2.getInstance().getAge() <= 5) {
                return "40001";
            } else {
                return "60001";
            }
        } else {
            return "30001";
        }
    }

    private void grantLessonCoins() {
        if (currentLesson == null || currentSection == null) {
            return;
        }
        // One transaction per call, tagged with the lesson id and worth the lesson's
        // numberOfCoins; completeCurrentSection calls this only once the whole lesson counts as
        // completed, and the wallet is saved at once.
        CoinTransaction transaction = new CoinTransaction(currentLesson.numberOfCoins, "aienglish", "lesson", currentLesson.getId());
        AppContext.coinWallet.add(transaction);
        AppContext.coinWallet.save();
    }

    private void unloadTeacherSkeletons() {
        // Each skeleton is unloaded only if it is loaded, matching preloadTeacherSkeletons, which
        // queues only files that exist.
        if (GameContext.gameManager.getAssetManager().isLoaded("aienglish/game/spine/shared/aiteacher/yangyang_asr.skel")) {
            GameContext.gameManager.getAssetManager().unload("aienglish/game/spine/shared/aiteacher/yangyang_asr.skel");
        }

        if (GameContext.gameManager.getAssetManager().isLoaded("aienglish/game/spine/shared/aiteacher/yangyang_scene.skel")) {
            GameContext.gameManager.getAssetManager().unload("aienglish/game/spine/shared/aiteacher/yangyang_scene.skel");
        }
    }

    /**
     * Returns -1 when no lesson is playing; otherwise walks the section's full action list and
     * returns the index of the first action still found in the queue. Because the playing action
     * stays at the queue head until it finishes, it counts as not done. With 20 actions and the
     * queue holding actions 12 to 19, the result is 12. Steps inserted by resumeActions or
     * buildSectionActions are new objects, not elements of the section list, so they never match.
     */
    private int getCurrentStepIndex() {
        if (currentLesson == null || pendingActions == null) {
            return -1;
        }

        // 第一个仍在待执行队列中的步骤；全部执行完时为步骤总数
        int stepIndex;
        for (stepIndex = 0; stepIndex < currentSection.actions.size(); stepIndex++) {
            ActionInfo actionInfo = currentSection.actions.get(stepIndex);
            if (pendingActions.contains(actionInfo)) {
                break;
            }
        }
        return stepIndex;
    }

    private GameActionInfo findLastStartedGame() {
        if (currentLesson == null || currentSection == null || currentSection.actions == null) {
            return null;
        }

        // Walks back from the section's current index toward 0 and returns the nearest game step
        // that starts a main game or embeds one; null when none is found or there is no section.
        for (int i = currentSection.getCurrentIndex(); i >= 0 && i < currentSection.actions.size(); i--) {
            ActionInfo actionInfo = (ActionInfo) currentSection.getActions().get(i);
            if (actionInfo.type.equals(ActionTypes.GAME)) {
                GameActionInfo game = (GameActionInfo) actionInfo;

                if (game.action.equals("start_main") || game.action.equals("add_embedded")) {
                    return game;
                }
            }
        }
        return null;
    }

    /**
     * Wraps one random paper style in the argument array a transition takes.
     */
    private String[] randomPaperStyleArgs() {
        return new String[] { PAPER_STYLES.next() };
    }

    private List<ActionInfo> buildRegistrationActions() {
        List<ActionInfo> actions = new ArrayList<ActionInfo>();

        // 课程入口
        actions.add(createTeacherAction(TeacherActor.INIT, "class_room"));
        actions.add(createTeacherAction(TeacherActor.APPEAR));

        // 选择性别
        long seed = nextRandomSeed();
        actions.add(createPopupPrepareAction("lesson.scene.gender", seed));
        actions.add(createTeacherTalkAction(""));
        actions.add(createAddPopupAction("lesson.scene.gender", seed));
        actions.add(createRemovePopupAction("lesson.scene.gender"));

        // 选择名字
        seed = nextRandomSeed();
        actions.add(createPopupPrepareAction("lesson.scene.name", seed));
        actions.add(createTeacherAction("select_name"));
        actions.add(createTeacherTalkAction("gender"));
        actions.add(new DelayActionInfo(0.2f));
        actions.addAll(LessonActionBuilder.createTalkActions("", null, 0, null));
        actions.add(createAddPopupAction("lesson.scene.name", seed));
        actions.add(createRemovePopupAction("lesson.scene.name"));

        // 选择年龄
        seed = nextRandomSeed();
        actions.add(createPopupPrepareAction("lesson.scene.age", seed));
        actions.add(createTeacherAction("select_age"));
        actions.add(createTeacherTalkAction(""));
        actions.add(createTeacherTalkAction("name"));
        actions.add(new DelayActionInfo(0.8f));
        actions.add(createTeacherTalkAction(""));
        actions.add(createAddPopupAction("lesson.scene.age", seed));
        actions.add(createRemovePopupAction("lesson.scene.age"));

        // 完成注册并转场
        actions.add(createTeacherAction("finish_registration"));
        actions.add(createTeacherTalkAction(""));
        actions.add(createTeacherTalkAction("name"));
        actions.add(createTeacherTalkAction(""));
        actions.add(createTeacherTalkAction(""));
        actions.add(createTeacherTalkAction(""));
        actions.add(new DelayActionInfo(1.7f));
        actions.add(createTransitionAction(SCENE_TRANSITION, "cover"));
        // The registration list holds no save steps and startRegistration sets no current lesson,
        // so none of it is stored as lesson progress.
        actions.add(new GameActionInfo("go_back_main"));

        return actions;
    }

    private List<ActionInfo> buildReturnToMainActions() {
        // When SaveLessonDataRunnable runs it is itself the queue head, so the stored step index
        // points at that save step; resumeActions drops such leading save steps when a section is
        // resumed there.
        List<ActionInfo> actions = new ArrayList<ActionInfo>();
        actions.add(new GameActionInfo("go_back_main"));
        actions.add(new RunnableActionInfo(SaveLessonDataRunnable.class.getName()));
        return actions;
    }

    private void preloadTeacherSkeletons() {
        // Loads are queued only for skeleton files the resolver can find, so a build without one
        // of them skips it.
        if (GameContext.gameManager.getAssetManager().getFileHandleResolver().resolve("aienglish/game/spine/shared/aiteacher/yangyang_asr.skel").exists()) {
            GameContext.gameManager.getAssetManager().load("aienglish/game/spine/shared/aiteacher/yangyang_asr.skel", AnimationAsset.class);
        }

        if (GameContext.gameManager.getAssetManager().getFileHandleResolver().resolve("aienglish/game/spine/shared/aiteacher/yangyang_scene.skel").exists()) {
            GameContext.gameManager.getAssetManager().load("aienglish/game/spine/shared/aiteacher/yangyang_scene.skel", AnimationAsset.class);
        }
    }

    private void playNextAction() {
        // Precondition: the queue is not empty. The head is only peeked here, so it stays in the
        // queue while it plays.
        currentAction = pendingActions.peek().createAction(GameContext.gameManager);

        // The finish callback removes the head and starts the next step, so steps chain one after
        // another through callbacks. If stopLesson has already cleared the queue, poll returns
        // null and the size check ends the chain.
        currentAction.setOnFinish(new Runnable() {
            @Override
            public void run() {
                currentAction = null;
                pendingActions.poll();
                if (pendingActions.size() > 0) {
                    playNextAction();
                }
            }
        });

        currentAction.start(GameContext.gameManager);
    }

    private long nextRandomSeed() {
        // Seeds lie in the range RandomUtil.randomInt gives for Integer.MAX_VALUE, widened to
        // long.
        return RandomUtil.randomInt(Integer.MAX_VALUE);
    }

    /**
     * 按课程类型和天数选择玩法并加载课程配置
     *
     * @param category
     * @param day
     * @return
     */
    public PlanInfo loadPlanForLesson(String category, int day) {
        // The plan id comes from selectPlanId and is never null here, so this path always reads a
        // plan file.
        String planId = selectPlanId(category, day);
        return loadPlan(category, day, planId);
    }

    /**
     * 根据课程ID返回课程内容
     *
     * @param category
     * @param day
     * @return 不存在则返回null
     */
    public V1_8 getLesson(String category, int day) {
        String lessonId = buildLessonId(category, day);
        // Null both when the id has no entry and when its entry is null; initLessonData removes
        // null entries at startup.
        return lessonInfoCache.get().containsKey(lessonId) && lessonInfoCache.get().get(lessonId) != null ? lessonInfoCache.get().get(lessonId) : null;
    }

    /**
     * The lesson of a day as the learner has it: the stored one once begun, else the one its data
     * gives (not stored; no section complete).
     */
    public V1_8 findLesson(String category, int day) {
        V1_8 lesson = getLesson(category, day);
        // A lesson built here is not stored, and each call builds a new one with new random seeds
        // and game picks; getOrCreateLesson is the variant that keeps it.
        return lesson != null ? lesson : loadLesson(category, day);
    }

    /**
     * 加载缓存的课上数据内容
     */
    public void initLessonData() {
        // Replaces the in-memory map with the persisted one, the empty map being the default when
        // nothing is stored.
        lessonInfoCache = new PersistentProperty<HashMap<String, V1_8>>(PERSISTENT_DATA_KEY, new HashMap<String, V1_8>());

        // 排除没数据的
        Iterator<Map.Entry<String, V1_8>> iterator = lessonInfoCache.get().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, V1_8> entry = iterator.next();
            V1_8 lesson = entry.getValue();
            if (lesson == null) {
                iterator.remove();
            }
        }

        // Word config
        FileHandle file = Gdx.files.internal(WORD_CONFIG_PATH);
        // The word config file must exist and parse; a missing internal file makes readString
        // throw.
        List<WordConfig> words = Services.json.parseList(WordConfig.class, file.readString());
        Map<String, List<String>> wordMap = new HashMap<String, List<String>>();
        for (WordConfig config : words) {
            wordMap.put(config.word, Arrays.asList(config.similar));
        }
        GameContext.speech.setSimilarWords(wordMap);

        // Category weight
        Map<String, Float> weightMap = new HashMap<String, Float>();
        // Every category is weighted 2 for recognition, under its own name and under its
        // translated text, so both spoken forms are favoured.
        for (String category : AppContext.wordLists.getCategories()) {
            weightMap.put(category, 2f);
            weightMap.put(TextLocalizer.getInstance().translate(category), 2f);
        }
        GameContext.speech.setWordWeights(weightMap);

        // 调试模式下清空缓存的课程数据
        if (DebugConfig.enabled && GameSettings.RESET_LESSON_DATA) {
            lessonInfoCache.set(new HashMap<String, V1_8>());
        }
    }

    /**
     * 记录当前执行到的步骤，并保存课程
     */
    public void saveProgress() {
        // Progress only moves forward: the step index is raised and saved only when the reached
        // index is past the stored one. Resumed at 12 and saved at 15, the stored value becomes
        // 15; a later value of 10 changes nothing. With no lesson playing the index is -1 and
        // nothing is saved.
        int currentIndex = getCurrentStepIndex();
        if (currentLesson != null && currentSection != null && currentIndex > currentSection.stepIndex) {
            currentSection.stepIndex = currentIndex;
            saveLesson(currentLesson.getId());
        }
    }

    /**
     * 开始注册
     */
    public void startRegistration() {
        List<ActionInfo> actions = buildRegistrationActions();
        // Replaces any queue left from an earlier run; the steps start only after the main scene
        // has launched, from its launch callback.
        pendingActions = new ConcurrentLinkedQueue<ActionInfo>(actions);

        JadeGame mainGame = LessonSceneMainGame.getInstance();
        mainGame.setArgs(REGISTRATION);
        GameContext.gameManager.launch(mainGame, new Runnable() {
            @Override
            public void run() {
                playNextAction();
            }
        });
        Services.analytics.track(DebugConfig.ANALYTICS_CHANNEL, "registration-start");
    }

    /**
     * 停止课程，将课程进度存为下次重入的进度。
     */
    public void stopLesson() {
        // Progress handling runs only while a step is playing. For the registration, currentLesson
        // is null, so only the queue is cleared and the step cancelled.
        if (pendingActions != null && currentAction != null) {
            if (currentLesson != null && currentSection != null) {
                // 记录中断时的位置，下次进入课程执行
                int currentIndex = getCurrentStepIndex();
                // Same forward-only rule as saveProgress, written straight to the lesson map
                // entry.
                if (currentIndex > currentSection.stepIndex) {
                    currentSection.stepIndex = currentIndex;
                    lessonInfoCache.saveEntry(currentLesson.getId());
                }

                if (!currentSection.isCompleted) {
                    Services.analytics.track(DebugConfig.ANALYTICS_CHANNEL, "lesson-stop"
                            , new LogParameter("lesson_id", currentLesson.getId())
                            , new LogParameter("section_index", currentSection.section)
                            , new LogParameter("action_index", currentSection.stepIndex)
                            , new LogParameter("section_progress", currentSection.stepIndex + "/" + currentSection.actions.size())
                            , new LogParameter("section_duration", currentSection.duration)
                            , new LogParameter("main_game", GameContext.gameManager.getMainGameName())
                            , new LogParameter("popup_games", GameContext.gameManager.getPopupGameNames()));
                }

                // Only play time added during this run is reported: with 120 stored when the
                // section started and 300 now, 180 is sent; zero or less sends nothing.
                float duration = currentSection.duration - sectionDuration;
                if(duration > 0){
                    reportSectionProgress(currentLesson, duration, startTime);
                }
            }

            // The queue is cleared before the playing step is cancelled, so a finish callback
            // fired by the cancel finds nothing to start.
            pendingActions.clear();
            GameContext.gameManager.cancel(currentAction);
        }
        currentLesson = null;
        currentSection = null;
        GameContext.session.stop();

        GameContext.gameManager.closePopups();
        GameContext.gameManager.closeEmbedded();
        GameContext.gameManager.closeTransitions();

        // With the course lesson screen, the test game or no main game in front, the skeletons are
        // unloaded now; otherwise unloading waits until that main game is no longer active, so it
        // can still use them.
        if (GameContext.gameManager.getMainGame() == UiCourseLessonGame.getInstance() || GameContext.gameManager.getMainGame() == TestLessonActionGame.getInstance() ||
                GameContext.gameManager.getMainGame() == null) {
            unloadTeacherSkeletons();
        } else {
            // 等当前主游戏不再活动后再卸载老师骨骼
            JadeGame mainGame = GameContext.gameManager.getMainGame();
            GameContext.gameManager.runWhen(() -> !mainGame.isActive(), new Runnable() {
                @Override
                public void run() {
                    unloadTeacherSkeletons();
                }
            });
        }
    }

    /**
     * 上传课程进度
     */
    public void reportCourseProgress() {
        // Records, for each category with progress above zero, its percentage truncated to an int;
        // categories with no progress are not recorded.
        for (String category : GameCategories.allCategories) {
            float progress = calculateProgress(category);
            if (progress > 0) {
                GameContext.recorder.record("aienglish", -1, category, (int) progress, 0, System.currentTimeMillis());
            }
        }
    }

    /**
     * 根据课程ID获取课程天数
     *
     * @param lessonId
     * @return
     */
    public int parseLessonDay(String lessonId) {
        // Second part of an id split on "_": "animal_3" gives 3. The part must be a number, or
        // parseInt throws NumberFormatException.
        return Integer.parseInt(lessonId.split("_")[1]);
    }

    /**
     * 根据课程类型和天数，组合成课程ID
     *
     * @return
     */
    public String buildLessonId(String category, int day) {
        // The one id format used for the lesson map, the main scene argument and file names, e.g.
        // "animal" and 2 give "animal_2".
        return category + "_" + day;
    }

    /**
     * 根据课程ID获得课程类型
     *
     * @return
     */
    public String parseCategoryFromId(String id) {
        // First part of an id split on "_": "animal_3" gives "animal".
        return id.split("_")[0];
    }

    /**
     * 保存课程数据
     */
    public void saveLesson(String id) {
        // Persists only this lesson's entry of the map.
        lessonInfoCache.saveEntry(id);
    }

    /**
     * 获取所有课程
     */
    public List<V1_8> getAllLessons() {
        // A new list, so callers can change it without touching the map; the lessons in it are the
        // stored objects themselves.
        return new ArrayList<V1_8>(lessonInfoCache.get().values());
    }

    /**
     * 返回课程配置文件路径（json）
     *
     * @param category 类型
     * @param day      天数
     * @param plan     玩法
     * @return
     */
    private String planFilePath(String category, int day, String plan) {
        // For example "animal", 2 and "40001" give "plan/animal_2_40001.json".
        return "plan/" + buildLessonId(category, day) + "_" + plan + ".json";
    }

    private GameActionInfo createRemovePopupAction(String name) {
        return new GameActionInfo("remove_popup", name);
    }

    /**
     * Starts the lesson already chosen (setCurrentLesson), or the trial lesson when none is, at
     * its first section not yet completed (the last one when all are). A learner not registered
     * yet registers instead.
     */
    public void startLesson() {
        if (!UserProfile2.getInstance().isRegistered()) {
            startRegistration();
            return;
        }
        V1_8 lesson = currentLesson != null ? currentLesson
                : getOrCreateLesson(LessonInfo.DEMO_CATEGORY, LessonInfo.DEMO_DAY);
        // Chooses the first section, counted from 1, that is missing or not completed. With
        // sections [completed, not completed] this is 2; with both completed the loop finds none
        // and the last, 2, is kept; with no sections at all it stays 1.
        int section = 1;
        if (lesson.sections != null && lesson.sections.length > 0) {
            section = lesson.sections.length;
            for (int i = 0; i < lesson.sections.length; i++) {
                if (lesson.sections[i] == null || !lesson.sections[i].isCompleted) {
                    section = i + 1;
                    break;
                }
            }
        }
        startLesson(lesson.category, lesson.day, section);
    }

    /**
     * 开始课程。
     *
     * @param category
     * @param day
     * @param section
     */
    public void startLesson(String category, int day, int section) {
        // Creates and stores the lesson on first start; later starts reuse the stored one with its
        // fixed action lists and seeds.
        currentLesson = getOrCreateLesson(category, day);
        currentSection = currentLesson.getSection(section);
        GameContext.session.start();
        recordLaunch(category, day, section);

        // The first start of a section is kept; later starts and resumes do not overwrite it.
        if (currentSection.timeStarted == 0) {
            currentSection.timeStarted = System.currentTimeMillis();
        }

        // Snapshot taken before playing, so stop and completion report only time added from here
        // on.
        sectionDuration = currentSection.duration;
        startTime = System.currentTimeMillis();

        // Resumes from the stored step index, with setup steps put back in front when it is past
        // 0.
        List<ActionInfo> actions = resumeActions(currentSection);
        playLessonActions(currentLesson, actions);

        Services.analytics.track(DebugConfig.ANALYTICS_CHANNEL, "lesson-start"
                , new LogParameter("lesson_id", currentLesson.getId())
                , new LogParameter("section_index", currentSection.section)
                , new LogParameter("action_index", currentSection.stepIndex)
                , new LogParameter("section_progress", currentSection.stepIndex + "/" + currentSection.actions.size()));
    }

    /**
     * 加载课程配置
     *
     * @param category 课程类型
     * @param day      天数
     * @param plan     课程玩法，为null时新建课程配置
     * @return
     */
    public PlanInfo loadPlan(String category, int day, String plan) {
        // A plan id reads plan/<id>_<plan>.json and records the plan id in the result; a null plan
        // generates the plan from the word lists instead.
        if (plan != null) {
            String filePath = planFilePath(category, day, plan);
            FileHandle file = Gdx.files.internal(filePath);
            PlanInfo plainInfo = Services.json.parse(PlanInfo.class, file.readString());
            plainInfo.plan = plan;

            return plainInfo;

        } else {
            return createPlan(category, day);
        }
    }

    /**
     * Shared lesson asset manifest, added to lesson preloads for launch types other than App and
     * Tablet.
     */
    public List<AssetEntry> loadLessonManifest() {
        return ManifestParser.parse(Gdx.files.internal("manifest/lesson.txt"));
    }

    public boolean hasEnoughMemory() {
        // Desktop always passes; Android and iOS pass only above their threshold; any other
        // platform type fails. buildSectionActions and resumeActions use the answer to decide how
        // early the next game is prepared.
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            return true;
        } else if (Gdx.app.getType() == Application.ApplicationType.Android) {
            return GameContext.platform.getTotalMemory() > ANDROID_MIN_MEMORY;
        } else if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            if (GameContext.platform.getTotalMemory() > IOS_MIN_MEMORY) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    private void fillWordArrays(PlanInfo planInfo) {
        // Today's words and the words before this day come from the word lists; sentences holds,
        // per word, its sentence at 0 and its pattern at 1. Must run before populateLessonPlan,
        // whose builders size their arrays from words.
        planInfo.words = AppContext.wordLists.getWordGroup(planInfo.category, planInfo.day).toArray(new String[0]);
        planInfo.pastWords = AppContext.wordLists.getWordsBeforeDay(planInfo.category, planInfo.day).toArray(new String[0]);
        planInfo.sentences = new String[planInfo.words.length][2];
        for (int i = 0; i < planInfo.sentences.length; i++) {
            planInfo.sentences[i] = new String[2];
            planInfo.sentences[i][0] = AppContext.voiceEngine.getSentence(planInfo.words[i]);
            planInfo.sentences[i][1] = AppContext.voiceEngine.getPattern(planInfo.words[i]);
        }
    }

    private List<AssetEntry> collectIntroductionConfigs(V1_8 lesson) {
        List<AssetEntry> assets = new ArrayList<AssetEntry>();
        String lessonName = lesson.category;
        JadeGame voc = UiGalleryVocabularyGame.getInstance();
        JadeGame draw = UiGalleryDrawbookGame.getInstance();
        JadeGame tracing = UiGalleryTracingGame.getInstance();
        // Sets arguments on the shared game instances only to read their asset lists; those
        // arguments stay set afterwards. The gallery games get the category, the song games the
        // music config's arguments.
        voc.setArgs(lessonName);
        draw.setArgs(lessonName);
        tracing.setArgs(lessonName);
        assets.addAll(voc.getAssets());
        assets.addAll(draw.getAssets());
        assets.addAll(tracing.getAssets());

        JadeGame listen = UiSongListenGame.getInstance();
        JadeGame learn = UiSongLearnGame.getInstance();
        JadeGame preview = UiSongPreviewGame.getInstance();
        listen.setArgs(lesson.music.arguments);
        learn.setArgs(lesson.music.arguments);
        preview.setArgs(lesson.music.arguments);
        assets.addAll(listen.getAssets());
        assets.addAll(learn.getAssets());
        assets.addAll(preview.getAssets());
        return assets;
    }

    /**
     * 如果课程已缓存，则直接返回，否则新建课程并保存
     *
     * @param category 课程类型
     * @param day      天数
     * @return
     */
    public V1_8 getOrCreateLesson(String category, int day) {
        String lessonId = buildLessonId(category, day);

        V1_8 lesson;
        // A stored non-null lesson is returned as is; otherwise a lesson is built from its plan,
        // stored under its id and saved, so every later call returns that same object.
        if (lessonInfoCache.get().get(lessonId) != null) {
            lesson = lessonInfoCache.get().get(lessonId);
        } else {
            lesson = loadLesson(category, day);
            lessonInfoCache.get().put(lessonId, lesson);
            saveLesson(lesson.getId());
        }
        return lesson;
    }

    /**
     * 根据课程类型和天数新建课程配置
     *
     * @param category 课程类型
     * @param day      天数
     * @return
     */
    public PlanInfo createPlan(String category, int day) {
        // Fresh plan for the category and day: word arrays first, then every game slot generated
        // from them.
        PlanInfo planInfo = new PlanInfo(category, day);
        fillWordArrays(planInfo);
        populateLessonPlan(planInfo);
        return planInfo;
    }

    private void populateLessonPlan(PlanInfo planInfo) {
        GameConfigManager gen = GameConfigManager.getInstance();
        // Each slot comes from GameConfigManager; introductions, individuals and groups are built
        // here from the words filled in by fillWordArrays.
        planInfo.quiz = gen.createQuiz(planInfo);
        planInfo.introductions = buildWordConfigs(planInfo);
        planInfo.individuals = buildIndividualConfigs(planInfo);
        planInfo.groups = buildGroupConfigs(planInfo);
        planInfo.music = gen.createMusic(planInfo);
        planInfo.reading = gen.createReading(planInfo);
        planInfo.mission = gen.createMission(planInfo);
        planInfo.drawing = gen.createDrawing(planInfo);
        planInfo.reward = gen.createReward();
        planInfo.family = gen.createFamily(planInfo);
    }

    public SectionInfo.V1_1 getCurrentSection() {
        return currentSection;
    }

    private List<ActionInfo> buildGroupActions(V1_8 lesson) {
        List<ActionInfo> actions = new ArrayList<ActionInfo>();

        // Three group stages, each bridged to the next by a theatre pass-game transition carrying
        // the last game type of one stage and the first of the next; the lesson must hold at least
        // three non-empty groups.
        actions.add(createTransitionAction(SCENE_TRANSITION, randomPaperStyleArgs()));

        actions.addAll(buildConfigArrayActions(lesson.groups[0]));

        actions.add(createTransitionAction(SCENE_THEATRE, LessonSceneTheatreWorld.MODE_PASS_GAME, lesson.groups[0][lesson.groups[0].length - 1].type, lesson.groups[1][0].type));

        actions.addAll(buildConfigArrayActions(lesson.groups[1]));

        actions.add(createTransitionAction(SCENE_THEATRE, LessonSceneTheatreWorld.MODE_PASS_GAME, lesson.groups[1][lesson.groups[1].length - 1].type, lesson.groups[2][0].type));

        actions.addAll(buildConfigArrayActions(lesson.groups[2]));

        actions.add(createTransitionAction(SCENE_THEATRE));
        actions.addAll(buildReturnToMainActions());
        return actions;
    }

    private List<ActionInfo> buildRewardActions(LessonInfo info) {
        List<ActionInfo> actions = new ArrayList<ActionInfo>();

        actions.addAll(LessonActionBuilder.createTalkActions("", info.category, info.day, null));
        actions.add(createTransitionAction(SCENE_TRANSITION, randomPaperStyleArgs()));
        // The reward config is read through LessonInfo.V1_1, so the lesson passed in must be of
        // that type or a subtype.
        actions.addAll(buildLaunchActions(((LessonInfo.V1_1) info).reward));
        actions.add(createTransitionAction(SCENE_THEATRE));
        actions.addAll(buildReturnToMainActions());
        actions.addAll(LessonActionBuilder.createTalkActions("", info.category, info.day, null));

        return actions;
    }

    /**
     * 获取完成的课程。
     *
     * @return
     */
    public List<V1_8> getCompletedLessons() {
        List<V1_8> completedLessons = new ArrayList<V1_8>();
        // Null entries are skipped, so a lesson map that still holds one does not throw.
        for (V1_8 lesson : lessonInfoCache.get().values()) {
            if (lesson != null && lesson.isCompleted()) {
                completedLessons.add(lesson);
            }
        }
        return completedLessons;
    }

    /**
     * Section lists for lessons of the new format. Section 1: opening story, three word rounds for
     * words 0 to 2, high-fives after the first two rounds, the reward after the second, the family
     * activity except on TV, then the finish popup. Section 2: review, group games, music room,
     * reading, mission, energy collection, drawing, homework, then the finish popup. Any other
     * section number gets only the teacher's entrance.
     */
    private List<ActionInfo> buildNewSectionActions(V1_8 lesson, int section) {
        String category = lesson.category;
        int day = lesson.day;
        String lessonId = buildLessonId(category, day);
        String[] words = lesson.words;
        JadeLaunchConfig[] introductions = lesson.introductions;
        JadeLaunchConfig[][][] individuals = lesson.individuals;
        JadeLaunchConfig[][] groups = lesson.groups;
        JadeLaunchConfig music = lesson.music;
        JadeLaunchConfig reading = lesson.reading;
        JadeLaunchConfig drawing = lesson.drawing;
        JadeLaunchConfig mission = lesson.mission;

        List<ActionInfo> actions = new ArrayList<ActionInfo>();

        // 课程入口
        actions.add(createTeacherAction(TeacherActor.INIT, "class_room"));
        actions.add(createTeacherAction(TeacherActor.APPEAR));

        // Needs at least three words in the lesson, since rounds 0, 1 and 2 are built
        // unconditionally.
        if (section == 1) {
            actions.add(createTeacherTalkAction(""));

            actions.addAll(buildEmbeddedActionsWithArgs("lesson.scene.story", new String[] { category + "_day1_start" }, nextRandomSeed(), BOARD));
            actions.addAll(buildBoardActions(BOARD));

            actions.add(createTeacherTalkAction(""));
            actions.add(createTeacherTalkAction(""));

            actions.addAll(buildIndividualActions(lesson, 0));

            actions.add(createTeacherTalkAction("name"));
            actions.add(createTeacherTalkAction(""));
            actions.add(createTeacherTalkAction(""));

            actions.addAll(buildEmbeddedActions("lesson.scene.highfive", nextRandomSeed(), "high_five"));
            actions.addAll(buildBoardActions("high_five"));

            actions.add(createTeacherTalkAction(""));
            actions.addAll(buildIndividualActions(lesson, 1));

            actions.add(createTeacherTalkAction("name"));
            actions.add(createTeacherTalkAction(""));

            actions.addAll(buildEmbeddedActions("lesson.scene.highfive", nextRandomSeed(), "high_five"));
            actions.addAll(buildBoardActions("high_five"));

            actions.addAll(buildRewardActions(lesson));
            actions.add(createTeacherTalkAction(""));

            actions.addAll(buildIndividualActions(lesson, 2));

            if (LaunchConfig.launchType != LaunchType.TV) {
                actions.addAll(buildFamilyActions(lesson));
            }

            actions.addAll(LessonActionBuilder.createTalkActions("", category, day, null));
            actions.addAll(LessonActionBuilder.createTalkActions("", category, day, null));

            actions.add(createAddPopupAction("lesson.scene.finish", nextRandomSeed()));
        } else if (section == 2) {
            actions.addAll(LessonActionBuilder.createTalkActions("", category, day, null));
            actions.addAll(buildEmbeddedActionsWithArgs("lesson.scene.review", new String[] { category, String.valueOf(day) }, nextRandomSeed(), BOARD));
            actions.addAll(buildBoardActions(BOARD));
            actions.addAll(LessonActionBuilder.createTalkActions("", category, day, null));
            actions.addAll(buildGroupActions(lesson));
            actions.add(createTeacherTalkAction("name"));
            actions.add(createTeacherTalkAction(""));
            actions.add(createTeacherTalkAction(""));

            actions.addAll(buildMusicRoomActions(lesson));

            // Song narration is added only when SongNarratives has an entry for the song named by
            // the music config's first argument.
            if (SongNarratives.has(music.arguments[0])) {
                actions.add(createTeacherTalkAction(music.arguments[0], "aienglish/voice/scene/narrative/song"));
                actions.add(createTeacherTalkAction("song.finish", "aienglish/voice/scene/narrative/song"));
            }

            actions.add(createTeacherTalkAction(""));

            actions.addAll(buildReadingActions(lesson));

            actions.add(createTeacherTalkAction(""));
            actions.add(createTeacherTalkAction("name"));
            actions.add(createTeacherTalkAction(""));

            actions.addAll(buildEmbeddedActionsWithArgs("lesson.scene.warning", new String[] { mission.type }, nextRandomSeed(), BOARD));
            actions.addAll(buildBoardActions(BOARD));
            actions.addAll(LessonActionBuilder.createTalkActions("", mission.type, category, day));

            actions.add(createTransitionAction(SCENE_TRANSITION, randomPaperStyleArgs()));
            actions.addAll(buildLaunchActions(mission));
            actions.add(createTransitionAction(SCENE_THEATRE));
            actions.addAll(buildReturnToMainActions());

            actions.addAll(LessonActionBuilder.createTalkActions("", mission.type, category, day));
            actions.addAll(LessonActionBuilder.createTalkActions("", "", category, day));
            // 收集能量碎片
            actions.add(createTransitionAction(TRANSITION_COLLECT_ENERGY));
            // Save step followed by the start of the energy collection game with this category and
            // day.
            actions.addAll(buildStartMainWithArgs("lesson.collection.energy3", new String[] { category, String.valueOf(day) }, nextRandomSeed()));
            actions.add(createTransitionAction(SCENE_THEATRE));
            actions.addAll(buildReturnToMainActions());

            actions.addAll(LessonActionBuilder.createTalkActions("", lessonId, category, day));

            actions.add(createTeacherTalkAction(""));

            actions.add(createTransitionAction(SCENE_TRANSITION, randomPaperStyleArgs()));
            actions.addAll(buildLaunchActions(drawing));
            actions.add(createTransitionAction(SCENE_THEATRE));
            actions.addAll(buildReturnToMainActions());

            actions.add(createTeacherTalkAction(""));
            actions.add(createTeacherTalkAction("name"));

            actions.addAll(buildEmbeddedActionsWithArgs("ai.scene.homework", new String[] { category, String.valueOf(day), "question" }, nextRandomSeed(), BOARD));
            actions.addAll(buildBoardActions(BOARD));
            actions.add(createTeacherTalkAction(""));
            actions.add(createTeacherTalkAction(""));

            actions.add(createAddPopupAction("lesson.scene.finish", nextRandomSeed()));
        }
        return actions;
    }

    private void playLessonActions(LessonInfo lesson, List<ActionInfo> actions) {
        // Replaces any earlier queue; the lesson's steps start only after the main scene has
        // launched, from its launch callback.
        pendingActions = new ConcurrentLinkedQueue<ActionInfo>(actions);

        preloadTeacherSkeletons();
        // A failing game that belongs to the step now playing is recovered so the lesson can go
        // on; any other failing game is closed. While no step is playing, failures are ignored
        // here.
        GameContext.gameManager.setExceptionHandler(new GameExceptionHandler() {
            @Override
            public void onException(JadeGame gameScreen, Throwable throwable) {
                if (currentAction != null) {
                    if (currentAction instanceof GameAction && ((GameAction) currentAction).getGame() == gameScreen) {
                        // 当前动作的游戏出现异常
                        gameScreen.recover();
                    } else {
                        // 其它游戏出现异常，关闭该游戏
                        GameContext.gameManager.close(gameScreen);
                    }
                }
            }
        });
        // The main scene gets "category_day", the same id buildLessonId forms.
        GameContext.gameManager.launch(JadeGameFactory.create(new JadeLaunchConfig(LessonSceneMainGame.TYPE,
                new String[] { lesson.category + "_" + lesson.day })), new Runnable() {
                    @Override
                    public void run() {
                        playNextAction();
                    }
                });
    }

    private List<ActionInfo> buildBoardActions(String embeddedId) {
        // Removes whatever is embedded in the named slot (no game type given), then saves
        // progress.
        return buildRemoveEmbeddedActions((String) null, embeddedId);
    }

    private List<AssetEntry> loadLessonTextConfigsForLesson(V1_8 lesson) {
        // A new main scene instance, not the shared one, built only to read the assets it would
        // load for this lesson.
        JadeGame lessonMain = new LessonSceneMainGame();
        lessonMain.setArgs(lesson.getId());
        List<AssetEntry> assts = new ArrayList<AssetEntry>(lessonMain.getAssets());
        if (LaunchConfig.launchType != LaunchType.App && LaunchConfig.launchType != LaunchType.Tablet) {
            assts.addAll(loadLessonManifest());
        }
        // Adds the per-lesson text manifest "category_day.txt".
        assts.addAll(collectTextConfigs(lesson));
        return assts;
    }

    public void setCurrentLesson(String category, int day) {
        // The lesson the no-argument startLesson will start; it is created and stored if needed.
        currentLesson = getOrCreateLesson(category, day);
    }

    private List<ActionInfo> buildMusicRoomActions(LessonInfo info) {
        List<ActionInfo> actions = new ArrayList<ActionInfo>();

        // Portal entry and exit are embedded on the board around the music room; resumeActions
        // skips a leading portal exit when a section is resumed there.
        actions.addAll(buildEmbeddedActionsWithArgs(SCENE_PORTAL, new String[] { "enter_portal" }, nextRandomSeed(), BOARD));
        actions.addAll(buildBoardActions(BOARD));

        // The music room scene is started first and the song game launched from it after a music
        // transition.
        actions.addAll(buildStartMainWithArgs(MUSIC_ROOM_SCENE, new String[] { info.music.arguments[0] }, nextRandomSeed()));
        actions.add(createTransitionAction(SCENE_TRANSITION, "music"));
        actions.addAll(buildLaunchActions(info.music));
        actions.add(createTransitionAction(SCENE_THEATRE));
        actions.addAll(buildReturnToMainActions());

        actions.addAll(buildEmbeddedActionsWithArgs(SCENE_PORTAL, new String[] { "exit_portal" }, nextRandomSeed(), BOARD));
        actions.addAll(buildBoardActions(BOARD));

        return actions;
    }

    /**
     * 当前阶段完成
     */
    public void completeCurrentSection() {
        if (currentLesson == null || currentSection == null) {
            return;
        }

        // Marks the section done with its completion time before checking the lesson, so
        // completing the last section triggers the coins.
        currentSection.isCompleted = true;
        currentSection.timeCompleted = System.currentTimeMillis();

        if (currentLesson.isCompleted()) {
            grantLessonCoins();
        }

        AppContext.lessonManager.saveLesson(currentLesson.getId());
        Services.analytics.track(DebugConfig.ANALYTICS_CHANNEL, "lesson-complete"
                , new LogParameter("lesson_id", currentLesson.getId())
                , new LogParameter("section_index", currentSection.section)
                , new LogParameter("section_duration", currentSection.duration));

        // Same reporting rule as stopLesson: only time added in this run, and only when above
        // zero.
        float duration = currentSection.duration - sectionDuration;
        if(duration > 0){
            reportSectionProgress(currentLesson, duration, startTime);
        }
    }

    public V1_8 getCurrentLesson() {
        return currentLesson;
    }

    private SectionInfo.V1_1[] createSections(V1_8 lesson) {
        // Sections 1 and 2 are built once, with their full action lists, at creation; those lists,
        // seeds included, are stored with the lesson and replayed on every start.
        SectionInfo.V1_1[] sections = new SectionInfo.V1_1[MAX_SECTIONS];
        for (int i = 0; i < sections.length; i++) {
            SectionInfo.V1_1 sectionInfo = new SectionInfo.V1_1();
            sectionInfo.section = i + 1;
            sectionInfo.stepIndex = 0;
            sectionInfo.actions = buildSectionActions(lesson, sectionInfo.section);
            sectionInfo.timeCreated = System.currentTimeMillis();
            sections[i] = sectionInfo;
        }

        return sections;
    }

    private JadeLaunchConfig[] buildWordConfigs(PlanInfo planInfo) {
        // One introduction config per word, in word order.
        JadeLaunchConfig[] introductions = new JadeLaunchConfig[planInfo.words.length];
        for (int i = 0; i < introductions.length; i++) {
            introductions[i] = GameConfigManager.getInstance().createIntroduction(planInfo.words[i]);
        }
        return introductions;
    }

    /**
     * 课程资源文件清单
     *
     * @return
     */
    public List<AssetEntry> loadLessonTextConfigs(String category, int day) {
        // Text manifest at the root of internal files, e.g. "animal_2.txt".
        String lessonFilePath = "" + buildLessonId(category, day) + ".txt";
        return ManifestParser.parse(Gdx.files.internal(lessonFilePath));
    }

    public List<LessonLaunchConfig> getLessonHistory() {
        // The stored list itself, newest first.
        return lessonHistory.get();
    }

    /**
     * The stored lesson of a day (getLesson), null when it was never started.
     */
    public V1_8 getLessonInfo(String category, int day) {
        return getLesson(category, day);
    }

    /**
     * The lessons the learner has learnt from: those with a completed section.
     */
    public List<V1_8> getLearnedLessons() {
        List<V1_8> learned = new ArrayList<V1_8>();
        for (V1_8 lesson : getAllLessons()) {
            if (lesson.getCompletedCount() > 0) {
                learned.add(lesson);
            }
        }
        return learned;
    }

    /**
     * The lesson the learner last opened, when that was today; null otherwise.
     */
    public V1_8 getTodayLesson() {
        // The history's first entry is the latest launch; it counts only if that lesson is stored,
        // has a start time and lessonDataRef judges it the same day.
        List<LessonLaunchConfig> history = lessonHistory.get();
        if (history.isEmpty()) {
            return null;
        }
        V1_8 lesson = getLesson(history.get(0).category, history.get(0).day);
        return lesson != null && lesson.getStartTime() > 0 && AppContext.lessonDataRef.isSameDay(lesson) ? lesson : null;
    }

    /**
     * What the end of the opening does, for a start that skips it: the lesson, or the
     * registration of a new learner (startLesson).
     */
    public void finishOpening() {
        startLesson();
    }

    /**
     * The ids (category_day) of the stored lessons.
     */
    public List<String> getLessonIds() {
        return new ArrayList<String>(lessonInfoCache.get().keySet());
    }

    /**
     * The lesson categories, in course order.
     */
    public List<String> getCategories() {
        return Arrays.asList(AppContext.wordLists.getCategories());
    }

    /**
     * The units of a category: its words in lesson order, a card each on the mastery screen.
     */
    public List<String> getUnits(String category) {
        return AppContext.wordLists.getCategoryWords(category);
    }

    /**
     * The units the learner has learnt: the words of the completed lessons.
     */
    public List<String> getHighlightedUnits() {
        return AppContext.wordLists.getCompletedLessonWords();
    }

    private JadeLaunchConfig[][][] buildIndividualConfigs(PlanInfo planInfo) {
        // 每个单词两个阶段，随机一个单词的第二阶段使用特别的游戏
        String[][] individualPerStageConfigs = new String[planInfo.words.length][2];
        RandomUtil.pick(individualPerStageConfigs)[1] = GameConfigManager.FEATURED_GAME;
        for (int i = 0; i < individualPerStageConfigs.length; i++) {

            individualPerStageConfigs[i][0] = GameConfigManager.BASE_GAME;
            if (individualPerStageConfigs[i][1] == null) {
                individualPerStageConfigs[i][1] = GameConfigManager.DEFAULT_GAME;
            }
        }

        // Each stage holds exactly one game config.
        JadeLaunchConfig[][][] individualConfigs = new JadeLaunchConfig[planInfo.words.length][2][1];
        for (int i = 0; i < individualConfigs.length; i++) {
            String word = planInfo.words[i];
            for (int j = 0; j < individualConfigs[i].length; j++) {
                individualConfigs[i][j][0] = GameConfigManager.getInstance().createIndividual(planInfo, word, individualPerStageConfigs[i][j]);
            }
        }
        return individualConfigs;
    }

    /**
     * Builds the section's steps for the lesson's format, then inserts prepare steps so each game
     * is loaded before it starts. Walking from the end, when a start or embed step A is met and B
     * is the next such step after it, a prepare for B goes right before A when memory allows, or
     * right after A otherwise. Finally a prepare for the first such step goes at the front. With
     * [talk, S1, talk, S2]: enough memory gives [P(S1), talk, P(S2), S1, talk, S2]; low memory
     * gives [P(S1), talk, S1, P(S2), talk, S2].
     */
    public List<ActionInfo> buildSectionActions(LessonInfo.V1_8 lesson, int section) {
        List<ActionInfo> actions;
        if (lesson.isNewVersion()) {
            actions = buildNewSectionActions(lesson, section);
        } else {
            actions = buildLegacySectionActions(lesson, section);
        }

        List<ActionInfo> actionsWithPreparation = new ArrayList<ActionInfo>();

        // 从后往前，为每个开始或嵌入的游戏提前插入下一个游戏的预加载动作
        GameActionInfo lastStartGameAction = null;
        for (int i = actions.size() - 1; i >= 0; i--) {
            ActionInfo action = actions.get(i);
            actionsWithPreparation.add(0, action);

            if (isStartOrEmbedAction(action)) {
                if (lastStartGameAction != null) {
                    if (hasEnoughMemory()) {
                        actionsWithPreparation.add(0, clonePrepareAction(lastStartGameAction));
                    } else {
                        actionsWithPreparation.add(1, clonePrepareAction(lastStartGameAction));
                    }
                }
                lastStartGameAction = (GameActionInfo) action;
            }
        }

        // This final prepare is for the first start or embed step of the list, so the opening game
        // loads from the beginning.
        actionsWithPreparation.add(0, clonePrepareAction(lastStartGameAction));

        return actionsWithPreparation;
    }

    private List<ActionInfo> createStartMainActions(String gameType, long seed) {
        return buildStartMainWithArgs(gameType, new String[0], seed);
    }

    /**
     * 加载课程资源文件清单
     *
     * @param lesson
     * @param section
     * @return
     */
    public List<AssetEntry> collectSectionConfigs(V1_8 lesson, int section) {
        // Merged asset list for a section: the introduction and song games, the main scene with
        // its manifests, and every game and transition step of the section.
        SectionInfo.V1_1 sectionInfo = lesson.getSection(section);
        List<AssetEntry> configs = new ArrayList<AssetEntry>();
        configs.addAll(collectIntroductionConfigs(lesson));
        configs.addAll(loadLessonTextConfigsForLesson(lesson));
        configs.addAll(collectSectionGameConfigs(sectionInfo));
        return AssetBundles.merge(configs);
    }

    public V1_8 loadLesson(String category, int day) {
        // Plan chosen by category, day and age, so a new lesson is always built from a plan file.
        return createLessonFromPlan(loadPlanForLesson(category, day));
    }

    public V1_8 loadLessonWithPlan(String category, int day, String plan) {
        return createLessonFromPlan(loadPlan(category, day, plan));
    }

    /**
     * 根据PlanInfo产生LessonInfo
     *
     * @param planInfo 课程配置
     * @return
     */
    public V1_8 createLessonFromPlan(PlanInfo planInfo) {
        // Plan fields are copied into the lesson; each launch config then gets a fresh seed and
        // category and day parameters. This must happen before createSections, since the launch
        // steps copy each config's seed and parameters into the stored action lists.
        V1_8 lesson = new V1_8(planInfo.category, planInfo.day);
        BeanUtils.copy(planInfo, lesson);
        for (JadeLaunchConfig config : lesson.getLaunchConfigs()) {
            config.seed = RandomUtil.randomInt(Integer.MAX_VALUE);
            if (config.parameters == null) {
                config.parameters = new HashMap<String, String>();
            }
            config.parameters.put("category", planInfo.category);
            config.parameters.put("day", String.valueOf(planInfo.day));
        }
        lesson.sections = createSections(lesson);
        if (AppConfig.logEnabled) {
            Gdx.app.log(TAG, "create lesson, plan:" + planInfo.describe());
        }
        Services.analytics.track(DebugConfig.ANALYTICS_CHANNEL, "lesson-create", new LogParameter("lesson_id", lesson.getId()), new LogParameter("lesson_info", lesson));
        return lesson;
    }

    public void showSummary(String category, int day, int section) {
        // The shared summary game gets category, day and section as strings and is marked not
        // ready before it is launched.
        UiSummaryGame summaryGame = UiSummaryGame.getInstance();
        summaryGame.setArgs(category, String.valueOf(day), String.valueOf(section));
        summaryGame.setReady(false);
        GameContext.gameManager.launch(summaryGame);
    }

    private List<ActionInfo> buildFamilyActions(LessonInfo info) {
        List<ActionInfo> actions = new ArrayList<ActionInfo>();
        actions.addAll(LessonActionBuilder.createTalkActions("", info.category, info.day, null));
        actions.add(createTransitionAction(SCENE_TRANSITION, randomPaperStyleArgs()));
        // The family config is read through LessonInfo.V1_1, like the reward.
        actions.addAll(buildLaunchActions(((LessonInfo.V1_1) info).family));
        actions.add(createTransitionAction(SCENE_THEATRE));
        actions.addAll(buildReturnToMainActions());
        actions.addAll(LessonActionBuilder.createTalkActions("", info.category, info.day, null));
        return actions;
    }

    private GameActionInfo createPopupPrepareAction(String gameType, long seed) {
        // Prepare step for a popup game, with no arguments and the seed its add_popup step will
        // use.
        return createPrepareAction(gameType, new String[0], seed);
    }

    private List<ActionInfo> buildStartMainWithArgs(String gameType, String[] arguments, long seed) {
        return buildStartMainWithParams(gameType, arguments, null, seed);
    }

    private List<ActionInfo> buildStartMainWithParams(String gameType, String[] arguments, HashMap<String, String> parameters, long seed) {
        List<ActionInfo> actions = new ArrayList<ActionInfo>();
        // Saving before a game starts stores the index of this save step, so resuming lands here;
        // resumeActions drops the save step and the game starts again.
        actions.add(new RunnableActionInfo(SaveLessonDataRunnable.class.getName()));
        actions.add(new GameActionInfo("start_main", gameType, arguments, parameters, seed));
        return actions;
    }

    private TransitionActionInfo createTransitionAction(String transitionType, String... arguments) {
        return new TransitionActionInfo(transitionType, arguments);
    }

    public List<JadeLaunchConfig> collectLaunchConfigs(V1_8 lesson) {
        List<JadeLaunchConfig> configs = new ArrayList<JadeLaunchConfig>();
        // The quiz is added only when present; every other slot is added as the lesson holds it,
        // individuals and groups flattened in order.
        if (lesson.quiz != null) {
            configs.add(lesson.quiz);
        }
        configs.addAll(Arrays.asList(lesson.introductions));
        for (JadeLaunchConfig[][] config : lesson.individuals) {
            configs.addAll(Arrays.asList(ArrayUtils.flatten(config)));
        }
        configs.addAll(Arrays.asList(ArrayUtils.flatten(lesson.groups)));
        configs.add(lesson.music);
        configs.add(lesson.reading);
        configs.add(lesson.drawing);
        configs.add(lesson.mission);
        configs.add(lesson.family);
        return configs;
    }

    public List<AssetEntry> collectHistoryConfigs(LessonLaunchConfig historyInfo) {
        // Creates and stores the lesson if it was never started, then gathers its text manifest
        // and the assets of the section's game and transition steps.
        V1_8 lesson = AppContext.lessonManager.getOrCreateLesson(historyInfo.category, historyInfo.day);
        SectionInfo sectionInfo = lesson.getSection(historyInfo.section);
        List<AssetEntry> lessonAssets = new ArrayList<AssetEntry>();
        lessonAssets.addAll(collectTextConfigs(lesson));
        lessonAssets.addAll(collectSectionGameConfigs(sectionInfo));
        return AssetBundles.merge(lessonAssets);
    }

    private List<AssetEntry> collectSectionGameConfigs(SectionInfo sectionInfo) {
        List<AssetEntry> gameAssets = new ArrayList<AssetEntry>();
        for (ActionInfo actionInfo : sectionInfo.actions) {
            if (actionInfo instanceof GameActionInfo || actionInfo instanceof TransitionActionInfo) {
                // Creates each game or transition action only to read its assets; each of them
                // must be an AssetAction or the cast fails.
                gameAssets.addAll(((AssetAction) actionInfo.createAction(GameContext.gameManager)).getAssets());
            }
        }
        return gameAssets;
    }

    public List<ActionInfo> resumeActions(SectionInfo sectionInfo) {
        // Copies the steps from the stored index to the end; with index 0 they are returned
        // unchanged, since the list already begins with the entrance and its prepares.
        List<ActionInfo> actions = new ArrayList<ActionInfo>(sectionInfo.actions.subList(sectionInfo.stepIndex, sectionInfo.actions.size()));

        if (sectionInfo.stepIndex > 0) {
            // 跳过开头的老师初始化、预加载、退出传送门、移除嵌入和保存等步骤
            ActionInfo actionInfo = actions.get(0);
            // Leading setup steps are dropped: teacher init and appear, prepares, a portal exit
            // embed, embed removals and save steps. They are rebuilt below or would replay an
            // already-finished part.
            while ((actionInfo instanceof ActorActionInfo && ((ActorActionInfo) actionInfo).actionName.equals(TeacherActor.INIT))
                    || (actionInfo instanceof ActorActionInfo && ((ActorActionInfo) actionInfo).actionName.equals(TeacherActor.APPEAR))
                    || (actionInfo instanceof GameActionInfo && ((GameActionInfo) actionInfo).action.equals("prepare"))
                    || (actionInfo instanceof GameActionInfo && ((GameActionInfo) actionInfo).action.equals("add_embedded")
                    && ((GameActionInfo) actionInfo).gameType.equals(SCENE_PORTAL) && ((GameActionInfo) actionInfo).gameArguments[0].equals("exit_portal"))
                    || (actionInfo instanceof GameActionInfo && ((GameActionInfo) actionInfo).action.equals("remove_embedded"))
                    || (actionInfo instanceof RunnableActionInfo && ((RunnableActionInfo) actionInfo).className.equals(SaveLessonDataRunnable.class.getName()))
                    ) {

                actions.remove(0);
                actionInfo = actions.get(0);
            }

            GameActionInfo startAction = null;
            GameActionInfo prepareAction = null;

            // Finds the first start or embed step left (prepareAction) and the one after it
            // (startAction); these are the games that lost their prepares when the front was cut.
            for (ActionInfo nextAction : actions) {
                if (!isStartOrEmbedAction(nextAction)) {
                    continue;
                }

                if (prepareAction != null) {
                    startAction = (GameActionInfo) nextAction;
                    break;
                } else {
                    prepareAction = (GameActionInfo) nextAction;
                }
            }

            // 重新插入预加载、老师出场和欢迎语
            int position = 0;
            // For example, remaining [save, start_main X, theatre, back, save, talk, save,
            // add_embedded Y] becomes [prepare X, prepare Y if memory allows, init, appear, talk
            // name, talk welcome_back, paper transition, start_main X, ...].
            if (prepareAction != null) {
                actions.add(0, clonePrepareAction(prepareAction));
                position = 1;
            }

            if (hasEnoughMemory() && startAction != null) {
                actions.add(position, clonePrepareAction(startAction));
                position++;
            }

            actions.add(position++, createTeacherAction(TeacherActor.INIT, "class_room"));
            actions.add(position++, createTeacherAction(TeacherActor.APPEAR));
            actions.add(position++, createTeacherTalkAction("name"));
            actions.add(position++, createTeacherTalkAction("welcome_back"));

            // A paper transition is added only when the first game left is a main game start, so
            // its launch is covered; an embedded game is added without one.
            if (prepareAction != null && prepareAction.action.equals("start_main")) {
                actions.add(position++, createTransitionAction(SCENE_TRANSITION, randomPaperStyleArgs()));
            }
        }

        return actions;
    }

    public void resumeLesson(String category, int day, int section) {
        // Plays the section's full stored list from its first step and does not set currentLesson
        // or currentSection, so save steps record against whatever those fields hold.
        V1_8 lesson = getOrCreateLesson(category, day);
        SectionInfo.V1_1 sectionInfo = lesson.getSection(section);
        playLessonActions(lesson, sectionInfo.actions);
    }

    /**
     * Start and embed steps are the ones that get prepare steps and that resumeActions looks for.
     */
    private boolean isStartOrEmbedAction(ActionInfo action) {
        if (action instanceof GameActionInfo) {
            GameActionInfo game = (GameActionInfo) action;
            return game.action.equals("start_main") || game.action.equals("add_embedded");
        }
        return false;
    }

    /**
     * 构建课程活动列表
     *
     * @param lesson
     * @param section
     * @return
     */
    public List<ActionInfo> buildLegacySectionActions(V1_8 lesson, int section) {
        String category = lesson.category;
        int day = lesson.day;
        String lessonId = buildLessonId(category, day);
        String[] words = lesson.words;
        JadeLaunchConfig quiz = lesson.quiz;
        JadeLaunchConfig[] introductions = lesson.introductions;
        JadeLaunchConfig drawing = lesson.drawing;
        JadeLaunchConfig mission = lesson.mission;

        List<ActionInfo> actions = new ArrayList<ActionInfo>();

        actions.add(createTeacherAction(TeacherActor.INIT, "class_room"));
        actions.add(createTeacherAction(TeacherActor.APPEAR));

        if (section == 1) {
            long seed;

            seed = nextRandomSeed();
            actions.addAll(LessonActionBuilder.createTalkActions("", category, day, null));
            actions.addAll(buildEmbeddedActionsWithParams(quiz.type, quiz.arguments, quiz.parameters, seed, BOARD));
            actions.addAll(buildBoardActions(BOARD));

            actions.add(createTeacherAction(TeacherActor.APPEAR));

            // 上一课的作业复述
            LessonPlanConfig lastLesson = AppContext.lessonDataRef.getPreviousLesson(category, day);
            actions.addAll(buildEmbeddedActionsWithArgs("ai.scene.homework", new String[] { lastLesson.category, String.valueOf(lastLesson.day), "answer" }, nextRandomSeed(), BOARD));
            actions.addAll(buildBoardActions(BOARD));

            actions.addAll(LessonActionBuilder.createTalkActions("", category, day, null));

            actions.addAll(LessonActionBuilder.createTalkActions("", String.valueOf(words.length), category, day, words[0]));

            // 定制环节
            actions.addAll(buildIndividualActions(lesson, 0));

            actions.addAll(LessonActionBuilder.createHighFiveActions("", category, day));

            // 定制环节
            actions.addAll(LessonActionBuilder.createTalkActions("", category, day, null));
            actions.addAll(buildIndividualActions(lesson, 1));

            actions.addAll(LessonActionBuilder.createHighFiveActions("", category, day));

            // With any word count other than 3 or 4, no reward step is added in section 1.
            if (words.length == 3) {
                actions.addAll(buildRewardActions(lesson));
            }

            // 第三个定制环节
            actions.addAll(LessonActionBuilder.createTalkActions("", String.valueOf(words.length), category, day));
            actions.addAll(buildIndividualActions(lesson, 2));

            actions.addAll(LessonActionBuilder.createHighFiveActions("", category, day));

            if (words.length == 4) {
                actions.addAll(buildRewardActions(lesson));
            }

            // 第四个定制环节
            if (words.length == 4) {
                actions.addAll(LessonActionBuilder.createTalkActions("", category, day, null));
                actions.addAll(buildIndividualActions(lesson, 3));
                actions.addAll(LessonActionBuilder.createHighFiveActions("", category, day));
            }

            if (LaunchConfig.launchType != LaunchType.TV) {
                actions.addAll(buildFamilyActions(lesson));
            }

            actions.addAll(LessonActionBuilder.createTalkActions("", category, day, null));

            actions.addAll(LessonActionBuilder.createTalkActions("", category, day, null));

            actions.add(createAddPopupAction("lesson.scene.finish", nextRandomSeed()));

        } else if (section == 2) {
            actions.addAll(LessonActionBuilder.createTalkActions("", category, day, null));

            actions.addAll(buildEmbeddedActionsWithArgs("lesson.scene.review", new String[] { category, String.valueOf(day) }, nextRandomSeed(), BOARD));
            actions.addAll(buildBoardActions(BOARD));

            actions.addAll(LessonActionBuilder.createTalkActions("", category, day, null));

            actions.addAll(buildGroupActions(lesson));

            actions.addAll(LessonActionBuilder.createHighFiveActions("", category, day));

            if (AppContext.lessonDataRef.isFirstLesson(category, day)) {
                actions.addAll(LessonActionBuilder.createTalkActions("", "", category, day));
            } else {
                actions.addAll(LessonActionBuilder.createTalkActions("", "", category, day));
            }

            actions.addAll(buildMusicRoomActions(lesson));

            actions.addAll(LessonActionBuilder.createTalkActions("", category, day, null));

            if (SongNarratives.has(lesson.music.arguments[0])) {
                actions.add(createTeacherTalkAction("song.start", "aienglish/voice/scene/narrative/song"));
                actions.add(createTeacherTalkAction(lesson.music.arguments[0], "aienglish/voice/scene/narrative/song"));
                actions.add(createTeacherTalkAction("song.finish", "aienglish/voice/scene/narrative/song"));
            }

            actions.addAll(LessonActionBuilder.createTalkActions("", category, day, null));

            // reading
            actions.addAll(buildReadingActions(lesson));

            actions.addAll(LessonActionBuilder.createTalkActions("", category, day, null));

            actions.addAll(buildEmbeddedActionsWithArgs("lesson.scene.warning", new String[] { mission.type }, nextRandomSeed(), BOARD));
            actions.addAll(buildBoardActions(BOARD));

            actions.addAll(LessonActionBuilder.createTalkActions("", mission.type, category, day));

            actions.add(createTransitionAction(SCENE_TRANSITION, randomPaperStyleArgs()));
            // Mission and drawing start with fresh seeds here, not with the seeds stored in their
            // configs as buildLaunchActions would use.
            actions.addAll(buildStartMainWithParams(mission.type, mission.arguments, mission.parameters, nextRandomSeed()));

            actions.add(createTransitionAction(SCENE_THEATRE));
            actions.addAll(buildReturnToMainActions());

            actions.addAll(LessonActionBuilder.createTalkActions("", mission.type, category, day));

            // Adds steps only for the animal category.
            actions.addAll(buildFightActions(lesson));
            actions.addAll(LessonActionBuilder.createTalkActions("", category, day, null));

            actions.add(createTransitionAction(SCENE_TRANSITION, randomPaperStyleArgs()));
            actions.addAll(buildStartMainWithParams(drawing.type, drawing.arguments, drawing.parameters, nextRandomSeed()));
            actions.add(createTransitionAction(SCENE_THEATRE));
            actions.addAll(buildReturnToMainActions());

            actions.addAll(LessonActionBuilder.createTalkActions("", category, day, null));

            // The last lesson of a category ends with talk only; others set homework first.
            if (AppContext.lessonDataRef.isLastLesson(category, day)) {
                actions.addAll(LessonActionBuilder.createTalkActions("", "", category, day));
            } else {
                actions.addAll(buildEmbeddedActionsWithArgs("ai.scene.homework", new String[] { category, String.valueOf(day), "question" }, nextRandomSeed(), BOARD));
                actions.addAll(buildBoardActions(BOARD));

                actions.addAll(LessonActionBuilder.createTalkActions("", "", category, day));
            }

            actions.add(createAddPopupAction("lesson.scene.finish", nextRandomSeed()));
        }

        return actions;
    }

    private List<ActionInfo> buildReadingActions(LessonInfo info) {
        List<ActionInfo> actions = new ArrayList<ActionInfo>();

        // Like the music room but with no paper or music transition: the library scene starts and
        // the reading game launches straight after it.
        actions.addAll(buildEmbeddedActionsWithArgs(SCENE_PORTAL, new String[] { "enter_portal" }, nextRandomSeed(), BOARD));

        actions.addAll(buildBoardActions(BOARD));

        actions.addAll(createStartMainActions(LIBRARY_SCENE, nextRandomSeed()));

        actions.addAll(buildLaunchActions(info.reading));

        actions.add(createTransitionAction(SCENE_THEATRE));
        actions.addAll(buildReturnToMainActions());

        actions.addAll(buildEmbeddedActionsWithArgs(SCENE_PORTAL, new String[] { "exit_portal" }, nextRandomSeed(), BOARD));

        actions.addAll(buildBoardActions(BOARD));

        return actions;
    }

    private List<AssetEntry> collectTextConfigs(V1_8 lesson) {
        return loadLessonTextConfigs(lesson.category, lesson.day);
    }

    private JadeLaunchConfig[][] buildGroupConfigs(PlanInfo planInfo) {
        String[][] groupConfigs = new String[3][1];
        // One game type is drawn from a pool of six, plus LARGE_GROUP_GAME when enough words
        // exist. The three slots are then filled in fixed order: the drawn type if it is one of
        // the first six, then REPEAT_GROUP_GAME, then LARGE_GROUP_GAME if drawn, then
        // FINAL_GROUP_GAME. Drawing BASE_GAME gives BASE, REPEAT, FINAL; drawing REPEAT_GROUP_GAME
        // gives REPEAT, REPEAT, FINAL; drawing LARGE_GROUP_GAME gives REPEAT, LARGE, FINAL.
        List<String> gameTypes = CollectionUtil.pickRandom(((planInfo.words.length + planInfo.pastWords.length) >= ITEM_COUNT_LIMIT + 1 ?
                Arrays.asList(GameConfigManager.FIRST_GROUP_GAME, GameConfigManager.BASE_GAME, GameConfigManager.SECOND_GROUP_GAME, GameConfigManager.THIRD_GROUP_GAME, GameConfigManager.FOURTH_GROUP_GAME, GameConfigManager.REPEAT_GROUP_GAME, GameConfigManager.LARGE_GROUP_GAME) :
                Arrays.asList(GameConfigManager.FIRST_GROUP_GAME, GameConfigManager.BASE_GAME, GameConfigManager.SECOND_GROUP_GAME, GameConfigManager.THIRD_GROUP_GAME, GameConfigManager.FOURTH_GROUP_GAME, GameConfigManager.REPEAT_GROUP_GAME)), 1);

        int index = 0;
        if (gameTypes.contains(GameConfigManager.FIRST_GROUP_GAME)) {
            groupConfigs[index++][0] = GameConfigManager.FIRST_GROUP_GAME;
        }
        if (gameTypes.contains(GameConfigManager.BASE_GAME)) {
            groupConfigs[index++][0] = GameConfigManager.BASE_GAME;
        }
        if (gameTypes.contains(GameConfigManager.SECOND_GROUP_GAME)) {
            groupConfigs[index++][0] = GameConfigManager.SECOND_GROUP_GAME;
        }
        if (gameTypes.contains(GameConfigManager.THIRD_GROUP_GAME)) {
            groupConfigs[index++][0] = GameConfigManager.THIRD_GROUP_GAME;
        }
        if (gameTypes.contains(GameConfigManager.FOURTH_GROUP_GAME)) {
            groupConfigs[index++][0] = GameConfigManager.FOURTH_GROUP_GAME;
        }
        if (gameTypes.contains(GameConfigManager.REPEAT_GROUP_GAME)) {
            groupConfigs[index++][0] = GameConfigManager.REPEAT_GROUP_GAME;
        }
        groupConfigs[index++][0] = GameConfigManager.REPEAT_GROUP_GAME;

        if (gameTypes.contains(GameConfigManager.LARGE_GROUP_GAME)) {
            groupConfigs[index++][0] = GameConfigManager.LARGE_GROUP_GAME;
        }

        // 固定的最后一个游戏
        groupConfigs[index++][0] = GameConfigManager.FINAL_GROUP_GAME;

        // Each group stage holds exactly one config.
        JadeLaunchConfig[][] configs = new JadeLaunchConfig[3][1];
        for (int i = 0; i < configs.length; i++) {
            configs[i][0] = GameConfigManager.getInstance().createGroup(planInfo, groupConfigs[i][0]);
        }
        return configs;
    }

    // 计算课程进度（百分比）：每堂课分两个阶段，已完成的阶段记100，未完成的阶段按已执行步骤占总步骤的比例计算
    private float calculateProgress(String category) {
        float progress = 0;
        // Each section counts 100 when completed, else 100 times its step index over its step
        // count. For "demo", only animal day 1 counts, over 200: section 1 done and section 2 at
        // 30 of 60 gives 150, so 75. For other categories, the sum over stored lessons of the
        // category is divided by the group count times 200: with 10 groups and one finished
        // lesson, 200 of 2000 gives 10. Lessons without exactly two non-null sections add nothing.
        boolean isDemo = category.equals("demo");

        if (isDemo) {
            // DEMO对应动物课第一天
            V1_8 lesson = getLesson("animal", 1);
            if (lesson != null && lesson.sections != null && lesson.sections.length == MAX_SECTIONS &&
                    lesson.sections[0] != null && lesson.sections[1] != null) {

                for (int i = 0; i < MAX_SECTIONS; i++) {
                    if (lesson.sections[i].isCompleted) {
                        progress += 100;
                    } else {
                        progress += 100f * (lesson.sections[i].stepIndex) / lesson.sections[i].actions.size();
                    }
                }
            }

            return progress * 100 / (MAX_SECTIONS * 100);

        } else {

            int totalProgress = AppContext.wordLists.getGroupCount(category) * MAX_SECTIONS * 100;

            List<V1_8> allLessons = getAllLessons();
            for (V1_8 lesson : allLessons) {
                if (StringUtils.isEqual(lesson.category, category) && lesson.sections != null && lesson.sections.length == MAX_SECTIONS
                        && lesson.sections[0] != null && lesson.sections[1] != null) {

                    for (int i = 0; i < MAX_SECTIONS; i++) {
                        if (lesson.sections[i].isCompleted) {
                            progress += 100;
                        } else {
                            progress += 100f * (lesson.sections[i].stepIndex) / lesson.sections[i].actions.size();
                        }
                    }
                }
            }
            return progress * 100 / totalProgress;
        }
    }

    private List<ActionInfo> buildConfigArrayActions(JadeLaunchConfig[] configs) {
        // Debug builds can check the configs through TestManager before the steps are built.
        if (DebugConfig.enabled && GameSettings.VALIDATE_LESSON_CONFIGS) {
            TestManager.getInstance().validateConfigs(configs);
        }

        List<ActionInfo> actions = new ArrayList<ActionInfo>();
        // A slide transition goes between consecutive games, not before the first, e.g. three
        // configs give game, slide, game, slide, game.
        for (int i = 0; i < configs.length; i++) {
            if (i > 0) {
                actions.add(createTransitionAction(TRANSITION_SLIDE));
            }
            actions.addAll(buildLaunchActions(configs[i]));
        }

        return actions;
    }

    private List<ActionInfo> buildFightActions(LessonInfo info) {
        String category = info.category;
        int day = info.day;

        List<ActionInfo> actions = new ArrayList<ActionInfo>();

        // Energy collection always follows for animal; on the category's last day, counted by its
        // group count, a monster fight follows after a slide, with its narration. Other categories
        // get an empty list.
        if (category.equals("animal")) {
            // This seed is drawn first but used only by the monster fight; the energy game draws
            // its own.
            long seed = nextRandomSeed();

            actions.addAll(LessonActionBuilder.createTalkActions("", "", category, day));

            // 收集能量
            actions.add(createTransitionAction(TRANSITION_COLLECT_ENERGY));
            actions.addAll(buildStartMainWithArgs("lesson.collection.energy3", new String[] { category, String.valueOf(day) }, nextRandomSeed()));

            if (day == AppContext.wordLists.getGroupCount("animal")) {
                // 该类型最后一天
                actions.add(createTransitionAction(TRANSITION_SLIDE));

                actions.addAll(createStartMainActions("animal.fight.monster", seed));
                actions.add(createTransitionAction(SCENE_THEATRE));
                actions.addAll(buildReturnToMainActions());

                actions.add(createTeacherTalkAction("animal", "aienglish/voice/scene/narrative/fight"));
            } else {
                actions.add(createTransitionAction(SCENE_THEATRE));
                actions.addAll(buildReturnToMainActions());
            }
        }
        return actions;
    }

    private ActorActionInfo createTeacherAction(String actionType, String... arguments) {
        // Teacher step by actor name, action name and optional arguments.
        return new ActorActionInfo(TEACHER_NAME, actionType, arguments);
    }

    private ActorActionInfo createTeacherTalkAction(String... arguments) {
        // Talk step; the arguments name what is said, with an optional second argument giving a
        // voice folder, as with the song narration.
        return new ActorActionInfo(TEACHER_NAME, TeacherActor.TALK, arguments);
    }

    private GameActionInfo createPrepareAction(String gameType, String[] arguments, long seed) {
        return createPrepareActionWithParams(gameType, arguments, null, seed);
    }

    private GameActionInfo createPrepareActionWithParams(String gameType, String[] arguments, HashMap<String, String> parameters, long seed) {
        return new GameActionInfo("prepare", gameType, arguments, parameters, seed);
    }

    private GameActionInfo clonePrepareAction(GameActionInfo action) {
        // Copies type, arguments, parameters and seed, so the prepared game matches the start or
        // embed step it precedes.
        return createPrepareActionWithParams(action.gameType, action.gameArguments, action.gameParameters, action.seed);
    }

    private List<ActionInfo> buildLaunchActions(JadeLaunchConfig config) {
        // Save step followed by a main game start using the config's type, arguments, parameters
        // and seed.
        return buildStartMainWithParams(config.type, config.arguments, config.parameters, config.seed);
    }

    private GameActionInfo createAddPopupAction(String gameType, long seed) {
        // Popup with no arguments or parameters; the seed must match its prepare step for the two
        // to describe the same game.
        return new GameActionInfo("add_popup", gameType, null, null, seed);
    }

    private List<ActionInfo> buildEmbeddedActions(String gameType, long seed, String embeddedId) {
        return buildEmbeddedActionsWithArgs(gameType, null, seed, embeddedId);
    }

    private List<ActionInfo> buildEmbeddedActionsWithArgs(String gameType, String[] arguments, long seed, String embeddedId) {
        return buildEmbeddedActionsWithParams(gameType, arguments, null, seed, embeddedId);
    }

    private List<ActionInfo> buildEmbeddedActionsWithParams(String gameType, String[] arguments, HashMap<String, String> parameters, long seed, String embeddedId) {
        List<ActionInfo> actions = new ArrayList<ActionInfo>();
        // Save first, then embed the game into the named slot; the board removal steps later clear
        // that slot.
        actions.add(new RunnableActionInfo(SaveLessonDataRunnable.class.getName()));
        actions.add(new GameActionInfo("add_embedded", gameType, arguments, parameters, seed).attachTo(embeddedId));
        return actions;
    }

    private List<ActionInfo> buildEmbeddedConfigActions(JadeLaunchConfig config, String embeddedId) {
        return buildEmbeddedActionsWithParams(config.type, config.arguments, config.parameters, config.seed, embeddedId);
    }

    private List<ActionInfo> buildRemoveEmbeddedActions(String gameType, String embeddedId) {
        List<ActionInfo> actions = new ArrayList<ActionInfo>();
        // Removal of the slot's game, then a save, so resuming after it does not show the removed
        // game again; resumeActions also drops both steps when they lead a resumed list.
        actions.add(new GameActionInfo("remove_embedded", gameType).attachTo(embeddedId));
        actions.add(new RunnableActionInfo(SaveLessonDataRunnable.class.getName()));
        return actions;
    }

    public List<AssetEntry> collectLaunchConfigTexts(LessonLaunchConfig launchConfig) {
        // Creates and stores the lesson if needed, then collects the assets of the launched
        // section.
        V1_8 lesson = AppContext.lessonManager.getOrCreateLesson(launchConfig.category, launchConfig.day);
        return collectSectionConfigs(lesson, launchConfig.section);
    }

    public boolean isSectionGame(JadeGame gameScreen) {
        // True when the game's asset type equals the type of the last game of any individual stage
        // or any group stage of the playing lesson; false when no lesson is playing.
        if (getCurrentLesson() != null) {
            for (JadeLaunchConfig[][] config : AppContext.lessonManager.getCurrentLesson().individuals) {
                for (JadeLaunchConfig[] stage : config) {
                    if (gameScreen.getAssetType().equals(stage[stage.length - 1].type)) {
                        return true;
                    }
                }
            }

            for (JadeLaunchConfig[] configs : AppContext.lessonManager.getCurrentLesson().groups) {
                if (gameScreen.getAssetType().equals(configs[configs.length - 1].type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 上传学习记录
     *
     * @param lesson
     * @param duration
     * @param startTime
     */
    public void reportSectionProgress(V1_8 lesson, float duration, long startTime) {
        // Animal day 1 is also reported under "demo", with demo progress, since it stands for the
        // demo course in calculateProgress.
        if(lesson.category.equals("animal") && lesson.day == 1){
            GameContext.recorder.record("aienglish", -1, "demo", (int) calculateProgress("demo"), (int) duration, startTime);
        }
        GameContext.recorder.record("aienglish", -1, lesson.category,
                (int) calculateProgress(lesson.category), (int) duration, startTime);
    }

    /**
     * Whether a lesson or the registration is playing its steps.
     */
    public boolean isPlaying() {
        // True while a step is running or steps are queued, for registration and lessons alike.
        return currentAction != null || pendingActions != null && !pendingActions.isEmpty();
    }

    /**
     * Named by class name in the save steps, so it stays a public static class with a no-argument
     * constructor; it saves the reached step of the playing lesson.
     */
    public static class SaveLessonDataRunnable implements Runnable, KeepClass {
        @Override
        public void run() {
            AppContext.lessonManager.saveProgress();
        }
    }

    /**
     * True only when results exist and the last one scored under 0.9, e.g. 0.85 gives true and 0.9
     * gives false; no results give false.
     */
    public static class IsPreviousGameFailedCondition implements Condition, KeepClass {
        @Override
        public boolean value() {
            List<GameResult> gameResults = Services.memory.getResults();
            if (gameResults == null || gameResults.size() <= 0) {
                return false;
            }

            GameResult lastGame = gameResults.get(gameResults.size() - 1);
            return lastGame.gameScore < 0.9f;
        }
    }

    /**
     * Brings the progress of the lesson just played into it (its play time, listened words and
     * game results), as its result is shown at its finish: the section played is complete.
     */
    public void load() {
        // Completion runs first, so the section is marked and saved before the pending progress is
        // flushed.
        completeCurrentSection();
        AppContext.lessonDataRef.flushPendingProgress();
        AppContext.lessonDataRef.saveIfChanged();
    }

    /**
     * The result of the lesson being played: the lesson once it has a game result (its stars,
     * LessonInfo.getStarCount), else null.
     */
    public V1_8 getResult() {
        V1_8 lesson = getCurrentLesson();
        return lesson != null && lesson.gameResults != null && !lesson.gameResults.isEmpty() ? lesson : null;
    }
}
