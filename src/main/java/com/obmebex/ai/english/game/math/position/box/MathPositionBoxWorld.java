/*
 * Runs a short position game built around an animated box and two word pictures. init takes two
 * words from gameWords and randomly decides which picture becomes the first item, placed inside
 * the box, and which becomes the second, placed outside. onStart queues the steps in a fixed
 * order: scene intro, box opening, a tap on the first item, a tap on the second item, dragging the
 * outside item into the box, and closing the box. The steps share the world's fields, and each one
 * clears and replaces the items' touch components on entry. Steps advance either through nextStep
 * callbacks or through waitFor conditions on audio, animation and tween completion.
 */
package com.obmebex.ai.english.game.math.position.box;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.AndCondition;
import com.obmebex.gdx.condition.completion.AnimationCompletedCondition;
import com.obmebex.gdx.condition.completion.MediaCompletedCondition;
import com.obmebex.gdx.condition.completion.TweenCompletedCondition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.shape.ShapeUtils;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.effect.motion.ShakeEffect;
import engine.framework.base.tween.ease.SpineDirection;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.touch.component.DragOffset;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.touch.component.TouchComponent;

import java.util.ArrayList;
import java.util.List;

public class MathPositionBoxWorld extends BaseAiEnglishGameWorld<MathPositionBoxGame, MathPositionBoxAsset> {

    private static final int STEP_ONE = 1;
    private static final int STEP_TWO = 2;
    private static final int STEP_THREE = 3;
    private static final int STEP_FOUR = 4;

    /**
     * The entity found under the name "box" in init; later steps play its open and close
     * animations and use its "box_back" attachment as the drop area.
     */
    private SpineAnimationEntity boxAnimation;

    /**
     * firstWord and secondWord always hold the words of firstItem and secondItem respectively,
     * because init assigns them in the same branch.
     */
    private String firstWord;
    private String secondWord;
    private Item firstItem;
    private Item secondItem;
    /**
     * Marker animations spawned for each correctly tapped item, collected so DragPositionStep can
     * tween all of them once dragging begins.
     */
    private List<SpineAnimationEntity> completedAnimations = new ArrayList<SpineAnimationEntity>();

    public MathPositionBoxWorld(MathPositionBoxAsset asset) {
        super(asset);
    }

    /**
     * The order matters because each step relies on state set up by the one before it; for
     * example, FindWordStep needs the items made visible and placed by OpenBoxStep.
     */
    private void createHintEntity() {
        addSteps(new StartSceneStep(),
                new OpenBoxStep(),
                new FindWordStep(true),
                new FindWordStep(false),
                new DragPositionStep(),
                new CloseBoxStep());
    }

    @Override
    public void onStart() {
        super.onStart();
        createHintEntity();
    }

    @Override
    public void onExit() {
        super.onExit();
    }

