/*
 * Runs a left/right direction lesson. Three balloons each carry a word and a picture, and the
 * child drags each one onto the side of its actor that the narration names, then clicks the hands
 * on one randomly chosen side of the table. init lays out the scene and randomizes the hand slots,
 * then onEnter queues every stage at once through playStages. Each GameStage moves the sequence on
 * by calling parent.next or by waiting on a condition. The inner stage classes share the fields
 * set in init (actors, balloons, hand lists, rightSide) and read them when they are built or
 * started, while startHint repeats a click or drag hint depending on what is on screen.
 */
package com.obmebex.ai.english.game.math.direction.balloon;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.effect.EntityTweenSequence;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.AndCondition;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.condition.animation.AnimationCompleteCondition;
import com.obmebex.gdx.condition.event.AudioCompleteCondition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.function.EntityAction;
import engine.framework.base.function.EntityCallback;
import engine.framework.base.input.action.Action;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.listener.ShakeEffect;
import engine.framework.base.input.listener.TouchHighlight;
import engine.framework.base.tween.builder.FadeBuilder;
import engine.framework.base.tween.builder.PulseBuilder;
import engine.framework.base.tween.effect.TweenEffect;

import java.util.ArrayList;
import java.util.List;

public class MathDirectionBalloonWorld extends BaseAiEnglishGameWorld<MathDirectionBalloonGame, MathDirectionBalloonAsset> {

    private static final int BALLOON_COUNT = 3;

    private static final String WORD_STATE_KEY = "view.state.word";

    private boolean rightSide;

    private SpriteEntity board;
    private EntityList<SpriteEntity> leftHands;
    private EntityList<SpriteEntity> rightHands;
    private EntityList<SpriteEntity> handSlots;
    private EntityList<SpineAnimationEntity> actors;
    private EntityList<SpineAnimationEntity> balloons;

    public MathDirectionBalloonWorld(MathDirectionBalloonAsset asset) {
        super(asset);
    }

    /**
     * Builds the whole stage list in one go: intro, a drop step and a choice step for each of the
     * three balloons, the board hint, the hand fade-in, the pop step and completion. Step
     * constructors read actors and balloons, and the pop step is chosen from rightSide, so init
     * must already have filled these fields.
     */
    private void createHintEntity() {

        // Each choice step gets its side from its own next() call on this picker, independent of
        // rightSide, which only governs the final pop step.
        RandomPicker<Boolean> randomSide = new RandomPicker<>(new Boolean[]{Boolean.TRUE, Boolean.FALSE});

        playStages(
                new IntroStep(),
                new BalloonDropStep(0),
                randomSide.next() ? new LeftBalloonChoiceStep(0) : new RightBalloonChoiceStep(0),
                new BalloonDropStep(1),
                randomSide.next() ? new LeftBalloonChoiceStep(1) : new RightBalloonChoiceStep(1),
                new BalloonDropStep(2),
                randomSide.next() ? new LeftBalloonChoiceStep(2) : new RightBalloonChoiceStep(2),
                new StartHintStep(this),
                new EntityTweenSequence<SpriteEntity>(this, (TweenEffect) new FadeBuilder(0.0f, 0.5f).build(), 0.15f, handSlots) {
                    @Override
                    public void onEntity(SpriteEntity entity, int index, int total) {
                        super.onEntity(entity, index, total);
                        // Adds the appear sound for each hand slot as the sequence reaches it, on
                        // top of the tween the superclass applies.
                        SoundEffects.APPEAR.play(game);
                    }
                },
                rightSide ? new RightBalloonPopStep() : new LeftBalloonPopStep(),
                new CompleteStep());
    }

    @Override
    public void onEnter() {
        super.onEnter();
        createHintEntity();
    }

