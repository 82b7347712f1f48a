/*
 * Scene entry effect on the watereffect1_b skeleton. start hands null to the base start, queues
 * the skeleton, fetches the slide sound from the current scene world when there is one, then runs
 * the caller's completion and marks the transition started. finish plays the sound if present,
 * then the effect clip on the entity built in init, and then the callback.
 */
package com.obmebex.ai.english.scene.base.transition.scene;

import aurelienribon.tweenengine.BaseTween;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.flow.action.ActionWrapper;
import com.obmebex.ai.english.framework.flow.action.PlaySoundAction;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.scene.base.BaseAiSceneWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.util.RandomUtil;

/**
 * 场景入场效果
 */
public class ScenePaperFadeInTransition extends SceneEffectTransition {

    private SpineAnimationEntity animation;
    /**
     * Left null when the current world is not a BaseAiSceneWorld; finish then plays no sound.
     */
    private Sound slideSound;

    public ScenePaperFadeInTransition(BaseAiEnglishGame game) {
        super(game);
    }

    @Override
    public void start(Runnable complete) {
        // Null here keeps the completion out of the base start so it can run below, after the load
        // is queued.
        super.start(null);

        game.getAssetLoader().load(AssetPaths.create("/game/spine/shared/transition/watereffect1_b.skel"));
        if (GameManager.getInstance().getCurrentGame() != null
                && GameManager.getInstance().getCurrentGame().getWorld() != null
                && GameManager.getInstance().getCurrentGame().getWorld() instanceof BaseAiSceneWorld) {
            slideSound = ((BaseAiSceneWorld) GameManager.getInstance().getCurrentGame().getWorld()).getSound("object_slide_in5");
        }
        if (complete != null) {
            complete.run();
        }

        // Set after complete returns, so complete still sees started as false.
        started = true;
    }

    @Override
    public void finish(final Runnable callback) {
        // effect is the only candidate, so every finish plays effect.
        String efectSpine = RandomUtil.pick("effect");

        ActionSequence action = new ActionSequence();
        // 先播放音效
        if (slideSound != null) {
            action.add(new PlaySoundAction(slideSound));
        }
        action.add(new ActionWrapper(new SpineSequencePlayable(animation, new String[]{efectSpine}, null)));
        action.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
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
        animation = loadAnimation("watereffect1_b");


    }

    /**
     * Passes null as the game; start uses game for the asset loader, so one must be present before
     * start.
     */
    public ScenePaperFadeInTransition() {
        super(null);
    }

    @Override
    protected String getName() {
        return "ScenePaperFadeInTransition";
    }
}
