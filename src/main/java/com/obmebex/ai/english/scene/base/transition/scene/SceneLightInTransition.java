/*
 * Scene entry effect on the watereffect3_disappear skeleton. start hands null to the base start,
 * queues the skeleton, takes the slide sound from the current scene world if there is one, runs
 * the caller's completion and marks the transition started. finish plays the sound, then effect1
 * or effect2 picked at random, then the callback.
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
public class SceneLightInTransition extends SceneEffectTransition {

    private SpineAnimationEntity animation;
    /**
     * Null unless the current world is a BaseAiSceneWorld; finish skips the sound step in that
     * case.
     */
    private Sound slideSound;

    public SceneLightInTransition(BaseAiEnglishGame game) {
        super(game);
    }

    @Override
    public void start(Runnable complete) {
        // Null keeps the base start from running the completion; it is run below once loading is
        // queued and the sound looked up.
        super.start(null);

        game.getAssetLoader().load(AssetPaths.create("/game/spine/shared/transition/watereffect3_disappear.skel"));
        if (GameManager.getInstance().getCurrentGame() != null
                && GameManager.getInstance().getCurrentGame().getWorld() != null
                && GameManager.getInstance().getCurrentGame().getWorld() instanceof BaseAiSceneWorld) {
            slideSound = ((BaseAiSceneWorld) GameManager.getInstance().getCurrentGame().getWorld()).getSound("object_slide_in5");
        }
        if (complete != null) {
            complete.run();
        }

        // Set only after complete returns, so complete runs while started is still false.
        started = true;
    }

    @Override
    public void finish(final Runnable callback) {
        // Picked anew on each finish, so consecutive entries can differ between effect1 and
        // effect2.
        String efectSpine = RandomUtil.pick("effect1", "effect2");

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
        animation = loadAnimation("watereffect3_disappear");


    }

    /**
     * Hands null to the base constructor as the game; start dereferences game, so this form needs
     * a game before start is called.
     */
    public SceneLightInTransition() {
        super(null);
    }

    @Override
    protected String getName() {
        return "SceneLightInTransition";
    }
}