    @Override
    public void init() {
        super.init();

        hideNonSceneEntities();

        // rightSide decides which hands must be popped at the end; StartHintStep, the pop step
        // choice and CompleteStep all read it, so their narration and rules agree.
        rightSide = RandomUtil.nextBoolean();

        // init balloons
        balloons = new EntityList<>();
        for (int i = 0; i < BALLOON_COUNT; i++) {
            SpineAnimationEntity balloon = new SpineAnimationEntity(new AnimationFrames(asset.getSkeletonData("balloon"), true));
            addEntity(balloon);
            // Balloon i takes word i from the game, so getWords must hold at least three entries;
            // the stored word later picks the "<word>_balloon" clip in onBalloonDropped.
            balloon.setProperty(WORD_STATE_KEY, game.getWords()[i]);
            balloons.add(balloon);
            // Each balloon sits on scene marker balloon_1 to balloon_3 and stays hidden until its
            // BalloonDropStep shows it.
            balloon.setPositionVector(findEntity("balloon_" + (i + 1)).getPosition());
        }
        balloons.forEachEntity((EntityAction<SpineAnimationEntity>) Entity::hide);

        // init actors
        actors = findEntities("actor_", 1, BALLOON_COUNT);

        // The same picture image_(i+1) goes on the balloon's att slot and on both att_left and
        // att_right of actor i, so the picture matches whichever side is asked for.
        for (int i = 0; i < BALLOON_COUNT; i++) {
            TextureRegion image = asset.getRegion("image_" + (i + 1));
            balloons.get(i).setAttachment("att", image, true);
            actors.get(i).setAttachment("att_left", image, true);
            actors.get(i).setAttachment("att_right", image, true);
        }

        board = (SpriteEntity) findEntity("board");

        leftHands = findEntities("hand_left", 1, 3);
        rightHands = findEntities("hand_right", 1, 3);

        handSlots = findEntities("hand_pos", 1, 6);
        // Shuffling first makes the later samples give a random left/right layout across the
        // hand_pos slots.
        handSlots.shuffle();

        handSlots.forEachIndexed(new EntityCallback.Indexed<SpriteEntity>() {

            @Override
            public void call(SpriteEntity entity, int index, int total) {
                // Each slot gets its own random tilt between -30 and 30 degrees.
                entity.setRotation(RandomUtil.nextFloat(-30.0f, 30.0f));
            }

        });

        // hands is the number of slots that become left hands, and the rest become right hands;
        // e.g. with six slots and hands = 2, two slots get hand_left art and four get hand_right
        // art.
        int hands = RandomUtil.nextInt(2, 4, true);
        leftHands = new EntityList<>(CollectionUtil.sample(handSlots, hands));

        // The number pool must hold at least as many values as the hands it dresses, since one
        // sampled number is used per hand.
        List<Integer> leftNumbers = CollectionUtil.sample(CollectionUtil.range(1, 4, true), hands);

        leftHands.forEachIndexed(new EntityCallback.Indexed<SpriteEntity>() {

            @Override
            public void call(SpriteEntity entity, int index, int total) {
                // Each left hand gets the art for its sampled number, e.g. a sampled 3 gives
                // region hand_left3.
                entity.setRegion(asset.getRegion("hand_left" + leftNumbers.get(index)));
            }

        });

        // Right hands are sampled from handSlots excluding leftHands, size() - hands of them, so
        // together the two lists use up the slots.
        rightHands = new EntityList<>(CollectionUtil.sampleExcluding(handSlots, handSlots.size() - hands, leftHands));

        List<Integer> rightNumbers = CollectionUtil.sample(CollectionUtil.range(1, 4, true), handSlots.size() - hands);

        rightHands.forEachIndexed(new EntityCallback.Indexed<SpriteEntity>() {

            @Override
            public void call(SpriteEntity entity, int index, int total) {
                entity.setRegion(asset.getRegion("hand_right" + rightNumbers.get(index)));
            }

        });

        // The table is turned on again after hideNonSceneEntities ran at the start of init.
        findEntity("table").setVisible(true);
    }

