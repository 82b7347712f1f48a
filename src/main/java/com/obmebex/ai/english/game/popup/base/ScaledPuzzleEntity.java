/*
 * Puzzle piece that rests at a capped, reduced scale in its slot and grows while dragged. It
 * scales to 1 as it flies to its target and back to its resting scale when it returns.
 */
package com.obmebex.ai.english.game.popup.base;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.framework.tween.EntityTweens;
import com.obmebex.gdx.entity.SpriteEntity;

public class ScaledPuzzleEntity extends BasePuzzleEntity {

	private float puzzleOriginalScale;

	public ScaledPuzzleEntity(BasePuzzleWorld puzzleWorld, TextureRegion regionDataFloat, SpriteEntity puzzleTarget) {
		super(puzzleWorld, regionDataFloat, puzzleTarget);

		// The resting scale is the given region's a() over the hot region's a(), capped at 0.9,
		// e.g. 50/100 gives 0.5 but 120/100 gives 0.9; the piece then draws the hot region.
		puzzleOriginalScale = (float) regionDataFloat.getRegionHeight() / puzzleRegionHot.getRegionHeight();
		if(puzzleOriginalScale > 0.9f){
			puzzleOriginalScale = 0.9f;
		}

		setRegion(puzzleRegionHot);
	}

	@Override
	public void playScaleIn() {
		EntityTweens.scaleTo(this, puzzleOriginalScale, 0.4f).ease(Quad.INOUT).start(puzzleWorld.getTweenManager());
	}

	@Override
	protected void onWrongDrop() {
		puzzleWorld.playEffect("wrong_l");
		// A wrong drop plays wrong_l and returns the piece to its original position and resting
		// scale, with no follow-up callback.
		returnToOrigin(null);
	}

	@Override
    protected void onDragStart() {
        // Dragging enlarges the piece to 1.2 over 0.15 s.
        EntityTweens.scaleTo(this, 1.2f, 0.15f).ease(Quad.INOUT).start(puzzleWorld.getTweenManager());
    }

    @Override
    protected void moveToTarget(final Runnable onComplete) {
        // Moves to a copy of the target position at scale 1 over 0.2 s; onComplete may be null.
        Timeline t = (Timeline) EntityTweens.moveAndScaleTo(this, puzzleTarget.getPosition().cpy(), 1f, 0.2f).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
        t.start(puzzleWorld.getTweenManager());
    }

    @Override
    protected void returnToOrigin(final Runnable onComplete) {
        Timeline t = (Timeline) EntityTweens.moveAndScaleTo(this, puzzleOriginalPosition.cpy(), puzzleOriginalScale, 0.2f)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        if (onComplete != null) {
                            onComplete.run();
                        }
                    }
                });
        t.start(puzzleWorld.getTweenManager());
    }
}
