/*
 * Builds one word card for a scrolling mastery screen: a clickable box, the word's picture, a
 * water level and bubbles set by the stored mastery, a frame, and three text lines. Content is
 * loaded lazily. The first draw starts an async load, the success callback builds the children and
 * marks the card loaded, and a MasteryCondition then lets the world run the card's tween, whose
 * callback enables clicks. Cards far off screen unload their asset and children and reset the
 * flags, so the next draw loads them again. Clicking an unlocked card preloads the mastery card
 * dialog, plays a glow and shows the dialog, while a locked card shows a tip.
 */
package com.obmebex.ai.english.ui.mastery.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Ellipse;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.FontAssets;
import com.obmebex.ai.english.game.ui.dialog.preload.UiDialogPreloadGame;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.ai.english.lesson.data.LessonLaunchConfig;
import com.obmebex.ai.english.ui.dialog.masterycard.UiDialogMasterycardGame;
import com.obmebex.ai.english.ui.mastery.UiMasteryAsset;
import com.obmebex.ai.english.ui.mastery.UiMasteryGame;
import com.obmebex.ai.english.ui.mastery.UiMasteryWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.config.AppConfig;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.loader.AssetOption;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.util.TimerUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.gdx.core.FontKeys;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.GameContext;
import engine.framework.base.event.touch.ClickListener;
import engine.framework.base.function.Provider;
import engine.framework.base.render.MaskRenderer;
import engine.framework.base.ui.text.TextLabel;

import java.util.List;
import java.util.UUID;

public class UiMasteryEntity extends AbsoluteLayout {

    private static final String TAG = UiMasteryEntity.class.getSimpleName();

    /**
     * Taken from the game singleton when the card is created, so the game, its world and its asset
     * must exist before any card is constructed.
     */
    private UiMasteryGame game = UiMasteryGame.getInstance();
    private UiMasteryWorld world = UiMasteryGame.getInstance().getWorld();
    private UiMasteryAsset asset = UiMasteryGame.getInstance().getAsset();

    /**
     * Card size taken from the placeholder region; children are positioned relative to the card
     * center at viewWidth / 2 and viewHeight / 2.
     */
    private float viewWidth, viewHeight;
    private TextureRegion regionFrame;     // 图标框
    private Entity wordEntity;              // 儿童画
    private SpriteEntity frameEntity;       // 图标框
    private SpriteEntity dimEntity;         // 未解锁灰色遮罩
    private SpineAnimationEntity waterEntity;   // 等级
    private SpineAnimationEntity waterEffectEntity; // 气泡效果
    private SpineAnimationEntity lightEffectEntity; // 点亮高光效果
    private SpineAnimationEntity boundingBoxEntity;   //  盒子弹出效果
    private TextEntity txtEnWordEntity;
    private TextEntity txtZhWordEntity;
    private TextEntity txtMasteryEntity;

    private String category;
    private String word;
    private boolean isLearnt;       // 是否已学习
    /**
     * Treated as a fraction: it is shown multiplied by 100 and also picks effectIndex and the
     * water height.
     */
    private float masteryValue;
    private int effectIndex;      // 1：低分，2：中分，3：高分

    private Ellipse ellipse;

    private String spinePath;
    private String imagePath;
    /**
     * Chooses between spinePath and imagePath when loading, unloading and building; the
     * constructor sets it false and nothing in this class sets it true.
     */
    private boolean isSpineAvailable;

    /**
     * Vertical offsets from the card center for the mastery, English and Chinese text lines; each
     * text's origin is shifted by the same amount so it scales about the card center.
     */
    static final float PADDING_TXT_EN_WORD = 103;
    static final float PADDING_TXT_ZH_WORD = 137;
    static final float PADDING_TXT_MASTERY = 60.5f;

    /**
     * Size of the ellipse mask for the water and globe picture, and the vertical shift from the
     * frame center that updateEllipse applies.
     */
    static final float MASK_PADDING_Y = -29;
    static final float MASK_WIDTH = 195;
    static final float MASK_HEIGHT = 250;

