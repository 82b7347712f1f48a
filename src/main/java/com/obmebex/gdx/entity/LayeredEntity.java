/*
 * An entity drawn as several layers around a base z order (a body with parts in front and behind);
 * effects put on it take the base z order, not that of its topmost layer.
 */
package com.obmebex.gdx.entity;

public interface LayeredEntity {

    int getBaseZOrder();
}
