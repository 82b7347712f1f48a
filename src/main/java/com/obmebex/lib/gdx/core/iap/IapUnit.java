/*
 * The purchase gate of one piece of content (a category, a course day): open lets the content
 * through (onPurchased) when the user owns its product, and otherwise calls onNotPurchased, which
 * by default starts the purchase of the product through the helper.
 */
package com.obmebex.lib.gdx.core.iap;

import com.obmebex.lib.gdx.core.payment.PurchaseHelper;

import engine.framework.core.service.PurchaseContext;

public abstract class IapUnit {

    private final String module;
    private final String productId;
    private final String scope;
    private final PurchaseHelper helper;

    /**
     * @param module    the module the product is sold in
     * @param productId the product that unlocks the content
     * @param scope     the part of the product the content is (a day), handed to onPurchased
     */
    public IapUnit(String module, String productId, String scope, PurchaseHelper helper) {
        this.module = module;
        this.productId = productId;
        this.scope = scope;
        this.helper = helper;
    }

    public String getProductId() {
        return productId;
    }

    public String getScope() {
        return scope;
    }

    public boolean isPurchased() {
        return PurchaseContext.purchaseManager.isPurchased(module, productId);
    }

    public void open() {
        if (isPurchased()) {
            onPurchased(productId, scope);
        } else {
            onNotPurchased();
        }
    }

    public abstract void onPurchased(String productId, String scope);

    public void onNotPurchased() {
        helper.purchase(productId);
    }

}
