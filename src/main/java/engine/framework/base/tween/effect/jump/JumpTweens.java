/*
 * Jumps of an entity: it rises by a height (the world's y grows downwards) and falls back to where
 * it was, in the given time, on the tween manager of its scene.
 */
package engine.framework.base.tween.effect.jump;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

public final class JumpTweens {

    private JumpTweens() {
    }

    public static Jump jump(Entity entity, float height, float duration) {
        return new Jump(entity, height, duration);
    }

    /**
     * A jump ready to start.
     */
    public static final class Jump {

        private final Entity entity;
        private final float height;
        private final float duration;

        Jump(Entity entity, float height, float duration) {
            this.entity = entity;
            this.height = height;
            this.duration = duration;
        }

        /**
         * Starts the jump from the entity's current place; nothing happens while it is in no scene.
         */
        public Timeline start() {
            if (entity.getScene() == null) {
                return null;
            }
            float y = entity.getY();
            return Timeline.createSequence()
                    .push(Tween.to(entity, EntityAccessor.Y, duration / 2).target(y - height).ease(Quad.OUT))
                    .push(Tween.to(entity, EntityAccessor.Y, duration / 2).target(y).ease(Quad.IN))
                    .start(entity.getScene().getTweenManager());
        }
    }
}
