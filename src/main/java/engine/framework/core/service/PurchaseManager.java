/*
 * What the user has bought: a product counts as purchased only when the account's purchase
 * records, as the app's server sent them, hold it. connect brings the records and the product
 * catalog up to date before a purchase; it fails when the catalog cannot be read.
 */
package engine.framework.core.service;

import engine.core.base.context.PaymentContext;
import engine.core.base.payment.ProductVerifier;
import engine.core.base.payment.VerifyCallback;
import engine.framework.base.context.GameContext;
import engine.framework.core.task.TaskCallback;

public class PurchaseManager {

    private static final int CONNECT_TRIES = 2;

    /**
     * @param module    the module the product is sold in ("aienglish")
     * @param productId the product or item id, as in the account's records
     */
    public boolean isPurchased(String module, String productId) {
        return productId != null && module != null && GameContext.accountManager.getRecords().contains(productId);
    }

    public void connect(TaskCallback callback) {
        GameContext.accountManager.update(() -> ProductVerifier.verify(new VerifyCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onFailure(e);
            }
        }, CONNECT_TRIES, PaymentContext.primary, PaymentContext.secondary));
    }

}