    @Override
    public void startHint() throws Exception {
        final List<Vector2> handPoints = new ArrayList<>();
        // The drag hint always starts from the first balloon marker's anchor, captured once when
        // hints begin.
        final Vector2 balloonAnchor = findEntity("balloon_1").getAnchorPosition();
        // repeatedly points at a hand, or drags from the balloon to one of the actor's hands
        schedule(new Runnable() {

            @Override
            public void run() {
                // The two hand points of actor_1 are computed only once, the first time that actor
                // is visible, and reused on every later tick.
                if (findEntity("actor_1").isVisible() && handPoints.size() == 0) {
                    handPoints.add(new Vector2(((SpineAnimationEntity) findEntity("actor_1")).findBone("actor1_hand1").getWorldX() + ((SpineAnimationEntity) findEntity("actor_1")).getX(), ((SpineAnimationEntity) findEntity("actor_1")).findBone("actor1_hand1").getWorldY() + ((SpineAnimationEntity) findEntity("actor_1")).getY()));
                    handPoints.add(new Vector2(((SpineAnimationEntity) findEntity("actor_1")).findBone("actor1_hand2").getWorldX() + ((SpineAnimationEntity) findEntity("actor_1")).getX(), ((SpineAnimationEntity) findEntity("actor_1")).findBone("actor1_hand2").getWorldY() + ((SpineAnimationEntity) findEntity("actor_1")).getY()));
                }

                // While the hand slots are shown (slot 1 is the sample), the hint points at a
                // random slot to click. Before that, once hand points exist, it shows a drag from
                // the balloon to one of actor_1's hands. If neither holds, the tick shows nothing.
                if (handSlots.get(1).isVisible()) {
                    showClickHint(RandomUtil.pick(handSlots));
                } else if (handPoints.size() != 0) {
                    showDragHint(balloonAnchor, RandomUtil.pick(handPoints));
                }
            }

        }, 8, 2);
    }

    private class IntroStep extends GameStage {

        @Override
        public void onStart() {
            MediaAction instruction = getInstruction("introduce");
            playAudio(instruction);
            SpineAnimationEntity transitionEntity = (SpineAnimationEntity) findEntity("scene_transition");
            transitionEntity.setVisible(true);
            transitionEntity.animate("effect");
            SoundEffects.TRANSITION.play(game);
            // The stage ends only when both the introduction audio and the transition animation
            // have finished.
            waitFor((Condition) new AndCondition(new AudioCompleteCondition(instruction), new AnimationCompleteCondition(transitionEntity)));
        }

    }

    private class BalloonDropStep extends GameStage {

        private SpineAnimationEntity actor;
        private SpineAnimationEntity balloon;

        private BalloonDropStep(int index) {
            this.actor = actors.get(index);
            this.balloon = balloons.get(index);
        }

        @Override
        public void onStart() {
            actor.setVisible(true);
            // The start position is saved before centering so BalloonChoiceStep can slide the
            // actor back to this x.
            actor.setProperty("original", actor.getPosition());
            actor.setAlignedX(getViewportWidth() / 2);
            // After the drop animation the actor loops idle and, on a repeating schedule, plays
            // the one-shot eye animation.
            actor.playThen("drop", new Runnable() {

                @Override
                public void run() {
                    actor.playAnimation("idle", true);
                    schedule(new Runnable() {

                        @Override
                        public void run() {
                            actor.playOnce("eye");
                        }

                    }, 0, 2);
                }
            });
            SoundEffects.DROP.play(game);
            balloon.setVisible(true);
            // The stage advances when the balloon's effect animation finishes, not when the
            // actor's drop ends.
            balloon.playThen("effect", parent::next);
            SoundEffects.BALLOON.play(game);
        }
    }

    /**
     * Fixes the side to "left", which selects the bb_left drop bone, the get_left and idle_left
     * animations and the left instruction keys.
     */
    private class LeftBalloonChoiceStep extends BalloonChoiceStep {

        private LeftBalloonChoiceStep(int index) {
            super(index, "left");
        }

    }

    /**
     * Fixes the side to "right" for the same bone, animation and instruction names.
     */
    private class RightBalloonChoiceStep extends BalloonChoiceStep {

        private RightBalloonChoiceStep(int index) {
            super(index, "right");
        }

    }

    /**
     * Asks the child to drag balloon index onto one side of actor index. side is spliced into
     * bone, animation and instruction names, so it must be "left" or "right" to match the assets.
     */
    private class BalloonChoiceStep extends GameStage {

        private String side;
        private int index;
        private SpineAnimationEntity actor;
        private SpineAnimationEntity balloon;

        private BalloonChoiceStep(int index, String side) {
            this.side = side;
            this.actor = actors.get(index);
            this.balloon = balloons.get(index);
            this.index = index;
        }

