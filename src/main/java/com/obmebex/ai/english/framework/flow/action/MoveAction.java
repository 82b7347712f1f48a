/*
 * Flow step that starts a tween or timeline and finishes when it completes. The tween runs on the
 * tween manager of the game's world, or on a manager given directly.
 */
package com.obmebex.ai.english.framework.flow.action;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.gdx.jade.JadeGame;

public class MoveAction extends SoundTask {

    private final JadeGame game;

    private final TweenManager manager;

    private final BaseTween<?> tween;

    public MoveAction(JadeGame game, BaseTween<?> tween) {
        this.game = game;
        this.manager = null;
        this.tween = tween;
    }

    public MoveAction(TweenManager manager, BaseTween<?> tween) {
        this.game = null;
        this.manager = manager;
        this.tween = tween;
    }

    @Override
    public void execute() {
        tween.setCallbackTriggers(TweenCallback.COMPLETE);
        tween.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                finish();
            }
        });
        tween.start(manager != null ? manager : game.getWorld().getTweenManager());
    }

    @Override
    protected void onCancel() {
        tween.kill();
    }
}
