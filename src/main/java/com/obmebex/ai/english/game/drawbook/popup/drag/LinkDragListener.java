/*
 * Touch handling for one select piece during the drag step. On press, the piece's line fades in
 * and the piece scales to its display size; hints are turned off and a click sound plays. On
 * release, overlapping the paired display snaps the piece there and marks it solved. Any other
 * release sends the piece back to its origin and fades the line out.
 */
package com.obmebex.ai.english.game.drawbook.popup.drag;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.input.touch.ClickListener;

class LinkDragListener extends ClickListener {
	
	final DrawbookPopupDragWorld.SetupSelectStep setupStep;
	final float scale;
	
	LinkDragListener(DrawbookPopupDragWorld.SetupSelectStep setupStep, float scale) {
		this.setupStep = setupStep;
		this.scale = scale;
	}

	@Override
	public void onTouchDown(Entity entity, float x, float y) {
		SpriteEntity line = (SpriteEntity)entity.getProperty("LINE");
		line.setVisible(true);
		line.setAlpha(0);   		
		
		// Any tween still running on the line under 400 is killed first so the new fade does not
		// compete with an earlier one.
		if (setupStep.getWorld().getTweenManager().containsTarget(line, 400)) {
			setupStep.getWorld().getTweenManager().killTarget(line, 400);
		}
		
		line.fadeTo(1, .4f);
		entity.scaleTo(scale, .2f);
		setupStep.getWorld().setHintEnabled(false);
		((DrawbookPopupDragAsset) setupStep.getWorld().asset).getSound("sound_click").play();
	}
	
	@Override
	public void onTouchUp(Entity entity, float x, float y) {
		// Success is judged by overlap with the paired display, not by an exact drop position.
		if (entity.overlaps((SpriteEntity)entity.getProperty("DISPLAY"))) {
    		// Touch stays off for good after a correct drop; when the move ends, the piece hides
    		// and its display appears in its place.
    		entity.disableTouch();
    		entity.moveTo(((SpriteEntity)entity.getProperty("DISPLAY")).getCenterPosition(), .4f).setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					entity.setVisible(false);
					((SpriteEntity)entity.getProperty("DISPLAY")).setVisible(true);
				}
			});
    		
    		// This is the flag SetupSelectStep's wait condition polls.
    		entity.setProperty("STATUS", true);
    		setupStep.getWorld().onCorrect();
    	}
    	else {
    		// Touch is off only while the piece travels back, and the tween callback turns it on
    		// again at the origin.
    		entity.disableTouch();
    		entity.moveTo((Vector2)entity.getProperty("ORIGIN_POSITION"), .4f).setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					entity.enableTouch();
				}
			});
    		entity.scaleTo(1, .2f);
    		
    		SpriteEntity line = (SpriteEntity)entity.getProperty("LINE");
    		line.setVisible(true);
    		// The line is forced to full alpha before fading so the fade always starts from
    		// visible.
    		line.setAlpha(1);
    		if (setupStep.getWorld().getTweenManager().containsTarget(line, 400)) {
    			setupStep.getWorld().getTweenManager().killTarget(line, 400);
    		}
    		line.fadeTo(0, .4f);
    		setupStep.getWorld().onWrong();
    	}
    }
	
}
