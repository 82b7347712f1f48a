/*
 * An invisible full-screen entity of the click-sound page: each touch release goes to the world's
 * recordPosition, which tests it against the target slot; it draws nothing.
 */
package com.obmebex.ai.english.game.drawbook.click.sound.entity;

import com.obmebex.ai.english.framework.element.entity.EntityTouchListener;
import com.obmebex.ai.english.game.drawbook.click.sound.DrawbookClickSoundGame;
import com.obmebex.ai.english.game.drawbook.click.sound.DrawbookClickSoundWorld;
import com.obmebex.gdx.entity.Entity;

public class TouchEntity extends Entity implements EntityTouchListener {

    /**
     * Taken from the game when the entity is made, so the sound world must be the game's world by
     * then (shouldShowSkip makes it).
     */
    private final DrawbookClickSoundWorld world = (DrawbookClickSoundWorld) DrawbookClickSoundGame.getInstance().getWorld();

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        world.recordPosition(x, y);
    }
}
