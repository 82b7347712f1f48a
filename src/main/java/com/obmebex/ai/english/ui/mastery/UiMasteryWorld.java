/*
 * Mastery screen: a scroll view holding, for each lesson category, a row with two title spines
 * followed by a table of unit cards. init builds all of it and fills the shared entities list of
 * cards. It then starts a recurring off-screen unload pass and, on TV launches, hands the cards
 * and back button to a focus helper. The scroll position is saved to a persistent property on
 * dispose and restored in onEnter, while title spines are periodically replayed with random
 * delays.
 */
package com.obmebex.ai.english.ui.mastery;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.obmebex.ai.english.GameCategories;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.framework.tv.TvFocusHelper;
import com.obmebex.ai.english.ui.BaseAiEnglishUiWorld;
import com.obmebex.ai.english.ui.mastery.entity.UiMasteryEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.ArrayList;
import java.util.List;

public class UiMasteryWorld extends BaseAiEnglishUiWorld<UiMasteryGame, UiMasteryAsset> {

    public final static int Z_ORDER_TITLE = 200;

    public ScrollView scrollView;
    private static final float SCROLL_WIDTH = 1500;
    private static final float SCROLL_HEIGHT = 900;
    private static final float SCROLL_START_Y = 0;

    /**
     * Every card across all categories, in build order. It is read by the unload pass and the TV
     * focus helper.
     */
    private List<UiMasteryEntity> entities;
    /**
     * Holds only the cards of the category whose table was built last. It is replaced on each
     * createCardTable call.
     */
    private List<UiMasteryEntity> rowEntities;
    /**
     * Set to getViewX() minus 150. It is subtracted from the title spines' x when they move into a
     * layout, then given to the scroll view as its x offset.
     */
    private float layoutOffsetX;
    public float contentWidth;

    // 上次离开时的滚动位置
    private PersistentProperty<Float> scrollYSetting = new PersistentProperty<Float>("ui.mastery.scroll.y", 0f);


    public UiMasteryWorld(UiMasteryAsset asset) {
        super(asset);
    }

    @Override
    public void dispose() {
        super.dispose();
        // scrollView is null when init never built it, and then nothing is saved. Otherwise the
        // current scroll y is stored under ui.mastery.scroll.y for the next entry.
        if (scrollView != null) {
            scrollYSetting.set(scrollView.getScrollY());
            scrollYSetting.save();
        }
    }

    @Override
    public void init() {
        super.init();
        entities = new ArrayList<>();

        for (String category : GameCategories.lessonCategories) {
            // Runs before the scroll view is built, while the spines are still children of the
            // world. createTitleLayout later removes them and adds them to a layout.
            setupTitleSpines(category);
        }

        // Despite its name, this builds the scroll view, title rows and card tables. It must run
        // before anything that uses scrollView or entities.
        saveScreenshot();

        buildScreenshotSuffix();

        // Example: with a view height of 1080, contentWidth is 1080 on an Android device with the
        // matching manufacturer string and 2160 everywhere else.
        if (takeScreenshotIfNeeded()) {
            contentWidth = getViewHeight() * 1;
        } else {
            contentWidth = getViewHeight() * 2;
        }

        // 卸载屏幕外的实体
        schedule(new Runnable() {
            @Override
            public void run() {
                // entities is complete by now, because saveScreenshot filled it before this pass
                // was scheduled.
                for (UiMasteryEntity entity : entities) {
                    entity.unloadIfOffscreen();
                }
            }
        }, 0, 1);

        // TV
        if (LaunchConfig.launchType == LaunchType.TV) {
            // Needs scrollView and entities from saveScreenshot. backButton is added after the
            // cards as an extra focus target.
            TvFocusHelper helper = new TvFocusHelper(this, scrollView, 1);
            helper.setEntities(entities);
            helper.addExtraEntities(new Entity[]{backButton});
            registerManager(TVIMKey.class, helper);
        }
    }

    @Override
    public void onEnter() {
        super.onEnter();

        prepareEnter();
        notifyGameStart();

        // 滚动高度恢复到上次位置
        if (scrollYSetting.get() != 0) {
            scrollView.setScrollY(scrollYSetting.get());
        }
    }

    private void saveScreenshot() {
        scrollView = new ScrollView(this);
        scrollView.setLayoutWidth((int) SCROLL_WIDTH);
        // SCROLL_START_Y is 0, so the height is the full view height.
        scrollView.setLayoutHeight((int) (getViewHeight() - SCROLL_START_Y));
        scrollView.setGravity(Entity.CENTER);
        add(scrollView);

        layoutOffsetX = getViewX() - 150;

        // 为方便排版，这里使用垂直布局
        VerticalLayout layout = new VerticalLayout();
        layout.setGravity(49);
        scrollView.addChild(layout);

        // Each category adds two children in order, its title row and then its card table, so the
        // layout reads title, cards, title, cards.
        for (String category : GameCategories.lessonCategories) {
            {
                // 标题和表情
                layout.addChild(createTitleLayout(category));
                // 卡牌部分
                layout.addChild(createCardTable(category));
            }
        }

        // Runs only after every title row and card table has been added, and before the offsets
        // are set.
        refreshLayout();

        scrollView.setOffsetX(layoutOffsetX);
        scrollView.setOffsetY(0);
    }

