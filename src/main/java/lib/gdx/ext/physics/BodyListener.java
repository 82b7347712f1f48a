/*
 * Hears that a physics body has come to rest (it fell and landed, or was thrown and stopped):
 * the world that steps the physics tells it once per rest (PhysicsBody.setListener).
 */
package lib.gdx.ext.physics;

import engine.framework.base.physics.PhysicsBody;

public interface BodyListener {

    void onStop(PhysicsBody physicsBody);
}
