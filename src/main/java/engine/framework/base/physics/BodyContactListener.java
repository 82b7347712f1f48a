/*
 * Hears a body begin and end touching another one (after the physics step that found it).
 */
package engine.framework.base.physics;

import com.badlogic.gdx.physics.box2d.Contact;

public interface BodyContactListener {

    void onBeginContact(PhysicsBody other, Contact contact);

    void onEndContact(PhysicsBody other, Contact contact);
}
