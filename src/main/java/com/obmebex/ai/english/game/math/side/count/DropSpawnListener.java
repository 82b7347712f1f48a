/*
 * A click listener attached to a placed item that plays the wrong sound and then the stored
 * instruction, reaching the world through the owning drop target.
 */
package com.obmebex.ai.english.game.math.side.count;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.MediaAction;

import engine.framework.base.input.touch.ClickListener;

class DropSpawnListener extends ClickListener {

    final ItemDropTarget outer;
    final MediaAction sound;

    DropSpawnListener(ItemDropTarget outer, MediaAction sound) {
        this.outer = outer;
        this.sound = sound;
    }

    @Override
    public void onClick(Entity entity, float x, float y) {
		SoundEffects.WRONG.play(outer.world.world.game);
		outer.world.world.playInstructions(sound);
    }

}
