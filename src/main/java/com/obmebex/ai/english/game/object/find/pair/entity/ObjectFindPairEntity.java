/*
 * A draggable object that the player must drop on its own display image, which the world stores in
 * its tag. It takes over a scene placeholder's slot and drives a separate Spine animation entity
 * that follows its centre and scale every frame. Releasing it over the tagged display settles it
 * and reports a correct word, while any other release reports the display it covers as wrong and
 * sends it home. Each correct drop updates the world's count and, once all objects are settled,
 * hands control back to the world to start listening.
 */
package com.obmebex.ai.english.game.object.find.pair.entity;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.object.find.pair.ObjectFindPairGame;
import com.obmebex.ai.english.game.object.find.pair.ObjectFindPairWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.touch.drag.DragListener;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.equations.Elastic;
import engine.framework.base.input.touch.ClickListener;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import engine.framework.core.action.tween.transform.ScaleAction;
import engine.framework.base.action.tween.move.MoveToAction;

public class ObjectFindPairEntity extends SpriteEntity {

    private static final float DURATION_SETTLE = 0.4F;
    private static final float DURATION_REVERT = 0.5F;

    private static final float HOT_SCALE = 0.132F;
    /**
     * The Spine entity's scale is the object's scale times this, so at the pressed scale of 1.2 it
     * draws at 0.144.
     */
    private static final float BASE_SCALE = 0.12F;

    private AnimationAsset mSpineAnimation;
    private SpineAnimationEntity mSpineAnimationEntity;

    private ObjectFindPairWorld mWorld;

    /**
     * 该实体对应的单词
     */
    private String mWord;

    /**
     * 该实体的初始位置
     */
    private Vector2 mPosition;

    /**
     * Set once on a correct drop and never cleared; the world's settled checks read it through
     * isSettled.
     */
    private boolean mIsSettle;

    /**
     * 构造方法
     *
     * @param baseObject 被替换的场景实体，提供位置和外观
     * @param spineAnimation 对应的spine动画资源
     * @param word 对应的英文单词
     */
    public ObjectFindPairEntity(SpriteEntity baseObject, AnimationAsset spineAnimation, String word) {
        super(baseObject);

        // The world comes from the game singleton, so the game and its world must exist before any
        // object is built.
        mWorld = ObjectFindPairGame.getInstance().getWorld();

        // The placeholder leaves the world and this object takes its slot.
        mWorld.removeEntity(baseObject);
        mWorld.addEntity(this);

        mSpineAnimation = spineAnimation;
        mWord = word;

        // Copied so later moves do not change the home point a wrong drop returns to.
        mPosition = getPosition().cpy();
        // Starts at scale 0; the world's enter tween later targets 1.0.
        setScale(0);

        addClickListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float v, float v1) {
                mWorld.playSound("tap");
                new ScaleAction(ObjectFindPairEntity.this).scaleTo(1.2f).setDuration(0.2f).start();
                // A z-order of 1000 keeps the object and its animation above other entities while
                // dragged; both go back to 0 after a settle or a return.
                setZOrder(1000);
                mSpineAnimationEntity.setZOrder(1000);
            }

