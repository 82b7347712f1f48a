/*
 * A clickable sprite takes the place of an existing sprite in the game's world and turns a quarter
 * turn per click, with its logical angle held in mRotationState. Each click advances that angle
 * modulo 360, starts tweens on the world's tween manager and plays sounds. isAligned reports
 * whether the angle is back at 0.
 */
package com.obmebex.ai.english.game.pattern.puzzle.line.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.obmebex.ai.english.game.pattern.puzzle.line.PatternPuzzleLineGame;
import com.obmebex.ai.english.game.pattern.puzzle.line.PatternPuzzleLineWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.input.touch.ClickListener;

public class PatternPuzzleLineEntity extends SpriteEntity {

    private float mRotationState;
    private PatternPuzzleLineWorld mWorld;

    /**
     * This needs the game singleton to already have a world. The source sprite is removed from
     * that world and this copy is added in its place.
     */
    public PatternPuzzleLineEntity(SpriteEntity text, float angle) {
        super(text);
        mWorld = PatternPuzzleLineGame.getInstance().getWorld();
        mWorld.removeEntity(text);
        mWorld.addEntity(this);

        mRotationState = angle;
        Gdx.app.log("PatternPuzzleLineEntity", "the init rotation is:    " + mRotationState);

        addClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity, float x, float y) {
                PatternPuzzleLineEntity.this.onClick(x, y);
            }
        });
    }

    public void onClick(float x, float y) {
        mWorld.disableIdleTimer();
        mWorld.playEffect("click");
        // Example: from 270, one click gives 360 % 360 = 0 and takes the else branch below; from
        // 90, it gives 180.
        mRotationState = (mRotationState + 90) % 360;
        Tween.to(this, EntityAccessor.SCALE, 0.15f).target((float)(1 / Math.sqrt(2))).start(mWorld.getTweenManager());
        Tween.to(this, EntityAccessor.SCALE, 0.15f).target(1).delay(0.15f).start(mWorld.getTweenManager());

        if (mRotationState % 360 != 0) {
            Tween.to(this, EntityAccessor.ROTATION, 0.3f).target(mRotationState).start(mWorld.getTweenManager());
        }
        else {
            // Clicks are blocked while the final turn plays. The callback then puts the drawn
            // rotation back to 0, which matches mRotationState again, and re-enables the entity.
            this.setEnabled(false);
            mWorld.playEffect("correct");
            Tween.to(this, EntityAccessor.ROTATION, 0.3f).target(360).start(mWorld.getTweenManager()).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    PatternPuzzleLineEntity.this.setRotation(0);
                    PatternPuzzleLineEntity.this.setEnabled(true);
                }
            });
        }

        if (mWorld.isDesktopDevice()) {
            mWorld.clearEntities();
            mWorld.playEffect("correct2");
            mWorld.runLater(new Runnable() {
                @Override
                public void run() {
                    mWorld.createHintEntity();
                }
            }, 2.0f);
        }

    }

    /**
     * This is true only when the logical angle is exactly 0, such as a start angle of 0 or after
     * four clicks from 0.
     */
    public boolean isAligned() {
        if (mRotationState == 0 ) {
            return true;
        }
        else
            return false;
    }
}
