/*
 * Builds the scrollable course map for one course: one board per day, each holding six module
 * stages joined by roads, whose completion, unlock and purchase state come from the lesson, quiz
 * and purchase data. init() reads layout anchors from the scene before it creates the days. The
 * maxDayHeight gathered while creating days then sizes the scroll content, so the init steps must
 * keep their order. start() disables the content and animates the current day's boards. It then
 * places a status arrow on the first open module and, for the "animal" course, may run a guided
 * tutorial that locks touch until it ends. Tapping a module asks its purchase unit for
 * availability; if the module is available and unlocked, launchModule preloads assets, opens the
 * lesson, game or dialog, and stores the day as this course's active day.
 */
package com.obmebex.ai.english.game.ui.course.lesson;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.obmebex.gdx.jade.JadeGameFactory;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.game.asr.drawbook.recording.AsrDrawbookRecordingGame;
import com.obmebex.ai.english.game.lesson.scene.transition.LessonSceneTransitionGame;
import com.obmebex.ai.english.game.object.speak.drawbook.ObjectSpeakDrawbookGame;
import com.obmebex.ai.english.game.quiz.question.content.record.QuizRecordManager;
import com.obmebex.ai.english.game.ui.course.category.BaseCourseWorld;
import com.obmebex.ai.english.game.ui.dialog.drawbookmode.UiDialogDrawbookmodeGame;
import com.obmebex.ai.english.game.ui.dialog.drawbookmode.UiDialogDrawbookmodeWorld;
import com.obmebex.ai.english.game.ui.dialog.preload.UiDialogPreloadGame;
import com.obmebex.ai.english.game.ui.dialog.songfinish.UiDialogSongfinishGame;
import com.obmebex.ai.english.game.ui.dialog.songmode.UiDialogSongmodeGame;
import com.obmebex.ai.english.game.ui.dialog.songmode.UiDialogSongmodeWorld;
import com.obmebex.ai.english.game.ui.song.learn.UiSongLearnGame;
import com.obmebex.ai.english.game.ui.song.listen.UiSongListenGame;
import com.obmebex.ai.english.game.ui.song.preview.UiSongPreviewGame;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.ai.english.lesson.data.LessonLaunchConfig;
import com.obmebex.ai.english.lesson.data.SectionInfo;
import com.obmebex.ai.english.GameContext;
import com.obmebex.ai.english.iap.IapHelper;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.config.AppConfig;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityGroup;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.delegate.TouchDelegate;
import com.obmebex.gdx.game.GameListener;
import com.obmebex.gdx.game.type.TransitionGame;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.io.persistent.property.DefaultPersistentProperty;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.StringUtils;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.iap.IapUnit;

import engine.framework.base.action.Action;
import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.function.EntityAction;
import engine.framework.base.function.EntityCallback;
import engine.framework.base.graphics.NinePatchRegion;
import engine.framework.base.touch.handler.TouchListener;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.action.behavior.ScrollController;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.decorator.GrayscaleDecorator;
import core.app.base.service.Services;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课程包
 */
public class UiCourseLessonWorld extends BaseCourseWorld<UiCourseLessonGame, UiCourseLessonAsset> {
    /**
     * Module keys are also asset name parts ("stage_" + key, day + "_icon_" + key, day + "_att_" +
     * key) and select the launch branch in launchModule, so changing a value means renaming the
     * matching textures and spine data.
     */
    private static String songModuleKey = "song";
    private static String drawbookModuleKey = "drawbook";
    private static String testModuleKey = "test";

    private static String section1ModuleKey = "section_1";
    private static String familyModuleKey = "family";
    private static String section2ModuleKey = "section_2";
    /**
     * Array order fixes the left-to-right order of modules on every day board. Index i reads the
     * scene anchor "module_(i+1)_offset", and road i joins module i to module i+1 using texture
     * "road_(i+1)", so a new entry needs both. The id also offsets the lock bubble's idle start
     * time.
     */
    private static ModuleInfo[] moduleInfos = new ModuleInfo[]{
            new ModuleInfo(1, section1ModuleKey, "魔法课程(上) ABC"),
            new ModuleInfo(2, familyModuleKey, "亲子对战"),
            new ModuleInfo(3, section2ModuleKey, "魔法课程(下)"),
            new ModuleInfo(4, songModuleKey, "英文儿歌"),
            new ModuleInfo(5, drawbookModuleKey, "英文绘本"),
            new ModuleInfo(6, testModuleKey, "课后练习")
    };

    /**
     * Z-orders for the map pieces; stageLayer and textLayer share the value 4, so module titles
     * draw at stage level while icons, light, bubbles and the arrow stack above them.
     */
    private static int roadLayer = 1;
    private static int attLayer = 2;
    private static int shadowLayer = 3;
    private static int stageLayer = 4;
    private static int textLayer = 4;
    private static int iconLayer = 5;
    private static int lightLayer = 6;
    private static int bubbleLayer = 7;
    private static int arrowLayer = 8;

    private String courseName;

    /**
     * Maps course name to the day whose module was last launched. launchModule writes it and saves
     * only that course's entry; restoreCurrentDay reads it on the next visit.
     */
    private PersistentProperty<HashMap<String, Integer>> activeDayProperty = new DefaultPersistentProperty("ui.course.lesson.active.day", new HashMap<String, Integer>());
    /**
     * Set and saved in the category tutorial's callback, so that tutorial runs at most once.
     */
    private PersistentProperty<Boolean> categoryTutorialDone = new DefaultPersistentProperty("ui.course.lesson.is.category.tutorial.complete", false);
    /**
     * Set and saved after the last finish-tutorial voice, which also re-enables touch and
     * scrolling.
     */
    private PersistentProperty<Boolean> finishTutorialDone = new DefaultPersistentProperty("ui.course.lesson.is.finish.tutorial.complete", false);

