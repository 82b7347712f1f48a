/*
 * Holds one purchase session: a user id, the bundle products offered, and the ids of bundles
 * bought during the session. The newly-purchased list starts empty and its getter returns the
 * field itself, so callers add to it directly.
 */
package com.obmebex.ai.english.game.ui.payment.bundle.data;

import com.obmebex.gdx.plugin.payment.ProductInfo;
import com.obmebex.gdx.proguard.JsonVersionable;

import java.util.ArrayList;
import java.util.List;

public class IAPSession implements JsonVersionable<IAPSession> {
    private int userId;
    private List<ProductInfo.V1_1> bundles;
    private List<String> newlyPurchasedBundles;
    public IAPSession(int userId, List<ProductInfo.V1_1> bundles) {
        this.userId = userId;
        this.bundles = bundles;
        newlyPurchasedBundles = new ArrayList<String>();
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<String> getNewlyPurchasedBundles() {
        return newlyPurchasedBundles;
    }

    public int getUserId() {
        return userId;
    }

    public List<ProductInfo.V1_1> getBundles() {
        return bundles;
    }

    public void setNewlyPurchasedBundles(List<String> newlyPurchasedBundles) {
        this.newlyPurchasedBundles = newlyPurchasedBundles;
    }

    public void setBundles(List<ProductInfo.V1_1> bundles) {
        this.bundles = bundles;
    }

    /**
     * Does a linear search and returns the first bundle whose id equals bundleId, or null if there
     * is none. A null bundleId or a null bundle list throws NullPointerException.
     */
    public ProductInfo.V1_1 findBundle(String bundleId) {
        for (ProductInfo.V1_1 p : bundles) {
            if (bundleId.equals(p.getProductId())) {
                return p;
            }
        }
        return null;
    }

    @Override
    public IAPSession getSelf() {
        return this;
    }
}
