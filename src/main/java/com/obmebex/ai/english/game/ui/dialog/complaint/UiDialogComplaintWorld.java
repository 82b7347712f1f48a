/*
 * Builds and runs the complaint dialog. init reads the first game argument. "app" gets phone and
 * details inputs, a close button and an error line; any other value gets only a confirm button
 * that dismisses. Every visible part is gathered in entitySet, so onAppear can slide them in as
 * one block and enable input when the slide ends. In app mode, confirm validates the phone number
 * and details and then posts them to the complaint endpoint. While the request runs, the confirm
 * button is disabled and a loading overlay is shown; both are undone whichever way the request
 * ends.
 */
package com.obmebex.ai.english.game.ui.dialog.complaint;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.game.ui.ime.number.UiImeNumberGame;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.StringUtils;
import com.obmebex.gdx.widget.TextFieldEntity;
import com.obmebex.lib.gdx.core.FontKeys;
import com.obmebex.lib.gdx.core.ServerConfig;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import aurelienribon.tweenengine.Tween;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.framework.base.context.GameContext;
import engine.framework.base.context.HttpService;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 投诉面板
 */
public class UiDialogComplaintWorld extends DialogWorld<UiDialogComplaintGame, UiDialogComplaintAsset> {

    public static final String TAG = "UiDialogComplaintWorld";

    public static final float DURATION_APPEAR = 0.75f;

    public static final float MAX_DIM = 0.8f;

    public static final String APP = "app";
    public static final String TV = "tv";

    /**
     * Holds the frame plus every entity that must move with it in the appear slide; it is filled
     * during init, before onAppear reads its bounds.
     */
    private EntitySet entitySet;

    /**
     * First game argument, compared with APP both in init and in the confirm click, so it must be
     * set before either runs.
     */
    private String dialogType;

    /**
     * Shows the digits typed through the number input; its text is what submitComplaint validates
     * and sends.
     */
    private TextEntity phoneNumberEntity;

    private TextFieldEntity detailsField;

    /**
     * Created only in app mode and hidden until a validation failure; the details field's setText
     * checks it for null because it is created after that field.
     */
    private TextEntity errorMessage;

    private SpriteEntity spriteEntity;

    /**
     * Kept so submitComplaint can disable it during the request and the HTTP callbacks can enable
     * it again.
     */
    private SpriteEntity confirmButton;

