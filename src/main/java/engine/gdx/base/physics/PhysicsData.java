/*
 * The bodies of one physics file (a game's physics.xml, a category's <category>.xml): the file a
 * game asks for, whose bodies are made in the world's physics when the game adds it there; the
 * file's layout is PhysicsBodySet's (world units, y down; a shape's id is what a contact with it
 * reports).
 */
package engine.gdx.base.physics;

import com.badlogic.gdx.files.FileHandle;

import engine.framework.base.physics.PhysicsBody;
import engine.framework.core.physics.PhysicsBodySet;

public class PhysicsData {

    private final FileHandle file;
    private PhysicsBodySet bodies;

    private PhysicsData(FileHandle file) {
        this.file = file;
    }

    /**
     * The physics file (its bodies are made once it is added to a world's physics).
     */
    public static PhysicsData load(FileHandle file) {
        return new PhysicsData(file);
    }

    public FileHandle getFile() {
        return file;
    }

    /**
     * The file's bodies in a world's physics.
     */
    public PhysicsData attach(PhysicsBodySet bodies) {
        this.bodies = bodies;
        return this;
    }

    /**
     * The body of a name (made the first time), or null.
     */
    public PhysicsBody getBody(String name) {
        return bodies == null ? null : bodies.getBody(name);
    }
}
