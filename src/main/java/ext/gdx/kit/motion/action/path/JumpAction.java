/*
 * A jump of an entity on the spot: it rises by the height and comes down again over the duration,
 * easing out on the way up and in on the way down. The action completes when it has landed.
 */
package ext.gdx.kit.motion.action.path;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.action.Action;

public class JumpAction extends Action {

    private final Entity target;

    private float height;

    private float duration;

    private Timeline timeline;

    public JumpAction(Entity target) {
        this.target = target;
    }

    public JumpAction height(float height) {
        this.height = height;
        return this;
    }

    public JumpAction duration(float duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void execute() {
        float ground = target.getY();
        // Content coordinates grow downwards: up is a smaller y
        timeline = Timeline.createSequence()
                .push(Tween.to(target, EntityAccessor.Y, duration / 2).target(ground - height).ease(Quad.OUT))
                .push(Tween.to(target, EntityAccessor.Y, duration / 2).target(ground).ease(Quad.IN));
        timeline.start();
    }

    @Override
    protected void onUpdate(float delta) {
        timeline.update(delta);
        if (timeline.isFinished()) {
            complete();
        }
    }

    @Override
    protected void onCancel() {
        if (timeline != null) {
            timeline.kill();
        }
    }
}
