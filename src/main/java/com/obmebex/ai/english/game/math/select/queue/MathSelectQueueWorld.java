/*
 * Runs one round of an ordering game. Two rows of six item actors carry the same run of numbers,
 * one row ascending and the other descending, and the player taps the choice for the ordered row.
 * init reads the picked names, rolls the values and places the actors below their final height.
 * The enter steps play the scene transition, which builds the two choices, and then the stage
 * flow. A right tap ends the level with two drawbooks tracing the answer row; a wrong tap locks
 * both choices until its animation ends.
 */
package com.obmebex.ai.english.game.math.select.queue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.game.math.BaseMathWorld;
import com.obmebex.ai.english.game.math.base.MathMainActorEntity;
import com.obmebex.ai.english.game.math.base.display.Drawbook;
import com.obmebex.ai.english.game.math.base.question.MathQuestion;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import aurelienribon.tweenengine.Tween;
import engine.framework.base.action.Action;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.foundation.base.action.basic.RunnableAction;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class MathSelectQueueWorld extends BaseMathWorld<MathSelectQueueGame, MathSelectQueueAsset> {
    // Constants
    private final static int ACTOR_FRAME = 5;
    /**
     * Z-orders: actors use 5 and the scene transition uses 20, which is above the choices' 8 and
     * 12.
     */
    private final static int SCENE_FRAME = 20;

    /**
     * Actor i sits at x = 180 + 170·i plus the x offset, so the sixth actor (i = 5) is at 1030.
     * The top row is at y = 360 and the bottom row is 380 higher, at 740, both plus the y offset.
     */
    public final static float START_X = 180F;
    public final static float START_Y = 360F;
    public final static float PADDING_X = 170F;
    public final static float PADDING_Y = 380F;


    /**
     * Indexes names, leftValues and rightValues up to 5, so each must hold at least six entries;
     * the asset picks six names.
     */
    private final static int ITEM_COUNT = 6;
    private final static int CHOICE_COUNT = 2;
    /**
     * Z-orders for the first and second choice. createChoices also uses them to split the scene's
     * layers.
     */
    private final static int CHOICE_LEFT_FRAME = 8;
    private final static int CHOICE_RIGHT_FRAME = 12;


    // Values
    private float actorScale;

    /**
     * Found in createActors. Its bones place the choices and it plays the transition.
     */
    private SpineAnimationEntity sceneEntity;
    public List<ActorEntity> leftActors, rightActors;
    private List<ChoiceEntity> choices;

    /**
     * 0 means the left row is the ordered answer and 1 the right. It is compared with a choice's
     * index on click and picks the row the drawbooks trace.
     */
    public int answerIndex;
    public Drawbook leftFrame;
    public Drawbook rightFrame;
    /**
     * Numbers per actor, index-aligned with leftActors and rightActors.
     */
    public List<Integer> leftValues;
    public List<Integer> rightValues;
    /**
     * Ascending run handed to both drawbooks.
     */
    public List<Integer> pickIndices;
    public LinkedList<String> names;

    public MathSelectQueueWorld(MathSelectQueueAsset asset) {
        super(asset);
    }

    @Override
    public void onLevelEnd() {
        // Both drawbooks trace the answer row: the first with the red frame in English, the second
        // with the white frame in Chinese.
        leftFrame = createFrame(1, Locale.ENGLISH, this.asset.getFrame("frame1"), "effect1");
        rightFrame = createFrame(2, Locale.CHINESE, this.asset.getFrame("frame2"), "effect2");

        // animation sequence
        AnimationSequence sequence = new AnimationSequence();
        // Steps run in order: right cue audio, first drawbook, 0.6 s pause, second drawbook, 1 s
        // pause, hint, then the next action.
        sequence.add(Audio.of(AiEffects.rightCues.toMedia(gameWords)));

        // draw book sequence
        sequence.add(leftFrame);
        sequence.addDelay(0.6F);
        sequence.add(rightFrame);
        sequence.addDelay(1F);

        // hint sequence
        sequence.add(new RunnableAction(new Runnable() {
            @Override
            public void run() {
                // On stage 2 the hint waits for the complete instruction to finish; other stages
                // show it at once.
                if (stageIndex == 2) {
                    runAfter(getInstruction("complete"), () -> {
                        createHintEntity();
                    });
                } else {
                    createHintEntity();
                }
            }
        }));

        sequence.add(createNextAction());
        sequence.start(MathSelectQueueWorld.this);
    }

    @Override
    protected void triggerIdleHint() {
        // The idle hint plays each choice's action_wrong animation to draw the eye to them.
        for(ChoiceEntity entity : choices) {
            entity.playMain("action_wrong");
        }
    }

    @Override
    public void init() {
        // Order matters. createActors reads names and actorScale from initSettings and each
        // actor's number from initRandomValues, and resetActorPositions needs the actors to exist.
        super.init();

        // init settings
        initSettings();
        // init random values
        initRandomValues();

        // init actors
        createActors();

        // reset actor
        resetActorPositions();
    }

    private void createChoices() {
        // Only reached from the transition's completion listener, so choices stays unset until the
        // scene transition has played.
        choices = new ArrayList<>();
        AnimationAsset choiceSrc = asset.getSpine("choice");
        for(int i = 0; i < CHOICE_COUNT; i++) {
            AnimationFrames frames = new AnimationFrames(choiceSrc, true);

            ChoiceEntity choice = new ChoiceEntity(frames, i);
            this.addEntity(choice);
            choices.add(choice);
        }

        // The scene's drawing is split at the slot index of bg_object3 into two parts with
        // z-orders 8 and 12, matching the two choices, so each choice sits between layers of the
        // scene.
        int frame = this.sceneEntity.indexOfSlot("bg_object3");
        this.sceneEntity.setZOrder(CHOICE_RIGHT_FRAME);
        this.sceneEntity.setFrames(new AnimationFrame[]{
                new AnimationFrame(CHOICE_LEFT_FRAME, 0, frame),
                new AnimationFrame(CHOICE_RIGHT_FRAME, frame)
        });
    }

    /**
     * Called on every tap so that no second answer can land while a response animation plays.
     */
    public void pauseChoices() {
        for(ChoiceEntity entity : choices) {
            entity.disable();
        }
    }

    public void resumeChoices() {
        for(ChoiceEntity entity : choices) {
            entity.enable();
        }
    }

    private void createActors() {
        this.sceneEntity = (SpineAnimationEntity) this.findSpineAnimationEntity("scene_transition");
        this.sceneEntity.setZOrder(SCENE_FRAME);

        // init left actors
        leftActors = new ArrayList<>();
        // Both rows use the same names in the same order, so the actors in column i look alike and
        // differ only in their numbers.
        for(int i = 0; i < ITEM_COUNT; i++) {
            AnimationAsset actorSrc = this.asset.getItemAnimationAsset(this.names.get(i));
            AnimationFrames frames = new AnimationFrames(actorSrc, true);
            Vector2 position = new Vector2(START_X + PADDING_X * i + getOffsetX(), START_Y + getOffsetY());

            ActorEntity actor = new ActorEntity(frames, position, this.leftValues.get(i));

            this.addEntity(actor);
            leftActors.add(actor);
        }

        // init right actors
        rightActors = new ArrayList<>();
        for(int i = 0; i < ITEM_COUNT; i++) {
            AnimationAsset actorSrc = this.asset.getItemAnimationAsset(this.names.get(i));
            AnimationFrames frames = new AnimationFrames(actorSrc, true);
            Vector2 position = new Vector2(START_X + PADDING_X * i + getOffsetX(), PADDING_Y + START_Y + getOffsetY());

            ActorEntity actor = new ActorEntity(frames, position, this.rightValues.get(i));
            this.addEntity(actor);
            rightActors.add(actor);
        }
    }

    private void initSettings() {
        // Copies the names picked in MathSelectQueueAsset.getAssetInfos into the world's own list.
        this.names = new LinkedList<>(Arrays.asList(((MathSelectQueueAsset)this.asset).itemNames));

        // Meal items get scale 0.25; every other category gets 0.18.
        if(GameContext.gameManager.getString("category").equals("meal")) {
            actorScale = 0.25F;
        } else {
            actorScale = 0.18F;
        }
    }

    private void initRandomValues() {
        // start is the first number of the run. Each list below spans start to start + 5, which is
        // six values for six actors when the end is included.
        int start = RandomUtil.randomInt(1, 1 + 3, true);
        this.answerIndex = RandomUtil.randomInt(0, 1, true);

        this.pickIndices = CollectionUtil.range(start, start + 5, true);
        this.leftValues = CollectionUtil.range(start, start + 5, true);
        this.rightValues = CollectionUtil.range(start, start + 5, true);

        // With start = 2 and answerIndex 0, the left row stays 2..7 and the right becomes 7..2, so
        // the left row is the ordered one that choice 0 and the drawbooks refer to.
        if(this.answerIndex == 0) {
            this.rightValues = CollectionUtil.reverse(this.rightValues);
        } else {
            this.leftValues = CollectionUtil.reverse(this.leftValues);
        }
    }

    private void resetActorPositions() {
        this.sceneEntity.setAnimation("transition");

        // Lowers every actor by getBaseY so that playTweenIn can raise each one back to where its
        // constructor placed it.
        List<ActorEntity> allActors = CollectionUtil.concat(leftActors, rightActors);
        for(ActorEntity actor : allActors) {
            actor.setY(actor.getY() - this.getBaseY());
        }
    }

    private void startActorIdle() {
        List<ActorEntity> entities = CollectionUtil.concat(leftActors, rightActors);
        for(ActorEntity actor : entities) {
            // Each actor starts floating after its own random delay, so the bubbles don't bob in
            // step.
            this.runDelayed(new Runnable() {
                @Override
                public void run() {
                    actor.floatBubble();
                }
            }, RandomUtil.randomFloat(1.6F));
        }
    }

    private void playEntrance() {
        // left
        for(int i = 0; i < leftActors.size(); i++) {
            ActorEntity actor = leftActors.get(i);
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    actor.playTweenIn();
                }
            }, 0.2F + 0.1F * i);
        }

        // right
        for(int i = 0; i < rightActors.size(); i++) {
            ActorEntity actor = rightActors.get(i);
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    actor.playTweenIn();
                }
            }, 0.5F + 0.1F * i);
        }

        // The actor group is started at 0.5 s, while later actors are still sliding in.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                com.obmebex.ai.english.framework.entity.EntityGroupUtil.start(CollectionUtil.concat(leftActors, rightActors));
            }
        }, 0.5F);

        // start bubble idle
        this.startActorIdle();
    }

    /**
     * Row actor. It carries its number for the bubble, loops its idle animation and uses the
     * world's actorScale, so initSettings must have run first.
     */
    public class ActorEntity extends MathMainActorEntity {
        private Vector2 originalPosition;
        private Vector2 originalBottomPosition;

        ActorEntity(AnimationFrames frames, Vector2 position, int number) {
            super(frames, MathSelectQueueWorld.this, number, actorScale);

            this.setAnimationLooping("idle", true);
            this.setAlignedX(position.x);
            this.setYAt(position.y, Entity.BOTTOM);
            this.setZOrder(ACTOR_FRAME);

            // Both copies are taken after placement, so later moves don't alter them.
            this.originalBottomPosition = position.cpy();
            this.originalPosition = this.getPosition().cpy();
        }

        /**
         * Tweens over 0.3 s toward getY() + getBaseY(), undoing the shift made in
         * resetActorPositions.
         */
        private void playTweenIn() {
            Tween.to(this, EntityAccessor.Y, 0.3F)
                    .target(this.getY() + getBaseY())
                    .start(getTweenManager());
        }
    }

    class ChoiceEntity extends SpineAnimationEntity {
        public ChoiceEntity (AnimationFrames frames, final int choiceIndex) {
            super(frames);

            // Choice 0 sits on bone_choice1 and choice 1 on bone_choice2, offset by the scene's
            // own position.
            Bone centerBone = sceneEntity.findBone("bone_choice" + (choiceIndex + 1));
            this.setPosition(
                    new Vector2(
                            centerBone.getWorldX() + sceneEntity.getX(),
                            centerBone.getWorldY() + sceneEntity.getY()
                    )
            );

            if(choiceIndex == 0) {
                this.setZOrder(CHOICE_LEFT_FRAME);
            } else {
                this.setZOrder(CHOICE_RIGHT_FRAME);
            }

            // keep button hidden
            sceneEntity.getBone("choice" + (choiceIndex + 1)).setScale(0);
            sceneEntity.clearAttachment("choice" + (choiceIndex + 1), null);

            // A tap is right only when its index equals answerIndex, which a later stage may
            // reroll.
            this.addClickListener(new ClickListener() {
                @Override
                public void onClick(Entity e) {
                    MathSelectQueueWorld.this.playSound("click_2");

                    if(getWorld().answerIndex == choiceIndex) {
                        onRightChoice();
                    } else {
                        onWrongChoice();
                    }
                }
            });
        }

        /**
         * Records the miss, plays both wrong sounds and locks both choices. The listener unlocks
         * them when this choice's action_wrong animation completes, so the player may try again.
         */
        public void onWrongChoice() {
            MathSelectQueueWorld.super.recordWrongAnswer();

            // sound effect
            MathSelectQueueWorld.this.playSound("wrong_s");
            playWrongAnswerSound();

            // pause choice input
            pauseChoices();

            setAnimation("action_wrong");
            setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    resumeChoices();
                }
            });
            play();
        }

        /**
         * Stops idle hints and locks the choices without unlocking them. When action_right
         * completes, onLevelEnd runs the drawbooks and the next action.
         */
        public void onRightChoice() {
            MathSelectQueueWorld.super.recordRightAnswer();

            // disable idle check
            disableIdleTimer();
            // sound effect
            MathSelectQueueWorld.this.playSound("correct2");
            // pause choice input
            pauseChoices();

            setAnimation("action_right");
            setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    onLevelEnd();
                }
            });
            play();
        }

        public final MathSelectQueueWorld getWorld() {
            return MathSelectQueueWorld.this;
        }
    }

    /**
     * Stage driver: stage 0 slides the actors in; later stages reroll the numbers and reveal them
     * again after a spoken cue.
     */
    private class StateHandler extends MathQuestion {

        public StateHandler(int value) {
            super(value);
        }

        private void showAnswers() {
            // Stage 1 plays the again cue and stage 2 the last-time cue; other values play none.
            if(this.value == 1) {
                AiEffects.againInstructionCue.play(gameWords);
            } else if(this.value == 2) {
                AiEffects.lastTimeInstructionCue.play(gameWords);
            }

            // Bubbles pop in at 0.15 s steps, from 0 to 0.75 s, with both rows in step column by
            // column.
            for(int i = 0; i < ITEM_COUNT; i++) {
                final ActorEntity actor = leftActors.get(i);
                actor.stopFloating();
                actor.hideBubble();
                actor.setBubbleNumber(leftValues.get(i));

                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        actor.dismissBubble();
                    }
                }, 0.15F * i);
            }

            for(int i = 0; i < ITEM_COUNT; i++) {
                final ActorEntity actor = rightActors.get(i);
                actor.stopFloating();
                actor.hideBubble();
                actor.setBubbleNumber(rightValues.get(i));

                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        actor.dismissBubble();
                    }
                }, 0.15F * i);
            }

            // Choices and floating resume at 0.15 × 6 = 0.9 s, after the last bubble.
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    resumeChoices();
                    startActorIdle();
                }
            }, 0.15F * ITEM_COUNT);
        }

        @Override
        public void onStart() {
            if(this.value == 0) {
                playEntrance();
            } else {
                // Rerolls values and answerIndex but keeps the same actors, so only the bubble
                // numbers and the right choice change.
                initRandomValues();
                showAnswers();
            }
        }

        @Override
        public Action createScene() {
            return new RunnableAction(new Runnable() {
                @Override
                public void run() {
                    leftFrame.removeEntities();
                    rightFrame.removeEntities();

                    for(ChoiceEntity entity : choices) {
                        entity.stop();
                        entity.removeFromWorld();
                    }
                }
            });
        }
    }

    /**
     * Plays the scene transition and its slide sound. The choices are built only when the
     * animation completes.
     */
    public Action createTransitionAction() {
        return new RunnableAction(new Runnable() {
            @Override
            public void run() {
                sceneEntity.setAnimation("transition");
                sceneEntity.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity entity) {
                        createChoices();
                    }
                });

                sceneEntity.play();

                playSound("object_slide_in3");
            }
        });
    }

    @Override
    protected void buildEnterSteps() {
        // Transition first so the choices exist, then the stage flow, then restart.
        addStep(createTransitionAction());
        addStep(getStageFlow().createAction());
        addRunnableStep(new Runnable() {
            @Override
            public void run() {
                restart();
            }
        });
    }

    @Override
    protected void buildScreenshotSuffix() {
        super.buildScreenshotSuffix();

        if (pauseButton != null) {
            // Places the pause button by its centre measured from the right edge and gives it a
            // round hit area of radius 47 around its anchor.
            pauseButton.setAlignedX(this.getStageWidth() - pauseButton.getCenterX());
            pauseButton.setHitArea(new Circle(pauseButton.getAnchorPosition(), 47));
        }
    }

    @Override
    protected MathQuestion createStage(int value) {
        return new StateHandler(value);
    }

    /**
     * Builds a drawbook over the bubble anchors of the answer row, numbered with pickIndices. Each
     * drawn sprite also plays the named effect on its actor.
     */
    private Drawbook createFrame(int index, Locale locale, TextureRegion numberData, final String name) {
        // find positions
        ArrayList<Vector2> positions = new ArrayList<>();
        final List<ActorEntity> actors = (answerIndex == 0) ? leftActors : rightActors;
        for(int i = 0; i < MathSelectQueueWorld.ITEM_COUNT; i++) {
            positions.add(actors.get(i).bubble.getAnchorPosition());
        }

        final int frameIndex = index;
        Drawbook instance = new Drawbook(this, pickIndices) {
            @Override
            public SpriteEntity createSprite(int index) {
                SpriteEntity sprite = super.createSprite(index);
                actors.get(index).playEffect(name);
                // While the second drawbook draws, the first drawbook's item at the same index is
                // set visible.
                if(frameIndex == 2) {
                    leftFrame.getItem(index).sprite.setVisibility(Entity.INVISIBLE);
                }

                return sprite;
            }

            @Override
            public SpriteEntity createLabel(int index) {
                // Returning null means the drawbook gets no labels.
                return null;
            }
        };

        return instance
                .setPositions(positions)
                .setNumbers(new TextureRegion[]{numberData})
                .setLocales(new Locale[]{locale});
    }
}
