/*
 * The progress bar of a speech zombie round (as the matching games' bar): setProgress grows its
 * fill, the indicator.
 */
package com.obmebex.ai.english.game.zombie.base.wave;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.SpriteEntity;

public class ZombieProgressBar extends com.obmebex.ai.english.game.zombie.match.base.wave.ZombieProgressBar {

    public ZombieProgressBar(float x, float y, TextureRegion container, TextureRegion bar, TextureRegion marker) {
        super(x, y, container, bar, marker);
    }

    public void setProgress(float value, float max, float duration) {
        animateTo(value, max, duration);
    }

    public SpriteEntity getIndicator() {
        return getBar();
    }
}
