/*
 * Runs a dress-up round in which two animal actors are built from the game's first parameter,
 * introduced on cue, given two accessories of one kind, and the child drags each accessory onto
 * the actor whose size it targets. State lives on the world (actorList, clothingList,
 * transitionAnimation, animal, sizeSelector) and is read by the inner stage classes, so init must
 * run before any stage begins and PrepareClothingStep must fill clothingList before
 * DragClothingStep uses it. A correct drop pins the accessory to an actor bone and marks it
 * settled; ClothingSettledCondition polls the drag step until every accessory is settled and the
 * world is idle, then the stage advances.
 */
package com.obmebex.ai.english.game.math.put;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.framework.entity.MainActorEntity;
import com.obmebex.ai.english.game.math.BaseMathAsset;
import com.obmebex.ai.english.game.math.BaseMathGame;
import com.obmebex.ai.english.game.math.BaseMathWorld;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaItem;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import java.util.ArrayList;
import java.util.List;

public class MathPutHatBaseWorld<G extends BaseMathGame, A extends BaseMathAsset> extends BaseMathWorld<G, A> {

    /**
     * Accessory kinds; their order matches the bone lookup in findBoneNameByClothing, and the kind
     * is also the prefix of texture and voice keys such as "hat_big" and "prepare_hat".
     */
    public static final String[] CLOTHING_NAMES = {"hat", "glass", "bow"};
    /**
     * Size tags shared by actors and accessories; they form asset keys like "dog_big" and are the
     * values compared in findActor, findClothing and the drop check.
     */
    public static final String SMALL = "small";
    public static final String BIG = "big";
    /**
     * These counts fix the loops in createActors and createClothing; the drag hint in start reads
     * entries 0 and 1 directly, and findNearestActor compares at most the first two overlapped
     * actors.
     */
    public final static int ACTOR_NUM = 2;
    public final static int HAT_NUM = 2;
    private final static String BONE_HAT_NAME = "bone_extra_hat";
    private final static String BONE_GLASS_NAME = "bone_extra_glass";
    private final static String BONE_BOW_NAME = "bone_extra_bow";
    private static final Integer[] ACTOR_INDEXES = {0, 1};

    /**
     * Uniform actor scale chosen by size tag; the shadow uses its own per-size animation instead
     * of a scale.
     */
    private static final float BIG_SCALE = 0.58f;
    private static final float SMALL_SCALE = 0.4f;

    public static final String INSTRUCTION_KEY = "math.put.hat";

    protected List<Actor> actorList;
    protected EntityList<Clothing> clothingList;
    protected SpineAnimationEntity transitionAnimation;

    public SpriteEntity tvLight;

    /**
     * Picks BIG or SMALL for every non-dog actor and for every accessory; created in
     * initAnimalAndSizes.
     */
    public RandomPicker<String> sizeSelector;
    /**
     * Animal name taken from the game's first parameter; it selects the actor animations and is
     * spoken during the introduction.
     */
    public String animal;

    public MathPutHatBaseWorld(A asset) {
        super(asset);
    }

    /**
     * Maps an accessory kind to the actor bone it is pinned to; any other kind falls back to the
     * hat bone, and a null name throws NullPointerException from equals.
     */
    public static String findBoneNameByClothing(String clothingName) {
        if (clothingName.equals(CLOTHING_NAMES[0])) {
            return BONE_HAT_NAME;
        }
        if (clothingName.equals(CLOTHING_NAMES[1])) {
            return BONE_GLASS_NAME;
        }
        if (clothingName.equals(CLOTHING_NAMES[2])) {
            return BONE_BOW_NAME;
        }

        return BONE_HAT_NAME;
    }

