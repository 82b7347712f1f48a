/*
 * Shows one category's drawbooks as a vertical grid that scrolls, three covers to a row, each
 * locked or unlocked. onCreate builds and places the books and dividers, and onEnter plays their
 * entry animations. update keeps the background fixed while the content scrolls. Tapping an
 * unlocked book locks input and plays its open animation. preloadBook then loads that book's
 * assets and opens the mode dialog; when the dialog closes, or when loading fails or is cancelled,
 * the book's open animation replays and input is unlocked.
 */
package com.obmebex.ai.english.game.ui.gallery.drawbook;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.game.asr.drawbook.recording.AsrDrawbookRecordingGame;
import com.obmebex.ai.english.game.lesson.scene.transition.LessonSceneTransitionGame;
import com.obmebex.ai.english.game.object.speak.drawbook.ObjectSpeakDrawbookGame;
import com.obmebex.ai.english.game.ui.dialog.drawbookmode.UiDialogDrawbookmodeGame;
import com.obmebex.ai.english.game.ui.dialog.drawbookmode.UiDialogDrawbookmodeWorld;
import com.obmebex.ai.english.game.ui.dialog.preload.PreloadUtil;
import com.obmebex.ai.english.game.ui.dialog.preload.UiDialogPreloadGame;
import com.obmebex.ai.english.lesson.data.LessonLaunchConfig;
import com.obmebex.ai.english.iap.IapHelper;
import com.obmebex.ai.english.ui.BaseAiEnglishUiWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.config.AppConfig;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.type.TransitionGame;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.action.behavior.ScrollController;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.context.GameContext;
import engine.framework.core.service.PurchaseContext;

import java.util.ArrayList;
import java.util.List;

public class UiGalleryDrawbookWorld extends BaseAiEnglishUiWorld<UiGalleryDrawbookGame, UiGalleryDrawbookAsset> {

    private String category;
    private SpriteEntity sceneEntity;
    private SpineAnimationEntity sceneBgEntity;
    private SpriteEntity titleEntity;

    private EntityList<SpineAnimationEntity> bookEntities;
    private EntityList<SpineAnimationEntity> lineEntities;

    /**
     * Screen height taken in onCreate; half of it centres the background on the visible area.
     */
    private float bgOffset;
    /**
     * Vertical only drag scroller over the content; its scrollY drives the background position in
     * update.
     */
    private ScrollController scroller;

