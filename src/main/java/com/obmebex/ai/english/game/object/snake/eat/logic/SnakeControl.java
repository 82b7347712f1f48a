/*
 * The snake of the snake game: a head that steers towards the target point at a constant speed
 * and a body of segments, each keeping a fixed distance behind the one ahead of it. The snake
 * grows by a segment at its tail; the bounds are the area it should stay in.
 */
package com.obmebex.ai.english.game.object.snake.eat.logic;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.object.snake.eat.ObjectSnakeEatGame;
import com.obmebex.ai.english.game.object.snake.eat.ObjectSnakeEatWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

import java.util.ArrayList;
import java.util.List;

public class SnakeControl {

    /** Units the head moves in a second. */
    public static final float SPEED = 240f;

    /** Distance between the centres of neighbouring segments. */
    public static final float SEGMENT_SPACING = 28f;

    public static final int START_LENGTH = 3;

    private static final int HEAD_Z = 20;
    private static final int BODY_Z = 19;

    private final ObjectSnakeEatWorld world;

    private final SpriteEntity head;

    private final List<SpriteEntity> body = new ArrayList<>();

    private final Vector2 target = new Vector2();

    private final Rectangle bounds = new Rectangle();

    public SnakeControl(ObjectSnakeEatGame game) {
        world = game.getWorld();
        head = new SpriteEntity(game.getAsset().getRegion("head"));
        head.setZOrder(HEAD_Z);
        world.addEntity(head);
        bounds.set(0, 0, world.getWorldWidth(), world.getWorldHeight());
    }

    public Entity getHead() {
        return head;
    }

    /**
     * The last segment, or the head while there is no body.
     */
    public Entity getTail() {
        return body.isEmpty() ? head : body.get(body.size() - 1);
    }

    public int getLength() {
        return body.size();
    }

    public void setBounds(Rectangle area) {
        bounds.set(area);
    }

    public void setTarget(float x, float y) {
        target.set(x, y);
    }

    public Vector2 getTarget() {
        return target;
    }

    /**
     * Whether the head's centre lies within the bounds.
     */
    public boolean isInBounds() {
        return bounds.contains(head.getCenterX(), head.getCenterY());
    }

    /**
     * The head in the middle of the bounds, heading nowhere, with the starting body behind it.
     */
    public void reset() {
        for (SpriteEntity segment : body) {
            world.removeEntity(segment);
        }
        body.clear();
        float x = bounds.x + bounds.width / 2;
        float y = bounds.y + bounds.height / 2;
        head.setAlignedPosition(x, y);
        target.set(x, y);
        for (int i = 0; i < START_LENGTH; i++) {
            grow();
        }
    }

    /**
     * Adds a segment at the tail.
     */
    public void grow() {
        Entity tail = getTail();
        SpriteEntity segment = new SpriteEntity(world.getAsset().getRegion("body"));
        segment.setZOrder(BODY_Z);
        world.addEntity(segment);
        segment.setAlignedPosition(tail.getCenterX(), tail.getCenterY() + SEGMENT_SPACING);
        body.add(segment);
    }

    public void update(float delta) {
        Vector2 centre = new Vector2(head.getCenterX(), head.getCenterY());
        Vector2 step = target.cpy().sub(centre);
        float reach = SPEED * delta;
        if (step.len() > reach) {
            step.setLength(reach);
        }
        head.setAlignedPosition(centre.x + step.x, centre.y + step.y);
        Entity ahead = head;
        for (SpriteEntity segment : body) {
            Vector2 leader = new Vector2(ahead.getCenterX(), ahead.getCenterY());
            Vector2 away = new Vector2(segment.getCenterX(), segment.getCenterY()).sub(leader);
            if (away.len() > SEGMENT_SPACING) {
                away.setLength(SEGMENT_SPACING);
                segment.setAlignedPosition(leader.x + away.x, leader.y + away.y);
            }
            ahead = segment;
        }
    }
}
