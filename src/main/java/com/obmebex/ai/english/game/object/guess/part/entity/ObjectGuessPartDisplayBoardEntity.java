/*
 * Draws the display board as layers, from back to front: the world's board background, this
 * sprite, the world's display part when it is set and visible, any effect animation, then the
 * board foreground and overlay. The position for the display part is fixed once, when the object
 * is built.
 */
package com.obmebex.ai.english.game.object.guess.part.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.game.object.guess.part.ObjectGuessPartGame;
import com.obmebex.ai.english.game.object.guess.part.ObjectGuessPartWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.core.base.mask.RenderMask;

public class ObjectGuessPartDisplayBoardEntity extends SpriteEntity {

    private ObjectGuessPartWorld world;

    private float drawX;

    private float drawY;

    public ObjectGuessPartDisplayBoardEntity(TextureRegion spriteSheet) {
        super(spriteSheet);

        this.world = ObjectGuessPartGame.getInstance().getWorld();

        // The offset is taken from the center of the "display_part" entity when the object is
        // built, so that entity must already be in the world, and later moves of it are not
        // followed.
        this.drawX = world.getEntity("display_part").getCenterX() - 221;
        this.drawY = world.getEntity("display_part").getCenterY() - 206;
    }

    @Override
    public void draw(Batch batch) {

        world.boardBackground.draw(batch);
        super.draw(batch);

        if (world.displayPart != null && world.displayPartVisible) {
            drawBoard(batch, drawX, drawY);
        }

        AnimationEntity ae = world.effectAnimation;
        if (ae != null) {
                ae.draw(batch);
        }

        world.boardForeground.draw(batch);

        world.boardOverlay.draw(batch);
    }

    public void drawBoard(Batch batch, float x, float y) {
        // The anchor is moved to the stored position on every frame before the part is drawn
        // through its mask.
        world.displayPartAnchor.setPosition(x, y);
        world.displayPart.draw(batch, new RenderMask[] { world.displayPartMask });
    }
}
