/*
 * Draggable puzzle piece with a color and shape type that reports to the shared puzzle world.
 * Touch-down plays a sound, records the touch point and, on the first touch only, the home
 * position, then tells the world it is selected; a release within 50 units of the touch point
 * tweens it back home and selects it again. A drop scans the world's bounds for an unmatched one
 * of the same shape type that overlaps the piece, taking the one whose center is nearest the drop
 * point. A hit snaps the piece into that bound and marks it matched. A miss sends the piece home
 * on TV launches and drops it off screen otherwise. Both the snap and the drop-away end by asking
 * the world for a new choice with the same color and shape type.
 */
package com.obmebex.ai.english.game.object.puzzle.grid.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.object.puzzle.grid.ObjectPuzzleGridGame;
import com.obmebex.ai.english.game.object.puzzle.grid.ObjectPuzzleGridWorld;
import com.obmebex.gdx.animation.AnimationSet;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.shape.ShapeIntersector;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.event.touch.ClickListener;
import engine.framework.base.event.touch.TouchEffect;

public class ObjectPuzzleGridShapeEntity extends LevelListEntity {

    /**
     * Added to the world's view height to give dropAway its end point, so the piece finishes 200
     * units past that height.
     */
    public static final float DROP_DESTINATION_OFFSET_Y = 200;

    public static final float DURATION_SETTLE = 0.4F;
    public static final float DURATION_FAIL = 0.5F;

    public static final int STATUS_SELECTED = 10;

    /**
     * Taken from the game singleton when the piece is built, so the game's world must already
     * exist before any shape entity is created.
     */
    private ObjectPuzzleGridWorld mWorld = ObjectPuzzleGridGame.getInstance().getWorld();

    private Vector2 mTouchDownPosition;
    /**
     * Set only on the first touch-down, so later touches made after a drag keep the original home
     * used by the tap return and by returnToOrigin.
     */
    private Vector2 mOriginPosition;

    private String mColorType;
    private int mShapeType;

