/*
 * Handles a click on the user-center logout button. It plays the click sound through the world and
 * waits 0.2 s. It then shows a disconnected notice when offline, or opens the shared confirm
 * dialog with the argument logout.
 */
package com.obmebex.ai.english.game.ui.dialog.usercenter;

import com.obmebex.gdx.config.DialogConfig;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;

class LogoutClickListener extends ClickListener<SpriteEntity> {

    /**
     * Package-visible so that LogoutConfirmListener can reach the world and its buttons.
     */
    final UiDialogUsercenterWorld world;

    LogoutClickListener(UiDialogUsercenterWorld world) {
        this.world = world;
    }

    @Override
    public void onClick(SpriteEntity entity) {
        world.playSound("click_1");
        world.runLater(() -> {
            if(!GameContext.network.isConnected()){
                GameContext.network.showDisconnected();
            }else{
                DialogConfig.confirmDialog.open(new String[]{"logout"}, new LogoutConfirmListener(this));
            }
        }, 0.2f);
    }

}
