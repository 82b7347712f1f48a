/*
 * Plays a song back with the child's recorded sentences mixed in, then ends with a dance. init
 * loads the song player, timing, lyrics and tracks, can write echo copies of the recordings, and
 * adds a hidden dance actor. start loads one track for each recorded sentence and plays the title.
 * After the title it starts the accompaniment and schedules each recording at its sentence, the
 * lyric swaps and the closing dance. It finishes only after the song duration has passed and the
 * dance animation condition holds. Leaving the world starts the theatre lesson game.
 */
package com.obmebex.ai.english.game.ui.song.preview;

import com.badlogic.gdx.Gdx;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.lesson.scene.theatre.LessonSceneTheatreGame;
import com.obmebex.ai.english.game.ui.song.base.LyricLine;
import com.obmebex.ai.english.game.ui.song.base.LyricSentence;
import com.obmebex.ai.english.game.ui.song.base.SongInfo;
import com.obmebex.ai.english.game.ui.song.base.SongLyricPlayer;
import com.obmebex.ai.english.game.ui.song.base.SongLyrics;
import com.obmebex.ai.english.game.ui.song.base.SongPlayer;
import com.obmebex.ai.english.game.ui.song.base.SongRecorder;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.animation.AnimationCondition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.wav.WavUtils;
import com.obmebex.gdx.media.audio.WavFile;

import engine.framework.base.context.GameContext;

import java.io.IOException;
import java.util.List;

public class UiSongPreviewWorld extends BaseAiEnglishGameWorld<UiSongPreviewGame, UiSongPreviewAsset> {

    private SongInfo songTiming;
    private SongLyrics lyricLoader;
    private List<LyricLine> lyricLines;
    private SongPlayer songController;
    private SongLyricPlayer lyricPlayer;
    private MediaHandle[] effectTracks;
    private MediaHandle musicTrack;
    private MediaHandle titleTrack;
    private String songId;
    private SpineAnimationEntity danceActor;

    public static String EVENT_FINISH = "finish";

    public UiSongPreviewWorld (UiSongPreviewAsset asset) {
        super(asset);
    }

    /**
     * Reads effectTracks, which start fills, so it must run after start; start calls it once the
     * title track ends.
     */
    private void showPauseDialog () {
        // each recorded sentence is played back at the start time of its sentence
        List<LyricSentence> sentences = lyricLoader.getGroups();
        // effectTracks is indexed by sentence, so track i is scheduled at the start time of
        // sentence i.
        for (int i = 0; i < effectTracks.length; i++) {
            final MediaHandle track = effectTracks[i];
            // A null entry is a sentence with no recording, and it is skipped.
            if (track == null) {
                continue;
            }
            runLater(() -> track.play(), sentences.get(i).getStartTime());
        }
    }

    @Override
    public void prepare() {
        super.prepare();
    }

    @Override
    public void finish() {
        super.finish();
        dispatchEvent(EVENT_FINISH, new Object[0]);
    }

    @Override
    public void showTransition () {
        // Leaving always starts the theatre lesson game instead of the base transition.
        GameContext.gameManager.launch(LessonSceneTheatreGame.getInstance());
    }

    /**
     * Checked in both init and start, which must agree: when this is true, init writes each
     * recording's path plus reverbSuffix and start loads that same name.
     */
    private static boolean reverbEnabled = false;
    private static String reverbSuffix = ".reverb";

