/*
 * Runs the song-mode dialog, where the player picks how to use a song: listen to it, learn to sing
 * it, replay a saved recording, or play its game. init reads the song name and an optional game
 * name from the arguments. It then builds the panel group, the button column, the close button and
 * the tutorial animations, in that order. onEnter slides the panel up and may start a one-time
 * tutorial that points at the learn button. Choosing a mode plays its voice line, moves to the
 * chosen game, hooks that game's finish event, and then dismisses this dialog.
 */
package com.obmebex.ai.english.game.ui.dialog.songmode;

import aurelienribon.tweenengine.equations.Bounce;
import com.obmebex.gdx.jade.JadeGameFactory;

import com.badlogic.gdx.math.Circle;
import com.obmebex.ai.english.game.rhythm.base.context.BaseSongWorld;
import com.obmebex.ai.english.game.ui.dialog.songfinish.UiDialogSongfinishGame;
import com.obmebex.ai.english.game.ui.song.base.SongRecorder;
import com.obmebex.ai.english.game.ui.song.learn.UiSongLearnGame;
import com.obmebex.ai.english.game.ui.song.listen.UiSongListenGame;
import com.obmebex.ai.english.game.ui.song.listen.UiSongListenWorld;
import com.obmebex.ai.english.game.ui.song.preview.UiSongPreviewGame;
import com.obmebex.ai.english.game.ui.song.preview.UiSongPreviewWorld;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.ui.dialog.AiEnglishDialogWorld;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityGroup;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.util.ArrayUtils;

import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.context.GameContext;
import engine.framework.base.input.tap.TapListener;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import java.util.ArrayList;
import java.util.List;

public class UiDialogSongmodeWorld extends AiEnglishDialogWorld<UiDialogSongmodeGame, UiDialogSongmodeAsset> {

    /**
     * Entity names from AssetInfo, also used as button labels, as voice suffixes after v_, and as
     * the mode keys that startGame switches on.
     */
    static String listenName = "listen";
    static String playName = "play";
    static String learnName = "learn";
    static String recordingName = "recording";
    /**
     * dialogProgress tweens to showScale over showDuration while the panel slides up over
     * slideDuration.
     */
    static float showDuration = 0.6f;
    /**
     * Fired by dismiss after the dialog game is finished, so outside listeners can react to it
     * closing.
     */
    public static String EVENT_DISMISS = "dismiss";
    static float showScale = 1f;
    static float slideDuration = 0.75f;

    private SpriteEntity panel;
    private SpriteEntity closeButton;
    private LevelListEntity listenList;
    private LevelListEntity playList;
    private LevelListEntity recordingList;
    private LevelListEntity learnList;

    private EntityGroup panelGroup;
    private SpineAnimationEntity highlightAnimation;
    private SpineAnimationEntity hintAnimation;

    /**
     * First launch argument, which is required.
     */
    private String songName;
    /**
     * Optional second argument. When it is null, the play button is hidden and the play mode has
     * no game to start.
     */
    private String gameName;
    /**
     * Repeating hint task, assigned only after the tutorial voice ends and cleared when the target
     * is tapped.
     */
    private CancellableTask hintTimer;

    /**
     * Saved under its key with a default of false, so the tutorial keeps showing until the learn
     * button is tapped once during it.
     */
    private PersistentProperty<Boolean> tutorialComplete = new PersistentProperty<>("ui.dialog.songmode.is.tutorial.complete", false);

    public UiDialogSongmodeWorld(UiDialogSongmodeAsset gameAssets) {
        super(gameAssets);
    }

