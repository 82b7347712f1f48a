/*
 * A choice option in the synonym-selection game, drawn from a wrapped Spine animation plus a
 * second, initially invisible slot animation, and both are registered with the shared world. A tap
 * disables every option in the world's choiceEntities. The correct option then moves the world's
 * stamp and star to its "slot", and only when the stamp completes does it play the star effect,
 * the sounds and word audio, and its "right" animation, while the other option plays "wrong2". A
 * wrong option plays feedback and its "wrong" animation, and it re-enables all options only when
 * that animation ends. On TV launches the TV input manager is activated during feedback and
 * deactivated after the wrong path.
 */
package com.obmebex.ai.english.game.object.select.synonym.entity;

import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.util.EntityUtils;
import com.obmebex.ai.english.game.object.select.synonym.ObjectSelectSynonymGame;
import com.obmebex.ai.english.game.object.select.synonym.ObjectSelectSynonymWorld;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.input.touch.ClickListener;

public class ObjectSelectSynonymEntity extends SpineAnimationEntity {

    /**
     * Taken from the game singleton when the object is built, so the world must already exist
     * before any option is constructed.
     */
    private ObjectSelectSynonymWorld mWorld = ObjectSelectSynonymGame.getInstance().getWorld();

    private boolean mIsRight;
    /**
     * Index 0 selects the green alien sounds and any other index selects the red ones; it also
     * decides which choiceEntities slot is treated as the other option, so the code assumes
     * exactly two choices.
     */
    private int mIndex;

    private ObjectSelectSynonymEntity otherEntity;

    /**
     * Secondary slot animation, kept separate from this entity's own animation and shown only
     * through attachTo in showSlotEffect or showSlotIdle.
     */
    private SpineAnimationEntity animationEntity;

