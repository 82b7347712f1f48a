/*
 * Attaches an entity to another: each frame it takes the target's position (or the values of the
 * tween types given as flags), shifted by the offset, so it moves along with the target.
 */
package com.obmebex.gdx.entity.component;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.follow.EntityFollower;

public class AttachComponent extends EntityFollower {

    public AttachComponent(Entity target) {
        super(target);
    }

    /**
     * The offset {x, y} from the target's position.
     */
    public AttachComponent setOffset(int[] offset) {
        withOffset(offset);
        return this;
    }

    /**
     * The tween types of the target's values to take.
     */
    public AttachComponent withFlags(int[] types) {
        setFlags(types);
        return this;
    }
}