    /**
     * Needs panelGroup from setupPanel, so that the close button moves with the panel.
     */
    private void setupCloseButton() {
        this.closeButton = (SpriteEntity) findEntity("close");
        panelGroup.addMember(closeButton);
        closeButton.addComponent(new EntityColor(0.8f, 0.2f));
        closeButton.addComponent(new TapListener<SpriteEntity>() {
            @Override
            public void onTap(SpriteEntity entity) {
                // Input goes off at once, and the tap sound starts before dismiss, which runs
                // after a 0.2 second delay.
                disableInput();
                SoundEffects.TAP.play(game);
                runLater(() -> dismiss(), 0.2f);
            }
        });
    }

    /**
     * Builds the column of mode buttons in the order listen, learn, recording, play, hides the
     * ones not offered, and stacks the rest centred on the panel.
     */
    private void layoutButtons() {

        List<Entity> buttonList = new ArrayList<Entity>();

        // always have these options
        this.listenList = createLevelListEntity(listenName);
        this.learnList = createLevelListEntity(learnName);


        buttonList.add(listenList);
        buttonList.add(learnList);

        // only add the recording option if a recording exists
        boolean shouldShowPlayButton = false;
        // Checks recording slots 0 to 9; the first slot that holds a recording is enough to show
        // the button.
        for (int i = 0; i < 10; i++) {
            if (SongRecorder.hasRecording(songName, i)) {
                shouldShowPlayButton = true;
                break;
            }
        }

        // Every LevelListEntity is wired and added to panelGroup even when it is hidden; only
        // visible ones go into buttonList for layout.
        this.recordingList = createLevelListEntity(recordingName);
        if (shouldShowPlayButton) {
            buttonList.add(recordingList);
        } else {
            recordingList.hide();
        }

        // only add 玩儿歌 if gameName is specified
        this.playList = createLevelListEntity(playName);
        if (gameName != null) {
            buttonList.add(playList);
        } else {
            playList.hide();
        }

        // layout
        float buttonHeight = listenList.getHeight();
        float startX = panel.getCenterX();
        float startY = panel.getCenterY() - (buttonList.size() * buttonHeight) / 2 + buttonHeight / 2;

        for (int i = 0; i < buttonList.size(); i++) {
            Entity button = buttonList.get(i);
            button.setAlignedX(startX);
            button.setAlignedY(startY);
            startY += buttonHeight;
        }
    }

