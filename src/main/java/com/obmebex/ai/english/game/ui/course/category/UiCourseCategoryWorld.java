/*
 * Builds the course category screen: a horizontally scrolling row with an opening entry and one
 * spine group per category, a fixed layer with the shop button and an evenly spaced tab bar,
 * parallax scenery that follows the scroll offset, and a first-use tutorial. initialize must run
 * its steps in order: the tabs are laid out from the shop's position, the scroll width comes from
 * the category groups, and restoring the scroll needs the scroller. The scroll offset is saved in
 * dispose and restored on the next initialize unless a tutorial is due, which onReady then starts.
 * A category click goes through that group's IapUnit, which either launches lessons or starts a
 * purchase.
 */
package com.obmebex.ai.english.game.ui.course.category;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.ai.scene.opening.AiSceneOpeningGame;
import com.obmebex.ai.english.game.ai.scene.opening2.AiSceneOpening2Game;
import com.obmebex.ai.english.game.lesson.scene.transition.LessonSceneTransitionGame;
import com.obmebex.ai.english.game.ui.course.lesson.UiCourseLessonGame;
import com.obmebex.ai.english.game.ui.dialog.category.UiDialogCategoryGame;
import com.obmebex.ai.english.game.ui.dialog.category.UiDialogCategoryWorld;
import com.obmebex.ai.english.game.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.ai.english.game.ui.gallery.song.UiGallerySongGame;
import com.obmebex.ai.english.game.ui.support.more.UiSupportMoreGame;
import com.obmebex.ai.english.game.ui.support.worksheet.UiSupportWorksheetGame;
import com.obmebex.ai.english.iap.IapHelper;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.ai.english.lesson.data.LessonLaunchConfig;
import com.obmebex.ai.english.test.home.TestHomeGame;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.game.GameEventListener;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.util.StringUtils;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.iap.IapUnit;

import engine.framework.base.function.EntityAction;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.action.behavior.ScrollController;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.function.EntityCallback;
import engine.framework.base.context.GameContext;
import core.app.base.service.Services;

import java.util.ArrayList;
import java.util.List;

public class UiCourseCategoryWorld extends BaseCourseWorld<UiCourseCategoryGame, UiCourseCategoryAsset> {

    private static String moreAppKey = "more_app";
    private static String testKey = "test";
    /**
     * Layout constants: firstItemX is the x where the scrolling row starts, itemSpacing is the gap
     * added after every item, and scrollPadding is the extra content width past the last category
     * group.
     */
    private static float firstItemX = 100f;
    private static float itemSpacing = 100f;
    private static float scrollPadding = 100f;
    /**
     * Used as the tab click throttle interval, as the category colour tween length, and as the
     * delay before a category or opening click acts.
     */
    private static float tweenDuration = 0.2f;

    private static String vocabularyKey = "vocabulary";
    private static String drawbookKey = "drawbook";
    private static String songKey = "song";
    private static String tracingKey = "tracing";
    private static String worksheetKey = "worksheet";

    private Entity background;
    private SpineAnimationEntity foreground;
    private SpineAnimationEntity cloudA;
    private SpineAnimationEntity cloudB;
    private SpineAnimationEntity cloudC;
    private SpriteEntity shopEntity;

    private SpineAnimationEntity openingEntity;
    private List<CategoryGroup> categoryGroups;

    private List<SpineAnimationEntity> tabEntities;
    private SpineAnimationEntity songTabEntity;

    private ScrollController scroller;

    private SpineAnimationEntity highlightEntity;
    private SpineAnimationEntity hintEntity;
    /**
     * Holds the task returned by repeat when a tutorial step shows the pointing hint every 5
     * seconds.
     */
    CancellableTask hintTask;

    /**
     * Last scroll x, written in dispose and read in restoreScrollPosition; the default 0 means no
     * scroll is restored.
     */
    private PersistentProperty<Float> scrollXSetting = new PersistentProperty<Float>("ui.course.category.scroll.x", 0f);
    private PersistentProperty<Boolean> categoryTutorialDoneSetting;
    private PersistentProperty<Boolean> tabTutorialDoneSetting;

    public UiCourseCategoryWorld(UiCourseCategoryAsset am) {
        super(am);
        // Persisted flags set by the completion callbacks in showTutorial, so the category and tab
        // tutorials only run until they are first finished.
        categoryTutorialDoneSetting = new PersistentProperty<Boolean>("ui.course.category.is.category.tutorial.complete", false);
        tabTutorialDoneSetting = new PersistentProperty<Boolean>("ui.course.category.is.tab.tutorial.complete", false);
    }

