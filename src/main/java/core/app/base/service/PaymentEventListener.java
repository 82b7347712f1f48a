/*
 * Hears the payment services: a payment event (category) and the closing of the payment page.
 * The default records events in analytics and hides the busy indicator when the page closes.
 */
package core.app.base.service;

import engine.framework.base.context.GameContext;

public class PaymentEventListener {

    public void onEvent(String category) {
        GameContext.analytics.track("payment", category);
    }

    public void onClose() {
        GameContext.toast.hideLoading();
    }

}
