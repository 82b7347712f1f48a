/*
 * A physics body that a dropped entity is bound to: placed at the entity's anchor and switched
 * on when the drop begins, it then gives the entity its place, angle and whether the learner may
 * take it again, and can be pushed.
 */
package common.engine.base.body;

import com.badlogic.gdx.math.Vector2;

import engine.foundation.behavior.bind.Binding;

public interface DropBinding extends Binding {

    void setAnchor(Vector2 anchor);

    void setActive(boolean active);

    float getAlignedX();

    boolean isInteract();

    float getRotation();

    void setVelocity(Vector2 velocity);
}
