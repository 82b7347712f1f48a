/*
 * An invisible tap catcher for the click-cut page. Rendering, updating, touch-down and touch-up
 * are all empty, and each click is passed with its coordinates to DrawbookClickCutWorld.onClick.
 */
package com.obmebex.ai.english.game.drawbook.click.cut.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.ai.english.framework.element.entity.EntityTouchListener;
import com.obmebex.ai.english.game.drawbook.click.cut.DrawbookClickCutGame;
import com.obmebex.ai.english.game.drawbook.click.cut.DrawbookClickCutWorld;
import com.obmebex.gdx.entity.Entity;

public class TouchEntity extends Entity implements EntityTouchListener {

    private DrawbookClickCutWorld world;


    public TouchEntity() {
        super();
        // The world is taken from the game instance once, so this entity must be built after the
        // cut world is the game's world.
        world = (DrawbookClickCutWorld) DrawbookClickCutGame.getInstance().getWorld();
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
