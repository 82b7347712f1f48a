/*
 * Runs a dress-up round in which two actors, one big and one small, are given a hat, then glasses,
 * then a bow, with the variants of each item read from the level record. init parses that record
 * into clothingTargets and builds the actors, shadows and transition animation; prepare queues a
 * fixed list of steps: an intro, then for each clothing type an enter, drag-and-drop and dress
 * step, then a finish step. Each enter step replaces the shared clothings list with two new
 * sprites, and the drag and dress steps that follow look those sprites up by variant. A dropped
 * item sticks only when its targetActorType matches the actor it lands on, and the drag step ends
 * once both items are settled and both actors are back in their idle animation.
 */
package com.obmebex.ai.english.game.math.put.hat4;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.entity.MainActorEntity;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.AndCondition;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaMarker;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import com.esotericsoftware.spine.Bone;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MathPutHat4World extends BaseAiEnglishGameWorld<MathPutHat4Game, MathPutHat4Asset> {

    // 游戏基础
    public static final int ACTOR_NUM = 2; // 主角个数
    /**
     * Sprites created per clothing round, one per actor; sprite i is placed at slot "hat" + (i +
     * 1) of the transition animation for every clothing type.
     */
    public static final int HAT_NUM = 2; // 帽子个数
    public static final String INSTRUCTION_KEY = "math.put.hat"; // 指导语key

    // 大小角色
    public static final String BIG = "big";
    public static final String SMALL = "small";
    private final static String BONE_EXTRA_HAT = "bone_extra_hat";
    private final static String BONE_EXTRA_GLASS = "bone_extra_glass";
    private final static String BONE_EXTRA_BOW = "bone_extra_bow";

    /**
     * Order matters: index i selects attribute column i of the level record in shouldShowSkip and
     * the bone returned by findBoneNameByClothing.
     */
    public static final String CLOTHING_NAMES[] = {"hat", "glass", "bow"}; // 在该关卡涉及到的所有服饰名称（用于读取资源）

    // 实体
    protected List<Clothing> clothings;
    protected List<Actor> actors;
    protected SpineAnimationEntity transitionAnimation;
    public SpriteEntity tvLight; // 电视光

    // 配置
    private RandomPicker<String[]> targetOrders; // 目标随机顺序
    public RandomPicker<String> actorTypes; // 大小角色的出现顺序
    public String levelId;
    /**
     * Clothing name to a map of actor type to variant, e.g. hat -> {big: a, small: b}; filled by
     * shouldShowSkip and read by the step constructors.
     */
    private Map<String, Map<String, String>> clothingTargets = new HashMap<String, Map<String, String>>();

    public MathPutHat4World(MathPutHat4Asset asset) {
        super(asset);
    }

    /**
     * Builds one actor per ACTOR_NUM, each standing on its own shadow; it needs levelId and
     * actorTypes, so shouldShowSkip must run first.
     */
    private void isDesktopDevice() {
        // 创建角色
        actors = new ArrayList<Actor>();
        for (int i = 0; i < ACTOR_NUM; i++) {
            String type = actorTypes.next();
            // The animation key joins the level id and the drawn type, e.g. level L and "big" give
            // "L_big".
            AnimationAsset actorAsset = asset.getAnimation(levelId + "_" + type);
            SpineAnimationEntity shadow = new SpineAnimationEntity(asset.getAnimation("shadow_" + type));
            shadow.setPositionVector(getShadowPosition("shadow_position", i).getAnchorPosition());
            addEntity(shadow);

            Actor actor = new Actor(actorAsset, 1f, shadow, type);
            // The actor stays hidden until IntroStep reveals it at its marker time.
            actor.setVisibility(Entity.INVISIBLE); // 先隐藏起来
            // Half-second crossfades in both directions let the dress animation blend in and out
            // of idle.
            actor.setMix("effect1", "idle", 0.5f);
            actor.setMix("idle", "effect1", 0.5f);
            addEntity(actor);

            actors.add(actor);
        }
    }

    /**
     * Reads the level id from the game params and turns the first three attribute columns of its
     * record into clothingTargets.
     */
    private void shouldShowSkip() {
        // load level data
        levelId = game.getParams()[0];
        actorTypes = RandomUtil.createPicker(new String[]{BIG, SMALL});

        for (int i = 0; i < CLOTHING_NAMES.length; ++i) {
            String clothingType = CLOTHING_NAMES[i];
            // Column i belongs to CLOTHING_NAMES[i], so column 0 is the hat, 1 the glasses and 2
            // the bow.
            String clothingColumn = getTable().getRecord(levelId).Attributes[i];
            Map<String, String> clothingMap = new HashMap<String, String>();
            // A column like "big-a,small-b" becomes {big: a, small: b}; an entry without "-"
            // throws, and a repeated key keeps the last value.
            String[] targets = clothingColumn.split(",");
            for (String target : targets) {
                String[] assign = target.split("-");
                clothingMap.put(assign[0], assign[1]);
            }
            clothingTargets.put(clothingType, clothingMap);
        }

        // Each round draws one of the two slot orders, so which slot holds the big actor's item
        // varies.
        this.targetOrders = RandomUtil.createPicker(new String[][]{
                new String[]{BIG, SMALL},
                new String[]{SMALL, BIG}
        });
    }

    /**
     * The entity must already exist in the world and be a SpineAnimationEntity, otherwise the cast
     * fails.
     */
    private void showPauseDialog() {
        // 过渡动画
        transitionAnimation = (SpineAnimationEntity) findEntity("transition");
        transitionAnimation.setAnimation("transition");
    }

    /**
     * Maps hat, glass and bow to their bone names; any other name falls back to the hat bone, and
     * a null name throws.
     */
    public static String findBoneNameByClothing(String clothingName) {
        if (clothingName.equals(CLOTHING_NAMES[0])) {
            return BONE_EXTRA_HAT;
        }
        if (clothingName.equals(CLOTHING_NAMES[1])) {
            return BONE_EXTRA_GLASS;
        }
        if (clothingName.equals(CLOTHING_NAMES[2])) {
            return BONE_EXTRA_BOW;
        }
        return BONE_EXTRA_HAT;
    }

    @Override
    public void prepare() {
        super.prepare();
        createHintEntity();
    }

    /**
     * The step order is fixed; each DragDropStep and DressStep relies on the clothings list that
     * the ClothingEnterStep just before it built.
     */
    protected void createHintEntity() {
        this.addSteps(new IntroStep(),
                new ClothingEnterStep("hat"),
                new DragDropStep("hat"),
                new DressStep("hat"),
                new ClothingEnterStep("glass"),
                new DragDropStep("glass"),
                new DressStep("glass"),
                new ClothingEnterStep("bow"),
                new DragDropStep("bow"),
                new DressStep("bow"),
                new FinishStep());
    }

    /**
     * Overridden with an empty body, so no idle hint is triggered by this world.
     */
    @Override
    protected void triggerIdleHint() {
    }


    @Override
    public void init() {
        // Order matters: level data first, then actors (which use it), then the transition
        // animation that ClothingEnterStep reads slots from.
        super.init();
        shouldShowSkip();
        isDesktopDevice();
        showPauseDialog();

        if (LaunchConfig.launchType == LaunchType.TV) {
            // 添加光圈
            tvLight = new SpriteEntity(asset.loadTexture(asset.getAssetPath() + "/tv_light.png"));
            // Shares the first actor's z-order, so it needs the actors built above.
            tvLight.setZOrder(actors.get(0).getZOrder());
            tvLight.setVisible(false);
            addEntity(tvLight);
        }
    }

    // -----------------------------辅助功能-----------------------------
    protected Actor findActorByType(String type) {
        // Linear search by type; returns null when no actor has that type, and the callers
        // dereference the result directly.
        for (Actor actor : actors) {
            if (actor.type.equals(type)) {
                return actor;
            }
        }
        return null;
    }

    protected Clothing findClothingByType(String type) {
        // Matches on the clothing variant, not on the clothing name, and returns the first match
        // or null.
        for (Clothing clothing : clothings) {
            if (clothing.type.equals(type)) {
                return clothing;
            }
        }
        return null;
    }

    @Override
    public void scheduleTimers() {
        // Position lists are captured by the hint runnable and filled only once, on the first run
        // during a DragDropStep.
        final List<Vector2> actorPositions = new ArrayList<Vector2>();
        final List<Vector2> clothingPositions = new ArrayList<Vector2>();
        repeatEvery(new Runnable() {
            @Override
            public void run() {
                // Outside a drag step the repeated task does nothing.
                if (getCurrentStep() instanceof DragDropStep) {
                    // 获取位置数组
                    if (clothingPositions.size() == 0) {
                        for (int i = 0; i < ACTOR_NUM; ++i) {
                            actorPositions.add(actors.get(i).getAnchorPosition());
                            clothingPositions.add(clothings.get(i).getAnchorPosition());
                        }
                    }
                    // Picks a random clothing and points the hint at the actor that accepts it.
                    Clothing hintClothing = RandomUtil.pick(clothings);
                    moveClothingToActors(hintClothing.getAnchorPosition(), findActorByType(hintClothing.targetActorType).getAnchorPosition());
                }
            }
        }, 5, 1);
    }


    // -----------------------------实体定义-----------------------------
    /**
     * 人物
     */
    public class Actor extends MainActorEntity {
        /**
         * Either BIG or SMALL; it is compared with Clothing.targetActorType when an item is
         * dropped.
         */
        public String type;
        private float scale;
        public SpineAnimationEntity shadow;

        public Actor(AnimationAsset actorAsset, float scale, SpineAnimationEntity shadow, String type) {
            super(actorAsset);
            this.type = type;
            this.scale = scale;
            this.shadow = shadow;
            this.setUniformScale(scale);
            // Places the actor centred horizontally on the shadow's x and half its height below
            // the shadow's y.
            this.setPosition(shadow.getX(), shadow.getY() - this.getHeight() / 2);

            isHintAvailable();
        }
    }

    /**
     * 服饰
     */
    protected class Clothing extends SpriteEntity {
        /**
         * One of CLOTHING_NAMES; used for the bone lookup and the dress audio key.
         */
        public String clothingName;
        /**
         * BIG or SMALL, set when the item slides in; only a drop on an actor of this type is
         * accepted.
         */
        public String targetActorType;
        /**
         * Holds the level variant passed in as the actorType argument, not an actor type.
         */
        public String type;
        public Vector2 originalPosition;
        /**
         * Set only after the attach tween ends; DragDropStep waits on it before moving on.
         */
        public boolean isSettledOnActor;

        public Clothing(TextureRegion numberData, String clothingName, String actorType, Vector2 origin) {
            super(numberData);
            this.clothingName = clothingName;
            this.type = actorType;
            // Two separate copies keep originalPosition unchanged while the sprite is dragged.
            this.setPosition(origin.cpy());
            this.originalPosition = origin.cpy();
            this.isSettledOnActor = false;
        }
    }

    // -----------------------------介绍引导阶段-----------------------------
    public class IntroStep extends GameStage {
        @Override
        public void execute() {
            transitionAnimation.setAnimation("transition");
            transitionAnimation.play();
            playEffect("object_slide_in3");

            final AudioSequence introSequence = new AudioSequence();
            introSequence.add(asset.getMedia("introduce1"));
            // 播放单词音乐
            introSequence.add(new WordMusicBuilder(Grammar.parse(levelId)).build(game));
            introSequence.add(asset.getMedia("introduce2"));

            final MediaHandle introduceMedia = asset.getMedia("introduce_actor");

            playSequence(introSequence, () -> {
                for (MediaMarker action : introduceMedia.getMarkers()) {
                    // Each marker names an actor type and reveals that actor at the marker's time;
                    // a marker name other than big or small would give a null actor.
                    runAfter(() -> playActorIntro(findActorByType(action.getName())), action.getTime());
                }
                playMedia(introduceMedia, () -> nextStep());
            });
        }

        private void playActorIntro(Actor actor) {
            actor.shadow.setAnimation("appear");
            actor.shadow.play();

            actor.setVisible(true);
            // Drops the actor by getBottomOffset over 0.2 seconds as it appears.
            actor.moveFromY(actor.getY() - getBottomOffset(), 0.2f);
            playEffect("button_pop_up2");
        }
    }

    // -----------------------------热身阶段-----------------------------

    protected class ClothingEnterStep extends GameStage {

        private String clothingType;
        /**
         * Shares the inner map from clothingTargets, so shouldShowSkip must have filled it before
         * this step is built.
         */
        private Map<String, String> targetTypes = new HashMap<String, String>();

        public ClothingEnterStep(String clothingType) {
            this.clothingType = clothingType;
            this.targetTypes = clothingTargets.get(this.clothingType);
        }

        @Override
        public void execute() {
            createClothing();

            // 介绍服饰
            MediaHandle clothingMedia = asset.getMedia("wear_" + clothingType);

            // Only the first clothing type gets a spoken preparation: the items slide in at its
            // first marker, and the wear audio follows when it ends.
            if (clothingType.equals(CLOTHING_NAMES[0])) {
                // 先播放准备语音，在第一个标记处滑入服饰，之后播放介绍
                MediaHandle tipMedia = asset.getMedia("prepare_" + clothingType);
                runAfter(new Runnable() {
                    public void run() {
                        slideInClothing();
                    }
                }, tipMedia.getMarkers().get(0).getTime());
                playMedia(tipMedia, () -> playActions(new MediaAction[]{clothingMedia}));
            } else {
                // Later clothing types slide in at once, with the wear audio playing alongside.
                this.slideInClothing();
                playActions(new MediaAction[]{clothingMedia});
            }
        }

        /**
         * Reveals the big actor's variant and then the small actor's, raising each by 400 over
         * half a second.
         */
        private void slideInClothing() {
            playEffect("object_slide_in");

            Clothing clothing = findClothingByType(targetTypes.get(BIG));
            // resolveActorType gives BIG when the sprite's variant equals the big actor's variant,
            // else SMALL.
            clothing.targetActorType = resolveActorType(targetTypes, clothing);
            clothing.setVisible(true);
            clothing.moveFromY(clothing.getAnchorY() + 400, 0.5f);

            clothing = findClothingByType(targetTypes.get(SMALL));
            clothing.targetActorType = resolveActorType(targetTypes, clothing);
            clothing.setVisible(true);
            clothing.moveFromY(clothing.getAnchorY() + 400, 0.5f);

            // The step advances after one second whether or not the wear audio has finished.
            runAfter(new Runnable() {
                @Override
                public void run() {
                    nextStep();
                }
            }, 1);
        }

        /**
         * Replaces clothings with two new hidden sprites; sprites from earlier rounds stay in the
         * world.
         */
        private void createClothing() {
            clothings = new ArrayList<Clothing>();
            // For example, with order {SMALL, BIG}, the small actor's variant goes to slot hat1
            // and the big actor's to hat2.
            String[] targetOrder = targetOrders.next();
            for (int i = 0; i < HAT_NUM; ++i) {
                String actorType = targetOrder[i];
                TextureRegion clothing = asset.getTexture(this.clothingType + "_" + this.targetTypes.get(actorType));
                // The slot's offsets are relative to the transition animation, so its x and y are
                // added to get a world position.
                Vector2 origin = new Vector2(transitionAnimation.getSlot("hat" + (i + 1)).getBone().getWorldX() + transitionAnimation.getX(),
                        transitionAnimation.getSlot("hat" + (i + 1)).getBone().getWorldY() + transitionAnimation.getY());
                Clothing clothingEntity = new Clothing(clothing, this.clothingType, this.targetTypes.get(actorType), origin);
                clothingEntity.setVisibility(Entity.INVISIBLE);
                addEntity(clothingEntity);
                clothings.add(clothingEntity);
            }
        }
    }

    // -----------------------------拖拽阶段------------------------------
    public class DragDropStep extends GameStage {

        private String clothingType;

        public DragDropStep(String typeName) {
            this.clothingType = typeName;
        }

        @Override
        public void execute() {
            // On TV a focus light follows the selected entity, and the enter key drags the focused
            // clothing to the focused actor.
            if (LaunchConfig.launchType == LaunchType.TV) {
                tvLight.setVisible(true);
                tvLight.setAlpha(0);
                RoundTVIM roundTVIM = new RoundTVIM(getWorld()) {
                    @Override
                    public void onFocus() {
                        tvLight.setAlpha(0);
                        tvLight.setPosition(getFocusedEntity().getPosition());
                        // The light is scaled to the focused entity plus a 30-unit margin over
                        // 250, e.g. a width of 220 gives a scale of 1.
                        tvLight.setScaleX((getFocusedEntity().getWidth() + 30) / 250);
                        tvLight.setScaleY((getFocusedEntity().getHeight() + 30) / 250);
                        tvLight.tweenOrigin(1, 0.25f);
                    }
                };
                roundTVIM.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
                roundTVIM.setMoveDuration(1.5f);
                for (Actor actor : actors) {
                    // Every actor accepts both items as drop targets; the match is still decided
                    // in onTouchUp.
                    roundTVIM.addDropTarget(actor, clothings);
                }
                setTVIM(TVIMKey.class, roundTVIM);
            }

            // 添加可拖拽组件
            for (final Clothing clothing : clothings) {
                // Clears any components already on the sprite before adding the colour effect and
                // the listeners below.
                clothing.clearComponents();
                clothing.addComponent(new EntityColor(1.2f, 0.075f));
                clothing.addComponent(new ClickListener() {
                    @Override
                    public void onTouchDown(Entity entity, float x, float y) {
                        // Lifts the dragged item above the others; returnClothing resets it to 0.
                        clothing.setZOrder(10);
                        playEffect("click_2");
                    }

                    @Override
                    public void onTouchUp(Entity entity, float x, float y) {
                        // A drop on no actor returns the item silently, and a drop on the wrong
                        // actor returns it with the wrong sound.
                        Actor target = findOverlappingActor(clothing);
                        if (target == null) {
                            returnClothing(clothing, null);
                        } else {
                            if (clothing.targetActorType.equals(target.type)) {
                                attachClothing(clothing, target);
                            } else {
                                returnClothing(clothing, target);
                            }
                        }
                    }
                });
                clothing.addComponent(new DragListener());
                clothing.enable();
            }

            // 检查进入下一局条件
            Condition c, canEnd;
            // Both items must be settled and both actors back in idle, which also waits for the
            // dress animation to finish.
            c = new Condition() {
                @Override
                public boolean value() {
                    return allClothingSettled() && allActorsIdle();
                }
            };
            // The WorldCondition stops the wait once the world has finished.
            canEnd = new AndCondition(c, new WorldCondition(this));
            waitUntil(canEnd, new Runnable() {
                @Override
                public void run() {
                    finishAfterDelay();
                }
            });
        }

        private boolean allClothingSettled() {
            for (Clothing clothing : clothings) {
                if (!clothing.isSettledOnActor) {
                    return false;
                }
            }
            return true;
        }

        private boolean allActorsIdle() {
            for (Actor actor : actors) {
                if (actor.findActiveAnimation("idle") == null) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Moves on after one second and fades the TV light out.
         */
        private void finishAfterDelay() {
            runAfter(() -> nextStep(), 1);
            if (LaunchConfig.launchType == LaunchType.TV) {
                tvLight.tweenOrigin(0f, 0.25f);
            }
        }

        /**
         * 判断关卡是否仍在进行
         */
        public boolean isStillPlaying() {
            return !MathPutHat4World.this.isFinished();
        }

        /**
         * Requires the actor's skeleton to have the bone for this clothing name.
         */
        private void attachClothing(final Clothing clothing, final Actor actor) {
            final Bone targetBone = actor.findBone(findBoneNameByClothing(clothing.clothingName));
            // Disabling the sprite stops it from being dragged again once it has been accepted.
            clothing.disable();
            disableIdleTimer();

            playEffect("correct2");
            AiEffects.instance.onCorrect(game);

            // Moves the sprite onto the bone, offset by the actor's position, over 0.2 seconds.
            clothing.tweenTo(targetBone.getWorldX() + actor.getX(),
                    targetBone.getWorldY() + actor.getY(), 0.2f).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    // 播放角色服装动画
                    actor.setAnimation("effect1");
                    actor.setAnimationListener(new AnimationListener() {
                        @Override
                        public void onComplete(AnimationEntity entity) {
                            actor.clearAnimationListener();
                            actor.playIdle();
                        }
                    });
                    actor.play();
                    // Marked settled only when the tween ends, so the step cannot finish while the
                    // item is still moving.
                    clothing.isSettledOnActor = true;

                    // 隐藏位置处显示的物品
                    clothing.setVisible(false);
                    // The slot name comes from a string keyed like "big_hat_slot"; that slot on
                    // the actor is set to 1f while the sprite is hidden.
                    String targetSlot = asset.getString(actor.type + "_" + clothingType + "_slot");
                    actor.findSlot(targetSlot).getColor().a = 1f;
                }
            });
        }


        /**
         * A null actor means the item was dropped on no actor.
         */
        private void returnClothing(Clothing clothing, Actor actor) {
            if (actor != null) {
                playEffect("wrong_s");
            }
            // Tweens to a copy, so the stored originalPosition stays unchanged.
            clothing.tweenToPosition(clothing.originalPosition.cpy(), 0.2f).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    clothing.setZOrder(0);
                }
            }).start(getTweenManager());
        }

        /**
         * Returns null, the only overlapping actor, or whichever of the first two is nearer in x.
         */
        private Actor findOverlappingActor(Clothing clothing) {
            // 计算所有重叠的角色
            List<Actor> overlappingActors = new ArrayList<Actor>();
            for (Actor actor : actors) {
                if (clothing.overlaps(actor)) {
                    overlappingActors.add(actor);
                }
            }
            if (overlappingActors.size() == 0) {
                return null;
            } else if (overlappingActors.size() == 1) {
                return overlappingActors.get(0);
            } else {
                // Compares the actor's x with the clothing's anchor x; e.g. actors at 100 and 400
                // with an anchor at 300 give distances 200 and 100, so the second wins, and a tie
                // goes to the first.
                if (Math.abs(overlappingActors.get(0).getX() - clothing.getAnchorX()) <= Math.abs(overlappingActors.get(1).getX() - clothing.getAnchorX())) {
                    return overlappingActors.get(0);
                } else {
                    return overlappingActors.get(1);
                }
            }
        }
    }

    // -----------------------------穿戴讲解阶段-----------------------------
    private class DressStep extends GameStage {
        private String clothingType;
        private Map<String, String> targetTypes = new HashMap<String, String>();

        /**
         * Like ClothingEnterStep, it captures the inner map at construction.
         */
        public DressStep(String clothingType) {
            this.clothingType = clothingType;
            this.targetTypes = clothingTargets.get(this.clothingType);
        }

        @Override
        public void execute() {
            // Sets the targets again from the variant map, using the sprites the preceding enter
            // step created.
            Clothing clothing = findClothingByType(targetTypes.get(BIG));
            clothing.targetActorType = resolveActorType(targetTypes, clothing);
            final Clothing bigClothing = clothing;

            clothing = findClothingByType(targetTypes.get(SMALL));
            clothing.targetActorType = resolveActorType(targetTypes, clothing);
            final Clothing smallClothing = clothing;

            // The big actor's explanation runs first, and the small actor's starts only after it,
            // then the step advances.
            playDressAnimation(findActorByType(BIG), bigClothing, new Runnable() {
                @Override
                public void run() {
                    playDressAnimation(findActorByType(SMALL), smallClothing, new Runnable() {
                        @Override
                        public void run() {
                            nextStep();
                        }
                    });
                }
            });
        }

        /**
         * Plays the actor's level audio, then the variant-and-name audio; onFinish runs when that
         * audio ends, not when the animation does.
         */
        private void playDressAnimation(final Actor actor, final Clothing clothing, final Runnable onFinish) {
            AudioSequence introSequence = new AudioSequence();
            introSequence.add(asset.getMedia(actor.type + "_" + game.getParams()[0]));
            introSequence.add(asset.getMedia(clothing.type + "_" + clothing.clothingName));
            playSequence(introSequence, () -> {
                if (onFinish != null) {
                    onFinish.run();
                }
            });

            // Attribute column 3 must hold an integer, or parsing throws.
            int duration = Integer.parseInt(getTable().getRecord(levelId).Attributes[3]);
            actor.setAnimation("effect1");
            // For a value of 3, the loop count is set to 2.
            actor.setLoopCount(duration - 1);
            actor.setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    actor.clearAnimationListener();
                    actor.playIdle();
                }
            });
            actor.play();
        }
    }

    // -----------------------------完成-----------------------------
    private class FinishStep extends GameStage {
        @Override
        public void execute() {
            // Plays the closing teacher audio and then advances past the last step.
            playMedia(asset.getMedia("math.put.hat4.finish.teacher"), new Runnable() {
                @Override
                public void run() {
                    nextStep();
                }
            });
        }
    }

    /**
     * BIG when the clothing's variant equals the big actor's variant, otherwise SMALL, including
     * when it matches neither.
     */
    private String resolveActorType(Map<String, String> targetTypes, Clothing clothing) {
        String clothingType = clothing.type;
        if (targetTypes.get(BIG).equals(clothingType)) {
            return BIG;
        } else {
            return SMALL;
        }
    }

    /**
     * The same rule as above, applied to a variant string.
     */
    private String resolveActorType(Map<String, String> targetTypes, String clothingType) {
        if (targetTypes.get(BIG).equals(clothingType)) {
            return BIG;
        } else {
            return SMALL;
        }
    }
}
