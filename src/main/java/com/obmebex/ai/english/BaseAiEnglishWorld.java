/*
 * Shared base for the lesson worlds. Subclasses queue entrance and phase tweens through the add*
 * helpers inside buildEnterSteps and buildPhaseSteps. onLayout turns the enter queue into a
 * timeline and sets its target entities to visibility 1, and onEnter plays it with the companion
 * tweens from appendReveals and the onTimeline* hooks. Voice prompts are stitched from VoiceTexts
 * templates keyed by game id, while markMatch, markEncode and markWrong fill a score list that
 * onFinish averages into a saved result, a coin award and an analytics event. Speech recognition
 * runs through asrEntity, which initAsr must create first, with music ducking and a permission
 * prompt. The rest drives scripted play and capture: staggered taps and drags built from simulated
 * touch events, path tracing that shares pathIndex and pathBusy with the package's step runnables,
 * and optional screenshots saved under ../screenshot.
 */
package com.obmebex.ai.english;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.element.entity.DimEntity;
import com.obmebex.ai.english.framework.element.entity.EntityManager;
import com.obmebex.ai.english.framework.entity.StampEntity;
import com.obmebex.ai.english.framework.test.ScreenshotSchedule;
import com.obmebex.ai.english.framework.key.AssetKey;
import com.obmebex.ai.english.framework.utterance.NumberParameter;
import com.obmebex.ai.english.framework.utterance.VoiceBuilder;
import com.obmebex.ai.english.game.lesson.collection.energy2.LessonCollectionEnergy2Game;
import com.obmebex.ai.english.game.lesson.scene.transition.LessonSceneTransitionGame;
import com.obmebex.ai.english.game.ui.dialog.permission.UiDialogPermissionGame;
import com.obmebex.ai.english.manager.GameConfigManager;
import com.obmebex.ai.english.recognition.RecognitionDisplay;
import com.obmebex.ai.english.recognition.RecognitionFeedback;
import com.obmebex.ai.english.scene.base.debug.EntityInspector;
import com.obmebex.ai.english.tracing.EntityTrace;
import com.obmebex.ai.english.tracing.PolygonTrace;
import com.obmebex.ai.english.tracing.StrokeTrace;
import com.obmebex.ai.english.voice.VoiceTexts;
import com.obmebex.ai.english.voice.action.VoiceAction;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.asr.engine.AsrEngine;
import com.obmebex.gdx.asr.entity.AsrEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.game.type.TransitionGame;
import com.obmebex.gdx.jade.JadeElement;
import com.obmebex.gdx.li.game.GameResult;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.log.LogParameter;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.media.param.TextParameter;
import com.obmebex.gdx.shape.CircleEntity;
import com.obmebex.gdx.tv.manager.TvKeyHandler;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lib.gdx.core.rad.RadWorld;

import engine.framework.base.action.Action;
import engine.framework.core.automation.AutoPlayable;
import engine.framework.base.graphics.ScreenCapture;
import engine.framework.core.capture.ScreenCoordinates;
import engine.framework.core.input.TouchEvent;
import engine.framework.base.context.Analytics;
import core.app.base.service.Services;
import engine.framework.core.service.speech.SpeechOptions;
import com.obmebex.ai.english.util.TextUtil;
import engine.framework.core.tween.ease.Eases;
import engine.framework.core.tween.spine.SpineTween;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply their scene through buildEnterSteps, buildPhaseSteps and the onTimeline*
 * hooks. Implementing AutoPlayable provides startAutoPlay, which repeatedly taps every touchable
 * entity that passes its filter.
 */
public abstract class BaseAiEnglishWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset> extends RadWorld<G, A> implements AutoPlayable {

    public static final String TAG = "BaseAiEnglishWorld";

    public static final String FLAT_RIGHT = "from_right_1";
    public static final String FLAT_LEFT = "from_left_1";
    public static final String FLAT_UP = "from_bottom_1";
    public static final String FLAT_DOWN = "from_top_1";
    public static final String BG_UP = "from_bottom_bg_1";
    public static final String FROM_R_B = "from_bottom_bg_2";
    public static final String DROP = "from_top_2";
    public static final String FROM_L_T = "from_top_4";
    public static final String FROM_TOP = "from_top_3";
    public static final String CURTAIN_DROP = "from_curtain_drop";
    public static final String FROM_SCALE0 = "from_scale0_1";
    public static final String FROM_SCALE0_NO_SHAKE = "from_scale0_2";
    
    
    public static final String FROM_LEFT_BOTTOM = "from_left_bottom";
    public static final String FROM_RIGHT_BOTTOM = "from_right_bottom";

    public static final String TO_SCALE0_NORMAL = "to_scale0_1";
    public static final String TO_SCALE0_SHAKE = "to_scale0_2";
    
    public static final String TO_TOP = "to_top";
    public static final String TO_TOP_BG = "to_top_bg";

    public static final String TO_BOTTOM = "to_bottom";
    public static final String TO_BOTTOM_BG = "to_bottom_bg";

    public static final String TO_LEFT = "to_left";
    public static final String TO_RIGHT = "to_right";

    public static final String VIEW_STATE_START_POSITION = "view.state.start.position";

    /**
     * Strength that markEncode passes to Services.memory.reinforce, so a plain exposure counts a
     * third of the strength of 1 that markMatch uses for a correct match.
     */
    public static final float ENCODE_MEMORY_STRENGTH = 0.33333333f;
    public static final float MATCH_MEMORY_STRENGTH = 1f;

    public static final int Z_ORDER_PREVIOUS_GAME = 1;
    public static final int Z_ORDER_CURRENT_GAME = 2;

    public static final int DEFAULT_ASR_MAX_TRY = 1;

    /**
     * Created by initAsr. startAsr and startAsrDirect dereference it, so initAsr must run before
     * either of them.
     */
    public AsrEntity asrEntity;
    /**
     * Phrases given by setAsrWords; startListening listens for the first one.
     */
    private String[] asrWords = new String[0];
    /**
     * Set only by loadStamp, and only when the stamp skeleton is declared in the asset info;
     * otherwise it stays null.
     */
    public StampEntity stampEntity;

    /**
     * Skeleton holding the shared enter animations. It is loaded in init, and addSpineTween reads
     * each animation's duration from it.
     */
    protected AnimationAsset spineTween;
    /**
     * Voice started by playVoice, kept so that stopCurrentAudio can cut it off. The completion
     * callback in playVoice sets it back to null.
     */
    protected MediaAction currentAudio;

    /**
     * Mesh name handed to SpineTween.create for every tween that addSpineTween builds. Change it
     * before the enter steps are built for it to take effect.
     */
    protected String meshName = "mesh";

    /**
     * Enter tweens queued while buildEnterSteps runs. buildEnterTimeline clears this list before
     * each build.
     */
    protected List<BaseTween> pendingTweens = new ArrayList<>();
    /**
     * Phase tweens filled by buildPhaseSteps and consumed by buildPhaseTimeline, kept apart so
     * that the two queues never mix.
     */
    protected List<BaseTween> pendingTweensAlt = new ArrayList<>();

    private EntityManager entityManager;
    private DimEntity dimEntity;

    /**
     * Hint that a world lays on the overlay until play starts (null when it shows none).
     */
    protected Entity startHint;

    /**
     * The game of the world, under the name that the game worlds use when they hand it to sound
     * effects and voice builders (the same object as game).
     */
    public final G gameWords = game;

    /**
     * The world's asset, under the name some games read it by.
     */
    public final A gameAsset = asset;

    /**
     * One entry per graded interaction: 1 for a match or an encode, 0 for a wrong answer. onFinish
     * averages and logs them.
     */
    private List<Float> scores = new ArrayList<>();
    /**
     * Enter timeline built in onLayout and played in onEnter.
     */
    private Timeline timeline;
    // Whether onEnter has played the timeline (it is not to be played twice)
    private boolean timelinePlayed;
    /**
     * Sequence number in screenshot file names. It grows by one with every saved image for the
     * life of this world, whether the capture was periodic or a single shot.
     */
    private int screenshotIndex;


    /**
     * Package-visible path state shared with PathStepRunnable and AdvancePathRunnable: pathIndex
     * is the path of tracePaths currently traced, and pathBusy blocks new calls until that path is
     * done.
     */
    int pathIndex = 0;
    boolean pathBusy = false;

    /**
     * Uses z order 0.
     */
    public BaseAiEnglishWorld(A asset) {
        this(asset, 0);
    }


    public BaseAiEnglishWorld(A asset, int zOrder) {
        // The world always spans the full configured screen size from GdxConfig.
        super(asset, GdxConfig.width, GdxConfig.height, zOrder);
    }

    @Override
    public void init() {
        super.init();

        setupScene();
        // addSpineTween reads durations from this skeleton, so enter steps that use spine tweens
        // depend on init having run before onLayout builds them.
        spineTween = asset.getSpine("spine_tween");

        EntityManager manager = new EntityManager(game);
        // The entity inspector is attached only when DebugConfig.inspectorEnabled is set.
        if (DebugConfig.inspectorEnabled) {
            new EntityInspector(manager).attach();
        }
    }

    protected Entity[] getSpawnEntities() {
        return null;
    }

