/*
 * Runs the confirm dialog: a board with confirm and cancel buttons and either a message image or a
 * text message. All of these are gathered in entitySet so they slide in together. Each button
 * reports to the game's callback after a 0.2 second delay and then dismisses. onClose reports
 * onCancel when the dialog closes without an answer (back) while a callback is set. On TV launches the two buttons are registered with a TV
 * focus manager, with confirm focused first.
 */
package com.obmebex.ai.english.game.ui.dialog.confirm;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.framework.base.decorator.GrayscaleDecorator;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;

public class UiDialogConfirmWorld extends DialogWorld<UiDialogConfirmGame, UiDialogConfirmAsset> {

    public static final String TAG = "UiDialogConfirmWorld";
    public static final float MAX_DIM = 0.8f;
    public static final float DURATION_APPEAR = 0.75f;
    public static final float DURATION_EXIT = 0.25f;

    /**
     * Holds the board, both buttons and the message; updateBounds in init runs after every
     * addition, so the slide distances use the full height.
     */
    private EntitySet entitySet;

    private SpriteEntity confirmButton;
    /**
     * Both buttons get this z order on top of the board and message.
     */
    public static final int Z_ORDER_BUTTON = 100;
    private SpriteEntity cancelButton;
    // Whether a button gave the answer
    private boolean answered;

    public UiDialogConfirmWorld(UiDialogConfirmAsset asset) {
        super(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    //Cancel按钮
    public void setupCancelButton() {
        // Cancel starts disabled and is enabled only when the entry slide ends, while confirm is
        // usable at once. A tap disables input so neither button can fire again during the 0.2
        // second wait; then onCancel runs, before dismiss.
        cancelButton = (SpriteEntity) findEntity("cancel");
        cancelButton.setZOrder(Z_ORDER_BUTTON);
        cancelButton.setProperty("tv_default_entity", true);
        cancelButton.setEnabled(false); // 等待动画结束
        cancelButton.addComponent(new EntityColor(0.9f, 0.2f).setDuration(0.2f));

        cancelButton.addComponent(new ClickListener<SpriteEntity>() {
            @Override
            public void onClick(SpriteEntity entity) {
                playSound("click_1");
                disableInput();
                runLater(() -> {
                        answered = true;

                        game.getCallback().onCancel();

                     game.dismiss();
                }, 0.2f);
            }
        }.setInterval(0.2f));
        entitySet.add(cancelButton);
    }

    //确定按钮
    public void setupConfirmButton() {
        // Same flow as cancel, but it calls onConfirm; the callback runs before the dialog is
        // dismissed.
        confirmButton = (SpriteEntity) findEntity("confirm");
        confirmButton.setZOrder(Z_ORDER_BUTTON);
        confirmButton.addComponent(new EntityColor(0.9f, 0.2f).setDuration(0.2f));

        confirmButton.addComponent(new ClickListener<SpriteEntity>() {
            @Override
            public void onClick(SpriteEntity entity) {
                playSound("click_1");
                disableInput();
                runLater(() -> {
                       answered = true;

                       game.getCallback().onConfirm();

                     game.dismiss();
                }, 0.2f);
            }
        }.setInterval(0.2f));
        entitySet.add(confirmButton);
    }

    /**
     * Both parts are placed at the same point, 600 and 343.5 past the world offset. The image is
     * added whenever the layout provides img_message. The text is added only for SUPPORT_MORE with
     * exactly two arguments and the font asset present.
     */
    public void addMessageContent(){
        if(asset.getRegion("img_message") != null){
            TextureRegion out = asset.getRegion("img_message");
            SpriteEntity textEntity = new SpriteEntity(out);
            textEntity.setAlignedPosition(getOffsetX() + 600, getOffsetY() + 343.5f);
            addEntity(textEntity);
            entitySet.add(textEntity);
        }

        if(asset.hasAsset("font_chinese") &&
                game.getWords().length == 2 &&
                game.getWords()[0].equals(UiDialogConfirmGame.SUPPORT_MORE)) {
            TextEntity alphaEntity = new TextEntity(asset.getFont("font_chinese"));
            alphaEntity.setText(game.getWords()[1]);
            alphaEntity.setAlignedPosition(getOffsetX() + 600, getOffsetY() + 343.5f);
            // The text is drawn through the font_shader that AssetInfo loads.
            alphaEntity.addDrawable(new GrayscaleDecorator(asset.getShader("font_shader")));
            addEntity(alphaEntity);
            entitySet.add(alphaEntity);
        }
    }



    /**
     * Slides the set to y equal to minus its height over 0.25 seconds while the dim fades to 0,
     * and dismisses only once the move ends.
     */
    public void exitAnimation() {
        MoveToAction action = new MoveToAction(entitySet)
                .to(entitySet.getX(), -entitySet.getHeight())
                .setDuration(DURATION_EXIT)
                .setCallback( new ActionCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        game.dismiss();
                    }
                });
        action.start();
        fadeDim(0, DURATION_EXIT);
    }

    @Override
    public void init() {
        super.init();
        entitySet = new EntitySet((Entity) findEntity("board"));

        setupConfirmButton();
        setupCancelButton();
        addMessageContent();
        if(game.isTvEntry()){
            // Centres confirm between the two button centres; for example, centres at 467.5 and
            // 736.5 give 602.
            confirmButton.setAlignedX((confirmButton.getCenterX()+cancelButton.getCenterX())/2f);
            cancelButton.setVisibility(Entity.INVISIBLE);
        }


        // Recomputed after all additions and the TV shift, so the slides work from the final
        // bounds.
        entitySet.updateBounds();

        // 接入TV
        if (LaunchConfig.launchType == LaunchType.TV) {
            // Only the two buttons take part in TV navigation, and confirm holds focus first.
            BaseTVIM im = new TvEntityManager(this);
            im.setEntities(confirmButton, cancelButton);
            im.setFocus(confirmButton);
            registerManager(TVIMKey.class, im);
        }
    }
    /**
     * Input is enabled at once here; cancel still waits for the slide's end callback below.
     */
    @Override
    public void onShow() {
        super.onShow();
        enableInput();
        setDimAlpha(0);

        new MoveToAction(entitySet)
                .from(entitySet.getX(), -entitySet.getHeight())
                .to(entitySet.getX(), entitySet.getY())
                .setDuration(DURATION_APPEAR)
                .setCallback( new ActionCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        cancelButton.enable();
                    }
                })
                .start();

        Tween.to(dimLayer, 2001, DURATION_APPEAR)
                .target(MAX_DIM)
                .start(getTweenManager());
    }

    /**
     * Reports onCancel when the dialog closes without an answer while a callback is set.
     */
    @Override
    public void onClose() {
        super.onClose();
        // A dialog answered with its buttons has told its callback already
        if(!answered && game.getCallback() != null){
            game.getCallback().onCancel();
        }
    }

}
