/*
 * Decides whether a body touches another one (bodies it does not touch pass through it).
 */
package engine.framework.base.physics;

public interface BodyFilter {

    boolean shouldCollide(PhysicsBody other);
}
