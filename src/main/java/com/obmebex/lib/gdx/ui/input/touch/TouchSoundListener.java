/*
 * Plays a sound when an entity is touched, then runs an optional task.
 */
package com.obmebex.lib.gdx.ui.input.touch;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.MediaAction;

import engine.framework.base.touch.handler.TouchListener;

/**
 * Acts on touch down, not on release: the sound plays first, then the task runs, and a null sound
 * or task is skipped. Both are final, and the entity and coordinates are ignored, so every touch
 * does the same thing.
 */
public class TouchSoundListener extends TouchListener<Entity> {

    private final MediaAction sound;
    private final Runnable onTouch;

    public TouchSoundListener(MediaAction sound, Runnable onTouch) {
        this.sound = sound;
        this.onTouch = onTouch;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        if (sound != null) {
            sound.play();
        }
        if (onTouch != null) {
            onTouch.run();
        }
    }

}