    /**
     * 1-based day number; days[currentDay - 1] is its board.
     */
    private int currentDay;

    private DayEntity[] days;
    private SpineAnimationEntity sceneAnimation;
    private SpineAnimationEntity tutorialHighlight;
    private SpineAnimationEntity tutorialHint;
    /**
     * Handle of the repeating hint animation started by the tutorial flows.
     */
    CancellableTask tutorialAnimation;
    private SpineAnimationEntity statusArrow;

    private SpineAnimationEntity stageLight;
    /**
     * Module 0 of day 1, recorded in createDay as the target of the category tutorial.
     */
    private Entity firstModule;

    /**
     * Layout values are positions of placeholder entities in the scene. dayFrameSize uses a
     * position's x and y as width and height, and dayMargin uses only the y of its entity.
     */
    private Vector2 dayInitialPosition;
    private Vector2 dayFrameSize;
    private float dayMargin;
    private Vector2 dayBoardOffset;
    private Vector2 dayFinishOffset;
    private Vector2 dayTextOffset;
    private Vector2[] moduleOffsets;

    private ShaderProgram fontShader;

    private ScrollController contentScroller;
    /**
     * Largest aligned y of any day frame, accumulated in createDay and used as the content height.
     */
    private float maxDayHeight;

    public UiCourseLessonWorld(UiCourseLessonAsset asset) {
        super(asset);
    }

    /**
     * The course name is the game's first argument. Days are numbered 1..dayCount, and createDay
     * needs the layout fields from initScene already filled.
     */
    private void initDays() {
        courseName = game.getWords()[0];
        int dayCount = CategoryUtil.getDayCount(courseName);

        days = new DayEntity[dayCount];
        for (int i = 0; i < dayCount; i++) {
            days[i] = createDay(i + 1);
        }
    }

    private void initScene() {
        // Kept in a field because the scroll listener moves it to follow the content.
        sceneAnimation = (SpineAnimationEntity) findEntity("scene");
        sceneAnimation.playMain("idle_1").loop();

        ((SpineAnimationEntity) findEntity("title")).playMain("idle").loop();
        ((SpineAnimationEntity) findEntity("title_star")).playSequence(new String[]{"effect"}).thenLoop("idle");

        dayInitialPosition = findEntity("day_initial").getPosition();
        dayFrameSize = findEntity("day_frame_size").getPosition();
        dayMargin = findEntity("day_margin").getY();

        dayBoardOffset = findEntity("day_board_offset").getPosition();
        dayTextOffset = findEntity("day_text_offset").getPosition();
        dayFinishOffset = findEntity("day_finish_offset").getPosition();

        // One offset per module info; the scene has to provide module_1_offset through
        // module_6_offset for the six entries.
        moduleOffsets = new Vector2[moduleInfos.length];
        for (int i = 0; i < moduleInfos.length; i++) {
            moduleOffsets[i] = findEntity("module_" + (i + 1) + "_offset").getPosition();
        }

        // May be null; every text creation checks it before adding a grayscale decorator.
        fontShader = asset.getShader("font_shader");
    }

    /**
     * Must run after initDays, because maxDayHeight is only complete once every day exists. The
     * scroll listener keeps the background centred on the view plus the scroll offset; with view
     * height 720 and offsetY 100 its aligned y becomes 460.
     */
    private void initScroller() {
        setContentHeight((int) maxDayHeight);
        contentScroller = new ScrollController(this, getContent());
        getContent().addTouchListener(contentScroller);
        contentScroller.setScrollListener((offsetX, offsetY) -> sceneAnimation.setAlignedY(getViewHeight() / 2f + offsetY));
    }

    private void initTutorialSprites() {
        // The highlight lives on the UI layer, so it stays fixed while the content scrolls. It
        // starts hidden until showTutorialTouch moves its "control" bone onto a target.
        tutorialHighlight = new SpineAnimationEntity(asset.getSpine("highlight"));
        tutorialHighlight.setPosition(getOverlay().getWidth() / 2f, getOverlay().getHeight() / 2f);
        tutorialHighlight.resetDrawable();
        getOverlay().addChild(tutorialHighlight);
        tutorialHighlight.hide();

        tutorialHint = new SpineAnimationEntity(asset.getSpine("hint"));
        // Hidden until a tutorial schedules it next to a target to play "click".
        getOverlay().addChild(tutorialHint);
        tutorialHint.hide();
    }

    private boolean shouldShowFinishTutorial() {
        // Only for the "animal" course, with no entries in the course manager, day 2 as the
        // current day, and the flag not yet saved.
        return StringUtils.isEqual(courseName, "animal") && engine.framework.base.context.GameContext.accountManager.getRecords().size() == 0 && currentDay == 2 && !finishTutorialDone.get();
    }

    private boolean shouldShowCategoryTutorial() {
        // Only for the "animal" course, while the lesson manager holds no records and the flag is
        // unset.
        return StringUtils.isEqual(courseName, "animal") && AppContext.lessonManager.getAllLessons().size() == 0 && !categoryTutorialDone.get();
    }

