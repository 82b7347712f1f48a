/*
 * Clickable spine entity used as a choice in the quiz scene. A tap (onSelect) plays tap and prompt
 * audio, queues a select round in the world if the world is not busy, then moves and fades the
 * entity out and pauses the hint timer. onSuccess plays the correct-answer sounds and a stamp
 * sequence at this entity's position. It briefly shows the world's current entity's attachment on
 * this entity, then clears busy, resumes the hint timer and sets loaded. The world's busy and
 * loaded flags are shared by the two paths and keep them in order.
 */
package com.obmebex.ai.english.game.ai.scene.quiz.entity;

import aurelienribon.tweenengine.BaseTween;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.element.entity.ClickableEntity;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.DelayAction;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.action.SequenceBuilder;
import com.obmebex.ai.english.framework.flow.step.ShowRegionAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.interactive.Interactive;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.ai.scene.quiz.AiSceneQuizAsset;
import com.obmebex.ai.english.game.ai.scene.quiz.AiSceneQuizGame;
import com.obmebex.ai.english.game.ai.scene.quiz.AiSceneQuizWorld;
import com.obmebex.ai.english.sound.AnimalSound;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;

import engine.foundation.common.text.format.StringFormatter;
import engine.framework.base.entity.effect.EntityColor;

public class SelectEntity extends SpineAnimationEntity implements ClickableEntity, Interactive {

    /**
     * Used both as the touch-effect duration and as the delay before the move in onSelect.
     */
    private static final float REVERT_DURATION = 0.1f;

    /**
     * Passed to EntityColor as the touch effect's first value.
     */
    private static final float HOT_SCALE = 1.2f;

    private AiSceneQuizWorld world;

    private InteractionAction hint;

    private boolean isInteract;

    private InteractionListener interactionResult;

    /**
     * Passed to addSelectRound when this entity starts a round.
     */
    private int selectStageIndex;

    /**
     * Put back into the "attachment" slot at the end of the success sequence, after the borrowed
     * region has been shown.
     */
    private TextureRegion normalRegion;

    public SelectEntity(AnimationAsset asset) {
        super(asset);
    }

    /**
     * True only when the interaction result type is 1. The result must have been set through
     * setInteractionResult, otherwise this throws a NullPointerException.
     */
    public boolean isCorrect() {
        return getInteractionResult().getResultType() == 1;
    }

    public void setSelectStageIndex(int index) {
        selectStageIndex = index;
    }

    public void setInteract(boolean value) {
        isInteract = value;
    }

    @Override
    public InteractionAction getHint() {
        return hint;
    }

    @Override
    public InteractionListener getInteractionResult() {
        return interactionResult;
    }

    @Override
    public boolean isInteractive() {
        return isInteract;
    }

    @Override
    public void onDropOn(Entity target) {

    }

