/*
 * Runs the opposite-emotion lesson as a chain of stages registered in createHintEntity. An actor
 * enters and acts out happy, sad and afraid with narration, then leaves. A rope then brings in a
 * card frame, and a choice is dragged onto it. Five emotion cards are revealed one by one and one
 * is picked. Stages move on through nextStage, either called directly from tween and animation
 * callbacks or after waitFor and whenMet conditions on narration. All entities are found and set
 * up once in init and shared through the world's fields. showHint polls the current stage to
 * decide which hint to show.
 */
package com.obmebex.ai.english.game.social.emotion.opposite;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.stage.widget.StageHighlight;
import com.obmebex.ai.english.stage.widget.StageWidget;
import com.obmebex.ai.english.dragmatch.DragReturnTask;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.AndCondition;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.condition.media.MediaFinishedCondition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityAnchor;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import engine.framework.base.animation.spine.AnimationTrack;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.effect.TouchArea;
import engine.framework.base.list.EntityFunctions;

public class SocialEmotionOppositeWorld extends BaseAiEnglishGameWorld<SocialEmotionOppositeGame, SocialEmotionOppositeAsset> {

    /**
     * Numbers of the first and last choice entity. The list they select is paired by position with
     * choiceNames, so changing the range needs a matching change to the names.
     */
    private static final int choiceStart = 1;
    private static final int choiceEnd = 2;
    private static final String[] choiceNames = new String[] {"happy", "sad"};
    /**
     * Parallel to the card list by index. Card i gets the region "emotion_" + emotionIndexes[i]
     * and the name cardWords[i]; for example, card 2 shows emotion_1 and is named "walking". The
     * card name also picks its narration, so these words must match the instruction keys.
     */
    private static final String[] cardWords = new String[] {"book", "bear", "walking", "chocolate", "chat"};
    private static final int[] emotionIndexes = new int[] {3, 4, 1, 5, 2};

    // 演员
    SpineAnimationEntity actor;

    /**
     * Holds two attachments: the card image and the frame. The frame's slot bounds serve as the
     * drop target, highlight area and TV placeholder.
     */
    private SpineAnimationEntity rope;

    private EntityList<SpriteEntity> choices;

    EntityList<SpineAnimationEntity> cards;

    /**
     * Looping handles created once in init, so later stages play and stop the same instances.
     */
    private MediaHandle sadSound, happySound;

    /**
     * Slot names assigned in init and reused for every rope slot and bone lookup.
     */
    private String attachment1, attachment2;

    public SocialEmotionOppositeWorld(SocialEmotionOppositeAsset asset) {
        super(asset);
    }

    private void createHintEntity() {
        addStages(new StartTask(), new HappyIntroTask(), new SadIntroTask(), new AfraidIntroTask(), new ExitTask(),
                new LookPromptTask(), new ChoiceDragTask(this), new CardRevealTask(0),
                new CardRevealTask(1), new CardRevealTask(2), new CardRevealTask(3),
                new CardRevealTask(4), new WhichPromptTask(), new CardsSetupTask(), new IdleWaitTask());
    }

    @Override
    public void prepareStages() {
        super.prepareStages();
        createHintEntity();
    }

    /**
     * The world is built: its stages are queued (prepareStages).
     */
    @Override
    public void onReady() {
        prepareStages();
    }

    /**
     * The drag and pick hints are the game's hint loop, from the start of play.
     */
    @Override
    public void startHintLoop() throws Exception {
        showHint();
    }

    @Override
    public void init() {
        super.init();
        // Everything outside the scene is hidden first, so the table has to be made visible again
        // explicitly.
        this.hideNonSceneEntities();
        this.attachment1 = "att1";
        this.attachment2 = "att2";
        findEntity("table").setVisible(true);
        this.actor = (SpineAnimationEntity) findEntity("actor");
        this.actor.setSkeletonScale(0.5F);
        this.rope = (SpineAnimationEntity) findEntity("rope");
        this.rope.setSkeletonScale(0.5F);
        this.rope.setAttachment(this.attachment1, this.asset.getRegion("card_1.png"), true);
        this.rope.setAttachment(this.attachment2, this.asset.getRegion("card_frame"), true);
        // Both attachments are set before a single applyAttachments call. The frame slot they
        // create must exist before the highlight and drop target below read it.
        this.rope.applyAttachments();
        // The rope is drawn at z 1 and revealed cards at z 2, so cards appear above the rope.
        this.rope.setZOrder(1);
        choices = this.findEntities("choice_", choiceStart, choiceEnd);
        choices.each((e, i, count) -> e.setTag(choiceNames[i]));
        // Only the first choice, tagged "happy", gets the highlight, and it is drawn from the rope
        // frame's sprite and bounds.
        choices.get(0).setBehavior(StageWidget.class,
                new StageHighlight(this.rope.getSlotArea(this.attachment2), this.rope.getSlotCenter(this.attachment2)));
        this.cards = this.findEntities("card_", 1, 5);
        // Assumes at most five card entities, because the two arrays hold five entries; a sixth
        // card would index past their ends.
        for (int i = 0; i < this.cards.size(); i++) {
            this.cards.get(i).setAttachment("att", "att", asset.getRegion("emotion_" + emotionIndexes[i]), true);
            this.cards.get(i).setName(cardWords[i]);
        }

        // 声音准备好
        sadSound = SoundEffects.SAD_LOOP.createHandle(context);
        happySound = SoundEffects.HAPPY_LOOP.createHandle(context);

    }

