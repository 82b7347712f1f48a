/*
 * Click handler that moves from the song-teaching world into recording. It stores the world's
 * current lyric index on the teaching game, shows a "cover" transition and then launches the
 * play-song game in recording mode for the world's song id. When the recorder reports back, the
 * callback detaches itself, triggers the world's transition again and goes back to the previous
 * game.
 */
package com.obmebex.ai.english.game.rhythm.teach.song;

import com.obmebex.ai.english.game.lesson.scene.transition.LessonSceneTransitionGame;
import com.obmebex.ai.english.game.rhythm.play.song.RhythmPlaySongGame;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;

class SongRecordingStarter extends ClickListener {

    final RhythmTeachSongWorld.SongLoadStep worldHandler;

    SongRecordingStarter(RhythmTeachSongWorld.SongLoadStep worldHandler) {
        this.worldHandler = worldHandler;
    }

    @Override
    public void onClick(Entity entity) {
        // Set the current lyric index
        ((RhythmTeachSongGame) worldHandler.world.game).putParam(RhythmTeachSongGame.PARAMETER_LYRIC_INDEX,
                                                                     String.valueOf(worldHandler.currentIndex));

        // Show the "cover" transition
        LessonSceneTransitionGame transition = LessonSceneTransitionGame.getInstance();
        transition.setArgs("cover");
        GameContext.gameManager.show(transition);

        worldHandler.world.showTransition();

        // Start the song recording
        RhythmPlaySongGame recorder = RhythmPlaySongGame.getInstance();
        // The song id is passed as the recorder's argument, and the "recording" flag is set before
        // the launch so it is already in place when the game starts.
        recorder.setArgs(worldHandler.world.songId);
        recorder.putParam("recording", "true");
        // The callback clears itself first so that a later event from the recorder does not run
        // this handler again.
        recorder.setCallback((source, event) -> {
            // Remove the callback
            recorder.setCallback(null);

            worldHandler.world.showTransition();

            GameContext.gameManager.goBack();
        });

        GameContext.gameManager.launch(recorder);
    }
}