    @Override
    public void onSuccess() {
        // The correct sound and this entity's animal sound play at once. The word audio followed
        // by praise is then queued as one sequence through playMedia.
        SoundEffects.CORRECT.play(world.getGame());
        new AnimalSound(getName()).play(world.getGame());
        final AudioSequence audio = new AudioSequence(
                new WordMusicBuilder(getName()).build(world.getGame()),
                AiEffects.praise.create(world.getGame())
        );

        world.playMedia(new MediaAction[]{audio});

        //生成印章基础动画
        ActionSequence stampSequence = new ActionSequence();

        // After a 0.1 s delay, the star entity moves to this entity's position, appears and plays
        // "effect".
        stampSequence.add(new DelayAction(world.getGame(), 0.1f));
        stampSequence.add(ActionFactory.setPosition(world.getStarEntity(), this.getPosition()));
        stampSequence.add(ActionFactory.show(world.getStarEntity()));
        stampSequence.add(ActionFactory.playAnimation(world.getStarEntity(), new String[]{"effect"}, null));

        // The group holds two sequences. One waits 0.67 s and then shows the "stamp" region. The
        // other places the stamp entity 50 units right and up of this entity and plays it once.
        stampSequence.add(new ActionBuilder() {
            @Override
            protected void build(ActionGroup actionGroup) {

                actionGroup.add(new SequenceBuilder() {
                    @Override
                    protected void build(ActionSequence actionSequence) {
                        actionSequence.add(new DelayAction(world.getGame(), 0.67f));
                        actionSequence.add(new ShowRegionAction(
                                ((AiSceneQuizAsset) world.getAsset()).getRegion("stamp")
                        ));
                    }
                });

                actionGroup.add(new SequenceBuilder() {
                    @Override
                    protected void build(ActionSequence actionSequence) {
                        actionSequence.add(ActionFactory.setPosition(world.stampEntity, getPosition().cpy().add(50, 50)));
                        actionSequence.add(new SoundTask() {
                            @Override
                            public void execute() {
                                // The task finishes only from the stamp animation's completion
                                // callback, so the steps after it wait until the stamp has
                                // finished playing.
                                world.stampEntity.playOnce(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });

        stampSequence.add(new SoundTask() {
            @Override
            public void execute() {
                // Moves the current entity onto this one and copies its attachment region into
                // this entity's "attachment" slot.
                world.getCurrentEntity().setPosition(getPosition());
                setAttachment("attachment", "attachment", world.getCurrentEntity().getAttachmentRegion());
                finish();
            }
        });

        stampSequence.add(ActionFactory.playAnimation(world.getCurrentEntity(), new String[]{"effect2"}, null));

        stampSequence.add(new SoundTask() {
            @Override
            public void execute() {
                // Stops this entity's animation, restores the normal region and sets the current
                // entity to stage 1.
                SelectEntity.this.stop();
                setAttachment("attachment", normalRegion);
                world.getCurrentEntity().setStage(1);
                finish();
            }
        });

        stampSequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Clears the busy flag set in onSelect and resumes the hint timer paused there.
                // loaded = true makes the next tap play round audio again.
                world.setBusy(false);
                world.getHintTimer().resume();

                world.loaded = true;
            }
        });

        stampSequence.start();
    }

    @Override
    public void initialize() {
        // The world is taken from the game singleton, so initialize must run after the quiz world
        // exists; onSelect and onSuccess depend on this field.
        world = AiSceneQuizGame.getInstance().getWorld();
        setTouchEffect(new EntityColor(HOT_SCALE, REVERT_DURATION));
        isInteract = true;

    }

    @Override
    public void onSelect() {

        SoundEffects.TAP.play(world.getGame());
        // When loaded, the prompt plays followed by the round audio for this word, with a 1-based
        // index: index 0 gives "select_round_1". loaded is then cleared, so later taps play only
        // the prompt until onSuccess sets it again.
        if (world.loaded) {
            world.playMedia(new MediaAction[]{
                    new AudioSequence(
                            AiEffects.prompt.create(world.getGame()),
                            world.getRoundAudio(
                                    StringFormatter.format("select_round_%d", world.indexOfCurrentWord(getName()) + 1)
                            ))
            });

            world.loaded = false;
        } else {
            world.playMedia(new MediaAction[]{AiEffects.prompt.create(world.getGame())});
        }

        ActionSequence sequence = new ActionSequence();

        // Only a tap while the world is not busy queues a select round. Every tap still moves and
        // fades the entity.
        if (!world.isBusy()) {
            world.setBusy(true);

            sequence.add(new RunAction(new Runnable() {
                @Override
                public void run() {
                    // Runs as the first step of the sequence, so the round is added when the
                    // sequence starts, not when it is built.
                    world.addSelectRound(world.getSelectAction(), selectStageIndex);
                }
            }));
        }

        sequence.add(new DelayAction(world.getGame(), REVERT_DURATION));
        // The move tween runs after the revert delay, then the entity fades to fully transparent.
        sequence.add(new MoveAction(
                        world.getGame(),
                        TweenFactory.forEntity(this)
                )
        );

        sequence.add(ActionFactory.fadeTo(this, 0f));

        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // The hint timer is paused once the fade ends and stays paused until onSuccess's
                // final callback resumes it.
                world.getHintTimer().pause();

            }
        });

        sequence.start();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public String getTypeName() {
        // Returns "SelectEntity".
        return SelectEntity.class.getSimpleName();
    }

    public void setNormalRegion(TextureRegion region) {
        normalRegion = region;
    }

    public void setHint(InteractionAction hint) {
        this.hint = hint;
    }

    public void setInteractionResult(InteractionListener interactionResult) {
        this.interactionResult = interactionResult;
    }

    /**
     * A tap on the card: the world's select round judges it.
     */
    @Override
    public void onClick(Entity entity) {
        world.select(this);
    }

    /** The picture the card shows (setNormalRegion). */
    public void setImage(TextureRegion region) {
        setNormalRegion(region);
    }

    /** The select round the card belongs to (setSelectStageIndex). */
    public void setIndex(int index) {
        setSelectStageIndex(index);
    }

    /** Where the hint points at the card (setHint). */
    public void setInteraction(InteractionAction interaction) {
        setHint(interaction);
    }

    /** The card's judged result (setInteractionResult). */
    public void setJudge(InteractionListener judge) {
        setInteractionResult(judge);
    }
}
