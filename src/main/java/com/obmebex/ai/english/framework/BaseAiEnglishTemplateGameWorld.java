/*
 * Base game world for template-driven English lessons. init() builds an EntityManager and an
 * InteractionManager, creates the AI teacher at the "yangyang" placeholder, and collects Spine
 * entities with background animations into effects that start when the scene is entered. Every
 * resume reruns the intro: background loops start, the teacher plays its intro, then a group of
 * VoiceUnits becomes one AudioSequence of shared prompts and word audio, and finishIntro runs when
 * it completes. Entities passed to bindInteraction get touch, drag and click listeners that clear
 * the selection, forward events to the entity and hand interactables to the InteractionManager.
 * Learner responses go through interact, and finishGame stops interaction once per run until
 * resetFinished.
 */
package com.obmebex.ai.english.framework;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.framework.animation.AnimationNames;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.element.entity.ClickableEntity;
import com.obmebex.ai.english.framework.element.entity.DraggableEntity;
import com.obmebex.ai.english.framework.element.entity.EntityManager;
import com.obmebex.ai.english.framework.element.entity.EntityTouchListener;
import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.InteractionHelper;
import com.obmebex.ai.english.framework.interactive.InteractionManager;
import com.obmebex.ai.english.framework.interactive.action.DisplayInteractionHandler;
import com.obmebex.ai.english.framework.interactive.action.EntityAction;
import com.obmebex.ai.english.framework.interactive.action.EntityPointAction;
import com.obmebex.ai.english.framework.interactive.action.GroupAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.action.PointAction;
import com.obmebex.ai.english.framework.interactive.callback.InteractionCallback;
import com.obmebex.ai.english.framework.interactive.strategy.DefaultInteractionStrategy;
import com.obmebex.ai.english.framework.interactive.strategy.InteractionStrategy;
import com.obmebex.ai.english.framework.voice.resource.VoiceChecker;
import com.obmebex.ai.english.framework.asset.voice.VoiceKeys;
import com.obmebex.ai.english.framework.asset.common.VoicePaths;
import com.obmebex.ai.english.framework.voice.resource.WordVoiceSource;
import com.obmebex.ai.english.framework.voice.unit.VoiceUnit;
import com.obmebex.ai.english.framework.voice.unit.VoiceUnitRegistry;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.test.TestManager;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.scene.base.entity.AiTeacherEntity;
import com.obmebex.ai.english.voice.VoiceCache;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.config.AppConfig;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaCallbacks;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.touch.drag.DragListener;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.touch.handler.TouchListener;
import com.obmebex.lib.gdx.ui.input.touch.TouchSoundListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

/**
 * Generic over the game and asset types; as a WordVoiceSource it supplies word audio through
 * getVoice, which the voice builders below also call for the lesson's first voice key.
 */
public class BaseAiEnglishTemplateGameWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset> extends BaseAiEnglishGameWorld<G, A> implements
        AnimationNames, WordVoiceSource {

    private static final String LOG_TAG = "BaseAiGameWorld";

    private static final int TEACHER_TIMEOUT = 5 * 1000;

    /**
     * Built in isDesktopDevice and kept if it already exists; the touch listeners, update and
     * finishGame all call it, so they depend on init having run first.
     */
    public InteractionManager interactionManager;

    /**
     * Rebuilt from gameWords on every init; it also creates the AI teacher in showPauseDialog.
     */
    protected EntityManager entityManager;
    
    /**
     * Created only when both AppConfig.debug and isTestEnabled hold; otherwise it stays null.
     */
    protected TestManager testManager;

    /**
     * Stays null when the scene has no "yangyang" placeholder; hasAiTeacher guards the intro paths
     * against that.
     */
    protected AiTeacherEntity aiTeacher;

    /**
     * Each entry is one group of VoiceUnits that createVoiceQueue turns into a single
     * AudioSequence; pollSoundGroup, removeSoundGroup and playSoundQueue all consume it from the
     * head.
     */
    private Queue<List<VoiceUnit>> soundQueue;

    /**
     * Makes finishGame run only once; init clears it through resetFinished.
     */
    private boolean finished;

    /** 当前语音播放 */
    protected MediaAction currentSound;

    /** 背景元素 */
    private List<SpineSequencePlayable> backgroundEffects = new ArrayList<SpineSequencePlayable>();

    public BaseAiEnglishTemplateGameWorld(A asset) {
        super(asset);
    }

    public BaseAiEnglishTemplateGameWorld(A asset, int type) {
        super(asset, type);
    }

    /** 加载游戏共享语音 */
    private MediaHandle loadSharedVoice(String key) {
        // Shared prompt clips are loaded from the aienglish/voice/shared category, while getVoice
        // uses the word text category.
        return asset.findMedia(key, new String[] {"aienglish/voice/shared"});
    }

    /**
     * Type 2 unit: the shared prompt for this locale and index, then the word audio of the first
     * voice key. Returns null when VoiceChecker reports the prompt missing, and createVoiceQueue
     * then drops the unit.
     */
    private MediaAction createWordVoice(Locale locale, int index) {
        if (!VoiceChecker.isAvailable(asset, locale, index)) {
            return null;
        }

        String voicePath = VoicePaths.getPath(asset, locale, index);
        return new AudioSequence(
                loadSharedVoice(voicePath),
                getVoice(game.getWords()[0]));
    }

    /**
     * Type 3 unit: word audio framed by prompt parts 1 and 2. Both parts must be available or the
     * whole unit is null, so one half never plays alone.
     */
    private MediaAction createPairVoice(Locale locale, int index) {
        if (!VoiceChecker.isAvailable(asset, locale, index, 1)
                || !VoiceChecker.isAvailable(asset, locale, index, 2)) {
            return null;
        }

        String voice1 = VoicePaths.getPath(asset, locale, index, 1);
        String voice2 = VoicePaths.getPath(asset, locale, index, 2);
        String voiceWord = game.getWords()[0];

        return new AudioSequence(
                loadSharedVoice(voice1),
                getVoice(voiceWord),
                loadSharedVoice(voice2));
    }

    /**
     * 播放过场语音
     */
    private void playIntroVoice() {

        // 已有缓存语音时不播放
        if (VoiceCache.gameVoices.containsKey(game.getAssetType())) {
            // finishIntro is not called on this path either.
            return;
        }

        // pollSoundGroup gives null when there is no queue, createVoiceQueue passes that null
        // through, and the intro then ends at once without audio.
        currentSound = createVoiceQueue(pollSoundGroup());
        if (currentSound == null) {
            finishIntro();
            return;
        }

        // Stop and pause keep the library defaults; only natural completion calls finishIntro.
        currentSound.addListener(new MediaListener() {

            @Override
            public void onStop(MediaAction audio) {
                MediaCallbacks.onStop(this, audio);
            }

            @Override
            public void onPause(MediaAction audio) {
                MediaCallbacks.onPause(this, audio);
            }

            @Override
            public void onComplete(MediaAction audio) {
                finishIntro();
            }

        });

        currentSound.play();
    }

    /**
     * 通过名称查找对应的配音
     *
     * @param value 配音的名称
     */
    public MediaHandle findVoiceByName(String value) {
        // Scans every asset info without breaking, so with duplicate names the last match wins;
        // null when none matches. The loop variable shadows the asset field, which is why the
        // lookup uses this.asset.
        MediaHandle result = null;
        for (JadeAssetInfo asset : asset.getAssetInfos()) {
            if (asset.Name.equals(value)) {
                result = this.asset.getMedia(asset.Name);
            }
        }
        return result;
    }

    /**
     * 通过名称查找对应的声音
     *
     * @param value 声音的名称
     */
    public Sound findSoundByName(String value) {
        // Same scan as findVoiceByName, but it resolves through getSound; the last matching entry
        // wins.
        Sound result = null;
        for (JadeAssetInfo asset : asset.getAssetInfos()) {
            if (asset.Name.equals(value)) {
                result = getSound(asset.Name);
            }
        }
        return result;
    }

    public void playSoundByName(String value) {
        // Goes through findSoundAsset, so the VoiceKeys primary and fallback keys are tried rather
        // than the raw name; a miss plays nothing.
        Sound sound = findSoundAsset(value);
        if (sound != null) {
            sound.play();
        }
    }

    @Override
    public void onExit() {
        super.onExit();
    }

    protected void createHintEntity() {
        // Each SpineAnimationEntity with background_effect becomes an effect, with background_idle
        // as the follow-up loop when present. An entity that has only background_idle is ignored
        // here, unlike in registerBackgroundEffect.
        for (Entity e : getEntityMap().values()) {
            if (e instanceof SpineAnimationEntity && ((SpineAnimationEntity) e).hasAnimation("background_effect") && ((SpineAnimationEntity) e).hasAnimation("background_idle")) {
                backgroundEffects.add(new SpineSequencePlayable((SpineAnimationEntity) e, new String[] {"background_effect"}, "background_idle"));
                e.setVisibility(Entity.INVISIBLE);
            } else if (e instanceof SpineAnimationEntity && ((SpineAnimationEntity) e).hasAnimation("background_effect")) {
                backgroundEffects.add(new SpineSequencePlayable((SpineAnimationEntity) e, new String[] {"background_effect"}, null));
                e.setVisibility(Entity.INVISIBLE);
            }
        }

    }

    protected void isDesktopDevice() {

        // Makes a new EntityManager on every call. An existing InteractionManager is reused and
        // keeps the EntityManager it was built with.
        entityManager = new EntityManager(game);

        // 初始化InteractionManager
        if (interactionManager == null) {
            interactionManager = new InteractionManager(game, entityManager);
        }

        // 设置开关
        interactionManager.setEnabled(isInteractionEnabled());
        interactionManager.setTestEnabled(AppConfig.debug && isTestEnabled());
        interactionManager.setShowTeacher(shouldShowTeacher());
        interactionManager.prepare();

        // 创建交互策略
        interactionManager.setStrategy(createInteractionStrategy());
        interactionManager.init();

        if (AppConfig.debug && isTestEnabled()) {
            testManager = new TestManager(entityManager);
            testManager.start();

            // The recording path is the user profile's string form followed by the lesson's user
            // suffix.
            testManager.setPath(UserProfile2.getInstance().toString() + game.getUserSuffix());
        }

        // Runs last because the teacher is created from the entityManager built above.
        showPauseDialog();

    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();
    }

    /**
     * 在 "yangyang" 占位处创建ai老师
     */
    protected void showPauseDialog() {
        // With no placeholder, aiTeacher stays null, which turns off the teacher intro and makes
        // getAiTeacher log an error.
        PlaceholderEntity placeholder = (PlaceholderEntity)findEntity("yangyang");
        if(placeholder == null) {
            return;
        }
        aiTeacher = entityManager.createAiTeacher();
        // A z-order of 5000 puts the teacher above the scene content. The anchor is copied with
        // cpy, so moving the teacher leaves the placeholder's vector unchanged.
        aiTeacher.setZOrder(5000);
        aiTeacher.setInitialPosition(placeholder.getAnchorPosition().cpy());
        aiTeacher.setDepth(30);
    }

    public final void finishGame() {
        // Later calls return here until resetFinished clears the flag, so interactionManager.stop
        // and onExit never repeat within one run.
        if (finished) {
            return;
        }

        if (DebugConfig.enabled) {
            Gdx.app.log(LOG_TAG, "finish game");
        }

        finished = true;
        interactionManager.stop();
        onExit();
    }

    public AiTeacherEntity getAiTeacher() {
        // Logs an error but still returns null when no teacher was created; hasAiTeacher checks
        // without logging.
        if (aiTeacher == null) {
            AppLog.error(new AppRuntimeException("cannot get ai teacher since it is not be created !"));
        }

        return aiTeacher;
    }

    protected VoiceUnit[] pollSoundGroup() {
        // Removes the head group and returns it as an array, or returns null when no queue exists.
        if (soundQueue == null) {
            return null;
        } else {
            return soundQueue.poll().toArray(new VoiceUnit[0]);
        }
    }

    public final void registerBackgroundEffect(SpineAnimationEntity actor) {
        // Accepts any Spine actor, unlike createHintEntity. The effect and idle animations are
        // each used only if present, so an actor with neither still gets a playable built with two
        // nulls.
        String effectAnimation = actor.hasAnimation("background_effect") ? "background_effect" : null;
        String idleAnimation = actor.hasAnimation("background_idle") ? "background_idle" : null;
        SpineSequencePlayable background;

        if (effectAnimation != null) {
            if (idleAnimation != null) {
                background = new SpineSequencePlayable(actor, new String[] {effectAnimation}, idleAnimation);
            } else {
                background = new SpineSequencePlayable(actor, new String[] {effectAnimation}, null);
            }
        } else if (idleAnimation != null) {
            background = new SpineSequencePlayable(actor, null, idleAnimation);
        } else {
            background = new SpineSequencePlayable(actor, null, null);
        }

        actor.setVisibility(Entity.INVISIBLE);
        backgroundEffects.add(background);
    }

    /**
     * Draws the eye to an entity: its scale pulses up and back (ActionFactory.highlight).
     */
    public void highlightEntity(Entity entity) {
        com.obmebex.ai.english.framework.flow.task.ActionFactory.highlight(entity).start(this);
    }

    public EntityManager getEntityManager() {
        return entityManager;
    }


    public InteractionManager getInteractionManager() {
        return interactionManager;
    }

    /**
     * Called once per init, before interactionManager.init; override it to supply a different
     * strategy.
     */
    protected InteractionStrategy createInteractionStrategy() {
        return new DefaultInteractionStrategy(this);
    }

    protected int getInteractionMode() {
        // Selects the branch in interact: 3 calls back directly, 2 uses startAsr and 1 uses
        // startAsrDirect; any other value does nothing.
        return 2;
    }

    /**
     * Passed to interactionManager.setEnabled during init.
     */
    protected boolean isInteractionEnabled() {
        return true;
    }

    protected boolean shouldShowTeacher() {
        return true;
    }

    /**
     * Test mode also requires AppConfig.debug, as checked in isDesktopDevice.
     */
    protected boolean isTestEnabled() {
        return true;
    }

    public void tweenEntitiesIn(final Runnable callback) {
        // Only children visible at call time are tweened in, over 1f. The callback runs from the
        // timeline's callback, and a null callback is allowed.
        List<Entity> tweenableEntities = new ArrayList<Entity>();

        for (Entity entity : getContent().getChildren()) {
            if (entity.isVisible()) {
                tweenableEntities.add(entity);
            }
        }

        TweenFactory.tweenIn(tweenableEntities.toArray(new Entity[] {}), 1f).start(getTweenManager()).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (callback != null) {
                    callback.run();
                }
            }

        });
    }

    public boolean hasAiTeacher() {
        return aiTeacher != null;
    }

    public void tweenEntitiesOut(final Runnable callback) {
        // Unlike tweenEntitiesIn, every child is tweened out, whether visible or not.
        List<Entity> tweenableEntities = getContent().getChildren();
        Timeline timeline = TweenFactory.tweenOut(tweenableEntities.toArray(new Entity[] {}), 1f).start(getTweenManager());

        timeline.setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (callback != null) {
                    callback.run();
                }
            }

        });
    }

    @Override
    public void init() {
        super.init();

        // Order matters here. onPreInit runs after the parent init, the flag is reset before the
        // managers exist, the managers and teacher exist before background effects are collected,
        // and onAfterInit sees a fully wired world.
        onPreInit();

        // 恢复游戏完成状态
        resetFinished();

        // 初始化游戏逻辑模块
        isDesktopDevice();

        // 添加背景效果
        createHintEntity();

        shouldShowSkip();

        // 预扩展
        onAfterInit();
    }

    protected void onPreInit() {
    }

    /**
     * Empty hook called during init, after the background effects are collected.
     */
    protected void shouldShowSkip() {
    }

    public void playPrologue(final Runnable callback) {
        // Casts the asset to BaseAiEnglishAsset. The callback runs only on natural completion;
        // stop and pause keep the library defaults.
        MediaHandle prologue = ((BaseAiEnglishAsset) asset).getPrologue();
        prologue.addListener(new MediaListener() {

            @Override
            public void onStop(MediaAction audio) {
                MediaCallbacks.onStop(this, audio);
            }

            @Override
            public void onPause(MediaAction audio) {
                MediaCallbacks.onPause(this, audio);
            }

            @Override
            public void onComplete(MediaAction audio) {
                if (callback != null) {
                    callback.run();
                }
            }

        });

        prologue.play();
    }

    public void playEpilogue(final Runnable callback) {
        // Same flow as playPrologue, using the epilogue handle.
        MediaHandle prologue = ((BaseAiEnglishAsset) asset).getEpilogue();
        prologue.addListener(new MediaListener() {

            @Override
            public void onStop(MediaAction audio) {
                MediaCallbacks.onStop(this, audio);
            }

            @Override
            public void onPause(MediaAction audio) {
                MediaCallbacks.onPause(this, audio);
            }

            @Override
            public void onComplete(MediaAction audio) {
                if (callback != null) {
                    callback.run();
                }
            }

        });

        prologue.play();
    }

    public void playCorrectAllSound() {
        // Looks the sound up by exact asset name rather than through VoiceKeys; a missing sound is
        // skipped silently, as in playCorrectSound and playIncorrectSound.
        Sound sound = findSoundByName("sound_correct_all");
        if (sound != null) {
            sound.play();
        }
    }

    /**
     * 添加背景自动播放
     */
    protected final void playBackgroundAnimations() {
        // Every Spine entity with a "background" animation loops it. Entities registered in
        // backgroundEffects are driven separately by playBackgroundEffects.
        for (Entity e : getEntityMap().values()) {
            if (e instanceof SpineAnimationEntity) {
                SpineAnimationEntity entity = (SpineAnimationEntity) e;
                if (entity.hasAnimation("background")) {
                    entity.playMain("background", true);
                    entity.play();
                }
            }
        }
    }

    public void playCorrectSound() {
        Sound sound = findSoundByName("sound_correct");
        if (sound != null) {
            sound.play();
        }
    }

    public void playIncorrectSound() {
        Sound sound = findSoundByName("sound_incorrect");
        if (sound != null) {
            sound.play();
        }
    }

    protected void playTeacherIntro() {
        // With a teacher, the intro voice waits for the teacher's intro to finish, then
        // onTeacherReady runs and the teacher's speak call comes before the voice. Without a
        // teacher, the voice starts at once.
        if (hasAiTeacher()) {
            aiTeacher.playIntro(new Runnable() {

                @Override
                public void run() {
                    onTeacherReady();
                    aiTeacher.speak(null, new Runnable[] {});
                    playIntroVoice();
                }

            });
        } else {
            playIntroVoice();
        }
    }

    protected void onTeacherReady() {
    }

    protected void finishIntro() {
        // Reached when the intro voice completes, or straight away when there is nothing to play.
        if (hasAiTeacher()) {
            aiTeacher.speak(null);
        }
    }

    @Override
    protected void buildEnterSteps() {
        // Replaces the parent's enter steps, since there is no super call; the background effects
        // start from a posted task.
        post(new Runnable() {

            @Override
            public void run() {
                playBackgroundEffects();
            }
        });
    }

    protected final void playBackgroundEffects() {
        // Each effect is reset before it plays, so re-entering the scene restarts its sequence
        // from the first animation.
        for (SpineSequencePlayable background : backgroundEffects) {
            background.reset();
            background.play();
        }
    }

    protected void startIntro() {
        // Called on every resume, after the updaters are cleared.
        playBackgroundAnimations();
        playTeacherIntro();
    }

    @Override
    public MediaHandle getVoice(final String key) {
        // Word audio comes from the aienglish/voice/word/text category, while prompts come from
        // loadSharedVoice.
        return asset.findMedia(key, new String[] {"aienglish/voice/word/text"});
    }

    protected void resetFinished() {
        finished = false;
    }

    @Override
    public void onResume() {
        // startIntro is called on every resume, so the teacher intro and the intro voice run again
        // each time.
        super.onResume();
        clearTimers();
        startIntro();
    }

    public void removeSoundGroup() {
        // Discards the head group without playing it, which skips one step of the queue.
        if (soundQueue != null) {
            soundQueue.poll();
        }
    }

    public Sound findSoundAsset(String originalKey) {
        // Tries the VoiceKeys primary key first and the fallback second. If only the fallback
        // asset exists, that sound is returned; with neither, the result is null.
        String primaryKey = VoiceKeys.getPrimaryKey(game, originalKey);
        String fallbackKey = VoiceKeys.getFallbackKey(game, originalKey);

        if(asset.hasAsset(primaryKey)) {
            return getSound(primaryKey);
        } else if(asset.hasAsset(fallbackKey)) {
            return getSound(fallbackKey);
        } else {
            return null;
        }
    }

    public MediaHandle findVoiceAsset(String originalKey) {
        // Same primary-then-fallback order as findSoundAsset, resolved through getMedia.
        String primaryKey = VoiceKeys.getPrimaryKey(game, originalKey);
        String fallbackKey = VoiceKeys.getFallbackKey(game, originalKey);

        if(asset.hasAsset(primaryKey)) {
            return asset.getMedia(primaryKey);
        } else if(asset.hasAsset(fallbackKey)) {
            return asset.getMedia(fallbackKey);
        } else {
            return null;
        }
    }

    /**
     * One entity may match several branches below, and each branch adds its own click sound and
     * listeners. An entity that is both an EntityTouchListener and a DraggableEntity therefore
     * gets two click sound listeners.
     */
    public final void bindInteraction(Entity entity) {

        // 绑定点击事件
        if (entity instanceof EntityTouchListener) {

            // 绑定默认点击音效行为
            addClickSound(entity);

            entity.addComponent(new TouchListener() {

                @Override
                public void onTouchDown(Entity source, float x, float y) {
                    // Clears the current selection before the entity reacts, so a new touch starts
                    // a fresh choice.
                    interactionManager.reset();
                    ((EntityTouchListener) source).onTouchDown(source, x, y);
                }

                @Override
                public void onTouchDrag(Entity source, float x, float y) {
                    super.onTouchDrag(source, x, y);
                    ((EntityTouchListener) source).onTouchMove(source, x, y);
                }

                @Override
                public void onTouchUp(Entity source, float x, float y) {
                    // stopCurrentAudio runs before the entity handles the release.
                    stopCurrentAudio();
                    ((EntityTouchListener) source).onTouchUp(source, x, y);

                    // Draggable and clickable sources are left out here because their own drag-end
                    // and click listeners add them, which keeps one release from adding an entity
                    // twice.
                    if (source instanceof DraggableEntity || source instanceof ClickableEntity) {
                        // do nothing
                    } else if (InteractionHelper.isInteractable(source)) {
                        interactionManager.addInteractable((Interactable) source);
                    }
                }
            });
        }

        // 绑定拖拽事件
        if (entity instanceof DraggableEntity) {

            // Draggables get a touch listener only to clear the selection on down; the
            // interactable is added when the drag ends.
            addClickSound(entity);

            entity.addComponent(new TouchListener() {

                @Override
                public void onTouchDown(Entity source, float x, float y) {
                    interactionManager.reset();
                }

                @Override
                public void onTouchUp(Entity source, float x, float y) {
                }
            });

            entity.addListener(new DragListener() {

                @Override
                public void onDragStart(Entity source, float x, float y, float deltaX, float deltaY, float velocityX, float velocityY) {
                    super.onDragStart(source, x, y, deltaX, deltaY, velocityX, velocityY);
                    ((DraggableEntity) source).onDragStart(source, x, y);
                }

                @Override
                public void onDragEnd(Entity source, float x, float y, float deltaX, float deltaY, float velocityX, float velocityY) {
                    // After the entity handles the drop, an interactable source is added to the
                    // interaction manager.
                    stopCurrentAudio();
                    ((DraggableEntity) source).onDragEnd(source, x, y, deltaX, deltaY, velocityX, velocityY);

                    if (InteractionHelper.isInteractable(source)) {
                        interactionManager.addInteractable((Interactable) source);
                    }
                }
            });
        }

        // 绑定点击事件
        if (entity instanceof ClickableEntity) {

            // 绑定默认点击音效行为
            addClickSound(entity);

            entity.addListener(new ClickListener() {

                @Override
                public void onClick(Entity source) {
                    // Same order as a touch release: stop audio, clear the selection, let the
                    // entity react, then add it if it is interactable.
                    stopCurrentAudio();
                    interactionManager.reset();
                    ((ClickableEntity) source).onClick(source);
                    if (InteractionHelper.isInteractable(source)) {
                        interactionManager.addInteractable((Interactable) source);
                    }
                }
            });
        }

        // 设置Interactable绑定
        if (InteractionHelper.isInteractable(entity)) {
            // Registration does not depend on the listener types, so any interactable is known to
            // the manager before it is ever touched.
            interactionManager.register((Interactable) entity);
        }
    }

    /**
     * 资源中有 "sound_click" 时为实体添加点击音效
     */
    public void addClickSound(Entity entity) {
        // Adds at most one TouchSoundListener per call, built from the sound_click asset; no
        // listener is added when the asset list lacks that name.
        for (JadeAssetInfo info : asset.getAssetInfos()) {
            if (info.Name.equals("sound_click")) {
                entity.addListener(new TouchSoundListener(findSoundByName("sound_click"), null));
                break;
            }
        }
    }

    @Override
    public void onLoad() throws Exception {
        super.onLoad();

        // Schedules a repeating task, with the 6f and .2f arguments passed to scheduleTask, that
        // walks every active interactable and carries out its action automatically.
        schedule(new Runnable() {

            @Override
            public void run() {
                for (Interactable interactable : getInteractionManager().getInteractables()) {
                    if (!interactable.isInteractable())
                        continue;

                    InteractionAction action = interactable.getInteractionAction();
                    if (action == null)
                        continue;

                    // Actions missing a required entity, point pair or action list are skipped
                    // before step is called, so the dispatch below never reads those null fields.
                    if (action instanceof EntityAction && ((EntityAction) action).getEntity() == null) {
                        continue;
                    }

                    if (action instanceof DisplayInteractionHandler && ((((DisplayInteractionHandler) action).getFirstEntity()) == null || ((DisplayInteractionHandler) action).getSecondEntity() == null)) {
                        continue;
                    }

                    if (action instanceof EntityPointAction && (((EntityPointAction) action).getEntity() == null || ((EntityPointAction) action).getPoint() == null)) {
                        continue;
                    }

                    if (action instanceof GroupAction && ((GroupAction) action).getActions() == null) {
                        continue;
                    }

                    // step advances the action; when getState then returns 1, nothing is performed
                    // for it on this pass.
                    action.step();

                    if (action.getState() == 1) {
                        continue;
                    }

                    // The types are checked in this order, so an action implementing several
                    // interfaces takes the first matching branch; PointAction is tested before
                    // EntityPointAction.
                    if (action instanceof EntityAction) {
                        // 判断Entity
                        Entity entity = ((EntityAction) action).getEntity();
                        simulateClick(entity);
                    } else if (action instanceof DisplayInteractionHandler) {
                        // 连接两个实体
                        Entity first = ((DisplayInteractionHandler) action).getFirstEntity();
                        Entity second = ((DisplayInteractionHandler) action).getSecondEntity();
                        dragTo(first, second);
                    } else if (action instanceof PointAction) {
                        // 判断Point
                        Vector2 point = ((PointAction) action).getPoint();
                        tap(point);
                    } else if (action instanceof EntityPointAction) {
                        // 组合
                        Entity entity = ((EntityPointAction) action).getEntity();
                        Vector2 point = ((EntityPointAction) action).getPoint();
                        dragTo(entity, point);
                    } else if (action instanceof GroupAction) {
                        List<InteractionAction> actions = ((GroupAction) action).getActions();

                        for (int i = 0; i < actions.size(); i++) {
                            if (actions.get(i) instanceof EntityAction) {
                                Entity entity = ((EntityAction) actions.get(i)).getEntity();
                                simulateClick(entity);
                            }

                            if (actions.get(i) instanceof DisplayInteractionHandler) {
                                Entity first = ((DisplayInteractionHandler) actions.get(i)).getFirstEntity();
                                Entity second = ((DisplayInteractionHandler) actions.get(i)).getSecondEntity();
                                // Inside a group, a display pair moves the first entity to the
                                // second entity's anchor rather than calling connectEntities.
                                dragTo(first, second.getAnchorPosition());
                            }

                            if (actions.get(i) instanceof PointAction) {
                                Vector2 point = ((PointAction) actions.get(i)).getPoint();
                                tap(point);
                            }
                        }
                    }
                }
            }
        }, 6f, .2f);
    }

    protected void updateIdleTimer(float delta) {
        // Called every frame from update, so the interaction manager advances by the same delta as
        // the world.
        interactionManager.update(delta);
    }

    public void scaleEntities() {
        // Sets alpha to 1 on visible children only; the size and scale of the entities are not
        // changed.
        for (Entity entity : getContent().getChildren()) {
            if (entity.isVisible()) {
                entity.setAlpha(1f);
            }
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        updateIdleTimer(delta);
    }

    protected void onAfterInit() {
    }

    /**
     * Type 1 unit: only the shared prompt for this locale and index, or null when it is
     * unavailable.
     */
    private MediaAction createPlainVoice(Locale locale, int index) {
        if (!VoiceChecker.isAvailable(asset, locale, index)) {
            return null;
        }

        return loadSharedVoice(VoicePaths.getPath(asset, locale, index));
    }

    /**
     * 创建语音队列
     */
    public final MediaAction createVoiceQueue(VoiceUnit... voiceUnits) {
        // A null array gives null. An array whose units all fail still gives an empty
        // AudioSequence rather than null, so callers' null checks let it through. Units play in
        // array order.
        if (voiceUnits == null) {
            return null;
        }

        AudioSequence sequence = new AudioSequence();

        for (VoiceUnit voiceUnit : voiceUnits) {
            MediaAction unit = createVoiceFromUnit(voiceUnit);

            if (unit != null) {
                sequence.add(unit);
            }
        }

        return sequence;
    }

    /**
     * Maps the unit type to a builder: 1 gives prompt only, 2 gives prompt then word, 3 gives
     * prompt, word, prompt, and 4 gives word then prompt. Any other type gives null and is
     * dropped.
     */
    private MediaAction createVoiceFromUnit(VoiceUnit voiceUnit) {
        Locale locale = voiceUnit.getLocale();
        int type = voiceUnit.getType();
        int index = voiceUnit.getIndex();
        MediaAction voice;

        switch (type) {
            case 1:
                voice = createPlainVoice(locale, index);
                break;
            case 2:
                voice = createWordVoice(locale, index);
                break;
            case 3:
                voice = createPairVoice(locale, index);
                break;
            case 4:
                voice = createReverseVoice(locale, index);
                break;
            default:
                voice = null;
        }
        return voice;
    }

    /**
     * Type 4 unit: word audio first, then the shared prompt; only the prompt's availability is
     * checked.
     */
    private MediaAction createReverseVoice(Locale locale, int index) {
        if (!VoiceChecker.isAvailable(asset, locale, index)) {
            return null;
        }

        return new AudioSequence(
                getVoice(game.getWords()[0]),
                loadSharedVoice(VoicePaths.getPath(asset, locale, index)));
    }

    /**
     * Same path and category lookup as loadSharedVoice, but against the given asset rather than
     * this world's.
     */
    public MediaHandle loadVoiceAsset(BaseAiEnglishAsset baseAsset, Locale locale, int index) {
        String list = VoicePaths.getPath(baseAsset, locale, index);
        String[] category = new String[] {"aienglish/voice/shared"};
        return baseAsset.findMedia(list, category);
    }

    public void playSoundQueue(MediaListener listener) {
        // An empty queue reports completion to a non-null listener right away and plays nothing.
        if (soundQueue.size() == 0) {
            if (listener != null) {
                listener.onComplete(null);
            }
            return;
        }

        // The head group is removed from the queue as it is played, and its sequence replaces
        // currentSound.
        currentSound = createVoiceQueue(soundQueue.poll().toArray(new VoiceUnit[0]));

        if (currentSound == null) {
            return;
        }

        currentSound.addListener(listener);
        currentSound.play();
    }

	public void playWithListener(MediaAction mediaAction, MediaListener listener) {
        // The listener is attached before playQueue receives the action.
        mediaAction.addListener(listener);
        playMedia(new MediaAction[] {mediaAction});
    }

    public SoundTask createCompletionTask(MediaAction sound) {
        // The returned task plays the sound through playWithListener when executed and reports
        // back when playback completes.
        return new SoundPlayTask(this, sound);
    }

    @Override
	public void stopCurrentAudio() {

    }

    public void playLevelSounds(int index, MediaListener listener) {
        // Takes the registered units for this game id and level index from VoiceUnitRegistry,
        // leaving soundQueue untouched; the built sequence replaces currentSound.
        List<VoiceUnit> levelSounds = VoiceUnitRegistry.getInstance().getUnits(game.getAssetType(), index);
        currentSound = createVoiceQueue(levelSounds.toArray(new VoiceUnit[0]));

        if (currentSound == null) {
            return;
        }

        currentSound.addListener(listener);
        currentSound.play();
    }

    public void interact(Object object, InteractionCallback callback) {

        // 检查object类型
        if (!(object instanceof String)) {
            // Only String objects with a non-null callback are accepted; anything else logs a
            // warning and returns without calling back.
            AppLog.warn(LOG_TAG, new IllegalArgumentException("object must be a string type"));
            return;
        }

        // 检查callback
        if (callback == null) {
            AppLog.warn(LOG_TAG, new IllegalArgumentException("interaction callback cannot be null"));
            return;
        }

        String key = (String) object;

        // In modes 2 and 1, the string is handed to the recognizer as the key along with the
        // argument 1, and the recognizer's result, not the original object, reaches the callback.
        switch (getInteractionMode()) {
            case 3:
                invokeCallback(object, callback);
                break;
            case 2:
                startAsr(key, 1, new AsrCallback() {
                    @Override
                    public void onResult(AsrResult result) {
                        callback.onInteract(result);
                    }
                });
                break;
            case 1:
                startAsrDirect(key, 1, new AsrCallback() {
                    @Override
                    public void onResult(AsrResult result) {
                        callback.onInteract(result);
                    }

                });
                break;
        }
    }

    protected void invokeCallback(Object object, InteractionCallback callback) {
        // Mode 3 path: the original object goes straight back to the callback without speech
        // recognition, and subclasses can override this.
        callback.onInteract(object);
    }

    /**
     * Binds a draggable of the game (bindInteraction) and judges where it is let go
     * (judgeRelease).
     */
    public void registerInteractable(final com.obmebex.ai.english.framework.interactive.Draggable draggable) {
        bindInteraction((Entity) draggable);
        judgeRelease(draggable);
    }

    /**
     * Judges a bound draggable where it is let go: a press it accepts is its onPress, and the let
     * go is judged by its listener: on its target it is onClick, elsewhere onRelease. One whose
     * action brings it to a point (EntityPointAction) is judged only when let go over that point;
     * let go elsewhere it goes back (onRelease), and a tap that did not move it does nothing.
     */
    public void judgeRelease(final com.obmebex.ai.english.framework.interactive.Draggable draggable) {
        ((Entity) draggable).addListener(new TouchListener() {

            private boolean pressed;

            private final Vector2 pressedAt = new Vector2();

            @Override
            public void onTouchDown(Entity source, float x, float y) {
                // The press comes first (a draggable may take interaction up with it); a let go
                // is judged only for one that accepts interaction once pressed
                draggable.onPress();
                pressed = draggable.isInteractEnabled();
                pressedAt.set(source.getX(), source.getY());
            }

            @Override
            public void onTouchUp(Entity source, float x, float y) {
                if (!pressed) {
                    return;
                }
                pressed = false;
                InteractionAction action = draggable.createInteractionAction();
                if (action instanceof EntityPointAction
                        && !source.getBounds().contains(((EntityPointAction) action).getPoint())) {
                    if (!pressedAt.epsilonEquals(source.getX(), source.getY(), 1f)) {
                        draggable.onRelease();
                    }
                    return;
                }
                if (draggable.createInteractionListener().resultCode
                        == com.obmebex.ai.english.framework.interactive.listener.InteractionListener.RIGHT) {
                    draggable.onClick();
                } else {
                    draggable.onRelease();
                }
            }
        });
    }

    /**
     * Runs the task after delay seconds (runLater).
     */
    public void scheduleRun(Runnable task, float delay) {
        runLater(task, delay);
    }

    /**
     * Runs the task after delay seconds, then every interval seconds, count times (-1: until the
     * world's timers are cleared).
     */
    public void scheduleAction(Runnable task, float delay, float interval, int count) {
        schedule(task, delay, interval, count);
    }

    /**
     * Plays the game's prompt with the words filled in (playVoice), then runs the task (when given).
     */
    public void playWordSounds(Runnable onEnd, String[] words) {
        playVoice(onEnd, words, words);
    }

    /**
     * Plays the game's prompt of the name (as one of its numbered prompts) with the Chinese and the
     * English values filled in, then runs the task (when given).
     */
    public void playNumberedWordSounds(String name, Runnable onEnd, String[] chineseValue, String[] englishValue) {
        playVoice(name, onEnd, chineseValue, englishValue);
    }

    /**
     * Left edge of the visible area in world coordinates (getLeftX).
     */
    public float getLeftEdge() {
        return getLeftX();
    }

    /**
     * Top edge of the visible area in world coordinates (getTopY).
     */
    public float getTopEdge() {
        return getTopY();
    }

    /** The placeholder of a numbered set of the scene ("object_a" for 0: findIndexedEntity). */
    public Entity findPlaceholder(String prefix, int index) {
        return findIndexedEntity(prefix, index);
    }

    /** Plays the sound of the name, then runs the task (when given); without the sound, at once. */
    public void playSoundThen(String name, Runnable then) {
        Sound sound = findSoundByName(name);
        if (sound != null) {
            playMedia(sound, then);
        } else if (then != null) {
            then.run();
        }
    }

    /**
     * Once the learner has been idle for the hint's delay, and no hint shows, the hand drags from
     * one entity to the other.
     */
    protected void showHint(Entity from, Entity to) {
        if (hintEntity != null && !hintEntity.isVisible() && isLearnerIdle()) {
            hintEntity.showDrag(from.getCenter(), to.getCenter());
        }
    }

    /** Plays the game's instruction, then runs the task. */
    public void playThen(Runnable then) {
        playInstruction(getDefaultInstruction(), then);
    }

    /** Runs the task once the world is up, on its next frame. */
    public void runOnLoad(Runnable task) {
        runOnNextFrame(task);
    }

    /**
     * The idle hint of a template game: games point the hand at their own target; by default the
     * hand taps where it rests.
     */
    protected void showHint() {
        super.triggerIdleHint();
    }

    @Override
    protected void triggerIdleHint() {
        showHint();
    }

    /**
     * Shows the idle hint now.
     */
    public void triggerHint() {
        triggerIdleHint();
    }

    /**
     * Turns the idle hint on (enableIdleTimer).
     */
    public void startIdleTimer() {
        enableIdleTimer();
    }

    /**
     * Plays the game's guide: its instruction of the key ("" for its own, "tv" on a TV launch).
     */
    public void playGuide(String key) {
        playInstruction(key);
    }

    /**
     * The words the round taught count as learnt (recordWords).
     */
    public void recordLearnedWords(String[] words) {
        recordWords(words);
    }

    public void recordRightWords(String[] words) {
        recordCorrect(words);
    }

    public void recordWrongWords(String[] words) {
        recordWrong(words);
    }

    /**
     * Drags the entity onto the target as a finger would, over duration seconds.
     */
    public void dragEntityTo(Entity entity, Entity target, float duration) {
        dragStepwise(entity, getTouchPoint(target), 10, duration);
    }

    /** The left edge of the design area, where the scene's places are measured from. */
    public float getLayoutBound() {
        return getOriginX();
    }

    /** The top edge of the design area, where the scene's places are measured from. */
    public float getLayoutGravity() {
        return getOriginY();
    }

    /**
     * Plays the game's voice of the key filled with the values (the same in both languages), then
     * runs onEnd (may be null).
     */
    public void playWithCallback(String key, Runnable onEnd, String... values) {
        playInstruction(key, onEnd, values, values);
    }

    /**
     * Plays the media, then runs onEnd.
     */
    public void playWithListener(MediaAction mediaAction, Runnable onEnd) {
        playMedia(mediaAction, onEnd);
    }

    /**
     * The game's item table: the rows of its ItemInfo classes.
     */
    protected final com.obmebex.gdx.jade.JadeItem itemStore = game.getItem();

    /**
     * Gets recognition ready for the words (initAsr).
     */
    public void startAsr(String[] words) {
        initAsr(words);
    }

    /**
     * Plays the voice of an item (its word), telling the callback when it starts and ends.
     */
    public void playItemVoice(String name, final com.obmebex.ai.english.framework.flow.task.SoundTask.VoiceCallback callback) {
        callback.onStart();
        playMedia(new com.obmebex.ai.english.audio.WordMusicBuilder(name).build(game), new Runnable() {
            @Override
            public void run() {
                callback.onComplete();
            }
        });
    }

    /**
     * The items of the round are done: their words count as learnt (recordWords).
     */
    public void completeItems(String[] names) {
        recordWords(names);
    }

    /**
     * The round is over: the game finishes (finishGame).
     */
    public void finishRound() {
        finishGame();
    }

    /**
     * Runs the task at a time (seconds) of the enter timeline (addEnterCall).
     */
    protected void scheduleEnterTask(Runnable task, float time) {
        addEnterCall(task, time);
    }

    /**
     * Runs the task as a step of the enter timeline (addEnterStep).
     */
    protected void addEnterTask(Runnable task) {
        addEnterStep(task);
    }

    /**
     * A short hold that ends a traced way (before the finger lifts).
     */
    public aurelienribon.tweenengine.Tween createTraceEndTween() {
        return aurelienribon.tweenengine.Tween.mark().delay(0.2f);
    }

    /**
     * Seconds the game has been played (getPlayTime).
     */
    public float getElapsedTime() {
        return getPlayTime();
    }

    /**
     * A finger goes down on the entity's touch point, as on a screen.
     */
    public boolean touchDown(Entity entity) {
        return touchDown(getTouchPoint(entity));
    }

    /**
     * The finger lifts on the entity's touch point.
     */
    public boolean touchUp(Entity entity) {
        return touchUp(getTouchPoint(entity));
    }

    /**
     * Touches wait (disableInput) until resumeInput.
     */
    public void pauseInput() {
        disableInput();
    }

    public void resumeInput() {
        enableInput();
    }

    /**
     * Plays the next group of the game's queued voices (playSoundQueue); with none queued the
     * listener, when given, hears the end at once.
     */
    public void playQueue(MediaListener listener) {
        if (soundQueue == null || soundQueue.isEmpty()) {
            if (listener != null) {
                listener.onComplete(null);
            }
            return;
        }
        playSoundQueue(listener);
    }

    /**
     * Brings an interactable into the game: a draggable gets ready (onInit), an entity gets its
     * touch, drag and click handling (bindInteraction), and the interaction manager knows it. A
     * draggable entity is judged when the learner lets go: its listener's result says whether the
     * move was right (onClick) or wrong (onRelease); a touch that hit nothing is not judged.
     */
    public void addInteractive(Interactable interactable) {
        if (interactable instanceof com.obmebex.ai.english.framework.interactive.Draggable) {
            ((com.obmebex.ai.english.framework.interactive.Draggable) interactable).onInit();
        }
        if (interactable instanceof Entity) {
            bindInteraction((Entity) interactable);
        }
        interactionManager.register(interactable);
        if (interactable instanceof com.obmebex.ai.english.framework.interactive.Draggable && interactable instanceof Entity) {
            final com.obmebex.ai.english.framework.interactive.Draggable draggable = (com.obmebex.ai.english.framework.interactive.Draggable) interactable;
            ((Entity) interactable).addComponent(new TouchListener() {
                private float startX, startY;

                @Override
                public void onTouchDown(Entity source, float x, float y) {
                    startX = x;
                    startY = y;
                    if (draggable.isInteractEnabled()) {
                        draggable.onPress();
                    }
                }

                @Override
                public void onTouchDrag(Entity source, float x, float y) {
                    if (source instanceof com.obmebex.ai.english.framework.element.entity.BaseDraggableSpineEntity) {
                        ((com.obmebex.ai.english.framework.element.entity.BaseDraggableSpineEntity) source)
                                .onDrag(source, x, y, startX, startY, x - startX, y - startY);
                    }
                }

                @Override
                public void onTouchUp(Entity source, float x, float y) {
                    boolean enabled = draggable.isInteractEnabled();
                    if (source instanceof com.obmebex.ai.english.framework.element.entity.BaseDraggableSpineEntity) {
                        ((com.obmebex.ai.english.framework.element.entity.BaseDraggableSpineEntity) source).onRelease(source, x, y);
                    } else if (source instanceof EntityTouchListener) {
                        // The point let go of is the last one the touch went through
                        ((EntityTouchListener) source).onTouchMove(source, x, y);
                    }
                    if (!enabled) {
                        return;
                    }
                    com.obmebex.ai.english.framework.interactive.listener.InteractionListener result = draggable.getInteractionListener();
                    if (result == null) {
                        return;
                    }
                    if (result.resultCode == com.obmebex.ai.english.framework.interactive.listener.InteractionListener.RIGHT) {
                        draggable.onClick();
                    } else if (result.resultCode == com.obmebex.ai.english.framework.interactive.listener.InteractionListener.WRONG) {
                        draggable.onRelease();
                    }
                }
            });
        }
    }

    /**
     * Plays the game's voice of that name (getVoice).
     */
    public void playVoiceByName(String name) {
        playMedia(getVoice(name));
    }

    /**
     * Moves the entity the binder follows so that its centre reaches the target in that time.
     */
    public void moveEntityTo(com.obmebex.ai.english.framework.element.entity.EntityBinder binder, Vector2 target, float duration) {
        Entity entity = binder.getEntity();
        com.obmebex.ai.english.framework.animation.tween.TweenFactory.moveTo(entity, duration,
                new Vector2(target.x - entity.getWidth() / 2, target.y - entity.getHeight() / 2)).start(getTweenManager());
    }
}
