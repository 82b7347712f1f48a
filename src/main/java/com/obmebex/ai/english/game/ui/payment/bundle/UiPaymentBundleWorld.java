/*
 * Drives the bundle purchase screen. init shifts the spine foreground by offsetY, builds one
 * selectable ProductItem and one masked ProductDescription for each bundle id the store channel
 * knows, and wires the buy and introduction buttons onto spine slots. Tapping an item moves the
 * selection, cross-fades the title image and slides the descriptions so the chosen one sits on the
 * description bone. onEnter schedules requestBundleCheck, which rebuilds the IAPSession from the
 * product repository and opens a bundle, homework or cdkey dialog depending on newly bought
 * bundles, the saved bundle id and the cdkeys. A login listener keeps the session in sync until
 * dispose unregisters it.
 */
package com.obmebex.ai.english.game.ui.payment.bundle;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.ai.english.AiEnglishServices;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.framework.element.entity.DimEntity;
import com.obmebex.ai.english.game.lesson.scene.transition.LessonSceneTransitionGame;
import com.obmebex.ai.english.game.ui.payment.bundle.data.IAPSession;
import com.obmebex.ai.english.game.ui.payment.dialog.UiPaymentDialogGame;
import com.obmebex.ai.english.game.ui.payment.introduction.UiPaymentIntroductionGame;
import com.obmebex.ai.english.game.ui.payment.promotion.UiPaymentPromotionGame;
import com.obmebex.ai.english.helper.BundleHelper;
import com.obmebex.ai.english.ui.BaseAiEnglishUiWorld;
import com.obmebex.ai.english.ui.dialog.cdkey.UiDialogCdkeyGame;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.event.object.UserLoginEvent;
import com.obmebex.gdx.event.object.DataEvent;
import com.obmebex.gdx.event.object.ErrorEvent;
import com.obmebex.gdx.game.GameEntity;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.plugin.payment.ProductInfo;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.StringUtils;
import com.obmebex.gdx.video.VideoPlayer;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.ws.payment.data.v2_0.CdkeyInfo;

import engine.base.gdx.callback.CdkeyCallback;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.touch.handler.TouchListener;
import engine.framework.base.render.MaskRenderer;
import engine.framework.base.event.listener.UserEventListener;
import engine.framework.base.context.GameContext;
import engine.base.gdx.context.ProductHelper;
import engine.core.base.context.PaymentContext;
import engine.gdx.base.context.UserContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.badlogic.gdx.math.Vector2;

/**
 * The game object supplies the bundle ids, cdkeys, product channel and IAPSession, and this world
 * writes the bundle ids and session back to it; the asset supplies the per-product spine, image
 * and voice files.
 */
public class UiPaymentBundleWorld extends BaseAiEnglishUiWorld<UiPaymentBundleGame, UiPaymentBundleAsset> {

    /**
     * 产品的信息描述宽度
     */
    private static final float DESCRIPTION_WIDTH = 542;

    /**
     * 产品的信息描述高度
     */
    private static final float DESCRIPTION_HEIGHT = 432;

    /**
     * 被移出屏幕的高度
     */
    private static final float HIDDEN_OFFSET_Y = -100.0f;

    /**
     * 是否播放过宣传视频flag
     */
    private static final String VIDEO_PLAYED_KEY = "persistent_is_video_played";

    /**
     * 全部产品 bundle id 列表
     */
    public static String[] PRODUCT_BUNDLES = {
            "animal.bundle", "fruit.bundle", "transportation.bundle",
            "occupation.bundle", "meal.bundle", "school.bundle", "vegetable.bundle",
            "home.bundle", "bundle.1-8", "bundle.2-8", "bundle.3-8", "bundle.4-8",
            "bundle.5-8", "bundle.6-8", "bundle.7-8"
    };

    /**
     * 记录下最后一次的版本，避免不必要的重复刷新
     */
    private Map<String, String> productVersions = new HashMap<>();

    /**
     * 前景场景动画
     */
    private SpineAnimationEntity bundleScene;

    /**
     * 产品标题图
     */
    private SpriteEntity productImage;

    /**
     * 产品描述图片列表组
     */
    private EntityList<ProductDescription> descriptions;

    /**
     * 商品列表
     */
    private EntityList<ProductItem> productItems;

    /**
     * 当前选中的商品
     */
    private ProductItem selectedItem;

    /**
     * Package visible so DimFadeOutTask can enable it again after the video; it is assigned only
     * inside buildVideoButton.
     */
    SpriteEntity videoButton;

    /**
     * Keyed by product name and filled by loadProducts only for names the channel repository
     * knows; createProductItems, createDescriptions and updateTitleImage look names up here.
     */
    private Map<String, ProductAssets> productAssets;
    /**
     * Maps an offset from the selected item, -2 to 2, to the x of a description slot; built in
     * createDescriptions.
     */
    private Map<Integer, Float> descriptionXs;
    /**
     * Created in init only when the game has cdkeys, so a null value means onEnter shows no
     * promotion overlay.
     */
    public GameEntity promotionEntity;
    /**
     * Set when the promotion overlay's runnable fires; the cdkey refresh callback returns it from
     * isCancelled.
     */
    private boolean promotionClosed;
    /**
     * 视频播放器
     */
    private VideoPlayer videoPlayer;

    /**
     * 当前商店配置的产品渠道
     */
    private String channelKey;

