/*
 * The purchase state of the user and the server's list of purchases.
 */
package engine.framework.core.service;

import engine.framework.data.remote.api.service.purchase.PurchaseService;

public class PurchaseContext {

    public static final PurchaseManager purchaseManager = new PurchaseManager();

    public static final PurchaseService purchaseService = new PurchaseService();

}
