/*
 * A colour swatch of the sketchpad, taking the place of a scene skeleton: a tap selects it (and
 * unselects the others), and the picture takes its colour. The selected swatch stands raised.
 */
package com.obmebex.ai.english.game.draw.fill.sketchpad.entity;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.ai.english.game.draw.fill.sketchpad.DrawFillSketchpadGame;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;

public class DrawFillSketchpadColorEntity extends SpineAnimationEntity {

    public static final float SELECTED_SCALE = 1.2f;

    private final Color color;
    private boolean selected;

    public DrawFillSketchpadColorEntity(SpineAnimationEntity swatch, Color color) {
        super(swatch, true);
        this.color = color;
        addComponent(new ClickListener<Entity>() {
            @Override
            public void onClick(Entity entity) {
                if (isEnabled()) {
                    DrawFillSketchpadGame.getInstance().getWorld().selectColor(DrawFillSketchpadColorEntity.this);
                }
            }
        });
    }

    public Color getColor() {
        return color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void select() {
        selected = true;
        setUniformScale(SELECTED_SCALE);
    }

    public void unselect() {
        selected = false;
        setUniformScale(1);
    }
}
