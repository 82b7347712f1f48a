/*
 * Builds one tappable lesson tile on the course screen and draws its state overlays on top of the
 * panel image. The constructor takes one of two paths: day 0 makes an intro tile whose click
 * starts the opening sequence, and any other day reads saved progress and unlock state, creates
 * overlay images and routes clicks to a LessonPurchaseUnit. Both paths add press feedback and
 * queue an entrance tween that waits on LessonReadyCondition. draw then stacks the number,
 * content, finish mark, progress bar, crown and lock or dim layers, driven by flags set in the
 * constructor and refreshPurchaseState.
 */
package com.obmebex.ai.english.ui.course.entity;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.ai.english.GameContext;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.iap.IapHelper;
import com.obmebex.ai.english.game.ai.scene.opening.AiSceneOpeningGame;
import com.obmebex.ai.english.game.ai.scene.opening2.AiSceneOpening2Game;
import com.obmebex.ai.english.game.lesson.scene.transition.LessonSceneTransitionGame;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.ai.english.lesson.data.SectionInfo;
import com.obmebex.ai.english.ui.course.UiCourseAsset;
import com.obmebex.ai.english.ui.course.UiCourseGame;
import com.obmebex.ai.english.ui.course.UiCourseWorld;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityLayout;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.gdx.core.iap.PurchaseUnit;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.touch.handler.TouchListener;
import com.obmebex.ai.english.AppContext;
import ext.gdx.base.graphics.image.LoadableImage;
import engine.framework.base.text.label.LabelEntity;

public class UiCourseLessonEntity extends SpriteEntity {

    private static final String TAG = UiCourseLessonEntity.class.getSimpleName();
    private static final float CROWN_PADDING_X = 18f;
    private static final float CROWN_PADDING_Y = 17f;
    private static final float SCALE_TWEEN_DURATION = 0.15f;
    /**
     * Offset from the tile center along y for the progress bar; the percent label sits 25 further
     * out, at 205.
     */
    private static final int PROGRESS_PADDING_Y = 180;
    protected String category;
    protected int day;
    protected int section;
    protected boolean isAvailable;
    protected boolean isPaid;
    protected UiCourseWorld world;
    protected UiCourseAsset asset;
    /**
     * Set only in the constructor, from day == 0; it selects both the click behaviour and the draw
     * branch.
     */
    private boolean isIntroLesson;
    /**
     * True only for animal day 1 section 1, the one tile whose touch area follows the scroll
     * during the first-lesson tutorial.
     */
    private boolean isFirstLesson;
    private Sprite spriteOpening;
    private LoadableImage spriteNumber;
    private LoadableImage spriteContent;
    private Sprite spriteLock;
    private Sprite spriteFinish;
    private Sprite spriteDim;
    private Sprite spriteCrown;
    protected Sprite spriteProgressbar;
    /**
     * Fraction from 0 to 1 taken from the section's saved progress; for example 0.42 is shown as
     * 42% after truncation to int.
     */
    protected float progressPercent;
    protected LabelEntity spriteProgressPercent;
    private boolean isUnlocked;
    private boolean isCompleted;
    protected Sprite spriteProgressContainer;
    /**
     * Stays null for intro tiles, so refreshPurchaseState leaves isAvailable and isPaid false
     * there.
     */
    private PurchaseUnit iapUnit;
    private boolean isPerfectCompleted;
    private boolean isInProgress;
    /**
     * Holds the shape most recently returned by getBodyShape.
     */
    private Rectangle mPHTouchBound;
    protected LoadableImage spritePanel;

    /**
     * Uses section 1 when no section is given.
     */
    public UiCourseLessonEntity(LoadableImage panel, String category, int day) {
        this(panel, category, day, 1);
    }