    private boolean needsTutorial() {
        // The category check comes first, matching the priority used in playTutorial.
        if (shouldShowCategoryTutorial()) {
            return true;
        }
        if (shouldShowFinishTutorial()) {
            return true;
        }
        return false;
    }

    /**
     * With no saved day, picks the first day holding a module that is unlocked but not completed,
     * and stays 1 if there is none. With a saved day, it moves forward one day only when every
     * unlocked module on that day is complete and a later day exists. Locked modules are ignored.
     * Example: saved day 3 of 5 with all unlocked modules done gives 4; saved day 5 stays 5.
     */
    private void restoreCurrentDay() {
        if (activeDayProperty.get() == null || activeDayProperty.get().get(courseName) == null) {
            currentDay = 1;

            dayLoop:
            for (int i = 0; i < days.length; i++) {
                DayEntity day = days[i];
                for (int j = 0; j < day.modules.length; j++) {
                    ModuleEntity module = day.modules[j];
                    if (module.isUnlocked && !module.isCompleted) {
                        currentDay = i + 1;
                        break dayLoop;
                    }
                }
            }
        } else {
            // Indexing days[currentDay - 1] requires the stored value to lie in 1..days.length.
            currentDay = activeDayProperty.get().get(courseName);

            DayEntity day = days[currentDay - 1];
            boolean completedAll = true;
            for (int i = 0; i < day.modules.length; i++) {
                ModuleEntity module = day.modules[i];
                if (module.isUnlocked && !module.isCompleted) {
                    completedAll = false;
                    break;
                }
            }
            if (completedAll && currentDay < days.length) {
                currentDay++;
            }
        }
    }

