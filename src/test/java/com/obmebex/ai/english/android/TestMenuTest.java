/*
 * The test menu's job, through the program's own start: with GameSettings.testEnabled the course
 * screen shows its test tab; the test menu lists the game types that the lesson data and game
 * configs name, and a tapped type launches with the arguments the data gives it.
 */
package com.obmebex.ai.english.android;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.ai.scene.opening2.AiSceneOpening2Game;
import com.obmebex.ai.english.game.math.count.trace.MathCountTraceGame;
import com.obmebex.ai.english.game.quiz.question.game.QuizQuestionGameGame;
import com.obmebex.ai.english.game.test.wordcard.list.TestWordcardListGame;
import com.obmebex.ai.english.game.trace.draw.TraceDrawGame;
import com.obmebex.ai.english.game.ui.course.category.UiCourseCategoryGame;
import com.obmebex.ai.english.game.ui.dialog.confirm.UiDialogConfirmGame;
import com.obmebex.ai.english.game.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.ai.english.game.ui.dialog.parental.UiDialogParentalWorld;
import com.obmebex.ai.english.game.ui.summary.UiSummaryGame;
import com.obmebex.ai.english.game.quiz.question.content.QuizQuestionContentGame;
import com.obmebex.ai.english.game.quiz.question.content.data.table.QuizQuestionData;
import com.obmebex.ai.english.game.test.ui.game.TestUiGameGame;
import com.obmebex.ai.english.game.test.ui.game.UiEntity;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.ai.english.lesson.data.SectionInfo;
import com.obmebex.ai.english.GameCategories;
import com.obmebex.ai.english.game.ui.payment.bundle.UiPaymentBundleGame;
import com.obmebex.ai.english.game.ui.payment.dialog.UiPaymentDialogGame;
import com.obmebex.ai.english.manager.AiEnglishGameConfig;
import com.obmebex.ai.english.ui.course.UiCourseGame;
import com.obmebex.ai.english.ui.course.UiCourseWorld;
import com.obmebex.ai.english.ui.dialog.masterycard.UiDialogMasterycardGame;
import com.obmebex.ai.english.ui.mastery.UiMasteryGame;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.game.GameManager;
import data.store.local.LocalStore;
import com.obmebex.ai.english.manager.GameConfigManager;
import com.obmebex.ai.english.test.TestManager;
import com.obmebex.ai.english.test.game.TestGameGame;
import com.obmebex.ai.english.test.game.TestGameWorld;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentGame;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentWorld;
import com.obmebex.ai.english.test.home.TestHomeGame;
import com.obmebex.gdx.action.data.ActionInfo;
import com.obmebex.gdx.action.data.GameActionInfo;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.ScrollView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class TestMenuTest {

    private final ProgramHost host = new ProgramHost();

    @Before
    public void start() throws Exception {
        GameSettings.testEnabled = true;
        host.start();
        // A returning learner: the start button leads to the course, not to registration
        UserProfile2.getInstance().setName("Tom");
        UserProfile2.getInstance().setGender("boy");
        UserProfile2.getInstance().setAge(5);
        UserProfile2.getInstance().save();
        // ... who has done the course screen's category tutorial
        PersistentProperty<Boolean> tutorialDone = new PersistentProperty<>("ui.course.category.is.category.tutorial.complete", false);
        tutorialDone.set(true);
        tutorialDone.save();
    }

    @After
    public void stop() throws InterruptedException {
        host.stop();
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

    private static TextEntity text(String text) {
        for (TextEntity entity : collect(ProgramHost.world().getContent(), TextEntity.class, new ArrayList<>())) {
            if (text.equals(entity.getText())) {
                return entity;
            }
        }
        throw new AssertionError("no text " + text);
    }

    /** Taps an entity of the current world's overlay (the layer that does not scroll). */
    private void tapOverlay(String name) throws InterruptedException {
        JadeWorld<?, ?> world = ProgramHost.world();
        Entity entity = world.getOverlay().findEntity(name);
        // The centre of what takes the touch (a Spine entity's bounds)
        Rectangle bounds = entity.getBoundsRect();
        Vector2 point = ProgramHost.toScreen(world.getOverlay(), bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
        ProgramStart.touch(host.activity, point.x, point.y);
    }

    /** The game types the test menu should list for a category: launched by its lessons and named in the game configs. */
    private static Set<String> typesInData(String category) {
        Set<String> types = new LinkedHashSet<>();
        String[] plans = category.equals("animal") ? new String[]{"30001", "40001", "60001"} : new String[]{"30001"};
        for (int day = 1; day <= CategoryUtil.getDayCount(category); day++) {
            for (String plan : plans) {
                LessonInfo.V1_8 lesson = AppContext.lessonManager.loadLessonWithPlan(category, day, plan);
                for (SectionInfo section : lesson.sections) {
                    for (ActionInfo action : section.actions) {
                        if (action instanceof GameActionInfo) {
                            GameActionInfo game = (GameActionInfo) action;
                            if (("start_main".equals(game.action) || "add_embedded".equals(game.action))
                                    && AppContext.configManager.findConfig(game.gameType) != null) {
                                types.add(game.gameType);
                            }
                        }
                    }
                }
            }
        }
        types.add("ui.summary");
        types.add(QuizQuestionGameGame.getInstance().getAssetType());
        types.add(TestWordcardListGame.getInstance().getAssetType());
        for (AiEnglishGameConfig config : GameConfigManager.getInstance().getConfigs()) {
            types.add(config.type);
        }
        return types;
    }

    /** Taps a game type's tile, then its first argument set; the files load behind the learner's consent and the parental check. */
    private void openFirstSet(Entity tile, String type) throws InterruptedException {
        host.tap(tile);
        host.waitForGame(TestGameArgumentGame.getInstance());
        List<TestGameArgumentWorld.TestGameArgumentEntity> sets = collect(ProgramHost.world().getContent(),
                TestGameArgumentWorld.TestGameArgumentEntity.class, new ArrayList<>());
        assertEquals(TestManager.getInstance().actionMap.get(type).size(), sets.size());
        host.tap(sets.get(0));
        host.waitForGame(UiDialogConfirmGame.getInstance());
        host.tap("confirm");
        host.waitForGame(UiDialogParentalGame.getInstance());
        for (char digit : ((UiDialogParentalWorld) UiDialogParentalGame.getInstance().getWorld()).answer.toCharArray()) {
            host.tap("button" + digit);
        }
    }

    @Test
    public void theTestTabListsTheGameTypesOfTheDataAndLaunchesTheOneTapped() throws InterruptedException {
        Map<String, TestGameWorld.TestGameEntity> tiles = openGameList();

        List<String> listed = new ArrayList<>(TestManager.getInstance().actionMap.keySet());
        assertEquals(typesInData(AppContext.configManager.getCategory()), new LinkedHashSet<>(listed));
        assertEquals(listed.size(), collect(ProgramHost.world().getContent(), TestGameWorld.TestGameEntity.class, new ArrayList<>()).size());

        // The tile of trace.draw opens its argument sets, the first set the game with those arguments
        String type = TraceDrawGame.getInstance().getAssetType();
        openFirstSet(tiles.get(type), type);
        host.waitForGame(TraceDrawGame.getInstance());
        assertArrayEquals(TestManager.getInstance().actionMap.get(type).get(0).gameArguments, TraceDrawGame.getInstance().getWords());
    }

    /** From the home screen through the course's test tab to the test menu. */
    private void openTestMenu() throws InterruptedException {
        host.tap("btn_start");
        host.waitFor("the course", () -> ProgramHost.current() == UiCourseCategoryGame.getInstance());
        tapOverlay("test");
        host.waitForGame(TestHomeGame.getInstance());
    }

    /** From the home screen through the course's test tab to the list of game types; its tiles by type. */
    private Map<String, TestGameWorld.TestGameEntity> openGameList() throws InterruptedException {
        openTestMenu();
        host.tap(text("GAME TEST"));
        host.waitForGame(TestGameGame.getInstance());
        List<String> listed = new ArrayList<>(TestManager.getInstance().actionMap.keySet());
        List<TestGameWorld.TestGameEntity> tiles = collect(ProgramHost.world().getContent(), TestGameWorld.TestGameEntity.class, new ArrayList<>());
        Map<String, TestGameWorld.TestGameEntity> byType = new HashMap<>();
        for (int i = 0; i < listed.size() && i < tiles.size(); i++) {
            byType.put(listed.get(i), tiles.get(i));
        }
        return byType;
    }

    @Test
    public void aSectionSummaryTileOpensTheSummaryOfThatSection() throws InterruptedException {
        Map<String, TestGameWorld.TestGameEntity> tiles = openGameList();
        // A summary shows a lesson the learner has begun: the first day's
        String category = AppContext.configManager.getCategory();
        AppContext.lessonManager.getOrCreateLesson(category, 1);

        // Its entries carry the lesson in their arguments alone, with no parameters
        openFirstSet(tiles.get("ui.summary"), "ui.summary");
        host.waitForGame(UiSummaryGame.getInstance());
        assertArrayEquals(TestManager.getInstance().actionMap.get("ui.summary").get(0).gameArguments, UiSummaryGame.getInstance().getWords());
        assertEquals(category, AppContext.configManager.getCategory());

        // Its return button goes back to the argument sets, which take a tap again (the files'
        // question, or the summary once they are all kept)
        host.tap("back");
        host.waitForGame(TestGameArgumentGame.getInstance());
        host.tap(collect(ProgramHost.world().getContent(), TestGameArgumentWorld.TestGameArgumentEntity.class, new ArrayList<>()).get(0));
        host.waitFor("the set's answer", () -> ProgramHost.current() == UiDialogConfirmGame.getInstance()
                || ProgramHost.current() == UiSummaryGame.getInstance());
    }

    @Test
    public void theSummaryOfALessonNotBegunShowsItsWords() throws InterruptedException {
        Map<String, TestGameWorld.TestGameEntity> tiles = openGameList();
        GameActionInfo summary = TestManager.getInstance().actionMap.get("ui.summary").get(0);
        assertEquals(null, AppContext.lessonManager.getLesson(summary.gameArguments[0], Integer.parseInt(summary.gameArguments[1])));

        openFirstSet(tiles.get("ui.summary"), "ui.summary");
        host.waitForGame(UiSummaryGame.getInstance());
        // The vocabulary section shows the words of the lesson's data, no section of it complete
        LessonInfo.V1_8 shown = ProgramHost.field(ProgramHost.world(), "lesson");
        assertArrayEquals(AppContext.lessonManager.loadLesson(summary.gameArguments[0], Integer.parseInt(summary.gameArguments[1])).words, shown.words);
        assertEquals(0, shown.getCompletedCount());
    }

    @Test
    public void theQuizTileListsACardPerQuestionOfTheLesson() throws InterruptedException {
        String quiz = QuizQuestionGameGame.getInstance().getAssetType();
        openFirstSet(openGameList().get(quiz), quiz);
        host.waitForGame(TestUiGameGame.getInstance());
        List<UiEntity> cards = collect(ProgramHost.world().getContent(), UiEntity.class, new ArrayList<>());
        assertTrue(cards.size() > 0);
        assertEquals(QuizQuestionContentGame.getInstance().getQuestionCount(), cards.size());
    }

    /** The list scrolls up a drag at a time (780 px at most), started between its columns, until the tile shows. */
    private void showTile(Entity tile) throws InterruptedException {
        float y;
        while ((y = ProgramHost.toScreen(tile.getCenterX(), ProgramHost.drawnCenter(tile).y).y) > 700) {
            ProgramStart.drag(host.activity, 410, 790, 410, 790 - Math.min(780, y - 400));
            host.runFor(0.5f);
        }
    }

    /** GAME TEST, the type's tile (after the lessons' types) and its argument set: the screen of the type. */
    private void openFromGameTest(String type) throws InterruptedException {
        Map<String, TestGameWorld.TestGameEntity> tiles = openGameList();
        ProgramHost.onWifi();
        showTile(tiles.get(type));
        host.tap(tiles.get(type));
        host.waitForGame(TestGameArgumentGame.getInstance());
        host.tap(collect(ProgramHost.world().getContent(), TestGameArgumentWorld.TestGameArgumentEntity.class, new ArrayList<>()).get(0));
        host.waitFor("the screen " + type, () -> type.equals(ProgramHost.current().getAssetType())
                && ProgramHost.current().getWorld() != null);
        host.runFor(1);
    }

    /** The learner has done both sections of the first animal day (its words' cards are learnt). */
    private void firstAnimalDayDone() throws InterruptedException {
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
    }

    @Test
    public void theOlderCourseShowsItsCategoriesAndTabsItsCardsTabOpensAWordsCardAndItsShopThePurchase() throws InterruptedException {
        // A learner who opened the app earlier today (no daily opening tutorial) and has done the
        // first animal day (its words' cards are learnt); a build that sells a shop product
        LocalStore.put("user.opened.day", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        firstAnimalDayDone();
        GameSettings.productId = "30001";
        try {
            openFromGameTest("ui.course");
            UiCourseWorld course = ProgramHost.world();
            assertEquals(GameCategories.lessonCategories.length, course.categoryEntities.size());
            for (String tab : new String[]{"vocabulary", "drawbook", "yangyang", "test"}) {
                assertTrue(ProgramHost.find("tab_" + tab).isVisible());
            }

            // The cards tab: a card per word, the first day's words learnt; the cat's card opens its dialog
            host.tap("tab_yangyang");
            host.waitForGame(UiMasteryGame.getInstance());
            text("未学习");
            Entity cat = text("CAT").getParent();
            host.waitFor("the cat's card", () -> cat.getScaleX() >= 1);
            host.tap(cat);
            host.waitForGame(UiDialogMasterycardGame.getInstance());
            text("CAT");
            host.tap("close");
            host.waitFor("the cards again", () -> ProgramHost.current() == UiMasteryGame.getInstance());

            // Back in the course, the shop goes to the purchase: the billing stand-in answers unpaid
            host.back();
            host.waitFor("the course", () -> ProgramHost.current() == UiCourseGame.getInstance());
            host.runFor(1);
            host.tap("shop_center");
            host.waitForGame(UiPaymentDialogGame.getInstance());
            assertTrue(GameManager.getInstance().getGameStack().contains(UiPaymentBundleGame.getInstance()));
            host.tap("confirm");
            host.waitFor("the course again", () -> ProgramHost.current() == UiCourseGame.getInstance());
        } finally {
            GameSettings.productId = null;
        }
    }

    @Test
    public void theOlderCourseFirstOpenedTodayGoesFromItsOpeningTutorialToTheFirstLessonOne() throws InterruptedException {
        // A learner who last opened the app on an earlier day and has done the first animal day
        LocalStore.put("user.opened.day", "2000-01-01");
        firstAnimalDayDone();
        openFromGameTest("ui.course");
        UiCourseWorld course = ProgramHost.world();
        // The day's opening tutorial: the intro tile plays the opening and comes back
        assertTrue(course.tutorialData.get().isOpeningTutorialEnabled);
        host.tap(course.categoryEntities.get(0).lessonEntities.get(0));
        host.waitForGame(AiSceneOpening2Game.getInstance());
        host.waitFor("the course again", () -> ProgramHost.current() == UiCourseGame.getInstance());
        // Then the first-lesson tutorial: guide2 goes, the hint points at the first lesson
        Entity first = course.categoryEntities.get(0).lessonEntities.get(1);
        Entity hint = ProgramHost.field(course, "hintEntity");
        host.waitFor("the first-lesson tutorial", () -> hint.isVisible()
                && Math.abs(hint.getX() - first.getCenterX()) < 1 && Math.abs(hint.getY() - first.getCenterY()) < 1);
        assertEquals(0, ProgramHost.find("guide2").getAlpha(), 0.01);
        assertEquals(1, ProgramHost.find("guide3").getAlpha(), 0.01);
        // The lesson as the tutorial draws it above the dim (where the hint points) takes the tap,
        // over the scrolled tiles that lie there: the unpaid learner is asked for the purchase
        assertTrue(course.scrollView.getScrollX() > 0);
        host.tapAt(first.getCenterX(), first.getCenterY());
        host.waitForGame(UiPaymentDialogGame.getInstance());
    }

    /** A tap where the skeleton is drawn (where it takes touches). */
    private void tapSkeleton(Entity skeleton) throws InterruptedException {
        Rectangle bounds = skeleton.getBoundsRect();
        host.tapAt(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
    }

    @Test
    public void theCourseMapScrollsAndItsActiveLevelOpensTheNext() throws InterruptedException {
        openFromGameTest("ui.course.map");
        SpineAnimationEntity first = (SpineAnimationEntity) ProgramHost.find("level_1");
        SpineAnimationEntity second = (SpineAnimationEntity) ProgramHost.find("level_2");
        // The locked second level (the family level, with no board) takes no tap; the active first
        // one is finished and the second unlocks
        tapSkeleton(second);
        host.runFor(1);
        assertEquals("idle_locked", second.getCurrentAnimation().getName());
        tapSkeleton(first);
        host.waitFor("the next level", () -> "idle_active".equals(second.getCurrentAnimation().getName()));
        // A drag scrolls the map
        float x = ProgramHost.drawnCenter(second).x;
        host.dragAt(1000, 400, 200, 400);
        host.waitFor("the map scrolled", () -> ProgramHost.drawnCenter(second).x < x - 700);
    }

    @Test
    public void theCourseMapStillTakesTapsAfterItsLastLevel() throws InterruptedException {
        openFromGameTest("ui.course.map");
        ScrollView view = (ScrollView) ProgramHost.find("level_1").getParent().getParent();
        // Each active level in turn, scrolled into view, is finished and opens the next, through the last
        for (int i = 1; i <= 6; i++) {
            SpineAnimationEntity level = (SpineAnimationEntity) ProgramHost.find("level_" + i);
            Rectangle bounds = level.getBoundsRect();
            while (bounds.x + bounds.width / 2 - view.getScrollX() > ProgramHost.world().getViewWidth() - 150) {
                host.dragAt(1000, 400, 600, 400);
                host.runFor(1);
            }
            host.tapAt(bounds.x + bounds.width / 2 - view.getScrollX(), bounds.y + bounds.height / 2 - view.getScrollY());
            host.waitFor("level " + i + " finished", () -> Integer.valueOf(2).equals(level.getData("status")));
            host.runFor(2);
        }
        // The map still answers: the object beside the last level plays its effect
        SpineAnimationEntity object = (SpineAnimationEntity) ProgramHost.find("object_3");
        host.tap(object);
        host.waitFor("the object's effect", () -> "effect".equals(object.getCurrentAnimation().getName()));
    }

    @Test
    public void theCraftPagesTurnWithPreviousAndNext() throws InterruptedException {
        openFromGameTest("ui.video.craft");
        SpineAnimationEntity step = (SpineAnimationEntity) ProgramHost.find("step");
        Entity previous = ProgramHost.find("previous");
        host.waitFor("the first page", () -> "number1".equals(step.getSkeleton().findSlot("number").getAttachment().getName()));
        assertFalse(previous.isVisible());
        host.tap("next");
        host.waitFor("the second page", () -> "number2".equals(step.getSkeleton().findSlot("number").getAttachment().getName())
                && previous.isVisible());
        host.runFor(1.5f);
        host.tap(previous);
        host.waitFor("the first page again", () -> "number1".equals(step.getSkeleton().findSlot("number").getAttachment().getName()));
    }

    @Test
    public void aTypeTheConfigNamesAndNoLessonDoesOpensFromItsTileWithTheConfigsArguments() throws InterruptedException {
        Map<String, TestGameWorld.TestGameEntity> tiles = openGameList();
        ProgramHost.onWifi();
        // test.scene.narrative: no lesson launches it; its tile follows the lessons' types
        String type = "test.scene.narrative";
        List<String> listed = new ArrayList<>(TestManager.getInstance().actionMap.keySet());
        assertTrue(listed.indexOf(type) > listed.indexOf(TestWordcardListGame.getInstance().getAssetType()));
        showTile(tiles.get(type));
        host.tap(tiles.get(type));
        host.waitForGame(TestGameArgumentGame.getInstance());
        // Its one argument set is the config's
        List<TestGameArgumentWorld.TestGameArgumentEntity> sets = collect(ProgramHost.world().getContent(),
                TestGameArgumentWorld.TestGameArgumentEntity.class, new ArrayList<>());
        assertEquals(1, sets.size());
        assertEquals("animal,1,30001", ProgramHost.<TextEntity>field(sets.get(0), "spriteText").getText());
        host.tap(sets.get(0));
        host.waitFor("the screen", () -> type.equals(ProgramHost.current().getAssetType()));
        assertArrayEquals(new String[]{"animal", "1", "30001"}, ProgramHost.current().getWords());
    }

    @Test
    public void theTileOfAGameWhoseFilesLieInTheCategoryFolderOpensThatGame() throws InterruptedException {
        Map<String, TestGameWorld.TestGameEntity> tiles = openGameList();
        ProgramHost.onWifi();
        // math.count.trace loads the category's shared art ({category} in its asset table)
        TestGameWorld.TestGameEntity tile = tiles.get(MathCountTraceGame.getInstance().getAssetType());
        showTile(tile);
        host.tap(tile);
        host.waitForGame(TestGameArgumentGame.getInstance());
        host.tap(collect(ProgramHost.world().getContent(), TestGameArgumentWorld.TestGameArgumentEntity.class, new ArrayList<>()).get(0));
        host.waitForGame(MathCountTraceGame.getInstance());
    }

    @Test
    public void downloadCategoryLoadsTheFilesOfEveryLessonOfTheCategory() throws InterruptedException {
        openTestMenu();
        ProgramHost.onWifi();
        // The lessons' sections name games the program lacks (the portal scene) and games whose
        // files follow the lesson's category
        host.tap(text("DOWNLOAD CATEGORY"));
        host.waitFor("the download's end", () -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTestQuizCardOpensItsQuestion() throws InterruptedException {
        openTestMenu();
        host.tap(text("TEST QUIZ"));
        host.waitForGame(TestUiGameGame.getInstance());
        List<UiEntity> cards = collect(ProgramHost.world().getContent(), UiEntity.class, new ArrayList<>());

        // The second card is labelled with its question's word, lies on the screen and opens that question
        String word = QuizQuestionData.entries[1][0];
        text("1." + word);
        Vector2 point = ProgramHost.toScreen(cards.get(1).getCenterX(), cards.get(1).getCenterY());
        assertTrue("the card is on the screen at " + point, point.x > 0 && point.x < 1200 && point.y > 0 && point.y < 800);
        host.tap(cards.get(1));
        host.waitForGame(QuizQuestionGameGame.getInstance());

        // The card of the answer is judged, and the page of cards comes back and opens another
        host.tap(text(word));
        host.waitForGame(TestUiGameGame.getInstance());
        host.tap(collect(ProgramHost.world().getContent(), UiEntity.class, new ArrayList<>()).get(0));
        host.waitForGame(QuizQuestionGameGame.getInstance());
        text(QuizQuestionData.entries[0][0]);
    }
}
