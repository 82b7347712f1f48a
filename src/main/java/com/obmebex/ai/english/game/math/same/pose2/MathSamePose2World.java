/*
 * Runs a three-round matching game in which an animated object enters, four cards slide in, and
 * the player drags the card whose image matches. onStart plays the fence transition, stops the
 * clip, then runs ChoiceRound 0, 1 and 2 in order. Each round takes its letter from activeLetters,
 * which init shuffles once, so every letter is used exactly once per game. A round's prepare fills
 * object, rightCard, cards and wrongCards, and its intro, card-entry, feedback, celebrate and exit
 * stages all share these fields.
 */
package com.obmebex.ai.english.game.math.same.pose2;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.dragmatch.DragGroupTask;
import com.obmebex.ai.english.effect.EntityTweenSequence;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.timedaction.StopClipAction;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.media.MediaFinishedCondition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.comparator.EntityComparators;
import com.obmebex.gdx.jade.GameRound;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.util.ArrayUtils;

import engine.framework.base.function.EntityCallback;
import engine.framework.base.function.EntityParamAction;
import engine.gdx.core.tween.builder.TweenEffectBuilder;
import engine.framework.base.tween.effect.TweenEffect;

import java.util.ArrayList;
import java.util.List;

public class MathSamePose2World extends BaseAiEnglishGameWorld<MathSamePose2Game, MathSamePose2Asset> {

    // 物体的缩放比例
    private static final float OBJECT_SCALE = 0.6f;
    // Where the objects' bottom edge stands, above the cards
    private static final float OBJECT_BOTTOM = 520;
    // letters
    private static final String[] choiceLetters = new String[] { "a", "b", "c" };
    // 运行时打乱后的字母顺序
    private String[] activeLetters;
    // 答案种类
    private static final String[] answerKinds = new String[] { "right", "wrong_1", "wrong_2", "wrong_3" };

    public MathSamePose2World(MathSamePose2Asset asset) {
        super(asset);
    }

    @Override
    public void onStart() {
        super.onStart();
        isDesktopDevice();
    }

    //介绍，引导
    private void isDesktopDevice() {
        // The three rounds index activeLetters at 0, 1 and 2, so this count must match the length
        // of choiceLetters.
        runSequence(new SpineAnimationPlayer(this, "scene_transition", "fence")
                        .setAnimationName(getInstruction("introduce"))
                        .withSounds(SoundEffects.transitionInSound, SoundEffects.transitionLoopSound, SoundEffects.transitionOutSound),
                new StopClipAction(this),
                new ChoiceRound(this, 0),
                new ChoiceRound(this, 1),
                new ChoiceRound(this, 2)
        );
    }

    @Override
    public void init() {
        super.init();

        setupScene();

        // 先克隆原始，后续会打乱
        activeLetters = choiceLetters.clone();
        ArrayUtils.shuffle(activeLetters);

        // The objects wait out of sight in the middle of the stage until their round brings them
        // in (the round stands each one's bottom centre where it waits)
        for (String letter : choiceLetters) {
            Entity object = findEntity(letter + "_object");
            object.setPosition(getWorldWidth() / 2, OBJECT_BOTTOM);
            object.setActive(false);
        }
    }

    private class ChoiceRound extends GameRound {

        /**
         * Always card_1, because that card receives the right image before the list is shuffled.
         */
        private SpineAnimationEntity rightCard;
        private EntityList<SpineAnimationEntity> cards;
        private EntityList<SpineAnimationEntity> wrongCards;
        private SpineAnimationEntity object;

        public ChoiceRound(JadeWorld world, final int index) {
            super(world, index);
        }

        @Override
        public void prepare(final int index) {
            resetLayout("default");

            // For example, if activeLetters[1] is "b", round 1 uses the prefix "b_" and so works
            // with b_object, b_right, b_wrong_1 and the other b_ keys.
            final String prefix = activeLetters[index] + '_';

            object = (SpineAnimationEntity) findEntity(prefix + "object");
            final MediaHandle sound = SoundEffects.objectEnterSound.createHandle(game);
            sound.play();
            object.setAnimation(asset.getString(prefix + "object_animation_name"), true);
            // The enter sound is stopped once the tween reaches its target frame, but only if it
            // is still playing then.
            object.tweenToFrame(asset.getFloat(prefix + "object_animation_frame"), 1f).onComplete(() -> {
                if (sound.isPlaying()) {
                    sound.stop();
                }
            });
            // reset object
            final Vector2 position = object.getPosition();
            object.setUniformScale(OBJECT_SCALE);
            object.setAlignedBoundsVector(position, Entity.CENTER, Entity.BOTTOM);

            // Each card's index i from 0 to 3 selects answerKinds[i], so for prefix "b_" card i=0
            // shows b_right and card i=2 shows b_wrong_2.
            cards = findEntities("card_", 1);
            cards.forEachIndexed(new EntityCallback.IndexedCallback<SpineAnimationEntity>() {
                @Override
                public void onEntity(SpineAnimationEntity entity, int i, int total) {
                    // Attachments are reset first because the same card entities are reused in
                    // every round.
                    entity.resetAttachments();
                    entity.replaceAttachment("att", "att", asset.getRegion(prefix + answerKinds[i]), true);

                    if (i == 0) {
                        rightCard = entity;
                    }
                }
            });
            cards.applyToAll((EntityParamAction<SpineAnimationEntity, Float>) Entity::setUniformScale, 0.85f);
            // The list is shuffled and then sorted with BY_POSITION, so the stages walk the cards
            // in that comparator's order rather than by answer kind.
            cards.shuffle();
            cards.sortWith(EntityComparators.BY_POSITION);

            // The other three cards, which FeedbackStep treats as the wrong choices.
            wrongCards = cards.exclude(rightCard);
        }