        /**
         * Runs on a correct drop. Input stays off until the next stage's onStart enables it, and
         * this stage ends only after the delayed block registers its wait and the audio queue
         * completes.
         */
        private void onBalloonDropped() {
            disableInput();
            SoundEffects.CORRECT.play(game);
            // The queue plays a praise cue, then the balloon's word clip; e.g. the word cat plays
            // cat_balloon, which the asset registered.
            final AudioSequence raiseHandQueue = new AudioSequence(
                    AiEffects.rightCues.toMedia(game),
                    asset.getSound(String.valueOf((Object) balloon.getProperty(WORD_STATE_KEY)) + "_balloon"));
            playAudio(raiseHandQueue);
            balloon.disable();
            balloon.tweenOrigin(0, 0.5f);

            actor.clearAnimation();
            actor.playOnce("get_" + side);

            // After the delay taken from the get_<side> animation, the actor loops idle_<side> and
            // slides back to the x saved in BalloonDropStep, so that step must have run for this
            // actor first.
            delay(new Runnable() {

                @Override
                public void run() {
                    actor.clearAnimation();
                    actor.setAnimation("idle_" + side, true);

                    Vector2 original = (Vector2) actor.getProperty("original");
                    // Only x is tweened back; the vertical position is left as it is.
                    actor.tweenPositionNow(original.x, 0.5f);

                    waitFor(new AudioCompleteCondition(raiseHandQueue));
                }
            }, actor.getAnimation("get_" + side).getDuration());
        }

