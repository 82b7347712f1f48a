/*
 * Steps an entity by a fixed velocity on each move call, from a start point toward an end point,
 * and reports through a MoveListener. start fires when the entity sits exactly on the start
 * position. onEndReached fires when its x has passed the end x in the direction of travel while
 * its y equals the end y. onInterrupt fires once when move is called while paused during an
 * interaction.
 */
package com.obmebex.ai.english.game.object.choose.fruit.mover;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.gdx.entity.Entity;

public class FruitPathMover {
    /**
     * state begins at 0, which matches none of these codes.
     */
    private static final int STATE_INTERACT = 2;
    private static final int STATE_FINISH = 3;
    private static final int STATE_INTERRUPT = 4;

    private Vector2 startPosition;
    private Vector2 endPosition;
    private Vector2 velocity;
    private MoveListener listener;
    private int state;

    private boolean paused;

    public void setStartPosition(Vector2 startPosition) {
        this.startPosition = startPosition;
    }

    public void setVelocity(Vector2 velocity) {
        this.velocity = velocity;
    }

    public void setEndPosition(Vector2 endPosition) {
        this.endPosition = endPosition;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setListener(MoveListener listener) {
        this.listener = listener;
    }

    /**
     * @param entity to be moved
     */
    public <T extends Entity> void move(T entity) {
        if (paused) {
            if (state == STATE_INTERACT) {
                state = STATE_FINISH;
                if (listener != null) {
                    listener.onInterrupt();
                }
            }
            return;
        }

        if (state == STATE_FINISH) {
            state = STATE_INTERACT;
        }
        Vector2 currentPos = EntityBinder.getPosition(entity);
        if (currentPos.x == startPosition.x && currentPos.y == startPosition.y) {
            if (listener != null) {
                state = STATE_INTERACT;
                listener.start();
            }
        }
        // Example: with a velocity x of -2 and an end x of 100, the entity stops once x is 100 or
        // less and y equals the end y. A y that never lands exactly on the end y never stops it.
        if ((velocity.x < 0 && currentPos.x <= endPosition.x || velocity.x >= 0 && currentPos.x >= endPosition.x)
                && currentPos.y == endPosition.y) {
            if (listener != null) {
                state = STATE_INTERRUPT;
                listener.onEndReached();
            }
        } else {
            EntityBinder.setPosition(entity, currentPos.add(velocity));
        }
    }


    public interface MoveListener {
        void start();

        void onEndReached();

        void onInterrupt();
    }
}