    private void setupPanel() {
        this.panel = (SpriteEntity) findEntity("panel");
        this.panelGroup = new EntityGroup(panel);
        // Circular touch area of the panel, radius 339.5 around its centre.
        Circle circle = new Circle(panel.getCenterX(), panel.getCenterY(), 339.5f);

        // Listens on the whole dialog content. A touch released outside the circle and not on the
        // close button counts as back and dismisses the dialog.
        getContent().addClickListener(new ClickListener<Entity>() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                super.onTouchDown(entity, x, y);
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                super.onTouchUp(entity, x, y);
                // closeButton is assigned later in init by setupCloseButton, which runs before any
                // touch can arrive.
                if (!circle.contains(x, y) && !closeButton.containsPoint(x, y)) {
                    onBackPressed();
                }
            }
        });
    }

    private void setupAnimations() {
        // The highlight is centred on the viewport and added to the scene rather than panelGroup,
        // so it does not move with the panel. Both animations stay hidden until the tutorial uses
        // them.
        this.highlightAnimation = new SpineAnimationEntity(asset.getSpine("highlight"));
        highlightAnimation.setPosition(getViewWidth() / 2.0f, getViewHeight() / 2.0f);
        highlightAnimation.updateDrawable();
        addEntity(highlightAnimation);
        highlightAnimation.hide();

        this.hintAnimation = new SpineAnimationEntity(asset.getSpine("hint"));
        addEntity(hintAnimation);
        hintAnimation.hide();
    }

    @Override
    public void init() {
        super.init();

        // getOrNull lets a launch with one argument leave gameName null instead of failing.
        this.songName = game.getWords()[0];
        this.gameName = ArrayUtils.getOrNull(game.getWords(), 1);
        // setupPanel must come first, because it creates the panel and panelGroup that
        // layoutButtons and setupCloseButton use.
        setupPanel();
        layoutButtons();
        setupCloseButton();
        setupAnimations();
    }

    /**
     * Dismisses the dialog game before firing EVENT_DISMISS to the world's listeners.
     */
    private void dismiss() {
        game.dismiss();
        dispatchEvent(EVENT_DISMISS);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // dialogProgress restarts at 0 and tweens to 1 over 0.6 seconds. Meanwhile the panel group
        // starts one group height lower and slides to offset 0 over 0.75 seconds. The tutorial
        // check waits for the slide to end.
        dialogProgress.set(0).to(showScale, showDuration, this);
        panelGroup.setOffsetY(-panelGroup.getHeight()).offsetYTo(0, slideDuration).ease(Bounce.OUT).setCallback((type, source) -> {
            if (shouldShowTutorial()) {
                playTutorial();
            }
        });
    }

    /**
     * True only when exactly one lesson is loaded, that lesson is an intro, and the saved flag is
     * still false. The cast assumes the lesson is a LessonInfo.V1_8.
     */
    private boolean shouldShowTutorial() {
        return AppContext.lessonDataRef.getAllLessons().size() == 1 &&
                !((LessonInfo.V1_8) AppContext.lessonDataRef.getAllLessons().get(0)).isFormal() &&
                !tutorialComplete.get();
    }

    private void playTutorial() {
        // Turns off touch on every entity the filter accepts, so during the tutorial only the
        // learn button responds once showTutorialHint enables it again.
        findEntities(ChildrenPresentFilter.INSTANCE).each((Entity entity) -> entity.disable());
        showTutorialHint(learnList, "v_tutorial", () -> {
            tutorialComplete.set(true);
            tutorialComplete.save();
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // The song title voice plays only when there is no game to offer and the tutorial will not
        // run, so it never overlaps the tutorial voice.
        if (gameName == null && !shouldShowTutorial()) {
            playVoice("v_song_title");
        }
    }


    /**
     * Finds a button by name and wires it: a colour effect, a tap sound, level 2 while pressed,
     * and on release it disables itself and starts that mode. It then sets the label and adds the
     * button to panelGroup.
     */
    private LevelListEntity createLevelListEntity(String name) {
        LevelListEntity levelList = (LevelListEntity) findEntity(name);
        levelList.addComponent(new EntityColor(0.8f, 0.2f));
        levelList.addComponent(new TapListener<LevelListEntity>() {
            @Override
            public void onTap(LevelListEntity entity) {
                SoundEffects.TAP.play(game);
            }
        });
        levelList.addClickListener(new ClickListener<LevelListEntity>() {
            @Override
            public void onTouchUp(LevelListEntity entity, float x, float y) {
                // Touch goes off on release, so a second press cannot start the mode twice.
                levelList.disable();
                startGame(name, game.getWords()[0]);
            }

            @Override
            public void onTouchDown(LevelListEntity entity, float x, float y) {
                levelList.setLevel(2);
            }
        });
        levelList.setName(name);
        panelGroup.addMember(levelList);
        return levelList;

    }

    /**
     * Maps gameType to a game. The listen, learn and recording modes use their singletons; any
     * other type is the play mode, which looks up gameName in the registry. With no gameName it
     * logs an error and returns.
     */
    private void startGame(String gameType, String songName) {
        disableInput();
        JadeGame game;
        if (gameType.equals(listenName)) {
            game = UiSongListenGame.getInstance();
        } else if (gameType.equals(learnName)) {
            game = UiSongLearnGame.getInstance();
        } else if (gameType.equals(recordingName)) {
            game = UiSongPreviewGame.getInstance();
        } else if (gameName != null) {
            game = JadeGameFactory.findGame(GameContext.registry.get("aienglish"), gameName);
        } else {
            AppLog.error(new AppRuntimeException("Play game type is not specified"));
            return;
        }

        // The abc song in the rhythm game gets an age band as its second argument: age 3 or under
        // gives 3, age 4 or 5 gives 5, and older gives 7. For example, age 4 yields {abc, 5}.
        if (game.getAssetType().equals("letter.song.rhythm") && songName.equals("abc")) {
            if (UserProfile2.getInstance().getAge() <= 3) {
                game.setArgs(new String[]{songName, "3"});
            } else if (UserProfile2.getInstance().getAge() <= 5) {
                game.setArgs(new String[]{songName, "5"});
            } else {
                game.setArgs(new String[]{songName, "7"});
            }
        } else {
            game.setArgs(new String[]{songName});
        }

        // The mode's voice line finishes before the transition begins. Listeners are added in the
        // transition callback, on the world of the game being opened.
        playVoice("v_" + gameType).onComplete(() -> {
            showTransition();
            GameContext.gameManager.launch(game, () -> {
                if (gameType.equals(listenName)) {
                    // When a listen or recording game finishes, it launches the song-finish
                    // dialog. That dialog's restart adds these listeners back, so finishing again
                    // shows the dialog again.
                    game.getWorld().addEventListener((event, data) -> {
                        if (event.equals(UiSongListenWorld.EVENT_FINISH)) {
                            GameContext.gameManager.launch(UiDialogSongfinishGame.getInstance());
                        }
                    });

                } else if (gameType.equals(recordingName)) {
                    game.getWorld().addEventListener((event, data) -> {
                        if (event.equals(UiSongPreviewWorld.EVENT_FINISH)) {
                            GameContext.gameManager.launch(UiDialogSongfinishGame.getInstance());
                        }
                    });

                } else if (gameType.equals(playName)) {
                    // The play game simply closes when its song ends.
                    game.getWorld().addEventListener((event, data) -> {
                        if (event.equals(BaseSongWorld.EVENT_FINISH)) {
                            GameContext.gameManager.goBack();
                        }
                    });
                }
                // This dialog is dismissed only after the transition to the new game has finished.
                dismiss();
            });
        });

    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    /**
     * Plays the voice, then starts a repeating tap hint at the entity's centre. Meanwhile the
     * highlight's control bones are placed on the entity's centre and on two of its anchor points,
     * and the highlight plays appear. When appear ends, the entity becomes touchable; its first
     * tap restores touch, stops the hint timer and runs the callback.
     */
    private void showTutorialHint(Entity entity, String hintSound, Runnable runnable) {
        playVoice(hintSound).onComplete(() -> {
            hintTimer = schedule(() -> {
                hintAnimation.setPositionVector(entity.getAnchorPosition());
                hintAnimation.show();
                hintAnimation.playMain("click");
            }, 0, 5.0f);
        });

        highlightAnimation.getBone("control").setPosition(entity.getAnchorPosition().x, entity.getAnchorPosition().y);
        highlightAnimation.getBone("control").setScale(0.8f);
        highlightAnimation.updateDrawable();

        highlightAnimation.getBone("control_left").setPosition(entity.getAlignedVector(Entity.LEFT, Entity.CENTER).x, entity.getAlignedVector(Entity.LEFT, Entity.CENTER).y);
        highlightAnimation.getBone("control_right").setPosition(entity.getAlignedVector(Entity.RIGHT, Entity.CENTER).x, entity.getAlignedVector(Entity.RIGHT, Entity.CENTER).y);
        highlightAnimation.updateDrawable();
        highlightAnimation.show();
        highlightAnimation.playMain("appear").onComplete(() -> {
            entity.enable();
            entity.addComponent(new TapListener(entity2 -> {
                enableInput();
                // The tap can come before the voice finishes, when hintTimer is still null, so it
                // is checked first.
                if (hintTimer != null && hintTimer.isScheduled()) {
                    hintTimer.cancel();
                    hintTimer = null;
                }
                if (runnable != null) {
                    runnable.run();
                }
            }));
        });
    }

}
