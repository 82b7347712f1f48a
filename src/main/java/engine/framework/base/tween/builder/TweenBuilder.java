/*
 * Describes a tween (type, duration, target values) before its target is known; Entity.buildTween
 * sets the entity as target and builds the tween.
 */
package engine.framework.base.tween.builder;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

public class TweenBuilder {

    private final int tweenType;

    private final float duration;

    private final float[] targetValues;

    private Object target;

    public TweenBuilder(int tweenType, float duration, float... targetValues) {
        this.tweenType = tweenType;
        this.duration = duration;
        this.targetValues = targetValues;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    /**
     * A tween of the target to the target values; it still has to be started.
     */
    public BaseTween<?> build() {
        if (target == null) {
            throw new IllegalStateException("TweenBuilder has no target");
        }
        return Tween.to(target, tweenType, duration).target(targetValues);
    }
}
