/*
 * Shows a panel with a single confirm button that closes the dialog. init wires the button and
 * builds the hidden panel set, so it must run before onEnter, which reveals the set and tweens it
 * to the view's Y plus 40 over 0.4 seconds.
 */
package com.obmebex.ai.english.game.ui.dialog.permission;

import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;

/**
 * 权限对话框, 只能确认, 不能取消
 */
public class UiDialogPermissionWorld extends DialogWorld<UiDialogPermissionGame, UiDialogPermissionAsset> {

    private EntitySet panelSet;

    public UiDialogPermissionWorld(UiDialogPermissionGame game) {
        super(game);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        panelSet.setVisible(true);
        panelSet.tweenOriginNow(getTopY() + 40, 0.4f).start(getTweenManager());
    }

    @Override
    public void init() {
        super.init();

        showMask();

        // 确认按钮
        SpriteEntity confirm = (SpriteEntity) findEntity("confirm");
        confirm.addComponent(new EntityColor(0.8f, 0.2f));
        // Plays click_2, then dismisses 0.2 seconds later; throttle(0.2f) keeps rapid taps from
        // firing repeated dismissals.
        confirm.addComponent(new ClickListener<SpriteEntity>() {
            @Override
            public void onClick(SpriteEntity e) {
                playSound("click_2");
                runLater(() -> {
                    game.dismiss();
                }, 0.2f);
            }
        }.setInterval(0.2f));

        // Groups button and panel so visibility and movement apply to both.
        panelSet = new EntitySet(confirm, findEntity("panel"));
        panelSet.setVisible(false);
    }

    @Override
    public void onCancel() {
        // 这里不做任何操作, 只能通过确认按钮关闭
    }

}
