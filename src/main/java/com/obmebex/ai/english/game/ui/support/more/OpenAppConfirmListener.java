/*
 * Dialog listener for opening an installed app. On confirm, it asks GameContext.platform to
 * launch the stored package with the new-task flag; cancel does nothing. It is only created from
 * an installed Android app's tile tap.
 */
package com.obmebex.ai.english.game.ui.support.more;

import com.obmebex.gdx.game.type.ConfirmGame;

import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;

class OpenAppConfirmListener implements ConfirmGame.Callback {
    final ClickListener owner;
    final String packageName;

    OpenAppConfirmListener(ClickListener owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public void onConfirm() {
        GameContext.platform.launchApp(packageName, UiSupportMoreWorld.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public void onCancel() { // do nothing
    }
}