    /**
     * While switching items this holds the previously selected index; layoutDescriptions compares
     * it with defaultIndex to choose between jumping and tweening.
     */
    private int selectedIndex;
    /**
     * Index of the currently selected item; descriptions are laid out relative to it.
     */
    private int defaultIndex;
    /**
     * Vertical shift for the foreground scene and video widgets: 10 when cdkeys exist,
     * HIDDEN_OFFSET_Y otherwise, set in init before the scene is loaded.
     */
    private float offsetY;

    /**
     * Bundle ids that survived the channel lookup in loadProducts, in the game's order; item i and
     * description i both refer to productNames[i].
     */
    private String[] productNames;

    /**
     * Registered at the end of init and unregistered in dispose.
     */
    private UserEventListener loginListener;

    /**
     * 视频播放标记
     */
    private PersistentProperty<Boolean> videoPlayedFlag =
            new PersistentProperty<>(VIDEO_PLAYED_KEY, false);

    /**
     * Set once requestBundleCheck gets past its refresh test; nothing shown resets it, so the
     * dialog decision runs at most once per world instance.
     */
    private boolean requested = false;

    public UiPaymentBundleWorld(UiPaymentBundleAsset asset) {
        super(asset);
    }

    /**
     * 创建购买按钮点击功能
     */
    private void buildBuyButton() {
        // The placeholder is the touch target over the btn_buy slot region, and its updater copies
        // the placeholder's scale onto the btn_buy bone every frame so the spine button follows
        // any scale change on it.
        PlaceholderEntity buyButton = new PlaceholderEntity(bundleScene.getSlotBox("btn_buy"));
        addEntity(buyButton);
        buyButton.addUpdater((entity, delta) -> bundleScene.getBone("btn_buy").setScale(buyButton.getAverageScale()));
        buyButton.addComponent(new EntityColor(0.9f, 0.2f).setDuration(0.3f));
        buyButton.addComponent(new ClickListener<PlaceholderEntity>() {
            @Override
            public void onClick(PlaceholderEntity entity) {
                // Guards run in order: no selection shows a toast, no network opens the offline
                // dialog, and only then is the button locked and the purchase started.
                if (selectedItem == null) {
                    GameContext.toast.show("请选择要购买的产品");
                    return;
                }

                if (!GameContext.network.isConnected()) {
                    GameContext.network.showDisconnected();
                    return;
                }

                // The slot tint changes and the button is disabled for 3.5 seconds, after which
                // both are restored, so repeated taps cannot start several purchases in that
                // window.
                bundleScene.getSlot("btn_buy").getColor().set(Color.GRAY);
                buyButton.disable();
                runLater(() -> {
                    bundleScene.getSlot("btn_buy").getColor().set(Color.WHITE);
                    buyButton.enable();
                }, 3.5f);

                // Uses the channel key read from the game in init and the selected item's product
                // id.
                GameContext.payment.purchase(channelKey, selectedItem.productInfo.getProductId(), false);
            }
        });
    }

    /**
     * 创建介绍按钮，点击跳转到介绍页面
     */
    private void buildIntroductionButton() {
        // Built the same way as the buy button; a tap closes any dialog, reports leaving this game
        // to the tracker and launches the introduction game.
        PlaceholderEntity introButton = new PlaceholderEntity(bundleScene.getSlotBox("btn_introduction"));
        addEntity(introButton);
        introButton.addUpdater((entity, delta) -> bundleScene.getBone("btn_introduction").setScale(introButton.getAverageScale()));
        introButton.addComponent(new EntityColor(0.9f, 0.2f).setDuration(0.3f));
        introButton.addComponent(new ClickListener<PlaceholderEntity>() {
            @Override
            public void onClick(PlaceholderEntity entity) {
                closeDialog();
                AiEnglishServices.gameTracker.leaveGame(game);
                GameContext.gameManager.launch(UiPaymentIntroductionGame.getInstance(), new Runnable[0]);
            }
        }.setInterval(0.3f));
    }

    /**
     * Uses the existing entity named back as the back button.
     */
    @Override
    public void setupBackButton() {
        // 绑定返回按钮
        setBackButton(findEntity("back"));
    }

    /**
     * Built only for TV and Speaker launches, placed at bone select_3, which is also where the
     * third product item sits.
     */
    private void buildNoticeImage() {
        Entity noticeImage = new SpriteEntity(asset.getRegion("image.notice"));
        noticeImage.setPositionVector(bundleScene.getBone("select_3").localToWorld(new Vector2()));
        addEntity(noticeImage);
    }

