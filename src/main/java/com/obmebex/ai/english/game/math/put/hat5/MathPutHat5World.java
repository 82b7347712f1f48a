/*
 * Runs a drag-and-dress round in which two actors, one big and one small, each receive the
 * matching size of three accessory kinds. Setup reads the item type and its attribute strings,
 * builds the actors over their shadows and finds the transition animation. The stage list then
 * plays an intro, then enter, drag and explain stages for each kind, and ends with a closing line.
 * Stages hand control on through nextStage, called from audio, delay or condition callbacks. The
 * clothings list is shared state: each enter stage replaces it with the current kind's two pieces,
 * and the drag, explain and hint code read from it.
 */
package com.obmebex.ai.english.game.math.put.hat5;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Slot;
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
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.CuePoint;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MathPutHat5World extends BaseAiEnglishGameWorld<MathPutHat5Game, MathPutHat5Asset> {

    /**
     * Number of pieces created per accessory kind; it also bounds the hint loop, which indexes
     * both actors and clothings with it, so neither list may hold fewer entries.
     */
    public static final int HAT_NUM = 2; //衣服数量
    public static final int ACTOR_NUM = 2; //物品尺寸数量（大和小）
    private static final Integer[] ACTOR_INDICES = new Integer[]{0, 1};
    /**
     * The order matters: index i selects the item's Attributes[i] when styles are parsed, picks
     * the bone in findBoneNameByClothing, and fixes the stage order in createHintEntity.
     */
    public final static String[] CLOTHING_NAMES = new String[]{"hat", "glass", "bow"}; //要添加配件种类

    public static final String INSTRUCTION_KEY = "math.put.hat";
    public static final String BIG = "big";
    public static final String SMALL = "small";

    /**
     * Used for ordinary item types; several item types in isDesktopDevice override the scale to 1.
     */
    private static final float BIG_SCALE = 0.58f;
    private static final float SMALL_SCALE = 0.4f;

    private static final String HAT_BONE_NAME = "bone_extra_hat";
    private static final String GLASS_BONE_NAME = "bone_extra_glass";
    private static final String BOW_BONE_NAME = "bone_extra_bow";

    protected SpineAnimationEntity transitionEntity;
    protected List<Actor> actors;
    protected List<Clothing> clothings;

    /**
     * Maps each accessory kind to its size-to-style table; filled by shouldShowSkip and read by
     * the enter and explain stages.
     */
    private Map<String, Map<String, String>> clothingAttributes = new HashMap<>();
    /**
     * Each enter stage draws one pair, which decides which style starts at slot hat1 and which at
     * hat2.
     */
    private RandomPicker<String[]> actorOrder; // 两件衣服的摆放顺序
    /**
     * Gives each actor its size unless an item rule forces one; it is created in shouldShowSkip,
     * before the actors.
     */
    public RandomPicker<String> sizeSelector; // 表示两个actor的尺寸
    private Vector2 actorOffset;
    /**
     * Taken from the first game item; it selects animation names, audio keys and the size rules in
     * isDesktopDevice.
     */
    public String itemType;  //大和小的共有item
    public SpriteEntity tvLight;

    public MathPutHat5World(MathPutHat5Asset asset) {
        super(asset);
    }

    @Override
    public void onLoad() throws Exception {
        super.onLoad();

        createHintEntity();
    }

    protected void createHintEntity() {
        // Stages run in this order, each one advancing with nextStage; the three kinds share one
        // pattern of enter, drag, then explain.
        addStages(new ActorIntroAction(), // 展示角色
                new ClothingEnterAction(CLOTHING_NAMES[0]), //衣服进场
                new ClothingDragAction(CLOTHING_NAMES[0]), //衣服拖动
                new ClothingMoveAction(CLOTHING_NAMES[0]), //讲解衣服归属
                new ClothingEnterAction(CLOTHING_NAMES[1]), //眼镜进场
                new ClothingDragAction(CLOTHING_NAMES[1]), //眼镜拖动
                new ClothingMoveAction(CLOTHING_NAMES[1]), //讲解眼镜归属
                new ClothingEnterAction(CLOTHING_NAMES[2]), //蝴蝶结进场
                new ClothingDragAction(CLOTHING_NAMES[2]), //蝴蝶结拖动
                new ClothingMoveAction(CLOTHING_NAMES[2]), //讲解蝴蝶结归属
                new FinishAction() //结束
        );
    }

    @Override
    public void init() {
        super.init();

        // Order matters: shouldShowSkip sets itemType, sizeSelector and actorOffset, which actor
        // creation needs, and the actors must exist before the TV light copies the first actor's
        // z-order.
        shouldShowSkip();
        isDesktopDevice();
        showPauseDialog();

        if (LaunchConfig.launchType == LaunchType.TV) {
            tvLight = new SpriteEntity(gameAsset.loadTexture(gameAsset.getBasePath() + "/tv_light.png"));
            tvLight.setZOrder(actors.get(0).getZOrder());
            tvLight.setVisible(false);
            addEntity(tvLight);
        }
    }

    /**
     * 获取角色
     *
     * @param type
     * @return
     */
    protected Actor getActor(String type) {
        // Matches on size type and returns the first actor with that size, or null when none has
        // it.
        for (Actor actor : actors) {
            if (actor.type.equals(type)) {
                return actor;
            }
        }

        return null;
    }

    protected Clothing getClothing(String type) {
        // Matches on the style name, not the kind, and searches only the current list, which each
        // enter stage replaces.
        for (Clothing clothing : clothings) {
            if (clothing.type.equals(type)) {
                return clothing;
            }
        }

        return null;
    }

    @Override
    public void scheduleTimers() {
        // 开始闲置计时器后延迟一段时间开始提示
        final List<Vector2> actorPositions = new ArrayList<>();
        final List<Vector2> clothingPositions = new ArrayList<>();

        // Positions are collected on the first tick that finds a drag stage, because the clothing
        // entities only exist once an enter stage has run; after that the cached lists are reused.
        schedule(new Runnable() {
            @Override
            public void run() {
                if (getCurrentStage() instanceof ClothingDragAction) { // 需要保证是在当前动作节点
                    if (clothingPositions.size() == 0) {
                        for (int i = 0; i < HAT_NUM; i++) {
                            actorPositions.add(actors.get(i).getAnchorPosition());
                            clothingPositions.add(clothings.get(i).getAnchorPosition());
                        }
                    }

                    // The hint points a random piece at the actor of the size it targets.
                    Clothing hintClothing = RandomUtil.pick(clothings);
                    for (Actor actor : actors) {
                        if (actor.type.equals(hintClothing.targetActorType)) {
                            showDragHint(hintClothing.getAnchorPosition(), actor.getAnchorPosition());
                        }
                    }
                }
            }
        }, 5f, 1f);
    }


    // 取消提示
    @Override
    protected void triggerIdleHint() { }

    /**
     * 初始化要戴配件的角色
     */
    private void isDesktopDevice() {
        // One shadow and one actor are built per index. Milk, desk, table and washing_machine
        // force index 0 to big and index 1 to small and use scale 1. Fruits and celery also use
        // scale 1 but keep the random size. Every other item uses 0.58 for big and 0.4 for small.
        actors = new ArrayList<>();

        for (int i = 0; i < ACTOR_NUM; i++) {
            String actorSize = sizeSelector.next();
            float scale = actorSize.equals(BIG) ? BIG_SCALE : SMALL_SCALE;

            if (itemType.equals("milk")) {  // 针对不同情况，缩放不一样
                actorSize = i == 0 ? BIG : SMALL;
                scale = 1;
            }

            if (itemType.equals("fruits") || itemType.equals("celery")) {  // 针对不同情况，缩放不一样
                scale = 1;
            }

            if (itemType.equals("desk") || itemType.equals("table") || itemType.equals("washing_machine")) {  // 针对不同情况，缩放不一样
                actorSize = i == 0 ? BIG : SMALL;
                scale = 1;
            }

            // Animation names join item and size; for example, desk at index 1 loads desk_small,
            // with shadow_small scaled to 1.5.
            AnimationAsset asset = gameAsset.getAnimation(itemType + "_" + actorSize);

            // 添加阴影动画
            SpineAnimationEntity shadow = new SpineAnimationEntity(gameAsset.getAnimation("shadow_" + actorSize));
            // The shadow is placed first because the Actor constructor takes its own position from
            // the shadow's coordinates.
            shadow.setPositionVector(findEntityAt("shadow_position", i).getAnchorPosition());
            addEntity(shadow);

            if (itemType.equals("desk") || itemType.equals("table") || itemType.equals("washing_machine")) {  // 针对不同情况，缩放不一样
                shadow.setUniformScale(1.5f);
            }

            // 添加角色
            Actor actor = new Actor(asset, scale, shadow, actorSize);
            actor.setVisibility(Entity.INVISIBLE);
            addEntity(actor);
            actors.add(actor);
        }
    }

    private void shouldShowSkip() {
        // Must run before actor creation and before any enter stage, since itemType and the style
        // tables feed both.
        itemType = ((MathPutHat5Game) game).getItems()[0]; //item种类
        sizeSelector = RandomUtil.createPicker(new String[]{BIG, SMALL});

        // 初始化衣物原属性
        for (int i = 0; i < CLOTHING_NAMES.length; i++) {
            String clothingName = CLOTHING_NAMES[i];
            // Each kind reads its own attribute string, a comma list of size-dash-style pairs; for
            // example, big-red,small-blue becomes big to red and small to blue. A pair without a
            // dash throws ArrayIndexOutOfBoundsException, and a repeated size keeps the last
            // style.
            String clothingAttributesText = getItemRepository().getItem(itemType).Attributes[i];
            Map<String, String> clothingMap = new HashMap<>();

            String[] attributes = clothingAttributesText.split(",");

            for (String att : attributes) {
                String[] elements = att.split("-");
                clothingMap.put(elements[0], elements[1]);
            }

            clothingAttributes.put(clothingName, clothingMap);
        }

        // 初始化两件衣服的摆放顺序
        actorOrder = RandomUtil.createPicker(new String[][]{
                new String[]{BIG, SMALL}, new String[]{SMALL, BIG}
        });

        // 初始化角色位置偏移
        actorOffset = new Vector2(0f, 0f);
        // Without an actor_offset entity the offset stays zero and the actors sit directly on
        // their shadows.
        if (findEntity("actor_offset") != null) {
            actorOffset.set(findEntity("actor_offset").getPosition());
        }
    }


    private void showPauseDialog() {
        // The cast assumes the layout's transition entity is a Spine animation; its slots hat1 and
        // hat2 later give the clothing start points.
        transitionEntity = (SpineAnimationEntity) findEntity("transition");
        transitionEntity.setAnimation("transition");
    }

    /**
     * 角色
     */
    public class Actor extends MainActorEntity {
        public String type;
        public SpineAnimationEntity shadow;
        private float scale;


        public Actor(AnimationAsset asset, float scale, SpineAnimationEntity shadow, String type) {
            super(asset);
            this.type = type;
            this.scale = scale;
            this.shadow = shadow;

            setUniformScale(scale);
            // The position comes from the shadow: x is shadow x plus offset x, and y is shadow y
            // minus half the actor's height plus offset y. For example, a shadow at (400, 300),
            // height 200 and zero offset give (400, 200).
            setPosition(shadow.getX() + actorOffset.x, shadow.getY() - getWorldHeight() / 2 + actorOffset.y);

            playIdle();
        }
    }

    /**
     * Any unknown kind falls back to the hat bone instead of failing.
     */
    public static String findBoneNameByClothing(String clothingType) {
        if (clothingType.equals(CLOTHING_NAMES[0])) {
            return HAT_BONE_NAME;
        } else if (clothingType.equals(CLOTHING_NAMES[1])) {
            return GLASS_BONE_NAME;
        } else if (clothingType.equals(CLOTHING_NAMES[2])) {
            return BOW_BONE_NAME;
        } else {
            return HAT_BONE_NAME;
        }
    }

    /**
     * 待拖动的衣服
     */
    protected class Clothing extends SpriteEntity {
        /**
         * Set only in the settle callback once the move tween ends; the drag stage finishes only
         * when every current piece has it.
         */
        public boolean isSettledOnActor;
        /**
         * A copy of the start point, used to send the piece back when a drop is rejected.
         */
        public Vector2 originalPosition;
        public String clothingName; //衣服种类，如：hat、glass、bow等
        public String type; //衣服样式名，即属性中尺寸对应的值
        /**
         * Holds big or small from getTargetType; a drop settles only on the actor whose type
         * equals it.
         */
        public String targetActorType;

        public Clothing(TextureRegion data, String clothingName, String type, Vector2 startPosition) {
            super(data);
            this.clothingName = clothingName;
            this.type = type;
            // Both take a copy, so later moves of the entity leave the caller's start point and
            // the saved original unchanged.
            setAlignedPosition(startPosition.cpy());
            originalPosition = startPosition.cpy();
            isSettledOnActor = false;
        }
    }

    /**
     * 展现角色
     */
    public class ActorIntroAction extends GameStage {
        @Override
        public void execute() {
            // Plays the transition, then a sequence of intro audio, the spoken item word and more
            // intro audio.
            transitionEntity.setAnimation("transition");
            transitionEntity.play();

            playSound("object_slide_in3");
            AudioSequence audioSequence = new AudioSequence();
            audioSequence.add(((MathPutHat5Asset) gameAsset).getMedia("introduce1"));
            audioSequence.add(new WordMusicBuilder(Grammar.parse(itemType)).build(MathPutHat5World.this.game));
            audioSequence.add(((MathPutHat5Asset) gameAsset).getMedia("introduce2"));
            MediaHandle audioSeqActor = ((MathPutHat5Asset) gameAsset).getMedia("introduce_actor");

            // The cue timers are set just before introduce_actor starts, so each delay lines up
            // with its cue's offset from that start. Each cue name must be an actor type, and the
            // stage advances only when this audio ends.
            playMedia(audioSequence, () -> {
                for (CuePoint cue : audioSeqActor.getCues()) {
                    runDelayed(new ActorIntroRunnable(this, cue), cue.getTime());
                }

                playMedia(audioSeqActor, MathPutHat5World.this::nextStage);
            });
        }

        /**
         * 展示角色
         *
         * @param actor 要展示的角色
         */
        void showActor(Actor actor) {
            // The shadow's appear animation and the actor's fade-in run together; tweenFadeIn
            // receives the actor's y minus the view height and 0.2.
            actor.shadow.setAnimation("appear");
            actor.shadow.play();

            actor.setVisible(true);
            actor.tweenFadeIn(actor.getY() - getViewHeight(), 0.2f).start(getTweenManager());
            playSound("button_pop_up2");
        }

        /**
         * Gives ActorIntroRunnable, which lives outside this class, a way to reach the world's
         * actors.
         */
        public final MathPutHat5World getWorld() {
            return MathPutHat5World.this;
        }
    }

    /**
     * 衣服进场舞台
     */
    protected class ClothingEnterAction extends GameStage {
        private String clothingKind; // 衣服种类
        // size -> clothingName，比如：big->bigHat
        private Map<String, String> attributes = new HashMap<>();

        public ClothingEnterAction(String clothingKind) {
            this.clothingKind = clothingKind;
            // The style table is read when the stage is built, so clothingAttributes must already
            // be filled at that point.
            attributes = clothingAttributes.get(this.clothingKind);
        }

        private void createClothing() {
            // A new list replaces the previous kind's; those entities stay in the world but
            // getClothing and the drag code no longer find them.
            clothings = new ArrayList<>();

            String[] startPositionIndices = actorOrder.next();

            // The counter advances inside the first slot name, so for i=0 both lookups use slot
            // hat1 and for i=1 both use hat2; with the order small, big, the small style starts at
            // hat1.
            for (int i = 0; i < HAT_NUM; ) {
                String size = startPositionIndices[i];
                // The texture key is the kind, an underscore, and the style mapped to that size.
                TextureRegion data = gameAsset.getTexture(clothingKind + "_" + attributes.get(size));

                // The start point is the slot's z() and A() values added to the transition
                // entity's position.
                Vector2 startPosition = new Vector2(transitionEntity.getSlot("hat" + (++i)).getBone().getWorldX() + transitionEntity.getX(),
                        transitionEntity.getSlot("hat" + i).getBone().getWorldY() + transitionEntity.getY());
                Clothing clothing = new Clothing(data, clothingKind, attributes.get(size), startPosition);
                clothing.setVisibility(Entity.INVISIBLE);

                addEntity(clothing);
                clothings.add(clothing);
            }
        }

        private void slideInClothing() {
            playSound("object_slide_in");

            // Lookup is by style, so each piece is found by its size's style whichever slot it was
            // placed in.
            Clothing clothingBig = getClothing(attributes.get(BIG));
            clothingBig.targetActorType = getTargetType(attributes, clothingBig);
            clothingBig.setVisible(true);
            clothingBig.tweenFadeIn(clothingBig.getCenterY() + 400, 0.5f).start(getTweenManager());

            Clothing clothingSmall = getClothing(attributes.get(SMALL));
            clothingSmall.targetActorType = getTargetType(attributes, clothingSmall);
            clothingSmall.setVisible(true);
            clothingSmall.tweenFadeIn(clothingSmall.getCenterY() + 400, 0.5f).start(getTweenManager());

            // The stage advances one second after the slide-in without waiting for the wear audio,
            // which keeps playing into the drag stage.
            runLater(new Runnable() {
                @Override
                public void run() {
                    nextStage();
                }
            }, 1f);
        }

        @Override
        public void execute() {
            createClothing();
            MediaHandle clothingAudio = ((MathPutHat5Asset) gameAsset).getMedia("wear_" + clothingKind);

            // 对戴帽子的情况做特殊处理
            if (clothingKind.equals(CLOTHING_NAMES[0])) {
                // 如果没有出现 prepare_ clothingKind 的语音，就当作基本情况处理
                if (((MathPutHat5Asset) gameAsset).getMedia("prepare_" + clothingKind) == null) {
                    slideInClothing();
                    playAudios(new MediaAction[]{clothingAudio});
                } else {
                    MediaHandle prepareAudio = ((MathPutHat5Asset) gameAsset).getMedia("prepare_" + clothingKind);
                    // 在 prepareAudio 第一个提示点的时间让衣服进场
                    runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            slideInClothing();
                        }
                    }, prepareAudio.getCues().get(0).getTime());

                    playMedia(prepareAudio, () -> playAudios(new MediaAction[]{clothingAudio}));
                }
            } else {
                slideInClothing();

                playAudios(new MediaAction[]{clothingAudio});
            }
        }
    }

    /**
     * 依次讲解大小两件衣服分别属于哪个角色，并播放角色动画
     */
    private class ClothingMoveAction extends GameStage {
        private String clothingKind;
        private Map<String, String> attributes = new HashMap<>();

        public ClothingMoveAction(String clothingKind) {
            this.clothingKind = clothingKind;
            attributes = clothingAttributes.get(this.clothingKind);
        }

        /**
         * 先讲解大角色，结束后再讲解小角色
         */
        @Override
        public void execute() {
            // Target types are assigned again from the same table, giving the same values the
            // enter stage set.
            Clothing bigClothing = getClothing(attributes.get(BIG));
            bigClothing.targetActorType = getTargetType(attributes, bigClothing);
            Clothing smallClothing = getClothing(attributes.get(SMALL));
            smallClothing.targetActorType = getTargetType(attributes, smallClothing);

            // The big actor is explained first, and the small one starts only from the big one's
            // audio callback; nextStage runs after the second.
            playMove(getActor(BIG), bigClothing, new Runnable() {
                @Override
                public void run() {
                    playMove(getActor(SMALL), smallClothing, new Runnable() {
                        @Override
                        public void run() {
                            nextStage();
                        }
                    });
                }
            });
        }

        private void playMove(Actor actor, Clothing clothing, Runnable runnable) {
            AudioSequence audioSequence = new AudioSequence();
            // Audio keys join size and item, then style and kind; for example, small plus the
            // item, followed by the small style plus _hat.
            audioSequence.add(((MathPutHat5Asset) gameAsset).getAudio(actor.type + "_" + ((MathPutHat5Game) MathPutHat5World.this.game).getItems()[0]));
            audioSequence.add(((MathPutHat5Asset) gameAsset).getMedia(clothing.type + "_" + clothing.clothingName));
            playMedia(audioSequence, () -> {
                if (runnable != null) {
                    runnable.run();
                }
            });


            // The fourth attribute must parse as an integer or NumberFormatException is thrown;
            // updateSelf receives one less than that value, so 3 passes 2.
            String changeTo = getItemRepository().getItem(itemType).Attributes[3];
            int changeNum = Integer.parseInt(changeTo);

            // The animation runs alongside the audio, but only the audio's end drives the next
            // step; the listener returns the actor to idle when effect1 completes.
            actor.setAnimation("effect1");
            actor.updateSelf(changeNum - 1);
            actor.addAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity animationEntity) {
                    actor.stopAnimation();
                    actor.playIdle();
                }
            });
            actor.play();
        }
    }

    /**
     * 把衣服拖到角色身上的阶段
     *
     */
    public class ClothingDragAction extends GameStage {
        private String clothingKind;

        public ClothingDragAction(String clothingKind) {
            this.clothingKind = clothingKind;
        }

        @Override
        public void execute() {
            // On TV, RoundTVIM handles key input. Each actor is registered with the clothing list,
            // and Enter drags the focused piece. Every focus change moves the light and scales it
            // to the focused size plus 30, divided by 250, so a 220-wide entity gives 1.0.
            if (LaunchConfig.launchType == LaunchType.TV) {
                tvLight.setVisible(true);
                tvLight.setAlpha(0);

                RoundTVIM keyAction = new RoundTVIM(MathPutHat5World.this) {
                    @Override
                    public void onFocus() {
                        tvLight.setAlpha(0);
                        tvLight.setAlignedPosition(getFocusedEntity().getPosition());
                        tvLight.setScaleX((getFocusedEntity().getWidth() + 30f) / 250f);
                        tvLight.setScaleY((getFocusedEntity().getHeight() + 30f) / 250f);
                        tvLight.tweenOrigin(1f, 0.25f);
                    }
                };
                keyAction.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
                keyAction.setFocusScale(1.5f);
                for (Actor actorImp : actors) {
                    keyAction.addTarget(actorImp, clothings);
                }

                registerManager(TVIMKey.class, keyAction);
            }

            // Clearing first leaves each piece with exactly the click and drag listeners added
            // below.
            for (Clothing clothingImp : clothings) {
                clothingImp.clearListeners();
                clothingImp.addComponent(new EntityColor(1.2f, 0.075f));
                clothingImp.addComponent(new ClickListener() {
                    @Override
                    public void onTouchDown(Entity entity, float x, float y) {
                        // The z-order is raised while the piece is held; rejectClothing sets it
                        // back to 0 after the return tween.
                        clothingImp.setZOrder(10);

                        playSound("click_2");
                    }

                    @Override
                    public void onTouchUp(Entity entity, float x, float y) {
                        // Three drop outcomes: no actor means a silent return, a matching target
                        // type settles the piece, and any other actor returns it with the wrong
                        // sound.
                        Actor actor = findOverlappingActor(clothingImp); // 找到与衣服重叠的角色

                        if (actor == null) {
                            rejectClothing(clothingImp, null);
                        } else {
                            if (clothingImp.targetActorType.equals(actor.type)) {
                                settleClothing(clothingImp, actor);
                            } else {
                                rejectClothing(clothingImp, actor);
                            }
                        }
                    }
                });

                clothingImp.addComponent(new DragListener());
                clothingImp.enableTouch();
            }

            // The round ends only when both conditions hold: every current piece is settled and
            // the stage is not busy.
            runWhen(new AndCondition(new AllSettledCondition(this), new IdleCondition(this)), new Runnable() {
                @Override
                public void run() {
                    finishRound();
                }
            });
        }

        private void finishRound() {
            // The next stage starts after one second, while the TV light fades out straight away.
            runLater(() -> nextStage(), 1f);

            if (LaunchConfig.launchType == LaunchType.TV) {
                tvLight.tweenOrigin(0.0f, 0.25f);
            }
        }

        /**
         * These two methods are exposed for AllSettledCondition and IdleCondition, which live
         * outside this class.
         */
        public boolean isAllSettled() {
            return allClothingSettled();
        }

        public boolean isNotBusy() {
            return !isBusy();
        }

        private void settleClothing(Clothing clothing, Actor actor) {
            // 找到衣服对应的骨骼
            Bone bone = actor.findBone(findBoneNameByClothing(clothing.clothingName));

            // Touch is disabled before the tween, so a settled piece cannot be dragged again while
            // it moves.
            clothing.disableTouch();
            onCorrectAnswer();

            playSound("correct2");
            AiEffects.rightCues.play(MathPutHat5World.this.game);

            // The piece moves to the bone's z() and A() values offset by the actor's position,
            // with 0.2 as the duration.
            clothing.moveTo(bone.getWorldX() + actor.getX(), bone.getWorldY() + actor.getY(), 0.2f).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    actor.setAnimation("effect1");
                    actor.addAnimationListener(new AnimationListener() {
                        @Override
                        public void onComplete(AnimationEntity animationEntity) {
                            actor.stopAnimation();
                            actor.playIdle();
                        }
                    });
                    actor.play();

                    // The flag is set inside the callback, so AllSettledCondition only turns true
                    // after the move ends.
                    clothing.isSettledOnActor = true;
                    clothing.setVisible(false);
                    // The sprite is hidden and the actor's own slots take over. The skin name
                    // comes from the string keyed by size, kind and _slot, such as big_hat_slot,
                    // and every slot matching that name plus an underscore gets its l().d set to
                    // 1.
                    String skinName = ((MathPutHat5Asset) gameAsset).getProperty(actor.type + "_" + clothingKind + "_slot");
                    List<Slot> slots = actor.findSlots(skinName + "_", 1);

                    for (Slot slot : slots) {
                        slot.getColor().a = 1.0f;
                    }
                }
            });
        }

        private void rejectClothing(Clothing clothing, Actor actor) {
            // A drop on empty space returns the piece without the wrong sound.
            if (actor != null) {
                playSound("wrong_s");
            }
            // Moves to a copy of the saved start, so the stored point itself never changes; the
            // z-order is reset only when the return ends.
            Tween tween = (Tween) clothing.moveToPosition(clothing.originalPosition.cpy(), 0.2f).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    clothing.setZOrder(0);
                }
            });
            tween.start(getTweenManager());
        }

        /**
         * 检查与衣服重叠的角色
         *
         * @param clothing 要检查的衣服
         * @return 和衣服重叠的角色
         */
        private Actor findOverlappingActor(Clothing clothing) {
            List<Actor> candidates = new ArrayList<>();
            for (Actor actor : actors) {
                if (clothing.overlaps(actor)) {
                    candidates.add(actor);
                }
            }

            // With two overlaps, the actor whose x is closer to the piece's center x wins, and
            // ties go to the first. For example, a center of 500 against actors at 300 and 650
            // gives 200 versus 150, so the second is chosen.
            if (candidates.size() == 0) {
                return null;
            } else if (candidates.size() == 1) {
                return candidates.get(0);
            }

            // 如果同时和两个角色重叠，选择横向距离更近的那个
            if (Math.abs(candidates.get(0).getX() - clothing.getCenterX()) <= Math.abs(candidates.get(1).getX() - clothing.getCenterX())) {
                return candidates.get(0);
            }

            return candidates.get(1);
        }

        private boolean allClothingSettled() {
            // An empty list counts as all settled; once any piece is unsettled the result stays
            // false.
            boolean result = true;

            for (Clothing clothingImp : clothings) {
                result = result && clothingImp.isSettledOnActor;
            }

            return result;
        }
    }

    private class FinishAction extends GameStage {
        @Override
        public void execute() {
            // The closing-line key ends with the item type, and its end advances past the last
            // stage.
            playMedia(((MathPutHat5Asset) gameAsset).getMedia("math.put.hat5.finish." + itemType), new Runnable() {
                @Override
                public void run() {
                    MathPutHat5World.this.nextStage();
                }
            });
        }
    }

    private String getTargetType(Map<String, String> attributes, Clothing clothing) {
        // Any style that does not equal the big style counts as small.
        String type = clothing.type;
        if (attributes.get("big").equals(type)) {
            return "big";
        }

        return "small";
    }

    // 与上面方法不同，传入的不是clothing，适合只有名字的情况
    private String getTargetTypeByName(Map<String, String> attributes, String type) {
        if (attributes.get("big").equals(type)) {
            return "big";
        }

        return "small";
    }
}
