/*
 * A frame-by-frame animation: a sprite that shows its frames one after another, each for the
 * frame duration, from play on; it stops on the last frame unless it loops.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.LevelListEntity;

public class FrameAnimationEntity extends LevelListEntity {

    private float frameDuration = 0.1f;

    private float time;

    private boolean playing;

    private boolean looping;

    public FrameAnimationEntity(TextureRegion... frames) {
        super(frames);
    }

    public void setFrameDuration(float seconds) {
        frameDuration = seconds;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Starts from the first frame.
     */
    public void play() {
        time = 0;
        playing = true;
        setLevel(0);
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        if (!playing || getLevelCount() == 0) {
            return;
        }
        time += delta;
        int frame = (int) (time / frameDuration);
        if (frame >= getLevelCount()) {
            if (!looping) {
                playing = false;
                setLevel(getLevelCount() - 1);
                return;
            }
            frame %= getLevelCount();
        }
        setLevel(frame);
    }
}
