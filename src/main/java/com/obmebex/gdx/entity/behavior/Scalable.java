/*
 * An object that holds behaviors, at most one per class.
 */
package com.obmebex.gdx.entity.behavior;

import java.util.List;

public interface Scalable {

    <T extends Behavior> void addBehavior(Class<T> clazz, T behavior);

    <T extends Behavior> T getBehavior(Class<T> clazz);

    <T extends Behavior> boolean hasBehavior(Class<T> clazz);

    <T extends Behavior> void removeBehavior(Class<T> clazz);

    List<Behavior> getBehaviors();

    void clearBehaviors();
}
