/*
 * The program as the tests run it: the app's server stand-in, the application and AiEnglishActivity
 * under Robolectric, waiting for screens, launching a game type the way the test menu does (with the
 * arguments and parameters a lesson of the data gives it), and touches and drags on named entities,
 * handed to the activity as Android would. A test class holds one as its @Rule, which starts the
 * program before each test and stops it after, as @Before and @After would.
 */
package com.obmebex.ai.english.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.GameCategories;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.test.ui.game.TestUiGameGame;
import com.obmebex.ai.english.game.test.ui.game.UiEntity;
import com.obmebex.ai.english.game.ui.dialog.permission.UiDialogPermissionGame;
import com.obmebex.ai.english.game.ui.home.UiHomeGame;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.ai.english.lesson.data.SectionInfo;
import com.obmebex.ai.english.manager.AiEnglishGameConfig;
import com.obmebex.ai.english.manager.GameConfigManager;
import com.obmebex.ai.english.test.TestManager;
import com.obmebex.ai.english.test.all.TestAllState;
import com.obmebex.ai.english.test.game.TestGameGame;
import com.obmebex.ai.english.test.game.TestGameWorld;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentGame;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentWorld;
import com.obmebex.gdx.action.data.ActionInfo;
import com.obmebex.gdx.action.data.GameActionInfo;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeGameFactory;
import com.obmebex.gdx.jade.JadeLaunchConfig;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.ScrollView;

import localserver.AppServer;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.MultipleFailureException;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;

public class ProgramHost implements TestRule {

    public AppServer server;
    public ActivityController<AiEnglishActivity> controller;
    public AiEnglishActivity activity;

    // What stopped the game thread, if anything did
    private static volatile Throwable crash;

