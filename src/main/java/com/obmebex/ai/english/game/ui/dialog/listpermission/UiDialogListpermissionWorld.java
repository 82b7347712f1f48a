/*
 * Permission notice dialog: it shows one icon for each requested permission code, slides the panel
 * up on resume, ignores the back key, and on confirm closes itself and calls the stored callback.
 * It is built from UiDialogListpermissionGame, which must hold the codes before init runs.
 */
package com.obmebex.ai.english.game.ui.dialog.listpermission;

import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import engine.core.entity.input.touch.EntityBehavior;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.action.tween.move.MoveToAction;

public class UiDialogListpermissionWorld extends DialogWorld<UiDialogListpermissionGame, UiDialogListpermissionAsset> {

    public static final String MICROPHONE = "microphone"; // 录音权限
    public static final String STORAGE = "storage"; // 储存权限
    public static final String READ_PHONE_STATE = "read_phone_state"; // 读取手机状态权限

    public static final String TAG = "UiDialogUsercenterWorld";

    public static final float MAX_DIM = 0.8f; // 遮罩层颜色渐变最大透明度
    public static final float DURATION_APPEAR = 0.75f; // 出场时间

    /**
     * The frame, the icons and the confirm button, moved together by the entry tween.
     */
    private EntitySet entitySet;

    public UiDialogListpermissionWorld(UiDialogListpermissionAsset asset) {
        super(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    @Override
    public void init() {
        super.init();

        entitySet = new EntitySet((Entity) findEntity("frame"));

        addPermissionIcons();
        bindConfirmButton();
    }

    @Override
    public void onResume() {
        enableInput();

        MoveToAction dialogUp = new MoveToAction(entitySet).from(entitySet.getX(), -entitySet.getHeight()).to(entitySet.getX(), entitySet.getY()).duration(DURATION_APPEAR);
        dialogUp.start();
    }

    /**
     * Left empty, so back does nothing and the dialog closes only through confirm.
     */
    @Override
    public void onBackPressed() {

    }

    private void addPermissionIcons() {
        int[] requestCode = ownerGame.getPermissionCodes();
        // With no codes, only the frame and the confirm button are shown.
        if (requestCode == null) return;

        // The slot follows the index, so unknown codes leave their slot empty: {1002, 9999, 1001}
        // puts storage at pos1, nothing at pos2 and microphone at pos3. Only pos1 to pos3 exist,
        // so at most three codes are expected.
        for (int i = 0; i < requestCode.length; i++) {
            int prCode = requestCode[i];
            String iconName = null;
            if (prCode == 1001) {
                iconName = MICROPHONE;
            } else if (prCode == 1002) {
                iconName = STORAGE;
            } else if (prCode == 1003) {
                iconName = READ_PHONE_STATE;
            }

            if (iconName != null) {
                Entity entity = new SpriteEntity(asset.getRegion(iconName));
                entity.setPosition(findEntity("pos" + (i + 1)).getPosition());
                // Drawn above the frame.
                entity.setZOrder(10);
                addEntity(entity);
                entitySet.add(entity);
            }
        }
    }

    public void bindConfirmButton() {
        Entity entity = (SpriteEntity) findEntity("confirm");
        // All three listeners share a 0.5 second cooldown, which limits repeated taps.
        entity.addTouchListener(new EntityColor(0.8f, 0.2f).setInterval(0.5f));
        entity.addTouchListener(new EntityBehavior(null, asset.getSound("click_1")).setInterval(0.5f));
        entity.addTouchListener(new ClickListener<SpriteEntity>() {
            @Override
            public void onClick(SpriteEntity entity) {
                playSound("click_1");

                // The 0.4 second delay lets the click sound play before the dialog closes; the
                // callback runs after dismiss and is skipped when none was given.
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ownerGame.dismiss();

                        if (ownerGame.getCallback() != null) {
                            ownerGame.getCallback().onConfirm();
                        }
                    }
                }, 0.4f);
            }
        }.setInterval(0.5f));

        entitySet.add(entity);
    }

}
