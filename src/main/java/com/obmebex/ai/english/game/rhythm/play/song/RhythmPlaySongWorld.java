/*
 * Play-mode song world. init prepares the song player, the non-looping song music, the lyric
 * layout and the progress bar; in recording mode it also lowers the music volume and loads the
 * note events. On enter it passes runStages the start effect stage followed by the title music
 * stage. When the title music completes, the song music and player start, lyric timers are
 * scheduled and, when recording, one sound is scheduled per note. pauseMusic/resumeMusic and
 * pauseTimers/resumeTimers act on that music and that lyric timer list.
 */
package com.obmebex.ai.english.game.rhythm.play.song;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.scene.board.StartEffectScene;
import com.obmebex.ai.english.framework.entity.RhythmProgressbar;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.rhythm.RhythmFiles;
import com.obmebex.ai.english.game.rhythm.teach.song.model.NoteEvent;
import com.obmebex.ai.english.game.ui.song.base.SongPlayer;
import com.obmebex.ai.english.voice.SongVoices;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.ObjectList;

import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.text.label.LabelEntity;
import engine.framework.base.function.EntityCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RhythmPlaySongWorld extends BaseAiEnglishGameWorld<RhythmPlaySongGame, RhythmPlaySongAsset> {

    public SpineAnimationEntity progressBar;
    public String songId;
    protected MediaHandle songMusic;
    private SongPlayer songPanel;
    private Vector2 lyricPosition;
    private float lyricWidth;
    private TextEntity lyricEntity;
    /**
     * Null until the title music completes and scheduleLyrics runs; pauseTimers and resumeTimers
     * skip it while it is null.
     */
    private List<CancellableTask> timers;
    private JadeItemInfo itemInfo;
    /**
     * Loaded only in recording mode. scheduleSoundEffects reads it, and it is called only under
     * the same isRecording check.
     */
    private ObjectList<NoteEvent> noteList;

    public RhythmPlaySongWorld(RhythmPlaySongAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        addTasks();
    }

    @Override
    public void onExit() {
        deactivate();
        super.onExit();
    }

    protected void createProgressBar() {
        progressBar = new RhythmProgressbar(asset.getSpine("progress_bar"), "fd00b9", SongVoices.of(songId), this);
        getOverlay().addChild(progressBar);
    }

    public void pauseMusic() {
        songMusic.pause();
    }

    public void pauseTimers() {
        if (timers != null) {
            for (CancellableTask timer : timers) {
                timer.pause();
            }
        }
    }

    public void resumeMusic() {
        songMusic.resume();
    }

    public void resumeTimers() {
        if (timers != null) {
            for (CancellableTask timer : timers) {
                timer.resume();
            }
        }
    }

    protected void addTasks() {
        // TitleMusicTask is the stage that starts the song itself, through its completion
        // listener.
        runStages(new GameStage[]{
                new StartEffectScene(this),
                new TitleMusicTask()
        });
    }

    public void setLyricPosition(Vector2 position) {
        lyricPosition = position;
    }

    @Override
    public void init() {
        super.init();

        // The first game argument is the song id, used for the player, the progress bar voices and
        // the note file.
        songId = game.getArguments()[0];
        String name = songId;

        songPanel = new SongPlayer(game, name);
        songPanel.prepare();

        songMusic = asset.getMusic("song_music");
        songMusic.setLooping(false);

        if (game.isRecording()) {
            // Recording mode plays the song at 0.8 volume.
            songMusic.setVolume(0.8f);
        }

        lyricPosition = new Vector2(getViewportWidth() / 2.0F, getViewportY() + 600);
        lyricWidth = 630;

        createProgressBar();

        if (game.isRecording()) {
            noteList = RhythmFiles.loadNotes(songId);
        }
    }

    private void scheduleLyrics() {
        timers = new ArrayList<>();

        // Same lookup as the base song world: the song id becomes a generated ItemInfo class name.
        JadeItemInfo itemInfo = parseItemInfo(game.getArguments()[0]);
        if (itemInfo == null) {
            // A song without a lyric table shows no lyrics.
            return;
        }
        List<JadeItemInfo> list = new ArrayList<>(Arrays.asList(itemInfo.data));

        for (int i = 0; i < list.size(); i++) {
            JadeItemInfo item = list.get(i);

            if (item.Attributes[0].equals("")) {
                continue;
            }

            float time = Float.parseFloat(item.Attributes[0]);

            // Shows attribute 4 as the lyric 0.3 seconds before the time in attribute 0, so 8.0
            // fires at 7.7, after removing the previous lyric entity.
            CancellableTask timer = schedule(() -> {
                if (item.Attributes.length > 4) {
                    if (item.Attributes[4] != null && !item.Attributes[4].equals("")) {
                        removeEntity(lyricEntity);
                        showLyric(item.Attributes[4]);
                    }
                }
            }, time - 0.3f);

            timers.add(timer);
        }
    }

    private void scheduleSoundEffects() {
        noteList.forEachItem((EntityCallback.Action<NoteEvent>) note -> {
            // Notes whose sound key has no matching file get no sound.
            FileHandle effect = RhythmFiles.findSound(note.getSoundKey());
            if (effect != null) {
                // The loaded media is looked up by the file's path.
                MediaHandle mediaHandle = asset.getMedia(effect.path());
                // prepare the sound one second ahead of the note
                float delay = note.time - 1.0f;
                // Clamped at zero, so notes in the first second are prepared right away: time 0.4
                // prepares at 0 and plays at 0.4, while time 3.0 prepares at 2.0.
                delay = delay < 0 ? 0 : delay;
                schedule(() -> mediaHandle.prepare(), delay);
                schedule(mediaHandle::play, note.time);
            }
        });
    }

    public void setLyricWidth(float width) {
        lyricWidth = width;
    }

    private void showLyric(String lyric) {
        LabelEntity label = new LabelEntity(asset.getFont("lyric"));
        label.setText(lyric);
        label.setWrapWidth(lyricWidth);
        label.layout();

        lyricEntity = new TextEntity(label);
        lyricEntity.setX(lyricPosition.x);
        lyricEntity.setY(lyricPosition.y);
        lyricEntity.setZOrder(1);

        addEntity(lyricEntity);
    }

    // Instantiates the generated ItemInfo class of the song, e.g. "abc_def" -> ItemInfoAbcDef
    private JadeItemInfo parseItemInfo(String songId) {
        // Each underscore-separated part must be non-empty, because its first character is
        // upper-cased.
        String[] words = songId.split("_");
        String itemName = "";
        for (String word : words) {
            String newWord = Character.toUpperCase(word.charAt(0)) + word.substring(1);
            itemName += newWord;
        }

        String className = "com.obmebex.ai.english.game.letter.song.rhythm.ItemInfo" + itemName;
        try {
            Object obj = Class.forName(className).newInstance();
            return (JadeItemInfo) obj;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Stage that plays the title music and starts the song when the title music completes.
     */
    private class TitleMusicTask extends GameStage {
        @Override
        public void execute() {
            MediaHandle titleMusic = asset.getMusic("title_music");
            titleMusic.setListener(new MediaListener() {
                @Override
                public void onComplete(MediaAction mediaAction) {
                    // The stage is finished only from the progress bar's callback, after its
                    // effect animation plays once; the song music, player and timers below start
                    // right away without waiting for it.
                    progressBar.playMain("effect", () -> finish());

                    songMusic.play();

                    songPanel.start();

                    // Scheduled right after the song music starts, so the lyric delays are
                    // measured from about the same moment as the song.
                    scheduleLyrics();

                    if (game.isRecording()) {
                        scheduleSoundEffects();
                    }
                }
            });
            titleMusic.play();
        }
    }
}
