/*
 * Plays its stored media through the ASR entity's player and hands over a PlaybackDone built from
 * this object as the completion handler.
 */
package com.obmebex.ai.english.game.ai.scene.quiz;

import com.obmebex.gdx.media.MediaAction;

class PlaybackStart implements Runnable {
    final AiSceneQuizWorld world;
    final MediaAction media;
    // Set once the clip has played (PlaybackDone)
    boolean done;

    PlaybackStart(AiSceneQuizWorld world, MediaAction audio) {
        this.world = world;
        media = audio;
    }

    @Override
    public void run() {
        world.asrEntity.getPlayer().play(media, new PlaybackDone(this));
    }
}
