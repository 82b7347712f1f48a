/*
 * Plays a full-screen opening video and, when the video ends or back is pressed, fades it out,
 * releases it and hands control to the lesson transition scene. While the video plays, it may
 * preload the main lesson scene in "registration" mode for unregistered users. leave() then either
 * finishes this game (registered users) or starts the lesson (unregistered users). start() also
 * places the course category screen just beneath this game in the stack. init() must run before
 * start(), because start() uses the video entity that init() creates.
 */
package com.obmebex.ai.english.game.ai.scene.opening2;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.lesson.scene.main.LessonSceneMainGame;
import com.obmebex.ai.english.game.lesson.scene.transition.LessonSceneTransitionGame;
import com.obmebex.ai.english.game.ui.course.category.UiCourseCategoryGame;
import com.obmebex.gdx.entity.VideoEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.video.VideoResizeMode;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import engine.framework.base.context.GameContext;

public class AiSceneOpening2World extends BaseAiEnglishGameWorld<AiSceneOpening2Game, AiSceneOpening2Asset> {

    /**
     * Created in init() and used by start(), showPauseDialog() and the video callbacks, so it is
     * null until init() has run.
     */
    private VideoEntity videoEntity;

    /** Set once the fade-out toward leave() has begun, so it runs only once per start(). */
    private boolean fadingOut;

    public AiSceneOpening2World(AiSceneOpening2Asset asset) {
        super(asset);
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onReset() {
    }

    /**
     * Both video completion and onBackPressed() end up here. The video fades out over one second, then it
     * is stopped and released before leave() runs, so the player is freed before the transition
     * scene launches.
     */
    private void showPauseDialog() {
        if (fadingOut) {
            return;
        }
        fadingOut = true;
        videoEntity.fadeOut(1f, () -> {
            videoEntity.stop();
            videoEntity.release();
            leave();
        });
    }

    @Override
    public void leave() {

        // Guards against a second entry, for example back being pressed while a
        // completion-triggered leave is already under way.
        if (isLeaving()) {
            return;
        }

        // Marks GameWords completed only once, so a repeated leave never completes it again.
        if (!game.isCompleted()) {
            game.complete();
        }

        // Registered users get the transition with "cover_loading" on Speaker launches and
        // "cover_out" everywhere else, and this game is finished so it drops off the stack.
        if (UserProfile2.getInstance().isRegistered()) {
            LessonSceneTransitionGame.getInstance().setArgs(new String[]{
                    LaunchConfig.launchType == LaunchType.Speaker ? "cover_loading" : "cover_out"
            });
            GameContext.gameManager.launch(LessonSceneTransitionGame.getInstance());
            GameContext.gameManager.goBack();
        } else {
            // Unregistered users always get "cover_out". This game is not finished here; the
            // lesson manager's startLesson() takes over instead.
            LessonSceneTransitionGame.getInstance().setArgs(new String[]{
                    "cover_out"
            });
            GameContext.gameManager.launch(LessonSceneTransitionGame.getInstance());

            AppContext.lessonManager.startLesson();
        }
    }

    @Override
    public void dispose() {

        super.dispose();

        // Unloads the main lesson scene only when it was loaded (for example by the three-second
        // preload in start()) but never became the current game, so an unused preload does not
        // keep its assets.
        if (GameContext.gameManager.getCurrentGame() != LessonSceneMainGame.getInstance() && LessonSceneMainGame.getInstance().isLoaded()) {

            LessonSceneMainGame.getInstance().unload();
        }

    }

    @Override
    public void start() {
        super.start();
        fadingOut = false;

        // Loading runs asynchronously. Showing, scheduling, the completion hook and playback are
        // all set up only after the load callback fires.
        videoEntity.load("video/opening.mp4", () -> {
            videoEntity.show();
            // three seconds in, preload the registration scene for unregistered users (not on TV)
            videoEntity.runAt(3f, () -> {
                if (!UserProfile2.getInstance().isRegistered() && LaunchConfig.launchType != LaunchType.TV) {
                    // The argument is set before preload so the scene is prepared for
                    // "registration".
                    LessonSceneMainGame.getInstance().setArgs(new String[]{
                            "registration"
                    });
                    GameContext.gameManager.preload((JadeGame) LessonSceneMainGame.getInstance(), (Runnable) null);
                }
            });

            // Natural end of the video takes the same fade-and-leave path as the back key.
            videoEntity.setOnComplete(() -> {
                showPauseDialog();
            });

            videoEntity.play();
        });

        // keep the course category screen just below the current game in the stack
        if (!GameContext.gameManager.getGameStack().contains(UiCourseCategoryGame.getInstance())) {
            // Example: a stack [Home, Opening] has size 2, so the category screen is inserted at
            // index 1, giving [Home, Category, Opening]. The contains check prevents a duplicate
            // entry.
            GameContext.gameManager.getGameStack().add(GameContext.gameManager.getGameStack().size() - 1, UiCourseCategoryGame.getInstance());
        }
    }

    @Override
    public void onBackPressed() {

        showPauseDialog();
    }

    @Override
    public void init() {
        super.init();

        videoEntity = new VideoEntity(this);
        // Sized to the full view with Zoom resize mode, so the video covers the whole screen.
        videoEntity.setWidth((float) getViewWidth());
        videoEntity.setHeight((float) getViewHeight());
        videoEntity.setResizeMode(VideoResizeMode.Zoom);

        addEntity(videoEntity);
    }

    /**
     * Back on screen once what leave() handed over to (startLesson: the registration of a new
     * learner) has ended: the opening is over, so it goes back to the course below it, as leave()
     * does for a registered learner. It looks at the next frame, when the step that uncovered it
     * is done.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (game.isCompleted()) {
            GameContext.gameManager.runLater(() -> {
                if (GameContext.gameManager.getCurrentGame() == game && UserProfile2.getInstance().isRegistered()
                        && !AppContext.lessonManager.isPlaying()) {
                    GameContext.gameManager.goBack();
                }
            }, 0);
        }
    }


}
