/*
 * Scene entry effect on the watereffect4_b skeleton. start hands null to the base start, queues
 * the skeleton, reads the slide sound from the current scene world, runs the caller's completion
 * and marks the transition started. finish plays that sound when found, one of effect1 and effect2
 * chosen at random on the entity from init, then the callback.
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
public class ScenePaperInTransition extends SceneEffectTransition {

    private SpineAnimationEntity animation;
    /**
     * Remains null if the current world is not a BaseAiSceneWorld, and finish then omits the
     * sound.
     */
    private Sound slideSound;

    public ScenePaperInTransition(BaseAiEnglishGame game) {
        super(game);
    }

    @Override
    public void start(Runnable complete) {
        // Null stops the base start from running the completion; it runs here after the load is
        // queued and the sound looked up.
        super.start(null);

        game.getAssetLoader().load(AssetPaths.create("/game/spine/shared/transition/watereffect4_b.skel"));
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
        // A fresh pick on each finish, so repeated entries may alternate between the two clips.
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
        animation = loadAnimation("watereffect4_b");


    }

    /**
     * Passes null as the game to the base constructor; start calls game.getAssetLoader, so a game
     * is needed before start.
     */
    public ScenePaperInTransition() {
        super(null);
    }

    @Override
    protected String getName() {
        return "ScenePaperInTransition";
    }
}
