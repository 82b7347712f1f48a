/*
 * Runs a find-the-animal round in which spine animals pop in, the child picks the one named by the
 * first target word, and that animal is then enlarged and says its word. init builds the
 * background, the animals and the prompt, then starts speech recognition on the target.
 * buildEnterSteps scales the animals in and enables them once AllAnimalsIdleCondition holds, and
 * onTimelineEnd starts idle animations plus a repeating hint task. A correct pick reaches
 * createHintEntity through an animation listener; it cancels that task, runs the enlarge timeline
 * and calls startPrompt, which removes every other animal from the shared animals array. When
 * the found animal has said its word the phase timeline takes it away and the game ends.
 */
package com.obmebex.ai.english.game.action.find.zoo;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.util.EntityUtils;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.HintWorld;
import com.obmebex.ai.english.game.action.find.zoo.entity.ActionFindZooEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.text.FontSpec;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.FontKeys;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.task.CancellableTask;
import engine.framework.core.motion.action.BounceAction;
import engine.framework.core.motion.action.PulseAction;
import engine.framework.base.function.EntityAction;

/**
 * 世界管理: 动物操作 找动物
 */
public class ActionFindZooWorld extends BaseAiEnglishGameWorld<ActionFindZooGame, ActionFindZooAsset> implements HintWorld {

    /**
     * Slot count for animals, and the size of the index range that indexPicker draws from.
     */
    public static final int NUM_ANIMALS = 8;
    public static final float DURATION_JUMP = 0.5f;
    /**
     * Upward offset for the jump after a wrong answer.
     */
    public static final float LENGTH_JUMP = 50f;
    public static final int FONT_SIZE = 64;
    public final static float DURATION_ANIMATION_DELAY = 3f;
    public final static int ZORDER_ANIMAL = 1;

    /** 当前关卡的所有动物 */
    public ActionFindZooEntity[] animals = new ActionFindZooEntity[NUM_ANIMALS];

    /** 目标动物 */

    public ActionFindZooEntity target;

    /** 目标物体的单词 */
    public String targetName;

    /** 文字提示 */
    public TextEntity prompt;

    /** 放大倍数 */
    private static final int BIG_SCALE = 2;

    /** 缩小比例 */
    private static final float SMALL_SCALE = 0.3f;
    /**
     * Upward offset for the jumps made by the repeating idle hint.
     */
    private static final float JUMP_HEIGHT = 50.0f;
    private static final float NORMAL_SCALE = 1.0f;
    /**
     * Resting scale that the entry timeline ends on; isSelectable compares against it exactly.
     */
    private static final float SHRINK_SCALE = 0.3f;
    /**
     * Length in seconds of each tween in the enlarge timeline in createHintEntity.
     */
    private static final float BIGGER_DURATION = 2f;
    private static final float UNIT_DURATION = 1f;

    /** 无操作提示的间隔时间 */
    private static final float HINT_DELAY = 2.5f;

    private static final FontSpec FONT_STYLE = FontKeys.PROMPT_STYLE;

    /**
     * Draws slot indices 0 to 7 for the idle-hint task.
     */
    private RandomPicker<Integer> indexPicker;

    /**
     * Handle to the repeating idle-hint task, so createHintEntity can cancel it.
     */
    private CancellableTask hintTimer;
    /**
     * Last tween started by the idle-hint task, kept so createHintEntity can act on it before the
     * hint runs.
     */
    private BaseTween<?> currentTween;
    private TextureRegion[] backgrounds;

    public ActionFindZooWorld(ActionFindZooAsset asset) {
        super(asset);
    }

    @Override
    protected void buildPhaseSteps() {
        // Queues a tween of the target toward minus the world height, then adds the
        // object_slide_in2 animation step with a 0.2 s delay.
        addPhaseTween(Tween.to(target, EntityAccessor.Y, 0.5f).targetRelative(-getWorldHeight()).delay(0.2f));
        addDelayedStep(getAnimationStep("object_slide_in2"), 0.2f);
    }

