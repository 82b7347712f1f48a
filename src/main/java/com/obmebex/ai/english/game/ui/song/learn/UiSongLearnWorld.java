/*
 * Runs the song-learning screen, where the song is split into lyric sentences ("clips") that the
 * user plays, records, listens back to and steps through, with a guided fairy tutorial layered on
 * top. Every transition goes through setState, which first cancels all pending delayed tasks and
 * media and then re-lays out the buttons, so each action starts from a clean slate.
 * playCurrentClip, listenCurrentClip and startRecording schedule work through delay/repeat and
 * store the handles in fields so stopAllTasks can cancel them. The tutorial stage is chosen from
 * which clips already have recordings and from persisted completion flags; runTutorialStep drives
 * the fairy, the hand pointer and the voice lines, then hands control back through callbacks.
 */
package com.obmebex.ai.english.game.ui.song.learn;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.game.lesson.scene.theatre.LessonSceneTheatreGame;
import com.obmebex.ai.english.game.lesson.scene.theatre.LessonSceneTheatreWorld;
import com.obmebex.ai.english.game.ui.dialog.permission.UiDialogPermissionGame;
import com.obmebex.ai.english.game.ui.song.base.LyricLine;
import com.obmebex.ai.english.game.ui.song.base.LyricSentence;
import com.obmebex.ai.english.game.ui.song.base.LyricWord;
import com.obmebex.ai.english.game.ui.song.base.SongInfo;
import com.obmebex.ai.english.game.ui.song.base.SongLyricPlayer;
import com.obmebex.ai.english.game.ui.song.base.SongLyrics;
import com.obmebex.ai.english.game.ui.song.base.SongPlayer;
import com.obmebex.ai.english.game.ui.song.base.SongRecorder;
import com.obmebex.ai.english.game.ui.song.preview.UiSongPreviewGame;
import com.obmebex.ai.english.game.ui.song.preview.UiSongPreviewWorld;
import com.obmebex.ai.english.ui.BaseAiEnglishUiWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameEventListener;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.io.persistent.property.PreferenceProperty;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.audio.WavFile;
import com.obmebex.gdx.shape.RectangleEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.FontKeys;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.context.GameContext;
import engine.framework.base.touch.handler.TouchListener;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.core.touch.feedback.TouchDownListener;
import engine.frame.base.tween.ease.Easing;
import engine.framework.base.function.EntityCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.badlogic.gdx.math.Vector2;

public class UiSongLearnWorld extends BaseAiEnglishUiWorld<UiSongLearnGame, UiSongLearnAsset> {

    /**
     * Lead times in seconds: the lyric cue and claps fire this much before their beat, and plain
     * playback stops this much before the sentence ends.
     */
    private static float cueLeadSeconds = 0.2f;
    private static float endLeadSeconds = 0.1f;
    private static float clapLeadSeconds = 0.2f;
    /**
     * Render layers, lowest to highest; PLAYER_MODE_LYRIC sits among them but is passed to
     * SongLyricPlayer.setMode, not used as a layer.
     */
    private static int LAYER_BACKGROUND = -1;
    private static int PLAYER_MODE_LYRIC = 1;
    private static int LAYER_EFFECT = 2;
    private static int LAYER_FRAME = 3;
    private static int LAYER_HIGHLIGHT = 4;
    private static int LAYER_HINT = 5;
    private static int LAYER_FAIRY = 6;

    static float tutorialEnterX = 200f;
    static float tutorialEnterYOffset = -150f;

    /**
     * Never assigned, so it is 0 and the states that follow are 1 (playing), 2 (recording), 3
     * (listening) and 4 (switching).
     */
    static int STATE_READY;
    private static int STATE_PLAYING = STATE_READY + 1;
    private static int STATE_RECORDING = STATE_PLAYING + 1;
    private static int STATE_LISTENING = STATE_RECORDING + 1;
    private static int STATE_SWITCHING = STATE_LISTENING + 1;

    private String songId;

    private SongInfo songInfo;
    private SongLyrics lyricData;
    private SongPlayer lyricHighlighter;
    private SongLyricPlayer lyricPlayer;
    private SongRecorder tutorialProgress;

    /**
     * Sentences from the lyric data; clipIndex is expected to stay within [0, clips.size())
     * because most methods index this list directly.
     */
    private List<LyricSentence> clips;
    private int clipIndex;
    private int state;

    private MediaHandle originalPlayer;
    private MediaHandle musicPlayer;
    private MediaHandle clipPlayer;
    private Rectangle bounds;

    private SpriteEntity frame;
    private SpriteEntity previousButton;
    private SpriteEntity nextButton;
    private SpriteEntity playButton;
    private SpriteEntity recordButton;
    private SpriteEntity listenButton;
    private SpriteEntity previewButton;

    private SpineAnimationEntity progressBar;
    private TextEntity timeText;
    private TextEntity countText;
    private SpineAnimationEntity dotAnimation;
    private ClipHighlightBox clipHighlight;
    private LyricSpeakerAnimator lyricHighlight;

    /**
     * Persists the clip index when opening the preview, so onLoad can restore it when the user
     * comes back from that screen.
     */
    private PersistentProperty<Integer> clipIndexProperty = new PreferenceProperty<Integer>(
            "ui.song.learn.clip.index", 0);

    // Tutorial
    private List<PreferenceProperty<Boolean>> tutorialCompleteFlags;
    SpineAnimationEntity tutorialArrow;
    private SpineAnimationEntity hintAnimation;
    CancellableTask clickTask;
    private boolean inTutorial;
    /**
     * The running tutorial stage; startRecording and scheduleClapEffects check for step 2 to add
     * tutorial voice and fairy actions during a recording.
     */
    private int tutorialStep;
    SpineAnimationEntity fairy;
    SpineAnimationEntity fairyVfx;

    /**
     * Set only in initSongState, when the previous game was the song preview; it restores the
     * saved clip index and suppresses the automatic playback on activation.
     */
    private boolean fromPreview;

