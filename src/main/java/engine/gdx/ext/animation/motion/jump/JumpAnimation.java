/*
 * A move that jumps on the spot: the entity rises by the height and lands where it stood over the
 * duration. It is played like any move (play), and completes when it has landed.
 */
package engine.gdx.ext.animation.motion.jump;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.action.tween.move.MoveToAction;
import ext.gdx.kit.motion.action.path.JumpAction;

public class JumpAnimation extends MoveToAction {

    private final JumpAction jump;

    public JumpAnimation(Entity target) {
        super(target);
        jump = new JumpAction(target);
    }

    public JumpAnimation height(float height) {
        jump.height(height);
        return this;
    }

    @Override
    public MoveToAction duration(float duration) {
        jump.duration(duration);
        return this;
    }

    @Override
    public void execute() {
        jump.onComplete(this::complete);
        jump.start(getRunner());
    }

    @Override
    protected void onCancel() {
        jump.cancel();
    }
}