    /**
     * topPosition is a shared cursor: addOpeningEntity and each addCategoryGroup place their item
     * at it and then advance x by the item width plus itemSpacing, keeping y at 595. For an
     * opening entity 300 wide, the first category starts at 100 + 300 + 100 = 500.
     */
    private void addCategoryGroups() {
        Vector2 topPosition = new Vector2(firstItemX, 595f);

        addOpeningEntity(topPosition);
        categoryGroups = new ArrayList<>();
        // Groups are added in the order getCategoryAbbrs returns. That is also their left-to-right
        // order and their order in categoryGroups, so index 0 is the category the category
        // tutorial points at.
        for (String categoryAbbr : CategoryUtil.getCategoryAbbrs()) {
            addCategoryGroup(categoryAbbr, topPosition);
        }
    }

    /**
     * The clouds are only shifted vertically by getOffsetY here; their x, and that of the
     * background and foreground, is overwritten by the scroll listener in initScrollView.
     */
    private void initScenery() {
        background = findEntity("scene_bg");
        foreground = (SpineAnimationEntity) findEntity("scene_fg");
        foreground.playMain("idle").loop();

        cloudA = (SpineAnimationEntity) findEntity("cloud_a");
        cloudA.setY(cloudA.getY() + getOffsetY());
        cloudB = (SpineAnimationEntity) findEntity("cloud_b");
        cloudB.setY(cloudB.getY() + getOffsetY());
        cloudC = (SpineAnimationEntity) findEntity("cloud_c");
        cloudC.setY(cloudC.getY() + getOffsetY());
    }

    /**
     * Content width is the largest getXForAlign(5) among the category groups plus scrollPadding.
     * The opening entity is not measured, and with no groups the width stays 0.
     */
    private void initScrollView() {
        // 根据entity的位置和间距确定最大宽度
        float maxX = 0;
        for (CategoryGroup entity : categoryGroups) {
            float x = entity.getXForAlign(Entity.RIGHT) + scrollPadding;
            maxX = Math.max(maxX, x);
        }
        setContentWidth((int) maxX);
        scroller = new ScrollController(this, getContent());
        // Only flings whose horizontal speed exceeds 5 in either direction fire the fling trigger.
        scroller.addFlingListener((velX, velY) -> {
            if (Math.abs(velX) > 5f) {
                playEffect("fling");
            }
        });
        // The scroller is a component of the content entity; showTutorial removes it to freeze
        // scrolling and hideTutorialHighlight adds it back.
        getContent().addComponent(scroller);
        // Parallax: each layer sits at half the viewport width plus the offset times its factor.
        // Layers with factors near 1 move almost with the content, while far clouds barely move.
        // With offset -400 the foreground shifts 380 and cloud C only 80.
        scroller.setScrollListener((offset, rate) -> {
            float dx = scroller.getViewportWidth() / 2f;

            background.setAlignedX(dx + offset * 0.975f);
            foreground.setX(dx + offset * 0.95f);
            cloudA.setX(dx + offset * 0.5f);
            cloudB.setX(dx + offset * 0.35000002f);
            cloudC.setX(dx + offset * 0.19999999f);
        });
    }

    /**
     * Must run before initTabs, which starts the tab strip to the right of the shop. The shop
     * leaves the scrolling content for the fixed layer so it stays in place, and it is centred
     * vertically on alignTarget.
     */
    private void initShop() {
        shopEntity = (SpriteEntity) findEntity("shop");
        shopEntity.setAlignedY(backButton.getCenterY());
        getContent().removeChild(shopEntity);
        getOverlay().addChild(shopEntity);
        String shopId = IapHelper.getShopProductKey();
        // Without a shop product key the button is hidden but still gets its listener;
        // ShopClickListener handles a null shopId.
        if (IapHelper.getShopProductKey() == null) {
            shopEntity.setVisible(false);
        }
        shopEntity.addComponent(new EntityColor(0.85f, 0.2f).setDuration(0.5f));

        shopEntity.addComponent(new ShopClickListener(this, shopId));
    }

