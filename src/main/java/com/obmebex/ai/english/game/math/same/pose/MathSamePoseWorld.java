/*
 * Runs the same-pose math game as a chain of stages. An intro comes first; then each round has a
 * setup stage that shows the object and builds three cards, an answer stage where the player taps
 * cards, and a reveal stage that fades the object out. The world keeps the current round's object,
 * shadow and cards in fields that RoundSetupStep replaces and the answer and reveal stages then
 * use, so the stages must run in that order. A correct card triggers reward audio and a fly
 * effect, and once both finish the cards slide aside and off screen before the next stage starts.
 */
package com.obmebex.ai.english.game.math.same.pose;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.AndCondition;
import com.obmebex.gdx.condition.animation.AnimationCondition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.util.ArrayUtils;

import engine.framework.base.function.EntityCallback;
import engine.framework.base.input.touch.ClickListener;
import engine.frame.base.tween.ease.Easing;

public class MathSamePoseWorld extends BaseAiEnglishGameWorld<MathSamePoseGame, MathSamePoseAsset> {

    /**
     * Used as the length of most tweens, and also passed as the chosen card's animation speed and
     * as a scale in RoundSetupStep.
     */
    private static final float TWEEN_DURATION = 0.5f;

    /**
     * Cards sit on layer 2, and the chosen card is raised to layer 3 so it draws over the other
     * two while they move.
     */
    private static final int CARD_LAYER = 2;
    private static final int CHOSEN_LAYER = 3;
    /**
     * 选项名，与回合编号拼接成图片名（例如right_1）
     */
    private static final String[] CHOICE_NAMES = {"right", "wrong1", "wrong2"};

    /**
     * Cards of the current round, kept in CHOICE_NAMES order as it stood at setup; the array is
     * replaced whenever a RoundSetupStep starts.
     */
    private Card[] cards;

    /**
     * Object of the current round, rebuilt in each round from that round's object_N spine data.
     */
    private SpineAnimationEntity objectEntity;

    /**
     * Cached in init and reused every round. RevealStep shrinks and fades it, and RoundSetupStep
     * restores its alpha and scale.
     */
    private SpriteEntity shadowEntity;

    public MathSamePoseWorld(MathSamePoseAsset asset) {
        super(asset);
    }

    /**
     * Turns off touch on every card of the round, so that after a correct answer no further taps
     * reach onCardChosen.
     */
    private void isDesktopDevice() {
        for (Card card : cards) {
            card.disableTouch();
        }
    }

    /**
     * Handles one round's answer: it deals the cards in, reacts to taps, and after a correct pick
     * clears the cards away before moving to the next stage.
     */
    class AnswerStep extends GameStage {

        /**
         * Holds the cards in exit order; moveCardsAside builds it and lineUpCards consumes it.
         */
        private EntityList<SpineAnimationEntity> cardList = new EntityList<>();

        /**
         * Fly effect spawned on a correct answer. It is kept so the stage can wait for its
         * animation and remove it at the end.
         */
        private SpineAnimationEntity flyTween;

        private int round;

        /**
         * True once no media is playing. showCorrect uses it to wait for the cheer and reward
         * voice to end.
         */
        public boolean isRoundsLeft() {
            return !isMediaPlaying();
        }


        private void onCardChosen(Card card) {
            // Choices look like right_2 or wrong1_2, so the prefix alone decides the outcome;
            // wrong1 and wrong2 both go to showWrong.
            if (card.getChoice().startsWith("right")) {
                showCorrect(card);
            } else {
                showWrong(card);
            }
        }

        private void showWrong(final Card card) {
            // Only the tapped card is disabled, and it is re-enabled when its wrong animation
            // finishes. This lets the player retry while the other cards stay live.
            card.disableTouch();

            SoundEffects.WRONG.play(game);
            AiEffects.WRONG.play(game);
            card.playAnimation("wrong", new Runnable() {
                @Override
                public void run() {
                    card.enableTouch();
                }
            });
        }

