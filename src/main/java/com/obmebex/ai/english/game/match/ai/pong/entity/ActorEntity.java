/*
 * A paddle that wraps a spine animation and takes that animation's place in the pong world. On
 * every update it restores a fixed x and clamps y to stay a margin away from the top and bottom
 * edges. It then derives a vertical speed from how far y moved since the previous update. Role and
 * score are plain values that other code sets and reads.
 */
package com.obmebex.ai.english.game.match.ai.pong.entity;

import com.obmebex.ai.english.framework.element.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.game.match.ai.pong.MatchAiPongGame;
import com.obmebex.ai.english.game.match.ai.pong.MatchAiPongWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

/**
 * Entity abstraction for player of paddle or computer of paddle.
 *
 */
public class ActorEntity extends BaseDraggableSpineEntity {

    // the player or computer. You can use this for identifying.
    public static final int ROLE_PLAYER = 1;
    public static final int ROLE_COMPUTER = 2;

    public static final float Z_ORDER_BOUNDARY_OFFSET = 30;

    private MatchAiPongWorld world;

    private int role;

    private int score;

    // we must split the movement and assign fixed value to x and update the y only.
    private float fixedX;

    // speed along the vertical axis
    private float instantaneousSpeed;

    private float previousPosY;

    public ActorEntity(SpineAnimationEntity entity) {
        super(entity);

        this.world = MatchAiPongGame.getInstance().getWorld();

        // Removing the wrapped entity before adding this one leaves the world holding the wrapper
        // in place of the animation.
        this.world.removeEntity((Entity) entity);
        this.world.addEntity(this);

        // Whatever the superclass update does to x, updateSelf puts this captured value back, so
        // only y ever changes.
        this.fixedX = getX();

        this.previousPosY = getY();
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public float getInstantaneousSpeed() {
        return this.instantaneousSpeed;
    }

    public int getRole() {
        return this.role;
    }

    public int getScore() {
        return this.score;
    }

    /**
     * How many fingers are dragging the paddle now (0 or 1): a dragged paddle hits the ball straight
     * back.
     */
    public int beginDrag() {
        return isDragging() ? 1 : 0;
    }

    @Override
    protected void initDragEffect() {
        // Empty drag effect.
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        setX(this.fixedX);

        // keep the paddle inside the vertical bounds of the world
        if (getY() - getHeight() / 2 < Z_ORDER_BOUNDARY_OFFSET) {
            setY(getHeight() / 2 + Z_ORDER_BOUNDARY_OFFSET);
        } else if (getY() + getHeight() / 2 > this.world.getWorldHeight() - Z_ORDER_BOUNDARY_OFFSET) {
            setY(this.world.getWorldHeight() - getHeight() / 2 - Z_ORDER_BOUNDARY_OFFSET);
        }

        // The speed is measured after clamping, in units per second. For example, going from y 200
        // to 212 with a delta of 0.016 gives 750, and the value is positive when y grows.
        this.instantaneousSpeed = (getY() - this.previousPosY) / delta;

        // The clamped y is stored so that the next speed compares clamped positions.
        this.previousPosY = getY();
    }

}
