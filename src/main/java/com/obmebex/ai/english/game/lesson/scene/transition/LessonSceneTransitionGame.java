/*
 * The cover drawn between two screens of the lesson app. Its first argument is the style:
 * "cover" fades the cover in before the switch and out after it, "cover_in" only fades it in
 * (the next screen appears at once), "cover_loading" is "cover" held a little longer while a slow
 * device loads the next screen, and the paper styles and "music" of the lesson scripts cover like
 * "cover".
 */
package com.obmebex.ai.english.game.lesson.scene.transition;

import com.obmebex.gdx.game.type.TransitionGame;
import com.obmebex.gdx.jade.JadeGame;

public class LessonSceneTransitionGame extends TransitionGame<LessonSceneTransitionWorld, LessonSceneTransitionAsset> {

    public static final String TYPE = "lesson.scene.transition";

    public static final String COVER = "cover";
    public static final String COVER_IN = "cover_in";
    public static final String COVER_LOADING = "cover_loading";

    private static LessonSceneTransitionGame instance;

    public static LessonSceneTransitionGame getInstance() {
        if (instance == null) {
            instance = new LessonSceneTransitionGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }

    /**
     * The style of the transition, "cover" when none is given.
     */
    public String getStyle() {
        String[] arguments = getWords();
        return arguments.length > 0 && arguments[0] != null ? arguments[0] : COVER;
    }

    @Override
    public void startTransition(JadeGame from, JadeGame to, Runnable callback) {
        super.startTransition(from, to, null);
        if (world != null) {
            world.cover(from, callback);
        } else if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void endTransition(JadeGame from, JadeGame to, Runnable callback) {
        super.endTransition(from, to, null);
        if (world != null) {
            world.uncover(from, to, callback);
        } else if (callback != null) {
            callback.run();
        }
    }

    /**
     * Sets the style the transition plays next (its arguments).
     */
    public void play(String... styles) {
        setArgs(styles);
    }
}
