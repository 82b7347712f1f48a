/*
 * Undoes what playPromoVideo set up: tweens the dim overlay, restores the world's dim with
 * fadeDim(1, 0.5f) and re-enables videoButton.
 */
package com.obmebex.ai.english.game.ui.payment.bundle;

import aurelienribon.tweenengine.Tween;

import com.obmebex.ai.english.framework.element.entity.DimEntity;
import com.obmebex.gdx.entity.EntityAccessor;

class DimFadeOutTask implements Runnable {

    final UiPaymentBundleWorld world;
    final DimEntity entity;

    DimFadeOutTask(UiPaymentBundleWorld world, DimEntity entity) {
        this.world = world;
        this.entity = entity;
    }

    @Override
    public void run() {
        ((Tween) Tween.to(entity, EntityAccessor.ALPHA, 0.5f)
                .target(0.0f)
                .setCallback(new DimFadeOutCallback(this)))
                .start(world.getTweenManager());

        // The overlay itself is removed later by DimFadeOutCallback, only once its tween fires the
        // callback.
        world.fadeDim(1, 0.5f);
        world.videoButton.enable();
    }
}
