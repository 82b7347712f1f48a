/*
 * Hears whether the product catalog could be read before a purchase starts.
 */
package engine.core.base.payment;

public interface VerifyCallback {

    void onSuccess();

    void onFailure(Throwable e);

}
