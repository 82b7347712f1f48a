/*
 * A group of Spine entities of a world that play together: added entities join the world, and
 * playAll starts every one of them.
 */
package com.obmebex.ai.english.framework.control.entity.group.play;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeWorld;

import java.util.ArrayList;
import java.util.List;

public class EntityPlayGroup<W extends JadeWorld, E extends SpineAnimationEntity> {

    private final W world;
    private final List<E> entities = new ArrayList<>();

    public EntityPlayGroup(W world) {
        this.world = world;
    }

    public void add(E entity) {
        entities.add(entity);
        world.addEntity(entity);
    }

    public void playAll() {
        for (E entity : entities) {
            entity.play();
        }
    }
}
