/*
 * Drags the world's touch to the final point of the owning PathPointRunnable's list, so that
 * stepped tracing ends exactly there.
 */
package com.obmebex.ai.english;

import com.badlogic.gdx.math.Vector2;

class LastPointRunnable implements Runnable {

    LastPointRunnable(PathPointRunnable outer){
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.world.touchDrag((Vector2) outer.points.get(outer.points.size() - 1));
    }

    final PathPointRunnable outer;
}