    /**
     * Collects the visible tabs into tabEntities in display order. Every tab except the test tab
     * needs at least one lesson; the worksheet tab also needs a purchased category; the more-apps
     * tab is left out for Module, TV and Speaker launches; the test tab depends only on the debug
     * flags. Tabs that are left out are hidden, stay in the content and get no click listener.
     */
    private void initTabs() {
        tabEntities = new ArrayList<>();
        boolean hasCategories = AppContext.lessonManager.getAllLessons().size() > 0;

        final SpineAnimationEntity vocabularyEntity = (SpineAnimationEntity) findEntity(vocabularyKey);
        if (hasCategories) {
            tabEntities.add(vocabularyEntity);
        } else {
            vocabularyEntity.hide();
        }

        final SpineAnimationEntity drawbookEntity = (SpineAnimationEntity) findEntity(drawbookKey);
        if (hasCategories) {
            tabEntities.add(drawbookEntity);
        } else {
            drawbookEntity.hide();
        }

        songTabEntity = (SpineAnimationEntity) findEntity(songKey);
        if (hasCategories) {
            tabEntities.add(songTabEntity);
        } else {
            songTabEntity.hide();
        }

        SpineAnimationEntity tracingEntity = (SpineAnimationEntity) findEntity(tracingKey);
        if (hasCategories) {
            tabEntities.add(tracingEntity);
        } else {
            tracingEntity.hide();
        }

        // 如果未购买任何分类，隐藏家长作业
        boolean showWorksheet = false;
        // Stops at the first category whose SKU is purchased; if none is, the worksheet tab is
        // hidden.
        for (String categoryAbbr : CategoryUtil.getCategoryAbbrs()) {
            if (Services.iap.isPurchased("aienglish", IapHelper.getCategorySku(categoryAbbr))) {
                showWorksheet = true;
                break;
            }
        }

        SpineAnimationEntity worksheetEntity = (SpineAnimationEntity) findEntity(worksheetKey);
        if (hasCategories && showWorksheet) {
            tabEntities.add(worksheetEntity);
        } else {
            worksheetEntity.setVisible(false);
        }

        SpineAnimationEntity moreAppEntity = (SpineAnimationEntity) findEntity(moreAppKey);
        if (hasCategories && LaunchConfig.launchType != LaunchType.Module && LaunchConfig.launchType != LaunchType.TV && LaunchConfig.launchType != LaunchType.Speaker) {
            tabEntities.add(moreAppEntity);
        } else {
            moreAppEntity.hide();
        }

        SpineAnimationEntity testEntity = (SpineAnimationEntity) findEntity(testKey);
        if (!DebugConfig.enabled && !GameSettings.testEnabled) {
            testEntity.hide();
        } else {
            tabEntities.add(testEntity);
        }
        // Visible tabs move to the fixed layer so they do not scroll with the categories.
        for (Entity entity : tabEntities) {
            getContent().removeChild(entity);
            getOverlay().addChild(entity);
        }

        // 等间距
        float maxTabWidth = 0f;
        for (SpineAnimationEntity tab : tabEntities) {
            if (tab.getWidth() > maxTabWidth) {
                maxTabWidth = tab.getWidth();
            }
        }
        // Splits the span from 10 past the shop's getXForAlign(5) to 10 before the view's right
        // edge into one equal slot per tab, and centres each tab in its slot at y 115. With startX
        // 200, view width 1280 and 6 tabs, each slot is 178.3 wide and tab 0 sits at 289.2. Tabs
        // use scale 0.9 when a slot is wider than maxTabWidth; otherwise they shrink to intervalX
        // / maxTabWidth.
        float startX = shopEntity.getXForAlign(Entity.RIGHT) + 10;
        float maxRightX = getViewWidth() - 10;
        float intervalX = (maxRightX - startX) / tabEntities.size();
        float scale = intervalX > maxTabWidth ? 0.9f : intervalX / maxTabWidth;
        for (int i = 0; i < tabEntities.size(); i++) {
            SpineAnimationEntity tab = tabEntities.get(i);
            tab.setUniformScale(scale);
            tab.setPosition(startX + intervalX * i + intervalX / 2, 115f);
        }

        // After scaling and moving, every tab, hidden ones included, has its bounds and body shape
        // set again from the current values, so hit areas match the new layout.
        vocabularyEntity.setBounds(vocabularyEntity.getBoundsRect());
        vocabularyEntity.setBodyShape(vocabularyEntity.getBodyShape());
        drawbookEntity.setBounds(drawbookEntity.getBoundsRect());
        drawbookEntity.setBodyShape(drawbookEntity.getBodyShape());
        songTabEntity.setBounds(songTabEntity.getBoundsRect());
        songTabEntity.setBodyShape(songTabEntity.getBodyShape());
        tracingEntity.setBounds(tracingEntity.getBoundsRect());
        tracingEntity.setBodyShape(tracingEntity.getBodyShape());
        worksheetEntity.setBounds(worksheetEntity.getBoundsRect());
        worksheetEntity.setBodyShape(worksheetEntity.getBodyShape());
        moreAppEntity.setBounds(moreAppEntity.getBoundsRect());
        moreAppEntity.setBodyShape(moreAppEntity.getBodyShape());
        testEntity.setBounds(testEntity.getBoundsRect());
        testEntity.setBodyShape(testEntity.getBodyShape());

        // setInterval(tweenDuration) throttles repeated clicks on the same tab.
        for (final SpineAnimationEntity tab : tabEntities) {
            tab.addComponent(new EntityColor(0.95f).setDuration(0.2f));
            tab.addComponent(new ClickListener<SpineAnimationEntity>() {
                @Override
                public void onClick(final SpineAnimationEntity entity) {
                    // Clicks during a game switch are ignored, and the more-apps tab also needs a
                    // network connection.
                    if (GameContext.gameManager.isSwitching()) {
                        return;
                    }
                    if (tab == moreAppEntity && !GameContext.network.isConnected()) {
                        GameContext.network.showDisconnected();
                        return;
                    }
                    // Input stays locked while the target game preloads and the effect animation
                    // plays; after 0.25 seconds handleTabClick opens the target and input is
                    // unlocked.
                    disableInput();
                    openTabGame(tab);
                    tab.playMain("effect");
                    playEffect("click_2");
                    playEffect("click_" + entity.getName());
                    playVoice("v_" + tab.getName());
                    runLater(() -> {
                        // 播放完动画以后才跳转
                        handleTabClick(tab);
                        enableInput();
                    }, 0.25f);
                }
            }.setInterval(tweenDuration));
        }
    }