    /**
     * Builds one actor per slot: the i-th shadow is placed at the i-th "shadow_position" entity,
     * and the actor is created only after its shadow is positioned because the Actor constructor
     * derives its own position from the shadow.
     */
    private void createActors() {
        actorList = new ArrayList<>();

        for (int i = 0; i < ACTOR_NUM; i++) {
            String actorType;
            // the dog always comes as a big one followed by a small one
            if (animal.equals("dog")) {
                actorType = new String[]{BIG, SMALL}[i];
            } else {
                actorType = sizeSelector.next();
            }

            // The animation key joins animal and size, so animal "dog" with BIG gives "dog_big".
            AnimationAsset actorAsset = ((BaseMathAsset) asset).getSpine(animal + "_" + actorType);

            float actorScale = actorType.equals(BIG) ? BIG_SCALE : SMALL_SCALE;
            SpineAnimationEntity actorShadow = new SpineAnimationEntity(((BaseMathAsset) asset).getSpine("shadow_" + actorType));
            actorShadow.setPositionVector(findIndexedEntity("shadow_position", i).getCenterPosition());
            addEntity(actorShadow);

            Actor actor = new Actor(actorAsset, actorScale, actorShadow, actorType);
            actor.setVisibility(Entity.INVISIBLE);
            addEntity(actor);
            actorList.add(actor);
        }
    }

    /**
     * Must run before createActors, which reads both animal and sizeSelector.
     */
    private void initAnimalAndSizes() {
        animal = ((BaseMathGame) game).getWords()[0];

        sizeSelector = RandomUtil.createPicker(new String[]{BIG, SMALL});
    }

    /**
     * The scene must contain a "transition" entity that is a SpineAnimationEntity, or the cast
     * throws; PrepareClothingStep later reads its "hat1" and "hat2" slots for accessory home
     * positions.
     */
    private void initTransitionAnimation() {
        transitionAnimation = (SpineAnimationEntity) findEntity("transition");
        transitionAnimation.playMain("transition");
    }

    /**
     * Runs the base readiness work first, then the onSceneReady hook, which is empty here and left
     * for subclasses.
     */
    @Override
    public void onReady() {
        super.onReady();

        onSceneReady();
    }

    /**
     * Order matters: animal and sizes feed createActors, and the TV light copies the first actor's
     * z order, so it is created only after actorList exists. The light is added hidden and exists
     * only on TV launches.
     */
    @Override
    public void init() {
        super.init();
        initAnimalAndSizes();
        createActors();
        initTransitionAnimation();

        if (LaunchConfig.launchType == LaunchType.TV) {
            tvLight = new SpriteEntity(((BaseMathAsset) asset).loadTexture(((BaseMathAsset) asset).getAssetFolder() + "/tv_light.png"));
            tvLight.setZOrder(actorList.get(0).getZOrder());
            tvLight.setVisible(false);
            addEntity(tvLight);
        }
    }

    /**
     * Returns the first actor whose size tag matches, or null if none does; when both actors share
     * a size, the first one is always returned.
     */
    protected MathPutHatBaseWorld<G, A>.Actor findActor(String actorType) {
        for (Actor actor : actorList) {
            if (actor.type.equals(actorType)) {
                return actor;
            }
        }

        return null;
    }

    /**
     * Same first-match lookup over the current round's accessories; null when no accessory has
     * that size.
     */
    protected MathPutHatBaseWorld<G, A>.Clothing findClothing(String clotingType) {
        for (Clothing clothing : clothingList) {
            if (clothing.type.equals(clotingType)) {
                return clothing;
            }
        }

        return null;
    }

