/*
 * A counting circle of the select-count page: a picture, hidden until tapped, with the number of
 * the object it marks (its index, from 1). A tap asks the world to place the next sign on it.
 */
package com.obmebex.ai.english.game.drawbook.select.count.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.framework.element.entity.ClickableEntity;
import com.obmebex.ai.english.game.drawbook.select.count.DrawbookSelectCountGame;
import com.obmebex.ai.english.game.drawbook.select.count.DrawbookSelectCountWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

public class CircleEntity extends SpriteEntity implements ClickableEntity {

    private int index;

    public CircleEntity(TextureRegion region) {
        super(region);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void onClick(Entity entity) {
        ((DrawbookSelectCountWorld) DrawbookSelectCountGame.getInstance().getWorld()).placeSign(this);
    }
}
