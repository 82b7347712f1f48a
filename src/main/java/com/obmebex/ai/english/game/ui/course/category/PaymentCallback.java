/*
 * Verification callback from verifyAndPurchase that carries the world, the product id as key and
 * the bundle-id string as value. On success it posts a ParentalDialogTask through
 * Gdx.app.postRunnable, so the purchase starts on the render thread, and on failure it shows a
 * toast.
 */
package com.obmebex.ai.english.game.ui.course.category;

import com.badlogic.gdx.Gdx;

import engine.framework.base.context.GameContext;
import engine.core.base.payment.VerifyCallback;

class PaymentCallback implements VerifyCallback {

    final BaseCourseWorld world;
    final String key;
    final String value;

    PaymentCallback(BaseCourseWorld world, String key, String value) {
        this.world = world;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onSuccess() {
        Gdx.app.postRunnable(new ParentalDialogTask(this));
    }



    @Override
    public void onFailure(Throwable e) {
        GameContext.toast.show("");
    }
}
