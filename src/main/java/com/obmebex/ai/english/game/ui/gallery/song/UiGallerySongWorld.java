/*
 * Builds the song gallery screen: a title above a vertically scrolling two-column grid of CDs, one
 * per song from the voice engine, each locked or unlocked by lesson progress. init lays out the
 * grid, attaches a vertical ScrollController and restores the saved scroll offset, and dispose
 * stores that offset again. Tapping an unlocked CD locks input, plays its open animation, preloads
 * the song dialog and player games, then launches the song mode dialog. A failed or cancelled
 * preload, or dismissing the dialog, closes the CD and unlocks input. When exactly one lesson is
 * finished and the tutorial flag is unset, the screen freezes other input and guides the child to
 * the first CD.
 */
package com.obmebex.ai.english.game.ui.gallery.song;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.asset.LessonAssets;
import com.obmebex.ai.english.game.lesson.scene.theatre.LessonSceneTheatreGame;
import com.obmebex.ai.english.game.lesson.scene.theatre.LessonSceneTheatreWorld;
import com.obmebex.ai.english.game.lesson.scene.transition.LessonSceneTransitionGame;
import com.obmebex.ai.english.game.ui.dialog.preload.PreloadUtil;
import com.obmebex.ai.english.game.ui.dialog.preload.UiDialogPreloadGame;
import com.obmebex.ai.english.game.ui.dialog.songfinish.UiDialogSongfinishGame;
import com.obmebex.ai.english.game.ui.dialog.songmode.UiDialogSongmodeGame;
import com.obmebex.ai.english.game.ui.dialog.songmode.UiDialogSongmodeWorld;
import com.obmebex.ai.english.game.ui.song.base.SongInfo;
import com.obmebex.ai.english.game.ui.song.learn.UiSongLearnGame;
import com.obmebex.ai.english.game.ui.song.listen.UiSongListenGame;
import com.obmebex.ai.english.game.ui.song.preview.UiSongPreviewGame;
import com.obmebex.ai.english.lesson.data.LessonLaunchConfig;
import com.obmebex.ai.english.ui.BaseAiEnglishUiWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityGroup;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameEventListener;
import com.obmebex.gdx.game.type.TransitionGame;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.AssetServices;
import engine.framework.base.context.GameContext;
import engine.framework.base.function.EntityCallback;
import engine.framework.base.graphics.RegionDrawable;
import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.action.behavior.ScrollController;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 儿歌曲库 UI
 */

public class UiGallerySongWorld extends BaseAiEnglishUiWorld<UiGallerySongGame, UiGallerySongAsset> {

    /**
     * These layout constants are used by takeScreenshotIfNeeded. Songs fill the left column and
     * then the right, and each new row moves down by rowGap + rowHeight.
     */
    private static int columns = 2;
    private static int titleDepth = 3;
    private static String scrollYKey = "ui.gallery.song.scroll.y";

    private static float topMargin = 50;
    private static float rowGap = 100;
    private static float rowHeight = 350;
    private List<SongGroup> songGroups;
    private SpineAnimationEntity highlightAnim, hintAnim;
    private CancellableTask hintTimer;
    /**
     * Keeps the scroll offset across visits under scrollYKey, with a default of 0.
     */
    private PersistentProperty<Float> scrollYPref = new PersistentProperty<Float>(scrollYKey, 0f);

    private SpriteEntity sceneEntity;

    private ScrollController scrollBar;
    /**
     * This flag is set only when the child taps the highlighted first CD, so the tutorial keeps
     * running on later visits until that happens.
     */
    private PersistentProperty<Boolean> tutorialCompletePref = new PersistentProperty<>("ui.gallery.song.is.tutorial.complete", false);

    public UiGallerySongWorld(UiGallerySongAsset asset) {
        super(asset);
    }

    @Override
    public void onStart() {
        super.onStart();
        playMusic("bgm");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        buildScreenshotSuffix();
        initGuideAnimations();
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the same click handling as the on-screen "back"
        // entity.
        simulateClick(findEntity("back"));
    }

    @Override
    public void dispose() {
        super.dispose();
        // 存储滚动条位置
        scrollYPref.set(scrollBar.getScrollY());
        scrollYPref.save();
    }

    @Override
    public void init() {
        super.init();
        // The order matters. takeScreenshotIfNeeded assigns sceneEntity, which is used just below,
        // and showLastTouch creates scrollBar, which the restore step needs.
        takeScreenshotIfNeeded();
        showLastTouch();
        // Stretches the background image to the full world size.
        sceneEntity.setDrawable(new RegionDrawable(sceneEntity.getTextureRegion()));
        sceneEntity.setWidth((float) getWorldWidth());
        sceneEntity.setHeight((float) getWorldHeight());

        // 从偏好中恢复滚动位置
        if (!isTutorialNeeded() && scrollYPref.get() != null) {
            scrollBar.setScrollY(scrollYPref.get());
        }
    }

