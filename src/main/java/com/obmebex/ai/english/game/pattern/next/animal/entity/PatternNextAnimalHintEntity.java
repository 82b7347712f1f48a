/*
 * A row or column hint of the animal pattern grid: a wooden tile with the hint picture drawn in its
 * middle.
 */
package com.obmebex.ai.english.game.pattern.next.animal.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.obmebex.gdx.entity.SpriteEntity;

public class PatternNextAnimalHintEntity extends SpriteEntity {

    private final Sprite hint;

    public PatternNextAnimalHintEntity(SpriteEntity tile, Sprite hint) {
        super(tile);
        this.hint = hint;
    }

    @Override
    public void drawSelf(Batch batch) {
        super.drawSelf(batch);
        hint.setScale(getScaleX(), getScaleY());
        hint.setCenter(getCenterX(), getCenterY());
        hint.setAlpha(getAlpha());
        hint.draw(batch);
    }
}
