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

    /**
     * The words of the slot, the one it expects and the one placed in it: its tag as well.
     */
    @Override
    public void setUserData(Object words) {
        super.setUserData(words);
        setTag(words);
    }

    @Override
    public void drawSelf(Batch batch) {
        super.drawSelf(batch);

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