    /**
     * The highlight starts centred on the fixed layer, and its skeleton is updated once so its
     * bones can be repositioned later. Both entities stay hidden until a tutorial step shows them.
     */
    private void initTutorialEntities() {
        highlightEntity = new SpineAnimationEntity(asset.getSpine("highlight"));
        highlightEntity.setPosition(getOverlay().getWidth() / 2, getOverlay().getHeight() / 2);
        highlightEntity.updateDrawable();
        getOverlay().addChild(highlightEntity);
        highlightEntity.hide();

        hintEntity = new SpineAnimationEntity(asset.getSpine("hint"));
        getOverlay().addChild(hintEntity);
        hintEntity.hide();
    }

    /**
     * Hides the pointing hand of a tutorial step (EntityDoneListener, once the target is tapped).
     */
    void hideHint() {
        hintEntity.hide();
    }

    /**
     * Reverses showTutorial: every non-container entity that has components is enabled again, and
     * the scroller is re-added to the content.
     */
    private void hideTutorialHighlight() {
        // 启用所有可交互元素
        findEntities(entity -> !(entity instanceof ContainerEntity) && entity.getComponents().size() > 0)
                .each((EntityCallback.Handler<Entity>) (eEntity) -> {
                    eEntity.enable();
                });
        // 开启滑动
        getContent().addComponent(scroller);
    }

    /**
     * The three cases must match the branches in showTutorial: unregistered with no lesson data;
     * registered with no lesson data before the category tutorial is done; registered with exactly
     * one finished lesson before the tab tutorial is done. The third case casts the only lesson
     * entry to LessonInfo.V1_8.
     */
    private boolean shouldShowTutorial() {
        // 是否是第一次使用且没有课程数据
        if (!UserProfile2.getInstance().isRegistered() && AppContext.lessonDataRef.getAllLessons().size() == 0) {
            return true;
        }
        // 是否已经登记但没有选择任何分类
        if (UserProfile2.getInstance().isRegistered()
                && AppContext.lessonDataRef.getAllLessons().size() == 0
                && !categoryTutorialDoneSetting.get()) {
            return true;
        }
        // 是否已经登记但没有选择新的分类
        if (UserProfile2.getInstance().isRegistered()
                && AppContext.lessonDataRef.getAllLessons().size() == 1
                && ((LessonInfo.V1_8) AppContext.lessonDataRef.getAllLessons().get(0)).isCompleted()
                && !tabTutorialDoneSetting.get()) {
            return true;
        }
        return false;
    }

    /**
     * While a tutorial is due, the view keeps its starting scroll position instead of the saved
     * one.
     */
    private void restoreScrollPosition() {
        if (shouldShowTutorial()) {
            // 不用恢复
            return;
        }
        if (scrollXSetting.get() != 0) {
            scroller.setScrollX(scrollXSetting.get());
        }
    }

