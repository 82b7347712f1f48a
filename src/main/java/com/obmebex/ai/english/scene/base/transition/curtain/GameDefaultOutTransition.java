/*
 * Closes the curtain when a scene is left. finish halts whatever the curtain entity is playing,
 * then starts a sequence that plays the curtain-off sound, plays the close clip, and only then
 * calls the caller's callback.
 */
package com.obmebex.ai.english.scene.base.transition.curtain;

import aurelienribon.tweenengine.BaseTween;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.flow.action.ActionWrapper;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.gdx.jade.JadeGame;

/**
 * 场景默认转场
 *
 */
public class GameDefaultOutTransition extends CurtainTransition {
    public GameDefaultOutTransition(JadeGame game) {
        super(game);
    }

    @Override
    public void finish(Runnable callback) {
        // Stops the running clip before the sequence below replays the same entity.
        animation.stop();

        ActionSequence action = new ActionSequence();
        // Wrapped in a RunAction so the sound fires when the sequence reaches it, ahead of the
        // animation step, rather than when finish is called.
        action.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                getMedia().getSound("aienglish/sound/scene", "curtain_off").play();
            }
        }));
        // Plays close, with idle passed as the trailing argument, where the scene in-transitions
        // pass null.
        action.add(new ActionWrapper(new SpineSequencePlayable(animation, new String[]{"close"}, "idle")));
        action.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (callback != null) {
                    // A null callback is allowed; the sequence then just ends after the clip.
                    callback.run();
                }
            }
        });
        action.start();
    }

    @Override
    protected String getName() {
        return "GameDefaultOutTransition";
    }
}
