/*
 * Repeats nozzle tween cycles while the press is held. Each cycle is a timeline of two nozzle
 * tweens given -45 then 0, or 45 then 0, with sides alternating. Releasing lets the current cycle
 * finish before the nozzle animation ends.
 */
package com.obmebex.ai.english.game.animal.action.washup;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tv.manager.TvEntityManager;

class RotateWobbleTask extends TvEntityManager {

    final AnimalActionWashupWorld.ShowerStage target;
    
    private boolean tiltLeft = true;
    /**
     * True when no cycle is playing, so a press may start one.
     */
    private boolean ready = true;
    private boolean active = false;

    RotateWobbleTask(AnimalActionWashupWorld.ShowerStage target, JadeWorld world) {
        super(world);
        this.target = target;
    }
    
    private void wobble() {
    	// A locked nozzle starts nothing, and ready stays true.
    	if(target.washupWorld.nozzle.isLocked()) {
    		return;
    	}
    	
    	ready = false;
        Timeline t = null;
        if (tiltLeft) {
            t = Timeline.createSequence()
                    .push(Tween.to(target.washupWorld.nozzle, EntityAccessor.ROTATION, 0.7f).target(-45).ease(Linear.INOUT))
                    .push(Tween.to(target.washupWorld.nozzle, EntityAccessor.ROTATION, 0.7f).target(0).ease(Linear.INOUT));
        } else {
            t = Timeline.createSequence()
                    .push(Tween.to(target.washupWorld.nozzle, EntityAccessor.ROTATION, 0.7f).target(45).ease(Linear.INOUT))
                    .push(Tween.to(target.washupWorld.nozzle, EntityAccessor.ROTATION, 0.7f).target(0).ease(Linear.INOUT));
        }
        t.push(Tween.call((type, source) -> {
            // Flipping first makes the next cycle use the other side, and the side carries over
            // between presses: after one cycle, the next press starts with 45.
            tiltLeft = !tiltLeft;
            if (active) {
                wobble();
            } else {
            	target.washupWorld.endAnimation(target.washupWorld.nozzle);
                ready = true;
            }
        }));
        t.start(target.washupWorld.getTweenManager());
    }

    @Override
    public boolean onReleased() {
        active = false;
        return true;
    }

    @Override
    public boolean onPressed() {
        active = true;
        // A cycle is already playing; its lambda sees active and keeps looping.
        if (!ready) {
            return true;
        }
        target.washupWorld.beginAnimation(target.washupWorld.nozzle);
        wobble();
        return true;
    }
}