    /**
     * Disables everything clickable and stops scrolling, so showTutorialStep can re-enable only
     * the entity it highlights. The opening step passes no callback and saves no flag, so it
     * repeats on each visit while its condition holds. The tab tutorial first highlights the whole
     * tab bar and then points at the song tab.
     */
    private void showTutorial() {
        // 禁用所有可交互元素
        findEntities(entity -> !(entity instanceof ContainerEntity) && entity.getComponents().size() > 0)
                .each((EntityCallback.Handler<Entity>) (eEntity) -> {
                    eEntity.disable();
                });
        // 滑动停止
        getContent().removeComponent(scroller);

        // 是否是第一次使用且没有课程数据
        if (!UserProfile2.getInstance().isRegistered() && AppContext.lessonDataRef.getAllLessons().size() == 0) {
            showTutorialStep(openingEntity, true, "v_tutorial_opening", null);
            return;
        }
        // 是否已经登记但没有选择任何分类
        if (UserProfile2.getInstance().isRegistered()
                && AppContext.lessonDataRef.getAllLessons().size() == 0
                && !categoryTutorialDoneSetting.get()) {
            showTutorialStep(categoryGroups.get(0), true, "v_tutorial_category", () -> {
                categoryTutorialDoneSetting.set(Boolean.valueOf(true));
                categoryTutorialDoneSetting.save();
            });
            return;
        }
        // 是否已经登记但没有选择新的分类
        if (UserProfile2.getInstance().isRegistered()
                && AppContext.lessonDataRef.getAllLessons().size() == 1
                && ((LessonInfo.V1_8) AppContext.lessonDataRef.getAllLessons().get(0)).isCompleted()
                && !tabTutorialDoneSetting.get()) {
            showTabTutorial(() -> {
                showTutorialStep(songTabEntity, false, "v_tutorial_song", () -> {
                    tabTutorialDoneSetting.set(Boolean.valueOf(true));
                    tabTutorialDoneSetting.save();
                });
            });
        }
    }

    @Override
    public void setupBackButton() {
        setBackButton(findEntity("back"));
    }

    @Override
    public void onEnter() {
        super.onEnter();
        playMusic("bgm");
    }

    /**
     * scroller is null if initialize never ran, so the position is only saved when the scroller
     * exists.
     */
    @Override
    public void dispose() {
        super.dispose();

        if (scroller != null) {
            scrollXSetting.set(Float.valueOf(scroller.getScrollX()));
            scrollXSetting.save();
        }
    }

    @Override
    public void stop() {
        stopAll();
    }

    /**
     * Order matters: initTabs reads the shop position set by initShop, initScrollView needs the
     * category groups and scenery, and restoreScrollPosition needs the scroller.
     */
    @Override
    public void init() {
        super.init();

        initScenery();
        initShop();
        addCategoryGroups();
        initTabs();
        initScrollView();
        initTutorialEntities();
        restoreScrollPosition();
    }

    /**
     * The tutorial starts once the world is ready; initialize has already skipped restoring the
     * scroll position under the same condition.
     */
    @Override
    public void start() {
        super.start();
        if (shouldShowTutorial()) {
            showTutorial();
        }
    }

    // 预先加载标签对应的游戏
    private void openTabGame(SpineAnimationEntity entity) {
        // The three category dialog tabs share UiDialogCategoryGame and differ only in the params
        // set here; handleTabClick sets the params again before showing it. Names that match no
        // key preload nothing.
        JadeGame game = null;
        String name = entity.getName();
        if (name.equals(vocabularyKey)) {
            game = UiDialogCategoryGame.getInstance();
            game.setArgs(new String[]{vocabularyKey});
        } else if (name.equals(drawbookKey)) {
            game = UiDialogCategoryGame.getInstance();
            game.setArgs(new String[]{drawbookKey});
        } else if (name.equals(songKey)) {
            game = UiGallerySongGame.getInstance();
        } else if (name.equals(tracingKey)) {
            game = UiDialogCategoryGame.getInstance();
            game.setArgs(new String[]{tracingKey});
        } else if (name.equals(worksheetKey)) {
            game = UiSupportWorksheetGame.getInstance();
        } else if (name.equals(moreAppKey)) {
            game = UiSupportMoreGame.getInstance();
        } else if (name.equals(testKey)) {
            game = TestHomeGame.getInstance();
        }
        if (game != null) {
            GameContext.gameManager.preload(game, (Runnable) null);
        }
    }