    /**
     * Both video widgets are shifted by offsetY, raised to z order 1 and given press feedback,
     * with a click that restarts the button tween after 0.5 seconds; both end up hidden.
     */
    private void buildVideoButton() {
        findEntity("frame_part1").setZOrder(1);
        findEntity("frame_part1").setAlignedY(findEntity("frame_part1").getCenterY() + offsetY);

        videoButton = (SpriteEntity) findEntity("btn_video");
        videoButton.setAlignedY(videoButton.getCenterY() + offsetY);
        videoButton.setZOrder(1);
        videoButton.addComponent(new EntityColor(0.9f, 0.2f).setDuration(0.3f));
        videoButton.addComponent(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                runLater(new Runnable() {
                    @Override
                    public void run() {
                        ((Tween) Tween.to(videoButton, EntityAccessor.SCALE, 1.5f).target(1.1f).repeatYoyo(Tween.INFINITY, 0)).start(getTweenManager());
                    }
                }, 0.5f);
                // Playback is limited to Android; on other platforms the click only restarts the
                // tween.
                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                    playPromoVideo();
                }
            }
        });

        ((Tween) Tween.to(videoButton, EntityAccessor.SCALE, 1.5f).target(1.1f).repeatYoyo(Tween.INFINITY, 0)).start(getTweenManager());

        // 隐藏视频微件
        findEntity("frame_part1").setVisible(false);
        videoButton.setVisible(false);
    }

    /**
     * 创建一个基于现有数据的 IapSession
     *
     * @return 生成的 Session
     */
    private IAPSession createIapSession() {
        // Only products from the aienglish repository flagged isBundle enter the session, together
        // with the current user id.
        List<ProductInfo.V1_1> bundles = new ArrayList<>();
        for (ProductInfo.V1_1 bundle : PaymentContext.primary.getProducts("aienglish")) {
            if (bundle.isBundle) {
                bundles.add(bundle);
            }
        }

        return new IAPSession(UserContext.user.getUserId(), bundles);
    }

    /**
     * 根据 session 情况决定下一步响应
     */
    private void requestBundleCheck() {
        // The check is skipped while the shown products still match the saved bundle ids and their
        // formatted prices, and after it has run once.
        if (!needsProductRefresh()) {
            return;
        }

        if (requested) {
            return;
        }

        // The session is synced first so getNewlyPurchasedBundles below reflects purchases made
        // since the last sync.
        syncIapSession();

        // The saved bundle id string is split into ids and stored on the game before any dialog
        // opens.
        String bundleId = BundleHelper.loadSavedBundleId();
        String[] bundleIds = BundleHelper.splitBundleIds(bundleId);
        game.setBundleIds(bundleIds);

        requested = true;

        // Three outcomes: newly bought bundles open the bundle dialog; no saved bundle id opens
        // the homework dialog unless cdkeys exist, in which case the cdkeys are refreshed first; a
        // saved bundle id with nothing new opens the homework dialog.
        if (game.getSession() != null && game.getSession().getNewlyPurchasedBundles().size() != 0) {
            onBundlesReady();
            showBundleDialog();
        } else if (BundleHelper.loadSavedBundleId() == null) {
            if (game.getCdkeys().length == 0) {
                showHomeworkDialog();
            } else {
                // Snapshot of the cdkey strings before the refresh, used to spot keys the refresh
                // adds; with keys A and B before and A, B, C after, C is the new one.
                List<String> oldCdkeys = new ArrayList<>();
                for (CdkeyInfo ci : GameContext.cdkeyManager.getCdkeys()) {
                    oldCdkeys.add(ci.cdkey);
                }
                GameContext.cdkeyManager.refresh(new CdkeyCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        GameContext.toast.show("请检查网络连接");
                    }

                    // Returns promotionClosed, the flag set by the promotion overlay's runnable.
                    public boolean isCancelled() {
                        return promotionClosed;
                    }

                    @Override
                    public void onSuccess() {
                        List<CdkeyInfo> cdkeyInfos = GameContext.cdkeyManager.getCdkeys();
                        // Only a grown list is searched, and the first key missing from the
                        // snapshot opens the cdkey dialog with the game's first cdkey and the new
                        // key, ending the loop; a list that did not grow falls back to the
                        // homework dialog.
                        if (cdkeyInfos.size() > oldCdkeys.size()) {
                            for (CdkeyInfo ci : cdkeyInfos) {
                                if (!oldCdkeys.contains(ci.cdkey)) {
                                    UiDialogCdkeyGame.getInstance().setArgs(new String[]{game.getCdkeys()[0], ci.cdkey});
                                    // Closing the cdkey dialog also hides the current screen and
                                    // clears the dialog arguments so a later open starts empty.
                                    UiDialogCdkeyGame.getInstance().setCloseCallback(() -> {
                                        closeDialog();
                                        GameContext.gameManager.goBack();
                                        UiDialogCdkeyGame.getInstance().setArgs(new String[]{});
                                    });

                                    // waitUntil defers opening the dialog until the wrapped
                                    // condition holds.
                                    waitUntil(new WorldConditionWrapper(this::isCancelled), () -> UiDialogCdkeyGame.getInstance().open());
                                    return;
                                }
                            }
                        } else {
                            showHomeworkDialog();
                        }
                    }
                });
            }
        } else {
            showHomeworkDialog();
        }
    }

    /**
     * 加载商品相关美术资源
     */
    private void loadProducts() {
        // With no bundle ids nothing is built and bundleScene is not assigned here.
        if (game.getBundleIds().length == 0) {
            return;
        }
        // 加载场景
        bundleScene = (SpineAnimationEntity) findEntity("scene_fg");
        // The foreground spine is shifted by offsetY, reset, set to loop its two idle animations
        // and moved onto its layer_description layer.
        bundleScene.setY(bundleScene.getY() + offsetY);
        bundleScene.resetDrawable();
        bundleScene.playAll("idle_1", "idle_2").loop();
        bundleScene.setFrames(bundleScene.getFrameRange("layer_description", 0, 1));
        // 加载商品购买内容
        List<String> productNames = new ArrayList<>();
        // Ids the channel repository does not know are dropped, so item indexes stay contiguous
        // even when a bundle id is missing from the store.
        for (String name : game.getBundleIds()) {
            if (PaymentContext.primary.findProduct(channelKey, name) != null) {
                productNames.add(name);
            }
        }

        this.productNames = productNames.toArray(new String[0]);

        // 记录商品版本
        productVersions.clear();
        // Each product's formatted price serves as its version string; needsProductRefresh
        // compares against these later.
        for (String name : this.productNames) {
            productVersions.put(name,
                    ProductHelper.formatPrice(
                            PaymentContext.primary.findProduct(channelKey, name)));
        }

        // 加载产品资源
        productAssets = new HashMap<>();
        // Iterates the filtered list, so every name that reaches createProductItems has an entry;
        // assets come from spine.<name>.skel and the title and word regions of image.<name>.txt
        // under the asset path.
        for (String name : productNames) {
            ProductInfo.V1_1 product = PaymentContext.primary.findProduct(channelKey, name);
            ProductAssets pa = new ProductAssets();
            if (product != null) {
                pa.skeleton = asset.getSpine(asset.getDirectory() + "/spine." + name + ".skel");
                pa.titleImage = asset.getRegion(asset.getDirectory() + "/image." + name + ".txt", "title");
                pa.wordImage = asset.getRegion(asset.getDirectory() + "/image." + name + ".txt", "word");
                productAssets.put(name, pa);
            }
        }

        // 创建产品列表
        createProductItems(this.productNames);

        // 创建描述列表
        createDescriptions(this.productNames);

        // 设置默认选择
        if (productItems.size() > 1) {
            // The second item is the default when there are at least two, otherwise the first; for
            // three items selectedIndex and defaultIndex both become 1, so refreshSelection places
            // the descriptions without tweening.
            selectedItem = productItems.get(1);
            selectedItem.setSelectedState();
            selectedIndex = defaultIndex = 1;
            refreshSelection();
        } else if (productItems.size() > 0) {
            selectedItem = productItems.get(0);
            selectedItem.setSelectedState();
            selectedIndex = defaultIndex = 0;
            refreshSelection();
        }

        // TV 模式下的焦点控制
        if (LaunchConfig.launchType == LaunchType.TV) {
            // An extra 124 by 56 sensor placeholder at a fixed offset from the left and top edges
            // joins the focus entities, and is disabled when the game has no cdkeys.
            Entity entity = new PlaceholderEntity();
            entity.setWidth(124f);
            entity.setHeight(56f);
            entity.setAlignedX(getLeftX() + 1036f);
            entity.setAlignedY(getTopY() + 153f);
            entity.setSensor(true);

            addEntity(entity);

            if (game.getCdkeys().length == 0) {
                entity.disable();
            }

            // Focus covers the product items with cycle mode None, starting on the selected item,
            // plus the buy and return buttons and the placeholder.
            TvEntityManager manager = new TvEntityManager(this);
            manager.setCycleMode(BaseTVIM.CycleMode.None);
            manager.setEntities(productItems);
            manager.addEntities(new Entity[]{findEntity("btn_buy"), findEntity("btn_return"), entity});
            manager.setFocus(selectedItem);
            registerManager(TVIMKey.class, manager);
        }
    }

    /**
     * 加载场景
     */
    private void initScene() {
        // The static scene image is stretched to the world width, and the background spine loops
        // its five idle animations.
        SpriteEntity sceneImage = (SpriteEntity) findEntity("scene");
        sceneImage.setWidth(getWorldWidth());

        SpineAnimationEntity sceneBackground = (SpineAnimationEntity) findEntity("scene_bg");
        sceneBackground.playAll("idle_1", "idle_2", "idle_3", "idle_4", "idle_5").loop();
    }

    /**
     * @return 是否需要刷新商品列表
     */
    private boolean needsProductRefresh() {
        // A refresh is needed when the game's bundle ids differ from the saved ones, or when any
        // saved bundle has no recorded version or a formatted price that differs from it; a price
        // change on one bundle is enough to return true.
        String savedBundleId = BundleHelper.loadSavedBundleId();
        String[] savedBundles = BundleHelper.splitBundleIds(savedBundleId);

        if (StringUtils.isEqual(game.getBundleIds(), savedBundles)) {
            boolean versionEquals = true;

            for (String bundle : savedBundles) {
                String version = ProductHelper.formatPrice(
                        PaymentContext.primary.findProduct(channelKey, bundle));

                if (!productVersions.containsKey(bundle) ||
                        !productVersions.get(bundle).equals(version)) {
                    versionEquals = false;
                }
            }

            return !versionEquals;
        } else {
            return true;
        }
    }

    /**
     * A full-screen DimEntity at z order 1000 starts transparent and is tweened over 0.5 seconds
     * while fadeDim is called with 0; the video button stays disabled until DimFadeOutTask, handed
     * to the video manager, fades the overlay out and enables the button again.
     */
    private void playPromoVideo() {
        DimEntity blendEntity = new DimEntity();
        blendEntity.setWidth(getWorldWidth());
        blendEntity.setHeight(getWorldHeight());
        blendEntity.setAlignedPosition(getWorldWidth() / 2.0f, getWorldHeight() / 2.0f);
        blendEntity.setZOrder(1000);
        blendEntity.setAlpha(0);
        addEntity(blendEntity);

        Tween.to(blendEntity, EntityAccessor.ALPHA, 0.5f).target(0.7f).start(getTweenManager());
        fadeDim(0, 0.5f);
        videoButton.disable();

        // The player is kept so onBackPressed can forward the back key to it while it plays.
        videoPlayer = GameContext.videoManager.play("video/payment.mp4", 1, new DimFadeOutTask(this, blendEntity));
    }

    /**
     * Newly bought bundles: their ids are kept as the saved bundle offer.
     */
    private void onBundlesReady() {
        BundleHelper.saveBundleIds(game.getSession().getNewlyPurchasedBundles());
    }

    /**
     * Closes the dialogs shown above this screen.
     */
    private void closeDialog() {
        GameContext.gameManager.closePopups();
    }

    /**
     * Opens the payment dialog in bundle mode; its close callback closes this world's dialog,
     * hides the current screen and clears the arguments.
     */
    private void showBundleDialog() {
        UiPaymentDialogGame.getInstance().setArgs(new String[]{"bundle"});
        UiPaymentDialogGame.getInstance().setCloseCallback(() -> {
            closeDialog();
            GameContext.gameManager.goBack();
            UiPaymentDialogGame.getInstance().setArgs(new String[]{});
        });
        UiPaymentDialogGame.getInstance().open();
    }

    /**
     * Opens the payment dialog in homework mode; closing it goes to the lesson transition with
     * cover_loading on Speaker launches and cover elsewhere, as onBackPressed does.
     */
    private void showHomeworkDialog() {
        UiPaymentDialogGame.getInstance().setArgs(new String[]{"homework"});
        UiPaymentDialogGame.getInstance().setCloseCallback(() -> {
            if (LaunchConfig.launchType == LaunchType.Speaker) {
                LessonSceneTransitionGame.getInstance().setArgs(new String[]{"cover_loading"});
            } else {
                LessonSceneTransitionGame.getInstance().setArgs(new String[]{"cover"});
            }
            GameContext.gameManager.show(LessonSceneTransitionGame.getInstance());
            GameContext.gameManager.goBack();
            UiPaymentDialogGame.getInstance().setArgs(new String[]{});
        });
        UiPaymentDialogGame.getInstance().open();
    }

    /**
     * 更新商品标题与介绍
     */
    private void refreshSelection() {
        // Must run after selectedItem and defaultIndex are updated, since both helpers read them.
        updateTitleImage();
        layoutDescriptions();
    }

    /**
     * 布局介绍图片
     */
    private void layoutDescriptions() {
        // Description i goes to descriptionXs at i minus defaultIndex, so the selected one sits on
        // the description bone: with defaultIndex 1, descriptions 0, 1 and 2 go to bone x minus
        // 542, bone x and bone x plus 542. They jump when selectedIndex equals defaultIndex and
        // tween over 0.6 seconds otherwise.
        descriptions.each(ProductDescription::removeFromScene);

        //每次点击更新位置
        if (selectedIndex == defaultIndex) {
            descriptions.eachIndexed((d, i) -> d.setAlignedX(descriptionXs.get(i - defaultIndex)));
        } else {
            descriptions.eachIndexed((d, i) -> d.moveToX(descriptionXs.get(i - defaultIndex) - d.getWidth() / 2, 0.6f));
        }
    }

    /**
     * 更新商品标题
     */
    private void updateTitleImage() {
        // The selected product's title region is looked up once and captured for the fade
        // callback.
        TextureRegion newImage = productAssets.get(selectedItem.productName).titleImage;

        // The first call creates the sprite, whose updater pins it to the title bone every frame;
        // later calls fade it out over 0.3 seconds, swap the region in the tween callback, then
        // fade it back in over 0.3 seconds.
        if (productImage == null) {
            productImage = new SpriteEntity(newImage);
            productImage.addUpdater((entity, delta) -> {
                entity.setPositionVector(bundleScene.getBone("title").localToWorld(new Vector2()));
            });

            addEntity(productImage);
        } else {
            getTweenManager().killTarget(productImage);
            // Alpha is forced to 1 so every swap starts its fade-out from full opacity.
            productImage.setAlpha(1);

            productImage.tweenAlphaNow(0, 0.3f)
                    .setCallback((type, source) -> {
                        productImage.setRegion(newImage);
                        productImage.tweenAlphaNow(1, 0.3f).start(getTweenManager());
                    })
                    .start(getTweenManager());
        }
    }

    /**
     * Wraps requestBundleCheck for the call scheduled in onEnter; any Throwable it throws is
     * caught and ignored.
     */
    private void safeRequestBundleCheck() {
        try {
            requestBundleCheck();
        } catch (Throwable e) {
            // 忽略检查过程中的异常
        }
    }

    /**
     * 同步 IAP 会话数据，同一用户时只刷新，不更换实例
     */
    private void syncIapSession() {
        // A fresh session is always built from the repository; what happens to it depends on
        // whether the game already holds one for the same user.
        IAPSession session = createIapSession();

        if (game.getSession() != null) {
            // For the same user the existing session is kept, and each bundle unowned before but
            // owned in the new data is added to its newly purchased list, which grows across
            // syncs; animal.bundle unowned before and owned now would be appended. Another user or
            // no session replaces the session outright.
            if (game.getSession().getUserId() == session.getUserId()) {
                List<String> newlyPurchasedBundles = new ArrayList<>();
                Iterator<ProductInfo.V1_1> iterator = game.getSession().getBundles().iterator();
                while (iterator.hasNext()) {
                    ProductInfo bundle = iterator.next();
                    if (!bundle.isPurchased()) {
                        ProductInfo newBundle = session.findBundle(bundle.getProductId());
                        if (newBundle != null && newBundle.isPurchased()) {
                            newlyPurchasedBundles.add(bundle.getProductId());
                        }
                    }
                }

                // Bundles are replaced only after the comparison, because the loop reads the old
                // ownership state.
                game.getSession().setBundles(session.getBundles());
                game.getSession().getNewlyPurchasedBundles().addAll(newlyPurchasedBundles);
            } else {
                game.setSession(session);
            }
        } else {
            game.setSession(session);
        }
    }

    /**
     * Plays bgm on every entry, shows the promotion overlay only when init created promotionEntity
     * and the promotion game is not already current, with a runnable that sets promotionClosed,
     * and then schedules the bundle check 0.5 seconds later.
     */
    @Override
    public void onEnter() {
        super.onEnter();

        playMusic("bgm");

        if (promotionEntity != null &&
                GameContext.gameManager.getCurrentGame() != UiPaymentPromotionGame.getInstance()) {
            GameContext.gameManager.show(UiPaymentPromotionGame.getInstance(),
                    promotionEntity, true, new Runnable[]{() -> promotionClosed = true});
        }

        // 请求数据
        schedule(this::safeRequestBundleCheck, 0.5f, 0.1f);
    }

    @Override
    public void dispose() {
        // Both checks let dispose run even before init registered the listener or without an event
        // bus.
        if (GameContext.eventBus != null && loginListener != null) {
            GameContext.eventBus.unregister(loginListener);
        }

        super.dispose();
    }

    @Override
    public void init() {
        super.init();
        // Order matters: channelKey and offsetY must be set before loadProducts, which looks
        // products up by channel and shifts the scene, and loadProducts must run before the
        // buttons that read bundleScene.
        channelKey = game.getProductId();
        promotionClosed = false;

        // With cdkeys the offset is 10 and a promotion GameEntity is added; without them the
        // offset is HIDDEN_OFFSET_Y.
        if (game.getCdkeys().length > 0) {
            offsetY = 10;
            addEntity(promotionEntity = new GameEntity());
        } else {
            offsetY = HIDDEN_OFFSET_Y;
        }

        // 加载场景
        initScene();
        loadProducts();
        buildBuyButton();
        buildIntroductionButton();

        if (LaunchConfig.launchType == LaunchType.TV || LaunchConfig.launchType == LaunchType.Speaker) {
            buildNoticeImage();
        }

        // 更新已有的数据
        syncIapSession();

        // On login the lessons reload, the session is resynced for the new user and the cdkeys
        // refresh with no callback; data and error events are ignored.
        loginListener = new UserEventListener() {
            @Override
            public void onEvent(UserLoginEvent event) {
                AppContext.lessonManager.initLessonData();
                syncIapSession();
                GameContext.cdkeyManager.refresh(null);
            }

            @Override
            public void onEvent(DataEvent event) {
                // Do nothing...
            }

            @Override
            public void onEvent(ErrorEvent event) {
                // Do nothing...
            }
        };

        // 登录事件，需要更新数据
        GameContext.eventBus.register(loginListener);
    }

    @Override
    public void onBackPressed() {
        // A playing video with a back-key listener consumes the press; otherwise the screen
        // returns to the lesson transition with cover_loading on Speaker launches and cover
        // elsewhere.
        if (videoPlayer != null && videoPlayer.isPlaying() && videoPlayer.getBackKeyListener() != null) {
            videoPlayer.getBackKeyListener().run();
        } else {
            if (LaunchConfig.launchType == LaunchType.Speaker) {
                LessonSceneTransitionGame.getInstance().setArgs(new String[]{"cover_loading"});
            } else {
                LessonSceneTransitionGame.getInstance().setArgs(new String[]{"cover"});
            }
            GameContext.gameManager.show(LessonSceneTransitionGame.getInstance());
            GameContext.gameManager.goBack();
        }
    }

    /**
     * 创建描述组集合，创建一组
     *
     * @param productNames 参与的产品名称列表
     */
    private void createDescriptions(String[] productNames) {
        // All descriptions share one MaskRenderer built from a 542 by 432 rectangle centred on the
        // description bone (where the scene places it, as the title's bone), and description i
        // starts at bone x plus i times DESCRIPTION_WIDTH.
        Vector2 bone = bundleScene.getBone("description").localToWorld(new Vector2());
        Rectangle bounds = new Rectangle(0, 0, DESCRIPTION_WIDTH, DESCRIPTION_HEIGHT);
        bounds.setCenter(bone.x, bone.y);
        Shape2D[] shapes = new Shape2D[]{bounds};
        MaskRenderer rd = new MaskRenderer(shapes);
        descriptions = new EntityList<>();
        for (int i = 0; i < productNames.length; ++i) {
            String productName = productNames[i];
            TextureRegion imageData = productAssets.get(productName).wordImage;

            ProductDescription description = new ProductDescription(imageData);
            description.setAlignedX(bone.x + i * DESCRIPTION_WIDTH);
            description.setAlignedY(bone.y);
            description.addDrawable(rd);

            descriptions.add(description);
        }

        descriptionXs = new HashMap<>();

        // Offsets -2 to 2 are stored, the range of i minus defaultIndex that layoutDescriptions
        // reads; offset -1 maps to bone x minus 542.
        for (int i = -2; i <= 2; ++i) {
            descriptionXs.put(i, bone.x + i * DESCRIPTION_WIDTH);
        }
    }

    /**
     * Item i gets index i, so its index matches its positions in productNames and descriptions.
     */
    private void createProductItems(String[] productNames) {
        productItems = new EntityList<>();

        for (int i = 0; i < productNames.length; ++i) {
            String productName = productNames[i];
            ProductInfo.V1_1 productInfo = PaymentContext.primary.findProduct(channelKey, productName);
            AnimationAsset skeleton = productAssets.get(productName).skeleton;
            ProductItem item = new ProductItem(productInfo, i, productName, skeleton);
            addEntity(item);

            productItems.add(item);
        }
    }

    /**
     * Each description adds itself to the world when constructed.
     */
    private class ProductDescription extends SpriteEntity {
        ProductDescription(TextureRegion texture) {
            super(texture);

            UiPaymentBundleWorld.this.addEntity(this);
        }
    }

    /**
     * Per-product resources: the item skeleton, the title region shown by updateTitleImage and the
     * word region used for the descriptions.
     */
    private class ProductAssets {
        public AnimationAsset skeleton;
        public TextureRegion titleImage;
        public TextureRegion wordImage;
    }

    /**
     * A selectable spine item at bone select_(index+1), with price labels in a selected and a
     * deselected size; its update copies its scale onto all labels.
     */
    private class ProductItem extends SpineAnimationEntity {
        private ProductInfo productInfo;
        private int index;
        private String productName;
        private TextEntity regularPrice; // 常规价格
        private TextEntity yuan; // 追加的货币单位
        private TextEntity deselectRegularPrice; // 未选择状态的常规价格
        private TextEntity deselectYuan; // 未选择状态的货币单位
        private TextEntity txtOriginalPrice;
        private SpriteEntity lineEntity;
        private TextEntity percentage;

        ProductItem(ProductInfo.V1_1 productInfo, int index, String productName, AnimationAsset animation) {
            super(animation);

            this.productInfo = productInfo;
            this.index = index;
            this.productName = productName;

            UiPaymentBundleWorld.this.addEntity(this); // 加入场景图
            // Index 0 goes to bone select_1, index 1 to select_2 and so on; items start in the
            // deselect animation.
            setPositionVector(bundleScene.getBone("select_" + (index + 1)).localToWorld(new Vector2()));
            playMain("deselect");

            regularPrice = new TextEntity(formatPrice(productInfo.getPrice()), 36,
                    Color.RED, asset.getFont(asset.getFontPath("source_han_sans_regular")));
            UiPaymentBundleWorld.this.addEntity(regularPrice);

            yuan = new TextEntity("元", 24, Color.RED,
                    asset.getFont(asset.getFontPath("source_han_sans_regular")));
            UiPaymentBundleWorld.this.addEntity(yuan);

            // The price and the 元 unit are centred as a pair on x plus 180: with widths 60 and 24
            // the total is 84, so the price starts at x plus 138 and the unit at x plus 198.
            float totalWidth = regularPrice.getWidth() + yuan.getWidth();
            float totalHeight = regularPrice.getHeight();

            regularPrice.setAlignedPosition(getX() + 180, getY());
            regularPrice.setX(getX() + 180 - totalWidth / 2);
            regularPrice.setY(getY() - regularPrice.getHeight() / 2);

            // Each origin is the item's position relative to the label, so scaling from update
            // pivots the labels around the item.
            regularPrice.setOrigin(getX() - regularPrice.getX(), getY() - regularPrice.getY());


            yuan.setX(getX() + 180 - totalWidth / 2 + regularPrice.getWidth());
            yuan.setY(getY() + totalHeight / 2 - yuan.getHeight() - 2);
            yuan.setOrigin(getX() - yuan.getX(), getY() - yuan.getY());

            // The selected-size labels start hidden; the deselected-size labels stay visible until
            // setSelectedState swaps them.
            regularPrice.setVisible(false);
            yuan.setVisible(false);

            deselectRegularPrice = new TextEntity(formatPrice(productInfo.getPrice()), 30,
                    Color.RED, asset.getFont(asset.getFontPath("source_han_sans_regular")));
            UiPaymentBundleWorld.this.addEntity(deselectRegularPrice);

            deselectYuan = new TextEntity("元", 18, Color.RED,
                    asset.getFont(asset.getFontPath("source_han_sans_regular")));
            UiPaymentBundleWorld.this.addEntity(deselectYuan);

            totalWidth = deselectRegularPrice.getWidth() + deselectYuan.getWidth();
            totalHeight = deselectRegularPrice.getHeight();

            deselectRegularPrice.setX(getX() + 180 - totalWidth / 2);
            deselectRegularPrice.setY(getY() - deselectRegularPrice.getHeight() / 2);

            deselectYuan.setX(getX() + 180 - totalWidth / 2 + deselectRegularPrice.getWidth());
            deselectYuan.setY(getY() + totalHeight / 2 - deselectYuan.getHeight());

            // Android only: a discount shifts the prices by 5 and adds a grey 单独购买 original-price
            // label with a line sprite, and a bundle that received those labels shifts everything
            // further and adds a 折上7折 note.
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                if (productInfo.hasDiscount()) {
                    regularPrice.setY(getY() - regularPrice.getHeight() / 2 - 5);
                    regularPrice.setOrigin(getX() - regularPrice.getX(), getY() - regularPrice.getY());

                    yuan.setY(getY() + regularPrice.getHeight() / 2 - yuan.getHeight() - 7);
                    yuan.setOrigin(getX() - yuan.getX(), getY() - yuan.getY());

                    deselectRegularPrice.setY(getY() - deselectRegularPrice.getHeight() / 2 - 5);
                    deselectYuan.setY(getY() + deselectRegularPrice.getHeight() / 2 - deselectYuan.getHeight() - 7);

                    txtOriginalPrice = new TextEntity("单独购买:" + formatPriceWithUnit(productInfo.getOriginalPrice()), 18,
                            new Color(0x4F4F4FFF), asset.getFont(asset.getFontPath("source_han_sans_regular")));
                    txtOriginalPrice.setX(getX() + 183 - txtOriginalPrice.getWidth() / 2);
                    txtOriginalPrice.setY(getY() - regularPrice.getHeight() / 2 + 30);
                    txtOriginalPrice.setOrigin(getX() - txtOriginalPrice.getX(), getY() - txtOriginalPrice.getY());
                    UiPaymentBundleWorld.this.addEntity(txtOriginalPrice);

                    lineEntity = new SpriteEntity(asset.getRegion("line"));
                    lineEntity.setWidth(txtOriginalPrice.getWidth() - 80);
                    lineEntity.setHeight(3);
                    lineEntity.setX(txtOriginalPrice.getCenterX() + 15);
                    lineEntity.setY(getY() - regularPrice.getHeight() / 2 + 35);
                    lineEntity.setOrigin(getX() - lineEntity.getX(), getY() - lineEntity.getY());
                    UiPaymentBundleWorld.this.addEntity(lineEntity);
                }

                if (productInfo.isBundle) {
                    // Runs only when the discount branch created both original-price entities, so
                    // a bundle without a discount keeps the plain layout.
                    if (txtOriginalPrice != null && lineEntity != null) {
                        regularPrice.setY(getY() - regularPrice.getHeight() / 2 - 25);
                        regularPrice.setOriginY(getY() - regularPrice.getY());

                        yuan.setY(getY() + regularPrice.getHeight() / 2 - yuan.getHeight() - 27);
                        yuan.setOriginY(getY() - yuan.getY());

                        deselectRegularPrice.setY(getY() - deselectRegularPrice.getHeight() / 2 - 20);
                        deselectYuan.setY(getY() + deselectRegularPrice.getHeight() / 2 - deselectYuan.getHeight() - 22);

                        txtOriginalPrice.setY(getY() - regularPrice.getHeight() / 2 + 15);
                        txtOriginalPrice.setOriginY(getY() - txtOriginalPrice.getY());

                        lineEntity.setY(getY() - regularPrice.getHeight() / 2 + 20);
                        lineEntity.setOriginY(getY() - lineEntity.getY());

                        percentage = new TextEntity("（折上7折）", 18,
                                Color.RED, asset.getFont(asset.getFontPath("source_han_sans_regular")));
                        percentage.setX(getX() + 183 - percentage.getWidth() / 2);
                        percentage.setY(getY() - percentage.getHeight() / 2 + 30);
                        percentage.setOrigin(getX() - percentage.getX(), getY() - percentage.getY());
                        UiPaymentBundleWorld.this.addEntity(percentage);
                    }
                }
            }

            addComponent(new EntityColor(0.9f, 0.2f));
            addComponent(new ClickListener<SpineAnimationEntity>() {
                @Override
                public void onClick(SpineAnimationEntity entity, float rawX, float rawY) {
                    // With nothing selected a tap just selects this item; a tap on another item
                    // first records the old index in selectedIndex, which makes layoutDescriptions
                    // tween; a tap on the selected item only replays its voice.
                    if (selectedItem == null) {
                        setSelectedState();
                        getWorld().defaultIndex = index;
                        getWorld().selectedItem = ProductItem.this;
                        refreshSelection();
                    } else if (selectedItem != ProductItem.this) {
                        getWorld().selectedIndex = getWorld().selectedItem.index;
                        selectedItem.setDeselectedState();
                        setSelectedState();
                        getWorld().defaultIndex = index;
                        getWorld().selectedItem = ProductItem.this;
                        refreshSelection();
                    }

                    getWorld().playProductVoice(productName);
                }
            });
        }

        /**
         * Shows the smaller deselected price labels and hides the larger ones.
         */
        private void setDeselectedState() {
            playMain("deselect");
            regularPrice.setVisible(false);
            yuan.setVisible(false);
            deselectRegularPrice.setVisible(true);
            deselectYuan.setVisible(true);
        }

        /**
         * Inverse of setDeselectedState, paired with the select animation.
         */
        private void setSelectedState() {
            playMain("select");
            regularPrice.setVisible(true);
            yuan.setVisible(true);
            deselectRegularPrice.setVisible(false);
            deselectYuan.setVisible(false);
        }

        /**
         * Runs every frame so any scale on the item also applies to its labels; the optional
         * labels exist only in the Android discount layouts.
         */
        @Override
        public void update(float schedule) {
            super.update(schedule);

            regularPrice.setUniformScale(getAverageScale());
            yuan.setUniformScale(getAverageScale());
            deselectRegularPrice.setUniformScale(getAverageScale());
            deselectYuan.setUniformScale(getAverageScale());
            if (txtOriginalPrice != null) {
                txtOriginalPrice.setUniformScale(getAverageScale());
            }
            if (lineEntity != null) {
                lineEntity.setUniformScale(getAverageScale());
            }
            if (percentage != null) {
                percentage.setUniformScale(getAverageScale());
            }
        }

        /**
         * Gives the anonymous touch listener access to the outer world's fields.
         */
        public final UiPaymentBundleWorld getWorld() {
            return UiPaymentBundleWorld.this;
        }
    }

    /**
     * Drops a trailing .00 or ,00 and every ¥ sign: ¥128.00 becomes 128, while ¥99.50 keeps its
     * decimals as 99.50.
     */
    private String formatPrice(String price) {
        if (price.endsWith(".00")) {
            price = price.substring(0, price.length() - 3);

        } else if (price.endsWith(",00")) {
            price = price.substring(0, price.length() - 3);
        }

        return price.replace("¥", "");
    }

    /**
     * Appends the 元 unit, as used by the original-price label.
     */
    private String formatPriceWithUnit(String price) {
        return formatPrice(price) + "元";
    }

    /**
     * Plays voice.<name>.mp3 only when it exists under the asset path, so products without a voice
     * file stay silent.
     */
    private void playProductVoice(String name) {
        if (asset.exists(asset.getDirectory() + "/voice." + name + ".mp3")) {
            playMedia(new MediaAction[]{asset.getMedia("/voice." + name + ".mp3")});
        }
    }
}