    /**
     * Starts the server stand-in and the activity, and waits for the home screen.
     */
    public ProgramHost start() throws IOException, InterruptedException {
        crash = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            crash = e;
            e.printStackTrace();
        });
        // A new run of the program selects the first category: the selection is a singleton's, kept
        // from test to test in one JVM
        GameConfigManager.getInstance().selectLesson(GameCategories.lessonCategories[0], 1);
        server = AppServer.start();
        server.publish();
        controller = Robolectric.buildActivity(AiEnglishActivity.class).setup();
        activity = controller.get();
        waitForGame(UiHomeGame.getInstance());
        return this;
    }

    public void stop() throws InterruptedException {
        controller.pause().stop().destroy();
        ProgramStart.runFor(activity, 0.5f);
        server.stop();
    }

    /** The program started before the test and stopped after it, also when the test or the start fails. */
    @Override
    public Statement apply(Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                List<Throwable> errors = new ArrayList<>();
                try {
                    start();
                    test.evaluate();
                } catch (Throwable e) {
                    errors.add(e);
                } finally {
                    try {
                        stop();
                    } catch (Throwable e) {
                        errors.add(e);
                    }
                }
                MultipleFailureException.assertEmpty(errors);
            }
        };
    }

    public static JadeGame<?, ?> current() {
        return GameManager.getInstance().getCurrentGame();
    }

    @SuppressWarnings("unchecked")
    public static <W extends JadeWorld<?, ?>> W world() {
        return (W) current().getWorld();
    }

    /** The name of the current world's stage ("" between stages). */
    public static String stage() {
        com.obmebex.gdx.jade.GameStage stage = world().getCurrentStage();
        return stage == null ? "" : stage.getClass().getSimpleName();
    }

    public void waitForStage(String name) throws InterruptedException {
        try {
            waitFor("the stage " + name, () -> stage().equals(name));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (at " + stage() + ")", e);
        }
    }

    public static void printScreen(String title) {
        ProgramStart.printScreen(title);
    }

    public void runFor(float seconds) throws InterruptedException {
        ProgramStart.runFor(activity, seconds);
    }

    public void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        RuntimeException lastError = null;
        while (true) {
            // The game thread changes the world while this thread reads it: a read that meets a
            // list in the middle of a change counts as not yet
            try {
                if (condition.getAsBoolean()) {
                    break;
                }
            } catch (RuntimeException e) {
                lastError = e;
            }
            if (crash != null) {
                throw new AssertionError("the game thread stopped while waiting for " + what, crash);
            }
            if (System.currentTimeMillis() > end) {
                ProgramStart.printScreen("while waiting for " + what);
                throw new AssertionError("timed out waiting for " + what, lastError);
            }
            runFor(0.1f);
        }
        // Lets the screen finish its entrance before the next touch
        runFor(1.5f);
        if (crash != null) {
            throw new AssertionError("the game thread stopped after " + what, crash);
        }
    }

    public void waitForGame(JadeGame<?, ?> game) throws InterruptedException {
        // By its class: a game's getInstance is lazy and unsynchronized, and a test that asks for it
        // while the game thread first makes it (at the tap that opens it) may hold another instance
        waitFor(game.getAssetType(), () -> current() != null && current().getClass() == game.getClass() && current().getWorld() != null);
    }

    // ------------------------------------------------------------------ launching from the data

    /**
     * The first game action of the type in the lessons of the data, as the test menu collects them
     * (every category and day, plan 30001, animal also with plans 40001 and 60001), or null.
     */
    public static GameActionInfo actionFromData(String type, String... categories) {
        String[] plans = {"30001", "40001", "60001"};
        for (String category : categories.length > 0 ? Arrays.asList(categories) : TestAllState.categories) {
            for (int day = 1; day <= CategoryUtil.getDayCount(category); day++) {
                for (int p = 0; p < (category.equals("animal") ? plans.length : 1); p++) {
                    LessonInfo.V1_8 lesson = AppContext.lessonManager.loadLessonWithPlan(category, day, plans[p]);
                    if (lesson == null || lesson.sections == null) {
                        continue;
                    }
                    for (SectionInfo section : lesson.sections) {
                        for (ActionInfo action : section.actions) {
                            if (action instanceof GameActionInfo && type.equals(((GameActionInfo) action).gameType)
                                    && ("start_main".equals(((GameActionInfo) action).action)
                                    || "add_embedded".equals(((GameActionInfo) action).action))) {
                                return (GameActionInfo) action;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Launches the game of a type as a user of the test menu does: the category of its first
     * lesson action in the data chosen (as the test home's category label does), GAME TEST, the
     * type's tile, and a tap on its first argument set, whose click makes the game, preloads its
     * files from the asset host and launches it (TestManager goes back when the game finishes). The
     * device is on Wi-Fi, so the files load without the mobile-data question. Waits until the
     * game's world is on screen. A type that no lesson launches (not listed by GAME TEST) is
     * launched with the arguments of its game config.
     */
    public JadeGame<?, ?> launch(String type) throws InterruptedException {
        return launch(type, new String[0]);
    }

    /**
     * The same, with the category chosen in the test menu (the type's first lesson action there).
     */
    public JadeGame<?, ?> launch(String type, String... category) throws InterruptedException {
        GameActionInfo action = actionFromData(type, category);
        if (action == null) {
            AiEnglishGameConfig config = AppContext.configManager.findConfig(type);
            if (config == null) {
                throw new AssertionError(type + " is named neither in the lesson data nor in the game configs");
            }
            return launch(new JadeLaunchConfig(JadeLaunchConfig.DEFAULT_MODULE, type, config.arguments, new HashMap<>(), 1));
        }
        onWifi();
        // The test menu lies behind registration: the learner has a name, a gender and an age
        if (UserProfile2.getInstance().getGender() == null) {
            UserProfile2.getInstance().setName("Lily");
            UserProfile2.getInstance().setGender("girl");
            UserProfile2.getInstance().setAge(5);
            UserProfile2.getInstance().save();
        }
        GameManager.getInstance().post(() -> {
            GameConfigManager.getInstance().selectLesson(action.gameParameters.get("category"), 1);
            GameManager.getInstance().launch(TestGameGame.getInstance());
        });
        waitForGame(TestGameGame.getInstance());
        // The type's tile
        GameManager.getInstance().post(() -> {
            TestGameArgumentGame list = TestGameArgumentGame.getInstance();
            list.setArgs(new String[]{type});
            GameManager.getInstance().launch(list);
        });
        waitForGame(TestGameArgumentGame.getInstance());
        // The first argument set: the first lesson action of the type in that category
        Entity set = world().getContent().findEntity(entity -> entity instanceof TestGameArgumentWorld.TestGameArgumentEntity);
        tap(set);
        // (a drawbook's card opens its book's pages in the test page: the first page's card plays it)
        waitFor("the launch of " + type + " from its card", () -> (current().getAssetType().equals(type)
                || current() == TestUiGameGame.getInstance()) && current().getWorld() != null);
        if (current() == TestUiGameGame.getInstance()) {
            tap(world().getContent().findEntity(entity -> entity instanceof UiEntity));
            waitFor("the launch of " + type + " from its page's card", () -> current().getAssetType().equals(type)
                    && current().getWorld() != null);
        }
        return current();
    }

    /** The device on Wi-Fi: files load without the mobile-data question and its parental check. */
    public static void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    public JadeGame<?, ?> launch(JadeLaunchConfig config) throws InterruptedException {
        JadeGame<?, ?>[] made = new JadeGame<?, ?>[1];
        // On the game thread, as a tap in the test menu would
        GameManager.getInstance().post(() -> {
            made[0] = JadeGameFactory.create(config);
            TestManager.getInstance().launchWithArguments(false, false, made[0], made[0].getWords(), made[0].getParameters());
        });
        waitFor("the launch of " + config, () -> made[0] != null);
        waitForGame(made[0]);
        return made[0];
    }

    /**
     * Waits until the game is no longer the current one (it finished and the program went back).
     */
    public void waitForEnd(JadeGame<?, ?> game) throws InterruptedException {
        waitFor("the end of " + game.getAssetType(), () -> current() != game);
    }

    /**
     * A field of an object of the game (also a private one, or one of its superclasses'), by name;
     * of a class, its static field: where a test reads what the program holds.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        Class<?> start = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        for (Class<?> type = start; type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner instanceof Class ? null : owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + start.getName());
    }

    // ------------------------------------------------------------------ touches

    public static Entity find(String name) {
        Entity entity = world().findEntity(name);
        if (entity == null) {
            throw new AssertionError("no entity " + name + " in " + current().getAssetType());
        }
        return entity;
    }

    /**
     * The screen point (pixels, as Android hands them) of a point of the current world's content,
     * through the scene's own conversion.
     */
    public static Vector2 toScreen(float x, float y) {
        return toScreen(world().getContent(), x, y);
    }

    /**
     * The same for a point of a world's root (its content or its overlay), worked out on the game
     * thread between frames: each frame's draw updates the root's camera, whose inverse holds the
     * forward matrix for a moment, and a point read then from another thread lies far off the
     * screen (a tap there is lost).
     */
    public static Vector2 toScreen(ContainerEntity root, float x, float y) {
        CompletableFuture<Vector2> point = new CompletableFuture<>();
        GameManager.getInstance().post(() -> {
            try {
                com.obmebex.gdx.game.Scene scene = root.getScene();
                Vector2 origin = scene.screenToWorld(root, 0, 0, new Vector2());
                Vector2 unit = scene.screenToWorld(root, 100, 100, new Vector2());
                point.complete(new Vector2((x - origin.x) * 100 / (unit.x - origin.x), (y - origin.y) * 100 / (unit.y - origin.y)));
            } catch (Throwable e) {
                point.completeExceptionally(e);
            }
        });
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            try {
                return point.get(20, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("the game thread gave no screen point", crash);
                }
                // (the Android main thread goes on handling what the program posts to it meanwhile)
                ShadowLooper.idleMainLooper();
            } catch (ExecutionException e) {
                if (e.getCause() instanceof RuntimeException) {
                    throw (RuntimeException) e.getCause();
                }
                throw new AssertionError(e.getCause());
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The back key, handed to the activity as Android does. */
    public void back() throws InterruptedException {
        ProgramStart.pressBack(activity);
        runFor(0.1f);
    }

    public void tap(String name) throws InterruptedException {
        tap(find(name));
    }

    public void tap(Entity entity) throws InterruptedException {
        Vector2 center = drawnCenter(entity);
        tapAt(center.x, center.y);
    }

    /** Where an entity's middle is drawn: a scroll view's content is drawn shifted by its scroll. */
    public static Vector2 drawnCenter(Entity entity) {
        Vector2 center = new Vector2(entity.getCenterX(), entity.getCenterY());
        for (Entity parent = entity.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ScrollView) {
                center.sub(((ScrollView) parent).getScrollX(), ((ScrollView) parent).getScrollY());
            }
        }
        return center;
    }

    /** A tap at a point of the current world's content. */
    public void tapAt(float x, float y) throws InterruptedException {
        Vector2 point = toScreen(x, y);
        ProgramStart.touch(activity, point.x, point.y);
        runFor(0.3f);
    }

    public void drag(Entity from, Entity to) throws InterruptedException {
        Vector2 start = drawnCenter(from);
        Vector2 end = drawnCenter(to);
        dragAt(start.x, start.y, end.x, end.y);
    }

    /** A finger down at one point of the current world's content, moved in steps to another, and up. */
    public void dragAt(float x1, float y1, float x2, float y2) throws InterruptedException {
        Vector2 from = toScreen(x1, y1);
        Vector2 to = toScreen(x2, y2);
        long time = SystemClock.uptimeMillis();
        send(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from.x, from.y, 0));
        runFor(0.1f);
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            float x = from.x + (to.x - from.x) * i / steps;
            float y = from.y + (to.y - from.y) * i / steps;
            send(MotionEvent.obtain(time, time + 20L * i, MotionEvent.ACTION_MOVE, x, y, 0));
            runFor(0.05f);
        }
        send(MotionEvent.obtain(time, time + 20L * steps + 20, MotionEvent.ACTION_UP, to.x, to.y, 0));
        runFor(0.3f);
    }

    private void send(MotionEvent event) {
        activity.onTouchEvent(event);
        event.recycle();
    }

    // When the finger held by press went down, and where it is (screen pixels)
    private long pressTime;
    private final Vector2 finger = new Vector2();

    /** A finger put down at a point of the current world's content and held there (see release). */
    public void press(float x, float y) throws InterruptedException {
        finger.set(toScreen(x, y));
        pressTime = SystemClock.uptimeMillis();
        send(MotionEvent.obtain(pressTime, pressTime, MotionEvent.ACTION_DOWN, finger.x, finger.y, 0));
        runFor(0.1f);
    }

    /** The finger held by press moves in steps to a point of the current world's content over the seconds. */
    public void moveTo(float x, float y, float seconds) throws InterruptedException {
        Vector2 from = finger.cpy();
        Vector2 to = toScreen(x, y);
        int steps = Math.max(1, (int) (seconds / 0.05f));
        for (int i = 1; i <= steps; i++) {
            finger.set(from).lerp(to, (float) i / steps);
            send(MotionEvent.obtain(pressTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, finger.x, finger.y, 0));
            runFor(seconds / steps);
        }
    }

    /** The finger held by press is lifted where it is. */
    public void release() throws InterruptedException {
        send(MotionEvent.obtain(pressTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, finger.x, finger.y, 0));
        runFor(0.3f);
    }

    /**
     * The learner answers Android's question for the permissions the program last asked for with
     * "Allow": they are granted and the answer goes to the activity, as Android hands it on.
     */
    public void allowPermissions() throws InterruptedException {
        waitFor("Android's permission question", () -> Shadows.shadowOf(activity).getLastRequestedPermission() != null);
        ProgramStart.allowPermissions(activity);
        runFor(0.3f);
    }

    /**
     * The program asks for the microphone before it first listens: its dialog, whose button the
     * learner taps, then Android's question, which the learner answers with "Allow".
     */
    public void allowMicrophone() throws InterruptedException {
        waitFor("the microphone dialog", () -> current() == UiDialogPermissionGame.getInstance());
        tap("confirm");
        allowPermissions();
    }

    /**
     * Opens a type as the user does from GAME TEST: the grid of game types, dragged up between
     * its columns until the type's tile shows, the tile, then the card of its first argument set.
     * Waits until the type's world is on screen.
     */
    public JadeGame<?, ?> openFromGameTest(String type) throws InterruptedException {
        onWifi();
        if (current() != TestGameGame.getInstance()) {
            GameManager.getInstance().post(() -> GameManager.getInstance().launch(TestGameGame.getInstance()));
            waitForGame(TestGameGame.getInstance());
        }
        Entity tile = world().getContent().findEntity(entity -> entity instanceof TestGameWorld.TestGameEntity
                && type.equals(ProgramHost.<TextEntity>field(entity, "spGameType").getText()));
        if (tile == null) {
            throw new AssertionError("GAME TEST has no tile of " + type);
        }
        for (int drags = 0; toScreen(tile.getX(), drawnCenter(tile).y + tile.getHeight() / 2).y > 780; drags++) {
            if (drags > 100) {
                throw new AssertionError("the tile of " + type + " does not come up");
            }
            ProgramStart.drag(activity, 410, 790, 410, 10);
            runFor(0.1f);
        }
        tap(tile);
        waitForGame(TestGameArgumentGame.getInstance());
        tap(world().getContent().findEntity(entity -> entity instanceof TestGameArgumentWorld.TestGameArgumentEntity));
        waitFor("the launch of " + type + " from its card", () -> current().getAssetType().equals(type)
                && current().getWorld() != null);
        return current();
    }
}
