/*
 * Data that a game keeps on an entity under its class (setBehavior / getBehavior / getData), such
 * as what a counted item stands for.
 */
package com.obmebex.gdx.entity.data;

import com.obmebex.gdx.entity.behavior.Behavior;

public interface EntityData extends Behavior {
}
