/*
 * Wraps an existing sprite as an album slot that also draws an overlay sprite over itself, centred
 * on the slot and following its scale and rotation on every draw. The constructor swaps the source
 * entity out of the world for this wrapper.
 */
package com.obmebex.ai.english.game.object.match.photo.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.obmebex.ai.english.game.object.match.photo.ObjectMatchPhotoGame;
import com.obmebex.ai.english.game.object.match.photo.ObjectMatchPhotoWorld;
import com.obmebex.gdx.entity.SpriteEntity;

public class ObjectMatchPhotoGrooveEntity extends SpriteEntity {

    private Sprite mSprite;

    private ObjectMatchPhotoWorld mWorld = ObjectMatchPhotoGame.getInstance().getWorld();

    public ObjectMatchPhotoGrooveEntity(SpriteEntity spriteEntity, Sprite sprite) {
        super(spriteEntity);
        mWorld.removeEntity(spriteEntity);
        mWorld.addEntity(this);
        mSprite = sprite;
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);

        // With a null overlay, only the slot itself is drawn.
        if (mSprite != null) {
            mSprite.setCenterX(getCenterX());
            mSprite.setCenterY(getCenterY());
            mSprite.setScale(this.getAverageScale());
            mSprite.setRotation(getRotation());
            mSprite.draw(batch);
        }
    }
}