    /**
     * The default is null. initAsr passes this value to asrEntity.setWords, so override it to tune
     * recognition.
     */
    public SpeechOptions getSpeechOptions() {
        return null;
    }

    @Override
    public void onLayout() {
        super.onLayout();
        
        // 构建进场动画
        timeline = buildEnterTimeline();
        // Every entity the enter timeline drives is set to visibility 1 right after the build,
        // before onEnter plays it. fadeOutTimeline later adds the matching companion tweens
        // through appendReveals.
        hideTimelineTargets(timeline);
        timelinePlayed = false;
    }

    @Override
    public synchronized void update(float delta) {
        super.update(delta);
        // Session time grows only while a lesson runs and this world's game is the current one.
        // Time spent in other games or dialogs is therefore not counted.
        if (GameContext.lessonManager.getCurrentLesson() != null) {
            if (Services.gameManager.getCurrentGame() == game) {
                GameContext.lessonDataRef.addPendingSeconds(delta);
            }
        }
    }

    @Override
    public void onEnter() {
        super.onEnter();
        
        // A world entered again without a new layout builds its enter timeline again: the one it
        // played went back to the tween engine's pool when it finished, for other tweens to use
        if (timelinePlayed) {
            timeline = buildEnterTimeline();
            hideTimelineTargets(timeline);
        }
        timelinePlayed = timeline != null;

        // 播放进场动画
        if (timeline != null) {
            // fadeOutTimeline appends the reveal tweens and runs the onTimelineEnd and
            // onTimelineStart hooks, so no end callback is needed here.
            fadeOutTimeline(timeline, null);
        }

        // Starts periodic captures only when the screenshot schedule lists this game and capturing
        // is enabled.
        takeScreenshotIfNeeded();
    }