    /**
     * Dialog tabs open UiDialogCategoryGame over this world. Song and worksheet switch away with a
     * transition, and test switches without one. More-apps first goes through the parental gate:
     * on success it switches; otherwise it plays the tab's back animation and unlocks input.
     */
    private void handleTabClick(final SpineAnimationEntity entity) {
        String name = entity.getName();

        if (name.equals(vocabularyKey)) {
            UiDialogCategoryGame.getInstance().setArgs(new String[]{vocabularyKey});
            GameContext.gameManager.show(UiDialogCategoryGame.getInstance(), new Runnable[]{
                    () -> {
                        // Registered after the dialog is shown: when the dialog world fires its
                        // dismiss event, the tab is disabled while its back animation plays and
                        // re-enabled when it ends. The vocabulary branch compares with
                        // UiDialogCategoryWorld.EVENT_DISMISS and the tracing branch with the
                        // literal dismiss; drawbook registers no listener.
                        UiDialogCategoryGame.getInstance().getWorld().addEventListener((GameEventListener) (eEvent, eData) -> {
                            if (eEvent.equals(UiDialogCategoryWorld.EVENT_DISMISS)) {
                                entity.setEnabled(false);
                                entity.playMain("back").onEnd(() -> {
                                    entity.setEnabled(true);
                                });
                            }
                        });
                    }
            });
        } else if (name.equals(drawbookKey)) {
            UiDialogCategoryGame.getInstance().setArgs(new String[]{drawbookKey});
            GameContext.gameManager.show(UiDialogCategoryGame.getInstance(), new Runnable[0]);
        } else if (name.equals(songKey)) {
            showTransition();
            GameContext.gameManager.launch(UiGallerySongGame.getInstance(), new Runnable[0]);
        } else if (name.equals(tracingKey)) {
            UiDialogCategoryGame.getInstance().setArgs(new String[]{tracingKey});
            GameContext.gameManager.show(UiDialogCategoryGame.getInstance(), new Runnable[]{
                    () -> {
                        UiDialogCategoryGame.getInstance().getWorld().addEventListener((GameEventListener) (eEvent, eData) -> {
                            if (StringUtils.isEqual(eEvent, "dismiss")) {
                                entity.setEnabled(false);
                                entity.playMain("back").onEnd(() -> {
                                    entity.setEnabled(true);
                                });
                            }
                        });
                    }
            });
        } else if (name.equals(worksheetKey)) {
            showTransition();
            GameContext.gameManager.launch(UiSupportWorksheetGame.getInstance(), new Runnable[0]);
        } else if (name.equals(moreAppKey)) {
            playEffect("show_parental_dialog");
            UiDialogParentalGame.getInstance().requestAccess(() ->
                GameContext.gameManager.launch(UiSupportMoreGame.getInstance(), new Runnable[0]),
                    () -> {
                        entity.playMain("back");
                        enableInput();
                    }
            );
        } else if (name.equals(testKey)) {
            GameContext.gameManager.launch(TestHomeGame.getInstance(), new Runnable[0]);
        }
    }

    /**
     * A locked category is drawn inside a bubble placed at the cursor, with a lock 200 above the
     * bubble centre and the group anchored at the bubble centre. Group and lock are both attached
     * to the bubble, and the cursor advances by the bubble width. A purchased category is placed
     * directly and advances the cursor by the group width. The clickable entity is the bubble when
     * locked and the group when purchased.
     */
    private void addCategoryGroup(String categoryAbbr, Vector2 topPosition) {
        CategoryGroup group = new CategoryGroup(categoryAbbr);
        addEntity(group);
        categoryGroups.add(group);

        Entity finalEntity;
        if (!group.getIapUnit().isPurchased()) {
            SpriteEntity bubble = new SpriteEntity(asset.getRegion("bubble"));
            finalEntity = bubble;
            addEntity(bubble);
            bubble.setAlignedBounds(topPosition.x, topPosition.y + 90f, Entity.LEFT, Entity.BOTTOM);

            SpineAnimationEntity lock = new SpineAnimationEntity(asset.getSpine("lock"));
            addEntity(lock);
            lock.setPosition(bubble.getCenterX(), bubble.getCenterY() + 200f);
            group.setAlignedBounds(bubble.getCenterX(), topPosition.y, Entity.CENTER, 119);

            topPosition.add(bubble.getWidth() + itemSpacing, 0f);

            group.addComponent(new EntityFollower(bubble, 303));
            lock.addComponent(new EntityFollower(bubble, 303));

            // Only the meal category switches to the lock skin.
            if (categoryAbbr.equals("meal")) {
                group.setSkin("lock");
            }
        } else {
            finalEntity = group;
            group.setAlignedBounds(topPosition.x, topPosition.y, Entity.LEFT, 119);
            topPosition.add(group.getWidth() + itemSpacing, 0f);
        }

        group.setBounds(group.getBoundsRect());
        group.setBodyShape(group.getBodyShape());
        // Any existing components on the clickable entity are cleared before the colour tween and
        // click listener are added.
        finalEntity.clearComponents();
        finalEntity.addComponent(new EntityColor(0.95f, tweenDuration));
        // Clicks are throttled to one per second; after the tween delay, the IapUnit's open leads
        // to onPurchased or onNotPurchased in CategoryGroup.
        finalEntity.addComponent(new ClickListener<Entity>() {
            @Override
            public void onClick(final Entity entity) {
                playEffect("click_1");
                playEffect("click_category");
                runLater(new Runnable() {
                    @Override
                    public void run() {
                        group.iapUnit.open();
                    }
                }, tweenDuration);
            }
        }.setInterval(1));
        group.playIdleAnimation();
    }

