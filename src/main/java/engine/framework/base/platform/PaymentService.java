/*
 * A payment channel of the device (WeChat Pay, Alipay): it buys a product; the outcome comes back
 * through the channel's callbacks and purchases are confirmed by the app's server.
 */
package engine.framework.base.platform;

public interface PaymentService {

    void purchase(String channel, String productId, boolean subscription);

}