        private void showCorrect(final Card card) {
            // Locks input and disables every card, so a second tap cannot start another reward
            // while this one runs.
            lockInput();

            SoundEffects.CORRECT.play(game);
            isDesktopDevice();

            // round is 1-based, so round 1 names the first item. With a single item only round 1
            // runs, so index 0 is the only one read.
            MediaAction reward = getVoiceAction("complete")
                    .withParams(new VoiceParams().setItem(((MathSamePoseGame) game).getItemNames()[round - 1]))
                    .build(getVoiceContext());
            MediaAction fullReward = new AudioSequence(AiEffects.CHEER.toMedia(game), reward);
            playMedia(new MediaAction[]{fullReward});

            card.setAnimationSpeed(TWEEN_DURATION);
            card.setSingleAnimation("right");
            card.resetAnimation();
            card.play();
            card.setZOrder(CHOSEN_LAYER);

            objectEntity.stopAnimation();
            // Switches the object to the looping animation named by the item's second attribute.
            objectEntity.setAnimation(asset.getValue("object_animation_name_" + round), true);
            objectEntity.play();

            final Bone bone = card.findBone("card");

            // The fly effect starts at the card position shifted by the card bone's values and
            // then follows that bone, so it moves along with the card.
            Vector2 worldPosition = card.getPosition().add(bone.getWorldX(), bone.getWorldY());

            flyTween = AnimationNames.FLY.scale(0.8f).spawn(game, worldPosition, entity -> {
                entity.addComponent(new EntityFollower(bone).withOffset(new int[]{232, 100}));
            });

            // 语音播完且飞行动画结束后再移开卡片
            runWhen(new AndCondition(
                            () -> isRoundsLeft(),
                            new AnimationCondition(flyTween)),
                    () -> moveCardsAside(card));
        }

