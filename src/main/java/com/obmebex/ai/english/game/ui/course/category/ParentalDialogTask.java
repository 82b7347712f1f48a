/*
 * Runnable posted by PaymentCallback on success: it plays the show_parental_dialog effect, then
 * purchases through the world's purchaseHelper using the product id and the split bundle ids.
 */
package com.obmebex.ai.english.game.ui.course.category;

import com.obmebex.ai.english.util.TextUtil;

class ParentalDialogTask implements Runnable {

    final PaymentCallback paymentCallback;

    ParentalDialogTask(PaymentCallback callback) {
        this.paymentCallback = callback;
    }

    @Override
    public void run() {
        this.paymentCallback.world.playEffect("show_parental_dialog");
        this.paymentCallback.world.purchaseHelper.purchase(this.paymentCallback.key, TextUtil.toArray(paymentCallback.value));

    }
}