        @Override
        public GameStage[] createStages(int i) {
            final List<GameStage> list = new ArrayList<>();
            list.add(new IntroStep(getWorld(), i));
            // The cards slide in only after the object has popped in, using the cards list built
            // by prepare.
            list.add(new EntityTweenSequence(getWorld(), (TweenEffect) new TweenEffectBuilder(80, .5f).build(), cards).withSound(SoundEffects.cardsEnterSound));
            list.add(new FeedbackStep(getWorld()));
            list.add(new CelebrateStep());
            // The exit stage is skipped on the last round: with three letters, i=2 fails 2 < 2, so
            // the final object and card stay on screen.
            if(i < activeLetters.length - 1) {
                list.add(new ExitStep());
            }
            return list.toArray(new GameStage[0]);
        }

        /**
         * Pops the object in with a sound, then plays the full find instruction in the first round
         * and shorter again or last-time cues after that.
         */
        private class IntroStep extends EntityTweenSequence {

            private int stepIndex;

            public IntroStep(JadeWorld world, int i) {
                super(world, (TweenEffect) new TweenEffectBuilder(48, .5f).build(), object);

                withSound(SoundEffects.objectPopSound);
                stepIndex = i;
            }

            @Override
            public void enter() {
                super.enter();
                if (stepIndex == 0) {
                    playInstruction(getInstruction("find"));
                } else if (stepIndex == 1) {
                    AiEffects.againInstructionCue.playCue(game);
                } else {
                    AiEffects.lastTimeInstructionCue.playCue(game);
                }
            }
        }

        /**
         * Drag task with rightCard as the only accepted card; it reads rightCard and wrongCards
         * when it is built, so prepare must have set them first.
         */
        private class FeedbackStep extends DragGroupTask<SpineAnimationEntity> {

            private FeedbackStep(JadeWorld world) {
                super(world, rightCard, wrongCards);
            }

            @Override
            public void playWrongEffect(SpineAnimationEntity entity, Runnable runnable) {
                AiEffects.wrongOneAndThirteenCue.playCue(game);
                // The runnable runs only after the wrong animation ends, which lets the task go
                // on.
                entity.playAnimationThen("wrong", runnable);
            }

            @Override
            public void playCorrectEffect(SpineAnimationEntity entity, Runnable runnable) {
                AiEffects.rightCues.playCue(game);
                entity.playAnimationThen("right", runnable);
                // On a right answer every wrong card plays close, while the right card plays
                // right.
                for (SpineAnimationEntity card : wrongCards) {
                    card.playMain("close");
                }
            }
        }

        private class CelebrateStep extends GameStage {
            @Override
            public void enter() {
                SoundEffects.cheerSound.playSound(game);
                // After a .25s delay the right card grows to half the world width over .75s.
                rightCard.tweenSize(getWorldWidth() / 2, .75f).delay(.25f);
                for (SpineAnimationEntity wrongCard : wrongCards)
                    wrongCard.tweenRotationAt(getWorldHeight() + wrongCard.getHeight() / 2, .25f);

                final MediaHandle sound = SoundEffects.celebrationSound.createHandle(game);
                sound.play();

                final String happyAnimation = AppContext.characters.lookup(object).happyAnimation;
                object.setAllMix(.5f);
                object.addAnimation(happyAnimation);
                // 可播放 3.5 秒
                final int loop = Math.max(0, (int)(3.5f / object.getCurrentAnimation().getDuration()) - 1);
                object.addAnimation(happyAnimation);
                object.setLoopCount(loop);
                // When the loops end, the listener is removed so it fires only once, the object
                // returns to idle, and the stage waits for the celebration sound to finish.
                object.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity entity) {
                        object.clearListeners();
                        object.setAnimation("idle", true);
                        object.play();
                        waitFor(new MediaFinishedCondition(sound));
                    }
                });
                object.play();
            }
        }

        private class ExitStep extends GameStage {
            @Override
            public void enter() {
                // Only the right card's tween calls advance, so the round ends when that card's
                // motion completes.
                object.tweenRotationAt(-object.getHeight() / 2, .5f);
                rightCard.tweenRotationAt(getWorldHeight() + rightCard.getHeight() / 2, .5f).setCallback((type, source) -> nextStep());
            }
        }
    }
}
