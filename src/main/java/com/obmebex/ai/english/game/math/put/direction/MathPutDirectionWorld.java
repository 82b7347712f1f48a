/*
 * Runs a two-stage counting round: two cards, each holding a row of actor sprites, slide in and
 * the player taps the card whose count equals answer; then three number choices slide in and the
 * player drags or taps the matching number onto a slot above that card. init picks the numbers and
 * builds the entities, buildEnterSteps plays the card transition and the side voice, a correct
 * card tap leads through showCorrect and slideCardsAway to the choice transition, and a correct
 * choice leads to onLevelEnd, which counts the actors on two Drawbooks. The fields answer,
 * cardNumbers, choiceNumbers, side, cards and choices are shared by all stages and rebuilt each
 * round by RoundState.playRound. SceneTransitionEntity pins cards and choices to spine bones until
 * each transition finishes, so placeholder exists and choices accept touch only after their
 * transitions complete.
 */
package com.obmebex.ai.english.game.math.put.direction;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.audio.CountMusicBuilder;
import com.obmebex.ai.english.framework.s.TweenEffects;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.game.math.BaseMathWorld;
import com.obmebex.ai.english.game.math.base.display.Drawbook;
import com.obmebex.ai.english.game.math.base.question.MathQuestion;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import engine.framework.base.action.Action;
import engine.foundation.base.action.basic.RunnableAction;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.foundation.base.task.TrackedRunnable;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MathPutDirectionWorld extends BaseMathWorld<MathPutDirectionGame, MathPutDirectionAsset> {

    /**
     * Set only in onLevelEnd (English first, then Chinese); RoundState.createScene reads both
     * boards' entities when it clears the round.
     */
    public Drawbook englishBoard, chineseBoard;
    /**
     * Actor count on the correct card and value of the correct choice, drawn from numberPool by
     * chooseNumbers each round.
     */
    public int answer;
    /**
     * cardNumbers always holds answer plus one of the two wrong choice values, so the wrong card's
     * count also appears among the choices; choiceNumbers holds three distinct values in shuffled
     * order.
     */
    public List<Integer> cardNumbers, choiceNumbers;
    /**
     * These counts must match the spine bones choice1_control..choice3_control and
     * card1_control..card2_control that SceneTransitionEntity looks up.
     */
    private static final int CHOICE_COUNT = 3;
    private static final int CARD_COUNT = 2;
    private ChoicePlaceholder placeholder;
    private SpineAnimationEntity checkMark;
    private SpriteEntity countSprite;
    private SceneTransitionEntity sceneTransition;
    private List<CardEntity> cards;
    private List<ChoiceEntity> choices;
    private List<Drawbook> boards;
    /**
     * true leaves the answer card first in cardNumbers, false reverses the list so it is second.
     */
    private RandomPicker<Boolean> sideOptions;
    private RandomPicker<Integer> numberPool;
    /**
     * "left" when the answer card is at index 0, "right" when it is at index 1; used as the key
     * for createVoiceAction when the round opens.
     */
    private String side;

    public MathPutDirectionWorld(MathPutDirectionAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        // The order matters: pools must exist before chooseNumbers, the card and choice
        // constructors read cardNumbers and choiceNumbers, and the transition entity's updateSelf
        // reads cards and choices, so it is built last.
        super.init();
        initPools();
        chooseNumbers();
        addCardsAndChoices();
        createSceneTransition();
    }

    @Override
    public void startHintLoop() throws Exception {
        // Every run collects entities that have components, have visibility 0 (the value
        // playCheckEffect uses to show the check mark), are enabled and lie within x 0..world
        // width and y -10..world height, then passes them to showHint; runRepeatedly gets the
        // times 4 and 2 seconds.
        cancelHint();
        runRepeatedly(new Runnable() {
            public void run() {
                List<Entity> allEntity = getAllEntities();
                List<Entity> eList = new ArrayList<Entity>();
                for (int i = 0; i < allEntity.size(); i++) {
                    if (allEntity.get(i).getComponents().size() > 0 && allEntity.get(i).getVisibility() == 0 && allEntity.get(i).isEnabled() && allEntity.get(i).getX() >= 0 && allEntity.get(i).getX() <= getWorldWidth() && allEntity.get(i).getY() >= -10 && allEntity.get(i).getY() <= getWorldHeight())
                        eList.add(allEntity.get(i));
                }
                showHint(eList, 0.5f, null);
            }
        }, 4f, 2f);

    }

    private void initPools() {
        // Two options, so each round independently places the answer card first or second.
        sideOptions = new RandomPicker<Boolean>(new Boolean[]{true, false});
        numberPool = new RandomPicker<Integer>(CollectionUtil.range(2, 5, true));
        boards = new ArrayList<Drawbook>();
    }

    private void chooseNumbers() {
        // Worked example: answer 3 gives a second number of 2 or 4 by coin flip; with 4, the third
        // is one of the remaining values from CollectionUtil.range(1, 5, true) excluding 3 and 4,
        // say 1, and the three are shuffled to something like [4, 1, 3].
        answer = numberPool.next();

        choiceNumbers = new ArrayList<Integer>();
        choiceNumbers.add(answer);

        int secondNumber = RandomUtil.nextBoolean() ? (answer - 1) : (answer + 1);
        // Guards against a zero choice; it can only fire when answer is 1, where answer - 1 would
        // be 0.
        if (secondNumber == 0) {
            secondNumber = answer + 1;
        }
        choiceNumbers.add(secondNumber);

        List<Integer> possibleNumbers = CollectionUtil.pickExcluding(CollectionUtil.range(1, 5, true), 1, choiceNumbers);
        int thirdNumber = possibleNumbers.get(0);
        choiceNumbers.add(thirdNumber);

        RandomUtil.shuffle(choiceNumbers);

        cardNumbers = new ArrayList<Integer>();
        cardNumbers.add(answer);
        // Picks one of the two non-answer choices, so with choices [4, 1, 3] and answer 3 the
        // cards become [3, 4] or [3, 1].
        List<Integer> correctPool = CollectionUtil.pickExcluding(choiceNumbers, 1, Collections.singletonList(answer));
        cardNumbers.add(correctPool.get(0));

        if (sideOptions.next()) {
            side = "left";
        } else {
            side = "right";
            // Reversing moves the answer card to index 1; findCorrectCard and slideCardsAway
            // search by number, so they work for either order.
            Collections.reverse(cardNumbers);
        }
    }

    /**
     * Called only when the card transition completes, because the slot's Y comes from the correct
     * card's center, which the transition bones keep moving until then.
     */
    private void createPlaceholder() {
        placeholder = new ChoicePlaceholder();
    }

    private void createSceneTransition() {
        // Wraps the existing spine entity named scene_transition; its bones then drive the card
        // and choice positions each frame.
        sceneTransition = new SceneTransitionEntity((SpineAnimationEntity) findEntity("scene_transition"));
    }

    /**
     * Runs again every round from RoundState.playRound; the new lists replace the old ones, whose
     * entities RoundState.createScene has already removed.
     */
    private void addCardsAndChoices() {
        {
            cards = new ArrayList<CardEntity>();
            TextureRegion cardRegion = asset.getRegion("card");
            for (int i = 0; i < CARD_COUNT; i++) {
                // Each card starts hidden and creates its own actors; playCardTransition makes
                // them visible.
                CardEntity card = new CardEntity(cardRegion, cardNumbers.get(i));
                addEntity(card);
                cards.add(card);
            }
        }

        {
            choices = new ArrayList<ChoiceEntity>();
            for (int i = 0; i < CHOICE_COUNT; i++) {
                int r = choiceNumbers.get(i);
                // The texture name carries the value, so choice value 4 uses region "number4".
                TextureRegion nTR = asset.getRegion("number" + r);
                ChoiceEntity nS = new ChoiceEntity(nTR, r);
                addEntity(nS);
                choices.add(nS);
            }
        }

        addCountSprite();

        {
            // Added straight to the layer and hidden with visibility 1 until playCheckEffect shows
            // it over the tapped card.
            checkMark = new SpineAnimationEntity(asset.getSpine("check_mark"));
            checkMark.setVisibility(Entity.INVISIBLE);
            getLayer().add(checkMark);
        }
    }

    private void addCountSprite() {
        countSprite = new SpriteEntity(asset.getRegion("count0"));
        // Placed 960 and 350 units from the view origin, drawn above most entities at z 1000 and
        // hidden; the boards' createLabel later swaps its region and shows it.
        countSprite.setAlignedPosition(getViewX() + 960, getViewY() + 350);
        countSprite.setUniformScale(1.2f);
        countSprite.setZOrder(1000);
        countSprite.setVisibility(Entity.INVISIBLE);
        addEntity(countSprite);
    }

    private Drawbook createBoard(final int lang) {
        // The board counts 1..answer, one number per actor, and reuses the correct card's actor
        // positions and layout scale so its sprites sit on top of the actors; for answer 3 it gets
        // numbers [1, 2, 3] and three positions.
        final List<Integer> numbers = CollectionUtil.range(1, answer, true);
        CardEntity targetCard = findCorrectCard();
        final float scale = targetCard.cardActorData.scale;
        final List<Vector2> positions = new ArrayList<Vector2>();
        for (int i = 0; i < answer; i++) {
            positions.add(targetCard.actorPosition(i));
        }
        TextureRegion frameRegion = asset.getRegion("frame" + lang);
        // lang 1 selects English and region "frame1"; any other value selects Chinese and
        // "frame2".
        Locale language = (lang == 1) ? Locale.ENGLISH : Locale.CHINESE;
        return new Drawbook(this, numbers) {
            @Override
            public SpriteEntity createSprite(int index) {
                SpriteEntity sprite = super.createSprite(index);
                sprite.setUniformScale(scale);
                // While the Chinese board builds sprite i, the English board's sprite i is hidden,
                // so englishBoard must be assigned before createBoard(2) is called, as onLevelEnd
                // does.
                if (lang == 2) {
                    MathPutDirectionWorld.this.englishBoard.getItem(index).sprite.setVisibility(Entity.INVISIBLE);
                }
                return sprite;
            }

            @Override
            public SpriteEntity createLabel(int index) {
                // No label entity is returned; the shared countSprite is shown and switched to the
                // count for this step, so index 2 on a board counting [1, 2, 3] shows region
                // "count3".
                MathPutDirectionWorld.this.countSprite.setVisibility(Entity.VISIBLE);
                MathPutDirectionWorld.this.countSprite.setRegion(MathPutDirectionWorld.this.asset.getRegion("count" + numbers.get(index)));
                return null;
            }
        }
                .setPositions(positions)
                .setNumbers(new TextureRegion[]{frameRegion})
                .setLocales(new Locale[]{language});
    }

    /**
     * The drop slot for choices: a 159 by 159 box centred horizontally at world width / 2 + 6 and
     * placed 201 units above the correct card's center.
     */
    private class ChoicePlaceholder extends PlaceholderEntity {
        private static final float PADDING_Y = 201.0F;
        private static final float PADDING_X = 6.0F;
        private static final int PLACEHOLDER_WIDTH = 159;
        private static final int PLACEHOLDER_HEIGHT = 159;

        public ChoicePlaceholder() {
            this.setLayoutWidth(PLACEHOLDER_WIDTH);
            this.setLayoutHeight(PLACEHOLDER_HEIGHT);
            this.setAlignedX(MathPutDirectionWorld.this.getWorldWidth() / 2 + PADDING_X);
            this.setAlignedY(MathPutDirectionWorld.this.findCorrectCard().getCenterY() + PADDING_Y);
        }

    }

    /**
     * Until isCardTransitionCompleted is set, updateSelf binds each card to its control bone every
     * frame; choices stay bound until both flags are set, so a card or choice can be moved freely
     * only after its transition has finished.
     */
    private class SceneTransitionEntity extends SpineAnimationEntity {
        private Bone[] boneCardControls = new Bone[CARD_COUNT];
        private Bone[] boneChoiceControls;
        private boolean isCardTransitionCompleted, isChoiceTransitionCompleted;

        public SceneTransitionEntity(SpineAnimationEntity source) {
            super(source, true);

            for (int i = 0; i < CARD_COUNT; i++) {
                boneCardControls[i] = findBone("card" + (i + 1) + "_control");
            }

            boneChoiceControls = new Bone[CHOICE_COUNT];
            for (int i = 0; i < CHOICE_COUNT; i++) {
                boneChoiceControls[i] = findBone("choice" + (i + 1) + "_control");
            }

            isCardTransitionCompleted = false;

            // Sets the starting pose without playing, so the bones hold the cards and choices at
            // their start positions until playCardTransition is called.
            setAnimation("transition_card");
        }

        private void playCardTransition() {
            setAnimation("transition_card");
            // Each call replaces the listener; on completion the placeholder is created and the
            // card flag set, so updateSelf stops pinning cards and their final positions stay.
            setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    createPlaceholder();
                    isCardTransitionCompleted = true;
                }
            });
            play();

            // The first card and its actors appear on the next frame and the second 0.1 s later,
            // so the two cards show one after the other as the animation starts.
            Gdx.app.postRunnable(() -> {
                cards.get(0).setVisible(true);
                for (ActorEntity actor : cards.get(0).actorEntities) {
                    actor.setVisible(true);
                }
            });

            MathPutDirectionWorld.this.runAfter(() -> {
                cards.get(1).setVisible(true);
                for (ActorEntity actor : cards.get(1).actorEntities) {
                    actor.setVisible(true);
                }
            }, 0.1f);

        }

        /**
         * Started from slideCardsAway after a correct card tap; on completion each choice records
         * its resting position and becomes enabled, then the choice flag releases choices from the
         * bones.
         */
        private void playChoiceTransition() {
            setAnimation("transition_choice");
            setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    for (ChoiceEntity choiceEntity : choices) {
                        choiceEntity.saveOriginalPosition();
                    }
                    isChoiceTransitionCompleted = true;
                }
            });
            play();

        }

        /**
         * Clears both flags so updateSelf binds the newly built cards and choices again;
         * RoundState.playRound calls this before replaying the card transition.
         */
        public void resetTransition() {
            stop();
            resetPose();

            isCardTransitionCompleted = false;
            isChoiceTransitionCompleted = false;
        }

        @Override
        public void updateSelf(float delta) {
            // Bone binding runs after the animation update, so entities follow the pose of the
            // current frame.
            super.updateSelf(delta);

            if (!isCardTransitionCompleted) {
                for (int i = 0; i < CARD_COUNT; i++) {
                    EntityBinder.bindToBone(this, boneCardControls[i], cards.get(i));
                }
            }

            // Choices stay bound through the card stage and the choice stage; binding stops only
            // once both transitions have finished.
            if (isChoiceTransitionCompleted && isCardTransitionCompleted) {
                return;
            }
            for (int i = 0; i < CHOICE_COUNT; i++) {
                EntityBinder.bindToBone(this, boneChoiceControls[i], choices.get(i));
            }
        }
    }

    /**
     * Starts disabled; saveOriginalPosition enables it after the choice transition, which also
     * guarantees placeholder has been created.
     */
    private class ChoiceEntity extends SpriteEntity {
        private Vector2 originalPosition;
        private int number;
        private int originalZOrder;

        public ChoiceEntity(TextureRegion predicateNumberButtonTextureRegion, final int value) {
            super(predicateNumberButtonTextureRegion);
            number = value;
            this.setEnabled(false);
            addListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    // A press scales the choice to 1.2 and raises it to z 1000 so it draws above
                    // the others while dragged; originalZOrder is restored after it returns.
                    pulseUp();
                    setZOrder(1000);
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {

                }
            });

            addListener(new DragListener() {

                @Override
                public void onDrag(Entity entity, float x, float y, float stageX, float stageY, float deltaX,
                                   float deltaY) {
                    super.onDrag(entity, x, y, stageX, stageY, deltaX, deltaY);
                }

                @Override
                public void onDragEnd(Entity actor, float x, float y, float stageX, float stageY, float deltaX,
                                      float deltaY) {
                    super.onDragEnd(actor, x, y, stageX, stageY, deltaX, deltaY);

                    // a drag shorter than 10 units counts as a tap
                    final boolean simpleTouch = Vector2.dst(0, 0, deltaX, deltaY) < 10;
                    ChoiceEntity self = ChoiceEntity.this;
                    // A drop counts when the choice overlaps the slot or the gesture was a tap, so
                    // tapping any choice sends it to the slot; a drop anywhere else sends it back.
                    if (self.overlaps(placeholder) || simpleTouch) {
                        if (value == answer) {
                            moveToCorrectSpot(placeholder.getPosition());
                        } else {
                            moveToWrongSpot(placeholder.getPosition());
                        }
                    } else {
                        returnToOrigin();
                    }
                }
            });
        }

        /**
         * All choices stay locked while this runs: move to the slot in 0.3 s, play the wrong
         * sounds, bounce, move back in 0.25 s, then unlock and restore z order.
         */
        private void moveToWrongSpot(Vector2 position) {
            lockChoices();
            final AnimationSequence seq = new AnimationSequence();
            seq.appendTween(createMoveTimeline(position));
            seq.call(new Runnable() {
                public void run() {
                    MathPutDirectionWorld.this.playSound("wrong_s");
                    MathPutDirectionWorld.this.playWrongAnswerSound();
                }
            });
            // The wrobble step reports running until its bounce tween's callback fires, so the
            // return move starts only after the bounce.
            seq.append(createWobbleAction());
            seq.appendTween(createReturnTimeline());
            seq.call(new Runnable() {
                @Override
                public void run() {
                    unlockChoices();
                    setZOrder(originalZOrder);
                    pulseDown();
                }
            });
            seq.start(MathPutDirectionWorld.this.getActionManager());
        }

        private Timeline createMoveTimeline(Vector2 original) {
            return TweenFactory.moveTo(this, original, 1, 0.3f);
        }

        /**
         * Choices are locked and never unlocked here; the round ends through onLevelEnd once the
         * 0.3 s move into the slot completes.
         */
        private void moveToCorrectSpot(Vector2 position) {
            MathPutDirectionWorld.this.markCorrect();
            MathPutDirectionWorld.this.playSound("correct2");
            lockChoices();
            final Timeline t = (Timeline) createMoveTimeline(position);
            t.setCallback(new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    onLevelEnd();
                }

            });
            t.start(MathPutDirectionWorld.this.getTweenManager());
        }

        /**
         * All choices stay locked during the 0.25 s move back so another choice cannot be picked
         * up mid-return; the callback unlocks them and restores z order.
         */
        private void returnToOrigin() {
            lockChoices();
            Timeline t = (Timeline) ChoiceEntity.this.createReturnTimeline();
            t.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    unlockChoices();
                    setZOrder(originalZOrder);
                    pulseDown();
                }
            });
            t.start(MathPutDirectionWorld.this.getTweenManager());
        }

        private Timeline createReturnTimeline() {
            return TweenFactory.moveTo(this, originalPosition, 1, 0.25f);
        }

        /**
         * Copies the position so later moves do not change the saved value; z order is read here,
         * before any press raises it to 1000.
         */
        public void saveOriginalPosition() {
            this.setEnabled(true);
            originalPosition = this.getPosition().cpy();
            originalZOrder = this.getZOrder();
        }

        private TrackedRunnable createWobbleAction() {
            // running is set when the bounce starts and cleared in its tween callback;
            // AnimationSequence reads it through isRunning.
            return new TrackedRunnable() {
                boolean running;
                @Override
                public boolean isRunning() {
                    return running;
                }

                @Override
                public void run() {
                    running = true;
                    TweenFactory.bounce(ChoiceEntity.this).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            running = false;
                        }
                    }).start(MathPutDirectionWorld.this.getTweenManager());

                }
            };
        }

        private void pulseUp() {
            TweenFactory.scaleTo(this, 1.2f, 0.1F).start(MathPutDirectionWorld.this.getTweenManager());
        }

        private void pulseDown() {
            TweenFactory.scaleTo(this, 1f, 0.1F).start(MathPutDirectionWorld.this.getTweenManager());
        }

        /**
         * Used by triggerIdleHint to draw attention to the choices.
         */
        public void shake() {
            TweenFactory.shake(this, 10, 0.08f, 1, 0f).start(MathPutDirectionWorld.this.getTweenManager());
        }
    }

    /**
     * While isControllingActors is true, updateSelf makes the actors follow the card's scale,
     * position and rotation each frame, so moving or wobbling the card carries its actors with it.
     */
    private class CardEntity extends SpriteEntity {
        private Timeline wobbleAnimation;
        public int number;
        public ActorLayout cardActorData;
        public ActorEntity[] actorEntities;
        public Vector2 originalPosition;
        private SpriteEntity mPHActor;
        private float mPHOffsetX, mPHOffsetY;
        private boolean isControllingActors;

        /**
         * predicateNum is both the card's number and how many actors it holds.
         */
        public CardEntity(TextureRegion region, final int predicateNum) {
            super(region);
            number = predicateNum;
            isControllingActors = true;
            this.setVisible(false);

            createActors(predicateNum);

            // A press shrinks the card to 0.8 with a click sound; the release compares the card's
            // number with answer.
            addListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    pulseDown();
                    MathPutDirectionWorld.this.playSound("click_2");
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    if (predicateNum == answer) {
                        showCorrect();
                    } else {
                        showWrong();
                    }
                }
            });
        }

        /**
         * Records a mistake each time; a previous wobble timeline is passed to its own call and
         * rotation reset to 0 before a new wobble starts, then scale returns to 1.
         */
        private void showWrong() {
            MathPutDirectionWorld.this.playSound("wrong_s");
            MathPutDirectionWorld.this.recordMistake();
            MathPutDirectionWorld.this.playWrongAnswerSound();
            if (wobbleAnimation != null) {
                wobbleAnimation.kill();
                setRotation(0);
            }
            wobbleAnimation = (Timeline) TweenEffects.wobble(this).start(MathPutDirectionWorld.this.getTweenManager());
            pulseUp();
        }

        /**
         * Locks both cards so no second tap counts, shows the check mark at the card's anchor, and
         * 1.2 s later slides the cards away and starts the choice stage.
         */
        private void showCorrect() {
            MathPutDirectionWorld.this.playSound("correct2");
            MathPutDirectionWorld.this.playHintSound();
            lockCards();
            pulseUp();
            playCheckEffect(getAnchorPosition());
            MathPutDirectionWorld.this.runAfter(new Runnable() {
                @Override
                public void run() {
                    slideCardsAway();
                }
            }, 1.2f);
        }


        private void pulseDown() {
            TweenFactory.scaleTo(this, 0.8f, 0.1F).start(MathPutDirectionWorld.this.getTweenManager());
        }

        private void pulseUp() {
            TweenFactory.scaleTo(this, 1f, 0.1F).start(MathPutDirectionWorld.this.getTweenManager());
        }

        private void createActors(int actorCount) {
            number = actorCount;
            // Every actor uses the region of the game's first item name.
            TextureRegion actorR = MathPutDirectionWorld.this.asset.getActorRegion(((MathPutDirectionGame) MathPutDirectionWorld.this.game).getItemNames()[0]);

            cardActorData = createActorLayout(actorCount);

            actorEntities = new ActorEntity[actorCount];
            for (int i = 0; i < actorCount; i++) {
                ActorEntity element = new ActorEntity(actorR);
                element.setUniformScale(cardActorData.scale);
                // Actors draw one layer above the card, using the card's z order at construction;
                // they are separate world entities, so releaseActors must remove them when the
                // round ends.
                element.setZOrder(this.getZOrder() + 1);
                element.setEnabled(false);
                element.setVisible(false);
                actorEntities[i] = element;
                MathPutDirectionWorld.this.addEntity(element);
            }
        }

        public void highlightActors() {
            for (ActorEntity actor : actorEntities) {
                actor.highlight();
            }
        }

        void releaseActors() {
            for (ActorEntity actor : actorEntities) {
                MathPutDirectionWorld.this.removeEntity(actor);
            }
        }

        public void fitActors() {
            isControllingActors = false;
            for (int i = 0; i < actorEntities.length; i++) {
                actorEntities[i].placeAt(actorPosition(i));
            }
        }

        /**
         * Worked example for two actors: the layout scale is 1.2 and the first offset (-100, -100)
         * is divided by it to about (-83.3, -83.3); the actor is scaled to the card's average
         * scale times 1.2 and aligned at the card center plus that offset.
         */
        @Override
        public void updateSelf(float delta) {
            super.updateSelf(delta);
            if (isControllingActors) {
                for (int i = 0; i < number; i++) {
                    mPHActor = actorEntities[i];
                    mPHOffsetX = cardActorData.offsets[i].x / cardActorData.scale;
                    mPHOffsetY = cardActorData.offsets[i].y / cardActorData.scale;

                    mPHActor.setUniformScale((getAverageScale() * cardActorData.scale));
                    mPHActor.setAlignedX(getCenterX() + mPHOffsetX);
                    mPHActor.setAlignedY(getCenterY() + mPHOffsetY);

                    mPHActor.setRotation(getRotation());
                    // The origin is set to the card center relative to the actor, so copying the
                    // card's rotation swings each actor around the card center and the group turns
                    // as one piece.
                    mPHActor.setOrigin(getCenterX() - mPHActor.getX(), getCenterY() - mPHActor.getY());
                }
            }
        }

        /**
         * Uses the raw layout offset, not divided by scale; for one actor the offset (0, -100)
         * gives (centerX, centerY - 100). createBoard places board sprites here.
         */
        private Vector2 actorPosition(int i) {
            return new Vector2(getCenterX() + cardActorData.offsets[i].x,
                    getCenterY() + cardActorData.offsets[i].y);
        }
    }

    /**
     * scale sizes the actors; offsets holds one offset from the card center per actor, so its
     * length equals the actor count.
     */
    private class ActorLayout {
        public float scale;
        public Vector2[] offsets;

        public ActorLayout(float scale, Vector2... offsets) {
            this.scale = scale;
            this.offsets = offsets;
        }
    }

    /**
     * Covers counts 1 to 8, each with its own scale and hand-placed offsets; any other count
     * returns null.
     */
    private ActorLayout createActorLayout(int number) {
        if (number == 1) {
            return new ActorLayout(1.25f, new Vector2(0, -100));
        } else if (number == 2) {
            return new ActorLayout(1.2f, new Vector2(-100, -100), new Vector2(100, -100));
        } else if (number == 3) {
            return new ActorLayout(0.9f, new Vector2(12, -158), new Vector2(-122, 21),
                    new Vector2(139, 22));
        } else if (number == 4) {
            return new ActorLayout(0.75f, new Vector2(-92, -154), new Vector2(124, -153),
                    new Vector2(-134, 25), new Vector2(94, 29));
        } else if (number == 5) {
            return new ActorLayout(0.75f, new Vector2(-127, -173.5f), new Vector2(158, -173.5f),
                    new Vector2(11, -51.5f), new Vector2(-137, 56.5f), new Vector2(161, 53.5f));
        } else if (number == 6) {
            return new ActorLayout(0.7f, new Vector2(-147, -145.5f), new Vector2(7, -145.5f),
                    new Vector2(163, -145.5f), new Vector2(-149, 12.5f), new Vector2(6, 12.5f),
                    new Vector2(166, 12.5f));
        } else if (number == 7) {
            return new ActorLayout(0.6f, new Vector2(3, -187.5f), new Vector2(87, -56.5f),
                    new Vector2(-79, -56.5f), new Vector2(-159, 74.5f), new Vector2(158, -187.5f),
                    new Vector2(-148, -188.5f), new Vector2(162, 73.5f));
        } else if (number == 8) {
            return new ActorLayout(0.65f, new Vector2(-142, -206.5f), new Vector2(-142, -66.5f),
                    new Vector2(-142, 67.5f),
                    new Vector2(167, -194.5f), new Vector2(166, -54.5f), new Vector2(167, 79.5f),
                    new Vector2(13, -135.5f),
                    new Vector2(13, 4.5f));
        } else {
            return null;
        }
    }

    private class ActorEntity extends SpriteEntity {
        private float baseScale;

        public ActorEntity(TextureRegion mountPredicateActorTextureRegion) {
            super(mountPredicateActorTextureRegion);
        }

        /**
         * Each call adds another listener; a press scales the actor to 80% of baseScale over 0.2 s
         * and a release returns it to baseScale.
         */
        void highlight() {
            addListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    scaleUp();
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    scaleDown();
                }
            });
        }

        void scaleUp() {
            TweenFactory.scaleTo(this, baseScale * 0.8f, 0.2F).start(MathPutDirectionWorld.this.getTweenManager());
        }

        void scaleDown() {
            TweenFactory.scaleTo(this, baseScale * 1f, 0.2F).start(MathPutDirectionWorld.this.getTweenManager());
        }

        /**
         * Centres the actor at the given point, sets its origin to its own middle and records its
         * current scale as baseScale for scaleUp and scaleDown.
         */
        void placeAt(Vector2 position) {
            setCenterPosition(position);
            setOrigin(getWidth() / 2, getHeight() / 2);
            baseScale = getAverageScale();
        }
    }

    /**
     * Card and choice locks always act on the whole current list, so one entity's gesture blocks
     * all others of its kind.
     */
    private void lockCards() {
        for (CardEntity card : cards) {
            card.disable();
        }
    }

    private void lockChoices() {
        for (ChoiceEntity choice : choices) {
            choice.disable();
        }
    }

    private void unlockCards() {
        for (CardEntity card : cards) {
            card.enable();
        }
    }

    private void unlockChoices() {
        for (ChoiceEntity choice : choices) {
            choice.enable();
        }
    }

    /**
     * Returns the first card whose number equals answer and falls back to card 0; since the two
     * card numbers always differ, exactly one card matches.
     */
    private CardEntity findCorrectCard() {
        CardEntity correctCard = cards.get(0);
        for (int index = 0; index < CARD_COUNT; index++) {
            CardEntity card = cards.get(index);
            if (card.number == answer) {
                correctCard = card;
                break;
            }
        }
        return correctCard;
    }

    private void slideCardsAway() {
        // Animations on cards
        CardEntity correctCardEntity = cards.get(0), wrongCardEntity = cards.get(0);
        for (int index = 0; index < CARD_COUNT; index++) {
            CardEntity card = cards.get(index);
            if (card.number == answer) {
                correctCardEntity = card;
            } else {
                wrongCardEntity = card;
            }
        }
        // The wrong card leaves on its own side: if the correct card is first, the wrong second
        // card moves right by the world width; otherwise it moves left.
        float dx = cards.get(0) == correctCardEntity ? getWorldWidth() : -getWorldWidth();
        // Over 0.4 s the correct card and the check mark move to X = world width / 2 - card width
        // / 2, which centres the card, while the check mark fades out; on completion the cards'
        // components are cleared and their actors get press listeners.
        Timeline t = (Timeline) Timeline.createParallel()
                .push(TweenFactory.moveXTo(new EntitySet(correctCardEntity, checkMark),
                        getWorldWidth() / 2 - correctCardEntity.getWidth() / 2, 0.4f))
                .push(TweenFactory.moveXTo(wrongCardEntity,
                        wrongCardEntity.getX() + dx, 0.4f))
                .push(TweenFactory.fadeTo(checkMark, 0, 0.4f))
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        for (CardEntity card : cards) {
                            card.clearComponents();
                            card.highlightActors();
                        }
                    }
                }).start(getTweenManager());
        playSound("whoosh_1");
        // The choice transition and the "count" voice start at once, alongside the card slide.
        sceneTransition.playChoiceTransition();

        createVoiceAction("count").start(getActionManager());

    }

    /**
     * Shows the check mark at full scale at the given point and plays its "effect" animation; on
     * completion the check mark is reset.
     */
    private void playCheckEffect(Vector2 position) {
        checkMark.setUniformScale(1);
        checkMark.setVisibility(Entity.VISIBLE);
        checkMark.setPositionVector(position);
        checkMark.setAnimation("effect");
        checkMark.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                checkMark.reset();
            }
        });
        checkMark.play();
    }

    @Override
    protected void buildEnterSteps() {
        // Enter steps run in order: the card slide-in, then the side voice, then startQuestion as
        // the final callback.
        addEnterStep(createSlideInRunnable());
        addEnterStep(createVoiceAction(side));
        addEnterCallback(new Runnable() {
            @Override
            public void run() {
                startQuestion();
            }
        });
    }

    private RunnableAction createSlideInRunnable() {
        return new RunnableAction(new Runnable() {
            @Override
            public void run() {
                sceneTransition.playCardTransition();
                playSound("object_slide_in");
            }
        });
    }

    @Override
    protected MathQuestion createStage(int round) {
        return new RoundState(round);
    }

    private class RoundState extends MathQuestion {
        public RoundState(int round) {
            super(round);
        }

        @Override
        public void execute() {
            // A zero round plays nothing; round value 1 gets the first-round voice and later
            // rounds the next-round voice.
            if (isZero()) {
                return;
            }
            MediaHandle audio = value == 1
                    ? (MathPutDirectionWorld.this.getFirstRoundVoice())
                    : (MathPutDirectionWorld.this.getNextRoundVoice());
            MathPutDirectionWorld.this.playThen(audio, new Runnable() {
                @Override
                public void run() {
                    // After the voice, new numbers are chosen before the entities that read them
                    // are built, and the transition is reset before replaying so updateSelf binds
                    // the new cards and choices.
                    chooseNumbers();
                    addCardsAndChoices();
                    MathPutDirectionWorld.this.createVoiceAction(side).start(MathPutDirectionWorld.this.getActionManager());
                    sceneTransition.resetTransition();
                    sceneTransition.playCardTransition();
                }
            });
        }

        @Override
        public Action createScene() {
            // The first set holds the cards, both boards, the count sprite and the answer choice;
            // the second holds the non-answer choices. Over 0.3 s the first moves down and the second
            // moves up by the world height, then both are removed along with each card's actors,
            // which were added as separate entities.
            final EntitySet correctElements = new EntitySet();
            correctElements.addAll(cards);
            correctElements.addAll(englishBoard.getEntities());
            correctElements.addAll(chineseBoard.getEntities());
            correctElements.add(countSprite);
            final EntitySet wrongElements = new EntitySet();
            for (ChoiceEntity element : choices) {
                if (element.number == answer) {
                    correctElements.add(element);
                } else {
                    wrongElements.add(element);
                }
            }
            final Timeline t = Timeline.createParallel();
            t.push(TweenFactory.moveYTo(correctElements, correctElements.getY() - MathPutDirectionWorld.this.getWorldHeight(), 0.3f));
            t.push(TweenFactory.moveYTo(wrongElements, wrongElements.getY() + MathPutDirectionWorld.this.getWorldHeight(), 0.3f));
            t.setCallback(new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    correctElements.removeFromWorld();
                    wrongElements.removeFromWorld();
                    for (CardEntity card : cards)
                        card.releaseActors();
                }

            });
            return engine.framework.base.action.Actions.tween(t);
        }
    }

    /**
     * The item named "lettuce" has per-count music, so answer 4 plays "music_lettuce_4"; every
     * other item builds its count audio with CountMusicBuilder.
     */
    private MediaAction createAudioFor(String lang) {
        if (lang.equals("lettuce")) {
            return asset.getMusic("music_" + lang + "_" + answer);
        }
        return new CountMusicBuilder(answer, lang).build(game);
    }

    @Override
    public void onLevelEnd() {
        // The English board is built first because the Chinese board's createSprite hides English
        // sprites through englishBoard.
        englishBoard = createBoard(1);
        chineseBoard = createBoard(2);
        // Plays the result voice, the English board, a 0.5 s pause, the Chinese board, another 0.5
        // s pause, the count audio for the first item and a 1 s pause, then the slide-out sound
        // and the hint entity.
        AnimationSequence sequence = new AnimationSequence();
        sequence.append(Audio.create(new MediaAction[]{getResultVoice()}));
        sequence.append(englishBoard);
        sequence.appendDelay(0.5f);
        sequence.append(chineseBoard);
        sequence.appendDelay(0.5f);
        sequence.append(Audio.create(new MediaAction[]{createAudioFor(game.getItemNames()[0])}));
        sequence.appendDelay(1f);
        sequence.append(new RunnableAction(new Runnable() {
            @Override
            public void run() {
                playSound("object_slide_out");
                createHintEntity();
            }
        }));
        sequence.start(getActionManager());
    }

    @Override
    protected void triggerIdleHint() {
        // Each choice shakes after its own delay from RandomUtil.random(0.5f), so they do not all
        // shake at the same moment.
        for (final ChoiceEntity choice : choices) {
            runAfter(new Runnable() {
                public void run() {
                    choice.shake();
                }
            }, RandomUtil.random(0.5f));
        }
    }
}
