/*
 * A named body of a physics world (a Box2D body), as the physics scenes and the games hold it:
 * its name, the Box2D body, and its position in world units.
 */
package engine.framework.base.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class PhysicsBody {

    private final String name;

    private final Body body;

    public PhysicsBody(String name, Body body) {
        this.name = name;
        this.body = body;
        body.setUserData(this);
    }

    public String getName() {
        return name;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The position of the body's origin (a copy).
     */
    public Vector2 getPosition() {
        return body.getPosition().cpy();
    }

    /**
     * Moves the body's origin there, keeping its angle.
     */
    public void setPosition(Vector2 position) {
        body.setTransform(position, body.getAngle());
    }
}
