/*
 * Sound feedback of a touchable entity: one sound plays when a touch goes down on it, another when
 * that touch ends in a click. Either may be null. Playing restarts a sound that is still playing.
 */
package engine.core.entity.input.touch;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.MediaHandle;

import engine.framework.base.input.touch.ClickListener;

public class EntityBehavior extends ClickListener<Entity> {

    private final MediaHandle downSound;
    private final MediaHandle clickSound;

    /** Plays the sound when a touch goes down. */
    public EntityBehavior(MediaHandle downSound) {
        this(downSound, null);
    }

    public EntityBehavior(MediaHandle downSound, MediaHandle clickSound) {
        this.downSound = downSound;
        this.clickSound = clickSound;
    }

    @Override
    public EntityBehavior setInterval(float seconds) {
        super.setInterval(seconds);
        return this;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        if (downSound != null) {
            downSound.play();
        }
    }

    @Override
    public void onClick(Entity entity, float x, float y) {
        if (clickSound != null) {
            clickSound.play();
        }
        super.onClick(entity, x, y);
    }
}
