/*
 * Builds a vertically scrolling page of market app tiles. init lays out the columns, starts the
 * background animations and scrolling, then runs two loaders in parallel: market app data and the
 * user's purchased ids. When both succeed, populateApps runs on the render thread. It creates one
 * network icon per app, places an optional purchased section and then one section per category,
 * and sets the content height from the running currentY cursor. Each tile stays hidden until its
 * icon loads and it scrolls into view. A tap then opens, downloads or shows the app in a store.
 */
package com.obmebex.ai.english.game.ui.support.more;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.game.ui.dialog.confirm.UiDialogConfirmGame;
import com.obmebex.ai.english.ui.BaseAiEnglishUiWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.gdx.core.ui.dialog.market.data.MarketData;
import com.obmebex.lib.gdx.core.ui.dialog.market.data.MarketDataManager;

import engine.framework.base.callback.ResultCallback;
import com.obmebex.ai.english.AppContext;
import engine.framework.base.context.GameContext;
import engine.framework.core.graphics.net.NetImage;
import engine.framework.core.task.CallbackTask;
import engine.framework.core.task.TaskCallback;
import engine.framework.core.task.TaskRunner;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.action.behavior.ScrollController;
import engine.framework.core.service.PurchaseContext;
import engine.gdx.base.context.UserContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UiSupportMoreWorld extends BaseAiEnglishUiWorld<UiSupportMoreGame, UiSupportMoreAsset> {

    /**
     * Passed as the launch flag when a confirmed installed app is opened; the value equals
     * Android's new-task intent flag.
     */
    public static final int FLAG_ACTIVITY_NEW_TASK = 268435456; // 0x10000000
    /**
     * Tile size in pixels, used both for each tile's own texture and for the blank regions behind
     * network icons.
     */
    private static final int ICON_WIDTH = 240;
    private static final int ICON_HEIGHT = 250;

    /**
     * Order of the sections in the all-apps listing. Each name must equal a MarketData category
     * and have a matching title_ asset. Apps whose category is not listed here never appear in
     * that listing.
     */
    private static final String[] CATEGORIES = {"english", "chinese", "other"};

    private SpriteEntity backgroundEntity;

    private SpineAnimationEntity sceneAnimation;

    private SpineAnimationEntity titleAnimation;

    private ScrollController scrollView;

    /**
     * Layout cursor. It starts at 200 in init, grows as titles, rows and separator lines are
     * placed, and finally becomes the content height.
     */
    private float currentY;

    /**
     * Four tile centers at view center -420, -140, +140 and +420. With a view width of 1200 they
     * are 180, 460, 740 and 1020, which puts tiles 280 px apart.
     */
    private float[] columnX; // x of each column

    private float leftX; // x of category tag

    /**
     * Cached once in init; the background pinning and the visibility test both read it.
     */
    private float viewHeight;

    private List<MarketData> marketDataList; // 市场APP数据

    /**
     * Set by PurchasedIdsLoader and read by both populateApps and the AppEntity constructor, so
     * tiles can only be built after the loaders finish.
     */
    private List<String> purchasedIds; // 已购买APP id

    private NetImage installedIcon; // 已安装图标（角标)

    /**
     * Keyed by market app id. It is filled before any AppEntity exists, because each tile's
     * constructor reads its icon from here.
     */
    private Map<String, NetImage> netIcons; // 网络图标

    public UiSupportMoreWorld(UiSupportMoreAsset asset) {
        super(asset);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Music starts after a delay of 1, while the title intro animation starts at once.
        runLater(() -> {
            playMusic("bgm");
        }, 1);
        titleAnimation.playMain("in");
    }

    @Override
    public void setupBackButton() {
        setBackButton(findEntity("back"));
    }

    @Override
    public void init() {
        super.init();
        // With a view width of 1200, leftX is 160, so section titles anchor near the first
        // column's left edge.
        this.columnX = new float[]{getViewWidth() / 2 - 420, getViewWidth() / 2 - 140, getViewWidth() / 2 + 140, getViewWidth() / 2 + 420};
        this.currentY = 200;
        this.leftX = getViewWidth() / 2 - 440;
        this.viewHeight = getViewHeight();

        backgroundEntity = (SpriteEntity) findEntity("scene");

        sceneAnimation = (SpineAnimationEntity) findEntity("scene_bg");
        // The scene background loops through its three idle animations for the screen's whole
        // lifetime.
        sceneAnimation.playSequence(new String[]{"idle_1", "idle_2", "idle_3"}).loop();

        titleAnimation = (SpineAnimationEntity) findEntity("title");
        titleAnimation.playMain("in");
        titleAnimation.setX(getViewWidth() / 2);

        // Scrolling is vertical only; update reads its scrollY to keep the background fixed on
        // screen.
        scrollView = new ScrollController(this, getContent());
        scrollView.setHorizontal(false);
        getContent().addComponent(scrollView);

        // One shared badge image for every installed app, backed by a blank region of tile size.
        installedIcon = new NetImage(asset, MarketDataManager.INSTALLED_ICON_URL, new TextureRegion(((UiSupportMoreAsset) asset).getBlankTexture(), ICON_WIDTH, ICON_HEIGHT));
        takeScreenshotIfNeeded();
    }

    // 同时加载市场数据和已购买id, 全部成功后展示APP
    private void takeScreenshotIfNeeded() {
        // Despite its name, this loads data and builds no screenshot. Both loaders store their
        // results in fields. onSuccess moves to the render thread with postRunnable, because
        // populateApps creates and adds entities.
        TaskRunner.runAll(new TaskCallback() {

            @Override
            public void onSuccess() {
                Gdx.app.postRunnable(() -> {
                    // If the player has left the screen before loading finishes, no tiles are
                    // built.
                    if (UiSupportMoreWorld.this.game.isRunning()) {
                        populateApps(marketDataList, purchasedIds);
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
            }
        }, 5, new CallbackTask[]{
                new MarketDataLoader(), // 下载资讯
                new PurchasedIdsLoader() // 加载已购买id
        });
    }

    // 未安装的APP排在前面, 已安装的排在后面
    private List<MarketData> sortApps(List<MarketData> list) {
        // Install state can only be queried on Android with a package checker; otherwise the input
        // order is returned unchanged. The partition keeps relative order: [A installed, B, C
        // installed, D] becomes [B, D, A, C].
        if (GameContext.platform != null && Gdx.app.getType() == Application.ApplicationType.Android) {
            List<MarketData> rawAppList = list;
            List<MarketData> list0 = new ArrayList<MarketData>();
            List<MarketData> list1 = new ArrayList<MarketData>();
            for (MarketData data : rawAppList) {
                boolean isAppInstalled = false;
                String packageName = data.getPackageName();
                isAppInstalled = GameContext.platform.isAppInstalled(packageName); // 判断app安装状态
                if (isAppInstalled) {
                    list0.add(data);
                } else {
                    list1.add(data);
                }
            }
            // Installed apps are appended after the uninstalled ones, so the result holds the same
            // items as the input.
            list1.addAll(list0);
            return list1;
        } else {
            return list;
        }
    }


    @Override
    public synchronized void update(float deltaTime) {
        super.update(deltaTime);

        // Pins the background to the viewport center while content scrolls. For example, scrollY
        // 300 with a view height of 800 gives y 700.
        backgroundEntity.setAlignedY((scrollView.getScrollY() + (viewHeight / 2)));

        sceneAnimation.setY((scrollView.getScrollY() + (viewHeight / 2)));
        sceneAnimation.updateDrawable();
    }

    // 展示市场APP启动入口
    private void populateApps(List<MarketData> marketList, List<String> purchasedIds) {
        // Icons are created before sorting or building any tile, since every AppEntity constructor
        // reads this map. A repeated id would make both tiles share the later icon.
        netIcons = new HashMap<>();
        for (MarketData marketApp : marketList) {
            netIcons.put(marketApp.getId(), new NetImage(asset, marketApp.getIconUrl(Gdx.app.getType()), new TextureRegion(asset.getBlankTexture(), ICON_WIDTH, ICON_HEIGHT)));
        }

        List<AppEntity> applist;

        // 排序
        List<MarketData> sortedMarketList = this.sortApps(marketList);

        // Build 已购买部分
        applist = new ArrayList<AppEntity>();
        for (MarketData marketApp : sortedMarketList) {
            // Purchased tiles are built with showStatus true, so they get a single action label
            // instead of badges.
            if (purchasedIds.contains(marketApp.getId())) {
                applist.add(new AppEntity(marketApp, true));
            }
        }
        // When nothing is purchased, the section, its title and its separator line are all left
        // out.
        if (applist.size() > 0) {
            this.buildTimeline(applist);
        }

        // Build 全部部分
        applist = new ArrayList<AppEntity>();
        for (MarketData marketApp : sortedMarketList) {
            applist.add(new AppEntity(marketApp, false));
        }
        this.buildTimelineCopy(applist);

        // Final cursor height bounds how far the scroll handler lets the content move.
        setContentHeight((int) currentY);
    }

    private void buildTimeline(List<AppEntity> list) {
        Entity titleEntity = new SpriteEntity(asset.getRegion("purchased_modules"));
        titleEntity.setXAt(leftX - 120, Entity.LEFT);
        titleEntity.setYAt(currentY, Entity.CENTER);
        addEntity(titleEntity);
        // Each new row then adds a gap plus one tile height, and the tile is centered half a
        // height above the cursor. Starting at 200, the title makes 210; with height h the first
        // row ends at 260+h and its tiles sit at 260+h/2 (385 for h=250).
        currentY += 10;

        int column = 0;
        for (AppEntity appEntity : list) {
            if (column == 0) {
                currentY += 50;
                currentY += appEntity.getHeight();
            }
            appEntity.setAlignedPosition(columnX[column], currentY - appEntity.getHeight() / 2);

            column++;
            // Column wraps after four tiles, so the fifth tile starts a new row.
            column %= columnX.length;
        }
        currentY += 30;

        // Separator below the purchased section, followed by 75 px of space before the category
        // sections.
        SpineAnimationEntity lineEntity = new SpineAnimationEntity(asset.getSpine("line"));
        lineEntity.setPosition(getViewWidth() / 2, currentY);
        lineEntity.playMain("in");
        addEntity(lineEntity);
        currentY += 75;
    }

    private void buildTimelineCopy(List<AppEntity> list) {
        for (int i = 0; i < CATEGORIES.length; ++i) {
            String category = CATEGORIES[i];
            List<AppEntity> listGroup = this.filterByCategory(list, category);
            // An empty category gets no title, rows or line, and the cursor does not move.
            if (listGroup.size() <= 0) {
                continue;
            }

            // title
            Entity titleEntity = new SpriteEntity(asset.getRegion("title_" + category));
            titleEntity.setXAt(leftX - 120, Entity.LEFT);
            titleEntity.setYAt(currentY, Entity.CENTER);
            addEntity(titleEntity);
            currentY += 10;

            int column = 0;
            for (AppEntity entity : listGroup) {
                if (column == 0) {
                    // Category rows use a 60 px gap, compared with 50 in the purchased section.
                    currentY += 60;
                    currentY += entity.getHeight();
                }
                entity.setAlignedPosition(columnX[column], currentY - entity.getHeight() / 2);

                column++;
                column %= columnX.length;
            }
            currentY += 75;

            // break line
            if (i < CATEGORIES.length - 1) {
                SpineAnimationEntity lineEntity = new SpineAnimationEntity(asset.getSpine("line"));
                lineEntity.setPosition(getViewWidth() / 2, currentY);
                addEntity((Entity) lineEntity);
                lineEntity.playMain("in");
                currentY += 75;
            }
        }
    }

    private List<AppEntity> filterByCategory(List<AppEntity> list, String category) {
        List<AppEntity> result = new ArrayList<>();

        for (AppEntity appEntity : list) {
            // Exact, case-sensitive match against the category names, keeping the sorted order
            // within each group.
            if (appEntity.marketData.getCategory().equals(category)) {
                result.add(appEntity);
            }
        }

        return result;
    }

    /**
     * One app tile: a sprite of tile size with companion sprites for the icon, status label,
     * purchased label and installed badge, each added to the world on its own. update keeps them
     * on the tile's center and scale.
     */
    class AppEntity extends SpriteEntity {

        private MarketData marketData;

        private NetImage netIcon;

        private SpriteEntity iconEntity;

        private boolean isAppInstalled;

        private boolean isAppCanUpdate;

        private SpriteEntity statusEntity;

        private SpriteEntity installedEntity;

        private SpriteEntity purchasedEntity;

        private boolean isIconLoaded() {
            return netIcon.isLoaded();
        }

        public boolean isInScrollArea() {
            // Requires a loaded icon and y within scroll range: with scrollY 400 and view height
            // 800, a tile at y 500 qualifies and one at y 1300 does not.
            return isIconLoaded() && getY() - scrollView.getScrollY() >= 0 && getY() - scrollView.getScrollY() <= viewHeight;
        }

        private AppEntity(MarketData marketData, boolean showStatus) {
            super(new TextureRegion(((UiSupportMoreAsset) UiSupportMoreWorld.this.asset).createColorTexture(ICON_WIDTH, ICON_HEIGHT, Color.CLEAR)));

            // The tile adds itself to the world before its fields are set.
            UiSupportMoreWorld.this.addEntity(this);

            this.marketData = marketData;
            // Shares the NetImage created in populateApps; a missing id would give a null icon
            // here.
            this.netIcon = netIcons.get(marketData.getId());

            this.iconEntity = new SpriteEntity(netIcon);
            UiSupportMoreWorld.this.addEntity(this.iconEntity);

            this.isAppInstalled = false;
            // On other platforms, or without a package checker, every app counts as not installed.
            if (GameContext.platform != null && Gdx.app.getType() == Application.ApplicationType.Android) {
                String packageName = marketData.getPackageName();
                isAppInstalled = GameContext.platform.isAppInstalled(packageName);
            }

            this.isAppCanUpdate = false;
            // For purchased-section tiles, one label is chosen: in_use for this app's own id,
            // otherwise update or open when installed, and download when not. Tiles in the
            // all-apps sections instead stack the in_use, purchased and installed indicators
            // independently.
            if (showStatus) {
                if (isAppInstalled) {
                    if (marketData.getId().equals(DebugConfig.APP_ID)) {
                        statusEntity = new SpriteEntity(UiSupportMoreWorld.this.asset.getRegion("in_use"));
                    } else {
                        if (isAppCanUpdate)
                            statusEntity = new SpriteEntity(UiSupportMoreWorld.this.asset.getRegion("update"));
                        else
                            statusEntity = new SpriteEntity(UiSupportMoreWorld.this.asset.getRegion("open"));
                    }
                } else {
                    statusEntity = new SpriteEntity(UiSupportMoreWorld.this.asset.getRegion("download"));
                }
                UiSupportMoreWorld.this.addEntity(statusEntity);
            } else {
                if (marketData.getId().equals(DebugConfig.APP_ID)) {
                    statusEntity = new SpriteEntity(UiSupportMoreWorld.this.asset.getRegion("in_use"));
                    UiSupportMoreWorld.this.addEntity(statusEntity);
                }

                if (purchasedIds.contains(marketData.getId())) {
                    purchasedEntity = new SpriteEntity(UiSupportMoreWorld.this.asset.getRegion("purchased"));
                    UiSupportMoreWorld.this.addEntity(purchasedEntity);
                }

                if (isAppInstalled) {
                    installedEntity = new SpriteEntity(installedIcon);
                    UiSupportMoreWorld.this.addEntity(installedEntity);
                }
            }

            addComponent(new EntityColor(0.9f, 0.2f));
            addComponent(new ClickListener() {

                @Override
                public void onClick(Entity entity) {
                    UiSupportMoreWorld.this.playSound("click_1");
                    // Tapping the tile of the running app only plays the click sound.
                    if (marketData.getId().equals(DebugConfig.APP_ID)) return;

                    // The action runs after a 0.4 delay and does nothing when no app launcher is
                    // set.
                    UiSupportMoreWorld.this.runLater(() -> {
                        if (GameContext.platform == null) return;

                        if (Gdx.app.getType() == Application.ApplicationType.Android) {
                            String packageName = marketData.getPackageName();

                            if (isAppInstalled) {
                                if (isAppCanUpdate) {
                                    // On the HUI and HUI2 channels the app downloads directly with
                                    // its URL and version; other channels open the store page.
                                    if (DebugConfig.channel.equals("HUI") || DebugConfig.channel.equals("HUI2")) {
                                        GameContext.platform.download(packageName, marketData.getDownloadUrl(), marketData.getVersion());
                                    } else {
                                        GameContext.platform.openStore(packageName);
                                    }
                                } else {
                                    // An installed app is only launched after the player confirms
                                    // in the dialog; OpenAppConfirmListener does the launch.
                                    UiDialogConfirmGame.getInstance().showSupportMore("您正在打开“" + marketData.getName() + "”APP", new OpenAppConfirmListener(this, packageName));
                                }
                            } else {
                                if (DebugConfig.channel.equals("HUI") || DebugConfig.channel.equals("HUI2")) {
                                    GameContext.platform.download(packageName, marketData.getDownloadUrl(), marketData.getVersion());
                                } else {
                                    GameContext.platform.openStore(packageName);
                                }
                            }
                        } else if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                            String packageName = marketData.getAppleId();
                            GameContext.platform.openStore(packageName);
                        } else if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
                            String packageName = marketData.getPackageName();
                            GameContext.platform.openStore(packageName);
                        }
                    }, .4f);
                }

            });

            // Starts at scale 0 and disabled, so a hidden tile cannot be tapped. runWhen polls
            // AppVisibleCondition, then runs a 0.4 tween on this tile, and the callback in that
            // chain re-enables it.
            this.setUniformScale(0);
            this.setEnabled(false);
            // 图标加载完成并滚动到可见区域后再弹出显示
            UiSupportMoreWorld.this.waitUntil(new AppVisibleCondition(this), () -> Tween.to(this, EntityAccessor.SCALE, 0.4f).target(1)
                    .setCallback((type, source) -> setEnabled(true)).start(UiSupportMoreWorld.this.getTweenManager()));
        }

        @Override
        public void update(float deltaTime) {
            super.update(deltaTime);

            // Companions copy the tile's scale and center every frame, so they scale in together
            // with it.
            iconEntity.setUniformScale(getAverageScale());
            iconEntity.setAlignedPosition(getCenterX(), getCenterY());

            if (statusEntity != null) {
                statusEntity.setUniformScale(getAverageScale());
                // Offset shrinks with scale: -20 px at full size and 0 while hidden.
                statusEntity.setAlignedPosition(getCenterX(), getCenterY() - 20 * getAverageScale());
            }

            if (purchasedEntity != null) {
                // Not scaled, and placed at a fixed +155 px offset whatever the tile's scale.
                purchasedEntity.setAlignedPosition(getCenterX(), getCenterY() + 155);
            }

            if (installedEntity != null) {
                installedEntity.setUniformScale(getAverageScale());
                installedEntity.setAlignedPosition(getCenterX(), getCenterY());
            }
        }
    }

    /**
     * Stores the loaded list in marketDataList before signaling success; a failure reports a null
     * cause.
     */
    private class MarketDataLoader implements CallbackTask {

        @Override
        public void run(TaskCallback listener) {
            new MarketDataManager().load(new MarketDataManager.Callback() {
                @Override
                public void onSuccess(List<MarketData> marketDataList) {
                    // Written before listener.onSuccess, so the field is set by the time runAll
                    // reports success.
                    UiSupportMoreWorld.this.marketDataList = marketDataList;
                    if(listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onFailure() {
                    if(listener != null) {
                        listener.onFailure(null);
                    }
                }
            });
        }
    }

    /**
     * Requests the purchased ids of the current user, passing the numeric user id as a string.
     */
    private class PurchasedIdsLoader implements CallbackTask {

        @Override
        public void run(final TaskCallback listener) {
            PurchaseContext.purchaseService.getPurchasedIds(String.valueOf(UserContext.user.getUserId()), new ResultCallback<List<String>>() {

                @Override
                public void onResult(List<String> result) {
                    // Written before listener.onSuccess, for the same reason as the market data
                    // list.
                    UiSupportMoreWorld.this.purchasedIds = result;
                    if(listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    if(listener != null) {
                        listener.onFailure(t);
                    }
                }
            });
        }
    }
}
