/*
 * Handles the iOS purchase query result for the contact world. On success it posts addPurchaseText
 * to the render thread; on failure it only logs.
 */
package com.obmebex.ai.english.game.ui.dialog.contact;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.ws.payment.data.v2_0.UserInfo;

import engine.kit.core.app.UserInfoService;

class PurchaseCallback implements UserInfoService.Callback {

    final UiDialogContactWorld world;

    PurchaseCallback(UiDialogContactWorld world) {
        this.world = world;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        // Ignores userInfo; addPurchaseText reads the info stored by the user service.
        Gdx.app.postRunnable(() -> world.addPurchaseText()); // 更新已购买信息
    }

    @Override
    public void onFailure(Throwable e) {
        AppLog.error(e);
    }
}