    @Override
    protected void buildEnterSteps() {
        for (ActionFindZooEntity entity : animals) {
            // Each animal gets its own start time, 0.1 s plus RandomUtil.randomFloat(0.4f); for
            // example, a draw of 0.25 starts it at 0.35 s.
            float delay = RandomUtil.randomFloat(0.4f) + 0.1f;
            Timeline t = Timeline.createSequence();
            // Three tweens of the same type give an overshoot: 0.33 over 0.3 s, down to 0.27, then
            // back to 0.3 (SHRINK_SCALE), which isSelectable later checks.
            t.push(Tween.to(entity, EntityAccessor.SCALE, 0.3f).target(SHRINK_SCALE * 1.1f))
                    .push(Tween.to(entity, EntityAccessor.SCALE, 0.15f).target(0.27f))
                    .push(Tween.to(entity, EntityAccessor.SCALE, 0.15f).target(SHRINK_SCALE * 1f));

            addDelayedStep(() -> {
                t.start(getTweenManager());
                playEffect("button_pop_up2");
            }, delay);
        }
        playEffect(getDefaultVoiceAction());

        // Animals stay disabled from createAnimals until every one has reached SHRINK_SCALE and
        // has no tween of that type left, so no pick can land mid-pop.
        queueStep(() -> runWhen(new AllAnimalsIdleCondition(this), () -> {
            new ObjectList<>(animals).each((EntityAction<ActionFindZooEntity>) Entity::enable);
        }));
    }

    /** 游戏开始前准备 */
    @Override
    public void init() {
        super.init();
        // initTargetName must run before createAnimals, which compares each name to targetName to
        // find target.
        initTargetName();
        createBackground();

        createAnimals();

        // startAsr and setTargets run last because they need target, which createAnimals sets.
        startAsr(game.getTargetNames());
        asrEntity.setTargets(new Entity[] { target });
    }

    private void initTargetName() {
        targetName = game.getTargetNames()[0];
        indexPicker = RandomUtil.createPicker(new Integer[] { 0, 1, 2, 3, 4, 5, 6, 7 });
    }

    private void createAnimals() {
        // animals has NUM_ANIMALS slots, so asset.animalNames may hold at most eight names.
        String[] animalsToTest = asset.animalNames;
        for (int i = 0; i < animalsToTest.length; i++) {
            String name = animalsToTest[i];
            ActionFindZooEntity spineEntity = new ActionFindZooEntity(new SpineAnimationEntity(asset.getAnimationData(name)), name);
            // Starts at scale 0 and disabled; the entry timeline in buildEnterSteps grows it to
            // SHRINK_SCALE.
            spineEntity.setUniformScale(0.0f);
            spineEntity.setPositionVector(getSlot("object", i).getPosition());
            spineEntity.setAnimation("idle", true);
            spineEntity.play();
            spineEntity.setEnabled(false);
            addEntity(spineEntity);
            animals[i] = spineEntity;
            // If several names match, the last one wins; if none matches, target stays null.
            if (name.equals(targetName)) {
                target = animals[i];
            }
        }

        prompt = new TextEntity("", FONT_SIZE, com.badlogic.gdx.graphics.Color.WHITE, asset.getFont(FONT_STYLE));
        addEntity(prompt);

        attachAnimals(animals);
    }

    private void createBackground() {
        backgrounds = new TextureRegion[] {
                asset.getTexture("bg_a"),
                asset.getTexture("bg_b"),
                asset.getTexture("bg_c")
        };
        // One of the three backgrounds is chosen at random each round, drawn at z-order -1 behind
        // other entities and stretched over the whole world.
        TextureRegion background = backgrounds[RandomUtil.randomInt(backgrounds.length)];
        SpriteEntity bg = new SpriteEntity(background);
        bg.setZOrder(-1);
        bg.setWidth(getWorldWidth());
        bg.setHeight(getWorldHeight());
        bg.setAlignedPosition(getWorldWidth() / 2.0f, getWorldHeight() / 2.0f);
        addEntity(bg);
    }

    /** 开始说话 */
    private void playTargetTalk() {
        // Plays effect2, then loops talk while the word audio runs; when the audio completes, talk
        // stops and the world is disabled.
        target.queueAnimation("effect2");
        // 任务说话
        target.loopAnimation("talk", true);
        playWordWithListener(targetName, new MediaListener() {
            @Override
            public void onComplete(MediaAction action) {
                target.stopAnimation("talk");
                // 说话完屏蔽所有操作
                disable();
            }
        });

        // After the queued animation ends, the listener puts the target back into a looping idle.
        target.addAnimationListener((animation) -> {
            target.setAnimation("idle", true);
            target.play();
        });
        target.play();
    }

    /** 移除除目标外所有其它动物 */
    private void removeDistractors() {
        // After this loop, target is the only non-null entry in animals; each other animal is
        // removed, disposed and has its animation unloaded by the key found in asset.animalMap for
        // its word.
        for (int i = 0; i < animals.length; i++) {
            if (animals[i] != target) {
                removeEntity(animals[i]);
                animals[i].dispose();
                asset.unloadAnimation(asset.animalMap.get(animals[i].getWord()));
                animals[i] = null;
            }
        }
    }