    private boolean takeScreenshotIfNeeded() {
        // Depends only on the platform type and the device manufacturer string and takes no
        // screenshot. When true, contentWidth is halved and card tables use the 3, 60, 60
        // arguments.
        return Gdx.app.getType() == Application.ApplicationType.Android && DebugConfig.manufacturer.equals("BBK");
    }

    /**
     * 左侧表情动画加载处理
     */
    private void setupTitleSpines(final String category) {
        final SpineAnimationEntity titleSpine1 = (SpineAnimationEntity) findEntity(category + "_title_spine_" + 1);
        titleSpine1.playMain("idle");
        titleSpine1.setZOrder(Z_ORDER_TITLE);

        final SpineAnimationEntity titleSpine2 = (SpineAnimationEntity) findEntity(category + "_title_spine_" + 2);
        titleSpine2.playMain("idle");
        titleSpine2.setZOrder(Z_ORDER_TITLE);

        // Each scheduled run, with arguments 10 and 14, queues two replays with separate
        // RandomUtil.randomFloat(1) delays, so the two spines do not restart in step.
        schedule(new Runnable() {
            @Override
            public void run() {
                runLater(new Runnable() {
                    @Override
                    public void run() {
                        titleSpine1.playMain("idle");
                        titleSpine1.play();
                    }
                }, RandomUtil.randomFloat(1));

                runLater(new Runnable() {
                    @Override
                    public void run() {
                        titleSpine2.playMain("idle");
                        titleSpine2.play();
                    }
                }, RandomUtil.randomFloat(1));
            }
        }, 10, 14);
    }

    /**
     * 创建卡牌布局
     */
    private TableLayout createCardTable(String category) {
        // 使用表格布局
        rowEntities = new ArrayList<>();

        // 获取当前大关的所有小关
        List<String> units = AppContext.lessonManager.getUnits(category);

        // A card is highlighted when its unit name is in this list, compared with contains, so by
        // string equality.
        List<String> categoriesHighlighted = AppContext.lessonManager.getHighlightedUnits();

        // 创建每个 Unit 的卡牌
        for (int i = 0; i < units.size(); i++) {
            String unit = units.get(i);
            UiMasteryEntity entity = new UiMasteryEntity(category, unit, categoriesHighlighted.contains(unit));
            rowEntities.add(entity);
        }

        // Appended and never cleared here, so entities grows with each category's table.
        entities.addAll(rowEntities);

        // 创建卡牌Table
        TableLayout table;
        // Speaker launches and the matching Android devices share the 3, 60, 60 arguments. All
        // other cases get 4, 60, 30.
        if (takeScreenshotIfNeeded() || LaunchConfig.launchType == LaunchType.Speaker) {
            table = new TableLayout(rowEntities, 3, 60, 60);
        } else {
            table = new TableLayout(rowEntities, 4, 60, 30);
        }
        table.setPadding(30);
        table.setGravity(Entity.CENTER);

        return table;
    }

    private AbsoluteLayout createTitleLayout(String category) {
        AbsoluteLayout layout = new AbsoluteLayout();
        layout.setLayoutWidth((int) SCROLL_WIDTH);

        SpineAnimationEntity titleSpine1 = (SpineAnimationEntity) findEntity(category + "_title_spine_" + 1);
        // World x is moved into the layout's frame by subtracting layoutOffsetX. Example:
        // getViewX() of 0 gives an offset of -150, so a spine at x 100 gets layout_x 250. y is
        // copied unchanged.
        titleSpine1.setProperty("layout_x", titleSpine1.getX() - layoutOffsetX);
        titleSpine1.setProperty("layout_y", titleSpine1.getY());
        // Taken out of the world and placed in the layout, so from here it moves with the scroll
        // content.
        remove(titleSpine1);
        layout.addChild(titleSpine1);

        SpineAnimationEntity titleSpine2 = (SpineAnimationEntity) findEntity(category + "_title_spine_" + 2);
        titleSpine2.setProperty("layout_x", titleSpine2.getX() - layoutOffsetX);
        titleSpine2.setProperty("layout_y", titleSpine2.getY());
        remove(titleSpine2);
        layout.addChild(titleSpine2);

        return layout;
    }

    private boolean isHighlightedUnit(String unit) {
        if (unit == null)
            return false;

        if (unit.equals("K1") || unit.equals("K2") || unit.equals("K5"))
            return true;

        return false;
    }
}
