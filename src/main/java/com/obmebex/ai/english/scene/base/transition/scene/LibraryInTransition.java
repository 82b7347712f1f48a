/*
 * Scene entry effect built on the book skeleton. start queues book_transition.skel after the base
 * start, and init creates the entity from it. finish stops that entity, replays its effect2 clip
 * and then calls the callback. init has to run before finish, because the entity is only assigned
 * there.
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
public class LibraryInTransition extends SceneTransition {
    /**
     * Returned by getName as this transition's name.
     */
    private static final String label = "LibraryInTransition";

    protected SpineAnimationEntity animation;

    public LibraryInTransition(BaseAiEnglishGame game) {
        super(game);
    }

    @Override
    public void start(Runnable complete) {
        super.start(complete);
        game.getAssetLoader().load(AssetPaths.create("/game/spine/shared/transition/book_transition.skel"));
    }

    @Override
    public void finish(final Runnable callback) {
        // Stops any running clip before effect2 is queued on the same entity.
        animation.stop();

        ActionSequence action = new ActionSequence();
        action.add(new ActionWrapper(new SpineSequencePlayable(animation, new String[]{"effect2"}, null)));
        action.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // A null callback is allowed; the sequence then simply ends once effect2 has
                // played.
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
        animation = loadAnimation("book_transition");
    }

    @Override
    protected String getName() {
        return label;
    }
}