    public UiCourseLessonEntity(LoadableImage panel, final String category, final int day, final int section) {
        super(panel);
        this.spritePanel = panel;
        this.world = UiCourseGame.getInstance().getWorld();
        this.asset = UiCourseGame.getInstance().getAsset();
        this.category = category;
        this.day = day;
        this.section = section;

        setLayoutGravity(CENTER);
        setZOrder(9);
        setMarginLeft(20.0f);

        // The name encodes category, day and section, for example category_animal_day_1_section_1.
        setName("category_" + category + "_day_" + day + "_section_" + section);

        this.isIntroLesson = (day == 0);
        this.isFirstLesson = (category.equals("animal") && day == 1 && section == 1);
        if (isIntroLesson) {
            // Alpha is zeroed for the intro tile only, and draw still renders spriteOpening for
            // it.
            setAlpha(0);
            spriteOpening = new Sprite(asset.getRegion("intro"));

            addComponent(new ClickListener() {

                @Override
                public void onClick(Entity entity) {
                    world.playSound("click");

                    // Leaving the opening tutorial switches on the first-lesson tutorial, which
                    // getBodyShape and LessonPurchaseUnit.onAction check later.
                    if (world.tutorialData.get().isOpeningTutorialEnabled) {
                        world.tutorialData.get().isOpeningTutorialEnabled = false;
                        world.tutorialData.get().isFirstLessonTutorialEnabled = true;
                    }

                    // In debug runs with skipOpening set, the transition screen opens and the
                    // lesson manager is told the opening is finished, so neither opening game is
                    // shown.
                    if (DebugConfig.enabled && GameSettings.skipOpening) {
                        AppContext.screens.open(LessonSceneTransitionGame.getInstance());

                        // 开始课程, 跳过开场动画
                        GameContext.lessonManager.finishOpening();
                        return;
                    }

                    // Non-Android platforms show the world transition and open AiSceneOpeningGame;
                    // Android queues the cover_in sequence on the transition game, opens it, then
                    // opens AiSceneOpening2Game.
                    if (!(Gdx.app.getType() == Application.ApplicationType.Android)) {
                        world.showTransition();
                        AppContext.screens.openWithCallbacks(AiSceneOpeningGame.getInstance(), new Runnable[0]);
                    }
                    else {
                        // 直接播放转场序列
                        LessonSceneTransitionGame.getInstance().play(new String[]{"cover_in"});
                        AppContext.screens.open(LessonSceneTransitionGame.getInstance());
                        AppContext.screens.openWithCallbacks(AiSceneOpening2Game.getInstance(), new Runnable[0]);
                    }
                }

            }.setInterval(1));

        } else {
            // Progress can be null; sectionInfo then stays null, so no crown or progress bar is
            // created, but the unlock state is still read.
            LessonInfo.V1_8 progress = GameContext.lessonManager.getLessonInfo(category, day);

            SectionInfo.V1_1 sectionInfo = null;
            if (progress != null) {
                sectionInfo = progress.getSection(section);
            }

            isUnlocked = GameContext.lessonDataRef.isUnlocked(category, day, section);

            if (sectionInfo != null) {
                this.isCompleted = sectionInfo.isCompleted;
                // Perfect needs this section completed and a completed count of exactly 5 for the
                // day.
                this.isPerfectCompleted = isCompleted && progress.getCompletedCount() == 5;
                // In progress means not completed and either unlocked or already past step 0, so a
                // locked section with saved steps still shows its bar.
                this.isInProgress = !isCompleted && (isUnlocked || sectionInfo.stepIndex > 0);
                if (isPerfectCompleted) {
                    spriteCrown = new Sprite(asset.getRegion("crown"));
                }
                if (isInProgress) {
                    spriteProgressbar = new Sprite(asset.getRegion("progress_bar"));
                    spriteProgressContainer = new Sprite(asset.getRegion("progress_container"));
                    this.progressPercent = sectionInfo.getProgress();
                    spriteProgressPercent = new LabelEntity(((int) (progressPercent * 100)) + "%",
                            asset.getFont("lesson_progress_font"));
                }
            }

            // Number and content images show the placeholder region until loaded; isContentReady
            // waits on both before the entrance tween starts.
            spriteNumber = new LoadableImage(asset, asset.getImageDir() + "/number" + day + "_" + section + ".png",
                    asset.getRegion("placeholder"));
            spriteLock = new Sprite(asset.getRegion("lock"));
            spriteFinish = new Sprite(asset.getRegion("finish"));
            spriteDim = new Sprite(asset.getRegion("dim"));
            spriteContent = new LoadableImage(asset, getContentImagePath(),
                    asset.getRegion("placeholder"));

            // The unit gets the category code and the day as its article id; its onAction decides
            // whether a click opens the lesson or shows a tip.
            iapUnit = new LessonPurchaseUnit(this, "aienglish", IapHelper.getCategorySku(category), String.valueOf(day),
                    world.saveScreenshot(), category, day, section);

            addComponent(new ClickListener() {

                @Override
                public void onClick(Entity entity) {
                    world.playSound("click");

                    // The purchase flow starts 0.15 s after the click sound, the same length as
                    // the press tween.
                    world.runLater(new Runnable() {

                        @Override
                        public void run() {
                            iapUnit.startPurchase();
                        }
                    }, 0.15f);

                }
            }.setInterval(1));

            // Must run after iapUnit exists; otherwise isAvailable and isPaid stay false and draw
            // shows the lock.
            refreshPurchaseState();
        }

        // 按下事件
        addComponent(new TouchListener() {

            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                // A press tweens this entity toward 0.95 and a release brings it back to 1, using
                // the same tween type that playEnterAnimation drives from 0 to 1.
                Tween.to(UiCourseLessonEntity.this, EntityAccessor.SCALE, 0.15f).target(0.95f).start(world.getTweenManager());
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                Tween.to(UiCourseLessonEntity.this, EntityAccessor.SCALE, 0.15f).target(1f).start(world.getTweenManager());
            }

        }.setInterval(1));

