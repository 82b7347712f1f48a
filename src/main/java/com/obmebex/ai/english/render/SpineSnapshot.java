/*
 * A still picture of a skeleton: its setup pose drawn, scaled to fit, into a texture of the given
 * size (a card's picture made from a word's animation).
 */
package com.obmebex.ai.english.render;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeGame;

import engine.framework.base.graphics.ScreenCapture;

public class SpineSnapshot {

    private final int width;
    private final int height;

    public SpineSnapshot(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The picture of the skeleton (render).
     */
    public TextureRegion capture(JadeGame<?, ?> game, AnimationAsset animation) {
        return render(game, animation);
    }

    public TextureRegion render(JadeGame<?, ?> game, AnimationAsset animation) {
        SpineAnimationEntity entity = new SpineAnimationEntity(animation);
        float scale = Math.min(width / Math.max(1f, entity.getWidth()), height / Math.max(1f, entity.getHeight()));
        entity.setUniformScale(scale);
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
