/*
 * Entry effect for the room. start hands null to the base start, queues room_transition_in.skel,
 * looks up the slide sound from the current scene world, then runs the caller's completion itself
 * and marks the transition started. finish plays that sound if one was found, then one of two
 * randomly chosen clips on the entity created in init, then the callback.
 */
package com.obmebex.ai.english.scene.base.transition.scene;

import aurelienribon.tweenengine.BaseTween;
import engine.framework.base.context.GameContext;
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
 * 小屋的入场效果
 */
public class RoomPaperInTransition extends SceneEffectTransition {

    private SpineAnimationEntity animation;
    /**
     * Stays null when the current game has no BaseAiSceneWorld; finish then leaves the sound step
     * out.
     */
    private Sound slideSound;

    public RoomPaperInTransition(BaseAiEnglishGame game) {
        super(game);
    }

    @Override
    public void start(Runnable complete) {
        // Null keeps the completion out of the base start; it is run below instead, after the
        // asset load is queued and the sound looked up.
        super.start(null);

        game.getAssetLoader().load(AssetPaths.create("/game/spine/shared/transition/room_transition_in.skel"));
        if (GameContext.gameManager.getCurrentGame() != null && GameContext.gameManager.getCurrentGame().getWorld() != null
                && GameContext.gameManager.getCurrentGame().getWorld() instanceof BaseAiSceneWorld) {
            slideSound = ((BaseAiSceneWorld) GameManager.getInstance().getCurrentGame().getWorld()).getSound("object_slide_in5");
        }
        if (complete != null) {
            complete.run();
        }

        // Set after complete has run, so code inside complete still sees started as false.
        started = true;
    }

    @Override
    public void finish(final Runnable callback) {
        // Chosen afresh on every finish, so two entries may play effect1 and effect2 respectively.
        String efectSpine = RandomUtil.pick("effect1", "effect2");

        ActionSequence action = new ActionSequence();
        // 先播放音效
        if (slideSound != null) {
            action.add(new PlaySoundAction(slideSound));
        }
        // Unlike the curtain and library transitions, the entity is not stopped before this clip
        // is queued.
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
        animation = loadAnimation("room_transition_in");


    }

    @Override
    protected String getName() {
        return "RoomPaperInTransition";
    }
}
