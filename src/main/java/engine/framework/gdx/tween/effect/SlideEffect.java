/*
 * An entity sliding into its place from one side (0 below, 1 above, 2 left, 3 right), from one
 * of its own sizes away, in duration seconds; it shows first.
 */
package engine.framework.gdx.tween.effect;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.gdx.tween.factory.EntityTweenFactory;

public class SlideEffect extends EntityTweenFactory<Entity> {

    public static final int BOTTOM = 0;
    public static final int TOP = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;

    private final int side;
    private final float duration;

    public SlideEffect(int side, float duration) {
        this.side = side;
        this.duration = duration;
    }

    @Override
    public Timeline create(Entity entity) {
        // The place at the time create is called is where the slide ends.
        float x = entity.getX();
        float y = entity.getY();
        // LEFT starts one width lower in x and RIGHT one width higher; for example, width 80 at x
        // 200 from LEFT starts at 120.
        float dx = side == LEFT ? -entity.getWidth() : side == RIGHT ? entity.getWidth() : 0;
        // BOTTOM adds the height and TOP subtracts it; any side outside 0 to 3 leaves both offsets
        // 0, so nothing moves.
        float dy = side == BOTTOM ? entity.getHeight() : side == TOP ? -entity.getHeight() : 0;
        // Tween.from jumps the entity to the offset point and eases it back to x, y.
        return Timeline.createSequence()
                .push(Tween.set(entity, EntityAccessor.VISIBILITY).target(Entity.VISIBLE))
                .push(Tween.from(entity, EntityAccessor.XY, duration).target(x + dx, y + dy).ease(Quad.OUT));
    }
}
