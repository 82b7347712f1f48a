/*
 * Turns a scene Spine animal into a draggable piece that snaps to its slot. The constructor puts
 * the wrapper into the world in place of the original and adds touch and drag listeners. Any drag
 * end calls onPlaced, which locks the animal and moves and shrinks it onto the slot. It then
 * records the word, plays feedback, and either advances or ends the round through the shared world
 * state.
 */
package com.obmebex.ai.english.game.animal.collect.jungle.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.game.animal.collect.jungle.AnimalCollectJungleAsset;
import com.obmebex.ai.english.game.animal.collect.jungle.AnimalCollectJungleGame;
import com.obmebex.ai.english.game.animal.collect.jungle.AnimalCollectJungleWorld;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.ClickListener;

public class AnimalCollectJungleEntity extends SpineAnimationEntity {

    /**
     * Duration of the final tween in onPlaced, which takes the placed animal toward 0.15.
     */
    public static final float DURATION_SETTLE = 0.6f;

    private AnimalCollectJungleWorld mWorld;
    private AnimalCollectJungleAsset mAsset;

    private String mAnimalName;
    private String mSoundEffectName;
    /**
     * Scale given by the world; touch feedback targets 1.3 times it, so a scale of 0.8 gives 1.04.
     */
    private float mOrgScale;
    private SpriteEntity mDestinationEntity;

    public AnimalCollectJungleEntity(SpineAnimationEntity entity, String animalName, String soundEffectName, float scale) {
        super(entity);
        // World and asset come from the running game instance, so the game must exist before any
        // animal is built.
        mWorld = AnimalCollectJungleGame.getInstance().getWorld();
        mAsset = AnimalCollectJungleGame.getInstance().getAsset();
        // Copies the original's z order before removing it, so the wrapper draws in the same
        // layer.
        setZOrder(entity.getZOrder());
        mWorld.removeEntity(entity);
        mWorld.addEntity(this);
        mAnimalName = animalName;
        mSoundEffectName = soundEffectName;
        mOrgScale = scale;
        addClickListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                mWorld.playSound("click");
                // Raises the touched animal by 1000 so it draws above the other animals while
                // dragged; onPlaced later resets it to the slot's layer.
                setZOrder(getZOrder() + 1000);
                Tween.to(AnimalCollectJungleEntity.this, EntityAccessor.SCALE, 0.2f).target(mOrgScale * 1.3f).start(mWorld.getTweenManager());
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                mWorld.playSound("put");
            }
        });
        addDragListener(new DragListener() {
            @Override
            public void onDragEnd(Entity entity, float startStageX, float startStageY, float dragStageX, float dragStageY, float offsetX, float offsetY) {
                // Any drop counts as a placement: the animal goes to its own slot wherever it was
                // released.
                onPlaced();
            }
        });
    }

    private void onPlaced() {
        mWorld.disableIdleTimer();
        mWorld.playSound("correct");
        // Disabled first, so the animal cannot be dragged again while it settles or afterwards.
        setEnabled(false);

        float x = getDestinationEntity().getCenterX();
        float y = getDestinationEntity().getCenterY();

        Timeline.createParallel()
                .push(TweenFactory.moveTo(this, new Vector2(x, y)))
                .push(Tween.to(this, EntityAccessor.SCALE, DURATION_SETTLE).target(0.15f))
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        Entity entity = getDestinationEntity();
                        entity.setVisibility(INVISIBLE);
                        // The word is the asset property keyed by the animal name, for example
                        // animal_a.
                        String word = mAsset.getProperty(mAnimalName);
                        mWorld.recordWord(word);
                        // Every placement but the last plays the word followed by the right cue;
                        // the last plays the word alone. With seven animals, matchedCount 0 to 5
                        // gets the cue and 6 does not.
                        if (mWorld.matchedCount + 1 < AnimalCollectJungleWorld.NUM_OBJECTS) {
                            mWorld.playMedia(new AudioSequence(new WordMusicBuilder(word).build(mWorld.getGame()),
                                    AiEffects.rightCueList.get(mWorld.getGame())));
                        } else {
                            mWorld.playMedia(new WordMusicBuilder(word).build(mWorld.getGame()));
                        }
                        // Returns to the slot's layer, undoing the raise from touch down.
                        setZOrder(entity.getZOrder());

                        // 星星
                        mWorld.starEntity.setAnimation("explode", false);
                        mWorld.starEntity.setCenterPosition(entity.getCenterX(), entity.getCenterY());
                        mWorld.starEntity.play();

                        // matchedCount is read before it is incremented: on the seventh placement
                        // it is 6, and 6 + 1 is not below 7, so the game finishes and onExit runs
                        // after a 1.0 delay.
                        if (mWorld.matchedCount + 1 < AnimalCollectJungleWorld.NUM_OBJECTS) {
                            mWorld.matchedCount++;
                        } else {
                            mWorld.finishGame();
                            mWorld.runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mWorld.onExit();
                                }
                            }, 1.0f);
                        }
                    }
                }).start(mWorld.getTweenManager());
    }

    public SpriteEntity getDestinationEntity() {
        return mDestinationEntity;
    }

    public void setDestinationEntity(SpriteEntity destinationEntity) {
        mDestinationEntity = destinationEntity;
    }
}
