/*
 * Behavior storage behind Scalable: one behavior per class, kept in the order first added.
 */
package com.obmebex.gdx.entity.behavior;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BehaviorSet implements Scalable {

    private final LinkedHashMap<Class<?>, Behavior> behaviors = new LinkedHashMap<>();

    @Override
    public <T extends Behavior> void addBehavior(Class<T> clazz, T behavior) {
        behaviors.put(clazz, behavior);
    }

    /**
     * The behavior stored under the class, or else the first one that is an instance of it.
     */
    @Override
    public <T extends Behavior> T getBehavior(Class<T> clazz) {
        Behavior behavior = behaviors.get(clazz);
        if (behavior == null) {
            for (Behavior other : behaviors.values()) {
                if (clazz.isInstance(other)) {
                    behavior = other;
                    break;
                }
            }
        }
        return clazz.cast(behavior);
    }

    @Override
    public <T extends Behavior> boolean hasBehavior(Class<T> clazz) {
        return getBehavior(clazz) != null;
    }

    @Override
    public <T extends Behavior> void removeBehavior(Class<T> clazz) {
        behaviors.remove(clazz);
    }

    /** A copy of the behaviors in the order they were first added. */
    @Override
    public List<Behavior> getBehaviors() {
        return new ArrayList<>(behaviors.values());
    }

    @Override
    public void clearBehaviors() {
        behaviors.clear();
    }
}
