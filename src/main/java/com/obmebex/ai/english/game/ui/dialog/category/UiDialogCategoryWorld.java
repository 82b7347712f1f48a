/*
 * Shows a modal dialog for picking a unit category inside one of three galleries: vocabulary,
 * drawbook or tracing, passed as the game's first argument. init builds one CategoryGroup per
 * category from the layout, grays out locked ones with a lock sprite, and wires up taps. onShow
 * animates the panel in and only then enables touch. Tapping an unlocked tile plays its Spine
 * effect and calls launchCategory, which chooses a gallery target, preloads its assets and
 * launches it; a cancelled or failed preload fades the effect out and re-enables touch. Tapping
 * outside the board, tapping the cancel button or pressing back plays the exit animation, then
 * closes and dispatches EVENT_DISMISS.
 */
package com.obmebex.ai.english.game.ui.dialog.category;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Ellipse;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.asset.AssetNames;
import com.obmebex.ai.english.game.lesson.scene.transition.LessonSceneTransitionGame;
import com.obmebex.ai.english.game.ui.dialog.preload.PreloadUtil;
import com.obmebex.ai.english.game.ui.dialog.preload.UiDialogPreloadGame;
import com.obmebex.ai.english.game.ui.gallery.drawbook.UiGalleryDrawbookGame;
import com.obmebex.ai.english.game.ui.gallery.tracing.UiGalleryTracingGame;
import com.obmebex.ai.english.game.ui.gallery.tracing.UiGalleryTracingWorld;
import com.obmebex.ai.english.game.ui.gallery.vocabulary.UiGalleryVocabularyGame;
import com.obmebex.ai.english.game.ui.gallery.vocabulary.UiGalleryVocabularyWorld;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.ai.english.lesson.data.LessonLaunchConfig;
import com.obmebex.ai.english.ui.YangYangHelperEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityGroup;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.shader.ColorFilterShader;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.StringUtils;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import engine.framework.base.context.AssetServices;
import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.decorator.GrayscaleDecorator;
import engine.framework.base.render.MaskRenderer;
import engine.frame.base.tween.ease.Easing;

import java.util.List;

public class UiDialogCategoryWorld extends DialogWorld<UiDialogCategoryGame, UiDialogCategoryAsset> {

    private SpriteEntity cancelButton;
    private TextEntity titleText;
    /**
     * Built around the board in init. enter and exit animate this single group, so the title, the
     * cancel button and every tile's children move together.
     */
    private EntityGroup panelGroup;
    private SpriteEntity board;

    /**
     * One tile per category: the layout icon, its Chinese and English labels and, when locked, a
     * lock sprite. isUnlocked is computed once in the constructor, so a tile keeps its locked
     * state for as long as this instance lives.
     */
    class CategoryGroup extends EntityGroup {
        private final String category;
        private final boolean isUnlocked;
        private final SpriteEntity imageIcon;
        private final TextEntity chinese;
        private final TextEntity english;

        private SpriteEntity lock;
        /**
         * Created on the first unlocked tap and reused on later taps, so repeated taps never add a
         * second entity to the world.
         */
        private SpineAnimationEntity spineIcon;

        /**
         * Entry point used by CategoryClickListener; it forwards the tap to the tile's own
         * handling.
         */
        static void handleTap(CategoryGroup group) {
            group.openOrShake();
        }

