/*
 * The invisible surface over the whole snake game: where the finger touches or moves becomes the
 * point the snake's head steers to.
 */
package com.obmebex.ai.english.game.object.snake.eat.entity;

import com.obmebex.ai.english.framework.element.entity.EntityTouchListener;
import com.obmebex.ai.english.game.object.snake.eat.ObjectSnakeEatGame;
import com.obmebex.gdx.entity.Entity;

public class TouchEntity extends Entity implements EntityTouchListener {

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        ObjectSnakeEatGame.getInstance().getWorld().setTouchPosition(x, y);
    }

    @Override
    public void onTouchMove(Entity entity, float x, float y) {
        ObjectSnakeEatGame.getInstance().getWorld().setTouchPosition(x, y);
    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
    }
}
