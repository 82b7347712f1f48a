/*
 * Starts purchases for a module of games: purchase offers the items of a product that the user
 * does not own yet on the screen that showPurchasePage opens (the app decides which); when every
 * item asked for is owned already, it only says so.
 */
package com.obmebex.lib.gdx.core.payment;

import com.obmebex.gdx.jade.GameModule;
import com.obmebex.lib.gdx.core.iap.PurchaseParent;

import engine.framework.base.context.GameContext;
import engine.framework.core.service.PurchaseContext;

import java.util.ArrayList;
import java.util.List;

public abstract class PurchaseHelper implements PurchaseParent {

    public static final String ALL_PURCHASED_TEXT = "已购买全部课程";

    private final GameModule module;

    public PurchaseHelper(GameModule module) {
        this.module = module;
    }

    public GameModule getModule() {
        return module;
    }

    /**
     * Opens the page where the product's items (bundles) can be bought.
     */
    public abstract void showPurchasePage(String productId, String... bundleIds);

    public void purchase(String productId, String... bundleIds) {
        String moduleName = module != null ? module.getName() : productId;
        List<String> offered = new ArrayList<>();
        for (String bundleId : bundleIds) {
            if (!PurchaseContext.purchaseManager.isPurchased(moduleName, bundleId)) {
                offered.add(bundleId);
            }
        }
        if (bundleIds.length > 0 && offered.isEmpty()) {
            GameContext.toast.show(ALL_PURCHASED_TEXT);
            return;
        }
        showPurchasePage(productId, offered.toArray(new String[0]));
    }

}