        // 播放入场动画
        playEnterAnimation();
    }

    private void playEnterAnimation() {
        // The tile starts at scale 0; the 0.4 s tween to 1 is deferred until LessonReadyCondition
        // holds.
        setScale(0);
        world.waitUntil(new LessonReadyCondition(this), new Runnable() {

            @Override
            public void run() {
                Tween.to(UiCourseLessonEntity.this, EntityAccessor.SCALE, 0.4f).target(1).start(world.getTweenManager());
            }

        });
    }

    final boolean isAccessible() {
        // True when the section is unlocked or the unlockAll flag is set; LessonPurchaseUnit uses
        // it to choose between opening the lesson and showing a tip.
        return isUnlocked || GdxConfig.UNLOCK_ALL == true;
    }

    private void layoutCrown(Sprite sprite) {
        EntityLayout.layout(this, sprite, 7, 6);
        // Places the crown CROWN_PADDING_X inside the right edge and CROWN_PADDING_Y above the
        // entity's y.
        sprite.setCenterX(getX() + getWidth() - CROWN_PADDING_X);
        sprite.setCenterY(getY() + CROWN_PADDING_Y);
        sprite.setOrigin(-getWidth() / 2 + CROWN_PADDING_X + sprite.getRegionWidth() / 2,
                +getHeight() / 2 - CROWN_PADDING_Y + sprite.getRegionHeight() / 2);
    }

    protected boolean isContentReady() {
        // Intro tiles have no loadable number or content images, so they count as ready at once;
        // other tiles need the panel, number and content loaded.
        return isIntroLesson ? true
                : (spritePanel.isLoaded() && spriteNumber.isLoaded() && spriteContent.isLoaded());
    }

    public String getCategory() {
        return category;
    }

    public String getContentImagePath() {
        // Builds imageDir/<category><day>_<section>.png, for example animal1_2.png for animal day
        // 1 section 2.
        String imagePath = asset.getImageDir() + "/" + category + day + "_" + section + ".png";
        return imagePath;
    }

    public int getDay() {
        return day;
    }

    public int getSection() {
        return section;
    }

    /**
     * Re-reads availability and paid state from the purchase unit, so it can be called again after
     * these change; it does nothing for intro tiles.
     */
    public void refreshPurchaseState() {
        if (iapUnit != null) {
            this.isAvailable = iapUnit.isAvailable();
            this.isPaid = iapUnit.isPaid();
        }
    }

    protected void layoutCentered(Sprite sprite) {
        EntityLayout.layoutWithGravity(this, sprite, 22, 7, 6);
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
    }

    @Override
    public com.badlogic.gdx.math.Shape2D getBodyShape() {
        // Only on the first lesson, and only while its tutorial is on, is the touch rectangle's x
        // shifted by the scroll offset.
        mPHTouchBound = (Rectangle) super.getBodyShape();
        // 第一课引导时, 触摸区域随屏幕滚动偏移
        if (isFirstLesson && world.tutorialData.get().isFirstLessonTutorialEnabled) {
            mPHTouchBound.x += world.scrollView.getScrollX();
        }
        return mPHTouchBound;
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
        super.draw(batch);
        // Sections 3 and above draw only the panel here; subclasses add their own layers after
        // this call returns.
        if (section >= 3) {
            return;
        }

        if (isIntroLesson) {
            layoutCentered(spriteOpening);
            spriteOpening.setAlpha(1);
            spriteOpening.draw(batch);
        } else {
            // Each later draw covers the earlier ones, so this order sets the layering: number,
            // content, finish mark, progress, crown, then lock or dim on top.
            layoutCentered(spriteNumber);
            layoutCentered(spriteContent);
            spriteNumber.draw(batch);
            spriteContent.draw(batch);

            if (isCompleted) {
                layoutCentered(spriteFinish);
                spriteFinish.draw(batch);
            }

            if (isInProgress) {

                layoutProgressBar(spriteProgressContainer);
                spriteProgressContainer.draw(batch);

                layoutProgressBar(spriteProgressbar);
                spriteProgressbar.draw(batch);

                spriteProgressbar.setSize(spriteProgressbar.getRegionWidth() * progressPercent, spriteProgressbar.getRegionHeight());

                layoutProgressPercent(spriteProgressPercent);
                spriteProgressPercent.draw(batch);

            }

            if (isPerfectCompleted) {
                layoutCrown(spriteCrown);
                spriteCrown.draw(batch);
            }

            // The lock shows only when the section is neither available nor paid; an available
            // section that is still inaccessible gets the dim layer instead.
            if (!isAvailable) {
                if (!isPaid) {
                    layoutCentered(spriteLock);
                    spriteLock.draw(batch);
                }
            } else {
                if (!isAccessible()) {
                    layoutCentered(spriteDim);
                    spriteDim.draw(batch);
                }
            }
        }
    }

    protected void layoutProgressBar(Sprite spriteProgressbar) {
        EntityLayout.layout(this, spriteProgressbar, 7, 6);
        // Centers the sprite horizontally and offsets it by PROGRESS_PADDING_Y from the tile
        // center in y; the container and the bar share this layout.
        spriteProgressbar.setX(this.getCenterX() - spriteProgressbar.getRegionWidth() / 2);
        spriteProgressbar.setY(this.getCenterY() - spriteProgressbar.getRegionHeight() / 2 + PROGRESS_PADDING_Y);
        spriteProgressbar.setOrigin(spriteProgressbar.getRegionWidth() / 2, -PROGRESS_PADDING_Y - spriteProgressbar.getRegionHeight() / 2);

    }

    protected void layoutProgressPercent(LabelEntity labelEntity) {
        EntityLayout.layoutLabel(this, labelEntity, 7, 6);
        // The label is aligned 205 from the center, and its origin is offset back toward the
        // center by the same 205.
        labelEntity.setAlignedX(this.getCenterX());
        labelEntity.setAlignedY(this.getCenterY() + PROGRESS_PADDING_Y + 25);
        labelEntity.setOriginX(labelEntity.getWidth() / 2);
        labelEntity.setOriginY(labelEntity.getHeight() / 2 - (PROGRESS_PADDING_Y + 25));

    }


}
