/*
 * Hears the end of a payment: the product that was paid for, or why the payment failed.
 */
package engine.framework.base.payment;

public interface PaymentCallback {

    void onSuccess(String productId);

    void onFailure(String message);

}
