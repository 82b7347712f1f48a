/*
 * Hears a body leave its physics world (it fell or flew out of the scene).
 */
package engine.framework.base.physics;

public interface BodyRemovedListener {

    void onRemoved(PhysicsBody self);
}