    /**
     * Only registers the repeating drag hint; it runs on every tick but does nothing unless the
     * current stage is a DragClothingStep.
     */
    @Override
    public void scheduleTimers() {
        final List<Vector2> actorPositions = new ArrayList<>();
        final List<Vector2> clothingPositions = new ArrayList<>();

        // while dragging, keep hinting a move from a random clothing to a random actor
        schedule(new Runnable() {
            @Override
            public void run() {
                if (getCurrentStage() instanceof MathPutHatBaseWorld.DragClothingStep) {
                    // Positions are captured once, on the first tick that finds a drag stage, from
                    // entries 0 and 1 of each list, and the same lists serve all later hints.
                    if (clothingPositions.size() == 0) {
                        for (int i = 0; i < 2; i++) {
                            actorPositions.add(actorList.get(i).getCenterPosition());
                            clothingPositions.add(clothingList.get(i).getCenterPosition());
                        }
                    }

                    // Each hint points a random accessory at the actor of the size it targets.
                    Clothing hintClothing = RandomUtil.pick(clothingList);
                    showDragHint(hintClothing.getCenterPosition(), findActor(hintClothing.targetActorType).getCenterPosition());
                }
            }
        }, 5, 1);
    }

    /**
     * Left empty so the base idle hint never fires; the only hint here is the repeating drag hint
     * registered in start.
     */
    @Override
    protected void triggerIdleHint() {
        // Do nothing...
    }

    /**
     * Empty hook called from onReady after the base work; subclasses override it.
     */
    protected void onSceneReady() {
        // override this...
    }

    /**
     * Introduces the animal: plays the transition, speaks a sentence built from two voice clips
     * around the animal's word, then brings the actors in on cue and advances when the actor voice
     * ends.
     */
    public class IntroduceActorStep extends GameStage {
        @Override
        public void execute() {
            transitionAnimation.playMain("transition");
            transitionAnimation.play();
            onEnter("object_slide_in3");

            AudioSequence introduceSequence = new AudioSequence();
            introduceSequence.append(((BaseMathAsset) asset).getVoice("introduce1"));
            introduceSequence.append(new WordMusicBuilder(Grammar.parse(animal)).build(game));
            introduceSequence.append(((BaseMathAsset) asset).getVoice("introduce2"));

            final MediaHandle introActorHandle =  ((BaseMathAsset) asset).getVoice("introduce_actor");
            playSequence(introduceSequence, new Runnable() {
                @Override
                public void run() {
                    // each item of the voice brings in the actor it names at its time
                    for (MediaItem animation : introActorHandle.getItems()) {
                        // Each item's name must equal an actor size tag, since findActor returns
                        // null for any other name. Items are scheduled at their own times while
                        // the voice starts at once, so each appearance lines up with the speech.
                        schedule(() -> showActorAppearing(findActor(animation.getName())), animation.getTime());
                    }

                    playVoice(introActorHandle, new Runnable() {
                        @Override
                        public void run() {
                            goToNextStage();
                        }
                    });
                }
            });
        }

        /**
         * Shows the actor with its shadow's "appear" animation, a tweenFadeIn given its Y minus
         * getAppearOffset() and 0.2, and a pop-up sound; a call to playIdle is chained to that
         * tween.
         */
        final void showActorAppearing(Actor actor) {
            actor.shadow.playMain("appear");
            actor.shadow.play();
            actor.setVisible(true);
            actor.tweenFadeIn(actor.getY() - getAppearOffset(), 0.2f)
                    .setCallback((type, source) -> actor.playIdle()).start(getTweenManager());

            onEnter("button_pop_up2");

        }
    }

    /**
     * Creates this round's accessories of one kind and slides them in; isNormal chooses whether
     * each accessory belongs to the actor of its own size or to the other one.
     */
    public class PrepareClothingStep extends GameStage {
        private String clothingKind;
        private boolean normalWear;

        public PrepareClothingStep(String kind, boolean isNormal) {
            clothingKind = kind;
            normalWear = isNormal;
        }