    public void showHint() throws Exception {

        Vector2 position = new Vector2(1000, 200);

        // Fires every 2 seconds after a 2-second delay for the rest of the world's life. It shows
        // a drag hint from a random choice toward (1000, 200) during ChoiceDragTask and a click
        // hint on a random card during CardsSetupTask; other stages get no hint.
        scheduleRepeating(new Runnable() {

            @Override
            public void run() {
                if (getCurrentStage() instanceof ChoiceDragTask) {
                    showDragHint(RandomUtil.pick(choices), position);
                }


                if (getCurrentStage() instanceof CardsSetupTask) {
                    showClickHint(RandomUtil.pick(cards));
                }
                
            }

        }, 2f, 2f);

    }

    /**
     * 开始
     */
    private class StartTask extends GameStage {
        @Override
        public void onStart() {
            SpineAnimationEntity transition = (SpineAnimationEntity) findEntity("scene_transition");
            // z 900 draws the transition effect above every other scene entity.
            transition.setZOrder(900);
            transition.setVisible(true);
            transition.playAnimation("effect");
            actor.setVisible(true);
            actor.getOrPutProperty("in", new Runnable() {
                @Override
                public void run() {
                    actor.setIdleAnimation("normal", true);
                }
            });
            // Delay is 0.7 × 1/3 ≈ 0.233 seconds.
            schedule(() -> SoundEffects.ACTOR_IN.play(context), 0.7f * 1 / 3f);
            MediaAction instruction = getInstruction("introduce.start");
            playAudio(instruction);

            // The stage advances half a second after the start narration ends.
            whenMet(new MediaFinishedCondition(instruction), () -> schedule(context::nextStage, 0.5f));
        }
    }

    class SadIntroTask extends GameStage {
        private SadIntroTask() {}

        @Override
        public void onStart() {
            ((AnimationTrack) actor.playMain("sad").setLoop(true)).onComplete(context::nextStage);
            sadSound.play();
            playAudioThen(getInstruction("introduce.sad"), () -> schedule(new SadIntroFollowUp(this), 1f));
        }

        /**
         * The world, typed, for SadIntroFollowUp.
         */
        public SocialEmotionOppositeWorld getWorld() {
            return SocialEmotionOppositeWorld.this;
        }
    }

    private class HappyIntroTask extends GameStage {
        @Override
        public void onStart() {
            ((AnimationTrack) actor.playMain("happy").setLoop(true)).onComplete(context::nextStage);

            happySound.play();
            playAudioThen(getInstruction("introduce.happy"), () -> schedule(() -> {
                actor.restoreIdle();
            }, 1f));
        }
    }

    class AfraidIntroTask extends GameStage {
        private AfraidIntroTask() {}

        @Override
        public void onStart() {
            ((AnimationTrack) actor.playMain("afraid").setLoop(true)).onComplete(context::nextStage);
            // A one-shot effect, unlike the looping happy and sad handles.
            SoundEffects.AFRAID.play(context);
            playAudioThen(getInstruction("introduce.afraid"), () -> schedule(new ActorStartRunnable(this), 1f));
        }

        /**
         * Gives the package-level ActorStartRunnable access to the enclosing world.
         */
        public SocialEmotionOppositeWorld getWorld() {
            return SocialEmotionOppositeWorld.this;
        }
    }

    private class ExitTask extends GameStage {
        @Override
        public void onStart() {
            // The happy and sad loops are stopped here, each only if it is still playing.
            if (happySound.isPlaying()) {
                happySound.stop();
            }
            if (sadSound.isPlaying()) {
                sadSound.stop();
            }
            // All tracks are cleared before the "out" property is stored. The runnable stored
            // under "out" advances the stage.
            actor.stopAllTracks();
            actor.getOrPutProperty("out", context::nextStage);
            // The exit sound plays about two thirds of a second in.
            schedule(() -> {
                SoundEffects.ACTOR_OUT.play(context);
            }, 0.6666667F);
        }
    }

