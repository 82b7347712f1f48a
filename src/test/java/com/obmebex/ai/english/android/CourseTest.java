/*
 * The course, a purchase and a lesson, through the program's own start and taps: after
 * registration the course's tutorial points at the first category and ends at its tap; a locked
 * category leads to the payment screens, which end unpaid and go back to the course; a bought
 * category (set to paid here, by the test alone) opens its days, and a day's lesson preloads and
 * starts; the test menu's LESSON TEST starts a lesson at a step of its action list, which goes on
 * to the next step, its reward race run to its end pays its coins once and goes on to the word's
 * blackboard, and its last step ends at the lesson's finish, the section complete and its
 * summary shown; with a lesson done the course shows its tabs, and the drawing tab's gallery
 * opens, scrolls from a tile, goes back, and opens a word's drawing; the word gallery opens its
 * learned words (a category whose package is missing shows a lock that shakes and stays); the song gallery's song is
 * listened to and learned, each way back, and a line recorded, which its modes then offer; the book
 * gallery's book is listened to and read to its end; more apps, behind the parental check, lists
 * the server's apps by section and a tile opens its store page. A game left and opened again starts afresh;
 * a lesson left mid-way stops.
 */
package com.obmebex.ai.english.android;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.ai.reward.racing.AiRewardRacingGame;
import com.obmebex.ai.english.game.asr.drawbook.recording.AsrDrawbookRecordingGame;
import com.obmebex.ai.english.game.lesson.scene.age.LessonSceneAgeGame;
import com.obmebex.ai.english.game.lesson.scene.finish.LessonSceneFinishGame;
import com.obmebex.ai.english.game.lesson.scene.gender.LessonSceneGenderGame;
import com.obmebex.ai.english.game.lesson.scene.main.LessonSceneMainGame;
import com.obmebex.ai.english.game.lesson.scene.name.LessonSceneNameGame;
import com.obmebex.ai.english.game.lesson.scene.theatre.LessonSceneTheatreGame;
import com.obmebex.ai.english.game.ui.course.category.UiCourseCategoryGame;
import com.obmebex.ai.english.game.object.speak.drawbook.ObjectSpeakDrawbookGame;
import com.obmebex.ai.english.game.trace.draw.TraceDrawGame;
import com.obmebex.ai.english.game.ui.course.lesson.UiCourseLessonGame;
import com.obmebex.ai.english.game.ui.dialog.category.UiDialogCategoryGame;
import com.obmebex.ai.english.game.ui.dialog.drawbookmode.UiDialogDrawbookmodeGame;
import com.obmebex.ai.english.game.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.ai.english.game.ui.dialog.songfinish.UiDialogSongfinishGame;
import com.obmebex.ai.english.game.ui.dialog.songmode.UiDialogSongmodeGame;
import com.obmebex.ai.english.game.ui.gallery.drawbook.UiGalleryDrawbookGame;
import com.obmebex.ai.english.game.ui.gallery.song.UiGallerySongGame;
import com.obmebex.ai.english.game.ui.gallery.tracing.UiGalleryTracingGame;
import com.obmebex.ai.english.game.ui.gallery.vocabulary.UiGalleryVocabularyGame;
import com.obmebex.ai.english.game.ui.home.UiHomeGame;
import com.obmebex.ai.english.game.ui.song.learn.UiSongLearnGame;
import com.obmebex.ai.english.game.ui.song.listen.UiSongListenGame;
import com.obmebex.ai.english.game.ui.song.preview.UiSongPreviewGame;
import com.obmebex.ai.english.game.ui.payment.bundle.UiPaymentBundleGame;
import com.obmebex.ai.english.game.ui.payment.dialog.UiPaymentDialogGame;
import com.obmebex.ai.english.game.ui.summary.UiSummaryGame;
import com.obmebex.ai.english.ui.ui.game.finish.UiGameFinishGame;
import com.obmebex.ai.english.game.ui.support.more.UiSupportMoreGame;
import com.obmebex.ai.english.iap.IapHelper;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.ai.english.lesson.data.SectionInfo;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.ai.english.test.home.TestHomeGame;
import com.obmebex.ai.english.test.lesson.TestLessonGame;
import com.obmebex.ai.english.test.lesson.TestLessonWorld;
import com.obmebex.ai.english.test.lesson.action.TestLessonActionGame;
import com.obmebex.ai.english.test.lesson.action.TestLessonActionWorld;
import com.obmebex.gdx.action.data.ActionInfo;
import com.obmebex.gdx.action.data.GameActionInfo;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.gdx.core.ui.dialog.market.data.MarketData;

import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.stage.trace.TraceStage;
import engine.framework.core.graphics.net.NetImage;
import engine.framework.core.service.PurchaseContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import android.content.Intent;