        /**
         * Gathers the cards at the chosen card's X, centred in height, and fans the others out
         * behind it in 50-unit steps. Walking from the last card to the first with the chosen card
         * at index 1 gives cards[2] an offset of 50 and cards[0] an offset of 100. cardList then
         * becomes [cards[1], cards[2], cards[0]].
         */
        private void moveCardsAside(Card chosen) {
            SoundEffects.MOVE_ASIDE.play(game);

            int i = 1;
            for (int c = cards.length - 1; c >= 0; c--) {
                final Card card = cards[c];
                float x;
                float y;

                if (card == chosen) {
                    x = chosen.getCenterX();
                    y = getSceneHeight() / 2;

                    // The chosen card goes first in cardList so that, after lineUpCards reverses
                    // the list, it leaves last.
                    cardList.add(0, card);
                } else {
                    x = chosen.getCenterX() + 50 * i;
                    y = getSceneHeight() / 2 + 50 * i;

                    cardList.add(card);

                    i++;
                }

                card.moveTo(x, y, TWEEN_DURATION).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Only the chosen card's tween continues the flow, so lineUpCards runs
                        // once per round.
                        if (card == chosen) {
                            lineUpCards();
                        }
                    }
                });
            }
        }

        /**
         * Reverses the list, then moves each card to the scene width plus half its own width, past
         * the right edge. Using the example in moveCardsAside, the exit order is cards[0],
         * cards[2], then the chosen cards[1].
         */
        private void lineUpCards() {
            cardList.reverse();
            cardList.execute(new EntityCallback.IndexedCallback<SpineAnimationEntity>() {
                @Override
                public void onEntity(final SpineAnimationEntity entity, final int index, final int last) {
                    entity.moveToX(getSceneWidth() + entity.getWidth() / 2, TWEEN_DURATION).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            // Only the callback whose index equals last - 1 removes the fly effect
                            // and advances, so nextStage is called once rather than once per card.
                            if (index == last - 1) {
                                removeEntity(flyTween);
                                nextStage();
                            }
                        }
                    });
                }
            }, 0.1f);
        }

        @Override
        public void onStart() {
            // Input is locked here and unlocked as each card's compress animation completes.
            lockInput();
            // Starts the round with no fly effect and an empty exit list.
            flyTween = null;
            cardList.clear();

            SoundEffects.CARDS_RESET.play(game);
            for (final Card card : cards) {
                card.setVisible(true);
                // Each card is put back at its slot position before its entry tween runs from
                // there.
                card.reset();
                card.setPosition(card.getOrgPosition());
                ((Tween) Tween.from(card, EntityAccessor.Y, TWEEN_DURATION).target(-card.getHeight()).start(getTweenManager())).ease(Easing.OUT).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Once the entry tween ends, the card plays compress at 1.25 speed.
                        card.setSingleAnimation("compress");
                        card.setAnimationSpeed(1.25f);
                        card.setAnimationListener(new AnimationListener() {
                            @Override
                            public void onComplete(AnimationEntity entity) {
                                unlockInput();
                            }
                        });
                        card.play();
                    }
                });

                // Listeners are cleared first, so a card never carries more than one click handler
                // into onCardChosen.
                card.clearClickListeners();
                card.addClickListener(new ClickListener() {
                    @Override
                    public void onClick(Entity entity, float x, float y) {
                        onCardChosen(card);
                    }
                });
            }

        }

        private AnswerStep(int round) {
            this.round = round;
        }


    }

    /**
     * Ends a round by sliding and fading the object out while the shadow shrinks, then waits one
     * second after the fade before advancing.
     */
    private class RevealStep extends GameStage {

        @Override
        public void onStart() {
            SoundEffects.SLIDE_IN.play(game);

            // The Y shift uses getScaledLength(80), the same offset RoundSetupStep brings the
            // object in from, so it leaves the way it came.
            objectEntity.moveToY(objectEntity.getY() + objectEntity.getScaledLength(80), TWEEN_DURATION);
            objectEntity.fadeTo(0, TWEEN_DURATION).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nextStage();
                        }
                    }, 1f);
                }
            });

            // The shadow scales to 0 and fades in parallel with the object; RoundSetupStep
            // restores both next round.
            shadowEntity.scaleTo(0.0f, TWEEN_DURATION);
            shadowEntity.fadeTo(0, TWEEN_DURATION);
        }
    }

    private class IntroStep extends GameStage {

        @Override
        public void onStart() {
            // Input stays locked until AnswerStep unlocks it.
            lockInput();

            MediaAction intro = new AudioSequence(
                    getInstruction("introduce"),
                    getInstruction("find")
            );
            playMedia(new MediaAction[]{intro});

            SoundEffects.SCENE_START.play(game);

            // Layer 900 keeps the transition above the cards and the object. The stage advances
            // when the effect animation completes, without waiting for the introduce and find
            // instructions, and the transition then settles into idle1 followed by idle2.
            final SpineAnimationEntity scene = (SpineAnimationEntity) getEntity("scene_transition");
            scene.setZOrder(900);
            scene.setVisible(true);
            scene.setSingleAnimation("effect");
            scene.setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    scene.setAnimation("idle1", true);
                    scene.addAnimation("idle2", true);
                    scene.play();

                    nextStage();
                }
            });
            scene.play();

            // The grass layers play effect and then loop idle on their own; they do not affect the
            // stage flow.
            final SpineAnimationEntity entity1 = (SpineAnimationEntity) getEntity("grass_back");
            entity1.setSingleAnimation("effect");
            entity1.setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    entity1.setAnimation("idle", true);
                    entity1.play();
                }
            });
            entity1.play();

            final SpineAnimationEntity entity2 = (SpineAnimationEntity) getEntity("grass_front");
            entity2.setSingleAnimation("effect");
            entity2.setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    entity2.setAnimation("idle", true);
                    entity2.play();
                }
            });
            entity2.play();
        }
    }

    /**
     * 回合设置
     */
    private class RoundSetupStep extends GameStage {

        private int round;

        /**
         * Builds the round's object and cards. The object copies the shadow's tag and starts
         * hidden at half scale. Cards are made in CHOICE_NAMES order after the shuffle, so
         * card_pos1 holds whichever choice lands at index 0 and the right answer's slot varies
         * between rounds.
         */
        private void setupObject() {
            objectEntity = new SpineAnimationEntity(asset.getSpineData("object_" + round));
            addEntity(objectEntity);
            objectEntity.setVisible(false);
            objectEntity.setScale(0.5f);
            objectEntity.setTag(getEntity("shadow").getTag());

            ArrayUtils.shuffle(CHOICE_NAMES);
            cards = new Card[CHOICE_NAMES.length];
            for (int i = 0; i < CHOICE_NAMES.length; i++) {
                Card card = new Card(CHOICE_NAMES[i] + "_" + round, getEntity("card_pos" + (i + 1)).getPosition());
                cards[i] = card;
            }
        }

        @Override
        public void onStart() {
            setupObject();

            // Round 1 plays no round effect; rounds 2 and 3 each play their own.
            if (round == 2) {
                AiEffects.ROUND_2.play(game);
            } else if (round == 3) {
                AiEffects.ROUND_3.play(game);
            }

            objectEntity.setScale(TWEEN_DURATION);
            objectEntity.alignTo(shadowEntity.getAnchorPosition(), Entity.CENTER, Entity.BOTTOM);

            shadowEntity.setAlpha(1);
            // Sets the shadow to 80% of the object's width: a 200-wide object over a 100-wide
            // shadow gives a scale of 1.6.
            shadowEntity.setScale(objectEntity.getWidth() / shadowEntity.getWidth() * 0.8f);

            objectEntity.setVisible(true);
            // The eye animation loops with a 2-second track delay, and idle is queued after it.
            objectEntity.setAnimation("eye", true);
            objectEntity.setTrackDelay(2.0f);
            objectEntity.play();
            objectEntity.addAnimation("idle", true);


            SoundEffects.OBJECT_APPEAR.play(game);


            // The object rises in from the offset RevealStep later moves it back to, fading in
            // over one second. The end of the fade advances to AnswerStep.
            objectEntity.moveFromY(objectEntity.getY() + objectEntity.getScaledLength(80), 1.0f);
            objectEntity.fadeFrom(0, 1.0f).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    nextStage();
                }
            });

            shadowEntity.setVisible(true);
            shadowEntity.scaleFrom(0.2f, 1.0f);
            shadowEntity.fadeFrom(0, 1.0f);
        }

        private RoundSetupStep(int round) {
            this.round = round;
        }
    }

    /**
     * Card entity that carries one choice image and remembers its slot, so AnswerStep can deal it
     * back in from there each time.
     */
    private class Card extends SpineAnimationEntity {

        private String choice;

        private Vector2 orgPosition;

        private String getChoice() {
            return choice;
        }

        public Vector2 getOrgPosition() {
            return orgPosition;
        }

        /**
         * Adds itself to the world on construction, hidden on CARD_LAYER at its slot. The choice
         * key, such as wrong1_2, both picks the image placed on the att attachment and decides
         * correctness in onCardChosen.
         */
        private Card(String choice, Vector2 orgPosition) {
            super(new AnimationFrames(MathSamePoseWorld.this.asset.getSpineData("card"), true));

            MathSamePoseWorld.this.addEntity(this);
            setZOrder(CARD_LAYER);
            setVisible(false);
            setPosition(orgPosition);
            replaceAttachment("att", MathSamePoseWorld.this.asset.getImage(choice), true);
            this.choice = choice;
            this.orgPosition = orgPosition;
        }

    }

    @Override
    public void onEnter() {
        super.onEnter();

        // One item name gives a single round. Otherwise three rounds run, relying on
        // MathSamePoseAsset having filled object_1 to object_3 from the first three items.
        if (game.getItemNames().length == 1) {
            runStages(
                    new IntroStep(),
                    new RoundSetupStep(1),
                    new AnswerStep(1),
                    new RevealStep()
            );
        } else {
            runStages(
                    new IntroStep(),
                    new RoundSetupStep(1),
                    new AnswerStep(1),
                    new RevealStep(),
                    new RoundSetupStep(2),
                    new AnswerStep(2),
                    new RevealStep(),
                    new RoundSetupStep(3),
                    new AnswerStep(3),
                    new RevealStep()
            );
        }
    }

    @Override
    public void init() {
        super.init();

        // shadowEntity must be cached here, because RoundSetupStep uses it and no stage assigns
        // it.
        hideNonSceneEntities();
        shadowEntity = (SpriteEntity) getEntity("shadow");
    }

    @Override
    public void onExit() {
        super.onExit();

    }

}
