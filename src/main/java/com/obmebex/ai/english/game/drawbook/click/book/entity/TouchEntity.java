/*
 * An invisible tap catcher for the click-book page. It draws and updates nothing and ignores
 * touch-down and touch-up. Each click's coordinates go to the world's onClick.
 */
package com.obmebex.ai.english.game.drawbook.click.book.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.ai.english.framework.element.entity.EntityTouchListener;
import com.obmebex.ai.english.game.drawbook.click.book.DrawbookClickBookGame;
import com.obmebex.ai.english.game.drawbook.click.book.DrawbookClickBookWorld;
import com.obmebex.gdx.entity.Entity;

public class TouchEntity extends Entity implements EntityTouchListener {

    private DrawbookClickBookWorld world;


    public TouchEntity() {
        super();
        // The world is captured once here, so the game's world must already be a
        // DrawbookClickBookWorld.
        world = (DrawbookClickBookWorld) DrawbookClickBookGame.getInstance().getWorld();
    }

    @Override
    public void onClick(Entity entity, float x, float y) {
        world.onClick(x, y);
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {

    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {

    }

    @Override
    public void update(float delta) {

    }

    @Override
    public void drawSelf(Batch batch) {

    }
}
