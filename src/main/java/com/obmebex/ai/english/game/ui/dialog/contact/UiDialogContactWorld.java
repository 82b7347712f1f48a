/*
 * Builds and animates the contact dialog. init reads the mode from the first game argument and
 * swaps in the iOS frame only for home mode on iOS. In home mode it also adds the title, the faq
 * button and the ICP link. It always adds the cancel button and gathers the pieces into entitySet.
 * onShow slides entitySet up from below while fading in the dim layer. When the slide ends it
 * enables cancel and, on iOS without stored user info, queries purchase info; the callback then
 * appends the purchase text.
 */
package com.obmebex.ai.english.game.ui.dialog.contact;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.shape.RectangleEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.StringUtils;
import com.obmebex.lib.gdx.core.CoreConstants;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;
import com.obmebex.lib.gdx.core.ui.dialog.faq.UiDialogFaqGame;

import aurelienribon.tweenengine.Tween;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.framework.base.context.GameContext;
import engine.kit.core.app.PaymentServices;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;

public class UiDialogContactWorld extends DialogWorld<UiDialogContactGame, UiDialogContactAsset> {

    public static final String TAG = UiDialogContactWorld.class.getSimpleName();

    /**
     * Final dim opacity for the fade in onShow, which starts from 0.
     */
    private static final float MAX_DIM = 0.8f;
    /**
     * Seconds used by both the slide and the dim fade, so the two run for the same time.
     */
    private static final float DURATION_APPEAR = 0.75f;

    /**
     * Colour of the title and purchase text, given as a packed RGBA int.
     */
    private static final Color TEXT_COLOR = new Color(0x83420fff);

    private SpriteEntity frameEntity;
    /**
     * The group that the slide-in moves as one: frame, cancel and, in home mode, faq, title and
     * any purchase text. The ICP link is never added, so it does not move.
     */
    private EntitySet entitySet;

    /**
     * True only on iOS in home mode; it gates the frame swap and the purchase query.
     */
    private boolean isIos;
    private String contactMode;

    public UiDialogContactWorld(UiDialogContactAsset asset) {
        super(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    @Override
    public void init() {
        super.init();

        // An empty argument array throws here. Modes other than home get only the frame and the
        // cancel button.
        String[] contactModes = game.getWords();
        contactMode = contactModes[0];  // 获取联系人 mode

        entitySet = new EntitySet();

        frameEntity = (SpriteEntity) findEntity("frame");    // 外层容器

        // Shulian mode keeps its normal frame even on iOS, because the check also requires home
        // mode.
        if (Gdx.app.getType() == Application.ApplicationType.iOS && contactMode.equals(UiDialogContactGame.CONTACT_MODE_HOME)) {  // iOS 版本
            isIos = true;
        } else {
            isIos = false;
        }

        if (isIos) { // iOS需要特殊处理
            // 替换背景图
            TextureRegion iOSFrame = asset.getRegion("frame_ios");
            // If frame_ios is missing, the default frame stays and init adds no purchase text.
            if (iOSFrame != null) {
                frameEntity.setRegion(iOSFrame);
                // Adds the text at once only when user info is already held; otherwise onShow
                // queries for it after the slide.
                if (PaymentServices.userService.hasUserInfo())
                    addPurchaseText();
            }
        }

        // Only home mode has these pieces; the shulian asset list has no faq entry.
        if (StringUtils.isEqual(contactMode, UiDialogContactGame.CONTACT_MODE_HOME)) {  // home
            addTitleText();
            addFaqButton();
            addIcpLink();
        }

        addCancelButton();

        // The frame joins the group here so it slides together with the other pieces.
        entitySet.add(frameEntity, findEntity("cancel"));
    }

    // 添加外链按钮到FAQ
    private void addFaqButton() {
        SpriteEntity faqEntity = (SpriteEntity) findEntity("faq");
        faqEntity.addComponent(new EntityColor(0.9f, 0.2f).setInterval(0.2f));
        faqEntity.addComponent(new ClickListener<SpriteEntity>() {
            @Override
            public void onClick(SpriteEntity entity) {
                UiDialogContactWorld.this.playSound("click_1");
                // The 0.2 second delay lets the click sound start before the FAQ dialog is shown
                // through the shared dialog manager.
                UiDialogContactWorld.this.runLater(() -> GameContext.gameManager.show(UiDialogFaqGame.getInstance()), 0.2f);   // 前往FAQ
            }
        }.setInterval(0.2f));

        entitySet.add(faqEntity);
    }

    // 添加支付信息文本
    final void addPurchaseText() {
        TextEntity tipText = new TextEntity(String.valueOf(PaymentServices.userService.getUserInfo()), 26,
                TEXT_COLOR, asset.getFont(CoreConstants.DEFAULT_FONT));
        // The position is fixed relative to the world centre, x = width/2 − 180 and y = height/2 +
        // 88; for example, in a 1200-wide world x is 420.
        tipText.setX(getWorldWidth() / 2f - 180f);
        tipText.setY(getWorldHeight() / 2f + 88f);
        addEntity(tipText);
        // When this runs from the callback, the slide has already finished, so the text shows at
        // once at its final place.
        entitySet.add(tipText);
    }

    // 添加标题
    private void addTitleText() {
        TextEntity titleText = new TextEntity(GameContext.appInfo.getTitleText(), 28,
                TEXT_COLOR, asset.getFont(CoreConstants.DEFAULT_FONT));
        // Uses the same centre-relative placement as the purchase text, with offsets of 195 on x
        // and 93 on y.
        titleText.setX(getWorldWidth() / 2f - 195f);
        titleText.setY(getWorldHeight() / 2f + 93f);
        addEntity(titleText);
        entitySet.add(titleText);
    }

    // ICP备案链接
    private void addIcpLink() {
        // An invisible 300 by 60 rectangle; alpha 0 hides it, and its click listener opens the ICP
        // filing page through Gdx.net.openURI.
        RectangleEntity icpLink = new RectangleEntity(getWorldWidth() / 2f - 170f, getWorldHeight() / 2f + 110f, 300, 60);
        icpLink.setAlpha(0);
        // It is not added to entitySet, so it stays put while the dialog slides in.
        addEntity(icpLink);
        icpLink.addComponent(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                Gdx.net.openURI("https://beian.miit.gov.cn");
            }
        }.setInterval(0.2f));
    }

