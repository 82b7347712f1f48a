/*
 * Makes a picture (a texture region of a given size) of a skeleton's setup pose: scaled to fit
 * the size when auto fit is on, else at its own size, centred.
 */
package com.obmebex.ai.english.render;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeGame;

import engine.framework.base.graphics.ScreenCapture;

public class RegionBuilder {

    private final int width;
    private final int height;
    private boolean autoFit;

    public RegionBuilder(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public RegionBuilder setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
        return this;
    }

    public TextureRegion build(JadeGame<?, ?> game, AnimationAsset animation) {
        if (autoFit) {
            return new SpineSnapshot(width, height).render(game, animation);
        }
        SpineAnimationEntity entity = new SpineAnimationEntity(animation);
        entity.setCenterPosition(width / 2f, height / 2f);
        return ScreenCapture.capture(game.getWorld(), new engine.foundation.base.graphics.Drawable() {
            @Override
            public void draw(Batch batch) {
                batch.setShader(null);
                entity.render(batch);
            }
        }, new Rectangle(0, 0, width, height));
    }
}