import com.badlogic.gdx.backends.android.GdxAndroidApplication;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class CourseTest {

    private final ProgramHost host = new ProgramHost();

    @Before
    public void start() throws Exception {
        host.start();
        // The device is on Wi-Fi: lessons load without the mobile data question
        ProgramHost.onWifi();
    }

    @After
    public void stop() throws InterruptedException {
        GameSettings.testEnabled = false;
        host.stop();
    }

    /** A learner who registered before and has seen the course's category tutorial. */
    private static void returningLearner() {
        UserProfile2.getInstance().setName("Tom");
        UserProfile2.getInstance().setGender("boy");
        UserProfile2.getInstance().setAge(5);
        UserProfile2.getInstance().save();
        PersistentProperty<Boolean> tutorialDone = new PersistentProperty<>("ui.course.category.is.category.tutorial.complete", false);
        tutorialDone.set(true);
        tutorialDone.save();
    }

    /** The billing stand-in answers unpaid; the test alone sets the account to own the category. */
    private static void buy(String category) {
        ProgramHost.<List<String>>field(GameContext.accountManager, "records").add(IapHelper.getCategorySku(category));
    }

    private static <T extends Entity> List<T> collect(Entity entity, Class<T> type, List<T> found) {
        if (type.isInstance(entity)) {
            found.add(type.cast(entity));
        }
        if (entity instanceof ContainerEntity) {
            for (Entity child : ((ContainerEntity) entity).getChildren()) {
                collect(child, type, found);
            }
        }
        return found;
    }

    /** The course's groups of the categories, in course order. */
    private static List<Entity> categoryGroups() {
        List<Entity> groups = new ArrayList<>();
        for (Entity entity : ProgramHost.world().getContent().getChildren()) {
            if (entity.getClass().getSimpleName().equals("CategoryGroup")) {
                groups.add(entity);
            }
        }
        return groups;
    }

    private void waitForCourse() throws InterruptedException {
        waitForScreen(UiCourseCategoryGame.getInstance());
    }

    /**
     * Waits for the game alone on the screen, taking touches: a screen reached through a transition
     * takes none until the transition has left (a tap before that is lost, as a user's is).
     */
    private void waitForScreen(JadeGame<?, ?> game) throws InterruptedException {
        host.waitFor(game.getAssetType(), () -> {
            JadeGame<?, ?> shown = ProgramHost.current();
            return shown != null && shown.getClass() == game.getClass() && shown.getWorld() != null
                    && GameManager.getInstance().getVisibleGames().equals(Arrays.asList(shown)) && shown.getWorld().isTouchEnabled();
        });
    }

    /** Taps an entity of the current world's overlay (the layer that does not scroll). */
    private void tapOverlay(String name) {
        tapOverlay(ProgramHost.world().getOverlay().findEntity(name));
    }

    private void tapOverlay(Entity entity) {
        JadeWorld<?, ?> world = ProgramHost.world();
        Rectangle bounds = entity.getBoundsRect();
        Vector2 point = ProgramHost.toScreen(world.getOverlay(), bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
        try {
            ProgramStart.touch(host.activity, point.x, point.y);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void afterRegistrationTheCourseTakesACategoryTapThatEndsUnpaid() throws Exception {
        host.tap("btn_start");
        for (JadeGame<?, ?> popup : Arrays.asList(LessonSceneGenderGame.getInstance(), LessonSceneNameGame.getInstance(),
                LessonSceneAgeGame.getInstance())) {
            host.waitFor(popup.getAssetType(), () -> ProgramHost.current() == popup && popup.getWorld() != null
                    && popup.getWorld().isTouchEnabled());
            host.tap(popup == LessonSceneGenderGame.getInstance() ? "girl" : popup == LessonSceneNameGame.getInstance() ? "Lily" : "7");
        }
        host.tap("button");
        waitForCourse();

        // The registered learner's tutorial points at the first category; the rest waits
        Entity back = ProgramHost.find("back");
        Entity first = categoryGroups().get(0);
        host.waitFor("the tutorial's target", first::isEnabled);
        assertFalse(back.isEnabled());
        host.tap(first);
        host.waitFor("the end of the tutorial", back::isEnabled);

        // The locked category: the bundle payment screen, whose dialog ends the visit unpaid
        Entity bubble = ProgramHost.world().getContent().getChildren().get(
                ProgramHost.world().getContent().getChildren().indexOf(first) + 1);
        host.tap(bubble);
        host.waitFor("the payment dialog", () -> ProgramHost.current() == UiPaymentDialogGame.getInstance()
                && UiPaymentDialogGame.getInstance().getWorld() != null);
        assertTrue(GameManager.getInstance().getGameStack().contains(UiPaymentBundleGame.getInstance()));
        assertEquals(IapHelper.getCategorySku("animal"), UiPaymentBundleGame.getInstance().getProductId());
        // Behind the dialog: the scene fills the screen, and the buy and introduction buttons take
        // touches where the foreground draws them
        JadeWorld<?, ?> bundle = UiPaymentBundleGame.getInstance().getWorld();
        Entity scene = bundle.findEntity("scene");
        assertEquals(new Rectangle(0, 0, 1200, 800), new Rectangle(scene.getX(), scene.getY(), scene.getWidth(), scene.getHeight()));
        for (String button : Arrays.asList("btn_buy", "btn_introduction")) {
            AtomicReference<Vector2> drawn = new AtomicReference<>();
            GameManager.getInstance().post(() -> drawn.set(
                    ((SpineAnimationEntity) bundle.findEntity("scene_fg")).getSlotBox(button).getCenter(new Vector2())));
            host.waitFor("the drawn " + button, () -> drawn.get() != null);
            assertTrue(button, bundle.getContent().getChildren().stream().anyMatch(entity -> entity instanceof PlaceholderEntity
                    && entity.getComponents().stream().anyMatch(ClickListener.class::isInstance)
                    && entity.contains(drawn.get().x, drawn.get().y)));
        }
        host.tap("confirm");
        waitForCourse();
        assertFalse(PurchaseContext.purchaseManager.isPurchased("aienglish", IapHelper.getCategorySku("animal")));
        assertTrue(ProgramHost.world().getContent().getChildren().contains(bubble));
        assertTrue(back.isEnabled());

        // The screen offering three categories (animal, fruit, transportation), their offer saved before
        // (no dialog then): a tap on the first product slides its description onto the description bone
        List<String> offer = Arrays.asList("animal", "fruit", "transportation");
        com.obmebex.ai.english.helper.BundleHelper.saveBundleIds(offer);
        GameManager.getInstance().post(() -> {
            UiPaymentBundleGame.getInstance().setProductId("aienglish");
            UiPaymentBundleGame.getInstance().setBundleIds(offer.toArray(new String[0]));
            GameManager.getInstance().launch(UiPaymentBundleGame.getInstance());
        });
        host.waitForGame(UiPaymentBundleGame.getInstance());
        List<Entity> items = ProgramHost.field(ProgramHost.world(), "productItems");
        List<Entity> descriptions = ProgramHost.field(ProgramHost.world(), "descriptions");
        host.tap(items.get(0));
        host.waitFor("the descriptions' slide", () -> !descriptions.get(0).getTweenManager().containsTarget(descriptions.get(0)));
        assertEquals(((SpineAnimationEntity) ProgramHost.find("scene_fg")).getBone("description").getX(),
                descriptions.get(0).getCenterX(), 1);
        // The selected description and the product item are drawn within the screen
        for (Entity shown : Arrays.asList(descriptions.get(0), items.get(0))) {
            assertTrue(shown + " at " + shown.getX() + ", " + shown.getY(), new Rectangle(0, 0, 1200, 800).contains(
                    new Rectangle(shown.getX(), shown.getY(), shown.getWidth(), shown.getHeight())));
        }
    }

    /** The animal category bought, from the home's start: its days, and a tap on day 1's first section. */
    private void tapFirstSectionOfTheBoughtCategory() throws InterruptedException {
        buy("animal");
        host.tap("btn_start");
        waitForCourse();
        host.tap(categoryGroups().get(0));
        host.waitForGame(UiCourseLessonGame.getInstance());
        host.waitFor("the days to take touches", () -> ProgramHost.world().getContent().isEnabled());
        Entity section = null;
        for (Entity entity : ProgramHost.world().getContent().getChildren()) {
            if (entity.getWidth() == 160 && entity.getHeight() == 110) {
                section = entity;
                break;
            }
        }
        host.tap(section);
    }

    @Test
    public void aBoughtCategoryOpensItsDaysAndADayStartsItsLesson() throws Exception {
        returningLearner();
        // The first module of day 1: its first section, preloaded, then played
        tapFirstSectionOfTheBoughtCategory();
        host.waitFor("the lesson", () -> ProgramHost.current() == LessonSceneMainGame.getInstance()
                && LessonSceneMainGame.getInstance().getWorld() != null);
        LessonInfo.V1_8 lesson = AppContext.lessonManager.getCurrentLesson();
        assertEquals("animal", lesson.category);
        assertEquals(1, lesson.day);
        // Its first step embeds the story on the teacher's board
        host.waitFor("the story", () -> GameManager.getInstance().getVisibleGames().stream()
                .anyMatch(game -> game.getAssetType().equals("lesson.scene.story")));
    }

    /**
     * The course's test tab, LESSON TEST, the first lesson tile (animal, day 1, section 1): the
     * lesson's action list.
     */
    private void openActionList() throws InterruptedException {
        GameSettings.testEnabled = true;
        returningLearner();
        host.tap("btn_start");
        waitForCourse();
        tapOverlay("test");
        host.waitForGame(TestHomeGame.getInstance());
        for (TextEntity text : collect(ProgramHost.world().getContent(), TextEntity.class, new ArrayList<>())) {
            if ("LESSON TEST".equals(text.getText())) {
                host.tap(text);
            }
        }
        host.waitForGame(TestLessonGame.getInstance());
        host.tap(collect(ProgramHost.world().getContent(), TestLessonWorld.TestLessonEntity.class, new ArrayList<>()).get(0));
        host.waitForGame(TestLessonActionGame.getInstance());
    }

    /** The action list's tile of the last step that opens a game of the type. */
    private static Entity actionTile(String gameType) {
        // The lesson the action list was made from
        List<ActionInfo> actions = AppContext.lessonManager.getLesson("animal", 1).sections[0].getActions();
        List<TestLessonActionWorld.TestLessonActionEntity> tiles = collect(ProgramHost.world().getContent(),
                TestLessonActionWorld.TestLessonActionEntity.class, new ArrayList<>());
        int tile = 0;
        Entity found = null;
        for (ActionInfo action : actions) {
            if (action instanceof GameActionInfo && ((GameActionInfo) action).gameType != null
                    && Arrays.asList("add_embedded", "add_popup", "start_main").contains(((GameActionInfo) action).action)) {
                if (gameType.equals(((GameActionInfo) action).gameType)) {
                    found = tiles.get(tile);
                }
                tile++;
            }
        }
        if (found == null) {
            throw new AssertionError("no step of " + gameType);
        }
        return found;
    }

    /** The action list, dragged up between the columns to the height, and the tap on the step's tile. */
    private void startAtStep(String gameType, float dragTo) throws InterruptedException {
        openActionList();
        host.dragAt(410, 700, 410, dragTo);
        host.runFor(1);
        host.tap(actionTile(gameType));
    }

    @Test
    public void aLessonStartedAtAStepOfTheTestMenuGoesOnToTheNextStep() throws Exception {
        // The last high five (day 1's second word is done: the reward race follows), lower down
        startAtStep("lesson.scene.highfive", 400);

        // The high five on the teacher's board, then, at its tap, the next game of the lesson
        AtomicReference<JadeGame<?, ?>> highfive = new AtomicReference<>();
        host.waitFor("the high five", () -> {
            for (JadeGame<?, ?> game : GameManager.getInstance().getVisibleGames()) {
                if (game.getAssetType().equals("lesson.scene.highfive") && game.getWorld() != null
                        && game.getWorld().findEntity("wave") != null && game.getWorld().findEntity("wave").isVisible()) {
                    highfive.set(game);
                }
            }
            return highfive.get() != null;
        });
        Entity wave = highfive.get().getWorld().findEntity("wave");
        host.tap(wave);
        host.waitFor("the lesson's next game", () -> GameManager.getInstance().getMainGame() != null
                && GameManager.getInstance().getMainGame().getAssetType().equals("ai.reward.racing"));
        assertFalse(GameManager.getInstance().getVisibleGames().contains(highfive.get()));
    }

    /** The game of the type that the lesson shows (on the teacher's board or as the main game), or null. */
    private static JadeGame<?, ?> shown(String type) {
        for (JadeGame<?, ?> game : GameManager.getInstance().getVisibleGames()) {
            if (game.getAssetType().equals(type) && game.getWorld() != null) {
                return game;
            }
        }
        return null;
    }

    @Test
    public void aLessonFromItsFirstStepGoesFromTheBlackboardToTheTracing() throws Exception {
        openActionList();
        host.tap(collect(ProgramHost.world().getContent(), TestLessonActionWorld.TestLessonActionEntity.class,
                new ArrayList<>()).get(0));

        // After the story the blackboard slides in: its word is drawn on the board on the screen
        host.waitFor("the blackboard's stroke", () -> shown("trace.draw.blackboard") != null
                && ProgramHost.<Boolean>field(shown("trace.draw.blackboard").getWorld(), "isTracing"));
        JadeWorld<?, ?> blackboard = shown("trace.draw.blackboard").getWorld();
        assertEquals(120, blackboard.findEntity("blackboard").getY(), 0.5f);

        // The word is said and listened for (the microphone allowed), then the lesson's next step
        host.allowMicrophone();
        host.waitFor("the lesson's next step", () -> shown("trace.draw") != null);
        assertEquals(null, shown("trace.draw.blackboard"));
    }

    /** The tracing on screen traced along its guides stroke by stroke, then its pages turned to its end. */
    private JadeWorld<?, ?> traceToTheEnd() throws InterruptedException {
        host.waitFor("the tracing", () -> ProgramHost.current() == TraceDrawGame.getInstance()
                && ProgramHost.world() != null && ProgramHost.world().getCurrentStage() == ProgramHost.field(ProgramHost.world(), "tracer"));
        JadeWorld<?, ?> tracing = ProgramHost.world();
        TraceStage tracer = ProgramHost.field(tracing, "tracer");
        List<List<BezierCurve>> strokes = ProgramHost.field(tracing, "strokes");
        for (int stroke = 0; stroke < strokes.size(); stroke++) {
            int next = stroke + 1;
            host.waitFor("the arrow of stroke " + next, () -> (boolean) ProgramHost.field(tracer, "tracing"));
            host.press(strokes.get(stroke).get(0).start.x, strokes.get(stroke).get(0).start.y);
            for (BezierCurve curve : strokes.get(stroke)) {
                for (Vector2 point : curve.getPoints(10)) {
                    host.moveTo(point.x, point.y, 0.05f);
                }
            }
            host.release();
            host.waitFor("stroke " + next + " traced", () -> tracer.getStrokeIndex() >= next || tracing.getCurrentStage() != tracer);
        }
        for (int page = 0; page < strokes.size(); page++) {
            host.waitFor("the next button", () -> ((Entity) ProgramHost.field(tracing, "nextButton")).isEnabled());
            host.tap((Entity) ProgramHost.field(tracing, "nextButton"));
        }
        return tracing;
    }

    @Test
    public void aWordsTracingEndsInTheTheatreAndTheLessonGoesOnToItsNextStep() throws Exception {
        // The first word's first tracing (step 21): the theatre comes between it and the second
        openActionList();
        host.tap(collect(ProgramHost.world().getContent(), TestLessonActionWorld.TestLessonActionEntity.class,
                new ArrayList<>()).get(2));
        JadeWorld<?, ?> tracing = traceToTheEnd();
        List<List<BezierCurve>> strokes = ProgramHost.field(tracing, "strokes");

        // The curtain and the teacher on the stage, then the curtain goes and the next tracing runs
        LessonSceneTheatreGame theatre = LessonSceneTheatreGame.getInstance();
        host.waitFor("the teacher in the theatre", () -> theatre.getWorld() != null
                && theatre.getWorld().findEntity("teacher") != null && theatre.getWorld().findEntity("teacher").isVisible());
        assertTrue(theatre.getWorld().findEntity("spine_curtain").isVisible());
        host.waitFor("the lesson's next step", () -> !GameManager.getInstance().getVisibleGames().contains(theatre)
                && ProgramHost.current() == TraceDrawGame.getInstance() && ProgramHost.world() != null
                && ProgramHost.world().getCurrentStage() == ProgramHost.field(ProgramHost.world(), "tracer"));
        // The next tracing starts clean: a world of its own, without the first one's seal and pages
        JadeWorld<?, ?> next = ProgramHost.world();
        assertNotSame(tracing, next);
        assertNotSame(strokes, ProgramHost.field(next, "strokes"));
        TextureRegion seal = TraceDrawGame.getInstance().getAsset().getRegion("seal");
        for (SpriteEntity sprite : collect(next.getContent(), SpriteEntity.class, new ArrayList<>())) {
            assertNotSame(seal, sprite.getRegion());
        }
    }

    @Test
    public void aWordsSecondTracingEndsInTheCurtainAloneAndTheLessonGoesOnToTheHighFive() throws Exception {
        // The second word's tracings (steps 49 and 53): the teacher's theatre between them, the
        // curtain alone after the second (a theatre of other arguments: its world built anew)
        openActionList();
        host.tap(collect(ProgramHost.world().getContent(), TestLessonActionWorld.TestLessonActionEntity.class,
                new ArrayList<>()).get(6));
        traceToTheEnd();
        traceToTheEnd();
        host.waitFor("the high five", () -> shown("lesson.scene.highfive") != null);
    }

    @Test
    public void theLastStepEndsAtTheFinishAndTheSectionShowsItsSummary() throws Exception {
        // The last tile lies below the screen: the list is dragged up between the columns first
        startAtStep("lesson.scene.finish", 200);

        host.waitForGame(LessonSceneFinishGame.getInstance());
        assertTrue(AppContext.lessonDataRef.isSectionCompleted("animal", 1, 1));
        // The ribbon, put below the screen, is brought into view by its animation and stays there
        Entity ribbon = LessonSceneFinishGame.getInstance().getWorld().findEntity("ribbon");
        Rectangle screen = new Rectangle(-1, -1, 1202, 802);
        host.waitFor("the ribbon in view", () -> screen.contains(ribbon.getBounds()));
        host.runFor(2f);
        assertTrue(ribbon.getBounds().toString(), screen.contains(ribbon.getBounds()));
        host.tap("home");
        host.waitForGame(UiHomeGame.getInstance());

        // The finished section of the course opens its summary
        tapFirstSectionOfTheBoughtCategory();
        host.waitForGame(UiSummaryGame.getInstance());
        assertEquals(Arrays.asList("animal", "1", "1"), Arrays.asList(UiSummaryGame.getInstance().getWords()));
    }

    @Test
    public void theRewardRaceRunToItsEndPaysItsCoinsOnceAndTheLessonGoesOnToTheBlackboard() throws Exception {
        // The reward race (step 67) runs out of coins; the car gathers those of its lane
        startAtStep("ai.reward.racing", 400);
        host.waitForGame(AiRewardRacingGame.getInstance());
        int balance = AppContext.coinStore.getCoinCount();

        // The finish board's coin tapped: the coins won are paid once and the word's blackboard follows
        host.waitFor("the finish board's coin", () -> ProgramHost.current() == UiGameFinishGame.getInstance()
                && UiGameFinishGame.getInstance().getWorld().findEntity("coin").isEnabled());
        // (the race that ran to the board)
        JadeWorld<?, ?> race = AiRewardRacingGame.getInstance().getWorld();
        host.tap(UiGameFinishGame.getInstance().getWorld().findEntity("coin"));
        host.waitFor("the lesson's next step", () -> shown("trace.draw.blackboard") != null);
        int collected = ProgramHost.field(race, "collectedCoins");
        assertTrue(collected > 0);
        assertEquals(balance + collected, AppContext.coinStore.getCoinCount());
    }

    /** From the course, the drawing tab's category dialog and its animal category: the gallery. */
    private void openDrawingGallery() throws InterruptedException {
        tapOverlay("tracing");
        host.waitFor("the category dialog", () -> ProgramHost.current() == UiDialogCategoryGame.getInstance()
                && UiDialogCategoryGame.getInstance().getWorld() != null && UiDialogCategoryGame.getInstance().getWorld().isTouchEnabled());
        host.tap("icon_animal");
        host.waitForGame(UiGalleryTracingGame.getInstance());
    }

    /** The gallery's first word: the first block (a skeleton of its own, unnamed). */
    private static Entity firstWordTile() {
        for (Entity entity : ProgramHost.world().getContent().getChildren()) {
            if (entity.getClass() == SpineAnimationEntity.class && entity.getName() == null) {
                return entity;
            }
        }
        throw new AssertionError("no word in the gallery");
    }

    /** The course of a returning learner who has done both sections of the first animal day. */
    private void courseWithADayDone() throws InterruptedException {
        returningLearner();
        boolean[] done = new boolean[1];
        GameManager.getInstance().post(() -> {
            LessonInfo.V1_8 lesson = AppContext.lessonManager.getOrCreateLesson("animal", 1);
            for (SectionInfo section : lesson.sections) {
                section.isCompleted = true;
            }
            AppContext.lessonManager.saveLesson(lesson.getId());
            done[0] = true;
        });
        host.waitFor("the learner's lesson", () -> done[0]);
        host.tap("btn_start");
        waitForCourse();
    }

    @Test
    public void withALessonDoneTheDrawingGalleryScrollsFromATileAndOpensAWord() throws Exception {
        courseWithADayDone();
        assertTrue(ProgramHost.world().getOverlay().findEntity("tracing").isVisible());
        openDrawingGallery();

        // A drag that starts on a word's tile scrolls the gallery
        Entity first = firstWordTile();
        float top = ProgramHost.toScreen(first.getCenterX(), first.getCenterY()).y;
        host.dragAt(first.getCenterX(), first.getCenterY(), first.getCenterX(), first.getCenterY() - 300);
        host.waitFor("the scroll", () -> ProgramHost.toScreen(first.getCenterX(), first.getCenterY()).y < top - 200);
        assertEquals(UiGalleryTracingGame.getInstance(), ProgramHost.current());
        host.dragAt(first.getCenterX(), first.getCenterY(), first.getCenterX(), first.getCenterY() + 600);
        host.waitFor("the scroll back", () -> ProgramHost.toScreen(first.getCenterX(), first.getCenterY()).y == top);

        // Back returns to the category dialog over the course, which closes to the course; the
        // gallery again, and a tap on the word opens its drawing
        host.tap("back");
        host.waitFor("the category dialog again", () -> ProgramHost.current() == UiDialogCategoryGame.getInstance()
                && !GameManager.getInstance().getGameStack().contains(UiGalleryTracingGame.getInstance())
                && UiDialogCategoryGame.getInstance().getWorld().isTouchEnabled());
        host.tap("cancel");
        waitForCourse();
        openDrawingGallery();
        host.tap(firstWordTile());
        host.waitForGame(TraceDrawGame.getInstance());
        assertEquals(Arrays.asList("cat"), Arrays.asList(TraceDrawGame.getInstance().getWords()));
    }

    @Test
    public void withALessonDoneTheSongGalleryGoesBackFromItsReturnButton() throws Exception {
        // A learner who has seen the song gallery's tutorial
        PersistentProperty<Boolean> tutorialDone = new PersistentProperty<>("ui.gallery.song.is.tutorial.complete", false);
        tutorialDone.set(true);
        tutorialDone.save();
        courseWithADayDone();
        tapOverlay("song");
        waitForScreen(UiGallerySongGame.getInstance());
        host.tap("back");
        waitForCourse();
    }

    @Test
    public void withALessonDoneAVocabularyWordOpensAndIsSpoken() throws Exception {
        courseWithADayDone();
        tapOverlay("vocabulary");
        host.waitFor("the category dialog", () -> ProgramHost.current() == UiDialogCategoryGame.getInstance()
                && UiDialogCategoryGame.getInstance().getWorld() != null && UiDialogCategoryGame.getInstance().getWorld().isTouchEnabled());
        host.tap("icon_animal");
        host.waitForGame(UiGalleryVocabularyGame.getInstance());
        // The first word (cat, learned): its egg breaks, the word is lifted out of the gallery,
        // enlarged and spoken, then its cancel button shows
        Entity cat = ProgramHost.<List<Entity>>field(ProgramHost.world(), "wordGroups").get(0);
        Entity egg = ProgramHost.field(cat, "egg");
        Entity cancel = ProgramHost.field(ProgramHost.world(), "cancelButton");
        host.tap(egg);
        host.waitFor("the lifted word", () -> cancel.isVisible() && !egg.isVisible()
                && ProgramHost.<Entity>field(cat, "item").isVisible());
        assertTrue(ProgramHost.world().getOverlay().getChildren().contains(cat));
        assertEquals(1.5f, cat.getScaleX(), 0.01f);
        // Its cancel puts it back, and the gallery goes on: the next learned word (dog) opens
        tapOverlay(cancel);
        host.waitFor("the word back in its place", () -> !ProgramHost.world().getOverlay().getChildren().contains(cat)
                && cat.getScaleX() == 1 && ProgramHost.world().getContent().isEnabled());
        Entity dog = ProgramHost.<List<Entity>>field(ProgramHost.world(), "wordGroups").get(1);
        host.tap(ProgramHost.<Entity>field(dog, "egg"));
        host.waitFor("the next word", () -> cancel.isVisible() && ProgramHost.<Entity>field(dog, "item").isVisible());
        assertEquals(UiGalleryVocabularyGame.getInstance(), ProgramHost.current());
    }

    @Test
    public void onADeviceWithoutACategorysPackageItsTileShakesItsLockWhichStays() throws Exception {
        // Every category's package ships in the app here: the program starts again on the package
        // assets without the fruit package (as a device that has not downloaded it)
        host.stop();
        Path own = Paths.get("src/main/assets").toAbsolutePath();
        Path assets = Files.createTempDirectory("assets");
        Files.createDirectory(assets.resolve("aienglish"));
        for (Path folder : Arrays.asList(own, own.resolve("aienglish"))) {
            try (DirectoryStream<Path> entries = Files.newDirectoryStream(folder)) {
                for (Path entry : entries) {
                    Path link = assets.resolve(own.relativize(entry));
                    if (!entry.endsWith("category_fruit") && !Files.exists(link)) {
                        Files.createSymbolicLink(link, entry);
                    }
                }
            }
        }
        System.setProperty(GdxAndroidApplication.ASSETS_SETTING, assets.toString());
        try {
            start();
        } finally {
            System.clearProperty(GdxAndroidApplication.ASSETS_SETTING);
        }
        courseWithADayDone();
        tapOverlay("vocabulary");
        host.waitFor("the category dialog", () -> ProgramHost.current() == UiDialogCategoryGame.getInstance()
                && UiDialogCategoryGame.getInstance().getWorld() != null && UiDialogCategoryGame.getInstance().getWorld().isTouchEnabled());
        Entity fruit = ProgramHost.<List<Entity>>field(ProgramHost.world(), "groups").get(1);
        Entity lock = ProgramHost.field(fruit, "lock");
        // (the shake lasts half a second from the finger's lift: watched in short steps from there)
        Vector2 point = ProgramHost.drawnCenter(fruit);
        point = ProgramHost.toScreen(point.x, point.y);
        ProgramStart.touch(host.activity, point.x, point.y);
        for (int step = 0; step < 3000 && lock.getRotation() == 0; step++) {
            host.runFor(0.02f);
        }
        assertTrue("the lock shaken", lock.getRotation() != 0);
        host.waitFor("the lock upright", () -> lock.getRotation() == 0);
        assertTrue(ProgramHost.world().getContent().getChildren().contains(lock));
        assertEquals(UiDialogCategoryGame.getInstance(), ProgramHost.current());
    }

    /** From the song gallery, the first song's mode dialog and its mode's button. */
    private void openSongMode(String mode) throws InterruptedException {
        waitForScreen(UiGallerySongGame.getInstance());
        host.tap(ProgramHost.<List<Entity>>field(ProgramHost.world(), "songGroups").get(0));
        host.waitFor("the mode dialog", () -> ProgramHost.current() == UiDialogSongmodeGame.getInstance()
                && UiDialogSongmodeGame.getInstance().getWorld() != null && UiDialogSongmodeGame.getInstance().getWorld().isTouchEnabled());
        host.tap(mode);
    }

    @Test
    public void withALessonDoneASongIsListenedToThenLearnedAndALineRecordedWhichTheModesThenOffer() throws Exception {
        // A learner who has seen the song gallery's and the mode dialog's tutorials
        for (String seen : Arrays.asList("ui.gallery.song.is.tutorial.complete", "ui.dialog.songmode.is.tutorial.complete")) {
            PersistentProperty<Boolean> tutorialDone = new PersistentProperty<>(seen, false);
            tutorialDone.set(true);
            tutorialDone.save();
        }
        courseWithADayDone();
        tapOverlay("song");
        openSongMode("listen");
        host.waitForGame(UiSongListenGame.getInstance());
        // The song plays through to its finish dialog: its buttons fade in and are drawn opaque,
        // and its back button, tapped where it shows, returns to the gallery
        host.waitForGame(UiDialogSongfinishGame.getInstance());
        for (String button : Arrays.asList("back", "restart")) {
            SpriteEntity shown = (SpriteEntity) ProgramHost.find(button);
            host.waitFor("the fade of " + button, () -> !shown.getTweenManager().containsTarget(shown));
            assertEquals(button, 1, shown.getSprite().getColor().a, 0.01f);
        }
        host.tap("back");

        // Learn: the fairy's tutorial plays the first line, then points at the play button; at its
        // tap the fairy leaves, the line plays again and the tutorial points at the record button;
        // Android's back key returns to the gallery
        openSongMode("learn");
        host.waitForGame(UiSongLearnGame.getInstance());
        Entity play = ProgramHost.find("play");
        host.waitFor("the tutorial at the play button", () -> play.getComponents().stream()
                .anyMatch(component -> component.getClass().getSimpleName().equals("DisappearListener")));
        host.tap(play);
        host.waitFor("the tutorial's next step", () -> ProgramHost.<Integer>field(ProgramHost.world(), "tutorialStep") == 2);
        // Record: the microphone dialog and Android's question, then the line is recorded (the
        // microphone hears silence) and the tutorial points at the listen button
        Entity record = ProgramHost.find("record");
        host.waitFor("the tutorial at the record button", () -> record.getComponents().stream()
                .anyMatch(component -> component.getClass().getSimpleName().equals("DisappearListener")));
        host.tap(record);
        host.allowMicrophone();
        Entity listen = ProgramHost.find("listen");
        host.waitFor("the listen button", () -> listen.isVisible() && ProgramHost.<Integer>field(ProgramHost.world(), "tutorialStep") == 4);
        host.back();
        // The song's modes now offer the recording
        openSongMode("recording");
        host.waitForGame(UiSongPreviewGame.getInstance());
    }

    @Test
    public void aGameLeftAndOpenedAgainStartsAfresh() throws Exception {
        // The tracing game takes its rounds' pictures one by one from its asset's shuffled list
        String type = "trace.line.home2";
        JadeGame<?, ?> game = host.launch(type);
        host.runFor(2);
        host.back();
        host.waitFor("the game's card", () -> ProgramHost.current() != game);
        // Its card again: a fresh asset, a fresh list, and the first round on screen
        JadeGame<?, ?> again = host.launch(type);
        host.runFor(2);
        host.waitForGame(again);
    }

    @Test
    public void aLessonLeftMidwayStops() throws Exception {
        startAtStep("lesson.scene.highfive", 400);
        host.waitFor("the lesson's scene", () -> ProgramHost.current() == LessonSceneMainGame.getInstance());
        assertTrue(AppContext.lessonManager.getCurrentLesson() != null);
        // Back leaves the board's game, then the lesson's scene
        for (int i = 0; i < 4 && GameManager.getInstance().getGameStack().contains(LessonSceneMainGame.getInstance()); i++) {
            host.back();
            host.runFor(1);
        }
        host.waitForGame(TestLessonActionGame.getInstance());
        host.waitFor("the lesson to stop", () -> AppContext.lessonManager.getCurrentLesson() == null);
    }

    @Test
    public void aDrawbookGalleryBookIsListenedToAndReadThroughToItsEndFromItsModeDialog() throws Exception {
        courseWithADayDone();
        tapOverlay("drawbook");
        host.waitFor("the category dialog", () -> ProgramHost.current() == UiDialogCategoryGame.getInstance()
                && UiDialogCategoryGame.getInstance().getWorld() != null && UiDialogCategoryGame.getInstance().getWorld().isTouchEnabled());
        host.tap("icon_animal");
        // The first book (animal book 1, a cover of its own, unnamed): its files gathered, its
        // listen or read choice; each mode turns the book's three pages (no recognizer here: the
        // pages are read out unheard) and at the end goes back to the gallery
        for (JadeGame<?, ?> book : Arrays.asList(AsrDrawbookRecordingGame.getInstance(), ObjectSpeakDrawbookGame.getInstance())) {
            host.waitForGame(UiGalleryDrawbookGame.getInstance());
            host.tap(ProgramHost.<List<SpineAnimationEntity>>field(ProgramHost.world(), "bookEntities").get(0));
            host.waitFor("the mode dialog", () -> ProgramHost.current() == UiDialogDrawbookmodeGame.getInstance()
                    && UiDialogDrawbookmodeGame.getInstance().getWorld() != null && UiDialogDrawbookmodeGame.getInstance().getWorld().isTouchEnabled());
            host.tap(book == AsrDrawbookRecordingGame.getInstance() ? "dialog_select2" : "dialog_select3");
            host.waitForGame(book);
            AtomicInteger lastPage = new AtomicInteger();
            host.waitFor("the book's end and the gallery", () -> {
                if (book.getWorld() != null) {
                    lastPage.accumulateAndGet(ProgramHost.<Integer>field(book.getWorld(), "pageIndex"), Math::max);
                }
                return ProgramHost.current() == UiGalleryDrawbookGame.getInstance();
            });
            assertTrue(book.getAssetType(), lastPage.get() >= 2);
        }
    }

    @Test
    public void withALessonDoneMoreAppsListsTheServersAppsBySectionAndATileOpensItsStorePage() throws Exception {
        courseWithADayDone();
        tapOverlay("more_app");
        host.waitForGame(UiDialogParentalGame.getInstance());
        ProgramStart.answerParentalCheck(host.activity);
        host.waitForGame(UiSupportMoreGame.getInstance());

        // The server stand-in's four apps, each tile shown once its icon has come from the asset
        // host and it is on screen (a drag brings the lower ones up): the English section's two
        // side by side, then the Chinese one, then the other one
        Map<String, Entity> tiles = new HashMap<>();
        host.waitFor("the English apps' tiles", () -> shownTiles(tiles).containsKey("phonics"));
        host.dragAt(600, 700, 600, 100);
        host.waitFor("the apps' tiles", () -> shownTiles(tiles).size() == 4);
        assertEquals(tiles.get("abc_words").getCenterY(), tiles.get("phonics").getCenterY(), 0.5f);
        assertTrue(tiles.get("abc_words").getCenterX() < tiles.get("phonics").getCenterX());
        assertTrue(tiles.get("phonics").getCenterY() < tiles.get("pinyin").getCenterY());
        assertTrue(tiles.get("pinyin").getCenterY() < tiles.get("math").getCenterY());

        // A tile opens its app's store page (the browser's stand-in: the activity started)
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        host.tap(tiles.get("pinyin"));
        Intent[] page = new Intent[1];
        host.waitFor("the store page", () -> (page[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, page[0].getAction());
        assertEquals("market://details?id=com.example.pinyin", page[0].getDataString());
    }

    @Test
    public void moreAppsLetsGoOfItsDownloadedIconsWhenTheChildLeavesIt() throws Exception {
        courseWithADayDone();
        tapOverlay("more_app");
        host.waitForGame(UiDialogParentalGame.getInstance());
        ProgramStart.answerParentalCheck(host.activity);
        host.waitForGame(UiSupportMoreGame.getInstance());
        host.waitFor("the apps' icons", () -> {
            Map<String, NetImage> icons = ProgramHost.field(ProgramHost.world(), "netIcons");
            return icons != null && icons.size() == 4 && icons.values().stream().allMatch(NetImage::isLoaded);
        });
        List<Texture> textures = new ArrayList<>();
        for (NetImage icon : ProgramHost.<Map<String, NetImage>>field(ProgramHost.world(), "netIcons").values()) {
            textures.add(icon.getTexture());
        }

        // The back button leaves the screen; once it is gone its downloaded icons are released
        host.tap("back");
        host.waitFor("the more-apps screen released", () -> UiSupportMoreGame.getInstance().getState() == JadeGame.STATE_IDLE);
        for (Texture texture : textures) {
            assertEquals(0, texture.getTextureObjectHandle());
        }
    }

    /** The more-apps tiles shown (popped up, taking taps), by their app's id. */
    private static Map<String, Entity> shownTiles(Map<String, Entity> tiles) {
        for (Entity entity : new ArrayList<>(ProgramHost.world().getContent().getChildren())) {
            if (entity.getClass().getSimpleName().equals("AppEntity") && entity.isEnabled()) {
                tiles.put(ProgramHost.<MarketData>field(entity, "marketData").getId(), entity);
            }
        }
        return tiles;
    }
}