    /**
     * 开始提示环节
     * 放大目标动物, 开始说话
     */
    public void createHintEntity() {
        // Cancels the repeating idle hint so no other animal jumps while the target is enlarged.
        if (hintTimer != null) {
            hintTimer.cancel();
        }

        if (currentTween != null) {
            currentTween.kill();
        }
        playEffect("object_slide_in");
        // Every animal is disabled; non-target animals in the first half of the array (indices 0
        // to 3 for eight) run PulseAction(1, 0), and the rest run PulseAction(1, 2), each for 1 s.
        for (int i = 0; i < animals.length; i++) {
            animals[i].disable();
            if (animals[i] != target) {
                if (i < animals.length / 2) {
                    animals[i].runAction(new PulseAction(1, 0).setDuration(1.0f));
                } else {
                    animals[i].runAction(new PulseAction(1, 2).setDuration(1.0f));
                }
            }
        }
        // Z-order 2 draws the target above the background; the origin is centred before the
        // timeline runs.
        target.setZOrder(BIG_SCALE);
        target.setOrigin(target.getWidth() / 2, target.getHeight() / 2);
        target.setRotation(0);
        playEffect("bigger_animal");
        // Four 2-second tweens: the target's values go to -360, 1.0 and the world centre, and the
        // prompt's to 0; the callback hides the prompt and starts the spoken prompt.
        Timeline timeline = Timeline.createParallel()
                .push(Tween.from(target, EntityAccessor.ROTATION, BIGGER_DURATION)
                        .target(-360))
                .push(Tween.to(target, EntityAccessor.SCALE, BIGGER_DURATION)
                        .target(1.0f))
                .push(Tween.to(target, EntityAccessor.XY, BIGGER_DURATION)
                        .target(getWorldWidth() / 2.0f, getWorldHeight() / 2.0f))
                .push(Tween.to(prompt, EntityAccessor.ALPHA, BIGGER_DURATION)
                        .target(0.0f))
                .start(getTweenManager())
                .setCallback((type, source) -> {
                    EntityUtils.hide(prompt);
                    startPrompt();
                });
    }

    private void startPrompt() {
        // Both branches passed to playWithRetry end in playTargetTalk; the second one first plays
        // the word through playWordWithCallback, and the distractors are removed at once without
        // waiting for the audio.
        playWithRetry(targetName, 1, (i) -> playTargetTalk(), e -> playWordWithCallback(targetName, () -> playTargetTalk()));
        // 清空场景
        removeDistractors();
    }

