/*
 * Runs the same press-driven nozzle cycle as the shower stage, owned here by the nozzle stage.
 * While the press is held, timelines of two nozzle tweens given -45 then 0, or 45 then 0, repeat
 * with sides alternating. Release ends the nozzle animation after the running cycle.
 */
package com.obmebex.ai.english.game.animal.action.washup;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tv.manager.TvEntityManager;

class RotateWobbleAltTask extends TvEntityManager {

    final AnimalActionWashupWorld.NozzleStage target;
    
    private boolean tiltLeft = true;
    /**
     * False from a cycle's start until the unheld branch of its lambda resets it.
     */
    private boolean ready = true;
    private boolean active = false;

    RotateWobbleAltTask(AnimalActionWashupWorld.NozzleStage target, JadeWorld world) {
        super(world);
        this.target = target;
    }
    
    private void wobble() {
    	// While the nozzle is locked, return before clearing ready, so later presses can still
    	// try.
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
            // The side persists across presses: after three cycles tiltLeft is false, so the next
            // press begins with 45.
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
        // For a press mid-cycle, setting active is enough for the loop to continue.
        if (!ready) {
            return true;
        }
        target.washupWorld.beginAnimation(target.washupWorld.nozzle);
        wobble();
        return true;
    }
}
