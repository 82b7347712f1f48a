/*
 * Implements one draggable puzzle piece tied to a single target sprite inside a BasePuzzleWorld.
 * It starts at scale zero and disabled until playScaleIn grows it. Touching it raises its z order,
 * records the first start position and swaps in the hot region, which is taken from the target.
 * Dropping it over the target tweens it onto the target's position and marks it settled, after
 * which the world either plays its finish animation when every piece is done or receives
 * getFontSize with this piece's box index. Any other drop tweens it back and restores the normal
 * region.
 */
package com.obmebex.ai.english.game.popup.base;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.tween.EntityTweens;
import com.obmebex.ai.english.game.lesson.scene.main.LessonSceneMainGame;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.context.GameContext;
import engine.framework.base.touch.handler.TouchListener;
import engine.framework.base.input.touch.ClickListener;

public class BasePuzzleEntity extends SpriteEntity {

    /**
     * Tween duration in seconds for returning to the start position.
     */
    private static final float DURATION_REVERT = 0.15f;
    /**
     * Tween duration in seconds for moving onto the target.
     */
    private static final float DURATION_SETTLE = 0.3f;
    /**
     * Added to the z order on touch down and subtracted on touch up, so the piece ends where it
     * started.
     */
    private static final int Z_ORDER_FOCUS = 10000;

    protected BasePuzzleWorld puzzleWorld;  // 所属world
    protected SpriteEntity puzzleTarget;    // 对应的目标

    /**
     * The target's own region, shown while the piece is dragged.
     */
    protected TextureRegion puzzleRegionHot;
    protected TextureRegion puzzleRegionNormal; // 正常区域

    // 回到起点位置
    protected Vector2 puzzleOriginalPosition;

    /**
     * Set only after the move onto the target has finished, so isSettled stays false during the
     * settle tween.
     */
    private boolean mIsSettle;
    /**
     * Ensures the start position is captured only on the first touch, so every later wrong drop
     * returns to that same first spot.
     */
    private boolean mIsClicked;
    /**
     * Set from outside through setBoxIndex; it is read only when a correct match leaves other
     * pieces unfinished.
     */
    private int boxIndex;

    public int getBoxIndex() {
        return boxIndex;
    }

    public void setBoxIndex(int boxIndex) {
        this.boxIndex = boxIndex;
    }

    public BasePuzzleEntity(BasePuzzleWorld puzzleWorld, TextureRegion puzzle, SpriteEntity target) {
        super(puzzle);

        this.puzzleRegionNormal = puzzle;
        this.puzzleRegionHot = target.getRegion();
        bindTarget(puzzleWorld, target);
    }

    private void bindTarget(BasePuzzleWorld puzzleWorld, SpriteEntity target) {
        this.puzzleWorld = puzzleWorld;
        this.puzzleTarget = target;

        mIsSettle = false;
        mIsClicked = false;

        // 隐藏拼图块
        this.setUniformScale( 0 );
        setEnabled(false);

        this.addListener(new TouchListener(){
            @Override
            public void onTouchEvent(final Entity entity, final int pointer, final float x, final float y, final float dx, final float dy) {
                // Pointer positions are tracked only while the running game is a
                // LessonSceneMainGame.
                if (GameContext.gameManager.getCurrentGame() instanceof LessonSceneMainGame) {
                    ( ( LessonSceneMainGame ) GameContext.gameManager.getCurrentGame() ).getWorld().getPointerTracker().track( pointer, x, y );
                }
            }
        });

        // 设置点击到时候的响应
        this.addComponent(new ClickListener() {

            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                BasePuzzleEntity.this.puzzleWorld.playSound( "click" );
                BasePuzzleEntity.this.setZOrder(BasePuzzleEntity.this.getZOrder() + Z_ORDER_FOCUS);

                if (!mIsClicked) {
                    // A copy is stored so later movement of the piece does not change the saved
                    // start.
                    puzzleOriginalPosition = BasePuzzleEntity.this.getPosition().cpy();
                }

                mIsClicked = true;
                onDragStart();
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                BasePuzzleEntity.this.setZOrder(BasePuzzleEntity.this.getZOrder() - Z_ORDER_FOCUS);
            }
        });