            @Override
            public void onTouchUp(Entity entity, float v, float v1) {
            }
        });
        addDragListener(new DragListener() {
            @Override
            public void onDragEnd(Entity entity, float x, float y, float screenX, float screenY, float amountX, float amountY) {
                SpriteEntity slot = (SpriteEntity)getTag();
                // Only the tagged display counts as a match, tested as the slot overlapping this
                // object.
                if (slot.overlaps(ObjectFindPairEntity.this)) {
                    onCorrectMatch(slot);
                } else {
                    // On a miss, the first display it overlaps (found through each object's tag)
                    // is reported as a wrong word; a drop on empty space reports nothing but still
                    // plays the wrong feedback.
                    for (ObjectFindPairEntity pairEntity : mWorld.pairEntities) {
                        Entity displayEntity = (Entity)pairEntity.getTag();
                        String word = displayEntity.getName();
                        if (overlaps(displayEntity)) {
                            mWorld.markWrong(new String[] {word});
                            break;
                        }
                    }
                    playWrongAnimation();
                }
            }
        });
        initSpineAnimation();
    }

    private void playWrongAnimation() {
        // Touch stays off until the return finishes, so the object cannot be grabbed mid-flight.
        setTouchEnabled(false);
        mWorld.playFeedback("wrong");
        // Moves home and scales back to 1, each over 1.25; the callback then re-enables touch and
        // resets the z-order.
        new ActionSequence()
                .add(new MoveToAction(this).target(mPosition).setEase(Elastic.OUT).setDuration(1.25f))
                .add(new ScaleAction(this).scaleTo(1f).setDuration(1.25f))
                .setCallback(new ActionCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        setTouchEnabled(true);
                        setZOrder(0);
                        mSpineAnimationEntity.setZOrder(0);
                    }
                })
                .start();
    }

    private void initSpineAnimation() {
        // The animation is added to the world as its own entity, so updateSelf has to keep it
        // aligned.
        mSpineAnimationEntity = new SpineAnimationEntity(mSpineAnimation);
        mSpineAnimationEntity.playMain("idle", true);
        mSpineAnimationEntity.play();
        mSpineAnimationEntity.setAnimationPosition(getCenterPosition());
        mWorld.addEntity(mSpineAnimationEntity);
    }

    public boolean isSettled() {
        return mIsSettle;
    }

    public SpineAnimationEntity getSpineAnimationEntity() {
        return mSpineAnimationEntity;
    }

    public String getWord() {
        return mWord;
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        // Runs every frame so the animation follows drags and scale changes.
        mSpineAnimationEntity.setAnimationPosition(getCenterPosition());
        mSpineAnimationEntity.setScale(getScale() * BASE_SCALE);
    }

    private void onCorrectMatch(SpriteEntity slot) {
        // mIsSettle must be set before isDesktopDevice is checked at the end of this method, or
        // the last drop would not count as settled.
        mWorld.markMatch(new String[] {mWord});
        mWorld.onCorrectAnswer();
        setTouchEnabled(false);
        mIsSettle = true;
        mWorld.playSound("correct");
        mSpineAnimationEntity.playMain("effect2");
        mSpineAnimationEntity.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity animationEntity) {
                // The listener removes itself, so the object returns to idle once after "effect2".
                mSpineAnimationEntity.removeAnimationListener();
                mSpineAnimationEntity.playMain("idle", true);
                mSpineAnimationEntity.play();
            }
        });
        mSpineAnimationEntity.play();
        // 移动到展示图位置
        MoveToAction moveAction = new MoveToAction(this)
                .target(slot.getPosition().add(7, 6))
                .setDuration(DURATION_SETTLE)
                .start();
        // The move started just above goes to the slot's position offset by (7, 6) over
        // DURATION_SETTLE; this callback plays "put" and resets the z-order.
        moveAction.setCallback(new ActionCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                mWorld.playSound("put");
                setZOrder(0);
                mSpineAnimationEntity.setZOrder(0);
            }
        });
        // Example with six words: the sixth correct drop raises matchedCount to 6, stops
        // interaction and plays only the word; earlier drops play the word followed by the right
        // cue.
        mWorld.matchedCount++;
        mWorld.addCompletedWord(mWord);
        if (mWorld.matchedCount >= mWorld.words.length) {
            mWorld.stopInteraction();
            mWorld.playMedia(new MediaAction[] {
                    new WordMusicBuilder(mWord).build(mWorld.getMediaContext()),
            });
        } else {
            AudioSequence action = new AudioSequence(new WordMusicBuilder(mWord).build(mWorld.getMediaContext()), AiEffects.rightCueList.build(mWorld.getMediaContext()));
            mWorld.playMedia(new MediaAction[] {
                    action,
            });
        }
        // Because mIsSettle was set above, the last drop makes this true; after 1.5 the world
        // starts listening, which leads to the celebration.
        if (mWorld.isDesktopDevice()) {
            mWorld.stopInteraction();
            mWorld.runDelayed(new Runnable() {
                @Override
                public void run() {
                    mWorld.createHintEntity();
                }
            }, 1.5F);
        }
    }
}