    public ObjectSelectSynonymEntity(SpineAnimationEntity pAnimationEntity, AnimationAsset assets,
                                     boolean isRight, int index) {
        // The passed entity is the one added to the world, while this wrapper is only registered.
        super(pAnimationEntity);
        mWorld.addEntity(pAnimationEntity);
        mWorld.addEntity(this);
        mIsRight = isRight;
        mIndex = index;

        this.animationEntity = new SpineAnimationEntity(assets);
        EntityUtils.setSize(animationEntity, 155, 155);
        animationEntity.playAnimation("idle", true);
        animationEntity.play();
        // Kept invisible here, because the slot shows only its attachment once showSlotEffect or
        // showSlotIdle attaches it.
        animationEntity.setAlpha(0);
        mWorld.addEntity(animationEntity);

        addListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                mWorld.playSound("tap");
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                // Every option, including this one, is disabled so no second tap can start
                // overlapping feedback; only the wrong path turns them back on.
                ObjectSelectSynonymEntity[] entities = mWorld.choiceEntities;
                for (ObjectSelectSynonymEntity entity1 : entities) {
                    entity1.setEnabled(false);
                }
                if (mIsRight) {
                    // The stamp and star must be positioned before the stamp is shown, otherwise
                    // they would play at their previous spot.
                    moveToSlot();
                    mWorld.clearHints();
                    mWorld.runAfter(() -> mWorld.playSound("stamp"), 0.7f);
                    mWorld.showTouchAndCapture();
                    // Correct feedback is deferred until the stamp has finished, so the star and
                    // sounds follow the stamp animation.
                    mWorld.stampEntity.addCompletion(() -> {
                        playCorrectFeedback();
                    });
                    if (LaunchConfig.launchType == LaunchType.TV) {
                        ((TvEntityManager) mWorld.getBehavior(TVIMKey.class)).activate();
                    }
                } else {
                    playWrongFeedback();
                }
            }
        });
    }

    private void playWrongFeedback() {
        mWorld.playWords(new String[]{mWorld.targetWord});
        mWorld.getGame().stopBgm();
        mWorld.clearHints();
        if (mIndex == 0) {
            mWorld.playFeedback("wrong_alien_green");
        } else {
            mWorld.playFeedback("wrong_alien_red");
        }
        if (LaunchConfig.launchType == LaunchType.TV) {
            ((TvEntityManager) mWorld.getBehavior(TVIMKey.class)).activate();
        }
        // The "wrong" animation is non-looping, so the listener below fires once it ends and
        // returns the option to its looping idle state.
        playAnimation("wrong", false);
        addAnimationListener(entity -> {
            stopAnimation();
            playAnimation("idle", true);
            play();
            mWorld.enableInput();
            ObjectSelectSynonymEntity[] entities = mWorld.choiceEntities;
            for (ObjectSelectSynonymEntity entity1 : entities) {
                // Re-enabling every option here is what lets the player try again after a wrong
                // pick.
                entity1.setEnabled(true);
            }
            if (LaunchConfig.launchType == LaunchType.TV) {
                ((TvEntityManager) mWorld.getBehavior(TVIMKey.class)).deactivate();
            }
        });

        play();
    }

    /**
     * 播放上确反馈 播放收获星星的效果
     */
    private void playCorrectFeedback() {
        mWorld.speakWords(new String[]{mWorld.targetWord});
        mWorld.starAnimation.setAlpha(1);
        mWorld.starAnimation.setUniformScale(1.2f);
        mWorld.starAnimation.playMain("effect");
        mWorld.starAnimation.addAnimationListener(entity -> {
            mWorld.starAnimation.stop();
            mWorld.starAnimation.resetAnimation();
            mWorld.starAnimation.setAlpha(0);
        });
        mWorld.starAnimation.play();
        SoundEffects.effect.play(mWorld.getGame());

        // With index 0 the other option is choiceEntities[1]; any other index uses
        // choiceEntities[0].
        if (mIndex == 0) {
            mWorld.playSound("correct_alien_green");
            otherEntity = mWorld.choiceEntities[1];
        } else {
            mWorld.playSound("correct_alien_red");
            otherEntity = mWorld.choiceEntities[0];
        }
        mWorld.playWord(mWorld.targetWord);
        // Detects the final round, for example roundCount 4 and roundIndex 3 gives 4 >= 4, so only
        // the word music plays; earlier rounds append the right-answer cue after it.
        if ((mWorld.roundIndex + 1) >= mWorld.roundCount) {
            MediaAction[] mediaActions = new MediaAction[]{
                    new WordMusicBuilder(mWorld.targetWord).build(mWorld.getGame())
            };
            mWorld.playActions(mediaActions);
        } else {
            MediaAction[] mediaActions = new MediaAction[]{
                    new AudioSequence(new WordMusicBuilder(mWorld.targetWord).build(mWorld.getGame()), AiEffects.rightCueList.build(mWorld.getGame()))
            };
            mWorld.playActions(mediaActions);
        }

        // Records the chosen option on the world so other world code can reach it.
        mWorld.alienEntity = this;
        otherEntity.setAnimation("wrong2");
        otherEntity.addAnimationListener(entity -> {
            otherEntity.stopAnimation();
            otherEntity.playAnimation("idle2", true);
            otherEntity.play();
        });
        otherEntity.play();

        playAnimation("right", false);
        addAnimationListener(entity -> {
            stopAnimation();
            playAnimation("idle", true);
            play();
            mWorld.runAfter(() -> {
                mWorld.isDesktopDevice();
            }, 1f);
        });

        play();
    }

    private void moveToSlot() {
        // The slot's left and top bounds are offset by this entity's position, so the result is in
        // world coordinates.
        float x = findChild("slot").getBounds().getLeft() + getX();
        float y = findChild("slot").getBounds().getTop() + getY();
        mWorld.stampEntity.setZOrder(getZOrder() + 1);
        mWorld.stampEntity.setDuration(.5f);
        // For example, a slot at (100, 200) puts the stamp at (150, 260) and the star at (100,
        // 200).
        mWorld.stampEntity.setPosition(x + 50, y + 60);
        // The stamp sits one layer above the option and the star 100 layers above it, so the star
        // draws over both.
        mWorld.starAnimation.setZOrder(getZOrder() + 100);
        mWorld.starAnimation.setPosition(x, y);
    }

    /**
     * 选项显示特效
     */
    public void showSlotEffect() {
        if (animationEntity != null) {
            animationEntity.playAnimation("effect2", false);
            animationEntity.play();
            // The slot animation's attachment is re-attached on every call, so the slot always
            // shows the animation's current state.
            this.attachTo("slot", "slot", this.animationEntity.getAttachment());
        }

    }

    public SpineAnimationEntity getAnimationEntity() {
        return animationEntity;
    }

    public boolean isRight() {
        return mIsRight;
    }

    /**
     * 选项回到默认状态
     */
    public void showSlotIdle() {
        if (animationEntity != null) {
            animationEntity.playAnimation("idle", true);
            animationEntity.play();
            this.attachTo("slot", "slot", this.animationEntity.getAttachment());
        }

    }

    /**
     * Replacing the animation changes what the two slot methods attach, and setting it to null
     * turns both of them into no-ops.
     */
    public void setAnimationEntity(SpineAnimationEntity animationEntity) {
        this.animationEntity = animationEntity;
    }
}