        @Override
        public void onStart() {
            enableInput();
            // Index 1 puts the next cue first and index 2 the last cue, then the side-and-number
            // instruction follows; e.g. index 2 on the right plays the last cue, then right3.
            AudioSequence introduceSequence = new AudioSequence();
            if (index == 1) {
                introduceSequence.append(asset.getNextCue());
            } else if (index == 2) {
                introduceSequence.append(asset.getLastCue());
            }
            introduceSequence.append(getInstruction(side + (index + 1)));
            playAudio(introduceSequence);
            // Highlight, click feedback and drag are added only when this step starts.
            balloon.addComponent(new EntityColor(1.2f));
            balloon.addComponent(new TouchHighlight(0.5f));
            balloon.addComponent(new ClickListener() {

                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    balloon.playAnimation("click", true);
                    SoundEffects.TOUCH.play(game);
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    balloon.stopAnimation();
                }

            });
            // The drop target is the actor's bb_<side> bone. A drop there calls onBalloonDropped,
            // and a failed drop plays the wrong and bounce sounds and a wrong cue.
            balloon.addComponent(new DragListener(actor.findBone("bb_" + side)) {

                @Override
                public void onDrop(Entity entity, DropBox dropBox, float x, float y) {
                    BalloonChoiceStep.this.onBalloonDropped();
                }

                @Override
                public void onDropFailed(Entity entity, float x, float y) {
                    entity.moveTo(getStartPosition(), 0.5f);
                    SoundEffects.WRONG.play(game);
                    SoundEffects.BOUNCE.play(game);
                    AiEffects.wrongOneAndThirteenCue.play(game);
                }

            }.setDragMode(2));
            if (LaunchConfig.launchType == LaunchType.TV) {
                // On TV, the rounds for balloons 0 and 1 only animate the cursor out; only the
                // last balloon (index 2) lets RoundTVIM complete its round through super.
                RoundTVIM item = new RoundTVIM(parent) {

                    @Override
                    public void onRoundComplete() {
                        if (BalloonChoiceStep.this.index == 2) {
                            super.onRoundComplete();
                        } else {
                            SpineAnimationEntity entity = cursor;
                            if (entity != null) {
                                entity.animate("out");
                            }
                        }
                    }

                    @Override
                    public void onRoundStart() {

                    }
                };

                // Both bones get a placeholder, so the TV targets include the wrong side as well.
                // The loop's local index hides the step's index field, which the round callback
                // reaches through BalloonChoiceStep.this.
                String[] keys = new String[]{"bb_left", "bb_right"};
                PlaceholderEntity[] placeHolders = new PlaceholderEntity[2];

                for (int index = 0; index < keys.length; index++) {
                    Bone bone = actor.findBone(keys[index]);
                    placeHolders[index] = new PlaceholderEntity();
                    placeHolders[index].setVisibility(Entity.VISIBLE);
                    placeHolders[index].setEnabled(true);
                    placeHolders[index].setX(actor.getX() + bone.getWorldX());
                    placeHolders[index].setY(actor.getY() + bone.getWorldY());
                    addEntity(placeHolders[index]);
                }

                item.setTargets(balloon, placeHolders);
                parent.setBehavior(TVIMKey.class, item);
            }
        }
    }

    /**
     * The final task: hands in the list chosen by rightHand pop when clicked, while the other list
     * shakes and plays wrong cues.
     */
    class BalloonPopStep extends GameStage {

        private boolean rightHand;

        public BalloonPopStep(boolean rightSide) {
            this.rightHand = rightSide;
        }

        @Override
        public void onStart() {
            enableInput();
            // The same flag picks both lists, so each hand is either correct or wrong, never both.
            EntityList<SpriteEntity> correctHands = rightHand ? rightHands : leftHands;
            EntityList<SpriteEntity> wrongHands = rightHand ? leftHands : rightHands;
            correctHands.forEachIndexed(new EntityCallback.Indexed<SpriteEntity>() {

                @Override
                public void call(SpriteEntity hand, int index, int total) {
                    hand.addComponent(new EntityColor(1.2f));
                    hand.addComponent(new ClickListener() {

                        @Override
                        public void onTouchDown(Entity entity, float x, float y) {
                            AiEffects.rightCues.play(game);
                            SoundEffects.TOUCH.play(game);
                        }
                    });
                    hand.addComponent(new Action() {

                        @Override
                        public void perform(Entity entity) {
                            // A correct hand's action pops it, which also disables it.
                            popBalloon(hand);
                        }

                    });
                }

            });

            // Wrong hands stay enabled, so the child can click them as often as they like and hear
            // the error each time.
            wrongHands.forEachIndexed(new EntityCallback.Indexed<SpriteEntity>() {

                @Override
                public void call(SpriteEntity entity, final int index, int total) {
                    entity.addComponent(new EntityColor(1.2f));
                    entity.addComponent(new ClickListener() {

                        @Override
                        public void onTouchDown(Entity entity, float x, float y) {
                            SoundEffects.TOUCH.play(game);
                        }
                    });
                    entity.addComponent(new ShakeEffect(15.0f));
                    entity.addComponent(new Action() {

                        @Override
                        public void perform(Entity entity) {
                            SoundEffects.WRONG.play(game);
                            AiEffects.wrongOneAndThirteenCue.play(game);
                        }

                    });
                }
            });

            // One second after the condition built from correctHands holds, the stage moves on to
            // CompleteStep.
            waitThen(new AllHandsDisabledCondition(correctHands), () -> {
                delay(parent::next, 1.0f);
            });
            // On TV, the RoundTVIM left by the choice steps is replaced by a TvEntityManager under
            // the same TVIMKey.
            if (LaunchConfig.launchType == LaunchType.TV) {
                TvEntityManager itemm = new TvEntityManager(parent);
                parent.setBehavior(TVIMKey.class, itemm);
            }
        }

        private void popBalloon(SpriteEntity hand) {
            SoundEffects.CORRECT.play(game);
            SoundEffects.POP.play(game);
            // The hand is disabled before the burst plays at its anchor, at 0.65 scale.
            hand.disable();
            AnimationNames.BURST.withScale(0.65f).playAt(game, hand.getAnchorPosition());
        }

    }

    private class RightBalloonPopStep extends BalloonPopStep {

        public RightBalloonPopStep() {
            super(true);
        }

    }

    private class LeftBalloonPopStep extends BalloonPopStep {

        public LeftBalloonPopStep() {
            super(false);
        }

    }

    private class CompleteStep extends GameStage {

        @Override
        public void onStart() {
            // The key follows rightSide; e.g. true plays complete.right, and the world finishes
            // after that audio.
            String instructionNumber = "complete." + (rightSide ? "right" : "left");
            playAudioThen(getInstruction(instructionNumber), () -> MathDirectionBalloonWorld.this.finish());
        }

    }

    private class StartHintStep extends EntityTweenSequence {

        public StartHintStep(JadeWorld world) {
            // Pulses the board while the narration plays find.<side>, one second of silence, then
            // look.<side>. The side comes from rightSide, the same flag that chose the pop step in
            // createHintEntity.
            super(world, (TweenEffect) new PulseBuilder(80, 0.5f).build(), board);
            String side = rightSide ? "right" : "left";
            setNarration(new AudioSequence(
                    getInstruction("find." + side),
                    silence(1.0f),
                    getInstruction("look." + side)));
            setSound(SoundEffects.BOARD);
        }

    }

}