    @Override
    public void init() {
        super.init();
        // Needs at least one game argument, the song id, or indexing element 0 fails.
        songId = game.getWords()[0];
        songController = new SongPlayer(game, songId);
        songController.load();

        SpriteEntity background = (SpriteEntity) findEntity("song_background");
        if (background.getWidth() < getWorldWidth()) {
            background.setPosition(0, 0);
            background.setWidth(getWorldWidth());
        }

        songTiming = AppContext.voiceEngine.getSongInfo(songId);
        lyricLoader = new SongLyrics(songId, asset.getTable("song_lyric_line"), asset.getTable("song_lyric_word"));
        lyricLines = lyricLoader.getWords();
        musicTrack = asset.getMusic("song_music");

        titleTrack = asset.getMusic("song_title");

        lyricPlayer = new SongLyricPlayer(this, lyricLoader);

        if (reverbEnabled) {
            List<LyricSentence> sentences = lyricLoader.getGroups();
            for (int i = 0; i < sentences.size(); i++) {
                if (!SongRecorder.hasRecording(songId, i)) {
                    continue;
                }
                String path = SongRecorder.recordingPath(songId, i);
                short[] samples = WavUtils.toShorts(WavFile.read(Gdx.files.local(path)));
                // simple echo: mix a delayed, attenuated copy of the signal into itself
                int offset = (int) (0.1f * 16000);
                // Works forward and in place, so echoed samples feed later echoes. Sample 3200
                // gets 0.4 times sample 1600, which already holds its own echo, so the result is a
                // repeat every 1600 samples that fades each time. Sums are clamped to the 16-bit
                // range.
                for (int j = 0; j < samples.length - offset; j++) {
                    samples[j + offset] = WavUtils.clampToShort(samples[j + offset] + (int) (samples[j] * 0.4f));
                }

                // The echo copy is saved next to the recording with reverbSuffix appended, so the
                // recording itself is not changed; a failed write is only logged, and the loop
                // moves on.
                path = SongRecorder.recordingPath(songId, i) + reverbSuffix;
                try {
                    WavFile.write(WavUtils.toBytes(samples), Gdx.files.local(path), SongRecorder.sampleRate, 1);
                } catch (IOException e) {
                    AppLog.error(e);
                }
            }
        }

        danceActor = new SpineAnimationEntity(asset.getSpine("dance"));
        danceActor.setPosition(getWorldWidth() / 2f, getWorldHeight() / 2f);
        // Hidden until the last lyric has passed, when the closing dance shows it.
        danceActor.setVisible(false);
        addEntity((Entity) danceActor);
    }

    @Override
    public void start() {
        super.start();

        musicTrack.load();
        List<LyricSentence> sentences = lyricLoader.getGroups();
        effectTracks = new MediaHandle[sentences.size()];
        for (int i = 0; i < effectTracks.length; i++) {
            // Sentences without a recording keep a null slot, which showPauseDialog skips.
            if (!SongRecorder.hasRecording(songId, i)) {
                continue;
            }
            String path = SongRecorder.recordingPath(songId, i);
            path += reverbEnabled ? reverbSuffix : "";
            effectTracks[i] = asset.getLocalSound(path);
            effectTracks[i].load();
        }

        playMedia(titleTrack).onComplete(() -> {
            showPauseDialog();
            playMedia(musicTrack);

            final float skipTailSeconds = 1.0f;
            final List<LyricLine> words = lyricLoader.getWords();
            // Example: the last word ends at 42.0 s, so the dance starts at 43.0 s.
            final float lastLyricEnd = words.get(words.size() - 1).endTime + skipTailSeconds;

            // after the last lyric the actor dances to an effect matching the remaining music length
            runLater(() -> {
                songController.disposeAnimations();
                danceActor.setVisible(true);

                // Example: the music ends at 50.0 s and the dance starts at 43.0 s, which leaves
                // 7.0 s. That is over 6 and at most 9, so effect_2 is played and danced.
                float remaining = songTiming.getMusicEnd() - lastLyricEnd;
                if (remaining <= 6) {
                    playEffect("effect_1");
                    danceActor.playMain("effect_1");
                } else if (remaining <= 9) {
                    playEffect("effect_2");
                    danceActor.playMain("effect_2");
                } else {
                    playEffect("effect_3");
                    danceActor.playMain("effect_3");
                }
            }, lastLyricEnd);

            runLater(() -> {
                // After the song duration, finish also waits on the dance actor's animation
                // condition, so a dance that runs past the song delays the end.
                waitUntil(new AnimationCondition(danceActor), () -> {
                    finish();
                });
            }, songTiming.getSongDuration());

            songController.start();

            lyricPlayer.showTop(lyricLines.get(0));
            lyricPlayer.showBottom(lyricLines.get(1));
            for (int i = 0; i < lyricLines.size() - 2; i++) {
                final LyricLine curr = lyricLines.get(i);
                final LyricLine next = lyricLines.get(i + 2);
                final int fi = i;
                // Midway between the end of line i and the start of line i + 2; even i swaps the
                // top slot and odd i swaps the bottom slot.
                float switchTime = (curr.endTime + next.startTime) / 2.0f;
                runLater(() -> {
                    if (fi % 2 == 0) {
                        lyricPlayer.showTop(next);
                    } else {
                        lyricPlayer.showBottom(next);
                    }
                }, switchTime);
            }
            for (int i = 0; i < lyricLines.size(); i++) {
                // Word timing for every line is scheduled up front with an offset of 0.
                lyricPlayer.scheduleWords(lyricLines.get(i), 0);
            }
        });
    }
}
