/*
 * An invisible full-screen entity whose only job is to pass each touch release to the multifind
 * world's recordPosition, which handles all hit testing; it draws nothing and ignores touch-down,
 * drag and updates.
 */
package com.obmebex.ai.english.game.drawbook.click.multifind.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.ai.english.framework.element.entity.EntityTouchListener;
import com.obmebex.ai.english.game.drawbook.click.multifind.DrawbookClickMultifindGame;
import com.obmebex.ai.english.game.drawbook.click.multifind.DrawbookClickMultifindWorld;
import com.obmebex.gdx.entity.Entity;

public class TouchEntity extends Entity implements EntityTouchListener {

    /**
     * The world is captured from the game singleton when the entity is constructed, so it must be
     * created after the multifind world is installed, as shouldShowSkip does.
     */
    private DrawbookClickMultifindWorld world = (DrawbookClickMultifindWorld) DrawbookClickMultifindGame.getInstance().getWorld();

    @Override
    public void drawSelf(Batch batch) {

    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {

    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        // 记录点击位置
        world.recordPosition(x, y);
    }

    @Override
    public void onTouchMove(Entity entity, float x, float y) {

    }

    @Override
    public void updateSelf(float delta) {

    }
}
