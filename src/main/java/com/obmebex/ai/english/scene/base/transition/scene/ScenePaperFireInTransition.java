/*
 * Scene entry effect on the watereffect3_b skeleton. start hands null to the base start, queues
 * the skeleton, takes the slide sound from the current scene world if it is one, runs the caller's
 * completion and marks the transition started. finish then plays that sound, the effect clip on
 * the entity created in init, and finally the callback.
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
public class ScenePaperFireInTransition extends SceneEffectTransition {

    private SpineAnimationEntity animation;
    /**
     * Null when the current world is not a BaseAiSceneWorld; finish then skips the sound step.
     */
    private Sound slideSound;

    public ScenePaperFireInTransition(BaseAiEnglishGame game) {
        super(game);
    }

    @Override
    public void start(Runnable complete) {
        // Completion is withheld from the base start and run below, once the skeleton load is
        // queued.
        super.start(null);

        game.getAssetLoader().load(AssetPaths.create("/game/spine/shared/transition/watereffect3_b.skel"));
        if (GameManager.getInstance().getCurrentGame() != null
                && GameManager.getInstance().getCurrentGame().getWorld() != null
                && GameManager.getInstance().getCurrentGame().getWorld() instanceof BaseAiSceneWorld) {
            slideSound = ((BaseAiSceneWorld) GameManager.getInstance().getCurrentGame().getWorld()).getSound("object_slide_in5");
        }
        if (complete != null) {
            complete.run();
        }

        // Assigned only after complete has run, so complete sees started as false.
        started = true;
    }

    @Override
    public void finish(final Runnable callback) {
        // With effect as the sole choice the pick always returns effect.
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
        animation = loadAnimation("watereffect3_b");


    }

    /**
     * Gives the base constructor null for the game; start reads game, so a game is needed before
     * start runs.
     */
    public ScenePaperFireInTransition() {
        super(null);
    }

    @Override
    protected String getName() {
        return "ScenePaperFireInTransition";
    }
}
