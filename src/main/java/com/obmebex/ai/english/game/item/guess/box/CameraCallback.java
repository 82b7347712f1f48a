/*
 * Handles the click on the camera in the dog stage. It removes the camera's listeners, plays the
 * photo effect and the magician's outro, and starts the dog voice. It then waits through
 * CameraCondition until no voice is playing, plays the camera's "out" animation and completes the
 * world's current stage. It reaches the round and the world through the owner getters of
 * DogCameraAction.
 */
package com.obmebex.ai.english.game.item.guess.box;

import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.SpineAnimationEntity;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.input.touch.ClickListener;

class CameraCallback extends ClickListener<SpineAnimationEntity> {

    final ItemGuessBoxWorld.RoundStep.DogCameraAction parentAction;
    final SpineAnimationEntity cameraEntity;

    CameraCallback(ItemGuessBoxWorld.RoundStep.DogCameraAction parentAction, SpineAnimationEntity cameraEntity) {
        this.parentAction = parentAction;
        this.cameraEntity = cameraEntity;
    }

    /**
     * Returns true when no voice plays; waitUntil keeps the magician's talk loop going until then.
     */
    public boolean isWorldActive() {
        return !this.parentAction.getOwnerStep().getOwnerWorld().isVoicePlaying();
    }

    @Override
    public void onClick(SpineAnimationEntity argument, float x, float y) {
        // Clearing the listeners first makes the click one-shot, so repeated taps can't start
        // overlapping sequences.
        cameraEntity.clearTouchListeners();

        new AnimationSequence()
                .play(Audio.sound("sfx_camera_on"))
                // 狗拍照
                .then(AnimationActions.animate(cameraEntity, "effect"))
                .then(AnimationActions.animate(this.parentAction.getOwnerStep().magician, "extra_action_1_out"))
                .play(AnimationActions.animate(this.parentAction.getOwnerStep().magician, "idle").loop())
                .play(AnimationActions.animate(this.parentAction.getOwnerStep().magician, "talk").loop().detach())
                .run(() -> this.parentAction.getOwnerStep().getOwnerWorld().playVoice("v_2_dog"))
                .waitUntil(new CameraCondition(CameraCallback.this))
                .thenRun(() -> this.parentAction.getOwnerStep().magician.stopAnimation("talk"))
                .delay(0.5f)
                .play(Audio.sound("sfx_camera_out"))
                .then(AnimationActions.animate(cameraEntity, "out"))
                .onComplete(() -> this.parentAction.getOwnerStep().getOwnerWorld().completeStage())
                .start(this.parentAction.getOwnerStep().getOwnerWorld().getActionQueue());
    }
}
