/*
 * The purchase gate of one piece of content (a course day), as the course tiles use it:
 * startPurchase opens the content (onAction with ACTION_OPEN and the content's id) when it may be
 * used, and otherwise asks for its purchase (onPurchaseRequested, by default through the parent).
 * Content may be used when its product is owned, or when the build sells no product for it.
 */
package com.obmebex.lib.gdx.core.iap;

import engine.framework.core.service.PurchaseContext;

public abstract class PurchaseUnit {

    public static final String ACTION_OPEN = "open";

    private final String module;
    private final String productId;
    private final String contentId;
    private final PurchaseParent parent;

    /**
     * @param module    the module the product is sold in
     * @param productId the product that unlocks the content, null when none is sold
     * @param contentId the content's id in the product (a day), handed to onAction
     */
    public PurchaseUnit(String module, String productId, String contentId, PurchaseParent parent) {
        this.module = module;
        this.productId = productId;
        this.contentId = contentId;
        this.parent = parent;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isPaid() {
        return PurchaseContext.purchaseManager.isPurchased(module, productId);
    }

    public boolean isAvailable() {
        return productId == null || isPaid();
    }

    public void startPurchase() {
        if (isAvailable()) {
            onAction(ACTION_OPEN, contentId);
        } else {
            onPurchaseRequested();
        }
    }

    /**
     * The content may be used: open it.
     */
    public abstract void onAction(String action, String gameId);

    public void onPurchaseRequested() {
        parent.purchase(module, productId);
    }

    /**
     * What to run when a purchase started here is over: the content opens if it was bought.
     */
    public Runnable getCompleteCallback() {
        return () -> {
            if (isPaid()) {
                onAction(ACTION_OPEN, contentId);
            }
        };
    }
}