    private class LookPromptTask extends GameStage {
        @Override
        public void onStart() {
            // "find" and the choice tweens start only after "look" has finished. The rope
            // animation below starts at once, in parallel with it.
            playAudioThen(getInstruction("look"), () -> {
                playInstruction("find");
                this.moveChoicesOffScreen();
            });

            rope.setVisible(true);
            rope.setAnimation("in");
            // Plays "in" once, then loops "idle".
            rope.playSequence(new String[] {"in"}).thenLoop("idle");
        }

        private void moveChoicesOffScreen() {
            choices.execute(new EntityFunctions.IndexedCallback<SpriteEntity>() {
                @Override
                public void invoke(SpriteEntity entity, int index, int count) {
                    entity.setVisible(true);
                    SoundEffects.SLIDE_IN.play(context);
                    // A choice left of the centre line is tweened toward -worldWidth/2; any other
                    // choice is tweened toward 1.5 × worldWidth (for a width of 1920, that is -960
                    // or 2880). Only right-side tweens call nextStage, so at least one choice must
                    // lie right of centre for the stage to advance, and each one there calls it
                    // once.
                    if (entity.getCenterX() < getWorldWidth() / 2) {
                        entity.tweenSizeAlt(-getWorldWidth() / 2, 1);
                    } else {
                        entity.tweenSizeAlt(getWorldWidth() + getWorldWidth() / 2, 1).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                SocialEmotionOppositeWorld.this.nextStage();
                            }
                        });
                    }

                }
            }, 0.25f);
        }
    }

    private class ChoiceDragTask extends DragReturnTask<SpriteEntity> {
        public ChoiceDragTask(JadeWorld parentEntity) {
            super(parentEntity, choices);
        }

        @Override
        public void onStart() {
            super.onStart();
            // On TV there is no touch drag. The enter key drags the focused choice to a
            // placeholder covering the rope frame's bounds, with the focused choice scaled by 1.5.
            if (LaunchConfig.launchType == LaunchType.TV) {
                PlaceholderEntity p = new PlaceholderEntity(
                        SocialEmotionOppositeWorld.this.rope.getSlotBox(SocialEmotionOppositeWorld.this.attachment2));
                RoundTVIM tvim = new RoundTVIM(SocialEmotionOppositeWorld.this);
                tvim.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
                tvim.setFocusScale(1.5f);
                tvim.setTargets(p, choices);
                SocialEmotionOppositeWorld.this.setInputManager(TVIMKey.class, tvim);
            }
        }

        @Override
        public void playEffect(SpriteEntity entity, Runnable acceptAnswerTask) {

            // Hiding the frame slot once a choice is accepted leaves the dropped choice in its
            // place.
            rope.getSlot(attachment2).getColor().a = 0f;
            SoundEffects.CONFIRM.play(context);
            happySound.play();
            SoundEffects.EMOTION_POP.play(context);
            // The burst spawns at half scale, centred horizontally on the choice and three
            // quarters up its height.
            SpineAnimationEntity emotion = AnimationNames.EMOTION_BURST.scaled(0.5f).spawn(context, 
                    new Vector2(entity.getCenterX(), entity.getY() + entity.getHeight() * 0.75f));
            choices.get(1).tweenColorAt(getWorldHeight(), 1f);
            // Order: correct effect, then the explain narration, then the emotion follow-up and
            // rope reset. acceptAnswerTask runs last, so the drag stage finishes only after both
            // audio pieces.
            AiEffects.CORRECT.playThen(context, () -> {
                playAudioThen(SocialEmotionOppositeWorld.this.getInstruction("explain"), () -> {
                    // Anchored at the choice's horizontal middle and 75% height, with an offset of
                    // (210, 100).
                    emotion.setFollower(new EntityAnchor(entity).setOffset(new int[] {210, 100}).setAlignedSize(emotion.getAlignedSize(Entity.CENTER))
                            .setAnchor(entity.getWidth() / 2, entity.getHeight() * 0.75f));
                    rope.clearTracks();
                    rope.setAnimation("in");
                    rope.setTimeScale(1f);
                    rope.tweenFade(0, 1f);
                    acceptAnswerTask.run();
                });
            });
        }

        @Override
        public void moveToTarget(SpriteEntity entity, Runnable runnable) {
            super.moveToTarget(entity, runnable);

            // The choice first scales to the frame bone's scale over half a second. Only then does
            // it start following that bone with an offset of (232, 100), so it moves with the
            // rope.
            entity.tweenScale(rope.getBone(attachment2).getScaleX(), 0.5f).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    entity.addComponent(new EntityFollower(SocialEmotionOppositeWorld.this.rope.getBone(attachment2))
                            .setOffset(new int[] {232, 100}));
                }
            });
        }

        @Override
        public void returnToOriginThen(SpriteEntity entity, SpriteEntity target, Runnable runnable) {
            // Wrong-answer feedback plays after the base return logic is started.
            super.returnToOriginThen(entity, target, runnable);
            SoundEffects.WRONG.play(context);
            AiEffects.WRONG.play(context);
        }
    }

    private class ExplainPromptTask extends GameStage {
        @Override
        public void onStart() {
            MediaAction explain = getInstruction("explain");
            playAudio(explain);
            // The stage ends when the explain narration finishes.
            waitFor(new MediaFinishedCondition(explain));
        }

    }

    class CardsSetupTask extends GameStage {
        private CardsSetupTask() {}

        @Override
        public void onStart() {
            // Input is enabled here; CorrectCardAction disables it again on the first pick.
            SocialEmotionOppositeWorld.this.enableInput();
            // Every card gets the same listener type, so any card can be picked, and each listener
            // keeps this stage to reach the world.
            cards.each((EntityFunctions.EntityCallback<SpineAnimationEntity>) choice -> {
                choice.addComponent(new EntityColor(1.15f, 1f));
                choice.addComponent(new TouchArea(1000, 1000, 0f));
                CorrectCardAction correct = new CorrectCardAction(this, choice);
                choice.addComponent(correct);
            });


            // On TV a focus manager over the cards stands in for touch.
            if (LaunchConfig.launchType == LaunchType.TV) {
                BaseTVIM tvim = new TvEntityManager(SocialEmotionOppositeWorld.this);
                tvim.setEntities(cards);

                setInputManager(TVIMKey.class, tvim);
            }
        }

        public SocialEmotionOppositeWorld getWorld() {
            return SocialEmotionOppositeWorld.this;
        }

    }

    private class CardRevealTask extends GameStage {

        /**
         * Reset on each start and set by the runnable stored under "tape". Together with the
         * narration, it gates the stage.
         */
        private boolean tapeDone;
        int index;

        private CardRevealTask(int index) {
            this.index = index;
        }

        @Override
        public void onStart() {

            tapeDone = false;
            SpineAnimationEntity card = cards.get(index);
            card.setVisible(true);
            card.setZOrder(2);
            card.setAnimation("tape");
            // (-1)^index × -10 alternates the tilt: index 0 gives -10, index 1 gives +10, index 2
            // gives -10 again.
            card.setRotation((float) Math.pow(-1, index) * -10f);
            // Cards 0 and 3 tween with a target of -width/2, cards 2 and 4 with worldWidth +
            // width/2, and card 1 and any other index use tweenOriginPoint with -height/2.
            switch (index) {
            case 0:
            case 3:
                card.tweenSizeAlt(-card.getWidth() / 2, 1);
                break;
            case 2:
            case 4:
                card.tweenSizeAlt(getWorldWidth() + card.getWidth() / 2, 1);
                break;
            case 1:
            default:
                card.tweenOriginPoint(-card.getHeight() / 2, 1);
                break;
            }

            card.tweenAlphaAt(0, 1).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    SoundEffects.TAPE.play(context);
                    card.getOrPutProperty("tape", new Runnable() {
                        @Override
                        public void run() {
                            tapeDone = true;
                        }
                    });
                }

            });
            SoundEffects.CARD_SLIDE_IN.play(context);
            // The narration key is the card name plus "1", for example "book1". The pick narration
            // uses the "2" suffix.
            MediaAction yesNo = getInstruction(card.getName() + "1");
            playAudio(yesNo);
            // The next reveal starts only after both the narration and the tape flag are done.
            waitFor(new AndCondition(new MediaFinishedCondition(yesNo), new Condition() {

                @Override
                public boolean value() {
                    return tapeDone;
                }
            }));

        }
    }

    class IdleWaitTask extends GameStage {
        private IdleWaitTask() {}

        @Override
        public void onStart() {
            // Advances once no touch is in progress.
            waitFor(new IdleWaitCondition(this));
        }

        public boolean isIdle() {
            // 是否有触屏事件
            return !isTouching();
        }
    }

    private class WhichPromptTask extends GameStage {
        @Override
        public void onStart() {
            MediaAction which = getInstruction("which");
            playAudio(which);
            waitFor(new MediaFinishedCondition(which));
        }
    }
}