    @Override
    public void startTasks() throws Exception {
        // 游戏运行期间轮询电视输入处理器
        Services.executor.execute(() -> {
            TvKeyHandler tvHandler = null;
            // Polls on an executor thread until the game reports itself inactive. Each pass looks
            // up a TvKeyHandler when there is none yet or the previous one has finished, and
            // starts it. The 16 ms sleep gives roughly 60 checks a second.
            while (((BaseAiEnglishGame) game).isActive()) {
                if (tvHandler == null || tvHandler.isFinished()) {
                    tvHandler = Services.input.getHandlers().find(TvKeyHandler.class);

                    if (tvHandler != null) {
                        tvHandler.activate();
                    }
                }
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    // An interrupt is only logged. The loop keeps running until isActive turns
                    // false.
                    AppLog.error(e);
                }
            }
        });
    }

    @Override
    protected void initBackground() {
        // Three cases, in this order. If the scene is shared and usesSharedBackground() is true,
        // the "back" regions come from the shared static.txt. Otherwise the local static.txt is
        // used when it exists. Failing both, a single region is loaded from the local back.png.
        setBackground(((BaseAiEnglishGame) game).isSharedScene() && usesSharedBackground()
                ? asset.loadRegions(asset.sharedPath + "/static.txt", "back").getRegions()
                : asset.exists(asset.localPath + "/static.txt")
                        ? asset.loadRegions(asset.localPath + "/static.txt", "back").getRegions()
                        : new com.badlogic.gdx.graphics.g2d.TextureRegion[] {
                                asset.getRegion(asset.localPath + "/back.png")});
    }

    @Override
    public void startAutoPlay() throws Exception {
        // The start hint is taken off the overlay so that it does not cover the entities being
        // tapped.
        getOverlay().removeChild(startHint);

        // The touchables are rescanned on every repetition, because entities can appear, hide or
        // move between runs. The bounds test only checks each entity's x and y against the world
        // size, not its full extent.
        schedule(() -> {
            List<Entity> clicks = getTouchables();
            List<Entity> tracks = new ArrayList<Entity>();
            for (int i = 0; i < clicks.size(); i++) {

                // 只保留有监听、可见、可用且在场景内的实体
                if (clicks.get(i).getComponents().size() > 0 &&
                        clicks.get(i).getVisibility() == 0 &&
                        clicks.get(i).isEnabled() &&
                        clicks.get(i).getX() >= 0 &&
                        clicks.get(i).getX() <= getWorldWidth() &&
                        clicks.get(i).getY() >= 0 &&
                        clicks.get(i).getY() <= getWorldHeight()) {
                    // 添加到返回列表
                    tracks.add(clicks.get(i));
                }
            }
            // Taps are staggered by 0.5: three entities are tapped at 0, 0.5 and 1.0, each at its
            // touch point as read at this moment.
            tapAll(tracks, 0.5f, null);
        }, 4, 2);
    }

    // 虚拟方法, 由游戏实现
    protected void onTimelineStart() {
    }

    // 虚拟方法, 由游戏实现
    protected void onTimelineShow() {
    }

    // 虚拟方法, 由游戏实现
    protected void onTimelineEnd() {
    }

    // 虚拟方法, 由游戏实现
    protected void onTimelineHide() {
    }

    /**
     * Empty by default. Override it to queue enter tweens through addEnterTween, addEnterCall,
     * addEnterAction, addSpineTween and addEnterMedia; buildEnterTimeline turns the queue into a
     * timeline.
     */
    protected void buildEnterSteps() {

    }

    /**
     * Empty by default. Override it to queue phase tweens through addPhaseTween, addPhaseCall and
     * addPhaseMedia for buildPhaseTimeline.
     */
    protected void buildPhaseSteps() {

    }

    // 便捷方法, 将游戏Tween排队
    protected void addEnterTween(BaseTween pendingTween) {
        pendingTweens.add(pendingTween);
    }

    // 便捷方法, 将游戏Tween排队
    protected void addPhaseTween(BaseTween pendingTween) {
        pendingTweensAlt.add(pendingTween);
    }

    /**
     * Hands each pending tween to push() of a fresh parallel Timeline in queue order. The list
     * itself is not cleared here.
     */
    private Timeline buildTimelineCopy(List<BaseTween> pendings) {
        Timeline timeline = Timeline.createParallel();
        for (BaseTween pendingTween : pendings) {
            if (pendingTween instanceof Timeline) {
                timeline.push((Timeline) pendingTween);
            } else if (pendingTween instanceof Tween) {
                timeline.push((Tween) pendingTween);
            } else {
                // A SpineTween is neither; the timeline runs any child added before it starts.
                timeline.getChildren().add(pendingTween);
            }
        }
        return timeline;
    }

    /**
     * Performs the same steps as buildTimelineCopy and is used for the phase queue.
     */
    private Timeline buildTimeline(List<BaseTween> pendings) {
        Timeline timeline = Timeline.createParallel();
        for (BaseTween pendingTween : pendings) {
            if (pendingTween instanceof Timeline) {
                timeline.push((Timeline) pendingTween);
            } else if (pendingTween instanceof Tween) {
                timeline.push((Tween) pendingTween);
            } else {
                // A SpineTween is neither; the timeline runs any child added before it starts.
                timeline.getChildren().add(pendingTween);
            }
        }
        return timeline;
    }
    
    /**
     * The queue is cleared first, so the timeline holds only the tweens queued during this pass
     * and a second call does not carry over the first call's entries.
     */
    public Timeline buildEnterTimeline() {
        pendingTweens.clear();
        buildEnterSteps();
        return buildTimelineCopy(pendingTweens);
    }

    /**
     * Phase counterpart of buildEnterTimeline, with the same clear-then-build order on
     * pendingTweensAlt.
     */
    public Timeline buildPhaseTimeline() {
        pendingTweensAlt.clear();
        buildPhaseSteps();
        return buildTimeline(pendingTweensAlt);
    }
    
    
    /**
     * 播放过渡游戏/卡片
     */
    public void showTransition() {
        // getTransitionGame decides what is shown, so override that method to change the
        // transition scenes.
        Services.gameManager.setTransition(getTransitionGame());
    }

    public TransitionGame getTransitionGame() {
        // The singleton is reused, and its scenes are reset to just "cover" on every call, so
        // settings left by an earlier caller do not persist.
        LessonSceneTransitionGame game = LessonSceneTransitionGame.getInstance();
        game.setArgs(new String[]{"cover"});
        return game;
    }

    /**
     * Disposed entities are not ready, and neither are Spine entities without a skeleton.
     * dragTo(entity, position, waitIdle) skips such entities instead of sending touches to them.
     */
    public boolean isEntityReady(Entity entity) {
        if (entity.isDisposed()) {
            return false;
        }
        if (entity instanceof SpineAnimationEntity) {
            if (((SpineAnimationEntity) entity).getSkeleton() == null) {
                return false;
            }
        }
        return true;
    }

    public void notifyGameStart() {
        Analytics.events.track(GdxConfig.analyticsCategory, "game-start",
                new LogParameter("game", ((BaseAiEnglishGame) game).toString()));
    }

    public void playIntroAudio() {
        playMedia(new MediaAction[]{asset.getIntroAudio()});
    }

    public void playOutroAudio() {
        playMedia(new MediaAction[]{asset.getOutroAudio()});
    }

    public void playFeedback(String animationName) {
        // Volume is 1 only for "wrong_l"; every other name, "wrong_s" included, gets 0.5. The name
        // is also recorded as a wrong answer through markWrongWithSound.
        markWrongWithSound(animationName, !animationName.equals("wrong_s") && animationName.equals("wrong_l") ? 1 : 0.5f);
    }

    public void playSound(String name) {
        playMedia(new MediaAction[]{asset.getSound(name)});
    }

    /**
     * Uses the game's base voice key (empty name), with separate parameter lists for the Chinese
     * and English templates.
     */
    protected void playVoice(final Runnable action, String[] chineseValue, String[] englishValue) {
        playVoice("", action, chineseValue, englishValue);
    }

    // 拼接声音
    protected void playVoice(String name, final Runnable action, String... value) {
        // The same values fill both the Chinese and the English template.
        playVoice(name, action, value, value);
    }

    protected void playVoice(String name, final Runnable onEnd, String[] chineseValue, String[] englishValue) {
        // buildVoice returns an AudioSequence, possibly empty, rather than null. The voice is
        // stored in currentAudio for stopCurrentAudio, and the field is cleared before onEnd runs.
        MediaAction audio = buildVoice(name, chineseValue, englishValue);
        if (audio != null) {
            currentAudio = audio;
            playMedia(audio, () -> {
                currentAudio = null;
                if (onEnd != null) {
                    onEnd.run();
                }
            });
        }
    }

    protected void playVoice(final Runnable onEnd, String... value) {
        playVoice("", onEnd, value);
    }

    /**
     * 挂载最后一步时间设置
     * @param index 当前步骤
     * @param count 步骤总数
     * @param onEnd 播放完毕回调
     * @param name 中间步骤的语音名
     * @param lastName 最后一步的语音名
     * @param value 语音参数
     */
    protected void playStepVoice(int index, int count, final Runnable onEnd, String name, String lastName,
            String... value) {
        // The first step always uses the base key, the last step uses lastName, and steps in
        // between use name. With count 3: index 0 gives the base key, index 1 gives name, index 2
        // gives lastName. With count 1, index 0 takes the base key, because that check comes
        // first.
        if (index == 0) {
            name = "";
        } else if (index + 1 >= count) {
            name = lastName;
        }
        playVoice(name, onEnd, value);
    }

    protected void addEnterAction(Action actionEntity) {
        addEnterAction(actionEntity, 0);
    }

    /**
     * The action runs when the enter timeline reaches this call. A VoiceAction is prepared at that
     * moment, not when it is queued, and then executes on the world's action runner.
     */
    protected void addEnterAction(final Action actionEntity, float delay) {
        addEnterCall(new Runnable() {
            @Override
            public void run() {
                if (actionEntity instanceof VoiceAction) {
                    ((VoiceAction) actionEntity).prepare();
                }
                actionEntity.start(getActionManager());
            }
        }, delay);
    }

    protected MediaAction buildVoice() {
        // Base key voice with no template parameters.
        return buildVoice("", new String[0], new String[0]);
    }

    protected MediaAction buildVoice(String name, String[] value) {
        return buildVoice(name, value, value);
    }

    protected MediaAction buildVoice(String name, String[] chineseValue,
            String[] englishValue) {

        // The key is the game id, plus "." and the name when a name is given. For game "g1" and
        // name "ask", the Chinese key is "g1.ask" and the English key is "g1.ask_en".
        String commonKey = getGameId();
        if (!name.equals("")) {
            commonKey += "." + name;
        }
        String chineseKey = commonKey;
        String englishKey = commonKey + "_en";

        // A missing template is skipped. When neither key has text, the result is an empty
        // sequence.
        String chineseText = VoiceTexts.texts.get(chineseKey);
        String englishText = VoiceTexts.texts.get(englishKey);

        List audios = new ArrayList<>();
        if (chineseText != null) {
            TextParameter[] parameters = new TextParameter[chineseValue.length];
            for (int i = 0; i < chineseValue.length; i++) {
                // Numeric values become a NumberParameter holding the parsed int, for example "3"
                // becomes NumberParameter(3). Any other value becomes a TextParameter with the
                // value passed as both arguments.
                if (TextUtil.isNumber(chineseValue[i])) {
                    parameters[i] = new NumberParameter(Integer.parseInt(chineseValue[i]));
                } else {
                    parameters[i] = new TextParameter(chineseValue[i], chineseValue[i]);
                }
            }
            // VoiceBuilder turns the key, template and parameters into asset keys. Each key is
            // resolved to audio in order, Chinese clips first and English clips after them.
            for (AssetKey assetKey : VoiceBuilder.build(chineseKey, chineseText, parameters).getKeys()) {
                audios.add(asset.voiceFor(assetKey));
            }
        }
        if (englishText != null) {
            // The session is credited with the word count of the English template split on spaces:
            // "Find the red apple" adds 4. This happens every time the voice is built, whether it
            // is played or not.
            GameContext.lessonDataRef.addListeningWords(englishText.split(" ").length);
            TextParameter[] parameters = new TextParameter[englishValue.length];
            for (int i = 0; i < englishValue.length; i++) {
                if (TextUtil.isNumber(englishValue[i])) {
                    parameters[i] = new NumberParameter(Integer.parseInt(englishValue[i]));
                } else {
                    parameters[i] = new TextParameter(englishValue[i], englishValue[i]);
                }
            }
            for (AssetKey assetKey : VoiceBuilder.build(englishKey, englishText, parameters).getKeys()) {
                audios.add(asset.voiceFor(assetKey));
            }
        }

        return new AudioSequence(audios);
    }

    /**
     * Plays the voices of the words one after the other.
     */
    public void playWords(String... words) {
        playWords(null, words);
    }

    /**
     * Plays the voices of the words one after the other, then runs the task (when given).
     */
    public void playWords(Runnable onComplete, String... words) {
        List<MediaAction> voices = new ArrayList<>();
        for (String word : words) {
            MediaHandle voice = asset.textVoice(word);
            if (voice != null) {
                voices.add(voice);
            }
        }
        playMedia(new AudioSequence(voices), onComplete);
    }

    /**
     * Speaks the words one after the other (see playWords).
     */
    public void speakWords(String... words) {
        playWords(words);
    }

    /**
     * Speaks the words one after the other, then runs the task (see playWords).
     */
    public void speakWords(Runnable onComplete, String... words) {
        playWords(onComplete, words);
    }

    public void playWord(String word) {
        playWordSound(word, 1);
    }

    private void playWordSound(String word, float volume) {
        // Word audio is suppressed for games started with category "occupation". A word that has
        // no clip is silently ignored.
        if (((BaseAiEnglishGame) game).hasParam("category")
                && ((BaseAiEnglishGame) game).getParam("category").equals("occupation")) {
            return;
        }
        MediaHandle wordAudio = asset.textVoice(word);
        if (wordAudio != null) {
            wordAudio.setVolume(volume);
            wordAudio.play();
        }
    }

    protected String getGameId() {
        return ((BaseAiEnglishGame) game).getAssetType();
    }

    public MediaHandle getVoice(String value) {
        return asset.getVoice(value, new String[]{"aienglish/voice/word/text"});
    }

    public void playYayEffect() {
        String path = asset.getBasePath() + "/effect/yay1.mp3";
        asset.getSound(path).play();
    }

    protected void loadStamp() {
        String path = asset.getBasePath() + "/game/spine/shared/function/stamp.skel";
        // An undeclared stamp asset is logged in debug builds and not loaded, which leaves
        // stampEntity null.
        if (!asset.hasAsset(path)) {
            if (DebugConfig.logEnabled) {
                Gdx.app.log("BaseAiEnglishWorld", "stamp asset is not declared in asset info");
            }
            return;
        }
        addEntity(stampEntity = new StampEntity(asset.getSpine(path)));
    }

    public void stopBgAudio() {
        MediaHandle audio = getMusic();
        // Stops the music only when some is present and running.
        if (audio != null && audio.isPlaying()) {
            stopMusic();
        }
    }

    /**
     * 中断当前正在播放的音频
     */
    public void stopCurrentAudio() {
        // A voice that has already finished was cleared by playVoice's completion callback, so
        // only one that is still playing is stopped here.
        if (currentAudio != null && currentAudio.isPlaying()) {
            currentAudio.stop();
            currentAudio = null;
        }
    }

    /**
     * Returns only direct children of the content layer whose class equals c exactly; subclasses
     * of c do not match. The cast to T is unchecked.
     */
    public <T extends Entity> List<T> findEntities(Class c) {
        List<T> reList = new ArrayList<T>();

        for (Entity entity : getContent().getChildren()) {
            if (entity.getClass() == c) {
                reList.add((T) entity);
            }
        }

        return reList;
    }

    public void markWrongWithSound(String word, float volume) {
        // Records a wrong answer, then plays createSilence(volume) followed by the outro audio as
        // a single sequence.
        markWrong(word);
        playMedia(new MediaAction[]{new AudioSequence(createSilence(volume), asset.getOutroAudio())});
    }

    public void playWordVoice(String word, Runnable action) {
        MediaHandle wordAudio = asset.getVoice(word, new String[]{"aienglish/voice/word/text"});
        // Plays the word's voice clip and runs action through playMedia once the clip finishes.
        playMedia(wordAudio, action);
    }

    protected Tween popIn(float duration, Entity... entity) {
        // Like the helpers below, it wraps the entities in an EntitySet so that one tween drives
        // them as a group. The value passed to target() comes from the world size or from the set's own
        // size.
        return Tween.from(new EntitySet(entity), EntityAccessor.SCALE, duration).target(0);
    }

    protected Tween enterFromBottom(float duration, Entity... entity) {
        return Tween.from(new EntitySet(entity), EntityAccessor.Y, duration).target(getWorldHeight());
    }

    protected Tween enterFromLeft(float duration, Entity... entity) {
        EntitySet entitySet = new EntitySet(entity);
        // Uses the negated width of the whole set, so the value depends on the group's combined
        // extent and not on any single entity's.
        return Tween.from(entitySet, EntityAccessor.X, duration).target(-entitySet.getWidth());
    }

    protected Tween enterFromRight(float duration, Entity... entity) {
        return Tween.from(new EntitySet(entity), EntityAccessor.X, duration).target(getWorldWidth());
    }

    protected Tween enterFromTop(float duration, Entity... entity) {
        EntitySet entitySet = new EntitySet(entity);
        return Tween.from(entitySet, EntityAccessor.Y, duration).target(-entitySet.getHeight());
    }

    protected Tween exitToBottom(float duration, Entity... entity) {
        return Tween.to(new EntitySet(entity), EntityAccessor.Y, duration).target(getWorldHeight());
    }

    protected Tween exitToTop(float duration, Entity... entity) {
        EntitySet entitySet = new EntitySet(entity);
        return Tween.to(entitySet, EntityAccessor.Y, duration).target(-entitySet.getHeight());
    }

    protected Tween dropIn(float duration, Entity... entity) {
        EntitySet entitySet = new EntitySet(entity);
        return Tween.from(entitySet, EntityAccessor.Y, duration).target(-entitySet.getHeight())
                .ease(aurelienribon.tweenengine.equations.Bounce.OUT);
    }

    protected Tween fadeFrom(float duration, float value, Entity... entity) {
        return Tween.from(new EntitySet(entity), EntityAccessor.ROTATION, duration).target(value);
    }

    protected Tween shrinkOut(float duration, Entity... entity) {
        // A single entity is tweened directly; several entities are grouped in an EntitySet.
        // Eases.SHRINK is applied in both cases.
        return Tween.to(entity.length == 1 ? entity[0] : new EntitySet(entity), 303, duration).target(0).ease(
                Eases.SHRINK);
    }
    
    /**
     * 依次缩小动画
     */
    protected Timeline shrinkOutInOrder(float duration, float delay, Entity... entity) {
        // Each entity gets its own shrinkOut, with i * delay passed to delay(). With delay 0.2 and
        // three entities, the values are 0, 0.2 and 0.4.
        Timeline ret = Timeline.createParallel();
        for (int i = 0; i < entity.length; i++) {
            ret.push(shrinkOut(duration, entity[i]).delay(i * delay));
        }
        return ret;
    }

    protected void addEnterCall(Runnable action) {
        // The runnable is queued as Tween.set(action, 1), so it fires from inside the enter
        // timeline. This overload passes 0 to delay().
        addEnterTween(Tween.set(action, 1).delay(0.0F));
    }
    
    protected void addEnterCall(Runnable action, float delay) {
        addEnterTween(Tween.set(action, 1).delay(delay));
    }

    protected void addPhaseCall(Runnable action, float delay) {
        // Phase counterpart of addEnterCall. The call fires from the timeline that
        // buildPhaseTimeline builds.
        addPhaseTween(Tween.set(action, 1).delay(delay));
    }

    /**
     * 依次放大动画
     */
    protected Timeline popInInOrder(float duration, Entity[] entities, float delay) {
        Timeline ret = Timeline.createParallel();
        for (int i = 0; i < entities.length; i++) {
            // Each entity gets its own type-303 tween, with 0 passed to target() and i * delay
            // passed to delay(). For delay 0.15 and three entities, the values are 0, 0.15 and 0.3.
            ret.push(Tween.from(entities[i], EntityAccessor.SCALE, duration).target(0).delay(i * delay));
        }
        return ret;
    }

    /**
     * 依次放大动画
     */
    protected Timeline popInInOrder(float duration, Entity[] entities, float delay,
            aurelienribon.tweenengine.TweenEquation equation) {
        Timeline ret = Timeline.createParallel();
        for (int i = 0; i < entities.length; i++) {
            // Same staggering as the overload above, with the given equation applied through ease()
            // before the offset.
            ret.push(Tween.from(entities[i], EntityAccessor.SCALE, duration).target(0).ease(equation).delay(i * delay));
        }
        return ret;
    }

    public void playTimeline(Timeline timeline, Runnable onEnd) {
        // onTimelineHide runs before the timeline starts, and onTimelineShow runs when its
        // callback fires, followed by onEnd if one is given. Unlike fadeOutTimeline, no reveal
        // tweens are appended.
        onTimelineHide();
        startTimeline(timeline, new Runnable() {
            @Override
            public void run() {
                onTimelineShow();
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
    }

    protected void startRevealTimeline(Timeline timeline, Runnable onEnd) {
        // appendReveals changes the given timeline before the callback is set, so starting the
        // same timeline twice appends a second set of companion tweens. onEnd is called without a
        // null check, so callers must supply one.
        appendReveals(timeline);
        timeline.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                onEnd.run();
            }
        });
    
        // The timeline is handed to the world's tween manager through start().
        timeline.start(getTweenManager());
    }

    protected void startTimeline(Timeline timeline, Runnable onEnd) {
        // Same as startRevealTimeline but without appendReveals. onEnd must be non-null.
        timeline.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                onEnd.run();
            }
        });

        timeline.start(getTweenManager());
    }

    public void playCategorySound(String name, MediaListener callback) {
        // The category comes from the game property "category". The listener is attached before
        // play() so that it covers the whole clip.
        String category = Services.gameManager.getString("category");
        MediaHandle wordAudio = asset.getCategoryAudio(category, name);
        wordAudio.setListener(callback);
        wordAudio.play();
    }

    public void markMatch(String... words) {
        // When screenshots are enabled, the last touch is marked and captured shortly afterwards.
        showLastTouch();
        scores.add(1f);
        // The score of 1 is recorded even without a current lesson. When a lesson is current, only
        // words in its vocabulary for that category and day are reinforced, with strength 1.
        if (GameContext.lessonManager.getCurrentLesson() != null) {
            List<String> encodes = GameContext.wordLists.getWordGroup(GameContext.lessonManager.getCurrentLesson().category,
                    GameContext.lessonManager.getCurrentLesson().day);
            for (String word : words) {
                if (encodes.contains(word)) {
                    Services.memory.reinforce(word, 1);
                }
            }
        }
    }

    /**
     * A right answer of the words (markMatch).
     */
    public void markRight(String... words) {
        markMatch(words);
    }

    public void markWrong(String... words) {
        // Adds a score of 0. A wrong answer triggers no memory reinforcement.
        scores.add(0f);
    }

    public void markEncode(String... words) {
        // Unlike markMatch, this returns before recording any score when no lesson is current.
        // Otherwise lesson words are reinforced at ENCODE_MEMORY_STRENGTH and a score of 1 is
        // added.
        if (GameContext.lessonManager.getCurrentLesson() == null) {
            return;
        }
        List<String> encodes = GameContext.wordLists.getWordGroup(GameContext.lessonManager.getCurrentLesson().category,
                GameContext.lessonManager.getCurrentLesson().day);
        for (String word : words) {
            if (encodes.contains(word)) {
                Services.memory.reinforce(word, ENCODE_MEMORY_STRENGTH);
            }
        }
        scores.add(1f);
    }

    @Override
    public void onFinish() {
        // The guard keeps a second finish from saving the result, awarding coins and logging the
        // analytics event a second time.
        if (isFinished()) {
            return;
        }
        super.onFinish();

        float score = 0;
        // The score is the mean of the list: [1, 0, 1] gives 0.667. With an empty list no
        // GameResult is recorded or saved, and the score stays 0.
        if (scores.size() != 0) {

            // 计算本课的正确率
            float sum = 0;
            for (float v : scores) {
                sum += v;
            }
            score = sum / scores.size();

            GameResult gameResult = new GameResult(
                    ((BaseAiEnglishGame) game).getAssetType(),
                    score);
            Services.memory.record(gameResult);
            GameContext.lessonDataRef.addGameResult(gameResult);
            GameContext.lessonDataRef.saveIfChanged();
        }

        // 加金币记录日志
        int coinAmount = 0;
        if (((BaseAiEnglishGame) game).isCoinEnabled()) {
            // Coins are awarded even when no scores exist, using a score of 0. The amount is also
            // stored on the game and logged below.
            coinAmount = GameContext.coinWallet.award(((BaseAiEnglishGame) game), score);
            ((BaseAiEnglishGame) getGame()).setCoins(coinAmount);
        }

        // 事件汇总日志
        StringBuilder builder = new StringBuilder();
        float total = 0;
        // The logged string lists every score, for example "1.0,0.0,1.0". The average is
        // recomputed the same way as the score, and is 0 when the list is empty.
        for (int i = 0; i < scores.size(); i++) {
            builder.append(scores.get(i));
            if (i < scores.size() - 1) {
                builder.append(",");
            }
            total += scores.get(i);
        }

        Analytics.events.track(GdxConfig.analyticsCategory, "game-finish",
                new LogParameter("game", ((BaseAiEnglishGame) game).toString()),
                new LogParameter("game_duration", getPlayTime()),
                new LogParameter("scores", builder.toString()),
                new LogParameter("average", scores.size() > 0 ? (total / scores.size()) : 0),
                new LogParameter("coin", coinAmount));

        // Takes a final screenshot, but only for games that are not captured periodically.
        captureScreenshotOnce();
    }

    public void startAsr(String word, int maxTry, AsrCallback listener) {
        // A single listener receives both success and failure.
        startAsr(word, maxTry, listener, listener);
    }

    /**
     * Prepares the recognizer for the phrases (initAsr).
     */
    public void startAsr(String[] words) {
        initAsr(words);
    }

    /**
     * The recognizer of the words stops listening (the counterpart of startAsr).
     */
    public void stopAsr(String[] words) {
        if (asrEntity != null) {
            asrEntity.stopListening();
        }
    }

    public void startAsrDirect(String word, int maxTry, AsrCallback listener) {
        startAsrDirect(word, maxTry, listener, listener);
    }

    public void startAsr(String word, int maxTry, AsrCallback onSuccess,
            AsrCallback onFail) {
        MediaHandle nowAudio = getMusic();
        // The original music volume is captured before ducking so that the handlers can restore
        // it.
        float nowAudioOrigin = nowAudio != null ? nowAudio.getVolume() : 0;

        // Music fades to 0 over 0.5 only on the first attempt, and not when
        // LessonCollectionEnergy2Game runs under a TV launch.
        if (asrEntity.getAttempt() == 0 && isNotTvLaunch()) {
            if (nowAudio != null) {
                fadeMusic(0, 0.5f);
            }
        }
        // These handlers replace any set by earlier calls. Music is restored only when the attempt
        // counter reads 0 at the moment the result arrives.
        asrEntity.setOnSuccess((result) -> {
            if (asrEntity.getAttempt() == 0) {
                if (nowAudio != null) {
                    fadeMusic(nowAudioOrigin, 0.5f);
                }
            }
            if (onSuccess != null) {
                onSuccess.onResult(result);
            }
        });
        asrEntity.setOnFailure((result) -> {
            if (asrEntity.getAttempt() == 0) {
                if (nowAudio != null) {
                    fadeMusic(nowAudioOrigin, 0.5f);
                }
            }
            if (onFail != null) {
                onFail.onResult(result);
            }
        });
        if (!asrEntity.hasWord(word)) {
            // A word that asrEntity does not know gets a placeholder target at the world's center.
            asrEntity.setTargets(new Entity[] {new PlaceholderEntity(getWorldWidth() / 2, getWorldHeight() / 2)});
        }

        // After prepare, permission 1001 is checked. Without it, a permission dialog is shown, and
        // 0.3 after the dialog closes the permission is requested, with AsrPermissionCallback
        // carrying the word, maxTry and onFail. With the permission, recognition starts directly
        // with maxTry.
        asrEntity.prepare(word, () -> {
            if (!Services.permission.isGranted(new int[] {1001})) {
                DialogGame dialogGame = UiDialogPermissionGame.getInstance();
                dialogGame.setDismissListener(() -> {
                    Services.gameManager.runLater(() -> Services.permission.request(new int[] {1001},
                            new AsrPermissionCallback(this, word, maxTry, onFail)), 0.3f);
                });
                dialogGame.show();
            } else {
                asrEntity.start(word, maxTry);
            }
        });
    }

    public void startAsrDirect(String value, int maxTry, AsrCallback onSuccess,
            AsrCallback onFail) {
        // Skips the music ducking and the permission check, and calls listen instead of start.
        // A failed recognition (nothing heard, or no recognizer) goes to onFail: its callers go
        // on with any result.
        asrEntity.setOnSuccess((result) -> {
            if (onSuccess != null) {
                onSuccess.onResult(result);
            }
        });
        asrEntity.setOnFailure((result) -> {
            if (onFail != null) {
                onFail.onResult(result);
            }
        });
        if (!asrEntity.hasWord(value)) {
            asrEntity.setTargets(new Entity[] {new PlaceholderEntity(getWorldWidth() / 2, getWorldHeight() / 2)});
        }
        asrEntity.listen(value);
    }

    /**
     * Speech recognition could not run for the text: the round is passed as if it was heard.
     */
    public void handleAsrFailure(String text, AsrCallback callback) {
        passAsr(text, callback);
    }

    private void passAsr(String value, AsrCallback onSuccess) {
        // Reports PASSED for the value without any recognition. Once setResult completes, the word
        // is finished and onSuccess receives PASSED.
        asrEntity.setResult(value, AsrResult.PASSED, () -> {
            asrEntity.finish(value);
            if (onSuccess != null) {
                onSuccess.onResult(AsrResult.PASSED);
            }
        });
    }

    private boolean isNotTvLaunch(){
        // False only when the launch type is TV and the game is a LessonCollectionEnergy2Game.
        return !(LaunchConfig.launchType == LaunchType.TV && game instanceof LessonCollectionEnergy2Game);
    }
    
    /**
     * 截取屏幕并保存到 ../screenshot/{配置id}_{gameId}/{lessonId}/{参数}/{序号}.png
     */
    private void saveScreenshot() {
        // With config id "c7", game id "g1", lesson id "L2", suffix "a_b" and index 0, the path is
        // ../screenshot/c7_g1/L2/a_b/0.png. The index then grows so that the next shot does not
        // overwrite this one.
        String path ="../screenshot/" + GameConfigManager.getInstance().findConfig(((BaseAiEnglishGame) game).getAssetType()).id + "_" + ((BaseAiEnglishGame) game).getAssetType() + "/" + 
                GameConfigManager.getInstance().getLessonId() + "/" + buildScreenshotSuffix() + "/" + screenshotIndex + ".png";
        screenshotIndex++;
        saveImage(path);
    }
    
    private String buildScreenshotSuffix() {
        StringBuilder builder = new StringBuilder();
        // Null parameters are skipped, and an underscore follows every kept parameter that is not
        // last in the array. So {"a", null, "b"} gives "a_b", while {"a", "b", null} gives "a_b_".
        for (int i = 0; i < ((BaseAiEnglishGame) game).getWords().length; i++) {
            if (((BaseAiEnglishGame) game).getWords()[i] != null) {
                builder.append(((BaseAiEnglishGame) game).getWords()[i]);
                if (i != ((BaseAiEnglishGame) game).getWords().length - 1) {
                    builder.append("_");
                }
            }
        }
        
        return builder.toString();
    }
    
    /**
     * 按测试配置定时截图
     */
    private void takeScreenshotIfNeeded() {
        if (!GameSettings.screenshotEnabled) {
            // 没有打开该选项，直接返回吧
            return;
        }

        // The slow schedule is checked first, so a game listed in both schedules gets the slow
        // rate. Games in neither list get only the single shots taken by captureScreenshotOnce.
        if (ScreenshotSchedule.getInstance().isSlow(((BaseAiEnglishGame) game).getAssetType())) {
            schedule(new Runnable() {
                @Override
                public void run() {
                    saveScreenshot();
                }
            }, 5, 5, -1);
        } else if (ScreenshotSchedule.getInstance().isFast(((BaseAiEnglishGame) game).getAssetType())) {
            schedule(new Runnable() {
                @Override
                public void run() {
                    saveScreenshot();
                }
            }, 1.5f, 0.5f, -1);
        }

    }

    public void saveImage(String path) {
        // ".png" is appended when missing, and the file is written through Gdx.files.local.
        String file = !path.endsWith(".png") ? path + ".png" : path;
        ScreenCapture.save(Gdx.files.local(file));
    }

    /**
     * 公开执行进场动画
     */
    public void fadeOutTimeline(Timeline timeline, Runnable onEnd) {
        onTimelineStart();
        startRevealTimeline(timeline, new Runnable() {
            @Override
            public void run() {
                onTimelineEnd();
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
    }
    
    @Override
    public void showTouchMark(int part, Vector2 position) {
        CircleEntity circle;
        // Part 1 gets a red mark, part 3 a blue one, and any other part a green one. All marks
        // have radius 25 and alpha 0.75.
        if (part == 1) {
            circle = new CircleEntity(position, 25);
            circle.setColor(new Color(1.0F, 0.0F, 0.0F, 0.75F));
        } else if (part == 3) {
            circle = new CircleEntity(position, 25);
            circle.setColor(new Color(0.0F, 0.0F, 1.0F, 0.75F));
        } else {
            circle = new CircleEntity(position, 25);
            circle.setColor(new Color(0.0F, 1.0F, 0.0F, 0.75F));
        }
        getOverlay().addChild(circle);
        ((Tween) Tween.to(circle, EntityAccessor.SCALE, 0.3f).target(0).delay(0.2f).start(getTweenManager())).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                getOverlay().removeChild(circle);
            }
        });
    }

    public void captureScreenshotOnce() {
        if (!GameSettings.screenshotEnabled) {
            // 没有打开该选项，直接返回吧
            return;
        }
        // Skipped for games on a slow or fast schedule, which are already captured periodically.
        if (!ScreenshotSchedule.getInstance().isSlow(((BaseAiEnglishGame) game).getAssetType())
                && !ScreenshotSchedule.getInstance().isFast(((BaseAiEnglishGame) game).getAssetType())) {
            saveScreenshot();
        }
    }

    private void showLastTouch() {
        // Does nothing unless capturing is on and a touch has been recorded. The touch is
        // converted to world coordinates and marked in red, and the capture is taken 0.2 later,
        // after the mark is on the overlay.
        if (GameSettings.screenshotEnabled && Services.input.getLastTouch() != null) {
            TouchEvent action = Services.input.getLastTouch();
            showTouchMark(1, ScreenCoordinates.toWorld(BaseAiEnglishWorld.this, new Vector2(action.x, action.y)));
            runLater(new Runnable() {
                @Override
                public void run() {
                    captureScreenshotOnce();
                }
            }, 0.2f);
        }
    }

    public void showTouchAndCapture() {
        if (!GameSettings.screenshotEnabled) {
            return;
        }
        
        // Unlike showLastTouch, this captures immediately and expects a last touch to have been
        // recorded.
        TouchEvent action = Services.input.getLastTouch();
        showTouchMark(1, ScreenCoordinates.toWorld(BaseAiEnglishWorld.this, new Vector2(action.x, action.y)));
        captureScreenshotOnce();
    }

    @Override
    public void dragTo(Entity entity, Entity target) {
        // Drags to the target's touch point, waiting for the entity to be idle through
        // dragTo(entity, loc).
        dragTo(entity, getTouchPoint(target));
    }

    // 移动多边形框
    public void tracePolygon(List<Vector2> points, boolean reverse, int interval, int duration) {
        new PolygonTrace(this, points).setReverse(reverse).setInterval(interval).setDuration(duration).start();
    }

    // 移动折线
    public void traceStroke(List<Vector2> stroke, List<Vector2> points, boolean equalDistance, int interval, int duration) {
        new StrokeTrace(this, stroke, points).setReverse(equalDistance).setInterval(interval).setDuration(duration).start();
    }

    public void traceEntities(List<? extends Entity> entities, boolean reverse, int interval, int duration) {
        new EntityTrace<>(this, entities).setReverse(reverse).setInterval(interval).setDuration(duration).start();
    }

    public void showAll(List<? extends Entity> entities) {
        for (Entity entity : entities) {
            entity.show();
        }
    }

    public void hideAll(List<? extends Entity> entities) {
        for (Entity entity : entities) {
            entity.hide();
        }
    }

    /**
     * @param entities
     * @param toPositions
     * @param delay 每次动画延后执行
     * @param onComplete 动画执行完毕（多个为全部完毕）
     */
    public void dragAll(Entity[] entities, Vector2[] toPositions, float delay, OnComplete onComplete) {
        for (int i = 0; i < entities.length; i++) {
            Entity entity = entities[i];
            Vector2 toPosition = toPositions[i];
            // With a positive delay, drag i starts at i * delay: three entities with delay 0.5
            // start at 0, 0.5 and 1.0. With delay 0, every drag runs immediately in order.
            // toPositions must be at least as long as entities.
            if (delay > 0) {
                runLater(new Runnable() {
                    @Override
                    public void run() {
                        dragTo(entity, toPosition);
                    }
                }, i * delay);
            } else {
                dragTo(entity, toPosition);
            }
        }

        if (onComplete != null) {
            // onComplete is scheduled at delay * (n - 1) + 1, which is 1 after the last drag
            // starts: 2.0 in the example above. With no entities and delay 0.5, it fires at 0.5.
            if (delay > 0) {
                runLater(new Runnable() {
                    @Override
                    public void run() {
                        onComplete.onComplete();
                    }
                }, delay * (entities.length - 1) + 1);
            } else {
                onComplete.onComplete();
            }
        }
    }

    public void dragAll(Entity[] entities, Vector2[] toPositions) {
        dragAll(entities, toPositions, 0f, null);
    }

    public void dragAll(List<? extends Entity> entities, List<? extends Entity> targets, float delay, OnComplete onComplete) {
        // Targets are converted to touch points in the array overload below.
        dragAll(entities.toArray(new Entity[0]), targets.toArray(new Entity[0]), delay, onComplete);
    }

    public void dragAll(Entity[] entities, Entity[] targets, float delay, OnComplete onComplete) {
        // Touch points are read now, so later moves of the targets do not change where the drags
        // go. targets needs at least as many entries as entities.
        Vector2[] toPositions = new Vector2[targets.length];
        for (int i = 0; i < targets.length; i++) {
            toPositions[i] = getTouchPoint(targets[i]);
        }
        dragAll(entities, toPositions, delay, onComplete);
    }

    public void dragAll(Entity[] entities, Entity[] targets) {
        dragAll(entities, targets, 0f, null);
    }

    /**
     * @param fromPositions
     * @param toPositions
     * @param delay 每次动画延后执行
     * @param onComplete 动画执行完毕（多个为全部完毕）
     */
    public void dragAll(Vector2[] fromPositions, Vector2[] toPositions, float delay, OnComplete onComplete) {
        // Raw drags between positions, with no entity involved. The timing of the drags and of
        // onComplete matches the entity version. toPositions must be at least as long as
        // fromPositions.
        for (int i = 0; i < fromPositions.length; i++) {
            Vector2 fromPosition = fromPositions[i];
            Vector2 toPosition = toPositions[i];
            if (delay > 0) {
                runLater(new Runnable() {
                    @Override
                    public void run() {
                        drag(fromPosition, toPosition);
                    }
                }, i * delay);
            } else {
                drag(fromPosition, toPosition);
            }
        }

        if (onComplete != null) {
            if (delay > 0) {
                runLater(new Runnable() {
                    @Override
                    public void run() {
                        onComplete.onComplete();
                    }
                }, delay * (fromPositions.length - 1) + 1);
            } else {
                onComplete.onComplete();
            }
        }
    }

    public void dragAll(Vector2[] fromPositions, Vector2[] toPositions) {
        dragAll(fromPositions, toPositions, 0f, null);
    }

    public void tapAll(Vector2[] toPositions, float delay, OnComplete onComplete) {
        // Same scheduling as dragAll: with delay 0.5 and four positions, taps happen at 0, 0.5,
        // 1.0 and 1.5, and onComplete fires at 2.5.
        for (int i = 0; i < toPositions.length; i++) {
            Vector2 toPosition = toPositions[i];
            if (delay > 0) {
                runLater(new Runnable() {
                    @Override
                    public void run() {
                        tap(toPosition);
                    }
                }, i * delay);
            } else {
                tap(toPosition);
            }
        }

        if (onComplete != null) {
            if (delay > 0) {
                runLater(new Runnable() {
                    @Override
                    public void run() {
                        onComplete.onComplete();
                    }
                }, delay * (toPositions.length - 1) + 1);
            } else {
                onComplete.onComplete();
            }
        }
    }

    public void tapAll(List<Entity> entities, float delay, OnComplete onComplete) {
        // Touch points are read here, before the staggered taps run, not when each tap fires.
        Vector2[] toPositions = new Vector2[entities.size()];
        for (int i = 0; i < entities.size(); i++) {
            toPositions[i] = getTouchPoint(entities.get(i));
        }
        tapAll(toPositions, delay, onComplete);
    }

    public void tapAll(Entity[] entities, float delay, OnComplete onComplete) {
        Vector2[] toPositions = new Vector2[entities.length];
        for (int i = 0; i < entities.length; i++) {
            toPositions[i] = getTouchPoint(entities[i]);
        }
        tapAll(toPositions, delay, onComplete);
    }

    public void dragRepeatedly(List<? extends Entity> entities, List<Vector2> positions, boolean random, int delay, int interval) {
        // In random mode, each repetition picks an entity and a position independently, so some
        // pairs can repeat while others never occur.
        if (random) {
            schedule(new Runnable() {
                @Override
                public void run() {
                    dragTo((Entity) RandomUtil.pick(entities), (Vector2) RandomUtil.pick(positions));
                }
            }, delay, interval);
        } else {
            for (int i = 0; i < entities.size(); i++) {
                Entity entity = entities.get(i);
                for (int j = 0; j < positions.size(); j++) {
                    Vector2 position = positions.get(j);
                    // Each (entity, position) pair gets its own repeating task. runRepeatedly
                    // receives (i*m + j) * interval + delay and (n-1)*(m-1)*interval + delay. With
                    // 2 entities, 3 positions, interval 1 and delay 2, pair (0,1) gets 3 and 4,
                    // and pair (1,2) gets 7 and 4.
                    schedule(new Runnable() {
                        @Override
                        public void run() {
                            dragTo(entity, position);
                        }
                    }, (i * positions.size() + j) * interval + delay, (entities.size() - 1) * (positions.size() - 1) * interval + delay);
                }
            }
        }

    }

    /**
     * 拖动实体到目标位置
     * @param entity
     * @param toPosition
     * @param waitIdle 是否等实体空闲后再执行
     */
    public void dragTo(Entity entity, Vector2 toPosition, boolean waitIdle) {
        Runnable transition = new Runnable() {
            @Override
            public void run() {
                // 实体未就绪则跳过
                if (!isEntityReady(entity)) {
                    return;
                }

                // The start point is read when the runnable runs, after any wait for idle, not
                // when dragTo is called.
                Vector2 fromPosition = getTouchPoint(entity);

                // Press, drag and release, each followed by update(0) on the entity.
                touchDown(fromPosition);
                entity.update(0);
                touchDrag(toPosition);
                entity.update(0);
                touchUp(toPosition);
                entity.update(0);
            }
        };

        // With waitIdle, the gesture is deferred through runWhenIdle until the entity is idle;
        // otherwise it runs at once.
        if (waitIdle) {
            runWhenIdle(entity, transition);
        } else {
            transition.run();
        }
    }

    public void dragTo(Entity entity, Vector2 toPosition, boolean waitIdle, int pause) {
        // Same gesture without the readiness check. pause is passed to update after the drag and
        // again after the release.
        Runnable transition = new Runnable() {
            @Override
            public void run() {
                Vector2 fromPosition = getTouchPoint(entity);

                touchDown(fromPosition);
                entity.update(0);
                touchDrag(toPosition);
                entity.update(pause);
                touchUp(toPosition);
                entity.update(pause);
            }
        };

        if (waitIdle) {
            runWhenIdle(entity, transition);
        } else {
            transition.run();
        }
    }

    public void dragTo(Entity entity, Vector2 toPosition, boolean waitIdle, int downPause, int dragPause) {
        // Presses and drags with no touchUp. downPause and dragPause are passed to update after each
        // step, and there is no readiness check.
        Runnable transition = new Runnable() {
            @Override
            public void run() {
                Vector2 fromPosition = getTouchPoint(entity);

                touchDown(fromPosition);
                entity.update(downPause);
                touchDrag(toPosition);
                entity.update(dragPause);
            }
        };

        if (waitIdle) {
            runWhenIdle(entity, transition);
        } else {
            transition.run();
        }
    }

    public void dragTo(Entity entity, Vector2 toPosition, boolean waitIdle, int downPause, int dragPause, int upPause) {
        // Full gesture with separate update times after the press, the drag and the release. There
        // is no readiness check.
        Runnable transition = new Runnable() {
            @Override
            public void run() {
                Vector2 fromPosition = getTouchPoint(entity);

                touchDown(fromPosition);
                entity.update(downPause);
                touchDrag(toPosition);
                entity.update(dragPause);
                touchUp(toPosition);
                entity.update(upPause);
            }
        };

        if (waitIdle) {
            runWhenIdle(entity, transition);
        } else {
            transition.run();
        }
    }

    public void dragTo(Entity entity, Vector2 loc) {
        // Defaults to waiting for the entity to be idle.
        dragTo(entity, loc, true);
    }

    /**
     * 最后执行回调
     * @param entity
     * @param loc
     * @param steps 步数
     * @param duration 动画时间
     */
    public void dragStepwise(Entity entity, Vector2 loc, int steps, float duration) {
        // All step positions are computed up front from this start point. With 4 steps, duration 2
        // and a move from (0,0) to (100,40), moves go to (25,10), (50,20), (75,30) and (100,40) at
        // 0.5, 1.0, 1.5 and 2.0, with coordinates truncated to int. With 0 steps, only beginDrag
        // and endDrag happen.
        Vector2 oriLoc = getTouchPoint(entity);
        beginDrag(entity);
        for (int i = 0; i < steps; i++) {
            // 起点加上按比例缩放的差值
            Vector2 diff = loc.cpy().sub(oriLoc);
            Vector2 oneStep = diff.scl(1.0f / steps * (i + 1)).add(oriLoc);
            runLater(new Runnable() {
                @Override
                public void run() {
                    touchMove((int) oneStep.x, (int) oneStep.y);
                    entity.update(0);
                }
            }, duration / steps * (i + 1));
        }
        // endDrag is scheduled at duration, the same moment as the final move.
        runLater(new Runnable() {
            @Override
            public void run() {
                endDrag(entity);
            }
        }, duration);
    }

    /**
     * 最后执行回调
     * @param from
     * @param to
     * @param steps 步数
     * @param duration 动画时间
     */
    public void dragStepwise(Vector2 from, Vector2 to, int steps, float duration) {
        // Positional variant: it uses touchDown and touchUp instead of beginDrag and endDrag,
        // holds no entity, and schedules the steps the same way.
        touchDown(from);
        for (int i = 0; i < steps; i++) {
            // 起点加上按比例缩放的差值
            Vector2 diff = to.cpy().sub(from);
            Vector2 oneStep = diff.scl(1.0f / steps * (i + 1)).add(from);
            runLater(new Runnable() {
                @Override
                public void run() {
                    touchMove((int) oneStep.x, (int) oneStep.y);
                }
            }, duration / steps * (i + 1));
        }
        runLater(new Runnable() {
            @Override
            public void run() {
                touchUp(to);
            }
        }, duration);
    }

    /**
     * 播放待机动画并定时眨眼
     * @param entity
     */
    public void startIdleAnimation(SpineAnimationEntity entity) {
        entity.playMain("idle", true);
        entity.playSpine("eye");
        // Both random values are drawn once here, so a given entity keeps one fixed timing between
        // 2 and 3. Each run does nothing once the skeleton is gone or the entity has been
        // disposed.
        schedule(new Runnable() {
            @Override
            public void run() {
                // 实体失效后不再眨眼睛
                if (entity.getSkeleton() == null) {
                    return;
                }
                if (entity.isDisposed()) {
                    return;
                }
                entity.playSpine("eye");
            }
        }, RandomUtil.randomFloat(2.0F, 3.0F), RandomUtil.randomFloat(2.0F, 3.0F), Integer.MAX_VALUE);
        entity.play();
    }

    public void startAll(JadeElement... elements) {
        for (JadeElement element : elements) {
            element.start();
        }
    }

    private void hideTimelineTargets(Timeline timeline) {
        // Walks nested timelines recursively. It sets visibility 1 on the entity of each
        // SpineTween and on each Tween whose target is an Entity; all other children are left as they
        // are.
        for (BaseTween animation : timeline.getChildren()) {
            if (animation instanceof Timeline) {
                hideTimelineTargets((Timeline) animation);
                continue;
            }
            if (animation instanceof SpineTween) {
                ((SpineTween) animation).getEntity().setVisibility(Entity.INVISIBLE);
                continue;
            }
            if (animation instanceof Tween) {
                Tween tween = (Tween) animation;
                if (tween.getTarget() instanceof Entity) {
                    ((Entity) tween.getTarget()).setVisibility(Entity.INVISIBLE);
                }
            }
        }
    }

    private void appendReveals(Timeline timeline) {
        // For each entity found in this timeline, a type-601 tween with 0 passed to target() and
        // the original tween's getDelay() passed to delay() is added to a new timeline, and that timeline is
        // appended to the one being walked. Nested timelines receive their own appended set.
        Timeline reEnabledTimline = Timeline.createParallel();
        for (BaseTween animation : timeline.getChildren()) {
            if (animation instanceof Timeline) {
                appendReveals((Timeline) animation);
                continue;
            }
            Entity entity = null;
            if (animation instanceof SpineTween) {
                entity = ((SpineTween) animation).getEntity();
            } else if (animation instanceof Tween) {
                Tween tween = (Tween) animation;
                // Tweens whose type is already 601 are skipped, so the companion tweens never get
                // companions of their own.
                if (tween.getTarget() instanceof Entity && tween.getType() != 601) {
                    entity = (Entity) tween.getTarget();
                }
            }
            if (entity != null) {
                reEnabledTimline.push(Tween.set(entity, EntityAccessor.VISIBILITY).target(0).delay(animation.getDelay()));
            }
        }
        timeline.push(reEnabledTimline);
    }

    public void tracePath(List<Vector2> points, int interval, final Entity target) {
        List<Vector2> stroke = smoothPath(points, 10);
        // Tracing starts only when the target's center or position lies within 1 of the first
        // smoothed point; otherwise nothing happens.
        if (target.getAnchorPosition().cpy().dst(stroke.get(0)) < 1 ||
                target.getPosition().cpy().dst(stroke.get(0)) < 1) {
            beginDrag(target);

            // Every interval-th point goes to a PathPointRunnable at i / interval + 1 (integer
            // division). With 35 points and interval 10, indexes 0, 10, 20 and 30 run at 1, 2, 3
            // and 4, and index 30 also schedules the final point.
            for (int i = 0; i < stroke.size(); i += interval) {
                runLater(new PathPointRunnable(this, stroke, i, interval, target),
                        i / interval + 1);
            }
        }
    }

    private List<Vector2> smoothPath(List<Vector2> points, int step) {
        // points must not be empty. The path is walked toward each input point in increments of
        // step, and the intermediate points are added. With step 10, (0,0)→(25,0) gives (0,0),
        // (10,0), (20,0), (25,0). With (0,0)→(23,0), (20,0) lies within 4 of the end and is
        // dropped, giving (0,0), (10,0), (23,0).
        List<Vector2> stroke = new ArrayList<>();
        stroke.add(points.get(0));
        for (int i = 1; i < points.size(); i++) {
            Vector2 p0 = stroke.get(stroke.size() - 1).cpy();
            Vector2 p1 = points.get(i).cpy();
            Vector2 norm = p1.sub(p0).nor();
            while (points.get(i).cpy().dst(p0) > step) {
                p0.mulAdd(norm, step);
                stroke.add(p0.cpy());
            }
            // Before any increment, p0 equals the previous input point. The second test therefore
            // keeps that point from being removed when a segment is shorter than step.
            if (p0.cpy().dst(points.get(i)) < 4
                    && p0.cpy().dst(points.get(i - 1)) != 0) {
                stroke.remove(stroke.size() - 1);
            }
            stroke.add(points.get(i));
        }
        return stroke;
    }

    /**
     * The phrases the speech recognition listens for: asrEntity is made on first use (initAsr),
     * later calls hand it the new phrases.
     */
    public void setAsrWords(String... words) {
        asrWords = words != null ? words : new String[0];
        if (asrEntity == null) {
            initAsr(asrWords);
        } else {
            asrEntity.setWords(asrWords, getSpeechOptions());
            asrEntity.init();
        }
    }

    /**
     * Listens for the first phrase of setAsrWords with the default tries; the recognition
     * listeners of asrEntity show and play the outcome, then onListened follows (heard or not).
     */
    public void startListening() {
        if (asrWords.length > 0) {
            startAsr(asrWords[0], DEFAULT_ASR_MAX_TRY, result -> onListened());
        }
    }

    /**
     * The listening of startListening is over; a world whose play ends with it goes on here.
     */
    protected void onListened() {
    }

    public void registerWords(String... words) {
        initAsr(words);
    }

    /**
     * Prepares the recognizer entity for the words (it listens when startAsr runs).
     */
    public void initAsr(String... words) {
        // Feedback and display listeners are attached before init() and before the entity joins
        // the world. The words go in with getSpeechOptions(), which is null by default.
        // A recognizer made before leaves the world for the new one.
        removeEntity(asrEntity);
        asrEntity = new AsrEntity();
        asrEntity.addListener(new RecognitionFeedback(this, asrEntity));
        asrEntity.addListener(new RecognitionDisplay(this, asrEntity));
        asrEntity.setEngine(AsrEngine.DEFAULT);
        asrEntity.setUniformScale(1.075f);
        asrEntity.setWords(words, getSpeechOptions());
        asrEntity.init();
        addEntity(asrEntity);
    }

    public void tracePaths(List<List<Vector2>> paths, final Entity target, int interval) {
        // Calls are ignored while a path is being traced. AdvancePathRunnable clears pathBusy 4
        // after the final step runs.
        if (pathBusy) {
            return;
        } else {
            // Wraps back to the first path after the last one has been traced.
            if (pathIndex == paths.size()) {
                pathIndex = 0;
            }

            Vector2 first = paths.get(pathIndex).get(0);
            Vector2 last = paths.get(pathIndex).get(paths.get(pathIndex).size() - 1);

            pathBusy = true;
            beginDrag(target);

            // Steps go to PathStepRunnable, which reads world.pathIndex when it runs. With 25
            // points and interval 10, indexes 0, 10 and 20 run at 1, 2 and 3, and index 20 (at
            // least 15) also schedules the finish sequence and the advance.
            for (int i = 0; i < paths.get(pathIndex).size(); i += interval) {
                runLater(new PathStepRunnable(this, paths, i, interval, last, target),
                        i / interval + 1);
            }
        }
    }

    /**
     * 任务完成后立即重新执行，循环往复
     * @param task
     */
    public void loop(Task task) {
        // Each completion calls loop again from inside the callback. A task should therefore
        // complete asynchronously; a task that calls onComplete before returning re-enters loop at
        // once.
        task.start(new OnComplete() {
            @Override
            public void onComplete() {
                loop(task);
            }
        });
    }

    protected void addSpineTween(final Entity entity, String animationName, float delay) {
        // The tween lasts as long as animationName in the spine_tween skeleton, which must define
        // that animation. The entity and meshName go to SpineTween.create, and the tween joins the
        // enter queue with delay passed to delay().
        float duration = spineTween.getSkeletonData().findAnimation(animationName).getDuration();
        addEnterTween(SpineTween.create(entity, spineTween, animationName, meshName, duration).delay(delay));
    }

    protected void addPhaseMedia(final MediaAction media, float delay) {
        // The media is queued on the phase timeline the same way addPhaseCall queues a
        // runnable.
        addPhaseTween(Tween.set(media, 1).delay(delay));
    }

    protected void addEnterMedia(final MediaAction media, float delay) {
        // Enter-timeline counterpart of addPhaseMedia.
        addEnterTween(Tween.set(media, 1).delay(delay));
    }

    /**
     * Unit of work for loop. start must eventually call onComplete to keep the loop going.
     */
    public interface Task {
        void start(OnComplete onComplete);

        /**
         * A step of a task's sequence.
         */
        interface Step {

            /**
             * What a step waits for (a touch that has ended...): met or not yet.
             */
            interface Check {
                boolean isMet();
            }
        }
    }

    /**
     * Completion callback for loop tasks and for the staggered dragAll and tapAll helpers.
     */
    public interface OnComplete {
        void onComplete();
    }

    /**
     * The runner of the game's voice actions: the world's action manager, so that voices pause and
     * stop with the world.
     */
    public engine.framework.base.action.ActionRunner getVoicePlayer() {
        return getActionManager();
    }

    /**
     * Runs a task when the enter timeline plays (queued while the enter steps are built).
     */
    protected void runAfterEnter(Runnable task) {
        addEnterCall(task);
    }

    /**
     * A sequence that lasts as long as the enter timeline: what is added to it runs once the
     * entrance has played. Start it on getTaskManager.
     */
    public engine.framework.base.action.sequence.AnimationSequence getEnterSequence() {
        return new engine.framework.base.action.sequence.AnimationSequence()
                .delay(timeline != null ? timeline.getFullDuration() : 0);
    }

    /**
     * The runner of the world's actions and sequences: the world.
     */
    public engine.framework.base.action.ActionRunner getTaskManager() {
        return this;
    }

    /**
     * The game (gameWords), under the other name the games read it by.
     */
    public final G GameWords = game;

    /**
     * The runner that plays the world's voice actions: the world.
     */
    public engine.framework.base.action.ActionRunner getVoiceManager() {
        return this;
    }

    public engine.framework.base.action.ActionRunner getVoiceContext() {
        return getVoicePlayer();
    }

    /**
     * The game of the world, under the other name the game worlds hand it to sound effects by
     * (the same object as game).
     */
    public final G gameContext = game;

    /**
     * Plays the media, then runs onEnd, as playMedia.
     */
    public void playTimeline(MediaAction media, Runnable onEnd) {
        playMedia(media, onEnd);
    }

    /**
     * The runner of the game's voice actions, as getVoicePlayer.
     */
    public engine.framework.base.action.ActionRunner getMediaListener() {
        return getVoicePlayer();
    }

    /**
     * Runs one step of a sequence of count steps (a played demonstration): step number step,
     * counted from 1, runs step times interval seconds from now.
     */
    public engine.framework.base.action.task.CancellableTask runStep(Runnable task, int step, int count, float interval) {
        return schedule(task, Math.min(step, count) * interval);
    }

    /**
     * Plays a drag of the entity onto the target, as dragTo (automatic play).
     */
    public void autoDrag(Entity entity, Entity target) {
        dragTo(entity, target);
    }

    /**
     * Plays a tap on the entity, as simulateClick (automatic play).
     */
    public void autoClick(Entity entity) {
        simulateClick(entity);
    }

    /**
     * The runner of the game's voice actions, as getVoicePlayer.
     */
    public engine.framework.base.action.ActionRunner getSpeaker() {
        return getVoicePlayer();
    }

    /**
     * What the word and voice builders build for: the game.
     */
    public G getVoiceConfig() {
        return game;
    }

    /**
     * Plays the drag of one entity onto another (automatic play), as dragTo.
     */
    public void playPair(Entity entity, Entity target) {
        dragTo(entity, target);
    }

    /**
     * The game's voice line of the name filled with the values (buildVoice), not played yet.
     */
    public MediaAction createMediaAction(String name, String... values) {
        return buildVoice(name, values);
    }

    /**
     * Stops listening for the learner's speech (the round being listened for ends).
     */
    public void stopListening() {
        if (asrEntity != null) {
            asrEntity.stopListening();
        }
    }

    /**
     * Listens for the phrase up to maxTry times without prompts; the callback hears the last
     * result, passed or not (startAsrDirect).
     */
    public void listenAsr(String phrase, int maxTry, AsrCallback callback) {
        startAsrDirect(phrase, maxTry, callback);
    }

    /** Brings the entities in from the left edge to where they are (enterFromLeft). */
    protected Tween slideInFromLeft(float duration, Entity... entity) {
        return enterFromLeft(duration, entity);
    }

    /** Brings the entities in from the right edge to where they are (enterFromRight). */
    protected Tween slideInFromRight(float duration, Entity... entity) {
        return enterFromRight(duration, entity);
    }

    /** Brings the entities up from the bottom to where they are (enterFromBottom). */
    protected Tween slideInFromBottom(float duration, Entity... entity) {
        return enterFromBottom(duration, entity);
    }

    /** Pops the entities in one after another, each the interval after the one before (popIn). */
    protected aurelienribon.tweenengine.Timeline popInEach(float duration, Entity[] entities, float interval) {
        aurelienribon.tweenengine.Timeline timeline = aurelienribon.tweenengine.Timeline.createParallel();
        for (int i = 0; i < entities.length; i++) {
            timeline.push(popIn(duration, entities[i]).delay(i * interval));
        }
        return timeline;
    }
}