        /**
         * Replaces clothingList with HAT_NUM accessories of random size. Home positions come from
         * the transition animation's "hat1" and "hat2" slots offset by the animation's X and Y, so
         * the i-th accessory always rests at slot i+1 whatever its kind.
         */
        private void createClothing() {
            clothingList = new EntityList<>();

            for (int i = 0; i < HAT_NUM; i++) {
                String clothingType = sizeSelector.next();

                TextureRegion clothingTexture = ((BaseMathAsset) asset).getRegion(clothingKind + "_" + clothingType);
                Vector2 revertPosition = new Vector2(transitionAnimation.getSlot("hat" + (i + 1)).getBone().getWorldX() + transitionAnimation.getX(),
                        transitionAnimation.getSlot("hat" + (i + 1)).getBone().getWorldY() + transitionAnimation.getY());

                Clothing clothing = new Clothing(clothingTexture, clothingKind, clothingType, revertPosition);
                clothing.setVisibility(Entity.INVISIBLE);
                addEntity(clothing);
                clothingList.add(clothing);
            }
        }

        private void slideInClothing() {
            onEnter("object_slide_in");

            Clothing bigClothing;
            Clothing smallClothing;
            bigClothing = findClothing(BIG);
            // Normal wear matches sizes (big to big) and reverse swaps them (big accessory to
            // small actor); the drop check in DragClothingStep compares against this field.
            bigClothing.targetActorType = normalWear ? BIG : SMALL;
            bigClothing.setVisible(true);
            // Each accessory gets tweenFadeIn with its centre Y plus 400 and a duration of 0.5.
            bigClothing.tweenFadeIn(bigClothing.getCenterY() + 400, 0.5f).start(getTweenManager());

            smallClothing = findClothing(SMALL);
            smallClothing.targetActorType = normalWear ? SMALL : BIG;
            smallClothing.setVisible(true);
            smallClothing.tweenFadeIn(smallClothing.getCenterY() + 400, 0.5f).start(getTweenManager());

            // The stage advances after a delay of 1 from the slide-in, not when the wear
            // instruction finishes, so dragging can open while that voice still plays.
            schedule(new Runnable() {
                @Override
                public void run() {
                    goToNextStage();
                }
            }, 1);
        }

        /**
         * The slide-in is timed to the first item of the prepare voice, so that voice needs at
         * least one item or get(0) throws; the wear instruction, "wear_<kind>_normal" or
         * "wear_<kind>_reverse", plays after the prepare voice ends.
         */
        @Override
        public void execute() {
            createClothing();

            MediaHandle prepareHandle = ((BaseMathAsset) asset).getVoice("prepare_" + clothingKind);
            String actionKind = normalWear ? "normal" : "reverse";
            final MediaHandle wearHandle = ((BaseMathAsset) asset).getVoice("wear_" + clothingKind + "_" + actionKind);
            schedule(new Runnable() {
                @Override
                public void run() {
                    slideInClothing();
                }
            }, prepareHandle.getItems().get(0).getTime());

            playVoice(prepareHandle, () -> playMedia(new MediaAction[]{wearHandle}));
        }
    }

    /**
     * Lets the child drop each accessory onto an actor, with an extra focus-based input on TV; the
     * stage ends once ClothingSettledCondition sees every accessory settled and the world idle.
     */
    public class DragClothingStep extends GameStage {

