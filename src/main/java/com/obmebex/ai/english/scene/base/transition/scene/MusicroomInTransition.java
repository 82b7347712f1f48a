/*
 * Scene entry effect built on the music skeleton. start queues music_transition.skel after the
 * base start, and init creates the entity from it. finish stops that entity, replays its effect2
 * clip and calls the callback when the clip is done. Because the entity is assigned only in init,
 * init must run before finish.
 */
package com.obmebex.ai.english.scene.base.transition.scene;

import aurelienribon.tweenengine.BaseTween;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.flow.action.ActionWrapper;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.scene.base.transition.SceneTransition;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.AssetPaths;

/**
 * 场景入场效果
 */
public class MusicroomInTransition extends SceneTransition {
    /**
     * Returned by getName as this transition's name.
     */
    private static final String label = "MusicroomInTransition";

    protected SpineAnimationEntity animation;

    public MusicroomInTransition(BaseAiEnglishGame game) {
        super(game);
    }

    @Override
    public void start(Runnable complete) {
        super.start(complete);
        game.getAssetLoader().load(AssetPaths.create("/game/spine/shared/transition/music_transition.skel"));
    }

    @Override
    public void finish(final Runnable callback) {
        // Halts the current clip first so effect2 is played on the entity from the start of the
        // sequence.
        animation.stop();

        ActionSequence action = new ActionSequence();
        action.add(new ActionWrapper(new SpineSequencePlayable(animation, new String[]{"effect2"}, null)));
        action.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Null is accepted; the sequence then ends after effect2 with nothing to notify.
                if (callback != null) {
                    callback.run();
                }
            }
        });
        action.start();
    }

    @Override
    public void init() {
        super.init();
        animation = loadAnimation("music_transition");
    }

    @Override
    protected String getName() {
        return label;
    }
}
