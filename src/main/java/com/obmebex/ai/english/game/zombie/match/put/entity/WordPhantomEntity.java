/*
 * The shadow of a trap that shows, while a card is dragged, the box it would go into.
 */
package com.obmebex.ai.english.game.zombie.match.put.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.SpriteEntity;

public class WordPhantomEntity extends SpriteEntity {

    public static final float PHANTOM_ALPHA = 0.5f;

    public WordPhantomEntity(TextureRegion region) {
        super(region);
        setAlpha(PHANTOM_ALPHA);
        hide();
    }

    public void showAt(float centerX, float centerY) {
        setCenterPosition(centerX, centerY);
        show();
    }
}
