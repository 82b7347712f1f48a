/*
 * Where a dragged entity may be dropped: an area that takes a drop at a point, and the point where
 * a taken entity lands. Kept on the entity under DropZone.class (Entity.bindComponent), so it stays
 * when the entity's other components are cleared.
 */
package com.obmebex.ai.english.stage.widget;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.behavior.Behavior;

public interface DropZone extends Behavior {

    /** Whether a drop at the world point lands in the zone. */
    boolean contains(float x, float y);

    /** The world point where an entity dropped in the zone lands. */
    Vector2 getLandingPoint();
}
