/*
 * Drives a circle-note rhythm round on top of the song world. init copies the song's notes into a
 * queue, and update spawns the head of that queue as a CircleNoteOneEntity once the music is close
 * enough to the note's time for it to reach the staff. Spawned notes stay in noteEntities until
 * removeNote, and the TV handler and the hint code read that list. pauseRhythm and loadSongData
 * stop and restart the music, progress bar, panel, timers and every note together; the paused flag
 * also blocks spawning and enables idle hints. judgeHitLevel rates a note by its distance from the
 * staff centre, and calculateGrade turns the final score into a letter.
 */
package com.obmebex.ai.english.game.zhrhythm.rhythm.circle;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.game.melody.notes.SongNote;
import com.obmebex.ai.english.game.rhythm.base.context.BaseSongWorld;
import com.obmebex.ai.english.game.zhrhythm.rhythm.circle.entity.CircleNoteEntity;
import com.obmebex.ai.english.game.zhrhythm.rhythm.circle.entity.CircleNoteOneEntity;
import com.obmebex.ai.english.game.zhrhythm.rhythm.circle.entity.StaffEntity;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import lib.base.util.graphics.GraphicsUtil;

import java.util.ArrayList;
import java.util.List;

public class ZhrhythmRhythmCircleWorld extends BaseSongWorld {

    private static final String CIRCLE_IMAGE = "circle";

    /**
     * Divides the staff distance in spawnDueNote to give how long before its time a note spawns.
     */
    public static final float SPEED = 300f;

    /**
     * Shrinks the hit window in judgeHitLevel to 80% of the combined half-heights of staff and
     * note.
     */
    private static final float HIT_SCALE = 0.8f;

    public static final float STAFF_POS_Y = 180;

    /**
     * Package access lets TvInputHandler read it. Entries stay in spawn order, so index 0 is the
     * oldest note still on screen.
     */
    List<CircleNoteEntity> noteEntities;

    /**
     * Queue of notes not yet spawned; spawnDueNote removes from its front.
     */
    private List<SongNote> songNotes;

    public StaffEntity staff;

    private boolean paused;

    /**
     * Taken in init before any note is spawned; calculateGrade scales its thresholds by it.
     */
    public int noteCount;

    /**
     * Index of the latest spawned note's word (spawnDueNote); the first word is 1.
     */
    private int wordIndex;

    public ZhrhythmRhythmCircleWorld(BaseAiEnglishAsset asset) {
        super(asset);
    }

    public TextureRegion circleImage;

    private void spawnDueNote() {
        if (paused) return;
        // A note spawns once the music passes its time minus (staff centre Y + 120) / SPEED. For
        // example, a centre Y of 900 gives 1020 / 300 = 3.4 before its time. At most one note
        // spawns per call.
        if (songNotes.size() > 0 && songMusic.getPosition() > songNotes.get(0).getTime() - (staff.getCenterY() + 120) / SPEED) {
            SongNote songNote = songNotes.get(0);
            songNotes.remove(0);
            CircleNoteEntity note;
            if (songNote.getWord() != null) {
                // wordIndex counts only notes that have a word, so a rest note shares the index of
                // the word before it; the last flag is true when this was the final note in the
                // queue.
                wordIndex++;
            }
            note = new CircleNoteOneEntity(asset.getAnimationAsset("single_word"),
                    songNote.getWord(), wordIndex, songNotes.size() == 0, songNote.getType());

            addEntity((Entity) note);
            noteEntities.add(note);
            note.onSpawn();
        }
    }

    private void initCircleImage() {
        circleImage = GraphicsUtil.create(this, asset.getTexture("image_circle1"));
    }

    @Override
    public void triggerIdleHint() {
        if (paused) {
            // Assumes at least one note is on screen while paused; the hint points at the oldest
            // one.
            hintEntity.moveTo(noteEntities.get(0).getPosition());
        }
    }

    @Override
    public void onSongStart() {

    }

    @Override
    public void onSongReady() {

    }

    @Override
    protected void playTitleMusic() {
        MediaHandle titleMusic = getTitleMusic();
        titleMusic.setListener(new MediaListener() {
            @Override
            public void onComplete(MediaAction action) {
                progressBar.play();
                songMusic.play();
                songPanel.start();
                scheduleLyrics();
            }
        });
        titleMusic.play();
    }

