/*
 * The cell of the animal pattern grid that is given: a wooden tile with its animal playing on it.
 */
package com.obmebex.ai.english.game.pattern.next.animal.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;

public class PatternNextAnimalDisplayEntity extends SpriteEntity {

    private final SpineAnimationEntity animal;

    public PatternNextAnimalDisplayEntity(TextureRegion tile, SpineAnimationEntity animal) {
        super(tile);
        this.animal = animal;
    }

    public SpineAnimationEntity getAnimal() {
        return animal;
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        animal.setPosition(getCenterX(), getCenterY());
        animal.update(delta);
    }

    @Override
    public void drawSelf(Batch batch) {
        super.drawSelf(batch);
        animal.draw(batch);
    }
}