        @Override
        public void execute() {
            if (LaunchConfig.launchType == LaunchType.TV) {
                tvLight.setVisible(true);
                tvLight.setAlpha(0);
                // On each focus change the light is reset to zero alpha, moved to the focused
                // entity, scaled to its size plus 30 over 250 and faded in over 0.25; a 220 by 120
                // entity gives scales 1.0 and 0.6.
                RoundTVIM tvim = new RoundTVIM(getWorld()) {
                    @Override
                    public void onFocus() {
                        tvLight.setAlpha(0);
                        tvLight.setAlignedPosition(getFocusedEntity().getPosition());
                        tvLight.setScaleX((getFocusedEntity().getWidth() + 30) / 250.0f);
                        tvLight.setScaleY((getFocusedEntity().getHeight() + 30) / 250.0f);
                        tvLight.fadeTo(1, 0.25f);
                    }
                };
                tvim.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
                tvim.setFocusScale(1.5f);
                // Every actor is registered as a target for the whole accessory list, and the
                // Enter key is set to the DragToFocus action.
                for (Actor actor : actorList) {
                    tvim.addTarget(actor, clothingList);
                }
                registerInputManager(TVIMKey.class, tvim);
            }

            for (final Clothing clothing : clothingList) {
                // Old listeners are cleared before adding the click and drag listeners, so each
                // accessory has exactly one set of handlers for this stage.
                clothing.clearListeners();
                clothing.addComponent(new EntityColor(1.2f, 0.075f));
                clothing.addComponent(new ClickListener() {
                    @Override
                    public void onTouchDown(Entity actor, float x, float y) {
                        // Raising the z order keeps the dragged accessory drawn above the others;
                        // revertClothing sets it back to 0, while a dressed accessory keeps 10.
                        clothing.setZOrder(10);
                        onEnter("click_2");
                    }

                    @Override
                    public void onTouchUp(Entity actor, float x, float y) {
                        // Three outcomes: no overlap sends it home silently, an overlapped actor
                        // of the wrong size sends it home with the wrong sound, and the target
                        // size dresses it.
                        Actor nearestActor = findNearestActor(clothing);
                        if (nearestActor == null) {
                            revertClothing(clothing, null);
                        } else {
                            if (clothing.targetActorType.equals(nearestActor.type)) {
                                dressClothingOnActor(clothing, nearestActor);
                            } else {
                                revertClothing(clothing, nearestActor);
                            }
                        }
                    }
                });
                clothing.addComponent(new DragListener());
                clothing.enableTouch();
            }

            // The condition is polled until isStepComplete holds, then scheduleNextStep runs.
            waitUntil(new ClothingSettledCondition(this), () -> scheduleNextStep());
        }

