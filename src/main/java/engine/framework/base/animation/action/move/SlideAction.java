/*
 * A move that slides an entity in: from its start position to where it rests, slowing down as it
 * arrives (a board coming onto the screen).
 */
package engine.framework.base.animation.action.move;

import aurelienribon.tweenengine.equations.Quad;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.action.tween.move.MoveToAction;

public class SlideAction extends MoveToAction {

    public SlideAction(Entity target) {
        super(target);
        ease(Quad.OUT);
    }
}
