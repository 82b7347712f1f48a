/*
 * Scene exit effect on the watereffect3_a skeleton. init creates the entity at 1.2 scale, and
 * start queues the skeleton and runs the caller's completion itself. finish plays the effect clip
 * and then, in one step, schedules a delayed reset plus an onTransitionEnd call to the current
 * scene controller and runs the callback at once. The caller therefore continues before the reset
 * and the scene notice happen.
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
 * 场景出场效果
 */
public class SceneLightOutTransition extends SceneEffectTransition {

    private SpineAnimationEntity animation;
    private Sound slideSound;

    public SceneLightOutTransition(BaseAiEnglishGame game) {
        super(game);
    }


    @Override
    public void init() {
        super.init();
        animation = loadAnimation("watereffect3_a");
        animation.setScale(1.2f);
    }

    @Override
    public void start(Runnable complete) {
        // Null keeps the completion out of the base start; it runs below, after the skeleton load
        // is queued.
        super.start(null);

        game.getAssetLoader().load(AssetPaths.create("/game/spine/shared/transition/watereffect3_a.skel"));

        boolean inSceneWorld = game.getWorld() instanceof BaseAiSceneWorld;

        if (complete != null) {
            complete.run();
        }

        // Set after complete has returned, so complete sees started as false.
        started = true;
    }

    @Override
    public void finish(final Runnable callback) {
        ActionSequence action = new ActionSequence();
        // The sound step is added only while slideSound holds a sound.
        if (slideSound != null) {
            action.add(new PlaySoundAction(slideSound));
        }
        // LeadAnimationGroup wraps the single effect clip before ActionWrapper makes it a sequence
        // step.
        action.add(new ActionWrapper(new LeadAnimationGroup(new SpineSequencePlayable(animation, new String[]{"effect"}, null))));
        action.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                // 两秒后复位动画并通知场景
                game.getWorld().delay(new Runnable() {
                    @Override
                    public void run() {
                        // The reset waits out the delay, so it happens well after the callback
                        // below has already run.
                        animation.reset(1);
                        if (GameManager.getInstance().getCurrentGame() != null
                                && GameManager.getInstance().getCurrentGame().getWorld() instanceof BaseAiSceneWorld) {
                            ((BaseAiSceneWorld) GameManager.getInstance().getCurrentGame().getWorld()).getSceneController().onTransitionEnd();
                        }
                    }
                }, 2);
                // Runs as soon as the delay is scheduled, not when it fires.
                if (callback != null) {
                    callback.run();
                }
            }
        }));

        action.start();
    }

    @Override
    protected String getName() {
        return "SceneLightOutTransition";
    }
}
