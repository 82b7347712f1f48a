/*
 * The transition of a scene that has no effect of its own: it starts and finishes at once, so
 * what waits on it goes on.
 */
package com.obmebex.ai.english.scene.base.entity.transition;

import com.obmebex.ai.english.scene.base.transition.SceneTransition;
import com.obmebex.gdx.game.GameManager;

public class DefaultSceneTransition extends SceneTransition {

    public DefaultSceneTransition() {
        super(GameManager.getInstance().getCurrentGame());
    }

    @Override
    public void finish(Runnable callback) {
        started = false;
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    protected String getName() {
        return "default";
    }
}
