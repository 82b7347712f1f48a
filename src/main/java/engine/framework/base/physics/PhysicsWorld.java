/*
 * The bodies of a game's physics file in the world's physics (JadeWorld.createPhysicsWorld): the
 * bodies it lists, found by name (walls, floors), and new moving bodies of its listed shapes.
 */
package engine.framework.base.physics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.physics.box2d.World;

import engine.framework.core.physics.PhysicsBodySet;

public class PhysicsWorld extends PhysicsBodySet {

    public PhysicsWorld(World world, FileHandle file) {
        super(world, file);
    }
}
