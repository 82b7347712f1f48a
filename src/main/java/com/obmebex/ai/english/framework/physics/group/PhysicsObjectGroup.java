/*
 * Physics objects shown together in the running game's world: once started, each update (a frame
 * of that world) shows the objects not shown yet and moves each one's view to its body.
 */
package com.obmebex.ai.english.framework.physics.group;

import com.obmebex.ai.english.framework.physics.object.PhysicsObject;
import com.obmebex.gdx.game.GameManager;

import java.util.ArrayList;
import java.util.List;

public class PhysicsObjectGroup<T extends PhysicsObject> {

    private final List<T> objects = new ArrayList<>();

    private boolean started;

    public void add(T object) {
        objects.add(object);
    }

    public List<T> getObjects() {
        return objects;
    }

    public void start() {
        started = true;
    }

    public void update() {
        if (!started) {
            return;
        }
        for (T object : objects) {
            object.start(GameManager.getInstance().getCurrentGame().getWorld());
            object.update();
        }
    }
}
