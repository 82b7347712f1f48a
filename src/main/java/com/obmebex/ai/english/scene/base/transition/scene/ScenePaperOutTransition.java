/*
 * Crumple-style scene exit built from two skeletons. init creates both entities at 1.5 scale, and
 * start queues both skeletons, takes the crumple sound from the game's own world and runs the
 * caller's completion. finish plays the sound, then a LeadAnimationGroup with effect on the first
 * entity and show followed by dismiss on the second. One step then schedules a delayed reset of
 * both entities plus an onTransitionEnd call to the current scene controller, and runs the
 * callback straight away.
 */
package com.obmebex.ai.english.scene.base.transition.scene;

import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.framework.animation.LeadAnimationGroup;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.flow.action.ActionWrapper;
import com.obmebex.ai.english.framework.flow.action.PlaySoundAction;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.scene.base.BaseAiSceneWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.media.Sound;

/**
 * 场景皱纹的出场效果
 */
public class ScenePaperOutTransition extends SceneEffectTransition {

    private SpineAnimationEntity animation;
    /**
     * Second skeleton played in the same group as animation, and reset alongside it.
     */
    private SpineAnimationEntity secondAnimation;
    /**
     * Looked up from game.getWorld rather than from the current game; null when that world is not
     * a BaseAiSceneWorld, and finish then plays no sound.
     */
    private Sound crumpleSound;

    public ScenePaperOutTransition(BaseAiEnglishGame game) {
        super(game);
    }

    @Override
    public void init() {
        super.init();
        animation = loadAnimation("watereffect1_a");
        secondAnimation = loadAnimation("watereffect1_a2");
        // Both entities get the same 1.5 scale so the two layers stay the same size.
        animation.setScale(1.5f);
        secondAnimation.setScale(1.5f);
    }

    @Override
    public void start(Runnable complete) {
        // Null here means the completion runs below, after both skeleton loads are queued.
        super.start(null);

        game.getAssetLoader().load(AssetPaths.create("/game/spine/shared/transition/watereffect1_a.skel"));
        game.getAssetLoader().load(AssetPaths.create("/game/spine/shared/transition/watereffect1_a2.skel"));
        if (game.getWorld() instanceof BaseAiSceneWorld) {
            this.crumpleSound = ((BaseAiSceneWorld) game.getWorld()).getSound("paper_crumple");
        }
        if (complete != null) {
            complete.run();
        }

        // Set after complete returns, so complete still sees started as false.
        started = true;
    }

    @Override
    public void finish(final Runnable callback) {
        ActionSequence action = new ActionSequence();
        // 播放声音
        if (this.crumpleSound != null) {
            action.add(new PlaySoundAction(this.crumpleSound));
        }
        // The first entity plays effect once, while the second plays show and then dismiss in
        // order.
        action.add(new ActionWrapper(new LeadAnimationGroup(new SpineSequencePlayable(animation, new String[]{"effect"}, null),
                new SpineSequencePlayable(secondAnimation, new String[]{"show", "dismiss"}, null))));
        action.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                // 两秒后复位动画并通知场景
                game.getWorld().delay(new Runnable() {
                    @Override
                    public void run() {
                        // Both entities are reset together, only after the delay has passed.
                        animation.reset(1);
                        secondAnimation.reset(1);
                        if (GameManager.getInstance().getCurrentGame() != null
                                && GameManager.getInstance().getCurrentGame().getWorld() instanceof BaseAiSceneWorld) {
                            ((BaseAiSceneWorld) GameManager.getInstance().getCurrentGame().getWorld()).getSceneController().onTransitionEnd();
                        }
                    }
                }, 2);
                // Runs as soon as the delay is scheduled, so the caller continues before the reset
                // and onTransitionEnd.
                if (callback != null) {
                    callback.run();
                }
            }
        }));

        action.start();
    }

    @Override
    protected String getName() {
        return "ScenePaperOutTransition";
    }
}
