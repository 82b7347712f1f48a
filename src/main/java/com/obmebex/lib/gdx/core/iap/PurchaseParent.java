/*
 * What starts the purchase of a product's items for a purchase unit (the screens' PurchaseHelper).
 */
package com.obmebex.lib.gdx.core.iap;

public interface PurchaseParent {

    void purchase(String productId, String... bundleIds);
}