    public UiDialogComplaintWorld(UiDialogComplaintAsset asset) {
        super(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    /**
     * Creates the hidden error text at the error_message position and adds it to entitySet so it
     * moves with the dialog. init calls this last, after setupInputFields, so errorMessage is
     * still null while the input fields are built.
     */
    private void showErrorMessage() {
        errorMessage = new TextEntity("", 36, Color.RED, asset.getFont(FontKeys.DEFAULT));
        errorMessage.setPosition(findEntity("error_message").getPosition());
        errorMessage.setVisible(false);
        addEntity(errorMessage);
        entitySet.add(errorMessage);
    }

    /**
     * Phone digits build up in a local StringBuilder that only the number-input listener changes,
     * and each change is copied into phoneNumberEntity. The details box is an editable text field
     * whose setText strips spaces and hides a visible error once the text changes.
     */
    private void setupInputFields() {
        final SpriteEntity phoneNumberFrame = (SpriteEntity) findEntity("txt_phonenumber");
        // Sole store of the typed digits; only the listener closures below capture and change it.
        final StringBuilder phoneNumber = new StringBuilder();
        phoneNumberEntity = new TextEntity(phoneNumber.toString(), 32, Color.WHITE, asset.getFont(FontKeys.DEFAULT));
        phoneNumberEntity.setPadding(20.0f);
        phoneNumberEntity.setWrapWidth(350);
        // The text starts 250 units right of the frame's x; for example, a frame at x 100 puts the
        // digits at x 350.
        phoneNumberEntity.setX(phoneNumberFrame.getX() + 250.0f);
        phoneNumberEntity.setAlignedY(phoneNumberFrame.getCenterY());
        addEntity(phoneNumberEntity);

        final UiImeNumberGame imeGame =  UiImeNumberGame.getInstance();

        imeGame.setListener(new UiImeNumberGame.Listener() {
            @Override
            public void onInput(String num) {
                // Caps input at 11 characters, the length isValidPhoneNumber requires; a twelfth
                // digit is dropped without notice.
                if (phoneNumber.length() < 11) {
                    phoneNumber.append(num);
                    phoneNumberEntity.setText(phoneNumber.toString());
                }
            }

            @Override
            public void onDelete() {
                // Delete on an empty number does nothing, which avoids calling deleteCharAt with
                // index -1.
                if (phoneNumber.length() > 0) {
                    phoneNumber.deleteCharAt(phoneNumber.length() - 1);
                    phoneNumberEntity.setText(phoneNumber.toString());
                }
            }

            @Override
            public void onDone() {
                imeGame.dismiss();
            }
        });

        // Loads the number-input game during init; the frame's click listener below only calls
        // show() on it.
        GameContext.gameManager.preload((JadeGame)imeGame, null);


        phoneNumberFrame.addComponent(new ClickListener<SpriteEntity>() {
            @Override
            public void onClick(SpriteEntity entity) {
                imeGame.show();
            }
        });

        final SpriteEntity detailsFrame = (SpriteEntity) findEntity("txt_details");
        detailsField = new TextFieldEntity("", 32, Color.BLACK, asset.getFont(FontKeys.DEFAULT)) {
            @Override
            public void setText(String str) {
               // Every space is removed before storing, e.g. "a b  c" becomes "abc", so the stored
               // text never holds spaces.
               str = str.replace(" ", "");
               // Typing after a failed submit hides the error, but only when the stripped text
               // differs from the current text, so a call that changes nothing keeps the message
               // up.
               if (errorMessage != null && errorMessage.isVisible() && !str.equals(getText())) {
                   errorMessage.setVisible(false);
               }
               super.setText(str);
            }
        };
        detailsField.setPadding(20.0f);
        detailsField.setHeight(330.0f);
        detailsField.setMaxLines(10);
        detailsField.setWrapWidth(350);
        detailsField.setX(detailsFrame.getX() + 250);
        detailsField.setAlignedY(detailsFrame.getCenterY());
        // The cursor is drawn from a 1 by 1 texture of a single colour.
        detailsField.setCursorRegion(new TextureRegion(asset.createColorTexture(1, 1, Color.valueOf("7b7fcb"))));
        detailsField.setAlignment(0);

        addEntity(detailsField);
        // A tap on the details box gives its field the keyboard, as the phone box shows the keypad
        detailsFrame.addComponent(new ClickListener<SpriteEntity>(frame -> detailsField.focus()));

        // Adds both frames and both inputs to entitySet so they slide in with the dialog frame.
        entitySet.add(phoneNumberFrame, phoneNumberEntity, detailsFrame, detailsField);
    }


    /**
     * The close button exists only in app mode; it plays a sound and dismisses after 0.2 seconds
     * without sending anything.
     */
    private void bindCloseButton() {
        SpriteEntity closeButton = (SpriteEntity) findEntity("close");
        closeButton.addComponent(new EntityColor(MAX_DIM, 0.2f));
        closeButton.addComponent(new ClickListener<SpriteEntity>() {
            @Override
            public void onClick(SpriteEntity entity) {
                playSound("click_2");
                runLater(() -> game.dismiss(), 0.2f);
            }
        });
        entitySet.add(closeButton);
    }


    /**
     * Checks run in a fixed order, phone number first and then details; the first failure sets the
     * error text, shows it and returns before any request is made. Only after both checks pass is
     * confirm disabled and the loading overlay shown. Each HTTP callback undoes both, so a failed
     * post leaves the dialog open for another try, while success closes it.
     */
    private void submitComplaint() {
        String returnPhoneNumber = phoneNumberEntity.getText();
        String details = detailsField.getInputText();
        Gdx.app.log(TAG, "send complaint");
        if (!isValidPhoneNumber(returnPhoneNumber)) {
            // This message asks for a valid mobile number.
            errorMessage.setText("请输入有效的手机号码");
            showErrorHint();
            return;
        }

        if (StringUtils.isEmpty(details)) {
            // This message asks the user to describe the problem briefly.
            errorMessage.setText("请简单描述您遇到的问题");
            showErrorHint();
            return;
        }

        confirmButton.disable();
        GameContext.toast.showLoading("正在处理投诉信息");


        String url = ServerConfig.serverUrl + "/ding/v2.0/complaint/create";
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", returnPhoneNumber);
        params.put("app_id", DebugConfig.APP_ID);
        params.put("version", DebugConfig.versionName);
        params.put("channel", DebugConfig.channel);
        // Sends the libGDX application type enum as text, e.g. Android or Desktop.
        params.put("platform", String.valueOf(Gdx.app.getType()));
        params.put("details", details);

        // Confirm stays disabled until one of these callbacks runs, so a second tap cannot send a
        // duplicate complaint.
        GameContext.httpService.post(url, params, new HttpService.Callback() {
            @Override
            public void onFailure() {
                confirmButton.enable();
                GameContext.toast.hideLoading();
                GameContext.toast.show("网络不稳定，请检查网络后重试");
            }

            @Override
            public void onSuccess(HttpService.Response response) {
                confirmButton.enable();
                GameContext.toast.hideLoading();
                GameContext.toast.show("发送投诉信息成功");
                // Dismissed only on success; on failure the typed text stays in place for a retry.
                game.dismiss();
            }
        });
    }

    /**
     * Moves the error text back onto the error_message entity, which is not in entitySet, before
     * making it visible.
     */
    private void showErrorHint() {
        errorMessage.setPosition(findEntity("error_message").getPosition());
        errorMessage.setVisible(true);
    }

    /**
     * Returns false for null or empty input; otherwise the whole string must match. For example,
     * "12345678901" passes, while "1234567890" (ten digits) and "22345678901" fail.
     */
    public static boolean isValidPhoneNumber(String str) {
        if (StringUtils.isEmpty(str)) {
            return false;
        }
        // 以1开头的11位数字
        return str.matches("[1]\\d{10}");
    }


    /**
     * Every dialog type gets this button. With type APP a tap runs submitComplaint after 0.2
     * seconds; with any other type it just dismisses after the same delay. init sets dialogType
     * before calling this.
     */
    public void setupConfirmButton() {
        confirmButton = (SpriteEntity) findEntity("confirm");
        confirmButton.addComponent(new EntityColor(MAX_DIM, 0.2f));
        confirmButton.addComponent(new ClickListener<SpriteEntity>() {
            @Override
            public void onClick(SpriteEntity entity) {
                playSound("click_1");
                if (dialogType.equals(APP)) {
                    runLater(() -> {
                        submitComplaint();
                    }, 0.2f);
                } else {
                    runLater(() -> {
                        game.dismiss();
                    }, 0.2f);
                }
            }
        }.setInterval(0.2f));

        entitySet.add(confirmButton);
        addEntity(confirmButton);
    }




    /**
     * dialogType and entitySet are set first because every setup method below reads or fills them.
     */
    @Override
    public void init() {
        super.init();
        // Needs at least one game argument; the first one chooses between the app path and the
        // confirm-only path.
        dialogType = game.getWords()[0];
        // The frame is the base entity of the set; the setup calls add the other parts.
        entitySet = new EntitySet((Entity) findEntity("frame"));
        setupConfirmButton();
        if (dialogType.equals(APP)) {
            setupInputFields();
            bindCloseButton();
            showErrorMessage();
        }
    }

    /**
     * Input is enabled only by the slide's end callback below, not at the start of the appear.
     */
    @Override
    public void onShow() {
        super.onShow();
        setDimAlpha(0);

        // The whole set starts at y equal to minus its height, so its top edge sits at y 0, and
        // moves to its laid-out y over DURATION_APPEAR.
        new MoveToAction(entitySet)
                .from(entitySet.getX(), -entitySet.getHeight())
                .to(entitySet.getX(), entitySet.getY())
                .setDuration(DURATION_APPEAR)
                .setCallback((type, source) -> {
                    enableInput();
                })
                .start();

        // The dim layer, just set to alpha 0, gets a tween built with the same duration and
        // MAX_DIM.
        Tween.to(dimLayer, 2001, DURATION_APPEAR)
                .target(MAX_DIM)
                .start(getTweenManager());
    }

}