    @Override
    public TransitionGame<?, ?> getTransitionGame() {
        // Speaker launches pass "cover_loading" to the shared transition game; all other launches
        // pass "cover".
        LessonSceneTransitionGame.getInstance().setArgs(LaunchConfig.launchType == LaunchType.Speaker ? "cover_loading" : "cover");
        return LessonSceneTransitionGame.getInstance();
    }

    @Override
    public void onTimelineEnd() {
        super.onTimelineEnd();
        if (isTutorialNeeded()) {
            runTutorial();
        }
    }

    /**
     * Grabs the background, places the title at the top, then places one SongGroup per song in two
     * columns 300 units either side of the centre. For example, with a world width of 1200 the
     * columns sit at x 300 and 900.
     */
    private void takeScreenshotIfNeeded() {
        this.sceneEntity= (SpriteEntity) findEntity("scene");
        final float originalRight = getWorldWidth();
        final float leftX = originalRight / 2 - 300;
        final float rightX = originalRight / 2 + 300;

        // y holds the y of the last placed row, and y_i is the title's y.
        float y = 0;
        float x_i = 0;
        float y_i = topMargin+y;

        // 标题
        SpineAnimationEntity title = new SpineAnimationEntity(asset.getSpine("title"));
        title.setZOrder(titleDepth);
        title.setAlignedBounds(getWorldWidth() / 2, y_i, Entity.CENTER, Entity.TOP);
        addEntity(title);
        title.playMain("idle").loop();
        y = topMargin + title.getHeight();

        //CD载入
        songGroups = new EntityList<>();
        int columnIndex = 0;
        List<SongInfo> songInfos = AppContext.voiceEngine.getSongInfos();

        // Worked example with topMargin 50 and a title height of 100: y starts at 150, songs 1 and
        // 2 share y 600, song 3 starts a new row at 1050, and the content height becomes 1050.
        for (SongInfo songInfo : songInfos) {
            if (columnIndex == 0) {
                y = y + rowGap + rowHeight;
                x_i = leftX;
            } else {
                x_i= rightX;
            }
            SongGroup songGroup = new SongGroup(songInfo);
            songGroup.setAlignedBounds(x_i, y, Entity.CENTER, Entity.BOTTOM);
            // The CD shrinks while pressed, and the click listener below decides whether to open
            // or reject the song.
            songGroup.addTouchListener(new EntityColor(0.9f,0.2f));
            songGroup.addTouchListener(new ClickListener(){
                @Override
                public void onClick(Entity entity) {
                    songGroup.onSongTouched();
                }
            });

            songGroups.add(songGroup);

            columnIndex++;
            // columnIndex cycles 0, 1, 0, 1, so every second song starts a new row.
            columnIndex = columnIndex % columns;
        }

        // The scrollable content height ends at the last row's y.
        setContentHeight((int) y);
    }

    private void showLastTouch() {
        // Content scrolls vertically only. runTutorial later removes this listener to freeze the
        // view.
        scrollBar = new ScrollController(this, getContent());
        scrollBar.setHorizontal(false);
        getContent().addTouchListener(scrollBar);
    }

    /**
     * Both guide animations live on the overlay so they don't scroll with the content. They stay
     * hidden until showTutorialHighlight shows them.
     */
    private void initGuideAnimations() {
        highlightAnim = new SpineAnimationEntity(asset.getSpine("highlight"));
        // The highlight is centred in the viewport until showTutorialHighlight re-aims its control
        // bone.
        highlightAnim.setPosition(getOverlay().getWidth()/2, getOverlay().getHeight()/2);
        highlightAnim.resetDrawable();
        getOverlay().addChild(highlightAnim);
        highlightAnim.hide();

        hintAnim = new SpineAnimationEntity(asset.getSpine("hint"));
        getOverlay().addChild(hintAnim);
        hintAnim.hide();
    }

    private boolean isTutorialNeeded() {
        // Returns true only when the user has exactly one lesson, that lesson is finished, and the
        // tutorial flag is still false.
        return AppContext.lessonDataRef.getAllLessons().size() == 1 &&
                AppContext.lessonDataRef.getAllLessons().get(0).isCompleted() &&
                !tutorialCompletePref.get();
    }

    private void runTutorial() {
        // Disables every non-container entity that has components, so the target that
        // showTutorialHighlight re-enables is left as the only thing to tap.
        findEntities(entity -> !(entity instanceof ContainerEntity) && ((Entity) entity).getComponents().size() > 0).each(new EntityCallback.Handler<Entity>() {
            @Override
            public void accept(Entity entity) {
                // 非容器实体禁用
                entity.disable();
            }
        });
        getContent().removeComponent(scrollBar);
        // The first CD is the tutorial target. The flag is saved only in onFinish, so leaving
        // before tapping repeats the tutorial on the next visit.
        showTutorialHighlight(songGroups.get(0), "v_tutorial", new Runnable() {
            @Override
            public void run() {
                tutorialCompletePref.set(true);
                tutorialCompletePref.save();
            }
        });
    }