        /**
         * 给动物戴帽子戴眼镜戴蝴蝶结
         */
        public void dressClothingOnActor(final Clothing clothing, final Actor nearestActor) {
            // Pins the accessory to the actor bone named for its kind. Touch is disabled first so
            // it cannot be dragged again, and it moves over 0.2 to the bone's coordinates offset
            // by the actor's position. Only when that move ends does the actor play "effect1" then
            // idle, the follower take over positioning, and isSettledOnActor become true.
            final Bone ownerBone = nearestActor.findBone(MathPutHatBaseWorld.findBoneNameByClothing(clothing.clothingName));
            // On every update the follower sets aligned X and Y from the bone plus the actor's
            // position and rotation to 90 minus a bone value, so the accessory tracks the actor's
            // animation.
            final EntityFollower follower = new EntityFollower(ownerBone) {
                @Override
                public void follow(Entity entity) {
                    clothing.setAlignedX(((Bone) target).getWorldX() + nearestActor.getX());
                    clothing.setAlignedY(((Bone) target).getWorldY() + nearestActor.getY());
                    clothing.setRotation(90 - ((Bone) target).getWorldRotationX());
                }
            };

            clothing.disableTouch();

            cancelHint();
            onEnter("correct2");
            AiEffects.playCorrect(game);

            clothing.tweenMoveToXY(ownerBone.getWorldX() + nearestActor.getX(), ownerBone.getWorldY() + nearestActor.getY(), 0.2f).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    nearestActor.setAnimation("effect1");
                    nearestActor.setAnimationListener(new AnimationListener() {
                        @Override
                        public void onComplete(AnimationEntity entity) {
                            // The listener removes itself so it does not send later animations of
                            // this actor back to idle.
                            nearestActor.clearAnimationListener();
                            nearestActor.playIdle();
                        }
                    });
                    nearestActor.playMedia();
                    clothing.setFollower(follower);
                    clothing.isSettledOnActor = true;
                }
            });
        }

        // 获得最近的动物
        private Actor findNearestActor(Clothing clothing) {
            // Considers only actors the accessory overlaps; with two, the one whose X is closer to
            // the accessory's centre X wins and a tie goes to the earlier one in actorList. Actor
            // X 100 and 500 with centre X 350 give distances 250 and 150, so the second wins.
            List<Actor> overlappedActors = new ArrayList<>();
            for (Actor actor : actorList) {
                if (clothing.overlaps(actor)) {
                    overlappedActors.add(actor);
                }
            }

            // 如果数量为0直接退出
            if (overlappedActors.size() == 0) {
                return null;
            }

            if (overlappedActors.size() == 1) {
                return overlappedActors.get(0);
            }

            if (Math.abs(overlappedActors.get(0).getX() - clothing.getCenterX()) <= Math.abs(overlappedActors.get(1).getX() - clothing.getCenterX())) {
                return overlappedActors.get(0);
            } else {
                return overlappedActors.get(1);
            }
        }

        /**
         * Advances after a delay of 1 and starts fading the TV light out at the same time.
         */
        private void scheduleNextStep() {
            schedule(new Runnable() {
                @Override
                public void run() {
                    goToNextStage();
                }
            }, 1);
            if (LaunchConfig.launchType == LaunchType.TV) {
                tvLight.fadeTo(0, 0.25f);
            }
        }

        /**
         * Polled through ClothingSettledCondition; requires both every accessory settled and the
         * world not busy.
         */
        public boolean isStepComplete() {
            return allClothingSettled() && !MathPutHatBaseWorld.this.isBusy();
        }

        // 饰品是否都已经戴上了
        private boolean allClothingSettled() {
            // An empty accessory list counts as all settled.
            for (Clothing clothing : clothingList) {
                if (!clothing.isSettledOnActor) {
                    return false;
                }
            }

            return true;
        }

        // 将饰品返回原地
        public void revertClothing(final Clothing clothing, Actor wrongActor) {
            // The wrong sound plays only when an actor was hit; a drop on empty space returns
            // quietly. The move home uses a copy of revertPosition so the stored home vector is
            // not handed to the tween, and the z order drops back to 0 when the move ends.
            if (wrongActor != null) {
                onEnter("wrong_s");
            }

            clothing.tweenMoveTo(clothing.revertPosition.cpy(), 0.2f).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    clothing.setZOrder(0);
                }
            }).start(getTweenManager());
        }
    }

    /**
     * Draggable accessory sprite: clothingName holds the kind used for the bone lookup, type holds
     * its size, and targetActorType holds the actor size it must reach.
     */
    public class Clothing extends SpriteEntity {
        public String clothingName;
        public String type;
        public String targetActorType;
        public Vector2 originalPosition;
        public Vector2 revertPosition;    // 饰品放不对的话需要还原
        public boolean isSettledOnActor;   // 饰品是否戴到动物身上

        public Clothing(TextureRegion texture, String name, String type, Vector2 position) {
            super(texture);
            clothingName = name;
            this.type = type;
            // Each stored position is a separate copy, so moving the sprite never alters the home
            // vector used by revertClothing.
            setAlignedPosition(position.cpy());
            this.originalPosition = position.cpy();
            this.revertPosition = position.cpy();
            isSettledOnActor = false;
        }

        /**
         * Takes the accessory off its actor: it stops following the actor's bone, lies flat and
         * drops back to the accessories' draw order.
         */
        public void resetState() {
            stopFollowing();
            setRotation(0);
            setZOrder(0);
        }
    }

    /**
     * Animal actor tied to its shadow; the constructor scales it and places it relative to that
     * shadow.
     */
    public class Actor extends MainActorEntity {
        private float scale;
        public String type;
        public SpineAnimationEntity shadow;

        public Actor(AnimationAsset asset, float scale, SpineAnimationEntity shadow, String type) {
            super(asset);

            this.type = type;
            this.scale = scale;

            this.shadow = shadow;
            setUniformScale(scale);
            // Uses the shadow's X and the shadow's Y minus half of getHeight(), read after the
            // scale has been applied.
            setPosition(shadow.getX(), shadow.getY() - getWorldHeight() / 2);
        }
    }

}