    @Override
    public void init() {
        super.init();
        // The scene's extra entities start hidden; StartSceneStep later shows the transition and
        // the box through setVisible.
        hideNonSceneEntities();

        boxAnimation = (SpineAnimationEntity) findEntity("box");
        boxAnimation.setFrames(new AnimationFrame[]{new AnimationFrame(1, 0, 4), new AnimationFrame(3, 4)});

        // Requires gameWords to hold at least two words; index 0 pairs with the "object1" image
        // and index 1 with "object2", and each Item adds itself to the world when constructed.
        Item item1 = new Item(game.getWords()[0], asset.getImage("object1"));
        Item item2 = new Item(game.getWords()[1], asset.getImage("object2"));

        // A coin flip decides which word is asked for first: on true, word 1 with object2 becomes
        // the first item (placed inside and asked for first); otherwise the loaded order is kept.
        if (RandomUtil.nextBoolean()) {
            firstItem = item2;
            secondItem = item1;
            firstWord = gameWords.getWords()[1];
            secondWord = gameWords.getWords()[0];
        } else {
            firstItem = item1;
            secondItem = item2;
            firstWord = gameWords.getWords()[0];
            secondWord = gameWords.getWords()[1];
        }

        // hide the items
        firstItem.setVisible(false);
        secondItem.setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void autoPlay() throws Exception {
        // The four anchor spots of the inside and outside slots are captured once; each run then
        // taps every spot and drags from it to all four spots, itself included, giving 4 taps and
        // 16 drags per run.
        final List<Vector2> positions = new ArrayList<Vector2>();
        positions.add(findEntity("in1").getAnchorPosition());
        positions.add(findEntity("in2").getAnchorPosition());
        positions.add(findEntity("out1").getAnchorPosition());
        positions.add(findEntity("out2").getAnchorPosition());
        scheduleRepeating(new Runnable() {
            public void run() {
                for (Vector2 startSpot : positions) {
                    simulateTap(startSpot);
                    for (Vector2 endSpot : positions) {
                        simulateDrag(startSpot, endSpot);
                    }
                }
            }
        }, 5f, 1f);
    }

    /**
     * A word picture that remembers which of the two inside or outside slots it occupies, so it
     * can find the other slot of the same kind.
     */
    private class Item extends SpriteEntity {
        private String word;

        private boolean isInside;
        /**
         * positionId and alternativePositionId are always 1 and 2 in some order; together with
         * isInside they form slot entity names such as "in1" or "out2".
         */
        private int positionId;
        private int alternativePositionId;
        private float originRotation;

        /**
         * Because the item adds itself to the world here, every Item is registered as an entity as
         * soon as it is built, before init hides it.
         */
        private Item(String word, TextureRegion image) {
            super(image);
            this.word = word;

            MathPositionBoxWorld.this.addEntity(this);
            // 360 marks that the original rotation has not been stored yet
            originRotation = 360f;
        }

        /**
         * Looks up the slot on the same side that this item is not in: for an item placed inside
         * at positionId 1, alternativePositionId is 2 and the result is the position of "in2".
         * isInside is set only by randomizePosition, so it keeps the side chosen there even after
         * the item moves.
         */
        private Vector2 getAlternativePosition() {
            return MathPositionBoxWorld.this.findEntity((isInside ? "in" : "out") + alternativePositionId).getPosition();
        }

        /**
         * The first call stores the item's current rotation, and every call resets the item to
         * that stored value, so each shake starts from the rotation the item had before its first
         * shake.
         */
        private void restoreRotation() {
            if (originRotation == 360f) {
                originRotation = getRotation();
            }
            setRotation(originRotation);
        }

        /**
         * Picks slot 1 or 2 at random on the chosen side, aligns the item to that slot entity's
         * position and keeps the other number as the alternative.
         */
        private void randomizePosition(boolean isInside) {
            this.isInside = isInside;
            this.positionId = (Integer) RandomUtil.randomElement(new Integer[]{1, 2});
            this.alternativePositionId = positionId == 1 ? 2 : 1;
            setAlignedPosition(MathPositionBoxWorld.this.findEntity((isInside ? "in" : "out") + positionId).getPosition());
        }
    }

    /** Step: play the scene transition and the box intro */
    private class StartSceneStep extends GameStage {
        @Override
        public void execute() {
            getAudioAction("find1");
            SpineAnimationEntity transition = (SpineAnimationEntity) findEntity("scene_transition");
            transition.setVisible(true);
            // The transition gets z-order 900, far above the 2 and 4 that the items use.
            transition.setZOrder(900);
            transition.setAnimation("effect");
            transition.play();

            SpineAnimationEntity box = (SpineAnimationEntity) findEntity("box");
            box.setVisible(true);
            box.setAnimation("effect");
            // The step advances when the box's intro animation ends, not when the transition or
            // the sounds finish.
            box.addAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    nextStep();
                }
            });
            box.play();