    public UiGalleryDrawbookWorld(UiGalleryDrawbookAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        playEffect("in");
        // Each book waits a random delay from RandomUtil.randomFloat(0.5f) before its "in" animation,
        // so the covers appear staggered. It is enabled only when that animation completes, which
        // keeps taps off covers that are still animating.
        bookEntities.each(entity -> runLater(() -> entity.playMain("in").onComplete(() -> entity.setEnabled(true)), RandomUtil.randomFloat(0.5f)));
        lineEntities.execute(entity -> entity.playMain("in"), 0.5f);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 取得类别
        category = game.getWords()[0];
        // getHeight is stored here because update reads it on every frame.
        bgOffset = getWorldHeight();

        sceneEntity = (SpriteEntity) findEntity("scene");
        sceneBgEntity = (SpineAnimationEntity) findEntity("scene_bg");
        // The background loops its two idle animations without end.
        sceneBgEntity.playSequence(new String[]{"idle_1", "idle_2"}).loop();

        // 加入拖动滚动画面系统
        scroller = new ScrollController(this, getContent());
        scroller.setHorizontal(false);
        getContent().addComponent(scroller);

        buildScreenshotSuffix();

        String category = game.getWords()[0];

        // 最大册数量
        int length = CategoryUtil.getDayCount(game.getWords()[0]);

        // 增加绘本
        float[] xs = new float[] { getWorldWidth() / 2 - 360, getWorldWidth() / 2, getWorldWidth() / 2 + 360 };
        // Start value before the first row; the loop adds 435 per row, so the first row sits at
        // 480 and the second at 915.
        float y = 45;

        // 添加title
        titleEntity = (SpriteEntity) findEntity("title");
        titleEntity.setAlignedX(getWorldWidth() / 2);

        bookEntities = new EntityList<>();
        lineEntities = new EntityList<>();

        // b always equals i % 3 and picks the column from xs: left, centre or right, 360 apart.
        for (int i = 0, b = 0; i < length; i++, b++) {
            b %= 3;
            // A new row begins on every third book, so five books give rows at y 480 and 915.
            if (b == 0) {
                y += 435;
            }

            int bookNumber = i + 1;

            // 绘本
            SpineAnimationEntity bookEntity = new SpineAnimationEntity(new AnimationFrames(asset.getSpine("book"), true));
            bookEntity.setPosition(xs[b], y);
            bookEntity.setAttachment("att_book", asset.getRegion(category + "_" + bookNumber), true);
            bookEntity.getSkeleton().setAttachment("index", "index_" + bookNumber);
            // Books start disabled and are enabled only by the entry animation in onEnter.
            bookEntity.setEnabled(false);
            bookEntity.playMain("in");
            addEntity(bookEntity);
            bookEntities.add(bookEntity);

            // 是否有解锁
            boolean purchased = PurchaseContext.purchaseManager.isPurchased("aienglish", IapHelper.getCategorySku(category));
            boolean unlock;
            // With purchasing on, a book opens when the category's product is bought, and the
            // first "animal" book is always open. With it off, lessons 1 and 2 of that book must
            // both be completed.
            if (AppConfig.purchaseEnabled) {
                unlock = purchased || (category.equals("animal") && bookNumber == 1);
            } else {
                unlock = AppContext.lessonDataRef.isSectionCompleted(category, bookNumber, 1) && AppContext.lessonDataRef.isSectionCompleted(category, bookNumber, 2);
            }

            bookEntity.playMain(unlock ? "unlock" : "lock");
            bookEntity.addComponent(new EntityColor(0.9f, 0.2f));

            // An effectively final copy, so the click listener can capture the unlock flag.
            boolean unlockRef = unlock;
            bookEntity.addComponent(new ClickListener<SpineAnimationEntity>() {
                @Override
                public void onClick(SpineAnimationEntity entity) {
                    playEffect(unlockRef ? "touch_down_1" : "touch_down_2");
                    if (unlockRef) {
                        // Input stays locked until one of the runnables passed to preloadBook
                        // restores it.
                        disableInput();

                        bookEntity.playMain("open").onComplete(() -> {
                            playEffect("fall_to_1");

                            // Runs after a successful preload: it starts the mode dialog with the
                            // category and book number and, once the dialog's world exists, waits
                            // for its dismiss event to replay the book's animation.
                            Runnable a = () -> {
                                UiDialogDrawbookmodeGame dialog = UiDialogDrawbookmodeGame.getInstance();
                                dialog.setArgs(new String[]{category, String.valueOf(bookNumber)});
                                GameContext.gameManager.preload(dialog, null);
                                GameContext.gameManager.launch(dialog, new Runnable[]{() -> dialog.getWorld().addEventListener((eventName, args) -> {
                                    if (eventName.equals(UiDialogDrawbookmodeWorld.EVENT_DISMISS)) {
                                        playEffect("close");
                                        bookEntity.playAnimation("open", false);
                                        bookEntity.setProgress(1);
                                        // The open animation restarts at progress 1 and is
                                        // animated; only when it completes does enableInput let
                                        // the gallery take taps again.
                                        bookEntity.tweenProgress(0, 1).setCallback((type, source) -> enableInput());
                                    }
                                })});
                            };

                            // Used for both failure and cancel, it gives the same closing sequence
                            // without opening the dialog, so input is never left locked.
                            Runnable b = () -> {
                                playEffect("close");
                                bookEntity.playAnimation("open", false);
                                bookEntity.setProgress(1);
                                bookEntity.tweenProgress(0, 1).setCallback((type, source) -> enableInput());
                            };

                            preloadBook(category, bookNumber, a, b, b);
                        });
                    } else {
                        // 未解锁
                        isNotTvLaunch().speakVoice("v_locked");
                    }
                }
            });

            // A divider is added for the first book of each row, 90 below the row's y.
            if (i % 3 == 0) {
                SpineAnimationEntity lineEntity = new SpineAnimationEntity(asset.getSpine("line"));
                lineEntity.setPosition(getWorldWidth() / 2, y + 90);
                lineEntity.playMain("in");
                addEntity(lineEntity);
                lineEntities.add(lineEntity);
            }
        }

        // The scroll range ends 100 past the last row, so with five books it is 1015.
        setContentHeight((int) (y + 100));
    }