    // 关闭按钮
    public void addCancelButton() {
        SpriteEntity cancelEntity = (SpriteEntity) findEntity("cancel");
        cancelEntity.setProperty("tv_default_entity", true);
        // Starts disabled so it cannot be clicked during the slide; onShow enables it when the
        // move finishes.
        cancelEntity.setEnabled(false);  // 禁止触发
        cancelEntity.addComponent(new EntityColor(0.8f, 0.2f).setInterval(0.2f));
        cancelEntity.addComponent(new ClickListener<SpriteEntity>() {
            @Override
            public void onClick(SpriteEntity entity) {
                UiDialogContactWorld.this.playSound("click_1");
                // The delay lets the click sound play before the dialog is dismissed.
                UiDialogContactWorld.this.runLater(() -> game.dismiss(), 0.2f);
            }
        }.setInterval(0.2f));

        entitySet.add(cancelEntity);
    }

    @Override
    public void onShow() {
        super.onShow();

        disableInput();//禁止触发
        // The dim starts fully clear, and the tween at the end of onShow raises it.
        setDimAlpha(0);//画面底色遮罩为0透明度 即看不见

        // Moves the group from y equal to minus its height back to its laid-out y; for example, a
        // group 500 tall starts at y −500.
        new MoveToAction(entitySet)
                .from(entitySet.getX(), -entitySet.getHeight())    // 最开始看不见
                .to(entitySet.getX(), entitySet.getY())
                .duration(DURATION_APPEAR)
                .onComplete((source, target) -> {
                    // 启用关闭按钮交互
                    enableInput();
                    findEntity("cancel").enable();
                    // Runs only on iOS home when no info is held yet. If init already added the
                    // text, hasUserInfo is true and the query is skipped.
                    if (isIos && !PaymentServices.userService.hasUserInfo()) {  // 查询支付信息
                        String productId = GameContext.appInfo.getProductId();
                        // Inside the lambda, this is the enclosing world, so the callback can add
                        // the text to it when data arrives.
                        PaymentServices.userService.queryUserInfo(productId, "ios", productId
                                , new PurchaseCallback(this));
                    }
                })
                .play();
        // 渐变
        Tween.to(dimLayer, 2001, DURATION_APPEAR).target(MAX_DIM).start(getTweenManager());
    }
}
