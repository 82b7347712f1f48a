/*
 * The passage from one scene of a world's play to the next: the world dims out over half the
 * duration, the next scene begins, and the world brightens again over the other half.
 */
package lib.game.core.action.transition;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.jade.JadeWorld;

public class SceneTransition {

    private final float duration;

    public SceneTransition(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }

    /**
     * Plays the transition on the world; then runs at its darkest.
     */
    public void play(final JadeWorld world, final Runnable then) {
        world.fadeDim(1f, duration / 2).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                then.run();
                world.fadeDim(0f, duration / 2);
            }
        });
    }
}