    @Override
    protected void createProgressBar() {
        super.createProgressBar();
        progressBar.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                onProgressComplete();
            }
        });
    }

    @Override
    protected String calculateGrade() {
        // Scores are graded over the span from 10 to 60 points per note. For example, 20 notes
        // give base 200 and range 1000, so S needs 1100, A 1000, B 900, C 800, D 600 and E 400;
        // anything lower is F. With no notes, every score of zero or more is S.
        int base = 10 * noteCount;
        int range = 60 * noteCount - base;
        String grade;
        if (getScore() >= (base + 0.9 * range)) {
            grade = "S";
        } else if (getScore() >= (base + 0.8 * range)) {
            grade = "A";
        } else if (getScore() >= (base + 0.7 * range)) {
            grade = "B";
        } else if (getScore() >= (base + 0.6 * range)) {
            grade = "C";
        } else if (getScore() >= (base + 0.4 * range)) {
            grade = "D";
        } else if (getScore() >= (base + 0.2 * range)) {
            grade = "E";
        } else {
            grade = "F";
        }
        return grade;
    }


    @Override
    public void playNoteHints() {
        schedule(new Runnable() {
            @Override
            public void run() {
                // Each run shows a hint at every note currently on screen, not only the oldest.
                for (int i = 0; i < noteEntities.size(); i++) {
                    showHint(noteEntities.get(i).getPosition());
                }
            }
        }, 6f, .5f);
    }

    @Override
    public void init() {
        super.init();

        paused = false;

        initCircleImage();

        staff = new StaffEntity();
        staff.setAlignedPosition(getCameraLeft() + 600, getCameraTop() - STAFF_POS_Y);
        addEntity(staff);

        songNotes = createNotes();
        // noteCount must be read here, before spawnDueNote starts removing from songNotes.
        noteCount = songNotes.size();
        wordIndex = 0;

        setHintEnabled(true);

        hintDelay = 3.0f;
        maxHintDelay = 5.0f;

        songMusic.setCallbacks(new Runnable[0]);

        noteEntities = new ArrayList<CircleNoteEntity>();

        setLyricPosition(new Vector2(getWorldWidth() / 2, getScreenPadding() + 720));
        setLyricWidth(getScreenPadding() * 2 + 1000);

        if (LaunchConfig.launchType == LaunchType.TV) {
            registerTvHandler(TVIMKey.class, new TvInputHandler(this, this));
        }
    }

    @Override
    protected List<SongNote> createNotes() {
        // Returns a new list, so spawnDueNote can consume it without changing this.noteList.
        List<SongNote> noteList = new ArrayList<>();
        noteList.addAll(this.noteList);
        return noteList;
    }

    public int judgeHitLevel(Entity note) {
        float y = note.getY();
        // The window is 80% of half the summed heights; for example, a staff of 100 and a note of
        // 60 give 64. A note more than 64 below centre returns 4, and one more than 50 above
        // returns 0. Otherwise diff * 3 / 64 picks the level: 20 gives 0.94, so 1; 40 gives 1.9,
        // so 2; 50 gives 2.3, so 3. A bucket of 3 or more returns 0.
        float noteRange = (staff.getHeight() + note.getHeight()) / 2f * HIT_SCALE;
        float diff = y - staff.getCenterY();
        diff = Math.abs(diff);
        if (y < staff.getCenterY() - noteRange) {
            return 4;
        }
        if (y - staff.getCenterY() > 50) {
            return 0;
        }
        switch ((int) (diff * 3f / noteRange)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
        }
        return 0;
    }

    public void loadSongData() {
        // Counterpart to pauseRhythm. It clears paused unconditionally but does not restart the
        // staff that pauseRhythm stopped.
        paused = false;
        resumeMusic();

        progressBar.play();
        songPanel.resume();
        resumeTimers();
        for (CircleNoteEntity noteEntity : noteEntities) {
            noteEntity.onResume();
        }
    }

    public void pauseRhythm() {
        // The guard turns repeated pauses into no-ops, so music, timers and notes are paused only
        // once.
        if (paused) return;
        paused = true;
        pauseMusic();
        progressBar.pauseAnimation();
        songPanel.pause();
        pauseTimers();
        staff.stopMove();
        for (CircleNoteEntity noteEntity : noteEntities) {
            noteEntity.onPause();
        }
    }

    public void moveStaff(float y) {
        staff.moveTo(y);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        initUi();
        String gameId = LaunchConfig.launchType == LaunchType.TV ? "tv" : "";
        this.setSkinSuffix(gameId);
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        // Spawning is checked once per frame, after the base world has updated.
        spawnDueNote();
    }


    // randomly adds empty notes before the first note, after the given start time
    protected List<SongNote> buildRestNotes(List<SongNote> noteList, float start) {
        List<SongNote> restNotes = new ArrayList<>();
        float t0 = noteList.get(0).getTime();
        float dt = noteList.get(1).getTime() - t0;
        // Rest slots split the gap between the first two notes by the first note's rest count plus
        // one. For example, times 2 and 3 with one rest give dt 0.5 and count 4, so slots 0, 0.5,
        // 1 and 1.5 are checked. Needs at least two notes.
        dt /= noteList.get(0).getRestCount() + 1;
        int count = (int) (t0 / dt);
        for (int i = 0; i < count; i++) {
            float t;
            // t is only computed when the coin flip succeeds. Once any rest exists, a slot that
            // gets no rest adds a rest to the last note of noteList instead.
            if (RandomUtil.nextBoolean() && (t = i * dt) > start) {
                restNotes.add(new SongNote(t, null, 0));
            } else {
                if (restNotes.size() != 0) {
                    noteList.get(noteList.size() - 1).addRest();
                }
            }
        }
        return restNotes;
    }


    public void removeNote(CircleNoteEntity noteEntity) {
        removeEntity((Entity) noteEntity);
        // Removing from both the world and the list keeps the remaining notes in spawn order and
        // keeps TV focus and hints off removed notes.
        noteEntities.remove(noteEntity);
    }
}
