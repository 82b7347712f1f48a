/*
 * The bodies of one physics file of a game in the world's physics (JadeWorld.loadPhysicsScene):
 * the bodies it lists, found by name, and new moving bodies of its listed shapes.
 */
package engine.core.gdx.physics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.physics.box2d.World;

import engine.framework.base.physics.PhysicsBody;
import engine.framework.core.physics.PhysicsBodySet;

public class PhysicsScene extends PhysicsBodySet {

    public PhysicsScene(World world, FileHandle file) {
        super(world, file);
    }

    /**
     * The listed body of the name (made the first time), or null when the file lists none.
     */
    public PhysicsBody findBody(String name) {
        return getBody(name);
    }
}
