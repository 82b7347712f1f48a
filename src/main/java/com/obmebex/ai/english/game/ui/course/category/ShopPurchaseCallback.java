/*
 * Handles the result of the IAP connection started by ShopClickListener. On success it fires the
 * parental-dialog trigger and buys the shop SKU for the clicked shop id through the world's
 * purchaseHelper; on failure it shows a check-your-network toast.
 */
package com.obmebex.ai.english.game.ui.course.category;

import com.obmebex.ai.english.iap.IapHelper;

import engine.framework.core.task.TaskCallback;
import engine.framework.base.context.GameContext;

class ShopPurchaseCallback implements TaskCallback {

    final ShopClickListener clickListener;

    ShopPurchaseCallback(ShopClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess() {
        clickListener.world.playEffect("show_parental_dialog");
        clickListener.world.purchaseHelper.purchase("aienglish",
                IapHelper.getShopSku(clickListener.shopId));
    }

    @Override
    public void onFailure(Throwable t) {
        GameContext.toast.show("请检查网络连接");
    }
}