    /**
     * Scans from the current day onward for the first unlocked, uncompleted module. The inner
     * break leaves only the module loop, so the null check after it ends the day loop. If no such
     * module exists, neither the arrow nor the stage light is created.
     */
    private void showStatusArrow() {
        ModuleEntity statusModule = null;
        for (int i = currentDay - 1; i < days.length; i++) {
            DayEntity day = days[i];
            for (int j = 0; j < day.modules.length; j++) {
                ModuleEntity module = day.modules[j];
                if (module.isUnlocked && !module.isCompleted) {
                    statusModule = module;
                    break;
                }
            }
            if (statusModule != null) {
                break;
            }
        }

        if (statusModule != null) {
            statusArrow = new SpineAnimationEntity(asset.getSpine("status_arrow"));
            statusArrow.setPosition(statusModule.icon.getXForAlign(Entity.CENTER), statusModule.icon.getYForAlign(Entity.TOP) - 2);
            statusArrow.setZOrder(arrowLayer);
            addEntity(statusArrow);
            // The arrow pops in from scale 0 to 1 over half a second.
            statusArrow.withUniformScale(0).tweenRotationNow(1, 0.5f);
            statusArrow.playMain("idle").loop();

            stageLight = new SpineAnimationEntity(asset.getSpine("stage_light"));
            stageLight.setPosition(statusModule.stage.getCenterX(), statusModule.stage.getCenterY() - 41.5f);
            // The light's "layer_att" part is split across the attLayer and lightLayer z-orders,
            // which sit below the stages and above the icons.
            stageLight.setFrames(stageLight.getFrameRange("layer_att", attLayer, lightLayer));
            addEntity(stageLight);
            stageLight.playSequence(new String[]{"appear"}).thenLoop("idle");
        }
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void setupBackButton() {
        setBackButton(findEntity("back"));
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void init() {
        // Order matters: the scene anchors feed createDay, the days feed maxDayHeight and the
        // scroller, and restoreCurrentDay reads module states from the created days.
        super.init();

        initScene();
        initDays();
        initScroller();
        initTutorialSprites();
        restoreCurrentDay();
    }

    @Override
    public TransitionGame<?, ?> getTransitionGame() {
        // The singleton transition is re-armed on every call, with "cover_loading" for Speaker
        // launches and "cover" otherwise.
        LessonSceneTransitionGame.getInstance().setArgs(new String[]{LaunchConfig.launchType == LaunchType.Speaker ? "cover_loading" : "cover"});
        return LessonSceneTransitionGame.getInstance();
    }

    @Override
    public void stop() {
        stopAll();
    }

    @Override
    public void start() {
        super.start();

        playMusic("bgm");
        // Content stays disabled while boards animate, so modules can't be tapped mid-entrance. It
        // is re-enabled in the callback, one second later when a tutorial follows.
        getContent().disable();
        playDayEntrance(() -> {
            showStatusArrow();

            //如果需要新手引导
            if (needsTutorial()) {
                runLater(() -> {
                    getContent().enable();
                    playTutorial();
                }, 1);
            } else {
                getContent().enable();
            }
        });
    }

    /**
     * Builds the frame, board, shadow, finish badge, day label, six modules and five roads for one
     * day, registering each with the world and with the returned group.
     */
    private DayEntity createDay(int day) {
        DayEntity dayEntity = new DayEntity();
        dayEntity.day = day;

        SpriteEntity dayFrame = new SpriteEntity(new NinePatchRegion(asset.getRegion("day_frame"), 30));
        dayFrame.setSize(dayFrameSize.x, dayFrameSize.y);
        dayFrame.setAlpha(0.7f);
        // The shared dayInitialPosition gets its x recentred on every call while its y comes from
        // the scene. Each row then shifts by (0, height + margin) × (day - 1); for example height
        // 400, margin 40 and day 3 give a y shift of 880.
        dayInitialPosition.x = (getViewWidth() - dayFrameSize.x) / 2f;
        dayFrame.setPosition(dayInitialPosition.cpy().mulAdd(new Vector2(0, dayFrameSize.y + dayMargin), day - 1));
        addEntity(dayFrame);
        dayEntity.dayFrame = dayFrame;
        dayEntity.addMember(dayFrame);

        SpriteEntity dayBoardShadow = new SpriteEntity(asset.getRegion("day_board_shadow"));
        dayBoardShadow.setPosition(dayFrame.getPosition().add(dayBoardOffset));
        addEntity(dayBoardShadow);
        dayEntity.dayBoardShadow = dayBoardShadow;
        dayEntity.addMember(dayBoardShadow);

        SpriteEntity dayBoard = new SpriteEntity(asset.getRegion("day_board"));
        dayBoard.setPosition(dayFrame.getPosition().add(dayBoardOffset));
        addEntity(dayBoard);
        dayEntity.dayBoard = dayBoard;
        dayEntity.addMember(dayBoard);

        SpriteEntity dayFinish = new SpriteEntity(asset.getRegion("day_finish"));
        dayFinish.setPosition(dayFrame.getPosition().add(dayFinishOffset));
        addEntity(dayFinish);
        dayEntity.dayFinish = dayFinish;
        dayEntity.addMember(dayFinish);

        SpriteEntity dayText = new SpriteEntity(asset.getRegion(day + "_day_text"));
        dayText.setPosition(dayFrame.getPosition().add(dayTextOffset));
        addEntity(dayText);
        dayEntity.dayText = dayText;
        dayEntity.addMember(dayText);

        // Tracks the tallest frame so the scroll content covers every day.
        maxDayHeight = Math.max(maxDayHeight, dayFrame.getYForAlign(Entity.BOTTOM));

        ModuleEntity[] modules = new ModuleEntity[moduleInfos.length];
        for (int i = 0; i < moduleInfos.length; i++) {
            // The ModuleEntity constructor adds its own stage, shadow, icon, title and optional
            // lock bubble to the world.
            ModuleEntity module = new ModuleEntity(day, moduleInfos[i]);
            modules[i] = module;
            dayEntity.addMember(module);
            if (day == 1 && i == 0) {
                firstModule = module;
            }

            module.alignTo(dayFrame.getPosition().add(moduleOffsets[i]).add(0, 119), Entity.CENTER, Entity.BOTTOM);
            module.setOriginPosition(module.icon.getPosition());

            // A progress of -1 means no ring. Only available section or test modules get a value;
            // family, song and drawbook never do.
            if (module.progress != -1) {
                SpineAnimationEntity progressImage = new SpineAnimationEntity(asset.getSpine("progress"));
                progressImage.setPosition(module.stage.getCenterX(), module.stage.getCenterY() + 85);
                progressImage.playMain("effect");
                progressImage.setProgress(module.progress);
                progressImage.setPosition(module.icon.getPosition());
                addEntity(progressImage);

                TextEntity progressText = new TextEntity(asset.getFont("font_text"));
                // The cast truncates, so a progress of 0.456 shows as "45%".
                progressText.setText(((int) (module.progress * 100) + "%"));
                if (fontShader != null) {
                    GrayscaleDecorator grayDecorator = new GrayscaleDecorator(fontShader);
                    progressText.addDrawable(grayDecorator);
                }
                progressText.setAlignedPosition(module.stage.getCenterX(), module.stage.getCenterY() + 100);
                progressText.setPosition(module.icon.getPosition());
                addEntity(progressText);

                // Touches on the ring and its text are forwarded to the module, so tapping them
                // works like tapping the module.
                progressImage.addComponent(new TouchDelegate(module, 303, 601));
                progressText.addComponent(new TouchDelegate(module, 303, 601));
            }

            // Refreshes each member's bounds and body shape after the group has been moved into
            // place.
            for (Entity entity : module.getMembers()) {
                entity.setBounds(entity.getBoundsRect());
                entity.setBodyShape(entity.getBodyShape());
            }

            module.addTouchListener(new EntityColor(0.95f, 0.2f).attach(module));
            // A click disables the module for half a second and asks its purchase unit whether it
            // can launch; the result arrives through the IapUnit callbacks.
            module.addTouchListener(new ClickListener<Entity>() {
                @Override
                public void onClick(Entity entity) {
                    module.disableFor(0.5f);
                    module.playTouchDown();
                }
            });
        }
        dayEntity.modules = modules;

        // Six modules give five roads, each centred at the midpoint between the centres of two
        // neighbouring stages.
        dayEntity.roads = new SpriteEntity[modules.length - 1];
        for (int j = 0; j < dayEntity.roads.length; j++) {
            Entity stage1 = modules[j].stage;
            Entity stage2 = modules[j + 1].stage;
            SpriteEntity road = new SpriteEntity(asset.getRegion("road_" + (j + 1)));
            road.setAlignedPosition((stage1.getCenterX() + stage2.getCenterX()) / 2, (stage1.getCenterY() + stage2.getCenterY()) / 2);
            road.setZOrder(roadLayer);
            addEntity(road);

            dayEntity.roads[j] = road;
            dayEntity.addMember(road);
        }

        // A day counts as completed only when every module, locked or not, is completed; only then
        // is the finish badge visible.
        boolean isFinish = true;
        for (ModuleEntity moduleEntity : dayEntity.modules) {
            if (!moduleEntity.isCompleted) {
                isFinish = false;
                break;
            }
        }
        dayEntity.isCompleted = isFinish;
        dayEntity.dayFinish.setVisible(isFinish);

        return dayEntity;
    }

    /**
     * Highlights the entity and plays the voice. After the highlight appears, the entity is
     * enabled and gets a LessonCompletionListener holding the voice action and callback. When the
     * voice stops, showHint starts a hint repeating every 5 seconds. Otherwise the stored listener
     * is removed, the highlight disappears if shown, and the callback receives false.
     */
    private void showTutorialTouch(Entity entity, boolean showHint, String voiceId, EntityAction<Boolean> callback) {
        Action delayAction = playVoice(voiceId).onEnd(() -> {
            if (showHint) {
                tutorialAnimation = schedule(() -> {
                    tutorialHint.setPositionVector(entity.getAnchorPosition());
                    tutorialHint.show();
                    tutorialHint.playMain("click");
                }, 0, 5f);
            } else {
                if (entity != null) {
                    entity.removeComponent((TouchListener) entity.getProperty("tutorial_touch_listener"));
                }

                if (tutorialHighlight.isVisible()) {
                    tutorialHighlight.playMain("disappear").onComplete(() -> {
                        tutorialHighlight.hide();
                        if (callback != null) {
                            callback.accept(false);
                        }
                    });
                } else {
                    if (callback != null) {
                        callback.accept(false);
                    }
                }
            }
        });

        // The highlight is sized from the target's width against 150, so a 300-wide entity gives
        // bone scale 2.
        tutorialHighlight.getBone("control").setScale(entity.getWidth() / 150f);
        tutorialHighlight.getBone("control").setPosition(entity.getAnchorPosition().x, entity.getAnchorPosition().y);
        tutorialHighlight.resetDrawable();
        tutorialHighlight.show();
        tutorialHighlight.playMain("appear").onComplete(() -> {
            // The entity is re-enabled only here, because playTutorial disabled every touchable
            // entity before this call.
            entity.enable();
            LessonCompletionListener listener = new LessonCompletionListener(this, entity, delayAction, callback);
            entity.addComponent(listener);
            entity.setProperty("tutorial_touch_listener", listener);
        });
    }

    /**
     * Category path: highlights firstModule with a repeating hint and saves the flag when the
     * callback fires. Finish path: chains three voices, scrolls day 2 into view, points the hint
     * at navigationButton, then saves the flag and restores touch and scrolling.
     */
    private void playTutorial() {
        // Lock every interactive entity except containers while the tutorial runs
        findEntities(entity -> !(entity instanceof ContainerEntity) && entity.getComponents().size() > 0)
                .each((EntityCallback.Handler<Entity>) (entity) -> {
                    entity.disable();
                });
        // Dragging is detached so the user can't scroll away from the highlighted target.
        getContent().removeComponent(contentScroller);

        if (shouldShowCategoryTutorial()) {
            showTutorialTouch(firstModule, true, "v_tutorial_lesson", (isTimeout) -> {
                categoryTutorialDone.set(true);
                categoryTutorialDone.save();
            });
        } else if (shouldShowFinishTutorial()) {
            playVoice("v_tutorial_complete_1").onComplete(() -> {
                // Uses the same 150 offset that playDayEntrance uses to bring a day into view.
                contentScroller.scrollTo(days[1].getYForAlign(Entity.TOP) - 150, 1f);
                runLater(() -> {
                    playVoice("v_tutorial_complete_2").onComplete(() -> {
                        tutorialAnimation = schedule(() -> {
                            tutorialHint.setPositionVector(backButton.getAnchorPosition());
                            tutorialHint.show();
                            tutorialHint.playMain("click");
                        }, 0, 2f, 1);
                        playVoice("v_tutorial_complete_3").onComplete(() -> {
                            finishTutorialDone.set(true);
                            finishTutorialDone.save();
                            findEntities(entity -> !(entity instanceof ContainerEntity) && entity.getComponents().size() > 0)
                                    .each((EntityCallback.Handler<Entity>) (entity) -> {
                                        entity.enable();
                                    });
                            getContent().addTouchListener(contentScroller);
                        });
                    });
                }, 1);
            });
        }
    }

    /**
     * All five callbacks may be null. On failure the loader's message is shown as a toast when
     * online, otherwise the offline tip, before onFailure runs.
     */
    private void launchPreload(String currentCourseName, List<AssetEntry> assets, Runnable onSuccess, Runnable onFailure, Runnable onCancel) {
        AppContext.downloadManager.downloadLesson(() -> AssetBundles.of(assets), 1, new LessonLaunchConfig(currentCourseName, 1, -1), new UiDialogPreloadGame.PreloadListener() {
            @Override
            public void onSuccess() {
                if (onSuccess != null) {
                    onSuccess.run();
                }
            }

            @Override
            public void onFailure(String theme, String message) {
                if (Services.network.isConnected()) {
                    Services.toast.show(message);
                } else {
                    Services.network.showDisconnected();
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
        });
    }

    private void playDayEntrance(Runnable onComplete) {
        playVoice("v_" + courseName);

        // Jumps to the current day's board unless it is day 1 or a tutorial is pending; the
        // tutorials start from the top.
        if (currentDay != 1 && !needsTutorial()) {
            DayEntity currentDay = days[this.currentDay - 1];
            contentScroller.setScrollY(currentDay.getYForAlign(Entity.TOP) - 150);
        } else {
            contentScroller.setScrollY(0);
        }

        // Covers day numbers currentDay and currentDay + 1, breaking at the first one that is
        // beyond days.length; boards outside the loop stay visible as created.
        for (int i = currentDay; i <= currentDay + 1; i++) {
            if (i > days.length) {
                break;
            }

            DayEntity day = days[i - 1];
            day.hide();
            day.dayFrame.show();
            // The frame grows first; then the board, shadow, label and, for completed days, the
            // finish badge fade in and bounce.
            Tween.from(day.dayFrame, EntityAccessor.SCALE, 1 / 3f).target(0.5f).setCallback((type, source) -> {
                EntityGroup group = new EntityGroup(day.dayBoard, day.dayBoardShadow, day.dayText);
                if (day.isCompleted) {
                    group.addMember(day.dayFinish);
                }
                group.show();
                Timeline.createParallel().push(Tween.from(group, EntityAccessor.ALPHA, 1 / 3f).target(0)).push(Tween.from(group, EntityAccessor.Y, 1 / 3f).targetRelative(-35)).start(this);
                group.createTimeline(EntityAccessor.SCALE, new float[]{0.94f, 1.01f, 1f}, new float[]{1 / 3f, 1 / 3f, 1 / 3f});
            }).start(this);

            final DayEntity finalDay = day;
            for (int j = 0; j < day.modules.length; j++) {
                final int finalJ = j;
                // Modules pop in one after another after (j*3 + 5)/30 seconds: module 0 at about
                // 0.17 s, module 5 at about 0.67 s.
                runLater(() -> {
                    playSound("come_up");
                    finalDay.modules[finalJ].show();
                    finalDay.modules[finalJ].setUniformScale(0);
                    finalDay.modules[finalJ].createTimeline(EntityAccessor.SCALE, new float[]{1.05f, 0.98f, 1.02f, 1f}, new float[]{0.2f, 0.2f, 0.2f, 0.2f});
                }, (j * 3 + 5) / 30f);
            }
            for (int j = 0; j < day.roads.length; j++) {
                final int finalJ = j;
                // Roads follow at (j*3 + 7)/30 seconds, so road 0 appears at about 0.23 s, just
                // after module 0 and before module 1 at 0.27 s.
                runLater(() -> {
                    finalDay.roads[finalJ].show();
                    finalDay.roads[finalJ].withUniformScale(0.48f).createTimeline(EntityAccessor.SCALE, new float[]{1.06f, 0.98f, 1f}, new float[]{1 / 6f, 1 / 6f, 1 / 6f});
                    finalDay.roads[finalJ].withAlpha(0.5f).tweenAlpha(1, 1 / 6f);
                }, (j * 3 + 7) / 30f);
            }
        }

        // The caller is notified after a fixed one second, regardless of how long the animations
        // run.
        runLater(onComplete, 1);
    }

    /**
     * Static description of one module slot: id, key used in asset names and branches, and display
     * title.
     */
    private static class ModuleInfo {
        private int id;
        private String key;
        private String title;

        private ModuleInfo(int id, String key, String title) {
            this.id = id;
            this.key = key;
            this.title = title;
        }
    }

    /**
     * Groups one day's sprites so playDayEntrance can hide them all at once and then reveal parts
     * in order.
     */
    private class DayEntity extends EntityGroup {
        int day;
        boolean isCompleted;
        SpriteEntity dayFrame;
        SpriteEntity dayBoard;
        SpriteEntity dayBoardShadow;
        SpriteEntity dayText;
        SpriteEntity dayFinish;
        ModuleEntity[] modules;
        SpriteEntity[] roads;
    }

    /**
     * One module on a day board: its sprites, completion, unlock and progress state, and the
     * purchase unit that gates launching.
     */
    private class ModuleEntity extends EntityGroup {
        private int day;
        private ModuleInfo moduleInfo;
        private IapUnit iapUnit;

        private boolean isCompleted;
        private boolean isUnlocked;

        private SpriteEntity stage;
        private SpriteEntity stageShadow;
        private SpineAnimationEntity icon;
        private TextEntity text;
        private float progress;
        private SpineAnimationEntity bubble;

        ModuleEntity(int day, ModuleInfo moduleInfo) {
            this.day = day;
            this.moduleInfo = moduleInfo;

            // Purchase unit for this course's product group and this day. open() in
            // playTouchDown leads to onPurchased or onNotPurchased. Purchased modules launch only
            // when unlocked and otherwise play a lock voice, with a special one for section 1;
            // unpurchased ones start purchase verification.
            iapUnit = new IapUnit("aienglish", IapHelper.getCategorySku(courseName), String.valueOf(day), purchaseHelper) {
                @Override
                public void onPurchased(String productId, String purchaseScope) {
                    if (isUnlocked) {
                        launchModule();
                    } else {
                        if (moduleInfo.key.equals(section1ModuleKey)) {
                            yangYangHelper.speakVoice("v_lock_section_1");
                        } else
                            yangYangHelper.speakVoice("v_lock");
                    }
                }

                @Override
                public void onNotPurchased() {
                    verifyAndPurchase(getProductId(), courseName);
                    yangYangHelper.speakVoice("v_not_purchased");
                }
            };

            stage = new SpriteEntity(asset.getRegion("stage_" + moduleInfo.key));
            stage.setZOrder(stageLayer);
            UiCourseLessonWorld.this.addEntity(stage);
            addMember(stage);

            stageShadow = new SpriteEntity(asset.getRegion("stage_shadow"));
            stageShadow.setZOrder(shadowLayer);
            stageShadow.setPosition(stage.getAnchorPosition().add(0, 29));
            UiCourseLessonWorld.this.addEntity(stageShadow);
            addMember(stageShadow);

            // Every scale set on the icon is multiplied by 0.38 for drawbook or 0.7 otherwise, and
            // by 0.9 when unavailable; a locked song icon given scale 1 ends at 0.63. The factor
            // is evaluated on each call, so later scale animations pick up the availability set
            // below.
            icon = new SpineAnimationEntity(new AnimationFrames(asset.getSpine(day + "_icon_" + moduleInfo.key), true)) {
                @Override
                public void setScaleX(float scale) {
                    super.setScaleX(scale * (moduleInfo.key.equals(drawbookModuleKey) ? 0.38f : 0.7f) * (isAvailable() ? 1f : 0.9f));
                }

                @Override
                public void setScaleY(float scale) {
                    super.setScaleY(scale * (moduleInfo.key.equals(drawbookModuleKey) ? 0.38f : 0.7f) * (isAvailable() ? 1f : 0.9f));
                }
            };
            icon.setUniformScale(1);
            icon.setPosition(stage.getCenterX(), stage.getCenterY() - 12);
            // Section icons show a per-day attachment. The drawbook icon hides its index and
            // shadow slots and attaches a per-day book texture instead.
            if (moduleInfo.key.equals(section1ModuleKey) || moduleInfo.key.equals(section2ModuleKey)) {
                icon.setAttachment("att", asset.getRegion(day + "_att_" + moduleInfo.key));
            } else if (moduleInfo.key.equals(drawbookModuleKey)) {
                icon.setSlotVisible("index", false);
                icon.setSlotVisible("shadow", false);
                icon.setAttachment("att_book", asset.getRegion(day + "_att_drawbook"), true);
            }
            icon.setZOrder(iconLayer);
            UiCourseLessonWorld.this.addEntity(icon);
            addMember(icon);

            text = new TextEntity(asset.getFont("font_text"));
            text.setText(moduleInfo.title);
            if (fontShader != null) {
                GrayscaleDecorator grayDecorator = new GrayscaleDecorator(fontShader);
                text.addDrawable(grayDecorator);
            }
            text.setAlignedPosition(stage.getCenterX(), stage.getCenterY() + 58.5f);
            text.setZOrder(textLayer);
            UiCourseLessonWorld.this.addEntity(text);
            addMember(text);

            // Section 1 and family use lesson type 1, all others type 2. Test completion comes
            // from quiz records instead of lesson data.
            int lessonType = moduleInfo.key.equals(section1ModuleKey) || moduleInfo.key.equals(familyModuleKey) ? 1 : 2;
            if (moduleInfo.key.equals(testModuleKey)) {
                isCompleted = QuizRecordManager.getInstance().isCompleted(courseName, String.valueOf(day));
            } else {
                isCompleted = AppContext.lessonDataRef.isSectionCompleted(courseName, day, lessonType);
            }
            // Section modules follow the lesson data's unlock state. The rest unlock in debug
            // builds or once their lesson type is completed, so family opens after type 1 and
            // song, drawbook and test after type 2.
            if (moduleInfo.key.equals(section1ModuleKey) || moduleInfo.key.equals(section2ModuleKey)) {
                isUnlocked = AppContext.lessonDataRef.isSectionAvailable(courseName, day, lessonType);
            } else {
                isUnlocked = AppConfig.debug || AppContext.lessonDataRef.isSectionCompleted(courseName, day, lessonType);
            }

            // A section module shows 1 when its section is complete, the section's own progress
            // otherwise, and 0 when no lesson or section info exists. The test shows 1 or 0; other
            // modules keep -1.
            progress = -1;
            if (isAvailable()) {
                if (moduleInfo.key.equals(section1ModuleKey) || moduleInfo.key.equals(section2ModuleKey)) {
                    LessonInfo.V1_5 lessonInfo = AppContext.lessonManager.getLesson(courseName, day);
                    // Section index 2 is used for every key except section_1.
                    SectionInfo.V1_1 sectionInfo = lessonInfo != null ? lessonInfo.getSection(!moduleInfo.key.equals(section1ModuleKey) ? 2 : 1) : null;
                    if (sectionInfo != null) {
                        if (sectionInfo.isCompleted) {
                            progress = 1;
                        } else {
                            progress = sectionInfo.getProgress();
                        }
                    } else {
                        progress = 0;
                    }
                } else if (moduleInfo.key.equals(testModuleKey)) {
                    if (QuizRecordManager.getInstance().isCompleted(courseName, String.valueOf(day))) {
                        progress = 1;
                    } else {
                        progress = 0;
                    }
                }
            }

            // Unavailable modules get a lock bubble scaled by 0.7. Its idle loop plays only for
            // App launches and starts id × 0.1 seconds in, so the bubbles are out of step; module
            // 4 starts at 0.4.
            if (!isAvailable()) {
                bubble = new SpineAnimationEntity(asset.getSpine("status_lock")) {
                    @Override
                    public void setScaleX(float scale) {
                        super.setScaleX(scale * 0.7f);
                    }

                    @Override
                    public void setScaleY(float scale) {
                        super.setScaleY(scale * 0.7f);
                    }
                };
                bubble.setUniformScale(1);
                bubble.setPositionVector(icon.getPosition());
                bubble.setZOrder(bubbleLayer);
                UiCourseLessonWorld.this.addEntity(bubble);
                addMember(bubble);

                if (LaunchConfig.launchType == LaunchType.App) {
                    bubble.playMain("idle").loop();
                    bubble.setTrackTime(moduleInfo.id * 0.1f);
                }
            }
        }

        /**
         * Runs on click after the dim; launching happens later, in the purchase unit's callback.
         */
        private void playTouchDown() {
            playSound("touch_down_1");
            iapUnit.open();
        }

        /**
         * A module launches only when purchased and unlocked; this also drives the icon scale, the
         * lock bubble and whether progress is computed.
         */
        private boolean isAvailable() {
            return iapUnit.isPurchased() && isUnlocked;
        }

        /**
         * Plays the module voice and icon effect, then branches on the key. In the preload
         * branches, failure or cancel stops the icon, and the dialogs stop it on dismiss. Every
         * branch records this day as active right away, before any preload finishes.
         */
        private void launchModule() {
            playVoice("v_" + moduleInfo.key);

            icon.playMain("effect");
            if (moduleInfo.key.equals(section1ModuleKey)) {
                openLessonOrSummary(courseName, day, 1);
            } else if (moduleInfo.key.equals(familyModuleKey)) {
                // The family game is built from the day's config. When it finishes, its listener
                // removes itself and pops the game.
                JadeGame game = JadeGameFactory.create(AppContext.lessonManager.getOrCreateLesson(courseName, day).family);
                launchPreload(courseName, game.getAssets(), () -> {
                    game.setGameListener((finished, param) -> {
                        game.setGameListener((GameListener) null);
                        Services.gameManager.goBack();
                    });
                    showTransition();
                    Services.gameManager.launch(game, new Runnable[0]);
                }, () -> icon.stop(), () -> icon.stop());
            } else if (moduleInfo.key.equals(section2ModuleKey)) {
                openLessonOrSummary(courseName, day, 2);
            }  else if (moduleInfo.key.equals(songModuleKey)) {
                LessonInfo.V1_8 lessonInfo = AppContext.lessonManager.getOrCreateLesson(courseName, day);

                List<AssetEntry> assetEntries = new ArrayList<>();
                // Each song game is given the song's first argument before its assets are read, so
                // the preload covers that song's files for all of them, plus the finish dialog.
                JadeGame[] games = new JadeGame[]{UiDialogSongmodeGame.getInstance(), UiSongListenGame.getInstance(), UiSongLearnGame.getInstance(), UiSongPreviewGame.getInstance(),
                        JadeGameFactory.findGame(engine.framework.base.context.GameContext.registry.get("aienglish"), lessonInfo.music.type)};
                for (JadeGame game : games) {
                    game.setArgs(new String[]{lessonInfo.music.arguments[0]});
                    assetEntries.addAll(game.getAssets());
                }
                assetEntries.addAll(UiDialogSongfinishGame.getInstance().getAssets());

                launchPreload(courseName, assetEntries, () -> {
                    JadeGame game = UiDialogSongmodeGame.getInstance();
                    game.setArgs(new String[]{lessonInfo.music.arguments[0], lessonInfo.music.type});
                    Services.gameManager.show(game, new Runnable[]{() -> {
                        game.getWorld().addEventListener((event, param) -> {
                            if (event.equals(UiDialogSongmodeWorld.EVENT_DISMISS)) {
                                icon.stop();
                            }
                        });
                    }});
                }, () -> icon.stop(), () -> icon.stop());
            } else if (moduleInfo.key.equals(drawbookModuleKey)) {
                AppContext.lessonManager.getOrCreateLesson(courseName, day);
                List<AssetEntry> assetEntries = new ArrayList<>();

                // Drawbook assets are the three games' own assets, the lesson assets under the
                // drawbook interaction path, and the lesson manager's common assets.
                JadeGame[] games = new JadeGame[]{ObjectSpeakDrawbookGame.getInstance(), UiDialogDrawbookmodeGame.getInstance(), AsrDrawbookRecordingGame.getInstance()};
                for (JadeGame game : games) {
                    game.setArgs(new String[]{courseName, String.valueOf(day)});
                    assetEntries.addAll(game.getAssets());
                }
                for (AssetEntry assetEntry : AppContext.lessonManager.loadLessonTextConfigs(courseName, day)) {
                    if (assetEntry.path.startsWith("aienglish/drawbook/interaction/asset")) {
                        assetEntries.add(assetEntry);
                    }
                }

                assetEntries.addAll(AppContext.lessonManager.loadLessonManifest());

                launchPreload(courseName, assetEntries, () -> {
                    JadeGame game = UiDialogDrawbookmodeGame.getInstance();
                    game.setArgs(new String[]{courseName, String.valueOf(day)});
                    Services.gameManager.show(game, new Runnable[]{() -> {
                        game.getWorld().addEventListener((event, param) -> {
                            if (event.equals(UiDialogDrawbookmodeWorld.EVENT_DISMISS)) {
                                icon.stop();
                            }
                        });
                    }});
                }, () -> icon.stop(), () -> icon.stop());
            } else if (moduleInfo.key.equals(testModuleKey)) {
                openLessonWithQuiz(courseName, day);
            }

            // Only this course's key is saved; restoreCurrentDay uses it to pick the starting day
            // next time.
            activeDayProperty.get().put(courseName, day);
            activeDayProperty.saveEntry(courseName);
        }
    }

    /**
     * The touchable entities of the tutorial (LessonEntityMatcher, LessonEntityPredicate): not
     * containers, with touch listeners.
     */
    static boolean isTouchableToDisable(Entity entity) {
        return !(entity instanceof ContainerEntity) && entity.getComponents().size() > 0;
    }

    static boolean isTouchableToEnable(Entity entity) {
        return isTouchableToDisable(entity);
    }
}
