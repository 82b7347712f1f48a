/*
 * Click handler for the shop button: fires the click trigger, stops with the disconnected notice
 * when offline, and plays the cart voice. When shopId is null it shows an all-courses-purchased
 * toast; otherwise it connects the IAP service with a ShopPurchaseCallback, which completes the
 * purchase.
 */
package com.obmebex.ai.english.game.ui.course.category;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.context.GameContext;
import core.app.base.service.Services;

class ShopClickListener extends ClickListener {

    final UiCourseCategoryWorld world;
    final String shopId;

    ShopClickListener(final UiCourseCategoryWorld world, String shopId) {
        this.world = world;
        this.shopId = shopId;
    }

    @Override
    public void onClick(Entity entity) {
        world.playEffect("click_shop");
        if (!GameContext.network.isConnected()) {
            GameContext.network.showDisconnected();
            return;
        }
        world.playVoice("v_shopping_cart");
        if (shopId == null) {
            GameContext.toast.show("已购买全部课程");
            return;
        }
        Services.iap.connect(new ShopPurchaseCallback(this));
    }
}
