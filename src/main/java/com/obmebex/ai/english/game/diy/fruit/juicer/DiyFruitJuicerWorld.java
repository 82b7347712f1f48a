/*
 * Runs one fruit-juicer round. A random two-kind recipe of fruit names and counts is chosen, four
 * fruits are placed on bones of the scene animation, and fruits dropped into the juicer fall
 * through the physics layout into the water. Each fruit moves from spawnedFruits to pendingFruits
 * when it is added, then to juicedFruits when it reaches the water, and the recipe checks count
 * names in those lists against targetCounts. Pressing the juicer runs either JuicingSequence or
 * createMainSequence, and both shake, fade and clear juicedFruits. resetFinished must fill
 * targetCounts before createHintEntity reads it, and createHintEntity must set sceneEntity before
 * shouldShowSkip and the slot code use it.
 */
package com.obmebex.ai.english.game.diy.fruit.juicer;

import aurelienribon.tweenengine.BaseTween;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.DelayAction;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.task.SequenceTask;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.interactive.BaseInteractEntity;
import com.obmebex.ai.english.framework.interactive.guide.DragAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.action.PointAction;
import com.obmebex.ai.english.framework.asset.common.VoicePaths;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.game.diy.fruit.juicer.cache.FruitNameCache;
import com.obmebex.ai.english.game.diy.fruit.juicer.entity.FruitEntity;
import com.obmebex.ai.english.game.diy.fruit.juicer.entity.TouchEntity;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.LaunchConfig;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.physics.PhysicsBody;
import engine.gdx.core.physics.PhysicsLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiyFruitJuicerWorld extends BaseAiEnglishTemplateGameWorld<DiyFruitJuicerGame, DiyFruitJuicerAsset> {

    private static final int TOUCH_Z_ORDER = 10;

    private static final int CUP_Z_ORDER = 40;

    /**
     * The open cap drops to 2, below the touch entity (10) and the fruits (40), so fruits are
     * drawn in front of it while the container is open; it returns to 30 when closed.
     */
    private static final int CAP_Z_ORDER_OPEN = 2;

    private static final int CAP_Z_ORDER_CLOSED = 30;

    /**
     * Number of scene bones, attachment1 to attachment4, that hold the starting fruits.
     */
    private static final int ATTACHMENT_COUNT = 4;

    /**
     * containerState starts at 0, which is neither constant, so the first added fruit always plays
     * the open animation.
     */
    private static final int CONTAINER_OPEN = 1;

    private static final int CONTAINER_CLOSED = 2;

    /**
     * When more than this many fruits are in juicedFruits and pendingFruits combined,
     * updateIdleTimer disables every fruit entity.
     */
    private static final int MAX_FRUITS = 8;

    /**
     * Starting fruits sit this far below their bone; createSpawnAction takes its own offset
     * instead.
     */
    private static final float SLOT_OFFSET_Y = 50;

    public static final int Z_ORDER_FRUIT_IN_CONTAINER = 25;

    /**
     * Filled in pairs by createHintEntity, a fruit image then a count image for each recipe entry,
     * so the two entries from resetFinished use all four names.
     */
    private static final String[] HINT_NAMES = {"hint_fruit1", "hint_number1", "hint_fruit2", "hint_number2"};

    /**
     * Recipe as fruit name to required count, rebuilt in resetFinished.
     */
    private HashMap<String, Integer> targetCounts = new HashMap<>();

    TouchEntity touchEntity;

    SpineAnimationEntity sceneEntity;

    private SpineAnimationEntity capEntity;

    SpineAnimationEntity cupEntity;

    PhysicsLayout physicsWorld;

    /**
     * The starting fruits; while spawning is true their positions follow the scene bones.
     */
    private List<FruitEntity> slotFruits = new ArrayList<>();

    /**
     * Fruits added to the container that have not reached the water yet.
     */
    List<FruitEntity> pendingFruits = new ArrayList<>();

    /**
     * Fruits that have reached the water; FruitDropCallback moves them here from pendingFruits.
     */
    List<FruitEntity> juicedFruits = new ArrayList<>();

    // 为了记录新加入的元素
    private List<FruitEntity> spawnedFruits = new ArrayList<>();

    /**
     * True only during the intro sequence in onTimelineEnd, while slot fruits track the animated
     * bones.
     */
    private boolean spawning;

    /**
     * Makes voice "a" play only the first time the container closes in a round, and only off TV.
     */
    private boolean firstRound;

    private int containerState;

    /**
     * Cleared at the end of createMainSequence; moveFruitToCup reads it to decide whether to
     * re-enable drag.
     */
    public boolean juicing;

    /**
     * The two recipe fruit names, in the order resetFinished picked them.
     */
    private String[] targetWords;

    /**
     * The static body's fixture at index 7. createShakeAction calls a(false) on it before shaking
     * and createResetAction calls a(true) after clearing.
     */
    private Fixture containerFixture;

    public DiyFruitJuicerWorld(DiyFruitJuicerAsset asset) {
        super(asset);
    }

    /**
     * Linear search of FruitNameCache.names; returns -1 if the name is absent. The index also
     * picks the object texture through VoicePaths.getPath.
     */
    private int indexOfFruitName(String name) {
        for (int i = 0; i < FruitNameCache.names.size(); i++) {
            if (FruitNameCache.names.get(i).equals(name)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the first fruit with this name that has not been added to the container, or null if
     * none is left.
     */
    private FruitEntity findSpawnedFruit(String name) {
        for (FruitEntity fruit : spawnedFruits) {
            if (fruit.getName().equals(name)) {
                return fruit;
            }
        }

        return null;
    }

    /**
     * Gives each juiced fruit's body a random velocity of 150 to 200 on each axis with a random
     * sign, for example (-173, 160).
     */
    private void shakeJuicedFruits() {
        Vector2 velocity = new Vector2();
        for (FruitEntity fruit : juicedFruits) {
            int horizontal = RandomUtil.nextBoolean() ? 1 : -1;
            int vertical = RandomUtil.nextBoolean() ? 1 : -1;
            velocity.x = RandomUtil.randomFloat(150f, 200f) * horizontal;
            velocity.y = RandomUtil.randomFloat(150f, 200f) * vertical;
            fruit.getBinding().setVelocity(velocity);
        }
    }

    final SoundTask createShakeAction() {
        return new SoundTask() {
            @Override
            public void execute() {
                // Paired with a(true) in createResetAction.
                containerFixture.setSensor(false);
                runRepeated(new Runnable() {

                    @Override
                    public void run() {
                        shakeJuicedFruits();
                    }
                }, 0, 0.1f, 20);
                // The task finishes at once, so the sequence moves on while runRepeated keeps
                // calling shakeJuicedFruits.
                finish();
            }
        };
    }

    /**
     * 清空已经加工的元素
     */
    final SoundTask createResetAction() {
        return new SoundTask() {
            @Override
            public void execute() {
                // Removes both the entity and its physics body for each juiced fruit.
                // pendingFruits is only cleared; its entities are not removed here.
                for (FruitEntity fruit : juicedFruits) {
                    removeEntity(fruit);
                    physicsEngine.removeBody(fruit.getBinding());
                }
                juicedFruits.clear();
                pendingFruits.clear();

                containerFixture.setSensor(true);
                finish();
            }
        };
    }

    /**
     * Cup click handler. It switches the cup from its hint loop to "drink" with a 0.25 blend,
     * plays the drink sound and animation, then plays voice "c" and calls completeGame after that
     * voice ends.
     */
    private void playDrinkHint() {
        cupEntity.setMix("hint", "drink", 0.25f);
        ActionSequence as = new ActionSequence();

        as.append(new RunAction(new Runnable() {

            @Override
            public void run() {
                findSoundByName("drink").play();
            }
        }));
        as.append(ActionFactory.playAnimation(cupEntity, new String[]{"drink"}, null));
        as.append(new ActionCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                playVoice(getVoice("c"), new Runnable() {

                    @Override
                    public void run() {
                        completeGame();
                    }
                });
            }
        });
        as.start();
    }

    /**
     * Counts names across juicedFruits and pendingFruits. It returns null if any counted name is
     * not in the recipe or any kind exceeds its target. Otherwise it returns a spawned fruit of
     * the first kind still under target, in targetCounts' hash order. Example: the target is apple
     * 2 and pear 1 and the container holds one apple; the result is a spawned apple or pear,
     * depending on iteration order, or null if none of that kind is left.
     */
    private FruitEntity findMismatchedFruit() {
        HashMap<String, Integer> map = new HashMap<>();
        for (FruitEntity fruit : juicedFruits) {
            if (!map.containsKey(fruit.getName())) {
                map.put(fruit.getName(), 1);
            } else {
                int count = map.get(fruit.getName());
                map.put(fruit.getName(), count + 1);
            }
        }
        for (FruitEntity fruit : pendingFruits) {
            if (!map.containsKey(fruit.getName())) {
                map.put(fruit.getName(), 1);
            } else {
                int count = map.get(fruit.getName());
                map.put(fruit.getName(), count + 1);
            }
        }

        // 容器中存在非目标水果
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            if (!targetCounts.containsKey(entry.getKey())) {
                return null;
            }
        }

        for (Map.Entry<String, Integer> entry : targetCounts.entrySet()) {
            if (!map.containsKey(entry.getKey())) {
                return findSpawnedFruit(entry.getKey());
            }
            if (map.get(entry.getKey()) > entry.getValue()) {
                return null;
            } else if (map.get(entry.getKey()) < entry.getValue()) {
                return findSpawnedFruit(entry.getKey());
            }
        }

        return null;
    }

    /**
     * Runs each idle-timer update, but only during the intro. Slot i goes to the world centre plus
     * the local offset of bone attachment(i+1), minus SLOT_OFFSET_Y, with the bone's rotation.
     * Example: a width of 1920 and a localX of -300 give x = 660.
     */
    private void updateSlotPositions() {
        if (!spawning) return;

        for (int i = 0; i < slotFruits.size(); i++) {
            FruitEntity fruit = slotFruits.get(i);
            Vector2 pos = new Vector2();
            pos.x = getWorldWidth() / 2 + sceneEntity.getBone("attachment" + (i + 1)).getX();
            pos.y = getWorldHeight() / 2 + sceneEntity.getBone("attachment" + (i + 1)).getY() - SLOT_OFFSET_Y;
            float rotation = sceneEntity.getBone("attachment" + (i + 1)).getRotation();

            fruit.setPositionVector(pos);
            fruit.setRotation(rotation);
        }
    }

    /**
     * Hint priority: point at the cup when it is visible and enabled; otherwise drag a
     * still-needed fruit to the screen centre while the recipe is unmet; otherwise point at the
     * button position.
     */
    private InteractionAction createInteractTarget() {
        if (cupEntity.isVisible() && cupEntity.isEnabled()) {
            return new PointAction(findEntity("cup_pos").getPosition());
        }

        Entity mismatchedFruit = findMismatchedFruit();
        // 存在水果种类object与target不匹配
        if (!isRecipeComplete() && mismatchedFruit != null) {
            return new DragAction(mismatchedFruit.getPosition().sub(0, 0),
                    new Vector2(getWorldWidth() / 2.0f, getWorldHeight() / 2.0f));
        }

        return new PointAction(findEntity("button_pos").getPosition());
    }

    /**
     * Juice run for the juicer press. If juicedFruits has fruit, it juices them, shows the wrong
     * cup, plays voices "b" and "again", slides the cup out and resets the scene colour. If it is
     * empty, it plays "empty" and resets. Both branches unlock interaction and end by clearing
     * juicing.
     */
    public SoundTask createMainSequence() {
        return new SequenceTask() {
            @Override
            protected void buildSequence(ActionSequence actions) {
                actions.append(ActionFactory.playAnimation(sceneEntity, new String[]{"start"}, null));
                actions.append(createShakeAction());
                if (!juicedFruits.isEmpty()) {
                    // juicer有水果
                    actions.append(new ActionBuilder() {

                        @Override
                        protected void build(ActionGroup group) {
                            group.add(ActionFactory.playSound(DiyFruitJuicerWorld.this, "juicer"));
                            // The fade waits 1.5 and runs in parallel with the sound and the
                            // "wrong" animation.
                            group.add(new MoveAction(gameWords, TweenFactory.fadeOutTween(juicedFruits.toArray(new FruitEntity[0]), 0.5f).delay(1.5f)));
                            group.add(ActionFactory.playAnimation(sceneEntity, new String[]{"wrong"}, "water_idle"));
                        }
                    });
                    actions.append(ActionFactory.fadeOut(juicedFruits.toArray(new FruitEntity[0])));
                    // Removal comes after the fades, so the entities vanish only once faded.
                    actions.append(createResetAction());
                    actions.append(ActionFactory.playSound(DiyFruitJuicerWorld.this,
                            "object_slide_in"));
                    actions.append(ActionFactory.playAnimation(cupEntity, new String[]{"transition"}, null));

                    actions.append(new ActionBuilder() {

                        @Override
                        protected void build(ActionGroup group) {
                            group.add(ActionFactory.playSound(DiyFruitJuicerWorld.this, "juice"));
                            group.add(ActionFactory.playAnimation(sceneEntity, new String[]{"pull_out"}, null));
                            group.add(ActionFactory.playAnimation(cupEntity, new String[]{"wrong"}, null));
                        }
                    });

                    actions.append(new RunAction(new Runnable() {

                        @Override
                        public void run() {
                            playMedia(new MediaAction[]{new AudioSequence(getVoice("b"), getVoice("again"))});
                        }
                    }));

                    actions.append(new DelayAction(gameWords, 1));

                    actions.append(ActionFactory.playAnimation(cupEntity, new String[]{"out"}, null));
                    actions.append(ActionFactory.playAnimation(sceneEntity, new String[]{"end", "reset_color"}, "water_idle"));

                    actions.append(ActionFactory.unlockInteraction(DiyFruitJuicerWorld.this));
                } else {
                    // juicer无水果
                    actions.append(new ActionBuilder() {

                        @Override
                        protected void build(ActionGroup group) {
                            group.add(ActionFactory.playSound(DiyFruitJuicerWorld.this, "juicer"));
                            group.add(ActionFactory.playAnimation(sceneEntity, new String[]{"empty"}, "water_idle"));
                        }
                    });
                    actions.append(createResetAction());
                    actions.append(ActionFactory.unlockInteraction(DiyFruitJuicerWorld.this));
                }

                // Runs on both branches, so juicing is false only after the whole sequence ends.
                actions.append(new SoundTask() {

                    @Override
                    public void execute() {
                        juicing = false;
                        finish();
                    }
                });
            }
        };
    }

    public String[] getTargetWords() {
        return targetWords;
    }

    /**
     * Example: 5 juiced plus 4 pending gives 9 > 8, so it returns true.
     */
    public boolean isOverfilled() {
        return juicedFruits.size() + pendingFruits.size() > MAX_FRUITS;
    }

    /**
     * Looks only at juicedFruits; fruits still falling do not count. The same kinds and exact
     * counts are required. Example: with a target of apple 3 and pear 1, juiced apple×3 and pear×1
     * returns true, while apple×3 alone fails because the kind counts are 1 and 2.
     */
    public boolean isRecipeComplete() {
        HashMap<String, Integer> map = new HashMap<>();
        for (FruitEntity fruit : juicedFruits) {
            if (!map.containsKey(fruit.getName())) {
                map.put(fruit.getName(), 1);
            } else {
                int count = map.get(fruit.getName());
                map.put(fruit.getName(), count + 1);
            }
        }

        if (map.isEmpty()) {
            return false;
        }

        if (map.keySet().size() != targetCounts.keySet().size()) {
            return false;
        }

        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            if (!targetCounts.containsKey(entry.getKey())
                    || !targetCounts.get(entry.getKey()).equals(entry.getValue())) {
                return false;
            }
        }

        return true;
    }

    @Override
    protected void createHintEntity() {
        super.createHintEntity();

        pendingFruits.clear();
        juicedFruits.clear();
        slotFruits.clear();
        spawnedFruits.clear();

        // 背景
        sceneEntity = (SpineAnimationEntity) findEntity("scene_transition");

        // i advances by two per entry. The count image uses region count-1, so a count of 3 shows
        // region 2.
        int i = 0;
        for (Map.Entry<String, Integer> entry : targetCounts.entrySet()) {
            sceneEntity.replaceAttachment(HINT_NAMES[i], HINT_NAMES[i], asset.getTextureRegion(VoicePaths.getPath("object",
                    indexOfFruitName(entry.getKey()))));
            i++;
            sceneEntity.replaceAttachment(HINT_NAMES[i], HINT_NAMES[i],
                    asset.getRegionGroup("number").getRegions()[entry.getValue() - 1]);
            i++;
        }

        sceneEntity.setAnimationFrames(new AnimationFrame[]{new AnimationFrame(2, 0, 17), new AnimationFrame(30, 17)});
        sceneEntity.setVisible(true);

        // 瓶盖
        capEntity = (SpineAnimationEntity) findEntity("cap");
        // The cap starts in the closed drawing order.
        capEntity.setZOrder(CAP_Z_ORDER_CLOSED);
        capEntity.setVisible(true);
    }

    @Override
    protected void isDesktopDevice() {
        super.isDesktopDevice();
        initPhysics();
        startPhysics();

        physicsWorld = loadPhysics(asset.getFile(asset.getBasePath() + "/physics.xml"));
        PhysicsBody containerBorder = physicsWorld.getBody("static");
        containerBorder.setPosition(containerBorder.getPosition().add(getOriginX(), -getOriginY()));

        // Requires the static body to have at least eight fixtures.
        containerFixture = containerBorder.getFixtures()[7];

        if (LaunchConfig.launchType == LaunchType.TV) {
            registerManager(TVIMKey.class, new JuicerTvManager(this));
        }
    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();
        findSoundByName("object_slide_in").play();
        runLater(new Runnable() {

            @Override
            public void run() {
                findSoundByName("object_slide_in2").play();
            }
        }, 0.6f);

        runLater(new Runnable() {

            @Override
            public void run() {
                findSoundByName("tape1").play();
            }
        }, 1.0f);

        ActionSequence as = new ActionSequence();

        as.append(new RunAction(new Runnable() {

            @Override
            public void run() {
                spawning = true;
            }
        }));

        as.append(ActionFactory.fadeIn(slotFruits.toArray(new FruitEntity[0])));
        as.append(new ActionBuilder() {

            @Override
            protected void build(ActionGroup group) {
                group.add(ActionFactory.playAnimation(sceneEntity, new String[]{"transition"}, "water_idle"));
                group.add(ActionFactory.playAnimation(capEntity, new String[]{"transition"}, null));
            }
        });

        as.append(new RunAction(new Runnable() {

            @Override
            public void run() {
                // Drag is enabled only after the slot fruits stop following the bones.
                spawning = false;
                resetIdleTimer();
                for (FruitEntity fruit : slotFruits) {
                    fruit.setDragEnabled(true);
                }
            }
        }));

        as.append(ActionFactory.unlockInteraction(this));

        as.start();
    }

    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();

        touchEntity = new TouchEntity();
        touchEntity.setZOrder(TOUCH_Z_ORDER);
        addEntity(touchEntity);

        addInteractive(touchEntity);

        for (int i = 0; i < ATTACHMENT_COUNT; i++) {
            Vector2 pos = new Vector2();
            pos.x = getWorldWidth() / 2 + sceneEntity.getBone("attachment" + (i + 1)).getX();
            pos.y = getWorldHeight() / 2 + sceneEntity.getBone("attachment" + (i + 1)).getY() - SLOT_OFFSET_Y;

            slotFruits.add(spawnFruitAt(i, pos));
        }

        cupEntity = (SpineAnimationEntity) findEntity("cup");
        cupEntity.setVisible(true);
        cupEntity.setEnabled(false);
        cupEntity.setZOrder(CUP_Z_ORDER);
        cupEntity.addComponent(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
            }

            @Override
            public void onClick(Entity entity, float x, float y) {
                // The cup is disabled and interaction locked before playDrinkHint starts, so the
                // drink runs once.
                cupEntity.setEnabled(false);
                interactionManager.setLocked(true);

                playDrinkHint();
            }
        });

        // createInteractTarget runs on every getInteraction call, so the hint follows the current
        // state.
        addInteractive(new BaseInteractEntity() {
            @Override
            public InteractionAction getInteractionAction() {
                return createInteractTarget();
            }
        });
    }

    @Override
    protected void buildEnterSteps() {
        super.buildEnterSteps();

        runWhenReady(new Runnable() {

            @Override
            public void run() {
                getDefaultAudioAction();
            }
        });
    }

    @Override
    protected void resetFinished() {
        super.resetFinished();

        FruitNameCache.names.clear();
        FruitNameCache.names.addAll(asset.fruitNames);
        targetWords = new String[2];

        List<String> fruits = new ArrayList<>();
        fruits.addAll(asset.fruitNames);
        RandomUtil.shuffle(fruits);

        targetCounts.clear();
        targetCounts.put(fruits.get(0), RandomUtil.randomInt(1, 4));
        targetCounts.put(fruits.get(1), RandomUtil.randomInt(1, 3));

        targetWords[0] = fruits.get(0);
        targetWords[1] = fruits.get(1);

        firstRound = true;

        juicing = false;
    }

    /**
     * The success juice run.
     */
    public SoundTask createFinishAction() {
        return new JuicingSequence(this);
    }

    /**
     * Moves the fruit from spawned to pending. If the container is not open, it disables the touch
     * entity, plays the cover sound and the scene and cap open animations, then lowers the cap.
     * The drop always comes last.
     */
    private void onFruitAdded(FruitEntity fruit) {
        pendingFruits.add(fruit);
        spawnedFruits.remove(fruit);

        ActionSequence as = new ActionSequence();

        if (containerState != CONTAINER_OPEN) {
            containerState = CONTAINER_OPEN;

            touchEntity.setInteract(false);
            touchEntity.setEnabled(false);

            as.append(new ActionBuilder() {
                @Override
                protected void build(ActionGroup group) {
                    group.add(new RunAction(new Runnable() {

                        @Override
                        public void run() {
                            findSoundByName("cover").play();
                        }
                    }));
                    group.add(ActionFactory.playAnimation(sceneEntity, new String[]{"open"}, "water_idle"));
                    group.add(ActionFactory.playAnimation(capEntity, new String[]{"open"}, null));
                }
            });

            as.append(new RunAction(new Runnable() {

                @Override
                public void run() {
                    capEntity.setZOrder(CAP_Z_ORDER_OPEN);
                }
            }));
        }

        as.append(createFruitDropAction(fruit));

        // This runs after the drop task, which finishes only in onEnterWater after the fruit has
        // joined juicedFruits, so isRecipeComplete counts it. The TV manager then focuses an
        // invisible placeholder at the centre of bb_push.
        if (LaunchConfig.launchType == LaunchType.TV) {
            as.append(new RunAction(new Runnable() {
                @Override
                public void run() {
                    if (isRecipeComplete()) {
                        BaseTVIM im = new TvEntityManager(DiyFruitJuicerWorld.this);
                        Entity button = new PlaceholderEntity();
                        button.setVisible(false);
                        button.setEnabled(true);
                        addEntity(button);
                        button.setCenterPosition(sceneEntity.getBoundingBox("bb_push").getCenter());
                        im.setFocusEntities(new Entity[]{button});

                        registerTvManager(TVIMKey.class, im);
                    }
                }
            }));
        }

        as.start();
    }

    private SoundTask createFruitDropAction(FruitEntity fruit) {
        return new FruitDropAction(this, fruit);
    }

    /**
     * Fades the fruit in. Unless a juice run is active, it then re-enables drag and unlocks
     * interaction.
     */
    private void moveFruitToCup(final FruitEntity fruit) {
        ActionSequence as = new ActionSequence();

        as.append(ActionFactory.fadeIn(new Entity[]{fruit}));
        as.append(new MoveAction(game, TweenFactory.fadeInTween(new Entity[]{fruit}, 0.5f)));

        if (!juicing) {
            as.append(new RunAction(new Runnable() {
                @Override
                public void run() {
                    fruit.setDragEnabled(true);
                }
            }));

            as.append(ActionFactory.unlockInteraction(this));
        }

        as.start();
    }

    @Override
    public void onLoad() throws Exception {
        interactionManager.start();
    }

    /**
     * Hit test against the scene's bb_drop bounding box.
     */
    public boolean isInDropZone(float x, float y) {
        return sceneEntity.containsPoint("bb_drop", x, y);
    }

    /**
     * Hit test against the scene's bb_push bounding box.
     */
    public boolean isInPushZone(float x, float y) {
        return sceneEntity.containsPoint("bb_push", x, y);
    }

    @Override
    protected void updateIdleTimer(float delta) {
        super.updateIdleTimer(delta);

        updateSlotPositions();

        if (isOverfilled()) {
            for (Entity fruit : getContent().getChildren()) {
                if (fruit instanceof FruitEntity) {
                    fruit.setEnabled(false);
                }
            }
        }
    }

    /**
     * Plays the water drop. When no fruit is still falling, it closes the container, plays voice
     * "a" on the first close, restores the cap order, lets the touch entity interact and resumes
     * interaction. The callback runs last if it is non-null.
     */
    void finishJuicing(Runnable callback) {
        ActionSequence sequence = new ActionSequence();

        sequence.append(ActionFactory.playAnimation(sceneEntity, new String[]{"water_drop"}, "water_idle"));

        // Closes only after the last pending fruit lands. Example: two fruits dropped quickly; the
        // first landing leaves one pending, so the container stays open.
        if (pendingFruits.size() == 0) {
            containerState = CONTAINER_CLOSED;

            sequence.append(new ActionBuilder() {
                @Override
                protected void build(ActionGroup group) {
                    group.add(ActionFactory.playSound(DiyFruitJuicerWorld.this, "cover"));
                    group.add(ActionFactory.playAnimation(sceneEntity, new String[]{"close"}, "water_idle"));
                    group.add(ActionFactory.playAnimation(capEntity, new String[]{"close"}, null));
                }
            });

            // 所有水果落下后盖上瓶盖
            sequence.append(new RunAction(new Runnable() {

                @Override
                public void run() {
                    if (firstRound && LaunchConfig.launchType != LaunchType.TV) {
                        playVoiceByName("a");
                        firstRound = false;
                    }

                    sequence.append(ActionFactory.playAnimation(sceneEntity, null, "button_idle"));

                    capEntity.setZOrder(CAP_Z_ORDER_CLOSED);
                    touchEntity.setInteract(true);
                    touchEntity.setEnabled(true);
                    interactionManager.resume();
                }
            }));

        }

        sequence.append(new ActionCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (callback != null) {
                    callback.run();
                }
            }
        });

        sequence.start();
    }

    /**
     * Creates a new spine entity at pos for the fruit at this name index.
     */
    private FruitEntity spawnFruitAt(int index, Vector2 pos) {
        return createFruitEntity(null, index, pos);
    }

    /**
     * Finishes at once; the opening and drop sequence started by onFruitAdded runs on its own.
     */
    public SoundTask createAddFruitAction(final FruitEntity fruit) {
        return new SoundTask() {
            @Override
            public void execute() {
                onFruitAdded(fruit);
                finish();
            }
        };
    }

    private FruitEntity spawnFruit(SpineAnimationEntity entity, int index) {
        return createFruitEntity(entity, index, null);
    }

    /**
     * The index must be valid in FruitNameCache.names and picks both the name and the texture.
     * Every fruit is registered as interactive and added to spawnedFruits.
     */
    private FruitEntity createFruitEntity(SpineAnimationEntity entity, int index, Vector2 pos) {
        String name = FruitNameCache.names.get(index);
        TextureRegion data = asset.getTextureRegion(VoicePaths.getPath("object", index));

        if (entity == null) {
            entity = entityManager.createSpineEntity(data, pos);
        }

        FruitEntity fruit = new FruitEntity(entity);

        fruit.replaceAttachment("attachment", "attachment", data);
        fruit.setName(name);

        if (pos != null) {
            fruit.setPositionVector(pos);
        }
        fruit.setVisible(true);
        fruit.setIndex(index);
        fruit.setZOrder(CUP_Z_ORDER);

        // 必须设为可交互
        addInteractive(fruit);
        spawnedFruits.add(fruit);

        return fruit;
    }

    /**
     * Removes the fruit from spawnedFruits, slotFruits and the world, but not from pendingFruits
     * or juicedFruits.
     */
    public void removeFruit(FruitEntity fruit) {
        spawnedFruits.remove(fruit);
        slotFruits.remove(fruit);

        removeEntity(fruit);
    }

    /**
     * Places a new fruit at bone attachment(index+1), lowered by offsetY, and fades it in through
     * moveFruitToCup.
     */
    public SoundTask createSpawnAction(final int index, final float offsetY) {
        return new SoundTask() {

            @Override
            public void execute() {
                Vector2 pos = new Vector2();
                pos.x = getWidth() / 2 + sceneEntity.getBone("attachment" + (index + 1)).getX();
                pos.y = getHeight() / 2 + sceneEntity.getBone("attachment" + (index + 1)).getY() - offsetY;

                FruitEntity fruit = spawnFruitAt(index, pos);
                moveFruitToCup(fruit);

                finish();
            }
        };
    }

    protected boolean isRetryEnabled() {
        return false;
    }

    /**
     * TV confirm handler. While the recipe still needs the focused fruit's kind, it animates that
     * fruit to the drop centre over 0.35, then runs the base confirm after the same delay.
     */
    public class JuicerTvManager extends TvEntityManager {

        public JuicerTvManager(JadeWorld gameWorld) {
            super(gameWorld);
        }

        @Override
        public boolean onConfirm() {
            // With no focus, the press is consumed and nothing happens.
            if (focusedEntity == null) {
                return true;
            }

            // The placeholder juicer button is disabled after one press.
            if (focusedEntity instanceof PlaceholderEntity) {
                focusedEntity.setEnabled(false);
            }

            // 防溢出
            String name = focusedEntity.getName();
            int count = 0;
            for (FruitEntity fruit : juicedFruits) {
                if (fruit.getName().equals(name)) {
                    count++;
                }
            }
            for (FruitEntity fruit : pendingFruits) {
                if (fruit.getName().equals(name)) {
                    count++;
                }
            }
            if (targetCounts.containsKey(name) && count < targetCounts.get(name)) {
                DiyFruitJuicerWorld.this.moveEntityTo(EntityBinder.bind(focusedEntity), sceneEntity.getBoundingBox("bb_drop").getCenter(),
                        0.35f);
                DiyFruitJuicerWorld.this.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JuicerTvManager.super.onConfirm();
                    }
                }, 0.35f);
                return true;
            }

            return super.onConfirm();
        }

        @Override
        protected boolean isFocusable(Entity entity) {
            // The touch entity is never a TV focus target.
            return super.isFocusable(entity)
                    && !(entity instanceof TouchEntity);
        }
    }

    private void completeGame() {
        finishGame();
    }

    /**
     * Plays the voice, then runs the task once it has ended.
     */
    private void playVoice(MediaAction voice, Runnable onComplete) {
        playMedia(voice).then(onComplete);
    }

    // Under the names the fruit and touch entities call them
    public boolean isOnGlass(float x, float y) {
        return isInPushZone(x, y);
    }

    public boolean isReadyToJuice() {
        return isRecipeComplete();
    }

    public boolean isInDropArea(float x, float y) {
        return isInDropZone(x, y);
    }

    public boolean isGlassFull() {
        return isOverfilled();
    }

    public SoundTask createCorrectSequence() {
        return createFinishAction();
    }

    public SoundTask createRestoreAction(int index, float offsetY) {
        return createSpawnAction(index, offsetY);
    }

    public SoundTask createDropAction(FruitEntity fruit) {
        return createAddFruitAction(fruit);
    }

    public void resetFruit(FruitEntity fruit) {
        removeFruit(fruit);
    }
}