    /**
     * Aims the highlight at target and makes target clickable once "appear" ends. After the voice
     * ends, a click hint repeats over target. Tapping target cancels the hint and runs onFinish,
     * which may be null.
     */
    private void showTutorialHighlight(final Entity target, String voice, final Runnable onFinish) {
        final boolean[] tapped = {false};
        playVoice(voice).onComplete(new Runnable() {
            public void run() {
                if (tapped[0]) {
                    return;
                }
                // With a delay of 0 and an interval of 5, the hint replays at target's anchor
                // until it is cancelled.
                hintTimer = schedule(new Runnable() {
                    @Override
                    public void run() {
                        hintAnim.setPositionVector(target.getAnchorPosition());
                        hintAnim.show();
                        hintAnim.playMain("click");
                    }
                }, 0, 5);
            }
        });

        // The highlight size scales with target's width, and the bone origin moves to target's
        // anchor. updateDrawable applies both changes before the highlight is shown.
        highlightAnim.getBone("control").setScale(target.getWidth()/180.f);
        highlightAnim.getBone("control").setPosition(target.getAnchorPosition().x, target.getAnchorPosition().y);
        highlightAnim.updateDrawable();
        highlightAnim.show();
        highlightAnim.playMain("appear").onComplete(new Runnable() {
            @Override
            public void run() {
                target.enable();
                // This listener is added on top of the one attached during layout, so the same tap
                // also runs onSongTouched.
                target.addComponent(new ClickListener(entity -> {
                    tapped[0] = true;
                    resetInteraction();
                    // The timer exists only after the voice finishes, so a tap during the voice
                    // finds it null.
                    if (hintTimer != null && hintTimer.isScheduled()) {
                        hintTimer.cancel();
                        hintTimer = null;
                    }
                    if (onFinish != null) {
                        onFinish.run();
                    }
                }));
            }
        });
    }

    /**
     * Ends the tutorial: hides the highlight and the hint, enables again what runTutorial disabled
     * and gives the content its scrolling back.
     */
    private void resetInteraction() {
        highlightAnim.hide();
        hintAnim.hide();
        findEntities(entity -> !(entity instanceof ContainerEntity) && ((Entity) entity).getComponents().size() > 0).each(new EntityCallback.Handler<Entity>() {
            @Override
            public void accept(Entity entity) {
                entity.enable();
            }
        });
        getContent().addComponent(scrollBar);
    }

    /**
     * Collects the required assets of the four song games with assetId as their argument, plus the
     * song finish dialog and the theatre game in default mode, and preloads them as one batch.
     * Each of the three callbacks may be null.
     */
    private void preloadGames(final String assetId, final Runnable onSuccess, final Runnable onFail, final Runnable onCancel) {
        List assets = new ArrayList<>();
        JadeGame[] gamesToLoad = new JadeGame[] {
                UiDialogSongmodeGame.getInstance(),
                UiSongListenGame.getInstance(),
                UiSongLearnGame.getInstance(),
                UiSongPreviewGame.getInstance()
        };

        for (JadeGame gameToLoad : gamesToLoad) {
            // setArgs runs before getRequiredAssets so that each game's list is gathered for this
            // song.
            gameToLoad.setArgs(assetId);
            assets.addAll(gameToLoad.getAssets());
        }
        assets.addAll(UiDialogSongfinishGame.getInstance().getAssets());

        JadeGame sceneTheatreGame = LessonSceneTheatreGame.getInstance();
        sceneTheatreGame.setArgs(LessonSceneTheatreWorld.MODE_DEFAULT);
        assets.addAll(sceneTheatreGame.getAssets());

        // The launch config passed here is fixed and does not depend on the song.
        AppContext.downloadManager.downloadLesson(() -> AssetBundles.of(assets), 1, new LessonLaunchConfig("animal", 1, -1), new UiDialogPreloadGame.PreloadListener() {
            @Override
            public void onSuccess() {
                if(onSuccess!=null){
                    onSuccess.run();
                }
            }

            @Override
            public void onFailure(String error, String message) {
                // Shows the error message when the network is connected, otherwise the offline
                // notice, and in both cases then runs onFail.
                if(GameContext.network.isConnected()) {
                    GameContext.toast.show(message);
                }else{
                    GameContext.network.showDisconnected();
                }
                if(onFail!=null){
                    onFail.run();
                }
            }

            @Override
            public void onCancel() {
                if(onCancel!=null){
                    onCancel.run();
                }
            }

            @Override
            public void onProgress(float progress) {
                PreloadUtil.reportProgress(this,progress);
            }
        });
    }

