/*
 * Wraps an existing Spine animation entity so the player can drag it into the shopping area. Touch
 * down lifts the item, plays a click and disables the entity. Release checks where the item ended
 * up and whether its name matches the current target. A correct drop records the find, plays the
 * word audio and moves the item to the slot for the world's answerIndex, then marks that slot's
 * question mark with a red_line animation. A wrong drop moves the item off upward and hands it
 * back to the world. The world's targetNames, settlePositions and interrogations are all read with
 * the same answerIndex, so they must line up by position.
 */
package com.obmebex.ai.english.game.object.find.supermarket.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.object.find.supermarket.ObjectFindSupermarketAsset;
import com.obmebex.ai.english.game.object.find.supermarket.ObjectFindSupermarketGame;
import com.obmebex.ai.english.game.object.find.supermarket.ObjectFindSupermarketWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.ClickListener;

public class ObjectFindSupermarketEntity extends SpineAnimationEntity {
    public static final float DURATION_FAIL = 0.3f;
    public static final float DURATION_SETTLE = 0.5f;
    public static final float DURATION_REVERT = 0.5f;
    public static final float DURATION_SCALE = 0.2f;

    /**
     * Both fields are read from the game singleton as the object is built, so the game's world and
     * asset must already exist before any entity is wrapped.
     */
    private ObjectFindSupermarketWorld mWorld = ObjectFindSupermarketGame.getInstance().getWorld();
    private ObjectFindSupermarketAsset mAsset = ObjectFindSupermarketGame.getInstance().getAsset();
    private boolean isSettled;

    public ObjectFindSupermarketEntity( SpineAnimationEntity entity) {
        super(entity);

        // The original entity is swapped out for this wrapper, so only the wrapper is in the world
        // and receives the listeners below.
        mWorld.removeEntity(entity);
        mWorld.addEntity(this);
        isSettled = false;

        addListener(new ClickListener() {
            @Override
            public void onTouchDown( Entity entity, float x, float y) {

                removeFromScene();
                // The z order is raised while the item is held; onCorrectDrop lowers it to 4 once
                // the item is placed.
                setZOrder(10);

                mWorld.playSound("click");
                Tween.to(ObjectFindSupermarketEntity.this, 303, 0.15f)
                        .target(1.1f).start(mWorld.getTweenManager());
                ObjectFindSupermarketEntity.this.setEnabled(false);
            }

            @Override
            public void onTouchUp( Entity entity, float x, float y) {
                // The test uses the entity's own position, not the touch point x and y. It works
                // on a copy, so later moves of the entity do not change the values being tested.
                final Vector2 pos = getPosition().cpy();

                // 放进购物区域且是当前要找的物品才算正确
                if (mWorld.dropArea.isInBoundingBox("bb", pos.x, pos.y)
                && mWorld.targetNames[mWorld.answerIndex].equals(getName()) ) {
                   onCorrectDrop();
                } else {
                    onWrongDrop();
                }
            }
        });
        addListener(new DragListener());
    }

    public void onWrongDrop() {
        mWorld.playFeedback("wrong");

        // X is kept and y is set to one and a half view heights. For example, a view height of 800
        // gives a target y of 1200.
        Vector2 order = new Vector2(getX(), mWorld.getViewHeight() * 1.5f );

        Tween.to(this, 210, 0.6f)
                .target( order.x, order.y )
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // revertEntity is called only from the callback, after the 0.6 second
                        // tween has run.
                        ObjectFindSupermarketEntity.this.mWorld.revertEntity(ObjectFindSupermarketEntity.this);
                    }
                })
                .start(mWorld.getTweenManager());

        Tween.to(this, 303, 0.6f)
                .target(1.0f).start(mWorld.getTweenManager());

    }

    public boolean isSettled() {
        return isSettled;
    }

    public void onCorrectDrop() {
        // The tag is cast to String, so an entity whose tag is not a String throws here.
        mWorld.markFound(new String[]{(String) getTag()});
        mWorld.disableIdleTimer();

        mWorld.playSound("correct");
        isSettled = true;
        mWorld.addFoundEntity(this);

        // When this is the last target (for example, index 4 of 5 names), only the word plays.
        // Otherwise the follow-up effect is queued after the word in one sequence.
        if( mWorld.answerIndex + 1 >= mWorld.targetNames.length ) {
            mWorld.playAudio( new MediaAction[]{ new WordMusicBuilder( getName()).build(mWorld.getMediaContext()) } );
        } else {
            mWorld.playAudio(new MediaAction[]{
                    new AudioSequence(
                            new WordMusicBuilder(getName()).build(mWorld.getMediaContext()),
                            AiEffects.FOLLOW_UP.build(mWorld.getMediaContext())
                    )});
        }

        // answerIndex is used as it stands and is not advanced in this class. settlePositions and
        // interrogations therefore need an entry for every target index.
        Vector2 pos = mWorld.settlePositions[mWorld.answerIndex];
        Tween.to(this, 210, 0.4f)
                .target( pos.x, pos.y )
                .start(mWorld.getTweenManager());
        Tween.to(this, 303, 0.4f)
                .target( 0.5f ).start(mWorld.getTweenManager());
        mWorld.interrogations[mWorld.answerIndex].setState(2);

        setZOrder(4);
        mWorld.playSound("put");

        // 在当前问号上叠加 red_line 动画
        SpineAnimationEntity  checkEntity = new SpineAnimationEntity( mAsset.loadSpine( "red_line" ) );
        checkEntity.setPosition( mWorld.interrogations[mWorld.answerIndex].getAnchorPosition().cpy() );
        // The z order is set one above the question mark so the line is drawn over it. The line is
        // attached to the question mark and also added to the world.
        checkEntity.setZOrder( mWorld.interrogations[mWorld.answerIndex].getZOrder() + 1);
        mWorld.interrogations[mWorld.answerIndex].attach(checkEntity);
        mWorld.addEntity(checkEntity);

        mWorld.playSound("button_pop_up");

        checkEntity.setAnimation("effect", false);
        checkEntity.play();

        mWorld.createHintEntity();

    }
}