    /**
     * Handles for every scheduled delay; stopAllTasks cancels each one that is non-null, so a
     * newly started action never overlaps with leftovers from the previous one.
     */
    private CancellableTask playTask;
    private CancellableTask recordDoneTask;
    private CancellableTask cueTask;
    private CancellableTask clapTask;
    private CancellableTask clapEffectTask;
    private CancellableTask playbackTask;

    public UiSongLearnWorld(UiSongLearnAsset gameAsset) {
        super(gameAsset);
    }

    /**
     * A pending tutorial takes priority; otherwise the current clip plays right away unless the
     * user has just returned from the preview.
     */
    @Override
    public void onEnter() {
        super.onEnter();
        if (hasPendingTutorial()) {
            runTutorial();
        } else if (!fromPreview) {
            playCurrentClip();
        }
    }

    /**
     * These readiness checks all compare against STATE_READY; they exist separately so each
     * tutorial wait condition can ask about its own action.
     */
    public boolean isReadyForPlay() {
        return state == STATE_READY;
    }

    public boolean isReadyForRecord() {
        return state == STATE_READY;
    }

    public boolean isReadyForListen() {
        return state == STATE_READY;
    }

    public boolean isReadyForPreview() {
        return state == STATE_READY;
    }

    public boolean isReadyForSwitch() {
        return state == STATE_READY;
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    /**
     * Order matters: initSongState supplies songId, initLyrics builds clips and bounds,
     * initButtons needs clips for the counter text, and the tutorial entities come last.
     */
    @Override
    public void init() {
        super.init();
        initSongState();
        initLyrics();
        initButtons();
        initTutorialEntities();
    }

    public boolean isReadyForTutorial() {
        return state == STATE_READY;
    }

    public boolean isReadyForClip() {
        return state == STATE_READY;
    }

    /**
     * Restores the saved clip after returning from the preview, then setState(STATE_READY) lays
     * out the buttons and the highlighter is moved to the sentence start so the lyrics on screen
     * match the clip.
     */
    @Override
    public void onLoad() throws Exception {
        super.onLoad();
        if (fromPreview) {
            clipIndex = clipIndexProperty.get();
        }
        setState(STATE_READY);
        LyricSentence sentence = clips.get(clipIndex);
        lyricHighlighter.update(sentence.getStartTime());
    }

    /**
     * While recording, this returns before super.onPause(), so the base pause handling does not
     * run in the middle of a recording.
     */
    @Override
    public void onPause() {
        if (state == STATE_RECORDING) {
            return;
        }
        super.onPause();
    }

    /**
     * Hides the entity and also disables it, so a hidden button cannot receive touches.
     */
    private void resetEntity(Entity e) {
        e.hide();
        e.disable();
    }

    /**
     * Runs the next pending step if there is one. Otherwise it leaves tutorial mode and re-enables
     * every non-container entity that has touch listeners, undoing the mass disable in
     * runTutorial.
     */
    private void advanceTutorial() {
        if (hasPendingTutorial()) {
            runTutorial();
        } else {
            inTutorial = false;
            // After step 8 the fairy does not play its exit here; for every other final step it
            // flies out, its track 1 is cleared and it is hidden.
            if (tutorialStep != 8) {
                fairy.playMain("out").onComplete(() -> {
                    fairy.clearTrack(1);
                    fairy.hide();
                });
            }
            // Touchable entities that are not containers
            findEntities(entity -> !(entity instanceof ContainerEntity) && entity.getComponents().size() > 0)
                    .each((EntityCallback.Handler<Entity>) e -> e.enable());
        }
    }

    /**
     * Gap between the first lyric line's start and its first matched word, e.g. line at 10.0s and
     * word at 10.2s gives 0.2s; used to land the first word on the beat.
     */
    private float getLineOffset() {
        LyricLine line = (LyricLine) clips.get(clipIndex).getLines().get(0);
        List<LyricWord> matches = lyricData.findMatches(line);
        return matches.isEmpty() ? 0 : matches.get(0).getStartTime() - line.getStartTime();
    }

    final boolean isInTutorial() {
        return inTutorial;
    }

    /**
     * The stage comes from recordings: no clip 0 recording uses flags 0 to 2, clip 0 but not clip
     * 1 uses 4 to 6, clip 1 but not the last clip uses 7, and the last clip uses 8. Flag 3 is not
     * checked here, because step 3 is shown inside startRecording.
     */
    final boolean hasPendingTutorial() {
        if (!SongRecorder.hasRecording(this.songId, 0)) {
            return !tutorialCompleteFlags.get(0).get() || !tutorialCompleteFlags.get(1).get() || !tutorialCompleteFlags.get(2).get();
        }
        if (SongRecorder.hasRecording(this.songId, 0) && !SongRecorder.hasRecording(this.songId, 1)) {
            return !tutorialCompleteFlags.get(4).get() || !tutorialCompleteFlags.get(5).get() || !tutorialCompleteFlags.get(6).get();
        }
        if (SongRecorder.hasRecording(this.songId, 1) && !SongRecorder.hasRecording(this.songId, clips.size() - 1)) {
            return !tutorialCompleteFlags.get(7).get();
        }
        if (SongRecorder.hasRecording(this.songId, clips.size() - 1)) {
            return !tutorialCompleteFlags.get(8).get();
        }
        return false;
    }

    /**
     * Plays the original song for the current sentence after the clap count-in, with lyric and
     * speaker highlights running alongside.
     */
    private void playCurrentClip() {
        if (clipIndex < 0 || clipIndex >= clips.size()) {
            AppLog.error(new AppRuntimeException("Invalid clip index"));
        }
        // setState cancels any previous clap or playback tasks before scheduleClapEffects stores
        // new handles in the same fields.
        setState(STATE_PLAYING);
        LyricSentence sentence = clips.get(clipIndex);
        originalPlayer.load();
        // Delay the highlights
        scheduleClapEffects(() -> {
            // Playback starts at the sentence start time inside the full song track, not at the
            // start of the file.
            originalPlayer.playFrom(sentence.getStartTime());
            lyricHighlighter.load();
            lyricHighlighter.start();
            lyricHighlighter.update(sentence.getStartTime());
            lyricPlayer.playSentence(sentence);
            lyricHighlight.startHighlightLoop();
            // Returns to ready endLeadSeconds before the sentence ends, e.g. a 4s sentence stops
            // at 3.9s; setState(STATE_READY) also stops the speaker loop through stopAllTasks.
            playTask = schedule(() -> {
                setState(STATE_READY);
                originalPlayer.stop();
                lyricHighlighter.stop();
            }, sentence.getDuration() - endLeadSeconds);
        });
    }

    /**
     * During the tutorial the entity is shown but left disabled, so only the tutorial's focused
     * target can be tapped.
     */
    private void showEntityUnlessTutorial(Entity ent) {
        ent.show();
        if (!isInTutorial()) {
            ent.enable();
        }
    }

    /**
     * Plays the user's recording for the current clip over the backing music; the loads are nested
     * so both are ready before either starts.
     */
    final void listenCurrentClip() {
        if (clipIndex < 0 || clipIndex >= clips.size()) {
            AppLog.error(new AppRuntimeException("Invalid clip index"));
        }
        setState(STATE_LISTENING);
        // The path is keyed by song and clip index, matching where SongRecorder.startRecording
        // writes for the same clip.
        clipPlayer = asset.getLocalSound(SongRecorder.recordingPath(songId, clipIndex));
        clipPlayer.load(() -> {
            musicPlayer.load(() -> {
                LyricSentence sentence = clips.get(clipIndex);
                clipPlayer.play();
                musicPlayer.playFrom(sentence.getStartTime());
                lyricHighlighter.load();
                lyricHighlighter.start();
                lyricHighlighter.update(sentence.getStartTime());
                lyricPlayer.playSentence(sentence);
                lyricHighlight.startHighlightLoop();
                // Unlike playCurrentClip, this waits for the full sentence duration with no end
                // lead.
                playTask = schedule(() -> {
                    setState(STATE_READY);
                    musicPlayer.stop();
                    lyricHighlighter.stop();
                }, sentence.getDuration());
            });
        });
    }

    /**
     * Disables every touchable non-container entity, then picks the first incomplete step of the
     * current stage, using the same stage split as hasPendingTutorial. Each step's callback saves
     * its flag and then advances, either at once or after a wait condition.
     */
    final void runTutorial() {
        inTutorial = true;
        findEntities(entity -> !(entity instanceof ContainerEntity) && entity.getComponents().size() > 0)
                .each((EntityCallback.Handler<Entity>) e -> e.disable());

        if (!SongRecorder.hasRecording(songId, 0)) {
            if (!tutorialCompleteFlags.get(0).get()) {
                tutorialStep = 0;
                // Step 0 has no focus button; the hand points at the fairy itself, and completion
                // triggers a playback that must finish before the tutorial advances.
                runTutorialStep(0, null, false, -1f, -1f, () -> {
                    tutorialCompleteFlags.get(0).set(true);
                    tutorialCompleteFlags.get(0).save();
                    playCurrentClip();
                    waitUntil(new ReadyForPlayCondition(this), () -> {
                        advanceTutorial();
                    });
                });
                showTutorialHand(fairy, null);
            } else if (!tutorialCompleteFlags.get(1).get()) {
                tutorialStep = 1;
                // Steps 1 and 2 start after a 1s delay and wait for a click on the play or record
                // button, because clickReady is true.
                runLater(() -> runTutorialStep(1, playButton, true, 4f, -1f, () -> {
                    tutorialCompleteFlags.get(1).set(true);
                    tutorialCompleteFlags.get(1).save();
                    waitUntil(new ReadyForRecordCondition(this), () -> {
                        advanceTutorial();
                    });
                }), 1f);
            } else if (!tutorialCompleteFlags.get(2).get()) {
                tutorialStep = 2;
                runLater(() -> runTutorialStep(2, recordButton, true, 2.5f, -1f, () -> {
                    tutorialCompleteFlags.get(2).set(true);
                    tutorialCompleteFlags.get(2).save();
                    waitUntil(new ReadyForListenCondition(this), () -> {
                        advanceTutorial();
                    });
                }), 1f);
            }
        } else if (SongRecorder.hasRecording(songId, 0) && !SongRecorder.hasRecording(songId, 1)) {
            // Second stage (clip 0 recorded, clip 1 not): listen, then a timed pointer at record,
            // then at next; steps 5 and 6 do not wait for a click.
            if (!tutorialCompleteFlags.get(4).get()) {
                tutorialStep = 4;
                runTutorialStep(4, listenButton, true, 4f, -1f, () -> {
                    tutorialCompleteFlags.get(4).set(true);
                    tutorialCompleteFlags.get(4).save();
                    waitUntil(new ReadyForPreviewCondition(this), () -> {
                        advanceTutorial();
                    });
                });
            } else if (!tutorialCompleteFlags.get(5).get()) {
                tutorialStep = 5;
                runTutorialStep(5, recordButton, false, 2.286f, 5.652f, () -> {
                    tutorialCompleteFlags.get(5).set(true);
                    tutorialCompleteFlags.get(5).save();
                    // If the user already finished what step 5 pointed to, the tutorial advances
                    // after 1s; otherwise it waits for the switch-ready condition.
                    if (state == STATE_READY) {
                        runLater(() -> {
                            advanceTutorial();
                        }, 1f);
                    } else {
                        waitUntil(new ReadyForSwitchCondition(this), () -> {
                            advanceTutorial();
                        });
                    }
                });
            } else if (!tutorialCompleteFlags.get(6).get()) {
                tutorialStep = 6;
                runTutorialStep(6, nextButton, false, 2.344f, 6.222f, () -> {
                    tutorialCompleteFlags.get(6).set(true);
                    tutorialCompleteFlags.get(6).save();
                    advanceTutorial();
                });
            }
        } else if (SongRecorder.hasRecording(songId, 1) && !SongRecorder.hasRecording(songId, clips.size() - 1)) {
            if (!tutorialCompleteFlags.get(7).get()) {
                tutorialStep = 7;
                // Steps 7 and 8 first replay the user's recording, and the fairy's step only runs
                // once the wait condition is met.
                listenCurrentClip();
                waitUntil(new LearnSecondaryCondition(this), () -> {
                    runTutorialStep(7, null, false, -1f, -1f, () -> {
                        tutorialCompleteFlags.get(7).set(true);
                        tutorialCompleteFlags.get(7).save();
                        advanceTutorial();
                    });
                });
            }
        } else if (SongRecorder.hasRecording(songId, clips.size() - 1)) {
            if (!tutorialCompleteFlags.get(8).get()) {
                tutorialStep = 8;
                listenCurrentClip();
                waitUntil(new LearnPrimaryCondition(this), () -> {
                    runTutorialStep(8, previewButton, true, 3f, -1f, () -> {
                        tutorialCompleteFlags.get(8).set(true);
                        tutorialCompleteFlags.get(8).save();
                        advanceTutorial();
                    });
                });
            }
        }
    }

    /**
     * Records the current clip against the backing count-in. Without permission it shows a
     * permission dialog and, 0.3s after it is dismissed, requests permission; recording does not
     * start in that branch.
     */
    final void startRecording() {
        if (clipIndex < 0 || clipIndex >= clips.size()) {
            AppLog.error(new AppRuntimeException("Invalid clip index"));
            return;
        }

        if (!GameContext.permissions.isGranted(new int[]{1001})) {
            DialogGame dialogGame = UiDialogPermissionGame.getInstance();
            dialogGame.setDismissListener(() -> {
                GameContext.gameManager.runLater(() -> {
                    GameContext.permissions.request(new int[]{1001}, new PermissionResultListener(this));
                }, 0.3f);
            });
            dialogGame.show();
        } else {
            // Input is locked and previous/next are hidden so the clip cannot change
            // mid-recording.
            disableInput();
            setState(STATE_RECORDING);
            previousButton.hide();
            nextButton.hide();
            // Drops any loaded copy of this clip's recording file before SongRecorder starts
            // writing a new one to the same path.
            asset.unload(SongRecorder.recordingPath(songId, clipIndex));
            tutorialProgress.startRecording(songId, clipIndex);
            LyricSentence sentence = clips.get(clipIndex);

            if (isInTutorial() && tutorialStep == 2) {
                playTutorialVoice(3);
            }
            // Recording and highlighting begin on the third beat, the same moment playback starts
            // in playCurrentClip.
            scheduleClapEffects(() -> {
                float clipDuration = sentence.getDuration();
                if (isInTutorial() && tutorialStep == 2) {
                    runTutorialStep(3, null, false, -1f, -1f, null);
                }
                lyricHighlighter.load();
                lyricHighlighter.start();
                lyricHighlighter.update(sentence.getStartTime());
                tutorialProgress.pauseRecording();
                // At clip end the highlights stop; the recording itself is finished 0.5s later,
                // giving a short tail before stopRecording and resetRecording run.
                playTask = schedule(() -> {
                    lyricHighlighter.stop();
                    lyricHighlight.cancelCurrentTask();
                }, clipDuration);
                recordDoneTask = schedule(() -> {
                    tutorialProgress.setListener(new WorldLoadListener(this));
                    tutorialProgress.stopRecording();
                    resetRecording();
                }, 0.5f + clipDuration);
                // Scales the bar so one animation pass spans the clip, e.g. a 2s animation over a
                // 4s clip gives a time scale of 0.5.
                progressBar.getAnimationState().setTimeScale(progressBar.getMainDuration() /
                        clipDuration);
                progressBar.playMain("effect");
            });
            // Shows the lyrics cueLeadSeconds before the recording starts, e.g. beat 0.5s and
            // offset 0.2s gives 1.5 - 0.2 - 0.2 = 1.1s, against 1.3s for the recording.
            cueTask = schedule(() -> lyricPlayer.playSentence(sentence), songInfo.getBeatDuration() * 3 - getLineOffset() - cueLeadSeconds);
        }
    }

    /**
     * Called on every setState: stops all media, highlights and the dot effect and cancels every
     * stored task; the null checks cover tasks and the clip player that have not been created yet.
     */
    private void stopAllTasks() {
        lyricHighlighter.stop();
        lyricHighlight.cancelCurrentTask();
        lyricPlayer.resetHighlights();
        originalPlayer.stop();
        musicPlayer.stop();
        if (clipPlayer != null) {
            clipPlayer.stop();
        }
        resetRecording();
        if (playTask != null) {
            playTask.cancel();
        }
        if (recordDoneTask != null) {
            recordDoneTask.cancel();
        }
        dotAnimation.stop();
        dotAnimation.hide();
        if (cueTask != null) {
            cueTask.cancel();
        }
        if (clapTask != null) {
            clapTask.cancel();
        }
        if (clapEffectTask != null) {
            clapEffectTask.cancel();
        }
        if (playbackTask != null) {
            playbackTask.cancel();
        }
    }

    /**
     * Stops the highlighter, freezes the progress bar where it is and releases the recorder.
     */
    private void resetRecording() {
        lyricHighlighter.stop();
        progressBar.pause();
        tutorialProgress.stopRecording();
    }

    private void updateButtons() {
        // Previous and next show only when a neighbouring clip exists and no recording is running;
        // play shows only in the ready state.
        LyricSentence sentence = clips.get(clipIndex);
        // Entity state
        if (clipIndex - 1 >= 0 && state != STATE_RECORDING) {
            showEntityUnlessTutorial(previousButton);
        } else {
            resetEntity(previousButton);
        }
        if (clipIndex + 1 < clips.size() && state != STATE_RECORDING) {
            showEntityUnlessTutorial(nextButton);
        } else {
            resetEntity(nextButton);
        }
        if (state == STATE_READY) {
            showEntityUnlessTutorial(playButton);
        } else {
            resetEntity(playButton);
        }
        // While recording, the record button spins a full turn over 5s.
        if (state == STATE_RECORDING) {
            getTweenManager().killTarget(recordButton, 100);
            ((aurelienribon.tweenengine.Tween) recordButton.tweenScaleNow(360, 5)).ease(Easing.LINEAR);
        } else if (recordButton.getRotation() != 0) {
            // Otherwise it rotates back to the nearer upright angle, e.g. 200 degrees goes to 360
            // and 90 goes to 0, then resets the angle to 0 so 360 does not persist.
            getTweenManager().killTarget(recordButton, 100);
            recordButton.tweenScaleNow(recordButton.getRotation() < 180 ? 0 : 360, 0.25f).setCallback((type, source) ->
                    recordButton.setRotation(0f));
        }
        // Listen and preview both need an existing recording for this clip and are hidden while
        // recording.
        if (state != STATE_RECORDING && SongRecorder.hasRecording(songId, clipIndex)) {
            showEntityUnlessTutorial(listenButton);
        } else {
            resetEntity(listenButton);
        }
        if (state != STATE_RECORDING && SongRecorder.hasRecording(songId, clipIndex)) {
            showEntityUnlessTutorial(previewButton);
        } else {
            resetEntity(previewButton);
        }
        // The bar is reset to the start of "effect" and, if a recording exists, moved to the
        // fraction it covered, e.g. a 3s recording of a 4s sentence puts it at 75% of the track.
        progressBar.stop();
        progressBar.playMain("effect");
        if (SongRecorder.hasRecording(songId, clipIndex)) {
            float recordingLength = WavFile.getDuration(SongRecorder.recordingFile(songId, clipIndex));
            progressBar.setTrackTime(progressBar.getMainTrackDuration() * (recordingLength / sentence.getDuration()));
        }
        // At most two decimals, e.g. 3.456 is shown as "3.46s".
        DecimalFormat formatter = new DecimalFormat();
        formatter.setMaximumFractionDigits(2);
        timeText.setText(formatter.format(sentence.getDuration()) + "s");
        // Text highlights
        lyricPlayer.showSentence(sentence);
        // The dot count-in effect is placed 10 units below the top lyric text of the newly shown
        // sentence.
        dotAnimation.setAlignedBounds(lyricPlayer.getTopText().getX(),
                lyricPlayer.getTopText().getY() - 10, Entity.LEFT, Entity.BOTTOM);
        // One-based counter, e.g. clipIndex 2 of 10 clips reads "3/10"; it is re-placed because
        // the text width changes.
        countText.setText((1 + clipIndex) + "/" + clips.size());
        countText.setAlignedBounds(progressBar.getXForAlign(Entity.LEFT) - 10,
                progressBar.getCenterY(), Entity.RIGHT, Entity.CENTER);
    }


    /**
     * fromPreview is decided by comparing the previous game with the preview singleton; songId
     * comes from the first game argument.
     */
    private void initSongState() {
        if (GameContext.gameManager.getPreviousGame() == UiSongPreviewGame.getInstance()) {
            fromPreview = true;
        }
        songId = game.getWords()[0];
    }

    /**
     * Loads song timing info, parses the line and word lyric texts into sentences, fetches the
     * original and music-only tracks and sets up the lyric renderers.
     */
    private void initLyrics() {
        songInfo = AppContext.voiceEngine.getSongInfo(songId);
        lyricData = new SongLyrics(songId, asset
                .getTable("song_lyric_line"), asset
                .getTable("song_lyric_word"));
        clips = lyricData.getGroups();

        originalPlayer = asset.getMusic("song_original");
        musicPlayer = asset.getMusic("song_music");

        frame = (SpriteEntity) findEntity("frame");
        // The lyric bounds built next are an 823 by 530 box centred horizontally on the frame and
        // shifted 5 units toward smaller y; the highlighter, the lyric player and the clip
        // highlight box all use it.
        frame.setZOrder(LAYER_FRAME);

        // Lyric area inside the frame
        bounds = new Rectangle(frame.getCenterX() - 411.5f,
                frame.getCenterY() - 265f - 5f,
                823f,
                530f);
        lyricHighlighter = new SongPlayer(game, songId);
        lyricHighlighter.load();
        lyricHighlighter.fitToBounds(bounds);

        tutorialProgress = new SongRecorder();

        lyricPlayer = new SongLyricPlayer(this, lyricData);
        lyricPlayer.setFontSize(PLAYER_MODE_LYRIC);
        lyricPlayer.setBounds(bounds);
    }

    /**
     * Builds ten persisted flags whose keys count from 1, so index 0 maps to
     * ".tutorial.1.complete". The fairy, its effect, the arrow and the hint are added to the
     * overlay and start hidden.
     */
    private void initTutorialEntities() {
        tutorialCompleteFlags = new ArrayList<>();
        for (int i = 0; i < 10; ++i) {
            tutorialCompleteFlags.add(new PreferenceProperty<>("ui.song.learn.is.tutorial." + (i + 1) + ".complete", false));
        }
        fairy = new SpineAnimationEntity(asset.getSpine("fairy"));
        fairy.setZOrder(LAYER_FAIRY);
        getOverlay().addChild(fairy);
        fairy.hide();
        fairyVfx = new SpineAnimationEntity(asset.getSpine("fairy_vfx"));
        fairyVfx.setZOrder(LAYER_FAIRY);
        getOverlay().addChild(fairyVfx);
        fairyVfx.hide();
        tutorialArrow = new SpineAnimationEntity(asset.getSpine("highlight"));
        // Centres the arrow on the overlay and updates the skeleton so its bones start in a valid
        // pose before the first showTutorialHand.
        tutorialArrow.setAlignedPosition(getOverlay().getWidth() / 2, getOverlay().getHeight() / 2);
        tutorialArrow.setZOrder(LAYER_HIGHLIGHT);
        tutorialArrow.updateDrawable();
        getOverlay().addChild(tutorialArrow);
        tutorialArrow.hide();
        hintAnimation = new SpineAnimationEntity(asset.getSpine("hint"));
        hintAnimation.setZOrder(LAYER_HINT);
        getOverlay().addChild(hintAnimation);
        hintAnimation.hide();
    }

    /**
     * Binds each scene sprite to its behaviour: colour feedback and a tap sound on touch down,
     * plus the click action.
     */
    private void initButtons() {
        Entity background = findEntity("scene");
        background.setZOrder(LAYER_BACKGROUND);
        Entity clef = findEntity("music_note");
        clef.setZOrder(LAYER_BACKGROUND);

        previousButton = ((SpriteEntity) findEntity("previous"));
        previousButton.addTouchListener(new EntityColor(0.8f, 0.2f));
        previousButton.addTouchListener(new TouchDownListener(e -> playSound("touch_down_1")));
        // The bounds are checked again here, since the click can still arrive after updateButtons
        // has run.
        previousButton.addTouchListener(new ClickListener(e -> {
            if (clipIndex - 1 < 0) {
                return;
            }
            goToClip(clipIndex - 1);
        }));
        nextButton = ((SpriteEntity) findEntity("next"));
        nextButton.addTouchListener(new EntityColor(0.8f, 0.2f));
        nextButton.addTouchListener(new TouchDownListener(e -> playSound("touch_down_1")));
        nextButton.addTouchListener(new ClickListener(e -> {
            if (clipIndex + 1 >= clips.size()) {
                return;
            }
            goToClip(clipIndex + 1);
        }));
        playButton = ((SpriteEntity) findEntity("play"));
        playButton.hide();
        playButton.addTouchListener(new EntityColor(0.8f, 0.2f));
        playButton.addTouchListener(new TouchDownListener(e -> playSound("touch_down_1")));
        // Play hides itself at once, before playCurrentClip's setState updates the buttons.
        playButton.addTouchListener(new ClickListener(e -> {
            playButton.hide();
            playCurrentClip();
        }));
        recordButton = ((SpriteEntity) findEntity("record"));
        recordButton.addTouchListener(new EntityColor(0.8f, 0.2f));
        recordButton.addTouchListener(new TouchDownListener(e -> playSound("touch_down_1")));
        // Tapping record while already recording resets the recorder rather than starting a new
        // recording.
        recordButton.addTouchListener(new ClickListener(e -> {
            if (state != STATE_RECORDING) {
                startRecording();
            } else {
                resetRecording();
            }
        }));
        listenButton = ((SpriteEntity) findEntity("listen"));
        listenButton.addTouchListener(new EntityColor(0.8f, 0.2f));
        listenButton.addTouchListener(new TouchDownListener(e -> playSound("touch_down_1")));
        listenButton.addTouchListener(new ClickListener(e -> listenCurrentClip()));
        previewButton = ((SpriteEntity) findEntity("preview"));
        // The preview button has no touch-down sound, unlike the other buttons.
        previewButton.setAlignedBounds((float) (getWorldWidth() - 10), 10f, Entity.RIGHT, Entity.TOP);
        previewButton.addTouchListener(new EntityColor(0.8f, 0.2f));
        previewButton.addTouchListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                openPreview();
            }
        });
        // Tints the bar's "light" slot through its slot data, so the colour is set on the data,
        // not on a single draw.
        progressBar = (SpineAnimationEntity) findEntity("progress_bar");
        progressBar.getSlot("light")
                .getData()
                .getColor()
                .set(Color.valueOf("#2EE3F1FF"));

        // The counter starts as "N/N" and is overwritten by updateButtons on the first setState.
        countText = new TextEntity(
                clips.size() + "/" + clips.size(),
                30,
                Color.WHITE,
                asset.getFont(FontKeys.DEFAULT));
        countText.setAlignedBounds(progressBar.getXForAlign(Entity.LEFT) - 10,
                progressBar.getCenterY(), Entity.RIGHT, Entity.CENTER);
        addEntity(countText);
        timeText = new TextEntity(
                "0.0s",
                30,
                Color.WHITE,
                asset.getFont(FontKeys.DEFAULT));
        timeText.setAlignedBounds(progressBar.getXForAlign(Entity.RIGHT) + 10,
                progressBar.getCenterY(), Entity.LEFT, Entity.CENTER);
        addEntity(timeText);
        // Both helpers use frame and bounds, so they must be built after initLyrics.
        clipHighlight = new ClipHighlightBox();
        lyricHighlight = new LyricSpeakerAnimator(
                (SpineAnimationEntity) findEntity("music_note"));
        dotAnimation = new SpineAnimationEntity(asset.getSpine("dot"));
        dotAnimation.hide();
        addEntity((Entity) dotAnimation);
    }

    /**
     * Opens the song preview for this song and comes back when the preview reports it has
     * finished.
     */
    private void openPreview() {
        // Saved before leaving so onLoad can restore the clip when fromPreview is set on return.
        clipIndexProperty.set(clipIndex);
        clipIndexProperty.save();
        JadeGame previewGame = UiSongPreviewGame.getInstance();
        previewGame.setArgs(new String[]{songId});
        // The theatre game is given its default mode and preloaded before the preview is launched.
        LessonSceneTheatreGame.getInstance().setArgs(new String[]{LessonSceneTheatreWorld.MODE_DEFAULT});
        GameContext.gameManager.preload(LessonSceneTheatreGame.getInstance());
        GameContext.gameManager.launch(previewGame,
                () -> previewGame.getWorld().addEventListener((GameEventListener) (eventName, data) -> {
                    if (eventName.equals(UiSongPreviewWorld.EVENT_FINISH)) {
                        if (clipIndex == clips.size() - 1) {
                            game.setScore(1);
                        }
                        showTransition();
                        GameContext.gameManager.goBack();
                    }
                }));
    }

    /**
     * A full-size rectangle over the lyric area, faded in and out to mask the lyric change when
     * switching clips.
     */
    private class ClipHighlightBox {

        private RectangleEntity rect;

        /**
         * Fades to opaque in 0.25s, runs midpoint while fully covered, then fades back out in
         * 0.25s and runs finished; earlier tweens are killed first so repeated switches do not
         * stack.
         */
        private void fadeInOut(Runnable midpoint, Runnable finished) {
            getTweenManager().killTarget(rect, 400);
            rect.setAlpha(0);
            rect.tweenAlphaNow(1f, 0.25f).setCallback((type, source) -> {
                midpoint.run();
                rect.tweenAlphaNow(0f, 0.25f).setCallback((type2, source2) -> finished.run());
            });
        }

        private ClipHighlightBox() {
            rect = new RectangleEntity(bounds);
            rect.setZOrder(LAYER_EFFECT);
            rect.setAlignedVectorAt(frame.getAnchorPosition(), Entity.CENTER);
            rect.setColor(Color.BLACK);
            rect.setAlpha(0);
            addEntity(rect);
        }
    }

    /**
     * Animates the music-note speaker while lyrics play, alternating random left and right pulses.
     */
    private class LyricSpeakerAnimator {

        private SpineAnimationEntity animation;
        private CancellableTask highlightTask;
        private Map<String, Integer> frameIndexMap;
        private RandomPicker<String> leftFrames;
        private RandomPicker<String> rightFrames;
        private boolean leftTurn;

        /**
         * Clears the handle only when a task was actually running.
         */
        private void cancelCurrentTask() {
            if (highlightTask != null && highlightTask.isRunning()) {
                highlightTask.cancel();
                highlightTask = null;
            }
        }

        /**
         * Maps "left1".."left6" to tracks 1 to 6 and "right1".."right6" to tracks 7 to 12, so
         * every pulse plays on its own track and can overlap the others.
         */
        private LyricSpeakerAnimator(SpineAnimationEntity animation) {
            frameIndexMap = new HashMap<>();
            leftTurn = true;
            this.animation = animation;
            List<String> leftFrames = new ArrayList<>();
            List<String> rightFrames = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                leftFrames.add("left" + (i + 1));
                rightFrames.add("right" + (i + 1));
                frameIndexMap.put("left" + (i + 1), i + 1);
                frameIndexMap.put("right" + (i + 1), i + 1 + 6);
            }
            this.leftFrames = new RandomPicker<String>(leftFrames);
            this.rightFrames = new RandomPicker<String>(rightFrames);
        }

        /**
         * Cancels any running loop first, so only one repeat task drives the speaker.
         */
        private void startHighlightLoop() {
            if (highlightTask != null && highlightTask.isRunning()) {
                highlightTask.cancel();
            }
            // Every 0.3s plays the next random frame from the current side at a random speed
            // between 0.9 and 1.1, then switches sides.
            highlightTask = schedule(() -> {
                if (leftTurn) {
                    String frame = leftFrames.next();
                    AnimationActions.play(animation, frame)
                            .setTrackIndex(frameIndexMap.get(frame))
                            .setSpeed(RandomUtil.randomFloat(0.9f, 1.1f))
                            .start(getActionManager());
                    leftTurn = false;
                } else {
                    String frame = rightFrames.next();
                    AnimationActions.play(animation, frame)
                            .setTrackIndex(frameIndexMap.get(frame))
                            .setSpeed(RandomUtil.randomFloat(0.9f, 1.1f))
                            .start(getActionManager());
                    leftTurn = true;
                }
            }, 0, 0.3f);
        }
    }

    /**
     * Two-clap count-in before delayedTask. With a 0.5s beat: first clap at 0.3s, second at 0.8s,
     * and delayedTask at 1.5s minus the line offset.
     */
    private void scheduleClapEffects(Runnable delayedTask) {
        dotAnimation.show();
        // Claps fire clapLeadSeconds before beats one and two; during tutorial step 2 each clap
        // also plays a voice line and the fairy's clap animation.
        clapTask = schedule(() -> {
            dotAnimation.playMain("effect_1");
            playSound("clap");
            if (isInTutorial() && tutorialStep == 2) {
                playVoice("v_clap_1");
                fairy.playMain("tutorial_clap");
            }
        }, songInfo.getBeatDuration() - clapLeadSeconds);
        clapEffectTask = schedule(() -> {
            dotAnimation.playMain("effect_2").onComplete(() -> {
                dotAnimation.stop();
                dotAnimation.hide();
            });
            asset.getSound("clap").play();
            if (isInTutorial() && tutorialStep == 2) {
                playVoice("v_clap_2");
                fairy.playMain("tutorial_clap");
            }
        }, songInfo.getBeatDuration() * 2 - clapLeadSeconds);
        // Subtracting the line offset lets the track start at the line start so the first word
        // falls on beat three, e.g. offset 0.2s: start at 1.3s, word at 1.5s.
        playbackTask = schedule(delayedTask,
                songInfo.getBeatDuration() * 3 - getLineOffset());
    }

    /**
     * The learner tapped the target of a tutorial step: the repeating tap hint goes away.
     */
    void onTutorialClick() {
        hintAnimation.stop();
        hintAnimation.hide();
    }

    /**
     * State is assigned first so stopAllTasks and updateButtons both see the new value.
     */
    void setState(int state) {
        this.state = state;
        stopAllTasks();
        updateButtons();
    }

    /**
     * Switches to another clip behind the highlight fade: input is locked, the lyrics swap while
     * the box is opaque, and the new clip plays once the fade ends.
     */
    private void goToClip(int index) {
        disableInput();
        setState(STATE_SWITCHING);
        clipIndex = index;
        // The index is already updated, so the midpoint reloads the highlighter at the new
        // sentence while the box hides it.
        clipHighlight.fadeInOut(() -> {
            LyricSentence sentence = clips.get(clipIndex);
            lyricHighlighter.load();
            lyricHighlighter.update(sentence.getStartTime());
        }, () -> {
            setState(STATE_READY);
            playCurrentClip();
            enableInput();
        });
        // Controls slide off screen and back over 0.25s each way, matching the 0.5s fade.
        new EntitySet(progressBar, timeText, countText, recordButton, listenButton)
                .tweenOriginNow(getWorldHeight(), 0.25f).repeatYoyo(1, 0);
        previewButton.tweenOriginNow(-previewButton.getHeight(), 0.25f).repeatYoyo(1, 0);
        previousButton.tweenPositionNow(-previousButton.getWidth(), 0.25f).repeatYoyo(1, 0);
        nextButton.tweenPositionNow(getWorldWidth(), 0.25f).repeatYoyo(1, 0);
    }

    /**
     * Scales the arrow's "control" bone to fit the target, e.g. a 300 by 120 target gives 2.0,
     * while anything 150 or smaller keeps scale 1.
     */
    private void showTutorialHand(Entity target, Runnable callback) {
        tutorialArrow
                .getBone("control")
                .setScale(Math.max(1.0f, Math.max(target.getWidth(), target.getHeight()) / 150.0f));
        tutorialArrow.updateDrawable();
        tutorialArrow.show();
        tutorialArrow.playMain("appear").onComplete(() -> {
            if (callback != null) {
                callback.run();
            }
        });
        // For the fairy the arrow keeps following its "bone2" position each update; other targets
        // get a fixed position and any earlier follow is stopped.
        if (target == fairy) {
            tutorialArrow.setActionProvider(() -> {
                return fairy.getBone("bone2").localToWorld(new Vector2());
            }, position -> {
                tutorialArrow
                        .getBone("control")
                        .setPosition(position.x, position.y);
                tutorialArrow.updateDrawable();
            });
        } else {
            tutorialArrow.clearActions();
            tutorialArrow
                    .getBone("control")
                    .setPosition(target.getAnchorPosition().x, target.getAnchorPosition().y);
            tutorialArrow.updateDrawable();
        }
    }

    /**
     * Builds the key "v_tutorial_" plus i+1, with the "_abc" or "_generic" suffix for indices 0
     * and 3, and loads that media.
     */
    private void playTutorialVoice(int i) {
        String message = "v_tutorial_" + (i + 1);
        if (i == 0 || i == 3) {
            message += songId.equals("abc") ? "_abc" : "_generic";
        }
        ((MediaHandle) asset.getMedia(message)).load(new Runnable[0]);
    }

    /**
     * Runs one tutorial step: fairy animation, voice, optional hand on focus. With clickReady the
     * step waits for a tap on focus; otherwise it ends when the voice finishes.
     */
    private void runTutorialStep(int step,
                                 Entity focus,
                                 boolean clickReady,
                                 float handAppearDelay,
                                 float handDisappearTime,
                                 Runnable callback) {
        // If the fairy is hidden it first flies in from its start point and the whole step is
        // re-entered once "in" completes, so the rest always runs with the fairy visible.
        if (!fairy.isVisible()) {
            fairy.show();
            fairy.setAlignedPosition(tutorialEnterX, getWorldHeight() + tutorialEnterYOffset);
            playSound("transition_in");
            fairy.playSequence("in").onComplete(() -> runTutorialStep(step, focus, clickReady, handAppearDelay, handDisappearTime, callback));
            return;
        }
        fairy.playOnTrack(1, "fly").loop();
        // Animation, voice and sound keys share step+1 numbering; steps 0 and 3 pick the "_abc"
        // variant only when songId equals "abc".
        String message = "tutorial_" + (step + 1);
        if (step == 0 || step == 3) {
            message += songId.equals("abc") ? "_abc" : "_generic";
        }
        fairy.playSequence(message).then("idle");
        // Spine events drive the effects: "light" plays the sparkle at the fairy, and "move"
        // places the fairy 250 units right of the focus for step 4 and left otherwise, never below
        // y 125.
        fairy.setEventListener((source, track, eventName) -> {
            if (focus != null) {
                if (eventName.equals("light")) {
                    playSound("shuttle");
                    fairyVfx.show();
                    fairyVfx.setPositionVector(fairy.getPosition());
                    fairyVfx.playMain("effect").onComplete(() -> fairyVfx.hide());
                } else if (eventName.equals("move")) {
                    fairy.setPositionVector(focus
                            .getAnchorPosition()
                            .add(step == 4 ? 250 : -250, 0));
                    if (fairy.getY() < 125) {
                        fairy.setY(125);
                    }
                }
            }
        });
        String audioKey = "v_tutorial_" + (step + 1);
        if (step == 0 || step == 3) {
            audioKey += songId.equals("abc") ? "_abc" : "_generic";
        }
        message = "sfx_tutorial_" + (step + 1);
        if (step == 0 || step == 3) {
            message += songId.equals("abc") ? "_abc" : "_generic";
        }
        // The step sound effect is optional and plays only if that asset exists.
        if (asset.hasAsset(message)) {
            playSound(message);
        }
        playVoice(audioKey).onComplete(() -> {
            if (clickReady) {
                // For click steps a hint tap repeats every 5s on the focus while the fairy loops
                // click_idle; the callback is not run here but is handed to DisappearListener.
                clickTask = schedule(() -> {
                    hintAnimation.setPositionVector(focus.getAnchorPosition());
                    hintAnimation.show();
                    hintAnimation.playMain("click");
                }, 0, 5f);
                fairy.playMain("click_idle").loop();
            } else {
                // For timed steps the tutorial listener stored on the focus is removed, and the
                // callback runs after the arrow's disappear animation, or at once if no arrow is
                // showing.
                if (focus != null) {
                    // Remove the tutorial touch listener
                    focus.removeComponent((TouchListener) focus.getProperty("tutorial_touch_listener"));
                }
                if (tutorialArrow.isVisible()) {
                    tutorialArrow.playMain("disappear").onComplete(() -> {
                        tutorialArrow.hide();
                        if (callback != null) {
                            callback.run();
                        }
                    });
                } else if (callback != null) {
                    callback.run();
                }
            }
        });
        // The hand appears after handAppearDelay; only once its animation finishes is focus
        // enabled and the listener inserted at index 0 and stored under "tutorial_touch_listener"
        // for later removal.
        if (focus != null) {
            runLater(() -> {
                showTutorialHand(focus, () -> {
                    focus.enable();
                    DisappearListener listener = new DisappearListener(this, focus, callback);
                    focus.insertComponent(0, listener);
                    focus.setProperty((Object) "tutorial_touch_listener", (Object) listener);
                });
                // handDisappearTime counts from the step start, so the wait is measured from the
                // hand's appearance, e.g. 5.652 - 2.286 = 3.366s.
                if (handDisappearTime > 0) {
                    runLater(() -> tutorialArrow.playMain("disappear").onComplete(() -> tutorialArrow.hide()),
                            handDisappearTime - handAppearDelay);
                }
            }, handAppearDelay);
        }
    }

    /**
     * The touchable entities that recording disables (EntityPredicate) and enables again
     * (EntityPredicate2): not containers, with touch listeners.
     */
    static boolean isPrimaryEntity(Entity entity) {
        return !(entity instanceof ContainerEntity) && entity.getComponents().size() > 0;
    }

    static boolean isSecondaryEntity(Entity entity) {
        return isPrimaryEntity(entity);
    }
}