    @Override
    public void setupBackButton() {
        setBackButton(findEntity("back"));
    }

    @Override
    public TransitionGame<?, ?> getTransitionGame() {
        // Speaker launches get the "cover_loading" transition and every other launch type gets
        // "cover".
        LessonSceneTransitionGame.getInstance().setArgs(new String[]{LaunchConfig.launchType == LaunchType.Speaker ? "cover_loading" : "cover"});
        return LessonSceneTransitionGame.getInstance();
    }

    @Override
    public void onStart() {
        super.onStart();
        playMusic("bgm");
        // The voice key is built from the category, for example "v_animal_zh", and must match an
        // entry in VoiceInfo.
        playVoice("v_" + category + "_zh");
    }

    @Override
    public synchronized void update(float delta) {
        super.update(delta);
        // Adding scrollY moves the background with the scroll offset so it stays in view; with
        // height 800 and scrollY 300 its y becomes 700.
        sceneEntity.setAlignedY(scroller.getScrollY() + bgOffset / 2);
        sceneBgEntity.setY(scroller.getScrollY() + bgOffset / 2);
    }

    private void preloadBook(String category, int bookNumber, Runnable onSuccess, Runnable onFailure, Runnable onCancel) {
        List<AssetEntry> assetEntries = new ArrayList<>();
        // Each game needs the category and book number set before getAssetEntries is read, so that
        // it gives the entries for this book.
        final JadeGame<?, ?>[] gameInteractions = new JadeGame<?, ?>[] {
                ObjectSpeakDrawbookGame.getInstance(),
                UiDialogDrawbookmodeGame.getInstance(),
                AsrDrawbookRecordingGame.getInstance()
        };
        for (JadeGame<?, ?> game : gameInteractions) {
            game.setArgs(new String[]{category, String.valueOf(bookNumber)});
            assetEntries.addAll(game.getAssets());
        }

        // Only the book's assets under the interaction asset path are added; its other drawbook
        // assets are left out.
        for (AssetEntry assetEntry : AppContext.lessonManager.loadLessonTextConfigs(category, bookNumber)) {
            if (assetEntry.path.startsWith("aienglish/drawbook/interaction/asset")) {
                assetEntries.add(assetEntry);
            }
        }

        assetEntries.addAll(AppContext.lessonManager.loadLessonManifest());

        // All gathered entries form one bundle, and the listener below sends the result to the
        // caller's runnables.
        AppContext.downloadManager.downloadLesson(() -> AssetBundles.of(assetEntries), 1, new LessonLaunchConfig(category, bookNumber, -1),

                new UiDialogPreloadGame.PreloadListener() {
                    @Override
                    public void onSuccess() {
                        if (onSuccess != null) {
                            onSuccess.run();
                        }
                    }

                    @Override
                    public void onFailure(String msg, String error) {
                        // 有网的情况下展示错误提示，没网显示自建失败提示
                        if (GameContext.network.isConnected()) {
                            // When connected, the error text from the failure is shown in a toast;
                            // when offline, the platform's offline tip is shown.
                            GameContext.toast.show(error);
                        } else {
                            GameContext.network.showDisconnected();
                        }

                        // A null runnable is skipped, both here and in onSuccess and onCancel.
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
                        // Progress goes through PreloadUtil together with this listener.
                        PreloadUtil.reportProgress(this, progress);
                    }
                });
    }
}