            SoundEffects.SCENE_TRANSITION.play(gameWords);
            SoundEffects.BOX_APPEAR.play(gameWords);
            SoundEffects.SCENE_START.play(gameWords);
        }
    }

    /** Step: open the box and place the first item inside
     * and the second item outside the box */
    private class OpenBoxStep extends GameStage {
        @Override
        public void execute() {
            // boxAnimation is the same "box" entity that StartSceneStep played; the next step
            // starts when the open animation ends, while the items are placed at once below.
            boxAnimation.setAnimation("open");
            boxAnimation.addAnimationListener(new AnimationListener() {
                public void onComplete(AnimationEntity entity) {
                    nextStep();
                }
            });
            boxAnimation.play();

            firstItem.setVisible(true);
            // The two items get random tilts in different ranges, -20 to 20 for the inside one and
            // 70 to 110 for the outside one; restoreRotation later captures whatever tilt is set
            // here.
            firstItem.setRotation(RandomUtil.randomFloat(-20f, 20f));
            firstItem.tweenSizeAt(0.8f, 0.75f).ease(SpineDirection.HORIZONTAL);
            firstItem.randomizePosition(true);
            // The inside item uses z-order 2 and the outside item 4; the drag steps later give a
            // moved item the z-order of the side it lands on.
            firstItem.setZOrder(2);

            secondItem.setVisible(true);
            secondItem.setRotation(RandomUtil.randomFloat(70f, 110f));
            secondItem.tweenSizeAt(0f, 0.75f).ease(SpineDirection.HORIZONTAL);
            secondItem.randomizePosition(false);
            secondItem.setZOrder(4);
        }
    }

    /** Step: tap the requested item to complete the word.
     * A wrongly tapped item shakes */
    private class FindWordStep extends GameStage {
        /**
         * true makes the first item the target of this pass and false makes it the second; onStart
         * adds one pass of each, the first item's pass first.
         */
        private boolean isCorrect;

        public FindWordStep(boolean isCorrect) {
            this.isCorrect = isCorrect;
        }

        @Override
        public void execute() {
            enableInput();

            if (!isCorrect) {
                // The "find2" prompt is requested only on the second pass; the first pass follows
                // the "find1" request made in StartSceneStep.
                getAudioAction("find2");
            }

            // Components are cleared before the new listeners are added, so the first pass's click
            // handlers do not stay active in the second pass.
            firstItem.clearComponents();
            firstItem.addComponent(new ClickListener() {
                public void onClick(Entity entity, float x, float y) {
                    SoundEffects.TAP.play(gameWords);

                    if (isCorrect) {
                        showCompleteWord(firstItem);
                    } else {
                        shakeItem(firstItem);
                    }
                }
            });
            secondItem.clearComponents();
            secondItem.addComponent(new ClickListener() {
                public void onClick(Entity entity, float x, float y) {

                    if (isCorrect) {
                        shakeItem(secondItem);
                    } else {
                        showCompleteWord(secondItem);
                    }
                }
            });
        }

        /**
         * Input is disabled at once, so no further taps arrive during the praise. The voice line
         * names firstWord on the first pass and secondWord on the second, which matches the tapped
         * target because both are chosen by isCorrect.
         */
        private void showCompleteWord(Item item) {
            disableInput();

            SoundEffects.CORRECT.play(gameWords);
            SoundEffects.CORRECT_CHIME.play(gameWords);
            SoundEffects.CORRECT_BURST.play(gameWords);

            AudioSequence audioSequence = new AudioSequence();
            audioSequence.add(AiEffects.CORRECT_VOICE.create(gameWords));
            if (isCorrect) {
                audioSequence
                        .add(getVoiceAction("complete1")
                                .withParams(new VoiceParams().put("word", firstWord))
                                .withSpeaker(getSpeaker()));
            } else {
                audioSequence
                        .add(getVoiceAction("complete2")
                                .withParams(new VoiceParams().put("word", secondWord))
                                .withSpeaker(getSpeaker()));
            }
            playMedia(new MediaAction[]{audioSequence});
            AnimationNames.SPARKLE.spawn(gameWords, item.getAnchorPosition());
            // The marker is remembered in completedAnimations, and the step ends only when both
            // the audio sequence and this marker animation have completed, joined under one
            // AndCondition.
            SpineAnimationEntity animation = AnimationNames.MARKER.spawn(gameWords, item.getAnchorPosition());
            completedAnimations.add(animation);
            waitFor(new AndCondition(new MediaCompletedCondition(audioSequence),
                    new AnimationCompletedCondition(animation)));
        }

        /**
         * A wrong tap does not disable input, so the child can tap again, and the rotation is
         * reset before each shake so repeated shakes do not start from a mid-shake angle.
         */
        private void shakeItem(Item item) {
            AiEffects.WRONG_VOICE.trigger(gameWords);
            SoundEffects.WRONG.play(gameWords);
            item.restoreRotation();
            ShakeEffect shake = new ShakeEffect(15f, 3, 0.6f, 1f);
            shake.start(item, getTweenManager());
        }
    }

    /** Step: drag the item outside the box into the box. */
    private class DragPositionStep extends GameStage {
        @Override
        public void execute() {
            enableInput();

            getAudioAction("move");

            // Every marker from the two find passes is tweened as this step begins.
            for (SpineAnimationEntity animation : completedAnimations) {
                animation.tweenOrigin(0f, 1f);
            }

            // The inside item can be picked up but always springs back to where the drag started,
            // so only the outside item can finish this step.
            firstItem.clearComponents();
            firstItem.addComponent(new TouchComponent(0.5f));
            firstItem.addComponent(new EntityColor(1.2f));
            firstItem.addComponent(new DragListener() {
                public void onDragEnd(Entity entity, float x, float y, float deltaX, float deltaY, float stageX, float stageY) {
                    entity.returnTo(getStartPosition(), 0.5f);
                }
            });

            secondItem.clearComponents();
            secondItem.addComponent(new TouchComponent(0.5f));
            secondItem.addComponent(new EntityColor(1.2f));
            secondItem.addComponent(new DragOffset(0f));
            secondItem.addComponent(new ClickListener() {
                public void onClick(Entity entity, float x, float y) {
                    SoundEffects.TAP.play(gameWords);
                }
            });
            secondItem.addComponent(new DragListener() {
                public void onDragEnd(Entity entity, float x, float y, float deltaX, float deltaY, float stageX, float stageY) {
                    // On TV launches any drag end counts as a drop into the box; otherwise the
                    // item's shape must overlap the area of the box's "box_back" attachment, or
                    // else the item returns to where the drag started.
                    if (LaunchConfig.launchType == LaunchType.TV) {
                        setupFinish();
                    } else if (ShapeUtils.overlaps(boxAnimation.getSlotArea("box_back"), secondItem.getShape())) {
                        setupFinish();
                    } else {
                        entity.returnTo(getStartPosition(), 0.5f);
                    }
                }
            });
        }

        /**
         * Disables input and moves the outside item, with duration 0.5, to the inside slot the
         * first item is not using: a first item at "in1" sends it to "in2". When the move ends,
         * its z-order becomes 2, the same as the item already inside, and the step waits for both
         * the correct voice and the move tween.
         */
        private void setupFinish() {
            SoundEffects.DROP_IN_BOX.play(gameWords);
            MediaHandle completeSound = AiEffects.CORRECT_VOICE.create(gameWords);
            playMedia(new MediaAction[]{completeSound});

            disableInput();
            secondItem.tweenScale(0f, 0.5f);
            BaseTween<?> tween = secondItem.moveTo(firstItem.getAlternativePosition(), 0.5f)
                    .setCallback(new TweenCallback() {
                        public void onEvent(int type, BaseTween<?> source) {
                            secondItem.setZOrder(2);
                        }
                    });

            waitFor(new AndCondition(
                    new MediaCompletedCondition(completeSound),
                    new TweenCompletedCondition(tween)));
        }
    }

    /** Step: an item dragged out of the box moves to the
     * free spot next to the second item. */
    private class DragItemStep extends GameStage {
        @Override
        public void execute() {
            enableInput();

            // Both items share one listener: dropping an item clear of the "box_back" area sends
            // it to a free outside slot, while a drop that still overlaps the box returns it to
            // where the drag started.
            DragListener dragListener = new DragListener() {
                public void onDragEnd(Entity entity, float x, float y, float deltaX, float deltaY, float stageX, float stageY) {
                    if (!ShapeUtils.overlaps(boxAnimation.getSlotArea("box_back"), entity.getShape())) {
                        moveToPartnerSpot((Item) entity);
                    } else {
                        entity.returnTo(getStartPosition(), 0.5f);
                    }
                }
            };

            firstItem.clearComponents();
            firstItem.addComponent(new TouchComponent(0.5f));
            firstItem.addComponent(new EntityColor(1.2f));
            firstItem.addComponent(dragListener);

            secondItem.clearComponents();
            secondItem.addComponent(new TouchComponent(0.5f));
            secondItem.addComponent(new EntityColor(1.2f));
            secondItem.addComponent(dragListener);
        }

        /**
         * Targets secondItem's alternative slot, whose side stays "out" because
         * randomizePosition(false) set it; for example, secondItem placed at positionId 2 gives
         * "out1". The item that lands takes z-order 4, like the outside item, and nextStep runs
         * only once the move tween completes.
         */
        private void moveToPartnerSpot(final Item item) {
            disableInput();

            item.moveTo(secondItem.getAlternativePosition(),
                    0.5f).setCallback(new TweenCallback() {
                public void onEvent(int type, BaseTween<?> source) {
                    item.setZOrder(4);
                    nextStep();
                }
            });
        }
    }

    /** Step: close the box, hide the items and finish.
     */
    private class CloseBoxStep extends GameStage {

        /**
         * Advances after a scheduled delay of 1 rather than immediately once the close animation
         * has finished.
         */
        private void finishLater() {
            schedule(new Runnable() {
                public void run() {
                    nextStep();
                }
            }, 1f);
        }

        @Override
        public void execute() {
            SoundEffects.BOX_CLOSE.play(gameWords);
            // The items are hidden and the box switched to its "out" animation only in the close
            // animation's completion callback, so the items stay visible while the box closes.
            boxAnimation.playAnimation("close", new Runnable() {
                public void run() {
                    firstItem.setVisible(false);
                    secondItem.setVisible(false);
                    boxAnimation.switchAnimation("out");
                    SoundEffects.BOX_CLOSED.play(gameWords);

                    finishLater();
                }
            });
        }
    }

}