        // 设置拖动时候的响应
        this.addComponent(new DragListener() {

            @Override
            public void onDrag(Entity entity, float x, float y, float startX, float startY, float dx, float dy) {
                super.onDrag(entity, x, y, startX, startY, dx, dy);
            }

            @Override
            public void onDragEnd(Entity entity, float x, float y, float startX, float startY, float dx, float dy) {
                super.onDragEnd(entity, x, y, startX, startY, dx, dy);

                // Success depends only on overlap with this piece's own target at drop time.
                if (BasePuzzleEntity.this.puzzleTarget.overlaps(entity)) {
                    onCorrectMatch();
                } else {
                    onWrongDrop();
                }
            }

        });
    }

    private void onCorrectMatch() {
        puzzleWorld.playEffect("correct");

        // The piece is disabled before the move starts, so it is disabled for the rest of the
        // puzzle.
        this.setEnabled(false);
        moveToTarget(new Runnable() {

            @Override
            public void run() {
                mIsSettle = true;
                puzzleWorld.captureScreenshotOnce();
                // Each settled piece asks the world whether all pieces are done, so the piece that
                // settles last triggers the finish.
                if(puzzleWorld.isAllPuzzleEntitiesDone()){
                    puzzleWorld.playEffect("correct2");

                    puzzleWorld.playFinishAnimation();
                }else {
                    puzzleWorld.getFontSize(boxIndex);
                }

            }
        });
    }
    public void playScaleIn() {
        // 展开拼图块
        EntityTweens.scaleTo( this, 1, 0.4F ).ease( Quad.INOUT ).start( puzzleWorld.getTweenManager() );
    }

    // 错误拖动时候触发
    protected void onWrongDrop() {
        puzzleWorld.playEffect("wrong_l");

        returnToOrigin(new Runnable() {
            @Override
            public void run() {
                showNormalRegion();
            }
        });
    }

    protected void showNormalRegion() {
        this.setRegion( this.puzzleRegionNormal );
    }

    protected void showHotRegion() {
        this.setRegion( this.puzzleRegionHot );
    }
    // 刚拖动开始时触发
    protected void onDragStart() {
        if (puzzleWorld.getTweenManager().containsTarget(this)) {
            puzzleWorld.getTweenManager().killTarget(this);
        }

        // Forces full size so that a piece grabbed while still at scale zero or mid scale-in is
        // shown complete.
        this.setUniformScale(1.0f);
        showHotRegion();
    }

    // 返回到原位
    protected void returnToOrigin(Runnable callback) {
        // Shifts the stored start by half of each normal-region dimension and back by half of the
        // hot region's; with a normal measure of 200 and a hot one of 240 the shift is 100 − 120 =
        // −20, and equal regions give the stored start exactly.
        Vector2 position = puzzleOriginalPosition.cpy()
                .add(puzzleRegionNormal.getRegionWidth() / 2, puzzleRegionNormal.getRegionHeight() / 2)
                .sub(puzzleRegionHot.getRegionWidth() / 2, puzzleRegionHot.getRegionHeight() / 2);

        Tween
            .to(BasePuzzleEntity.this, 210, DURATION_REVERT)
            .target(position.x, position.y)
            .setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    // A null callback is allowed and is simply skipped.
                    if (callback != null) {
                        callback.run();
                    }
                }
            })
            .start(puzzleWorld.getTweenManager());
    }


    @Override
    public void draw(Batch batch) {
        super.draw(batch);
    }

    // 拼图块拼好时顺滑移动
    protected void moveToTarget(Runnable callback) {
        // The target position is read when the move starts, so the piece lands where the target is
        // at that moment.
        Vector2 targetXY = puzzleTarget.getPosition();
        Tween
            .to(this, 210, DURATION_SETTLE)
            .target(targetXY.x, targetXY.y)
            .setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    if (callback != null) {
                        callback.run();
                    }
                }
            })
            .start(puzzleWorld.getTweenManager());
    }

    public SpriteEntity getPuzzleTarget() {
        return puzzleTarget;
    }

    public boolean isSettled() {
        return mIsSettle;
    }
}
