/*
 * Plays a song with two-line scrolling lyrics for listening. prepare reads the song timing and
 * lyric lines and loads the song's animation player and its title, vocal and accompaniment tracks.
 * init adds a hidden toggle that switches which of the vocal and accompaniment tracks is audible.
 * start plays the title first, then starts both song tracks together, schedules the animation
 * skip, lyric swaps, word timing and the finish, and finish broadcasts EVENT_FINISH. start uses
 * fields filled by prepare and init, so both must have run before it.
 */
package com.obmebex.ai.english.game.ui.song.listen;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.ui.song.base.LyricLine;
import com.obmebex.ai.english.game.ui.song.base.SongInfo;
import com.obmebex.ai.english.game.ui.song.base.SongLyricPlayer;
import com.obmebex.ai.english.game.ui.song.base.SongLyrics;
import com.obmebex.ai.english.game.ui.song.base.SongPlayer;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaHandle;

import engine.framework.base.event.touch.ClickListener;

import java.util.List;

public class UiSongListenWorld extends BaseAiEnglishGameWorld<UiSongListenGame, UiSongListenAsset> {

    private SongInfo songTiming;
    private SongLyrics lyricLoader;
    private List<LyricLine> lyricLines;
    private SongPlayer songController;
    private SongLyricPlayer lyricPlayer;
    private MediaHandle musicTrack;
    private MediaHandle originalTrack;
    private MediaHandle titleTrack;

    private SpriteEntity musicToggle;
    /**
     * Starts false and is flipped by each toggle click; it picks both the toggle image and which
     * track is audible.
     */
    private boolean musicOnlyMode;

    public static String EVENT_FINISH = "finish";
    /**
     * Static, so it is shared by every instance; it is passed unchanged to setFontSize.
     */
    private static int startIndex = 1;

    public UiSongListenWorld (UiSongListenAsset asset) {
        super(asset);
    }

    @Override
    public void prepare() {
        super.prepare();
        String songId = game.getWords()[0];
        songTiming = AppContext.voiceEngine.getSongInfo(songId);
        lyricLoader = new SongLyrics(songId, asset.getTable("song_lyric_line"), asset.getTable("song_lyric_word"));
        lyricLines = lyricLoader.getWords();

        SpriteEntity background = (SpriteEntity) findEntity("song_background");
        // Stretches the background to the world width and pins it at the origin only when it is
        // narrower; a wider background is left as loaded.
        if (background.getWidth() < getWorldWidth()) {
            background.setPosition(0, 0);
            background.setWidth(getWorldWidth());
        }

        songController = new SongPlayer(game, songId);
        songController.load();

        originalTrack = asset.getMusic("song_original");
        musicTrack = asset.getMusic("song_music");

        titleTrack = asset.getMusic("song_title");

        lyricPlayer = new SongLyricPlayer(this, lyricLoader);
        lyricPlayer.setFontSize(startIndex);
    }

    @Override
    public void finish() {
        super.finish();
        // Fires after the base finish, with an empty argument array for listeners.
        dispatchEvent(EVENT_FINISH, new Object[0]);
    }

    @Override
    public void init() {
        super.init();

        musicToggle = new SpriteEntity(asset.getRegion("music_only_normal"));
        musicToggle.setAlignedBounds(getWorldWidth() - 10, 10, Entity.RIGHT, Entity.TOP);
        addEntity(musicToggle);
        // Stays hidden until the title track ends, when start shows it.
        musicToggle.hide();
        musicToggle.addComponent(new ClickListener() {
            @Override
            public void onClick (Entity e) {
                musicOnlyMode = !musicOnlyMode;
                if (musicOnlyMode) {
                    musicToggle.getSprite().setRegion(asset.getRegion("music_only_active"));
                } else {
                    musicToggle.getSprite().setRegion(asset.getRegion("music_only_normal"));
                }

                // music-only mode mutes the vocal track and unmutes the accompaniment
                if (musicOnlyMode) {
                    // Volume only, never a restart: both tracks keep playing, so a switch takes
                    // effect at once at the same point in the song.
                    originalTrack.setVolume(0);
                    musicTrack.setVolume(1);
                } else {
                    originalTrack.setVolume(1);
                    musicTrack.setVolume(0);
                }
            }
        });
    }

    @Override
    public void start() {
        super.start();

        playMedia(titleTrack).onComplete(() -> {

            musicToggle.show();
            musicToggle.withUniformScale(0).tweenRotation(1, 0.25f);

            // Vocal and accompaniment are started together; from here on only their volumes
            // change.
            playMedia(originalTrack);
            playMedia(musicTrack);

            runLater(() -> {
                // At the skip start time the animation player is jumped forward to the skip end
                // time.
                songController.update(songTiming.getAnimationSkipEndSeconds());
            }, songTiming.getAnimationSkipStartSeconds());

            runLater(() -> {
                // Animations are disposed at the song duration, right before finish.
                songController.disposeAnimations();
                finish();
            }, songTiming.getSongDuration());

            // lines alternate between the top and bottom slot, each swapped in between two lines
            lyricPlayer.showTop(lyricLines.get(0));
            lyricPlayer.showBottom(lyricLines.get(1));
            // Stops at size minus 2 so that index i + 2 always exists.
            for (int i = 0; i < lyricLines.size() - 2; i++) {
                final LyricLine curr = lyricLines.get(i);
                final LyricLine next = lyricLines.get(i + 2);
                final int fi = i;
                float switchTime = (curr.endTime + next.startTime) / 2.0f;
                runLater(() -> {
                    // Even lines sit in the top slot and odd lines in the bottom slot, so line i +
                    // 2 takes over the slot of line i.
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

            // Accompaniment starts muted so only the vocal track is heard, which matches
            // musicOnlyMode starting false.
            musicTrack.setVolume(0);
            songController.start();
        });
    }
}