        private void openOrShake() {
            // The tap sound plays for both locked and unlocked tiles.
            UiDialogCategoryWorld.this.playEffect("touch_down_1");
            if (isUnlocked) {
                // Touch stays disabled until the cancel callback below runs. On a successful
                // launch this dialog does not re-enable it.
                UiDialogCategoryWorld.this.disableInput();
                imageIcon.hide();
                if (spineIcon == null) {
                    spineIcon = new SpineAnimationEntity(asset.getSpine("btn_" + category));
                    // The ellipse takes the static icon's bounds, so the animation is clipped to
                    // the icon's oval and drawn exactly where the hidden icon was.
                    spineIcon.addDrawable(new MaskRenderer(new Ellipse(imageIcon.getX(), imageIcon.getY(), imageIcon.getWidth(), imageIcon.getHeight())));
                    spineIcon.setPositionVector(imageIcon.getPosition());
                    UiDialogCategoryWorld.this.addEntity(spineIcon);
                }
                UiDialogCategoryWorld.this.playVoice("v_" + category + "_en");
                spineIcon.tweenAlpha(1, 0);
                spineIcon.show();
                spineIcon.playMain("effect");
                // The first argument is the tapped unit and currentCategory is the gallery type.
                // The lambda is passed as both the failure handler and the cancel handler of the
                // preload.
                launchCategory(category, currentCategory, () -> {
                    if (spineIcon != null) {
                        spineIcon.playMain("effect");
                        spineIcon.getAnimationState().setTimeScale(1f);
                        // The fade lasts one animation duration. Only after it finishes are the
                        // static icon and touch restored, so a second tap cannot start mid-fade.
                        spineIcon.tweenAlpha(0, spineIcon.getMainDuration()).setCallback((type, source) -> {
                            spineIcon.hide();
                            imageIcon.show();
                            UiDialogCategoryWorld.this.enableInput();
                        });
                    }
                });
            } else {
                // Locked tile: the helper speaks the locked prompt and the lock shakes; nothing is
                // launched.
                helper.speakVoice("v_locked");
                lock.setRotation(0);
                // 锁图标左右摇晃，幅度逐渐减小
                final float origin = lock.getRotation();
                float delta = 1.25f;
                int magnitude = 5;
                int loops = 1;
                float duration = 0.125f;
                float halfDuration = 0.0625f;
                Timeline timeline = Timeline.createSequence();
                timeline.push(Tween.to(lock, EntityAccessor.ROTATION, halfDuration).target(origin - magnitude).ease(Easing.EASE_OUT));
                timeline.push(Tween.to(lock, EntityAccessor.ROTATION, duration).target(origin + magnitude - delta).ease(Easing.EASE_IN_OUT));
                for (int i = 0; i < loops; ++i) {
                    timeline.push(Tween.to(lock, EntityAccessor.ROTATION, duration).target(origin - (magnitude - (i + 1) * delta * 2)).ease(Easing.EASE_IN_OUT));
                    timeline.push(Tween.to(lock, EntityAccessor.ROTATION, duration).target(origin + magnitude - ((i + 1) * 2 + 1) * delta).ease(Easing.EASE_IN_OUT));
                }
                timeline.push(Tween.to(lock, EntityAccessor.ROTATION, halfDuration).target(origin).ease(Easing.EASE_IN));
                timeline.start(getScene());
            }
        }

