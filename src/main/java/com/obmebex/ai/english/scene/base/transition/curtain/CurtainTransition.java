/*
 * Shared base for curtain transitions. start runs the base start and then queues the curtain
 * skeleton for loading. init turns the same asset name into the animation entity that subclasses
 * stop and replay in finish.
 */
package com.obmebex.ai.english.scene.base.transition.curtain;

import com.obmebex.ai.english.scene.base.transition.SceneTransition;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeGame;

/**
 * 幕帷转场
 */
public abstract class CurtainTransition extends SceneTransition {


    /**
     * Null until init runs; subclasses read it in finish, so init must come first.
     */
    protected SpineAnimationEntity animation;

    public CurtainTransition(JadeGame game) {
        super(game);
    }


    @Override
    public void start(Runnable complete) {
        super.start(complete);

        // 加载骨骼动画
        game.getAssetLoader().load(AssetPaths.create("/game/spine/shared/transition/transition_curtain.skel"));
    }

    @Override
    public void init() {
        super.init();
        animation = loadAnimation("transition_curtain");

    }
}
