/*
 * Reacts to the end of a SongRecorder load for the learning world. Both outcomes clear the world's
 * timers first, then choose what the world does next.
 */
package com.obmebex.ai.english.game.ui.song.learn;

import com.obmebex.ai.english.game.ui.song.base.SongRecorder;
import com.obmebex.gdx.log.AppLog;

class WorldLoadListener implements SongRecorder.RecordingListener {

    final UiSongLearnWorld world;

    WorldLoadListener(UiSongLearnWorld world) {
        this.world = world;
    }

    @Override
    public void onError(Exception e) {
        // An error only resets the world to STATE_READY and logs the exception; no clip and no
        // tutorial starts.
        world.clearTimers();
        world.setState(UiSongLearnWorld.STATE_READY);
        AppLog.error(e);
    }

    @Override
    public void onSuccess() {
        world.clearTimers();
        // Inside a tutorial the world just becomes ready; a pending tutorial starts after the
        // state is set; otherwise the current clip plays at once.
        if (world.isInTutorial()) {
            world.setState(UiSongLearnWorld.STATE_READY);
        } else if (world.hasPendingTutorial()) {
            world.setState(UiSongLearnWorld.STATE_READY);
            world.runTutorial();
        } else {
            world.listenCurrentClip();
        }
    }
}
