/*
 * A physics file laid out in the world's physics (JadeWorld.loadPhysics): its fixed bodies are
 * made once and found by name; a moving body asked for by name is a new one of that shape each
 * time (one for every fruit dropped, say), and a body taken out leaves the physics.
 */
package engine.gdx.core.physics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.physics.box2d.World;

import engine.core.gdx.physics.PhysicsScene;
import engine.framework.base.physics.PhysicsBody;

public class PhysicsLayout extends PhysicsScene {

    public PhysicsLayout(World world, FileHandle file) {
        super(world, file);
    }

    @Override
    public PhysicsBody getBody(String name) {
        if ("dynamic".equals(getType(name))) {
            return createBody(name, 1f, 0.3f);
        }
        return super.getBody(name);
    }

    /**
     * Takes the body out of the physics (nothing when it has left already).
     */
    public void removeBody(engine.foundation.behavior.bind.Binding body) {
        if (body != null) {
            body.release();
        }
    }

    /**
     * A new moving body of the listed shape of the name (one for each thing thrown, say).
     */
    public PhysicsBody createBody(String name) {
        return createBody(name, 1f, 0.3f);
    }
}
