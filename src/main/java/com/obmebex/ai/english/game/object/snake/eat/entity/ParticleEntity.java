/*
 * A small particle of the snake game, worth one point; an eaten particle leaves the scene.
 */
package com.obmebex.ai.english.game.object.snake.eat.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.SpriteEntity;

public class ParticleEntity extends SpriteEntity {

    private boolean eaten;

    public ParticleEntity(TextureRegion region) {
        super(region);
    }

    public boolean isEaten() {
        return eaten;
    }

    public void setEaten(boolean eaten) {
        this.eaten = eaten;
    }

    /**
     * Takes the particle out of the scene.
     */
    public void detach() {
        discard();
    }
}
