/*
 * Makes one draggable animal ornament that the child drops onto gaps in the tree. A touch saves
 * the start position and lifts the entity. When the drag ends, it finds the nearest overlapping,
 * still-idle gap among the world's four, and then either fills it through markCorrect or slides
 * back through revertPosition. It reads and writes the world's public arrays and correctCount, so
 * slotIndices must be filled before any drag ends.
 */
package com.obmebex.ai.english.game.pattern.color.christmas.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.pattern.color.christmas.PatternColorChristmasGame;
import com.obmebex.ai.english.game.pattern.color.christmas.PatternColorChristmasWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.action.tween.entity.SwingAction;

public class PatternColorChristmasEntity extends SpriteEntity {

    /**
     * Taken from the game singleton, so the game's world must exist when the constructor runs.
     */
    private PatternColorChristmasWorld mWorld;
    public static final float DURATION_REVERT = .15f;
    public static final float DURATION_SETTLE = .3f;

    private Vector2 mPosition;
    /**
     * 0 or 1, indexing both ANIMAL_NAMES and the game's word list.
     */
    private int mType;
    /**
     * Position in animalEntities, used to reveal the next animal in the same stack.
     */
    private int mIndex;
    /**
     * Gap number, meaning an index into slotIndices, chosen by the last drag; it is read only when
     * that drag found a collision.
     */
    private int mPointer;
    private boolean mCollision;


    public PatternColorChristmasEntity(SpriteEntity se, int type, int index) {
        super(se);
        mWorld = PatternColorChristmasGame.getInstance().getWorld();
        // The wrapper takes the source sprite's place in the world.
        mWorld.removeEntity(se);
        mWorld.addEntity(this);
        mType = type;
        mIndex = index;
        addComponent(new ClickListener() {
            @Override
            public void onTouchDown(Entity e, float x, float y) {
                mWorld.playSound("click");
                // Copied so that moving during the drag cannot change the revert target.
                mPosition = getPosition().cpy();
                // Stays disabled during the drag; revertPosition re-enables it, while a correct
                // drop leaves it off.
                setEnabled(false);
                // 14 is above Z_ORDER_LIGHT 4 and the mascot's 8, so the dragged animal draws over
                // the tree.
                setZOrder(14);
                Tween.to(PatternColorChristmasEntity.this, EntityAccessor.SCALE, 0.2f)
                        .target(1.3f).start(mWorld.getTweenManager());
            }

            @Override
            public void onTouchUp(Entity e, float x, float y) {
                Tween.to(PatternColorChristmasEntity.this, EntityAccessor.SCALE, 0.2f)
                        .target(1f).start(mWorld.getTweenManager());
            }
        });
        addComponent(new DragListener() {
            @Override
            public void onDragEnd(Entity e, float x, float y, float px, float py, float dx, float dy) {
                mCollision = false;
                // Among overlapping idle gaps, the one whose anchor is nearest the entity centre
                // wins; gaps at distances 30 and 12 pick the one at 12.
                float dist = Float.MAX_VALUE;
                for (int i = 0; i < mWorld.BUBLES_MISSING; i++) {
                    if (mWorld.slotSprites[mWorld.slotIndices[i]].overlaps(PatternColorChristmasEntity.this) &&
                            mWorld.slotSprites[mWorld.slotIndices[i]].getState() == mWorld.idleState) {
                        mCollision = true;
                        float distance = mWorld.slotSprites[mWorld.slotIndices[i]].getAnchorPosition().cpy().
                                dst(getCenterX(),getCenterY());
                        if (distance < dist) {
                            mPointer = i;
                            dist = distance;
                        }
                    }
                }
                // Short-circuit evaluation keeps a stale mPointer unused when nothing overlapped;
                // a gap of the wrong type also sends the animal back.
                if (mCollision && isMatchingType(mPointer)) {
                    // Marking the gap matched first means no later drop can pick it.
                    mWorld.slotSprites[mWorld.slotIndices[mPointer]].setState(mWorld.matchedState);
                    markCorrect();
                } else {
                    Gdx.app.log("PatternColorChristmasEntity", "It is not in collision and needs to be reverted!");
                    revertPosition();
                }
            }
        });
    }

    /**
     *  显示下一个可拖动的动物
     */
    private void moveToNext() {
        // Indices 4 and 9 are the last of each five-animal stack, so they have no next animal;
        // otherwise entity i + 1 is revealed with a 0.5 s tween that starts from uniform scale 0.
        if (mIndex == mWorld.BUBLES_MISSING || mIndex == mWorld.BUBLES_MISSING_RANDOM) {
            // do nothing
        } else {
            Entity nextEntity = mWorld.animalEntities[mIndex + 1];
            nextEntity.setVisibility(VISIBLE);
            nextEntity.setUniformScale(0);
            Tween.to(nextEntity, EntityAccessor.SCALE, 0.5f)
                    .target(1).ease(Back.INOUT).start(mWorld.getTweenManager());
        }
    }

    /**
     * 回到原位置
     */
    public void revertPosition() {
        mWorld.playSound("wrong_s");
        // The return takes 0.15 s, and only on arrival is the entity re-enabled and put back at
        // Z_ORDER_LIGHT, so it cannot be picked up mid-return.
        Tween.to(this, EntityAccessor.XY, DURATION_REVERT)
                .target(mPosition.x, mPosition.y).start(mWorld.getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                setEnabled(true);
                setZOrder(mWorld.Z_ORDER_LIGHT);
            }
        });
    }

    /**
     * 标记正确
     */
    public void markCorrect() {
        // Idle hints stop once a correct drop happens.
        mWorld.disableIdleTimer();
        setEnabled(false);
        mWorld.playSound("correct");
        // Speaks the word for this animal's type: type 0 uses words[0] and type 1 uses words[1].
        mWorld.playMedia(new MediaAction[]{new WordMusicBuilder(mWorld.getGame().getWords()[mType]).build(mWorld.getGame())});
        setVisibility(INVISIBLE);
        // 显示树上对应的灯
        mWorld.slotSprites[mWorld.slotIndices[mPointer]].setVisibility(VISIBLE);
        // The pre-increment counts this drop; the fourth one ends the round, and otherwise the
        // next animal of this stack appears.
        if (++mWorld.correctCount == mWorld.BUBLES_MISSING) {
            Gdx.app.log("PatternColorChristmasEntity", "It is finished !");
            mWorld.createHintEntity();
        } else {
            moveToNext();
        }
        // 灯摆动一下
        mWorld.slotSprites[mWorld.slotIndices[mPointer]].setOrigin(
                mWorld.slotSprites[mWorld.slotIndices[mPointer]].getWidth()/2, 10);
        new SwingAction(mWorld.slotSprites[mWorld.slotIndices[mPointer]]).angle(15).
                repeat(1, 0).duration(0.1f).start();
    }

    /**
     * 判断动物是否类型相同
     */
    public boolean isMatchingType(int i) {
        // A slot's type is (slot + animalParity) % 2, mirroring how buildScene alternated
        // textures; parity 1 and slot 6 give 1, so only animal2 entities match. i is a gap number,
        // not a tree slot.
        return mType == ((mWorld.slotIndices[i] % 2) + mWorld.animalParity) % 2;
    }

}