    /**
     * The opening entry is the first item in the row and advances the cursor the same way a
     * category does.
     */
    private void addOpeningEntity(Vector2 topPosition) {
        openingEntity = new SpineAnimationEntity(asset.getSpine("opening"));
        addEntity(openingEntity);
        openingEntity.setAlignedBoundsVector(topPosition, Entity.LEFT, 119);
        topPosition.add(openingEntity.getWidth() + itemSpacing, 0f);

        openingEntity.addComponent(new EntityColor(0.9f, tweenDuration));
        openingEntity.addComponent(new ClickListener<Entity>() {
            @Override
            public void onClick(Entity entity) {
                playEffect("click_1");
                playEffect("click_category");
                runLater(new Runnable() {
                    @Override
                    public void run() {
                        if (DebugConfig.enabled && GameSettings.directLesson) {
                            // 直接进入教学
                            GameContext.gameManager.show(LessonSceneTransitionGame.getInstance());
                            AppContext.lessonManager.startLesson();
                        } else {
                            // Android shows the transition overlay with cover_in params and
                            // switches to AiSceneOpening2Game; other platforms call
                            // beginTransition and switch to AiSceneOpeningGame.
                            if (Gdx.app.getType() != Application.ApplicationType.Android) {
                                showTransition();
                                GameContext.gameManager.launch(AiSceneOpeningGame.getInstance(), new Runnable[0]);
                            } else {
                                LessonSceneTransitionGame.getInstance().setArgs(new String[]{"cover_in"});
                                GameContext.gameManager.show(LessonSceneTransitionGame.getInstance());
                                GameContext.gameManager.launch(AiSceneOpening2Game.getInstance(), new Runnable[0]);
                            }
                        }

                    }
                }, tweenDuration);
            }
        }.setInterval(1));
        ((AnimationActions) openingEntity.playMain("idle").loop()).setSpeed(0.5f);
        // Bounds and body shape are set again after placement so the hit area matches the entity.
        openingEntity.setBounds(openingEntity.getBoundsRect());
        openingEntity.setBodyShape(openingEntity.getBodyShape());
    }

    /**
     * 展示教程窗口
     *
     * @param hint 启用胖胖手指动态引导
     */
    private void showTutorialStep(Entity entityReference, boolean hint, String voice, Runnable callback) {
        // Runs when the voice finishes. With hint, the pointing finger repeats at the target every
        // 5 seconds and the step stays open. Without hint, the tutorial touch listener is removed,
        // the highlight disappears, interactivity is restored and the callback runs.
        playVoice(voice).onComplete(() -> {
            if (hint) {
                hintTask = schedule(() -> {
                    hintEntity.setPositionVector(entityReference.getAnchorPosition());
                    hintEntity.show();
                    hintEntity.playMain("click");
                }, 0, 5f);
            } else {
                if (entityReference != null) {
                    entityReference.removeComponent((ClickListener) entityReference.getProperty("tutorial_touch_listener"));
                }

                if (highlightEntity.isVisible()) {
                    highlightEntity.playMain("disappear").onComplete(() -> {
                        highlightEntity.hide();
                        hideTutorialHighlight();
                        if (callback != null) {
                            callback.run();
                        }
                    });
                } else {
                    hideTutorialHighlight();
                    if (callback != null) {
                        callback.run();
                    }
                }
            }
        });

        // 显示高光
        highlightEntity.getBone("control").setScale(entityReference.getWidth() / 200);
        highlightEntity.getBone("control").setPosition(entityReference.getAnchorPosition().x, entityReference.getAnchorPosition().y);
        highlightEntity.updateDrawable();
        highlightEntity.getBone("control_left").setPosition(entityReference.getAnchorPosition().x, entityReference.getAnchorPosition().y);
        highlightEntity.getBone("control_right").setPosition(entityReference.getAnchorPosition().x, entityReference.getAnchorPosition().y);
        highlightEntity.updateDrawable();
        highlightEntity.show();
        // Only after the appear animation is the target enabled and given an EntityDoneListener
        // carrying the callback. The listener is stored as a property so the no-hint branch can
        // remove it later.
        highlightEntity.playMain("appear").onComplete(() -> {
            entityReference.enable();
            // A step with the pointing hand ends at the tap on its target, as one without it ends
            // after its voice
            EntityDoneListener tapListener = new EntityDoneListener(this, entityReference, hint ? () -> endTutorialStep(callback) : callback);
            entityReference.addComponent(tapListener);
            entityReference.setProperty("tutorial_touch_listener", tapListener);
        });
    }

