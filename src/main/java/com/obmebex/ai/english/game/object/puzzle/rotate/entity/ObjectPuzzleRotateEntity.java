/*
 * Wraps a square puzzle sprite in a clickable piece that turns a quarter turn per click. Each
 * click advances mRotation, starts scale and angle tweens on the world's tween manager, then asks
 * the world whether every piece is solved. When it is, input is locked and win runs after a 0.5
 * delay. isCorrect reads only mRotation, so it changes as soon as a click lands, before the tweens
 * finish.
 */
package com.obmebex.ai.english.game.object.puzzle.rotate.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.object.puzzle.rotate.ObjectPuzzleRotateAsset;
import com.obmebex.ai.english.game.object.puzzle.rotate.ObjectPuzzleRotateGame;
import com.obmebex.ai.english.game.object.puzzle.rotate.ObjectPuzzleRotateWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.input.touch.ClickListener;

public class ObjectPuzzleRotateEntity extends SpriteEntity {

    public static final float DURATION_ROTATE = 0.25f;

    private Rectangle scissorsArea = new Rectangle();
    private Vector2 translationVector = new Vector2();
    private Affine2 affine = new Affine2();

    private ObjectPuzzleRotateWorld mWorld;
    private ObjectPuzzleRotateAsset mAsset;
    private int puzzleWidth;
    private int puzzleHeight;
    private float mRotation;

    public ObjectPuzzleRotateEntity(SpriteEntity puzzle, float rotation) {
        super(puzzle);

        mWorld = ObjectPuzzleRotateGame.getInstance().getWorld();
        mAsset = ObjectPuzzleRotateGame.getInstance().getAsset();
        // The given sprite leaves the world and this wrapper takes its place, so the two are never
        // both in the world.
        mWorld.removeEntity(puzzle);
        mWorld.addEntity(this);

        puzzleWidth = 246;
        puzzleHeight = 246;
        mRotation = rotation;

        setRotation(rotation);

        scissorsArea.setWidth(puzzleWidth);
        scissorsArea.setHeight(puzzleHeight);

        addClickListener(new ClickListener() {

            @Override
            public void onClick(Entity entity, float x, float y) {
                mWorld.playSound("click");

                // Example: from 270 the next value is 360 % 360 = 0, which picks the full-turn
                // branch below.
                mRotation = (mRotation + 90) % 360;
                // Shrink and restore the scale while turning by 90 degrees
                Tween.to(ObjectPuzzleRotateEntity.this, 303, DURATION_ROTATE * 0.6f)
                        .target((float) (1 / Math.sqrt(2)))
                        .start(mWorld.getTweenManager());
                // The scale target 1/sqrt(2) ≈ 0.707 matches a square at 45 degrees, whose
                // bounding box is sqrt(2) times wider, so a 246-wide piece stays about 246 wide
                // mid-turn; the two 0.6 steps add up to the angle tween's 1.2.
                Tween.to(ObjectPuzzleRotateEntity.this, 303, DURATION_ROTATE * 0.6f)
                        .target(1)
                        .delay(DURATION_ROTATE * 0.6f)
                        .start(mWorld.getTweenManager());
                if (mRotation % 360 != 0) {
                    Tween.to(ObjectPuzzleRotateEntity.this, 100, DURATION_ROTATE * 1.2f)
                            .target(mRotation)
                            .start(mWorld.getTweenManager());
                } else {
                    // A full turn ends at 360 and is reset to 0 once the tween is done
                    setTouchable(false);
                    // Tweening from 270 down to 0 would spin back three quarters, so the angle
                    // goes on to 360. Touch stays off until the callback snaps it to 0, so no
                    // click starts from the stale 360.
                    Tween.to(ObjectPuzzleRotateEntity.this, 100, DURATION_ROTATE * 1.2f)
                            .target(360)
                            .start(mWorld.getTweenManager())
                            .setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int i, BaseTween<?> baseTween) {
                                    setRotation(0.0f);
                                    setTouchable(true);
                                    mWorld.playSound("correct");
                                }
                            });
                }
                // This runs right after mRotation changes, so a solving click triggers before its
                // tweens finish.
                if (mWorld.isSolved()) {
                    mWorld.disableInput();
                    mWorld.playSound("correct2");
                    mWorld.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mWorld.win();
                        }
                    }, 0.5f);
                }
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
            }
        });
    }

    /** Whether the piece is in its original orientation. */
    public boolean isCorrect() {
        // An exact comparison is enough while the starting rotation is a multiple of 90, since
        // each click adds 90 and wraps at 360.
        return mRotation == 0f;
    }

    /** Whether the piece stands upright again (isCorrect). */
    public boolean isUnrotated() {
        return isCorrect();
    }

}
