/*
 * Turns an existing Spine entity into a draggable piece for the shape-matching world by taking its
 * place in that world. Pressing the piece shrinks it and draws it above the others. When a drag
 * ends, the piece checks whether it overlaps the sprite stored as its user data. If it does, it
 * snaps onto that sprite's anchor, counts the match and plays the word audio. If not, it slides
 * back to the position recorded by savePosition, so savePosition must run before any drop can
 * miss.
 */
package com.obmebex.ai.english.game.object.shape.match.entity;

import aurelienribon.tweenengine.BaseTween;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.object.shape.match.ObjectShapeMatchGame;
import com.obmebex.ai.english.game.object.shape.match.ObjectShapeMatchWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.ClickListener;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.framework.core.action.tween.transform.ScaleAction;
import engine.core.base.action.sequence.motion.ShakeAction;

/**
 * Both drop outcomes disable the entity until their animation finishes, so a second drag cannot
 * begin while the piece is still moving.
 */
public class ObjectShapeMatchEntity extends SpineAnimationEntity {

    private ObjectShapeMatchWorld mWorld;

    /**
     * Home position for a failed drop. It stays null until savePosition is called.
     */
    private Vector2 mPosition;

    /**
     * Set only on a successful match and never cleared here, so isSettled stays true afterwards.
     */
    private boolean mIsSettle;

    private static final float DURATION_REVERT = 0.5f;

    private static final float DURATION_SETTLE = 0.4f;

    public ObjectShapeMatchEntity(SpineAnimationEntity entity) {
        super(entity);
        setName(entity.getName());
        mWorld = ObjectShapeMatchGame.getInstance().getWorld();

        // The original entity is removed and this wrapper is added, so only one copy of the piece
        // is drawn and receives input.
        mWorld.removeEntity((Entity) entity);
        mWorld.addEntity(this);

        addListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                mWorld.playSound("click");
                ((ScaleAction) (new ScaleAction( ObjectShapeMatchEntity.this)
                        .scaleTo(0.3f)
                        .duration(0.2f)))
                        .start();
                // A z-order of 100 keeps the dragged piece above pieces at z-order 0. Both drop
                // outcomes set it back to 0 when their animation ends.
                ObjectShapeMatchEntity.this.setZOrder(100);
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {

            }
        });

        addListener(new DragListener() {
            @Override
            public void onDragEnd(Entity entity, float localX, float localY, float stageX, float stageY, float deltaX, float deltaY) {
                // The user data must be the matching target sprite. A missing value or one of
                // another type fails on this cast or the next line.
                SpriteEntity entitySpriteEntity = (SpriteEntity) ObjectShapeMatchEntity.this.getUserData();
                if (entitySpriteEntity.overlaps(ObjectShapeMatchEntity.this)) {
                    onMatched(entitySpriteEntity);
                } else {
                    revertToPosition();
                }
            }
        });
    }

    /**
     * Counts a wrong answer and runs three steps in sequence: a 0.5 second move home, a short
     * horizontal shake, and a 0.5 second rescale to 0.22, which undoes the 0.3 scale set on press.
     * The callback re-enables the piece.
     */
    private void revertToPosition() {
        mWorld.getGame().onWrongAnswer();

        setEnabled(false);
        mWorld.playFeedback("wrong");
        ((ActionSequence) ((ActionSequence) ((ActionSequence) (new ActionSequence().add(new MoveToAction(this).moveTo(mPosition).duration(DURATION_REVERT))))
                .add(((ShakeAction) (new ShakeAction(this).amplitude(10).direction(1, 0))).duration(1f / 16)))
                .add(new ScaleAction(this).scaleTo(0.22f).duration(0.5f)).start())
                .setCallback(new ActionCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        ObjectShapeMatchEntity.this.setZOrder(0);
                        ObjectShapeMatchEntity.this.setEnabled(true);
                    }
                });
    }

    /**
     * The shadow this piece belongs on: the drop target that its drag checks.
     */
    public void setShadow(SpriteEntity shadow) {
        setTag(shadow);
        setUserData(shadow);
    }

    /**
     * Plays the look animation once on the second track, over the idle of the first.
     */
    public void lookAt(String animation) {
        playAnimation(1, animation, false);
    }

    public boolean isSettled() {
        return mIsSettle;
    }

    public void savePosition(){
        // The position is copied, so the saved point does not move when the entity moves later.
        mPosition = getPosition().cpy();
    }

    private void onMatched(final SpriteEntity sprite) {
        setEnabled(false);
        mWorld.disableIdleTimer();
        mIsSettle = true;

        mWorld.playSound("correct");
        mWorld.showWord(mWorld.targetWord);
        // The check runs before the increment, so it tests whether this is the fourth match. For
        // example, with matchedCount at 3, 3 + 1 = 4 reaches 4 and only the word plays. With
        // matchedCount at 1, the word is followed by a randomly picked right-answer cue.
        if (mWorld.matchedCount + 1 >= 4) {
            mWorld.playMedia(new MediaAction[]{
                    new WordMusicBuilder(mWorld.targetWord).build(mWorld.getGame())});
        } else {
            mWorld.playMedia(new MediaAction[]{
                    new AudioSequence(
                            new WordMusicBuilder(mWorld.targetWord).build(mWorld.getGame()),
                            AiEffects.rightCueList.pick(mWorld.getGame()))});
        }
        mWorld.matchedCount ++;
        ((MoveToAction)(new MoveToAction(this)
                .moveTo(sprite.getAnchorPosition().cpy())
                .duration(DURATION_SETTLE)
                .start()))
                .setCallback(new ActionCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // The target sprite becomes visible only once the piece has finished
                        // settling on its anchor.
                        sprite.setVisibility(INVISIBLE);
                        ObjectShapeMatchEntity.this.setZOrder(0);
                    }
                });

        // Once every piece is settled, the word is asked for 1.0 after the match.
        if(mWorld.allSettled()){
            mWorld.delay(new Runnable() {
                @Override
                public void run() {
                    mWorld.createHintEntity();
                }
            }, 1.0f);
        }
    }
}