    /**
     * Ends a tutorial step: the highlight disappears, everything takes touches again, the
     * scrolling comes back and the step's callback runs.
     */
    private void endTutorialStep(Runnable callback) {
        highlightEntity.playMain("disappear").onComplete(() -> {
            highlightEntity.hide();
            hideTutorialHighlight();
            if (callback != null) {
                callback.run();
            }
        });
    }

    /**
     * Spans the highlight across the tab bar: the side bones sit 50 below the first and last tab,
     * and the control bone sits 50 below their midpoint, (p1 + p2) * 0.5. Requires at least one
     * visible tab. The highlight is left showing; the following showTutorialStep moves it to the
     * song tab.
     */
    private void showTabTutorial(Runnable callback) {
        Entity entity1 = tabEntities.get(0);
        Entity entity2 = tabEntities.get(tabEntities.size() - 1);

        highlightEntity.getBone("control")
                .setPosition((entity1.getX() + entity2.getX()) * 0.5f, (entity1.getY() + entity2.getY()) * 0.5f - 50);
        highlightEntity.updateDrawable();
        highlightEntity.getBone("control_left").setPosition(entity1.getX(), entity1.getY() - 50);
        highlightEntity.getBone("control_right").setPosition(entity2.getX(), entity2.getY() - 50);
        highlightEntity.updateDrawable();
        highlightEntity.show();
        highlightEntity.playMain("appear");

        playVoice("v_tutorial_tab").onComplete(() -> {
            callback.run();
        });
    }

    /**
     * 分类
     */
    class CategoryGroup extends SpineAnimationEntity {

        IapUnit iapUnit;

        /**
         * Each group loads the spine named category_ plus its abbreviation, blends animations over
         * 0.25 seconds, and owns an IapUnit for that category's SKU.
         */
        CategoryGroup(String categoryAbbr) {
            super(UiCourseCategoryWorld.this.asset.getSpine("category_" + categoryAbbr));
            setAllMix(0.25f);

            iapUnit = new IapUnit("aienglish", IapHelper.getCategorySku(categoryAbbr), "1", purchaseHelper) {
                @Override
                public void onPurchased(String eSku, String eOriginalPrice) {
                    CategoryGroup.this.playSequence(new String[]{"effect"}).thenLoop("idle");
                    UiCourseCategoryWorld.this.playVoice("v_" + categoryAbbr + "_en");
                    UiCourseCategoryWorld.this.disableInput();
                    UiCourseCategoryWorld.this.runLater(() -> {
                        if (LaunchConfig.launchType == LaunchType.Speaker) {
                            LessonSceneTransitionGame.getInstance().setArgs(new String[]{"cover_loading"});
                        } else {
                            LessonSceneTransitionGame.getInstance().setArgs(new String[]{"cover"});
                        }
                        GameContext.gameManager.show(LessonSceneTransitionGame.getInstance());
                        UiCourseLessonGame game = UiCourseLessonGame.getInstance();
                        game.setArgs(new String[]{categoryAbbr});
                        AppContext.downloadManager.downloadLesson(() -> {
                            return game.getAssets();
                        }, 3, new LessonLaunchConfig(), new LessonPreloadListener(UiCourseCategoryWorld.this, game));
                    }, CategoryGroup.this.getMainDuration() - 0.5f);
                }

                @Override
                public void onNotPurchased() {
                    UiCourseCategoryWorld.this.verifyAndPurchase(getProductId(), categoryAbbr);
                    UiCourseCategoryWorld.this.yangYangHelper.speakVoice("v_not_purchased");
                }
            };
        }

        private IapUnit getIapUnit() {
            return iapUnit;
        }

        /**
         * A repeating check, with a first delay from RandomUtil.randomFloat(5f) and a period from
         * RandomUtil.randomFloat(5f, 10f), plays idle_sp only while track 0 is on idle. This keeps it
         * from interrupting the effect animation, and the random timing keeps the groups from
         * moving in step.
         */
        private void playIdleAnimation() {
            playMain("idle").loop();
            UiCourseCategoryWorld.this.schedule(() -> {
                if (StringUtils.isEqual(getTrack(0).getAnimation().getName(), "idle")) {
                    playSequence(new String[]{"idle_sp"}).thenLoop("idle");
                }
            }, RandomUtil.randomFloat(5f), RandomUtil.randomFloat(5f, 10f));
        }
    }

    /**
     * The touchable entities that a tutorial step disables (CategoryEntityPredicateA) and enables
     * again (CategoryEntityPredicateB): not containers, with touch listeners.
     */
    static boolean isTouchableToDisable(Entity entity) {
        return !(entity instanceof ContainerEntity) && entity.getComponents().size() > 0;
    }

    static boolean isTouchableToEnable(Entity entity) {
        return isTouchableToDisable(entity);
    }
}
