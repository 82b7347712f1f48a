/*
 * Asset manager for the permission dialog; it adds nothing and only passes the game to
 * DialogAsset.
 */
package com.obmebex.ai.english.game.ui.dialog.permission;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;

/**
 * 自定义资源管理器
 */
public class UiDialogPermissionAsset extends DialogAsset {

    public UiDialogPermissionAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