    public ObjectPuzzleGridShapeEntity(AnimationSet animation, String colorType, int shapeType) {
        super(animation);
        mColorType = colorType;
        mShapeType = shapeType;
        addComponent(new TouchEffect(1000, STATUS_SELECTED, 0.2f));
        // 点击图形
        addListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                SoundEffects.pickUp.play(mWorld.getAsset());
                //查看是否是第一次
                mTouchDownPosition = new Vector2(x, y);
                if (mOriginPosition == null) {
                    mOriginPosition = getPosition();
                }
                //更新状态
                updateSelf(1);
                Tween.to(ObjectPuzzleGridShapeEntity.this, 303, 0.2f)
                        .target(0.65822786F)
                        .start(mWorld.getTweenManager());

                mWorld.selectShape(ObjectPuzzleGridShapeEntity.this);
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                //判断是否两点在一圆内
                Vector2 pressPos = new Vector2(x, y);
                pressPos.sub(mTouchDownPosition);
                // A release exactly 50 units away does not count as a tap: down at (100,100) and
                // up at (130,140) gives length 50, which is not below 50.
                if (pressPos.len() < 50) {
                    Tween.to(ObjectPuzzleGridShapeEntity.this, 303, 0.2f)
                            .target(1f)
                            .start(mWorld.getTweenManager());
                    Tween.to(ObjectPuzzleGridShapeEntity.this, 210, 0.2f)
                            .target(mOriginPosition.x, mOriginPosition.y)
                            .start(mWorld.getTweenManager());
                    mWorld.selectShape(ObjectPuzzleGridShapeEntity.this);
                }
            }
        });


        // 拖图形
        addListener(new DragListener() {

            @Override
            public void onDrag(Entity entity, float x, float y, float deltaX, float deltaY, float pointerX, float pointerY) {
                super.onDrag(entity, x, y, deltaX, deltaY, pointerX, pointerY);
            }

            @Override
            public void onDragEnd(Entity entity, float x, float y, float deltaX, float deltaY, float pointerX, float pointerY) {
                //确定离哪个边界最近。
                int targetBound = -1;
                float min = Float.MAX_VALUE;
                for (int index = 0; index < mWorld.bounds.size(); index++) {
                    ObjectPuzzleGridBound bound = mWorld.bounds.get(index);
                    int flag = bound.getFlagInfo();
                    int shapeType = bound.getShapeType();
                    // All three must hold: the bound overlaps the piece's shape, the bound is
                    // still unmatched, and it takes this piece's shape type.
                    if (ShapeIntersector.overlaps(bound, getShape()) && flag == ObjectPuzzleGridBound.FLAG_NOT_MATCHED && getShapeType() == shapeType) {
                        // The distance is measured from the bound center to the drop coordinates,
                        // not to the piece's center; with two qualifying bounds at 30 and 45
                        // units, the loop keeps the one at 30.
                        float dst = bound.getCenterPosition().dst(x, y);

                        if (dst < min) {
                            min = dst;
                            targetBound = index;
                        }
                    }

                }

                //对齐
                if (targetBound != -1) {
                    snapToBound(mWorld.bounds.get(targetBound));
                } else {
                    if (LaunchConfig.launchType == LaunchType.TV) {
                        returnToOrigin();
                    } else {
                        dropAway();
                    }
                }

            }
        });

    }

    /**
     * Everything before the tween happens at once: the piece leaves shapeEntities, gets disabled
     * and marks the bound matched. A second piece dropped while the settle tween runs therefore
     * cannot claim the same bound.
     */
    private void snapToBound(final ObjectPuzzleGridBound bound) {
        if (mWorld.inputEnabled) {
            mWorld.inputEnabled = false;
        }
        mWorld.onShapeSnapped();

        mWorld.shapeEntities.remove(this);
        setEnabled(false);
        //更新标志位
        bound.setFlagInfo(ObjectPuzzleGridBound.FLAG_MATCHED);
        // Subtracting half the piece size centers it on the bound; for a center of (300,200) and
        // an 80x60 piece the target is (260,170).
        Vector2 position = bound.getCenterPosition();
        //减去边界之差
        position.x -= getWidth() / 2f;
        position.y -= getHeight() / 2f;

        Tween.to(this, 210, DURATION_SETTLE)
                .target(position.x, position.y)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Runs only after the settle tween finishes, so the world learns of the
                        // solved bound before the replacement choice is created.
                        updateSelf(1);
                        SoundEffects.correct.play(mWorld.getAsset());
                        mWorld.onBoundSolved(bound);
                        mWorld.createShapeChoice(mColorType, mShapeType);


                    }
                })
                .start(mWorld.getTweenManager());

    }

    /**
     * Input is disabled before the tween back to the home position, which comes from the first
     * touch-down.
     */
    private void returnToOrigin() {
        SoundEffects.dropWrong.play(mWorld.getAsset());
        disable();
        updateSelf(1);
        Tween.to(this, 210, 0.2f)
                .target(mOriginPosition.x, mOriginPosition.y)
                .setCallback((type, source) -> enable())
                .start(mWorld.getTweenManager());
        Tween.to(this, 303, 0.2f)
                .target(1f)
                .start(mWorld.getTweenManager());
    }

    /**
     * Drop the entity away vertically.
     */
    private void dropAway() {
        SoundEffects.dropWrong.play(mWorld.getAsset());
        disable();
        // The piece stays in shapeEntities while it falls; the callback removes it from the world
        // and the list, then asks for a replacement.
        Tween.to(this, 204, DURATION_FAIL)
                .target(mWorld.getViewHeight() + DROP_DESTINATION_OFFSET_Y)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        mWorld.removeEntity(ObjectPuzzleGridShapeEntity.this);
                        mWorld.shapeEntities.remove(ObjectPuzzleGridShapeEntity.this);
                        mWorld.createShapeChoice(mColorType, mShapeType);
                    }
                })
                .start(mWorld.getTweenManager());
    }

    public String getColorType() {
        return mColorType;
    }

    public int getShapeType() {
        return mShapeType;
    }
}
