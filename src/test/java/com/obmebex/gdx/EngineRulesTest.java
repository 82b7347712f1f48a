/*
 * The engine rules that the screens rest on: which entity a touch reaches and when a click
 * counts, how a drag scrolls the content, the delayed tasks and tweens a scene runs, and which
 * game class a game type names.
 */
package com.obmebex.gdx;

import com.badlogic.gdx.backends.android.GdxAndroidApplication;
import com.obmebex.ai.english.game.ui.dialog.contact.UiDialogContactGame;
import com.obmebex.ai.english.game.ui.home.UiHomeGame;
import com.obmebex.ai.english.module.AppModule;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.event.EventBus;
import com.obmebex.gdx.event.object.UserLoginEvent;
import com.obmebex.gdx.event.object.UserLogoutEvent;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.game.Scene;
import com.obmebex.gdx.jade.JadeGameFactory;
import com.obmebex.gdx.jade.JadeLaunchConfig;
import com.obmebex.gdx.log.AppRuntimeException;

import engine.framework.base.action.behavior.ScrollController;
import engine.framework.base.context.GameContext;
import engine.framework.base.event.listener.UserEventListener;
import engine.framework.base.input.touch.ClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Most tests build a bare Scene, bus or module inside GdxHost.call on the running application and
 * return what they recorded, so the assertions run outside that call; the two asset and module
 * tests assert inside it instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class EngineRulesTest {

    /**
     * A fresh application is started before each test and exited after it, so no scene, bus or
     * game state carries from one test to the next.
     */
    private GdxAndroidApplication app;

    @Before
    public void startGdx() throws Exception {
        app = GdxHost.start();
    }

    @After
    public void stopGdx() {
        app.exit();
    }

    /**
     * The entity spans x 100 to 300 and y 100 to 200, which is why the taps at (150, 150) land on
     * it. Its listener appends the entity's name to the test's shared list, so the list reads the
     * clicks in the order they happened.
     */
    private static Entity button(Scene scene, String name, List<String> clicks) {
        Entity entity = new Entity(100, 100, 200, 100);
        entity.setName(name);
        entity.addComponent(new ClickListener<Entity>(e -> clicks.add(e.getName())));
        scene.addEntity(entity);
        return entity;
    }

    /**
     * Down and up at the same point with nothing dragged between them, which the click tests below
     * treat as the plain case of a click.
     */
    private static void tap(Scene scene, int x, int y) {
        scene.touchDown(x, y, 0, 0);
        scene.touchUp(x, y, 0, 0);
    }

    @Test
    public void touchReachesTheTopVisibleEnabledEntityUnderThePoint() throws Exception {
        // Traced: the first tap goes to "above", which is lifted by its z order. The next two go
        // to "below", because "above" is first invisible and then disabled. The tap at (500, 500)
        // adds nothing, and the last goes to the overlay.
        List<String> clicks = GdxHost.call(app, () -> {
            List<String> result = new ArrayList<>();
            Scene scene = new Scene(1200, 800);
            scene.resize(1200, 800);
            button(scene, "below", result);
            Entity above = button(scene, "above", result);
            // Both buttons cover the same rectangle, so the expected first click, "above", rests
            // on this z order.
            above.setZOrder(1);

            tap(scene, 150, 150);                 // both under the point: the upper one
            above.setVisibility(Entity.INVISIBLE);
            tap(scene, 150, 150);                 // an invisible entity takes no touch
            above.setVisibility(Entity.VISIBLE);
            above.setEnabled(false);
            tap(scene, 150, 150);                 // nor does a disabled one
            tap(scene, 500, 500);                 // nothing under the point

            Entity overlay = new Entity(100, 100, 200, 100);
            overlay.setName("overlay");
            overlay.addComponent(new ClickListener<Entity>(e -> result.add(e.getName())));
            // The overlay covers that same rectangle while "below" is still visible and enabled.
            // Its name coming last in the list shows the overlay is asked before the content.
            scene.addOverlayEntity(overlay);
            tap(scene, 150, 150);                 // the overlay lies above the content
            return result;
        });
        assertEquals(List.of("above", "below", "below", "overlay"), clicks);
    }

    @Test
    public void aClickNeedsDownAndUpOnTheEntityAndRespectsTheInterval() throws Exception {
        // The list must hold only "slow". The three presses on "button" each break a rule, and the
        // second tap on "slow" is dropped.
        List<String> clicks = GdxHost.call(app, () -> {
            List<String> result = new ArrayList<>();
            Scene scene = new Scene(1200, 800);
            scene.resize(1200, 800);
            button(scene, "button", result);

            scene.touchDown(150, 150, 0, 0);
            scene.touchDragged(600, 600, 0);
            scene.touchUp(600, 600, 0, 0);        // released outside: no click
            scene.touchDown(600, 600, 0, 0);
            scene.touchUp(150, 150, 0, 0);        // pressed outside: no click
            scene.touchDown(150, 150, 0, 0);
            scene.setTouchEnabled(false);         // cancelled while held: no click
            scene.setTouchEnabled(true);
            scene.touchUp(150, 150, 0, 0);

            Entity slow = button(scene, "slow", result);
            slow.setPosition(600, 100);
            // No scene update comes between the two taps that follow, so the second one falls
            // inside the interval whatever unit it is counted in.
            slow.getComponent(ClickListener.class).setInterval(60);
            tap(scene, 650, 150);                 // clicks
            tap(scene, 650, 150);                 // within the interval: ignored
            return result;
        });
        assertEquals(List.of("slow"), clicks);
    }

    @Test
    public void aDragScrollsWhatTheContentShowsAndTakesButNotTheOverlay() throws Exception {
        List<String> clicks = GdxHost.call(app, () -> {
            List<String> result = new ArrayList<>();
            Scene scene = new Scene(1200, 800);
            scene.resize(1200, 800);
            // The content is made 2000 tall in an 800-high scene, giving the drag room to scroll.
            // The drag from y 700 to y 100 moves 600, which is the 600.0 the test expects.
            scene.getContent().setHeight(2000);
            ScrollController scroller = new ScrollController(scene, scene.getContent());
            scene.getContent().addComponent(scroller);
            // The button now spans content y 1000 to 1100. After a scroll of 600, screen y 450
            // maps to content y 1050, inside it.
            button(scene, "below the fold", result).setPosition(100, 1000);
            Entity overlay = new Entity(100, 100, 200, 100);
            overlay.setName("overlay");
            overlay.addComponent(new ClickListener<Entity>(e -> result.add(e.getName())));
            scene.addOverlayEntity(overlay);

            // x 600 lies right of the button's x 100 to 300, so the press lands on the content
            // rather than on an entity.
            scene.touchDown(600, 700, 0, 0);      // on the content itself: the drag scrolls
            scene.touchDragged(600, 400, 0);
            scene.touchDragged(600, 100, 0);
            scene.touchUp(600, 100, 0, 0);
            result.add("scrolled " + scroller.getScrollY());
            tap(scene, 200, 450);                 // where world y 1050 now shows
            // Had the overlay scrolled with the content, it would no longer sit under (150, 150).
            tap(scene, 150, 150);                 // the overlay stays put
            return result;
        });
        assertEquals(List.of("scrolled 600.0", "below the fold", "overlay"), clicks);
    }

    @Test
    public void aDragThatStartsOnATileScrollsTheContentAndATapStillOpensTheTile() throws Exception {
        List<String> clicks = GdxHost.call(app, () -> {
            List<String> result = new ArrayList<>();
            Scene scene = new Scene(1200, 800);
            scene.resize(1200, 800);
            scene.getContent().setHeight(2000);
            ScrollController scroller = new ScrollController(scene, scene.getContent());
            scene.getContent().addComponent(scroller);
            // At 1000 by 700 from (100, 100), the tile covers x 100 to 1100 and y 100 to 800, so
            // (600, 700) is on it. The drag must still scroll the full 600 and add no "tile"
            // click.
            button(scene, "tile", result).setSize(1000, 700);

            scene.touchDown(600, 700, 0, 0);      // on the tile: the drag goes to the scroller
            scene.touchDragged(600, 400, 0);
            scene.touchDragged(600, 100, 0);
            scene.touchUp(600, 100, 0, 0);
            result.add("scrolled " + scroller.getScrollY());
            // Scrolling back to 0 puts the tile under (600, 700) again for the tap that follows.
            scroller.setScrollY(0);
            scene.touchDown(600, 700, 0, 0);      // a finger that hardly moves still taps
            // A move of 3 by 2 pixels is still a tap, and it gives the single "tile" entry in the
            // expected list.
            scene.touchDragged(603, 698, 0);
            scene.touchUp(603, 698, 0, 0);
            return result;
        });
        assertEquals(List.of("scrolled 600.0", "tile"), clicks);
    }

    @Test
    public void aSceneRunsDelayedTasksAndTweensOnItsUpdates() throws Exception {
        // The array returns four readings: the alpha at the halfway point, whether the late task
        // had run by then (1 or 0), the final alpha, and how many times the task ran.
        float[] seen = GdxHost.call(app, () -> {
            Scene scene = new Scene(1200, 800);
            Entity entity = new Entity(0, 0, 10, 10);
            scene.addEntity(entity);
            // The entity is added to the scene and is also given the scene. The test expects the
            // tween to advance with scene.update, and it rests on this link.
            entity.setScene(scene);
            List<String> ran = new ArrayList<>();
            scene.runLater(() -> ran.add("late"), 1f);
            // The alpha starts at 1 and fades to 0 over one second. After update(0.5), alpha is
            // 0.5 and the task due at 1 has not run. After a further 0.6, making 1.1 in total,
            // alpha is 0 and the task has run once.
            entity.tweenAlphaNow(0f, 1f);
            scene.update(0.5f);
            float half = entity.getAlpha();
            boolean early = !ran.isEmpty();
            scene.update(0.6f);
            return new float[]{half, early ? 1 : 0, entity.getAlpha(), ran.size()};
        });
        assertEquals(0.5f, seen[0], 0.01f);
        assertEquals(0, seen[1], 0);
        assertEquals(0f, seen[2], 0.001f);
        assertEquals(1, seen[3], 0);
    }

    @Test
    public void eventsReachTheRegisteredHookAndSavedValuesOutliveTheirProperty() throws Exception {
        List<String> heard = new ArrayList<>();
        EventBus bus = new EventBus();
        // Only the login hook is overridden, so the logout event posted below reaches no hook.
        UserEventListener listener = new UserEventListener() {
            @Override
            public void onEvent(UserLoginEvent event) {
                heard.add("login " + event.userId);
            }
        };
        GdxHost.call(app, () -> {
            bus.register(listener);
            // "login 7" is delivered between this call and the next one, before the listener is
            // unregistered.
            bus.post(new UserLoginEvent("7"));
            bus.post(new UserLogoutEvent("7"));   // no hook for it: ignored
            return null;
        });
        GdxHost.call(app, () -> {                 // posted events arrive on the next frame
            bus.unregister(listener);
            bus.post(new UserLoginEvent("8"));    // no longer registered
            return null;
        });
        GdxHost.call(app, () -> {
            // Each fresh property with the same key and default 1 reads only what has been saved.
            // After set(5) without a save it still reads 1. After save() it reads 5, and after
            // reset() it reads 1 again.
            PersistentProperty<Integer> saved = new PersistentProperty<>("test.rules.count", 1);
            saved.set(5);
            heard.add("unsaved " + new PersistentProperty<>("test.rules.count", 1).get());
            saved.save();
            heard.add("saved " + new PersistentProperty<>("test.rules.count", 1).get());
            saved.reset();
            heard.add("reset " + new PersistentProperty<>("test.rules.count", 1).get());
            return null;
        });
        // The bus entry comes first because the three calls run one after another on the
        // application.
        assertEquals(List.of("login 7", "unsaved 1", "saved 5", "reset 1"), heard);
    }

    @Test
    public void anAssetTableRowBecomesTheLoadOfItsKind() throws Exception {
        GdxHost.call(app, () -> {
            AppModule module = new AppModule();
            // The asset comes from the game that findGame returns for "ui.home". finishLoading
            // blocks until the queued loads finish, which is why isLoaded and the region and spine
            // reads that follow can succeed.
            JadeAsset asset = module.findGame("ui.home").getAsset();
            asset.load();
            AssetManager manager = GameManager.getInstance().getAssetManager();
            manager.finishLoading();
            // ("scene_bg", "IMAGE", "scene.jpg") and ("scene", "SPINE", "scene.skel") of the home table
            assertEquals(Texture.class, manager.getAssetType(asset.resolve("scene.jpg")));
            // The asset kind in the table decides the loader: the IMAGE row loads as a Texture and
            // the SPINE row as an AnimationAsset.
            assertEquals(AnimationAsset.class, manager.getAssetType(asset.resolve("scene.skel")));
            assertTrue(asset.isLoaded());
            assertTrue(asset.getRegion("scene_bg").getRegionWidth() > 0);
            assertTrue(asset.getSpine("btn_start") != null);
            return null;
        });
    }

    @Test
    public void aGameTypeNamesItsGameClass() throws Exception {
        GdxHost.call(app, () -> {
            AppModule module = new AppModule();
            // findGame returns the game's own instance for a known type and null for an unknown
            // one.
            assertSame(UiHomeGame.getInstance(), module.findGame("ui.home"));
            assertSame(UiDialogContactGame.getInstance(), module.findGame("ui.dialog.contact"));
            assertNull(module.findGame("ui.no.such"));

            // JadeGameFactory.create finds the game by module name, which only works once the
            // module is registered here. A module name that was never registered throws
            // AppRuntimeException, and its message carries that name.
            GameContext.registry.register(module);
            JadeLaunchConfig config = new JadeLaunchConfig(module.getName(), "ui.home", new String[0]);
            assertSame(UiHomeGame.getInstance(), JadeGameFactory.create(config));
            try {
                JadeGameFactory.create(new JadeLaunchConfig("nomodule", "ui.home", new String[0]));
                fail("an unknown module has no games");
            } catch (AppRuntimeException expected) {
                assertTrue(expected.getMessage().contains("nomodule"));
            }
            return null;
        });
    }
}