    /**
     * Loading state driven by draw. Loading set means an async load is in flight or has failed,
     * and loaded set means buildLayout has completed; unloadIfOffscreen clears both.
     */
    private boolean isDrawableLoaded;
    private boolean isDrawableLoading;

    /**
     * Water bone offsets at mastery 0 and 1; values in between are interpolated linearly.
     */
    static final float START_Y = -227;
    static final float END_Y = -47;

    public UiMasteryEntity(String category, String word, boolean isLearnt) {

        // 数据
        regionFrame = asset.getRegion("placeholder");
        viewWidth = regionFrame.getRegionWidth();
        viewHeight = regionFrame.getRegionHeight();

        setLayoutWidth((int) viewWidth);
        setLayoutHeight((int) viewHeight);

        this.isLearnt = isLearnt;
        this.category = category;
        this.word = word;
        // Read once here to choose effectIndex; updateMastery refreshes it later.
        masteryValue = GameContext.masteryStore.getMastery(word);

        // Centered origin so the card scales about its middle.
        setOrigin(viewWidth / 2, viewHeight / 2);

        // 外框
        AnimationFrames animationFrames = new AnimationFrames(asset.getSpine("bounding_box"), true);
        boundingBoxEntity = new SpineAnimationEntity(animationFrames);
        addChild(boundingBoxEntity);
        centerEntity(boundingBoxEntity);

        // Clicks stay off until the tween callback enables the box, so a card cannot be opened
        // before its content exists.
        boundingBoxEntity.disable();

        boundingBoxEntity.addComponent(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                if (isUnlocked()) {
                    // Input stays blocked for the whole preload and dialog flow; it comes back
                    // through onCancel2 on cancel or failure, or through the dialog's finish
                    // callback after success.
                    world.disableInput();
                    world.playSound("click");

                    openPreloadDialog(new MasteryCallback() {
                        @Override
                        public void onSuccess() {
                            playLearntEffect();
                        }

                        @Override
                        public void onCancel2() {
                            world.enableInput();
                        }
                    });

                } else {
                    world.isNotTvLaunch().showTip("lead_lesson",
                            "单词还没有学过，将于学完对应课程后开启");

                }
            }
        });

        // 选择水效果
        if (masteryValue >= 0.8f) {
            // Thresholds are inclusive at both ends: 0.85 gives 3, exactly 0.2 gives 1 and 0.5
            // gives 2; the index selects the card_point and card_water animations.
            effectIndex = 3;
        } else if (masteryValue <= 0.2f) {
            effectIndex = 1;
        } else {
            effectIndex = 2;
        }

        // Queued now but run only after the asset is loaded, because MasteryCondition waits for
        // isDrawableLoaded.
        startBoundingTween();

        // Paths built from category and word; the same path chosen from these is later passed to
        // unload.
        spinePath = "aienglish/game/spine/shared/" + category + "/main/" + word + "_0.25.skel";
        imagePath = "aienglish/game/image/shared/" + category + "/main/" + word + "_0.25.png";
        isSpineAvailable = false;
    }

    /**
     * 异步加载单词动画
     */
    private void loadWordAsset() {

        // Picks the asset class that matches the path, so the loader returns either an animation
        // or a texture.
        String wordPath = isSpineAvailable ? spinePath : imagePath;
        Class assetClass = isSpineAvailable ? AnimationAsset.class : Texture.class;
        asset.loadAsync(wordPath, assetClass, new AssetOption[]{new AssetOption() {
            @Override
            public void onFailure(String path) {
                // On failure isDrawableLoading stays true and isDrawableLoaded stays false, so
                // draw starts no further load and the card stays empty.
                if (AppConfig.logEnabled) {
                    Gdx.app.log(TAG, "fail to load async asset, path:" + path);
                }
            }

            @Override
            public void onLoaded(String path) {
                try {
                    // Children are built before the water level is set because updateWaterLevel
                    // reads waterEntity, which buildLayout creates.
                    buildLayout();

                    if (isUnlocked()) {
                        updateWaterLevel();
                    }

                    // The card is collapsed to zero scale just before it is marked loaded, which
                    // is the moment MasteryCondition lets the queued tween start.
                    setUniformScale(0);

                    isDrawableLoaded = true;
                } catch (Exception e) {
                    if (AppConfig.logEnabled) {
                        Gdx.app.log(TAG, "fail to config async asset, path:" + path + ", message:" + e.getMessage());
                    }
                }
            }
        }});
    }

    /**
     * Removes every built child except boundingBoxEntity, which lasts for the card's whole life;
     * null fields, such as water on locked cards, are skipped by removeEntity.
     */
    private void disposeEntities() {
        removeEntity(lightEffectEntity);
        removeEntity(waterEffectEntity);
        removeEntity(waterEntity);
        removeEntity(wordEntity);
        removeEntity(dimEntity);
        removeEntity(frameEntity);
        removeEntity(txtMasteryEntity);
        removeEntity(txtEnWordEntity);
        removeEntity(txtZhWordEntity);
    }

    /**
     * 根据掌握度调整布局
     */
    private void buildLayout() {

        // 水
        if (isUnlocked()) {
            // 高光
            AnimationAsset lightAnim = asset.getSpine("card_light");
            // Glow starts transparent; playLearntEffect shows it and the dialog's finish callback
            // hides it again.
            lightEffectEntity = new SpineAnimationEntity(lightAnim);
            lightEffectEntity.setAlpha(0);
            centerEntity(lightEffectEntity);
            addChild(lightEffectEntity);

            // Speaker launches get a single bubble layer and no water or ellipse, so code that
            // touches waterEntity or ellipse also checks the launch type.
            if (LaunchConfig.launchType != LaunchType.Speaker) {
                // 气泡
                AnimationAsset newurlAnim = asset.getSpine("card_point" + effectIndex);
                waterEffectEntity = new SpineAnimationEntity(newurlAnim);
                // A random start time keeps the bubbles on neighbouring cards out of step.
                waterEffectEntity.setAnimationTime(RandomUtil.randomFloat(0, 1));
                waterEffectEntity.playMain("idle", true);
                waterEffectEntity.play();
                centerEntity(waterEffectEntity);
                addChild(waterEffectEntity);

                AnimationAsset waterana = asset.getSpine("card_water" + effectIndex);
                waterEntity = new SpineAnimationEntity(waterana);
                waterEntity.playMain("idle", true);
                waterEntity.play();
                centerEntity(waterEntity);
                addChild(waterEntity);

                // The ellipse is created at the origin; updateEllipse moves it onto the frame on
                // every update.
                ellipse = new Ellipse(0, 0, MASK_WIDTH, MASK_HEIGHT);
                waterEntity.addDrawable(new MaskRenderer(ellipse));

            } else {
                // 语音包下样式
                AnimationAsset newurlAnim = asset.getSpine("card_point1");
                waterEffectEntity = new SpineAnimationEntity(newurlAnim);
                waterEffectEntity.playMain("idle", true);
                waterEffectEntity.play();
                centerEntity(waterEffectEntity);
                addChild(waterEffectEntity);
            }
        }

        if (isSpineAvailable) {
            // 儿童画
            AnimationAsset childrenPaint = asset.getAnimationByPath(spinePath);
            SpineAnimationEntity animipane = new SpineAnimationEntity(childrenPaint);
            animipane.playMain("idle", true);
            animipane.setUniformScale(0.2f);
            animipane.play();
            centerEntity(animipane);
            wordEntity = animipane;

            // An optional per-word config supplies a vertical offset as its first attribute. The
            // picture moves by it and its origin is shifted back by the same amount, so it still
            // scales about the card center: for y = 20 it sits at viewHeight / 2 + 20 with origin
            // y -20.
            if (game.getWordConfig().contains(word) && game.getWordConfig().get(word).Attributes.length > 0) {
                float y = Float.parseFloat(game.getWordConfig().get(word).Attributes[0]);
                setLayoutPosition(wordEntity, (float) wordEntity.getProperty("layout_x"), viewHeight / 2 + y);
                wordEntity.setOrigin(0, -y);
            }

        } else {
            // 儿童画
            Entity animipane = new SpriteEntity(asset.getRegion(imagePath));
            // 0.8 matches the factor that setScaleX and setScaleY apply to the picture; the spine
            // picture uses 0.2.
            animipane.setUniformScale(0.8f);
            setLayoutPosition(animipane, 0, 0);
            wordEntity = animipane;
        }
        addChild(wordEntity);

        if (LaunchConfig.launchType != LaunchType.Speaker) {
            // Only the learnt globe picture shares the water's ellipse mask; inside this
            // launch-type check the ellipse exists only for unlocked cards, which this condition
            // ensures.
            if (isUnlocked() && isGlobeWord(word)) { // 已学且地球仪单词增加遮罩层
                wordEntity.addDrawable(new MaskRenderer(ellipse));
            } else {
                wordEntity.clearDrawables();
            }
        }

        if (!isUnlocked()) {
            dimEntity = new SpriteEntity(asset.getRegion("card_mask"));
            addChild(dimEntity);
        }

        // 相框
        frameEntity = new SpriteEntity(regionFrame);
        addChild(frameEntity);

        // 掌握度
        String masteryStr = isUnlocked() ? "掌握度" + ((int) (masteryValue * 100)) + "%" : "未学习";
        // The percent is truncated here, so 0.456 shows 45%; updateMastery rounds up instead, so
        // the same value would show 46% after an update.
        txtMasteryEntity = new TextEntity(
                masteryStr,
                24,
                Color.WHITE, asset.getFont(FontKeys.DEFAULT));
        // Text is centered horizontally at its padding from the center, and its origin lands on
        // the card center in parent coordinates. For a width of 80 the left edge is viewWidth / 2
        // - 40 and origin x 40 falls on viewWidth / 2.
        setLayoutPosition(txtMasteryEntity, viewWidth / 2 - txtMasteryEntity.getWidth() / 2,
                viewHeight / 2 + PADDING_TXT_MASTERY - txtMasteryEntity.getHeight() / 2);
        txtMasteryEntity.setOrigin(
                txtMasteryEntity.getWidth() / 2,
                txtMasteryEntity.getHeight() / 2 - PADDING_TXT_MASTERY);
        addChild(txtMasteryEntity);

        // 英文单词
        String wordStr = word.replace("_", " ").replace("2", "").toUpperCase();
        // Underscores become spaces and every 2 is removed before upper-casing, so ice_cream2 is
        // shown as ICE CREAM.
        TextLabel wordLabelEn = new TextLabel(wordStr,
                22,
                Color.BLACK, asset.getFont(FontAssets.REGULAR));

        // Shrinks the font one step at a time until the label is at most 150 wide.
        while (wordLabelEn.getWidth() > 150) {
            wordLabelEn.setFontSize(wordLabelEn.getFontSize() - 1);
        }

        txtEnWordEntity = new TextEntity(wordLabelEn);
        setLayoutPosition(txtEnWordEntity, viewWidth / 2 - txtEnWordEntity.getWidth() / 2,
                viewHeight / 2 + PADDING_TXT_EN_WORD - txtEnWordEntity.getHeight() / 2);
        txtEnWordEntity.setOrigin(
                txtEnWordEntity.getWidth() / 2,
                txtEnWordEntity.getHeight() / 2 - PADDING_TXT_EN_WORD);
        addChild(txtEnWordEntity);

        // 中文释义
        txtZhWordEntity = new TextEntity(
                Grammar.lookup(word).zh1,
                22,
                Color.BLACK, asset.getFont(FontKeys.DEFAULT));
        setLayoutPosition(txtZhWordEntity, viewWidth / 2 - txtZhWordEntity.getWidth() / 2,
                viewHeight / 2 + PADDING_TXT_ZH_WORD - txtZhWordEntity.getHeight() / 2);
        txtZhWordEntity.setOrigin(
                txtZhWordEntity.getWidth() / 2,
                txtZhWordEntity.getHeight() / 2 - PADDING_TXT_ZH_WORD);
        addChild(txtZhWordEntity);

    }

    /**
     * Each call queues a new world.runWhen. It is called from the constructor and again after
     * every unload, each time waiting for the next successful load.
     */
    private void startBoundingTween() {

        Condition condition = new MasteryCondition(this);

        Runnable runnable = () -> {
            aurelienribon.tweenengine.Tween.to(UiMasteryEntity.this, EntityAccessor.SCALE, 0.4f)
                    .target(1f)
                    .setCallback((type, source) -> {
                        // Clicks are enabled only from this callback, after the card has content.
                        boundingBoxEntity.enable();
                    }).start(world.getTweenManager());
        };

        world.waitUntil(condition, runnable);

    }

    /**
     * 使实体居中
     */
    private void centerEntity(Entity translate) {
        setLayoutPosition(translate, viewWidth / 2, viewHeight / 2);
    }


    /**
     * 调整水位
     */
    private void updateWaterLevel() {

        // Speaker launches create no waterEntity, so the bone lookup is skipped there.
        if (LaunchConfig.launchType != LaunchType.Speaker) {

            // 根据分值调整水位骨骼
            com.esotericsoftware.spine.Bone rootBone = waterEntity.getBone("pos");

            // Adds START_Y + mastery * 180 to a value read from the pos bone, so mastery 0 adds
            // -227, 0.5 adds -137 and 1 adds -47.
            rootBone.setY(rootBone.getParent().getWorldY() + START_Y + masteryValue * (END_Y - START_Y));
        }

    }

    /**
     * 已学习或调试解锁时可用
     */
    private boolean isUnlocked() {
        return isLearnt || (DebugConfig.enabled && DebugConfig.unlockAll);
    }

    /**
     * 是否在可视区域
     */
    private boolean isInViewport() {
        // The offset from the scroll position must lie within the visible height plus 125 on
        // either side. With a visible height of 720 and a scroll of 1000, cards with y from 875 to
        // 1845 count as visible.
        return getY() - world.scrollView.getScrollY() >= -125
                && getY() - world.scrollView.getScrollY() <= world.getVisibleHeight() + 125;
    }

    /**
     * 播放点亮效果并打开掌握度卡片
     */
    private void playLearntEffect() {

        world.playSound("bling");
        lightEffectEntity.playMain("effect", true);
        lightEffectEntity.setAlpha(1f);
        lightEffectEntity.play();

        final UiDialogMasterycardGame dialog = UiDialogMasterycardGame.getInstance();
        // The finish callback returns input and hides the glow, which ends the flow started by the
        // click.
        dialog.setOnFinish(new Runnable() {
            @Override
            public void run() {
                world.enableInput();
                lightEffectEntity.stop();
                lightEffectEntity.setAlpha(0);
            }
        });

        // Sets the arguments again on the same singleton that the preload provider configured,
        // before the dialog is shown.
        dialog.setArgs(new String[]{category, word});
        dialog.putParam("category", category);
        GameContext.gameManager.show((JadeGame) dialog, null);

        // The dialog is released through ready only after the picture's effect2 ends or 1000 ms
        // pass; image pictures and stopped spine pictures get a short runDelayed instead.
        if (wordEntity instanceof SpineAnimationEntity) {
            final SpineAnimationEntity spineAnimationEntity = (SpineAnimationEntity) wordEntity;

            if (spineAnimationEntity.isPlaying()) {
                spineAnimationEntity.playMain("effect2");
                spineAnimationEntity.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity animationEntity) {

                        // Listeners are cleared first so this one runs once and does not fire
                        // again on the looping idle.
                        spineAnimationEntity.clearAnimationListeners();

                        spineAnimationEntity.playMain("idle", true);
                        spineAnimationEntity.play();
                    }
                });
                spineAnimationEntity.play();

                // A random key keeps this card's timer apart from any other running timers; it is
                // removed once the condition fires.
                final String key = String.valueOf(UUID.randomUUID());
                TimerUtil.start(key);
                world.waitUntil(new Condition() {

                    @Override
                    public boolean value() {
                        // Becomes true when the timer passes 1000 or the picture is playing idle
                        // again, which the listener above sets after effect2.
                        return TimerUtil.elapsed(key) > 1000
                                || (spineAnimationEntity.isPlaying()
                                && spineAnimationEntity.getCurrentAnimation().getName().equals("idle"));
                    }

                }, new Runnable() {
                    @Override
                    public void run() {
                        TimerUtil.remove(key);
                        dialog.ready(new Runnable[0]);
                    }
                });
            } else {
                world.runLater(new Runnable() {
                    @Override
                    public void run() {
                        dialog.ready(new Runnable[0]);
                    }
                }, 1);
            }
        } else {
            world.runLater(new Runnable() {
                @Override
                public void run() {
                    dialog.ready(new Runnable[0]);
                }
            }, 1);
        }
    }

    /**
     * 更新椭圆区域
     */
    private void updateEllipse() {
        // Runs on every update while the card is loaded; the ellipse exists only for unlocked,
        // non-Speaker cards, as in buildLayout.
        if (isUnlocked()) {
            if (LaunchConfig.launchType != LaunchType.Speaker) {
                // 椭圆遮罩
                Ellipse ellipse = this.ellipse;
                // Centers the ellipse on the frame, then shifts it vertically by MASK_PADDING_Y
                // (-29).
                ellipse.x = frameEntity.getCenterX() - ellipse.width / 2;
                ellipse.y = frameEntity.getCenterY() - ellipse.height / 2 + MASK_PADDING_Y;
            }
        }
    }

    private boolean isGlobeWord(String word) {
        if (word.equals("globe")) {
            return true;
        }
        return false;
    }

    /**
     * Records the position as the layout_x and layout_y properties instead of moving the entity;
     * the spine picture branch reads layout_x back.
     */
    protected static void setLayoutPosition(Entity entity, float x, float y) {
        entity.setProperty("layout_x", x);
        entity.setProperty("layout_y", y);
    }

    private void removeEntity(Entity entity) {
        if (entity != null) {
            // Drawables are cleared before disposal so the shared ellipse mask is dropped from the
            // child.
            entity.clearDrawables();
            removeChild(entity);
            entity.dispose();
        }
    }

    private void openPreloadDialog(final MasteryCallback preloadListener) {
        // Configures the dialog singleton with category and word, then returns its asset list so
        // preload fetches what the card dialog needs.
        Provider callback = new Provider<List<AssetEntry>>() {
            @Override
            public List<AssetEntry> get() {
                JadeGame dialogMasterycardGame = UiDialogMasterycardGame.getInstance();
                dialogMasterycardGame.setArgs(new String[]{category, word});
                dialogMasterycardGame.putParam("category", category);
                return AssetBundles.of(dialogMasterycardGame.getAssets());
            }
        };

        // 触发加载弹窗
        AppContext.downloadManager.downloadLesson(callback, 3, new LessonLaunchConfig("animal", 1, 1),
                new UiDialogPreloadGame.PreloadListener() {
                    @Override
                    public void onSuccess() {
                        preloadListener.onSuccess();
                    }

                    @Override
                    public void onCancel() {
                        preloadListener.onCancel2();
                    }

                    @Override
                    public void onFailure(String type, String message) {

                        // A failure while connected shows the loader's message and an offline
                        // failure shows the disconnect notice; either way onCancel2 re-enables
                        // input.
                        if (GameContext.network.isConnected()) {
                            GameContext.toast.show(message);
                        } else {
                            GameContext.network.showDisconnected();
                        }

                        preloadListener.onCancel2();
                    }
                });
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
        super.draw(batch);

        // Loading starts on the first draw, so only cards that are drawn load their asset; the
        // loading flag stops repeat requests. Once loaded, every draw checks the mastery.
        if (isDrawableLoaded) {
            updateMastery();
        } else {
            // 开始加载动画
            if (!isDrawableLoading) {
                isDrawableLoading = true;
                loadWordAsset();
            }
        }
    }

    public boolean isDrawableLoaded() {
        return isDrawableLoaded;
    }

    /**
     * 卸载在屏幕之外的实体
     */
    public void unloadIfOffscreen() {

        // Unloads when the card is further than world.contentWidth from the scroll offset in
        // either direction; only loaded cards are considered.
        if (isDrawableLoaded && Math.abs(getY() - world.scrollView.getScrollY()) > world.contentWidth) {

            String wordPath = isSpineAvailable ? spinePath : imagePath;
            asset.unload(wordPath);

            // Flags are reset before the tween is queued again, so its condition stays false until
            // the next draw reloads and rebuilds the card.
            isDrawableLoaded = false;
            isDrawableLoading = false;

            startBoundingTween();
            setUniformScale(0);

            boundingBoxEntity.disable();

            disposeEntities();
        }
    }

    /**
     * 更新掌握度
     */
    public void updateMastery() {

        // Returns early unless the whole percent changed: 0.451 and 0.459 both floor to 45, so
        // nothing is updated.
        float newMastery = GameContext.masteryStore.getMastery(word);

        if (Math.floor(masteryValue * 100) == Math.floor(newMastery * 100)) {
            return;
        }

        masteryValue = newMastery;

        if (isUnlocked()) {
            updateWaterLevel();
        }

        // 掌握度
        String masteryStr = isUnlocked() ? "掌握度" + ((int) Math.ceil(masteryValue * 100)) + "%" : "未学习";
        // Only the text and water level are refreshed; effectIndex and the animations chosen at
        // build time stay until the card is rebuilt.
        txtMasteryEntity.setText(masteryStr);
    }

    /**
     * Callback for the preload flow: onSuccess once the assets are ready, onCancel2 on cancel or
     * failure.
     */
    private interface MasteryCallback {

        void onSuccess();

        void onCancel2();
    }

    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);

        // Passes the card's scale to each child and multiplies the picture by its base scale, 0.2
        // for spine and 0.8 for an image, so scale 1 leaves it at its built size and scale 0
        // collapses every child.
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i) == wordEntity) {
                if (wordEntity instanceof SpineAnimationEntity) {
                    children.get(i).setScaleX(scaleX * 0.2f);
                } else {
                    children.get(i).setScaleX(scaleX * 0.8f);
                }
            } else {
                children.get(i).setScaleX(scaleX);
            }
        }
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);

        for (int i = 0; i < children.size(); i++) {
            if (children.get(i) == wordEntity) {
                if (wordEntity instanceof SpineAnimationEntity) {
                    children.get(i).setScaleY(scaleY * 0.2f);
                } else {
                    children.get(i).setScaleY(scaleY * 0.8f);
                }
            } else {
                children.get(i).setScaleY(scaleY);
            }
        }
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);

        if (!isDrawableLoaded) {
            return;
        }

        // The ellipse follows the frame on every update so the masks stay aligned as the card
        // moves or scrolls.
        updateEllipse();

        if (wordEntity instanceof SpineAnimationEntity) {
            SpineAnimationEntity spineAnimationEntity = (SpineAnimationEntity) wordEntity;
            // Spine pictures play only while inside the viewport margin and are stopped outside
            // it.
            if (isInViewport()) { // 是否需要进行播放
                if (!spineAnimationEntity.isPlaying()) {
                    spineAnimationEntity.playMain("idle", true);
                    spineAnimationEntity.play();
                }
            } else {
                if (spineAnimationEntity.isPlaying()) {
                    spineAnimationEntity.stop();
                }
            }
        }

    }
}
