/*
 * Adapts media events to the sound world: when playback reports it has ended, the world's
 * onSoundFinished is called, which ends the interaction.
 */
package com.obmebex.ai.english.game.drawbook.click.sound;

import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaListener;

public final class SoundEventListener implements MediaListener {
    private final DrawbookClickSoundWorld world;

    public SoundEventListener(DrawbookClickSoundWorld world) {
        this.world = world;
    }

    @Override
    public final void onComplete(MediaAction action) {
        this.world.onSoundFinished(action);
    }

}