    @Override
    protected void onTimelineEnd() {
        playEffect("animal_laugh");
        // Every animal plays effect1 once, then returns to a looping idle through its listener.
        for (SpineAnimationEntity animal : animals) {
            animal.queueAnimation("effect1");
            animal.addAnimationListener((animation) -> {
                animal.resetAnimation();
                animal.setAnimation("idle", true);
                animal.play();
            });
            animal.play();
        }
        showPrompt();
        // 无操作
        hintTimer = scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                int entityIndex = indexPicker.next();
                // About 60% of runs make a quick 0.15 s jump of JUMP_HEIGHT; the rest run a
                // BounceAction with the origin at the horizontal centre and the entity's full
                // height.
                if (Math.random() < 0.6f) {
                    // JUMP
                    currentTween = Tween.to(animals[entityIndex], EntityAccessor.Y, 0.15f).target(animals[entityIndex].getY() - JUMP_HEIGHT).repeatYoyo(1, 0.0f).start(getTweenManager());
                } else {
                    // Bounce
                    animals[entityIndex].setOrigin(animals[entityIndex].getWidth() / 2, animals[entityIndex].getHeight());
                    currentTween = animals[entityIndex].runAction(new BounceAction(-1, 5f).setDuration(0.90000004f).setEasing(aurelienribon.tweenengine.equations.Back.INOUT));
                }
            }
        }, HINT_DELAY, HINT_DELAY); // 每2.5秒重复
    }

    public boolean shouldShowSkip() {
        // True only when every animal passes isSelectable; AllAnimalsIdleCondition uses this to
        // decide when to enable the animals.
        return (new ObjectList<>(animals)).allMatch(new IdleAnimalPredicate(this));
    }

    @Override
    public void onWrongAnswer(Object entity) {
        // Casts without checking, so callers must pass an ActionFindZooEntity.
        onWrongAnswer((ActionFindZooEntity) entity);
    }

    /** 展示文字任务词 */
    public void showPrompt() {
        // Underscores become spaces; for example, polar_bear gives "Which one is the polar bear
        // ?".
        prompt.setText("Which one is the " + targetName.replace("_", " ") + " ?");
        prompt.setAlignedPosition(findEntity("text").getPosition());
    }

    /** 选对时调用此方法 */
    public void onCorrectAnswer(ActionFindZooEntity entity) {
        super.playWords(new String[] { targetName });
        playEffect("correct");
        playActions(new MediaAction[] { new WordMusicBuilder(entity.getWord()).build(game) });
        playWord(entity.getWord());
        // Uses the hand animation when the entity has one, otherwise effect1; when it ends, the
        // listener returns the entity to idle and starts createHintEntity.
        if (entity.hasAnimation("hand")) {
            entity.queueAnimation("hand");
        } else {
            entity.queueAnimation("effect1");
        }
        entity.addAnimationListener(animation -> {
            entity.resetAnimation();
            entity.setAnimation("idle", true);
            entity.play();
            // 开始第二阶段, 所有道具动画
            createHintEntity();
        });

        entity.play();

        // On TV launches, each animal is disabled as soon as it becomes enabled.
        if (LaunchConfig.launchType == LaunchType.TV) {
            for (SpineAnimationEntity animal : animals) {
                SpineAnimationEntity item = animal;
                runWhen(new EntityEnabledCondition(item), () -> {
                    item.disable();
                });
            }
        }
    }

    @Override
    public void onCorrectAnswer(Object entity) {
        onCorrectAnswer((ActionFindZooEntity) entity);
    }

    public void onWrongAnswer(ActionFindZooEntity entity) {
        // Stops the target word before the wrong-answer feedback and records the miss on the game.
        super.stopWords(new String[] { targetName });
        playFeedback("wrong_s");
        ((ActionFindZooGame) getGame()).recordWrong();
        // A 0.25 s tween moves the entity up by 50 units, and its callback enables the entity
        // again.
        Tween.to(entity, EntityAccessor.Y, DURATION_JUMP / 2f)
                .target(entity.getY() - LENGTH_JUMP)
                .repeatYoyo(1, 0.0f)
                .setCallback((type, source) -> entity.setEnabled(true))
                .start(getTweenManager());
        playEffect("jump");
    }

    public boolean isSelectable(ActionFindZooEntity entity) {
        // Selectable only at exactly SHRINK_SCALE and with no tween of the entry timeline's type
        // still running on the entity.
        return entity.getAverageScale() == SHRINK_SCALE && !getTweenManager().containsTarget(entity, 303);
    }

    @Override
    public void onIdle() {
        // Passes playHint on the target to scheduleRunnable with the arguments 6, 0.5 and 89000.
        scheduleRunnable(new Runnable() {
            @Override
            public void run() {
                playHint(target);
            }
        }, 6f, 0.5f, 89000);
    }

    /**
     * The child has waited without picking: the hint on the target starts repeating (once).
     */
    @Override
    protected void triggerIdleHint() {
        if (!idleHintStarted) {
            idleHintStarted = true;
            onIdle();
        }
    }

    private boolean idleHintStarted;

    /** A step that plays the effect sound of the name. */
    private Runnable getAnimationStep(final String effect) {
        return () -> playEffect(effect);
    }

    /** Runs a step when the timeline being built has played. */
    private void queueStep(Runnable step) {
        addStep(step);
    }

    private void playEffect(com.obmebex.ai.english.voice.action.VoiceAction voice) {
        playSound(voice);
    }

    /** The animal marking place index of the named set ("object_a" for 0). */
    private Entity getSlot(String prefix, int index) {
        return findIndexedEntity(prefix, index);
    }

    /** The animals take touches from the world they are in. */
    private void attachAnimals(ActionFindZooEntity[] animals) {
        for (ActionFindZooEntity animal : animals) {
            if (animal != null) {
                animal.setWorld(this);
            }
        }
    }

    /**
     * The animal has said its word: nothing more is picked, the word counts as learnt, and the
     * game ends once the animal has left (the phase timeline).
     */
    private void disable() {
        disableInput();
        reportCorrect(targetName);
        buildPhaseTimeline().setCallback((type, source) -> finishGame()).start(getTweenManager());
    }

    private void playWordWithListener(String word, MediaListener listener) {
        MediaAction voice = getVoice(word);
        voice.addListener(listener);
        playMedia(voice);
    }

    private void playWordWithCallback(String word, Runnable onComplete) {
        playWords(onComplete, word);
    }

    /**
     * The child is to say the word: onSuccess when it is heard within the tries, else onFailure.
     */
    private void playWithRetry(String word, int tries, com.obmebex.gdx.asr.AsrCallback onSuccess,
            com.obmebex.gdx.asr.AsrCallback onFailure) {
        startAsr(word, tries, onSuccess, onFailure);
    }

    /** Runs the task every interval seconds after the delay, count times at most. */
    private void scheduleRunnable(Runnable task, float interval, float delay, int count) {
        schedule(task, delay, interval, count);
    }

    /** Points the hand at the entity. */
    private void playHint(Entity entity) {
        hintAt(entity);
    }
}