        /**
         * Checks in a fixed order. Built-in categories are always unlocked. A category whose pack
         * is unavailable is locked, even when UNLOCK_ALL is set. Otherwise UNLOCK_ALL unlocks it;
         * failing that, completed lessons decide.
         */
        private boolean isUnlockedCategory(String category) {
            if (AppContext.packageManager.isBuiltIn(category)) {
                return true;
            }
            if (!AssetServices.remoteAssets.isDownloaded("aienglish", AssetNames.toAssetName(category))) {
                return false;
            }
            if (GdxConfig.UNLOCK_ALL) {
                return true;
            }
            // Units are numbered from 1, and lesson 1 or lesson 2 of any unit counts. For example,
            // with units = 3 and only unit 2 lesson 2 completed, the loop returns true at i = 2. A
            // unit count of 0 skips the loop and returns false.
            int units = CategoryUtil.getDayCount(category);
            for (int i = 1; i <= units; ++i) {
                if (AppContext.lessonDataRef.isSectionCompleted(category, i, 1) || AppContext.lessonDataRef.isSectionCompleted(category, i, 2)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Requires the layout entity icon_<category> to exist already, because it is reparented
         * into this group. The lock and the labels are added both to the world and to the group,
         * so they render and also move with the group.
         */
        private CategoryGroup(String category) {
            this.category = category;

            imageIcon = (SpriteEntity) UiDialogCategoryWorld.this.findEntity("icon_" + category);
            addMember(imageIcon);

            isUnlocked = isUnlockedCategory(category);
            if (!isUnlocked) {
                lock = new SpriteEntity(asset.getRegion("lock"));
                lock.setAlignedPosition(imageIcon.getXForAlign(Entity.CENTER), imageIcon.getYForAlign(Entity.BOTTOM) - 10);
                lock.setOriginPosition(imageIcon.getPosition());
                UiDialogCategoryWorld.this.addEntity(lock);
                addMember(lock);

                // The grayscale shader is a field of the outer world. It is created by the first
                // locked tile and shared by every later one.
                if (grayFilterShader == null) {
                    grayFilterShader = asset.createShader(ColorFilterShader.class, Color.BLACK, 0.6f);
                }
                imageIcon.addDrawable(new GrayscaleDecorator(grayFilterShader));
            }

            // For example, "动物王国,Animals" gives texts[0] as the Chinese label and texts[1] as
            // "Animals". Every text_ value needs a comma, otherwise texts[1] is out of bounds.
            String[] texts = asset.getProperty("text_" + category).split(",");
            chinese = new TextEntity(asset.getFont("font_chinese"));
            chinese.setText(texts[0]);
            chinese.addDrawable(new GrayscaleDecorator(asset.getShader("font_shader")));
            // Both labels are centered under the icon, at 30 and at 60 below the same aligned Y of
            // the icon.
            chinese.setAlignedPosition(imageIcon.getCenterX(), imageIcon.getYForAlign(Entity.BOTTOM) + 30);
            UiDialogCategoryWorld.this.addEntity(chinese);
            addMember(chinese);

            english = new TextEntity(asset.getFont("font_english"));
            english.setText(texts[1]);
            english.addDrawable(new GrayscaleDecorator(asset.getShader("font_shader")));
            english.setAlignedPosition(imageIcon.getCenterX(), imageIcon.getYForAlign(Entity.BOTTOM) + 60);
            UiDialogCategoryWorld.this.addEntity(english);
            addMember(english);
        }
    }

    private String currentCategory; // 当前图库类型：vocabulary、drawbook 或 tracing

    private YangYangHelperEntity helper;

    /**
     * One entry per category, in the order that categoryManager returns them.
     */
    private EntityList<CategoryGroup> groups;
    private ColorFilterShader grayFilterShader;

    /**
     * Compared against currentCategory to choose the gallery branch in launchCategory.
     */
    private static String VOCABULARY_TYPE = "vocabulary";
    private static String DRAWBOOK_TYPE = "drawbook";
    private static String TRACING_TYPE = "tracing";

    /**
     * Dispatched after the dialog game has been closed.
     */
    public static String EVENT_DISMISS = "dismiss";

    public UiDialogCategoryWorld(UiDialogCategoryAsset asset) {
        super(asset);
    }

    /**
     * Runs once the size tween in enter completes. It moves each tile group to its icon's current
     * position so each group's own position matches its icon.
     */
    private void alignGroupIcons() {
        for (CategoryGroup group : groups) {
            group.setOriginPosition(group.imageIcon.getPosition());
        }
    }

    /**
     * Closes the game before dispatching, so listeners run after the dialog has been told to
     * close.
     */
    private void onDismiss() {
        game.exit();
        dispatchEvent(EVENT_DISMISS, new Object[0]);
    }

    /**
     * Looks for an entity named after the gallery type in the current screen's world. If one
     * exists, the panel moves to its position, so enter grows from it and exit shrinks toward it.
     * If there is no current game or no such entity, the panel moves to the board's center X and
     * the board's Y.
     */
    private void positionPanel() {
        Entity target = GameContext.gameManager.getCurrentGame() != null ?
            GameContext.gameManager.getCurrentGame().getWorld().findEntity(currentCategory) : null;
        if (target != null) {
            panelGroup.setOriginPosition(target.getPosition());
        } else {
            panelGroup.setOriginPosition(board.getCenterX(), board.getY());
        }
    }

    /**
     * Touch stays off during the entrance animation. It is enabled in the callback, together with
     * the explanation voice.
     */
    @Override
    public void onShow() {
        super.onShow();
        enter(() -> {
            playVoice("v_explain");
            enableInput();
        });
    }

    @Override
    public void init() {
        super.init();

        // The first argument must be one of vocabulary, drawbook or tracing. It selects
        // title_<type> and is later passed to launchCategory as the gallery type.
        currentCategory = game.getWords()[0];

        board = (SpriteEntity) findEntity("board");

        cancelButton = (SpriteEntity) findEntity("cancel");
        // The cancel button takes its bounds from an aligned point on the board, so it follows the
        // board's layout.
        cancelButton.setAlignedBoundsVector(board.getAlignedVector(Entity.RIGHT, Entity.TOP), Entity.CENTER, Entity.CENTER);

        titleText = new TextEntity(asset.getFont("font_title"));
        titleText.setText(asset.getProperty("title_" + currentCategory));
        titleText.addDrawable(new GrayscaleDecorator(asset.getShader("font_shader")));
        titleText.setPosition(findEntity("title").getPosition());
        addEntity(titleText);

        groups = new EntityList<>();
        for (String category : CategoryUtil.getCategoryAbbrs()) {
            CategoryGroup group = new CategoryGroup(category);
            groups.add(group);
        }
        // Listeners are attached after every group is built, so each tile gets the 0.95 press
        // color and its tap forwarding.
        groups.each((CategoryGroup group) -> {
            group.addComponent(new EntityColor(0.95f).attach(group));
            group.addComponent(new CategoryClickListener(this, group));
        });

        // 点击面板外部或取消按钮时关闭
        getContent().addComponent(new ClickListener<Entity>() {
            @Override
            public void onClick(Entity entity, float x, float y) {
                super.onClick(entity, x, y);
                if (!board.containsPoint(x, y) || cancelButton.containsPoint(x, y)) {
                    disableInput();
                    exit(() -> onDismiss());
                }
            }
        });

        panelGroup = new EntityGroup(board);
        panelGroup.addMember(titleText);
        panelGroup.addMember(cancelButton);
        for (CategoryGroup group : groups) {
            // Adds each tile's children rather than the tile groups themselves, so the icons,
            // locks and labels move with the panel.
            panelGroup.addAll(group.getMembers());
        }

        // The helper is placed on the overlay with a z-order of 5000, 450 to the right of the
        // viewport's center and at its vertical middle. It is not part of panelGroup, so it does
        // not scale with the panel.
        helper = new YangYangHelperEntity(this);
        helper.setZOrder(5000);
        helper.setPosition(getViewWidth() / 2f + 450, getViewHeight() / 2f + getTopY());
        helper.playMain("in");
        getOverlay().addChild(helper);
    }

    @Override
    public synchronized void stop() {
        stopAll();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Follows the same path as an outside tap: touch is disabled, the exit animation plays, then
     * the dialog dismisses.
     */
    @Override
    public void onBackPressed() {
        disableInput();
        exit(() -> onDismiss());
    }

    // 入场动画
    private void enter(Runnable callback) {
        positionPanel();

        Tween.from(panelGroup, EntityAccessor.ALPHA, 0.5f).target(0).start(this);
        Tween.from(panelGroup, EntityAccessor.SCALE, 0.5f).target(0).setCallback((type, source) -> alignGroupIcons()).start(this);
        setDimColor(new Color(0.25f, 0.25f, 0.25f, 1));
        fadeDim(0.9f, 0.5f).setCallback((type, source) -> callback.run());
    }

    // 退场动画
    private void exit(Runnable callback) {
        positionPanel();

        panelGroup.tweenOrigin(0, 0.5f);
        panelGroup.tweenRotation(0, 0.5f);
        fadeDim(0, 0.5f).setCallback((type, source) -> callback.run());
    }

    /**
     * Sets the scene transition before launching. category is the tapped unit; type is the gallery
     * type. cancelCallback receives control when the preload fails or is cancelled. An unknown
     * type launches nothing, although the transition has already been set.
     */
    private void launchCategory(String category, String type, Runnable cancelCallback) {
        // "cover_loading" is used only for a Speaker launch into the vocabulary gallery; every
        // other case uses "cover".
        LessonSceneTransitionGame.getInstance().setArgs(new String[]{LaunchConfig.launchType == LaunchType.Speaker && StringUtils.isEqual(type, VOCABULARY_TYPE) ? "cover_loading" : "cover"});
        GameContext.gameManager.setTransition(LessonSceneTransitionGame.getInstance());

        if (StringUtils.isEqual(type, VOCABULARY_TYPE)) {
            UiGalleryVocabularyGame game = UiGalleryVocabularyGame.getInstance();

            // For example, with UNLOCK_ALL off and exactly one lesson that is a demo, the target
            // is DEMO. With no lessons it is EMPTY. Otherwise it is the tapped category. With
            // UNLOCK_ALL on, an unavailable animal pack gives DEMO, any other unavailable pack
            // gives EMPTY, and an available pack gives the category.
            List<LessonInfo.V1_8> lessons = AppContext.lessonManager.getAllLessons();
            String target;
            if (GdxConfig.UNLOCK_ALL) {
                if (!AssetServices.remoteAssets.isDownloaded("aienglish", AssetNames.toAssetName(category))) {
                    target = StringUtils.isEqual(category, "animal") ? UiGalleryVocabularyWorld.DEMO : UiGalleryVocabularyWorld.EMPTY;
                } else {
                    target = category;
                }
            } else {
                if (lessons.size() == 0) {
                    target = UiGalleryVocabularyWorld.EMPTY;
                } else if (lessons.size() == 1 && !lessons.get(0).isFormal()) {
                    target = UiGalleryVocabularyWorld.DEMO;
                } else {
                    target = category;
                }
            }

            // The EMPTY target launches directly with no preload, so cancelCallback is never
            // called on that path.
            if (StringUtils.isEqual(target, UiGalleryVocabularyWorld.EMPTY)) {
                game.setArgs(new String[]{target});
                GameContext.gameManager.launch(game, new Runnable[0]);
            } else {
                game.setArgs(new String[]{target});
                preloadAndLaunch(category, game.getAssets(), () -> GameContext.gameManager.launch(game, new Runnable[0]), cancelCallback, cancelCallback);
            }
        } else if (StringUtils.isEqual(type, TRACING_TYPE)) {
            UiGalleryTracingGame game = UiGalleryTracingGame.getInstance();

            List<LessonInfo.V1_8> lessons = AppContext.lessonManager.getAllLessons();
            String target;
            if (GdxConfig.UNLOCK_ALL) {
                if (!AssetServices.remoteAssets.isDownloaded("aienglish", AssetNames.toAssetName(category))) {
                    target = StringUtils.isEqual(category, "animal") ? UiGalleryTracingWorld.DEMO : UiGalleryTracingWorld.EMPTY;
                } else {
                    target = category;
                }
            } else {
                if (lessons.size() == 0) {
                    target = UiGalleryTracingWorld.EMPTY;
                } else if (lessons.size() == 1 && !lessons.get(0).isFormal()) {
                    target = UiGalleryTracingWorld.DEMO;
                } else {
                    target = category;
                }
            }

            if (StringUtils.isEqual(target, UiGalleryTracingWorld.EMPTY)) {
                game.setArgs(new String[]{target});
                GameContext.gameManager.launch(game, new Runnable[0]);
            } else {
                game.setArgs(new String[]{target});
                preloadAndLaunch(category, game.getAssets(), () -> GameContext.gameManager.launch(game, new Runnable[0]), cancelCallback, cancelCallback);
            }
        } else if (StringUtils.isEqual(type, DRAWBOOK_TYPE)) {
            UiGalleryDrawbookGame game = UiGalleryDrawbookGame.getInstance();
            game.setArgs(new String[]{category});
            preloadAndLaunch(category, game.getAssets(), () -> GameContext.gameManager.launch(game, new Runnable[0]), cancelCallback, cancelCallback);
        }
    }

    /**
     * Each runnable is optional and is checked for null before it runs. The asset list is wrapped
     * in a ListSupplier so the preloader receives the list itself.
     */
    private void preloadAndLaunch(final String category, final List<AssetEntry> assetEntryList, final Runnable onSuccess, final Runnable onFailure, final Runnable onCancel) {
        AppContext.downloadManager
            .downloadLesson(new ListSupplier<>(assetEntryList), 3, new LessonLaunchConfig(category, 1, -1), new UiDialogPreloadGame.PreloadListener() {
                @Override
                public void onSuccess() {
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                }

                @Override
                public void onFailure(String name, String message) {
                    // The failure message is shown only while the network is connected; otherwise
                    // the no-network prompt replaces it. The failure runnable runs in both cases.
                    if (GameContext.network.isConnected()) {
                        GameContext.toast.show(message); // 报错
                    } else {
                        GameContext.network.showDisconnected();
                    }
                    if (onFailure != null) {
                        onFailure.run();
                    }
                }

                @Override
                public void onCancel() {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                }

                @Override
                public void onProgress(float progress) {
                    // Progress is forwarded with this listener as the key, so reports stay tied to
                    // this preload.
                    PreloadUtil.reportProgress(this, progress);
                }
            });
    }
}