    /**
     * CD实体
     */
    private class SongGroup extends EntityGroup {
        private SongInfo songInfo;
        /**
         * Holds the CD spine with this song's cover and disc textures attached to its slots.
         */
        private SpineAnimationEntity cdAnim;
        private boolean isUnlocked;//是否解锁

        /**
         * Builds the CD from the "cover_" and "cd_" textures that UiGallerySongAsset registered,
         * and sets the lock state from the song's first lesson.
         */
        private SongGroup(final SongInfo songInfo) {
            super();
            this.songInfo = songInfo;
            String lessonName = songInfo.getName();

            cdAnim = new SpineAnimationEntity(((UiGallerySongAsset) asset).getSpine("cd"));
            cdAnim.setAttachment("att_cover", ((UiGallerySongAsset) asset).getRegion("cover_" + lessonName), true);
            cdAnim.setAttachment("att_cd", ((UiGallerySongAsset) asset).getRegion("cd_" + lessonName), true);
            UiGallerySongWorld.this.addEntity(cdAnim);
            addMember(cdAnim);
            cdAnim.playMain("open");

            // The song must list at least one lesson; get(0) throws on an empty list.
            String id = songInfo.getLessons().get(0);
            String lessonSceneName = AppContext.lessonManager.parseCategoryFromId(id);
            int lessonSceneIndex = AppContext.lessonManager.parseLessonDay(id);

            boolean hasCustomOnlineAssets = AssetServices.remoteAssets.isDownloaded("aienglish", LessonAssets.getBundleName(lessonSceneName));

            // In DEBUG builds a song is unlocked when its scene bundle has been downloaded;
            // without the bundle, only the "animal" scene at index 1 is unlocked. Release builds
            // require parts 1 and 2 of that scene to be completed.
            if (GdxConfig.debug) {
                if (!hasCustomOnlineAssets) {
                    isUnlocked = lessonSceneName.equals("animal") && lessonSceneIndex == 1;
                } else {
                    isUnlocked = true;
                }
            } else {
                isUnlocked = AppContext.lessonDataRef.isSectionCompleted(lessonSceneName, lessonSceneIndex, 1) &&
                        AppContext.lessonDataRef.isSectionCompleted(lessonSceneName, lessonSceneIndex, 2);
            }

            if (isUnlocked) {
                cdAnim.setEnabled(true);//点击可选择
            } else{
                Entity lockEntity = new SpriteEntity(((UiGallerySongAsset) asset).getRegion("lock"));
                // The lock sprite copies the CD's position and average scale, so it follows the
                // press-scale shrink.
                lockEntity.setParamAction(cdAnim, (anchor, target) -> {
                    target.setPositionVector(anchor.getPosition());
                    target.setUniformScale(anchor.getAverageScale());
                });
                UiGallerySongWorld.this.addEntity(lockEntity);
                addMember(lockEntity);
            }
        }

        private void onSongTouched() {

            if (isUnlocked) {
                // Input stays locked until the dialog is dismissed or the preload fails or is
                // cancelled. Every one of those paths plays "close" and unlocks input.
                UiGallerySongWorld.this.disableInput();
                UiGallerySongWorld.this.playSound("touch_down_1");
                cdAnim.playMain("open").onComplete(() -> {

                    Runnable OpenAction = () -> {
                        UiDialogSongmodeGame uiDialogSongmodeGame = UiDialogSongmodeGame.getInstance();
                        uiDialogSongmodeGame.setArgs(songInfo.getName());
                        // The launch has no callback. The dismiss listener is attached only once
                        // the dialog world is ready.
                        GameContext.gameManager.launch((JadeGame) uiDialogSongmodeGame, (Runnable) null);
                        GameContext.gameManager.runOnReady(uiDialogSongmodeGame, () -> {
                            uiDialogSongmodeGame.getWorld().addEventListener((GameEventListener) (event, args) -> {
                                if(event.equals(UiDialogSongmodeWorld.EVENT_DISMISS)) {
                                    cdAnim.playMain("close");
                                    UiGallerySongWorld.this.enableInput();
                                }
                            });
                        });
                    };

                    Runnable CloseAction = () -> {
                        cdAnim.playMain("close");
                        UiGallerySongWorld.this.enableInput();
                    };

                    preloadGames(songInfo.getName(), OpenAction, CloseAction, CloseAction);
                });

            } else {
                // A locked song only plays a sound and has the helper speak "v_locked"; input is
                // never locked on this path.
                UiGallerySongWorld.this.playSound("touch_down_2");
                yangYangHelper.speakVoice("v_locked");
            }
        }
    }
}
