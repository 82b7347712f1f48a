/*
 * An invisible entity that passes the coordinates of each touch release to the find world's
 * recordPosition; it draws nothing and ignores touch-down, drag and per-frame updates.
 */
package com.obmebex.ai.english.game.drawbook.click.find.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.ai.english.framework.element.entity.EntityTouchListener;
import com.obmebex.ai.english.game.drawbook.click.find.DrawbookClickFindGame;
import com.obmebex.ai.english.game.drawbook.click.find.DrawbookClickFindWorld;
import com.obmebex.gdx.entity.Entity;

public class TouchEntity extends Entity implements EntityTouchListener {

    /**
     * The world is read from the game singleton once, when the entity is built, so the game's
     * world must already be a DrawbookClickFindWorld at that point or the cast fails.
     */
    private DrawbookClickFindWorld world = (DrawbookClickFindWorld) DrawbookClickFindGame.getInstance().getWorld();

    @Override
    public void drawSelf(Batch batch) {

    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {

    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        world.recordPosition(x, y);
    }

    @Override
    public void onTouchMove(Entity entity, float x, float y) {

    }

    @Override
    public void updateSelf(float delta) {

    }
}
