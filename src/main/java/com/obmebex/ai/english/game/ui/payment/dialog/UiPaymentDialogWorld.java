/*
 * Runs a confirmation dialog with a single button. init wires the confirm button and groups it
 * with the frame and the image_ entities. playEnterAnimation fades the mask in and tweens the
 * group, and confirm is enabled only from the lambda attached to that tween. Both confirm and exit
 * end the game.
 */
package com.obmebex.ai.english.game.ui.payment.dialog;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Bounce;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

public class UiPaymentDialogWorld extends DialogWorld<UiPaymentDialogGame, UiPaymentDialogAsset> {

    private static final float ANIMATION_DURATION = 0.75f;
    // 背景遮罩渐显的目标透明度
    private static final float MASK_ALPHA = 0.8f;
    private Entity confirmButton;
    private EntitySet frameGroup;

    public UiPaymentDialogWorld(UiPaymentDialogAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        confirmButton = findEntity("confirm");
        // Kept disabled until the lambda in playEnterAnimation enables it.
        confirmButton.disable();
        confirmButton.addComponent(new EntityColor(0.9f).setDuration(0.5f));
        confirmButton.addComponent(new ClickListener<Entity>() {
            @Override
            public void onClick(Entity e) {
                UiPaymentDialogWorld.this.playSound("click_1");
                // Input is turned off at once, so no further taps land during the 0.2 s before
                // finish.
                UiPaymentDialogWorld.this.disableInput();
                UiPaymentDialogWorld.this.runLater(() -> {
                    game.finish();
                }, 0.2f);
            }
        }.setInterval(0.5f));

        frameGroup = new EntitySet(findEntity("frame"), confirmButton);
        // 将 image_ 系列实体并入弹窗组，随弹窗一起移动
        frameGroup.add(getEntities("image_", 1));
    }

    @Override
    public void onShow() {
        super.onShow();
        enableInput();

        // 动画：背景渐显、弹窗移入
        setDimAlpha(0);
        Tween.to(dimLayer, 2001, ANIMATION_DURATION)
                .target(MASK_ALPHA)
                .start(getTweenManager());
        Tween.from(frameGroup, EntityAccessor.Y, ANIMATION_DURATION)
                .target(-frameGroup.getHeight())
                .ease(Bounce.OUT)
                .setCallback((type, source) -> {
                    confirmButton.enable();
                })
                .start(getTweenManager());
    }

    @Override
    public void onExit() {
        // Exiting closes the dialog the same way confirm does, but without the sound or the delay.
        game.finish();
    }
}
