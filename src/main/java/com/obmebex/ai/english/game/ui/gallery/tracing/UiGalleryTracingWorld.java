/*
 * Shows one category's words as a vertically scrolling grid of three columns. Each word is a Spine
 * block with a picture and text, a finished mark, and a lock while it is not unlocked. onCreate
 * must run first: it fixes the category, merges completed lesson drawings into the persisted
 * status, lays out the title, groups and arrows, and then creates the scroll controller that
 * onStart, update and dispose read. Clicking an unlocked word speaks it, preloads the drawing
 * assets and enters the trace-draw game, and a finished drawing is recorded in the shared status.
 */
package com.obmebex.ai.english.game.ui.gallery.tracing;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.game.lesson.scene.transition.LessonSceneTransitionGame;
import com.obmebex.ai.english.game.trace.draw.TraceDrawGame;
import com.obmebex.ai.english.game.trace.draw.TraceDrawWorld;
import com.obmebex.ai.english.game.ui.dialog.preload.UiDialogPreloadGame;
import com.obmebex.ai.english.game.ui.dialog.tracingfinish.UiDialogTracingfinishGame;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.ai.english.lesson.data.LessonLaunchConfig;
import com.obmebex.ai.english.ui.BaseAiEnglishUiWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityGroup;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.type.TransitionGame;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.util.StringUtils;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.GameContext;
import engine.framework.base.context.AssetServices;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.action.behavior.ScrollController;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class UiGalleryTracingWorld extends BaseAiEnglishUiWorld<UiGalleryTracingGame, UiGalleryTracingAsset> {

    /**
     * These special topic values are compared with the game's first argument. Both display the
     * animal category, and the asset class picks word audio from the same values.
     */
    public static String EMPTY = "empty";
    public static String DEMO = "demo";
    
    /**
     * Layout is in world units: the title starts at titleMarginTop, and every new row of three
     * adds firstRowOffset + rowSpacing = 308 to y.
     */
    private static float titleMarginTop = 25;
    private static float firstRowOffset = 58;
    private static float rowSpacing = 250;
    /**
     * The scroll key gets the topic appended, so each topic keeps its own scroll position; the
     * tracing status key does not, so finished words are shared across topics.
     */
    private static String scrollYKey = "ui.gallery.tracing.scroll.y";
    private static String tracingStatusKey = "ui.gallery.tracing.tracing.status";
    /**
     * Arrows get a lower z order than the word groups they link.
     */
    private static int arrowDepth = 1;
    private static int wordDepth = 2;
    
    private String currentCategory;
    private List<String> unlockedWords;
    
    private SpriteEntity sceneSprite;
    private float sceneHeight;
    private SpriteEntity titleSprite;
    private EntityList<WordGroup> wordGroups;
    
    /**
     * Field initializers run after the superclass constructor, so game and its first argument must
     * already be set by then; the saved value defaults to 0.
     */
    private PersistentProperty<Float> scrollYState = new PersistentProperty<>(scrollYKey + "." + game.getWords()[0], 0f);
    private ScrollController scrollView;
    
    // 已完成简笔画的单词
    private PersistentProperty<ArrayList<String>> tracingStatus = new PersistentProperty<>(tracingStatusKey, new ArrayList<>());

    public UiGalleryTracingWorld(UiGalleryTracingAsset asset) {
        super(asset);
    }

    /**
     * The cover variant depends on the launch type: cover_loading for Speaker launches and cover
     * otherwise.
     */
    @Override
    public TransitionGame<?, ?> getTransitionGame() {
        // 过场动画
        LessonSceneTransitionGame.getInstance().setArgs(new String[]{
                LaunchConfig.launchType == LaunchType.Speaker ? 
                        "cover_loading" : "cover"
        });

        return LessonSceneTransitionGame.getInstance();
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onStart() {
        super.onStart();
        
        // 播放背景音乐
        playMusic("bgm");
        // 播放主题语音
        playVoice("v_" + currentCategory + "_zh");
        
        // scrollView is created in onCreate, so this relies on onCreate running before onStart;
        // the voice key above must exist in VoiceInfo, and for EMPTY and DEMO it is v_animal_zh.
        if (scrollYState.get() != null) {
            scrollView.setScrollY(scrollYState.get());
        }
    }

    @Override
    public void setupBackButton() {
        // 返回
        setBackButton(findEntity("back"));
    }

    @Override
    public void dispose() {
        super.dispose();
        // The offset is saved after super.dispose, so reopening the same topic restores it in
        // onStart.
        scrollYState.set(scrollView.getScrollY());
        scrollYState.save();
    }

    @Override
    public synchronized void update(float delta) {
        super.update(delta);
        // Re-centres the scene each frame at scrollY + sceneHeight / 2, so it follows the scroll
        // offset; with scrollY 300 and a world height of 800 the centre is at 700.
        sceneSprite.setAlignedY(scrollView.getScrollY() + sceneHeight / 2);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The category is fixed first because the word groups built later read currentCategory,
        // unlockedWords and tracingStatus in their constructors.
        if (StringUtils.isEqual(game.getWords()[0], EMPTY)) {
            // 空主题，显示动物主题的图片和文字
            currentCategory = "animal";
        } else if (StringUtils.isEqual(game.getWords()[0], DEMO)) {
            // 演示主题，显示动物主题的图片和文字
            currentCategory = "animal";
        } else {
            // 其他主题
            currentCategory = game.getWords()[0];
        }
        unlockedWords = AppContext.wordLists.getCompletedLessonWords();
        
        // 判断所有单词的简笔画完成状态
        ArrayList<String> status = tracingStatus.get();
        // A lesson whose second section is completed marks its drawing's first argument as
        // finished, and names already present are skipped. Here the list is only set, not saved.
        for (LessonInfo.V1_8 lesson : AppContext.lessonManager.getAllLessons()) {
            if (lesson.sections[1] != null && lesson.sections[1].isCompleted &&
                    !tracingStatus.get().contains(lesson.drawing.arguments[0])) {
                status.add(lesson.drawing.arguments[0]);
            }
        }
        tracingStatus.set(status);
        
        // The layout must exist before the scroll controller is created over getContent().
        buildScreenshotSuffix();
        saveScreenshot();
        takeScreenshotIfNeeded();
    }
    
    /**
     * 构建场景布局
     */
    private void saveScreenshot() {
        // 场景
        sceneSprite = (SpriteEntity) findEntity("scene");
        sceneHeight = getWorldHeight();
        
        float width = getWorldWidth();
        // These are three column centres 400 apart around the middle; a width of 1200 gives 200,
        // 600 and 1000.
        float[] columnX = new float[3];
        columnX[0] = width / 2 - 400;
        columnX[1] = width / 2;
        columnX[2] = width / 2 + 400;
        wordGroups = new EntityList<>();
        
        // 标题
        float y = titleMarginTop;
        titleSprite = new SpriteEntity(asset.getRegion("title_" + currentCategory));
        titleSprite.setAlignedBounds(getWorldWidth() / 2, y, Entity.CENTER, Entity.TOP);
        addEntity(titleSprite);
        // y is a running cursor, which sits below the title after this line.
        y += titleSprite.getHeight();
        
        // 单词
        int column = 0;
        for (final String word : CategoryUtil.getWords(currentCategory)) {
            if (column == 0) {
                // Each time column wraps to 0, a new row starts 308 lower. With a title 48 high, y
                // goes 73, then 381 for words 1–3 and 689 for words 4–6; the final y becomes the
                // content height.
                y += (firstRowOffset + rowSpacing);
            }
            
            final WordGroup group = new WordGroup(word);
            group.setAlignedBounds(columnX[column], y, Entity.CENTER, Entity.BOTTOM);
            group.setZOrder(wordDepth);
            wordGroups.add(group);
            group.addComponent(new EntityColor(0.95F).attach(group));
            group.addComponent(new ClickListener<Entity>() {
                @Override
                public void onClick(Entity entity) {
                    group.onWordClicked();
                }
            });
            
            // column cycles 0, 1, 2, 0, so words fill rows from left to right.
            column++;
            column %= 3;
        }
        
        // 箭头
        for (int i = 0; i < wordGroups.size(); i++) {
            // Index 2 of each row is a row end, so no arrow links it to the next row's first word.
            if (i % 3 == 2) {
                continue;
            }
            // This guards the last, possibly partial row, so a lone final word gets no arrow.
            if (i + 1 < wordGroups.size()) {
                Entity thisEntity = wordGroups.get(i);
                Entity nextEntity = wordGroups.get(i + 1);
                // Picks one of arrow_1 to arrow_4 at random, so all four keys must be in
                // AssetInfo.
                Entity arrow = new SpriteEntity(asset.getRegion("arrow_" + RandomUtil.pick(new Integer[] {1, 2, 3, 4})));
                arrow.setAlignedPosition((thisEntity.getCenterX() + nextEntity.getCenterX()) / 2, 
                        (thisEntity.getCenterY() + nextEntity.getCenterY()) / 2);
                arrow.setZOrder(arrowDepth);
                addEntity(arrow);
            }
        }
        
        // 设置内容高度
        setContentHeight((int) y);
    }
    
    private void takeScreenshotIfNeeded() {
        // Scrolling is vertical only, over the content whose height the layout just set.
        scrollView = new ScrollController(this, getContent());
        scrollView.setHorizontal(false);
        getContent().addComponent(scrollView);
    }
    
    /**
     * One word tile: a Spine block whose picture and text attachments come from picture_<word> and
     * text_<word>, plus a lock sprite while the word is locked.
     */
    private class WordGroup extends EntityGroup {
        
        String word;
        SpineAnimationEntity item;
        boolean isUnlocked;
        
        WordGroup(String word) {
            super();
            this.word = word;
            
            // isExist is true when StorageContext.files finds the category's module under
            // aienglish; only debug builds consult it.
            boolean isExist = AssetServices.remoteAssets.isDownloaded("aienglish",
                    com.obmebex.ai.english.asset.AssetNames.toAssetName(currentCategory));
            // 调试模式下，主题资源不存在时只解锁动物主题的cat、dog、fish，存在时全部解锁
            // 否则根据已解锁的单词判断
            if (GdxConfig.debug) {
                if (!isExist) {
                    if (currentCategory.equals("animal") && 
                            (word.equals("cat") || word.equals("dog") || word.equals("fish"))) {
                        isUnlocked = true;
                    } else {
                        isUnlocked = false;
                    }
                } else {
                    isUnlocked = true;
                }
            } else {
                isUnlocked = unlockedWords.contains(word);
            }
            
            
            item = new SpineAnimationEntity(UiGalleryTracingWorld.this.asset.getSpine("block"));
            item.setAttachment("att_picture", UiGalleryTracingWorld.this.asset.getRegion("picture_" + word), true);
            item.setAttachment("att_text", UiGalleryTracingWorld.this.asset.getRegion("text_" + word), true);
            // 设置简笔画完成状态
            item.setSlotVisible("finish", tracingStatus.get().contains(word));
            UiGalleryTracingWorld.this.addEntity(item);
            addMember(item);
            
            if (isUnlocked) {
                // 已解锁，不显示锁
            } else {
                // 未解锁，显示锁
                Entity lock = new SpriteEntity(UiGalleryTracingWorld.this.asset.getRegion("lock"));
                // The lock copies the block's position and scale through this binding, so it stays
                // over the block.
                lock.addParamAction(item, (anchor, bound) -> {
                    bound.setPositionVector(anchor.getPosition());
                    bound.setUniformScale(anchor.getAverageScale());
                });
                UiGalleryTracingWorld.this.addEntity(lock);
                addMember(lock);
            }
        }
        
        /**
         * 简笔画被点击
         */
        private void onWordClicked() {
            if (isUnlocked) {
                // 已解锁，播放音效
                UiGalleryTracingWorld.this.playSound("touch_down_2");
                item.playMain("effect");
                // Input stays locked through the voice and the preload, and here only the failure
                // and cancel paths unlock it again.
                UiGalleryTracingWorld.this.disableInput();
                UiGalleryTracingWorld.this.playVoice(word).onComplete(() -> {
                    Runnable simpleDrawRunnable = () -> {
                        // 进入
                        JadeGame<?, ?> traceDrawGame = TraceDrawGame.getInstance();
                        traceDrawGame.setArgs(new String[] {word});
                        
                        UiGalleryTracingWorld.this.showTransition();

                        // The runnable passed to enter adds a listener to the drawing game's
                        // world. On EVENT_FINISH it records the word, calls finish on that world
                        // and opens the finish dialog.
                        GameContext.gameManager.launch(traceDrawGame, new Runnable[] {
                            () -> traceDrawGame.getWorld().addEventListener((event, data) -> {
                                if (event.equals(TraceDrawWorld.EVENT_FINISH)) {
                                    // 简笔画完成，更新已完成简笔画的单词
                                    ArrayList<String> status = tracingStatus.get();
                                    // Duplicates are skipped, and the status is saved at once so
                                    // that the finished mark is persisted.
                                    if (!status.contains(word)) {
                                        status.add(word);
                                        tracingStatus.set(status);
                                        tracingStatus.save();
                                    }
                                    
                                    TraceDrawWorld world = (TraceDrawWorld) traceDrawGame.getWorld();
                                    world.finish();
                                    
                                    GameContext.gameManager.show(UiDialogTracingfinishGame.getInstance(), new Runnable[] {});
                                }
                            })
                        });
                    };
                    
                    // Shared by failure and cancel: it replays the block's effect from 0 to 1 at
                    // normal speed, then releases the input locked above.
                    Runnable unlockEffectRunnable = () -> {
                        item.getAnimationState().setTimeScale(1f);
                        item.playMain("effect").onComplete(() -> UiGalleryTracingWorld.this.enableInput());
                    };
                    
                    preloadAndStart(word, simpleDrawRunnable, unlockEffectRunnable, unlockEffectRunnable);
                });
            } else {
                // 未解锁，播放音效
                UiGalleryTracingWorld.this.playSound("touch_down_1");
                // 助手提示未解锁
                UiGalleryTracingWorld.this.yangYangHelper.speakVoice("v_locked");
            }
        }
        
    }
    
    /**
     * Gathers the asset paths of the trace-draw game and the finish dialog, preloads them through
     * lessonManagerRef, and forwards success, failure or cancel to the matching runnable, skipping
     * null ones.
     */
    private void preloadAndStart(String word, Runnable success, Runnable failed, Runnable cancel) {
        List<String> list = new ArrayList<>();
        JadeGame<?, ?> traceDrawGame = TraceDrawGame.getInstance();
        JadeGame<?, ?> uiDialogTracingfinishGame = UiDialogTracingfinishGame.getInstance();
        // Arguments are set before getAssetPaths is read, so any paths that depend on the word
        // match it.
        traceDrawGame.setArgs(new String[] {word});
        list.addAll(traceDrawGame.getAssetPaths());
        list.addAll(uiDialogTracingfinishGame.getAssetPaths());
        AppContext.downloadManager.downloadLesson(() -> AssetBundles.of(list), 1, new LessonLaunchConfig("animal", 1, -1),
                new UiDialogPreloadGame.PreloadListener() {
            @Override
            public void onSuccess() {
                if (success != null) {
                    success.run();
                }
            }
            
            @Override
            public void onFailure(String title, String message) {
                // When the device is connected, a failure shows the given message as a toast; when
                // it is not, the disconnect notice is shown instead. The failed runnable runs in
                // both cases.
                if (GameContext.network.isConnected()) {
                    GameContext.toast.show(message);
                } else {
                    GameContext.network.showDisconnected();
                }
                if (failed != null) {
                    failed.run();
                }
            }
            
            @Override
            public void onCancel() {
                if (cancel != null) {
                    cancel.run();
                }
            }
            
        });
    }
    
}
