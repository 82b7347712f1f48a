/*
 * An entity that shows an object holding items (a basket with fruit): effects that move it move
 * the object and its items together.
 */
package com.obmebex.ai.english.widget;

import com.obmebex.gdx.entity.Entity;

import java.util.ArrayList;

public interface ItemContainer {

    /** Lays the items out on the object before the container is moved. */
    void prepareItems();

    Entity getObject();

    ArrayList<Entity> getItems();
}
