/*
 * Shows the delete-account notice. init wires the cancel button and groups it with the text image.
 * onShow then slides the group up from below with touch disabled. Cancel plays its click sound
 * through an EntityBehavior listener and dismisses the dialog 0.2 seconds after a click.
 */
package com.obmebex.ai.english.game.ui.dialog.deleteaccount;

import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import engine.framework.base.action.tween.move.MoveToAction;
import engine.core.entity.input.touch.EntityBehavior;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;

public class UiDialogDeleteaccountWorld extends DialogWorld<UiDialogDeleteaccountGame, UiDialogDeleteaccountAsset> {

    public static final String TAG = UiDialogDeleteaccountWorld.class.getSimpleName();

    public static final float MAX_DIM = 0.8f;// 不透明度
    public static final float DURATION_APPEAR = 0.75f;// 出现时间

    private EntitySet entitySet;

    public UiDialogDeleteaccountWorld(UiDialogDeleteaccountAsset asset) {
        super(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    /**
     * 创建关闭按钮
     */
    public void addCancelButton() {
        SpriteEntity cancelEntity = (SpriteEntity) findEntity("cancel");
        cancelEntity.addComponent(new EntityColor(0.8f, 0.2f).setInterval(0.5f));
        // The click sound comes from this listener rather than from a playSound call in onClick.
        cancelEntity.addComponent(new EntityBehavior(null, asset.getSound("click_1")).setInterval(0.5f));
        cancelEntity.addComponent(new ClickListener<SpriteEntity>() {
            @Override
            public void onClick(SpriteEntity entity) {
                // The 0.2 second delay lets the sound and tint start before the dialog closes.
                UiDialogDeleteaccountWorld.this.runLater(() -> game.dismiss(), 0.2f);
            }
        }.setInterval(0.5f));
    }

    @Override
    public void init() {
        super.init();

        addCancelButton();
        // The group holds only the text and cancel entries, and it is what onShow moves.
        entitySet = new EntitySet(findEntity("text"), findEntity("cancel"));
    }

    @Override
    public void onShow() {
        disableInput();           // 禁止点击
        // Starts the group one group height below y 0 and returns it to its laid-out place over
        // DURATION_APPEAR. Unlike the contact dialog, cancel is never disabled here and no dim
        // fade runs.
        new MoveToAction(entitySet)
                .from(entitySet.getX(), -entitySet.getHeight())  // 设置为初始坐标
                .to(entitySet.getX(), entitySet.getY())
                .duration(DURATION_APPEAR)       // MoveToAction 的时间
                .onComplete((source, target) -> enableInput())
                .play();
    }
}
