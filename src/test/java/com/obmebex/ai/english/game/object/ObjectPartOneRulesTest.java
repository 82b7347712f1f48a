/*
 * The rules that several object games of part one rest on: queued stage actions run one after
 * another in the order they were queued, a completion callback given to a running action or move is
 * still told, and a shuffle deals the places out again so that every entity changes place.
 */
package com.obmebex.ai.english.game.object;

import com.badlogic.gdx.backends.android.GdxAndroidApplication;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.layout.EntityShuffler;
import com.obmebex.ai.english.framework.stage.action.ActionQueue;
import com.obmebex.gdx.GdxHost;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.Scene;

import engine.framework.base.action.ActionManager;
import engine.framework.base.action.tween.move.MoveToAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric runs these tests on a simulated landscape screen of 1200 by 800 density-independent
 * pixels at medium density.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectPartOneRulesTest {

    /**
     * The host application for one test, started before it and exited after it, so no test sees
     * another's state.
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

    /** A step that notes when it starts and finishes after a second. */
    private static SoundTask step(String name, List<String> log) {
        // Each step logs "start" when it executes and "end" one second later, then finishes; with
        // updates of 0.25 seconds that second takes four updates.
        return new SoundTask() {
            @Override
            public void execute() {
                log.add("start " + name);
                runAfterDelay(() -> {
                    log.add("end " + name);
                    finish();
                }, 1f);
            }
        };
    }

    @Test
    public void queuedActionsRunOneAfterAnotherInTheirOrder() throws Exception {
        // The whole scenario runs inside GdxHost.call, and the log it returns is checked after it.
        List<String> log = GdxHost.call(app, () -> {
            List<String> result = new ArrayList<>();
            ActionManager runner = new ActionManager();
            ActionQueue queue = new ActionQueue(runner);
            queue.enqueue(step("a", result));
            queue.enqueue(step("b", result));
            // Twelve updates of 0.25 seconds make three seconds: room for a, b and c, one second
            // each, only if each starts when the one before it finishes. c is queued after the
            // sixth update, while b is still running.
            for (int i = 0; i < 12; i++) {
                runner.update(0.25f);
                if (i == 5) {
                    // Queued while the queue is busy: it waits for the one before it
                    queue.enqueue(step("c", result));
                }
            }
            return result;
        });
        assertEquals(Arrays.asList("start a", "end a", "start b", "end b", "start c", "end c"), log);
    }

    @Test
    public void aCallbackGivenToARunningActionOrMoveIsToldWhenItCompletes() throws Exception {
        List<String> log = GdxHost.call(app, () -> {
            List<String> result = new ArrayList<>();
            ActionManager runner = new ActionManager();
            SoundTask task = step("task", result);
            // The task is started before its callback is set, so the callback is attached to an
            // action that is already running.
            task.start(runner);
            task.setCallback((type, source) -> result.add("task told"));

            Entity entity = new Entity(0, 0, 10, 10);
            // The move takes half a second; the eight updates below make two seconds, enough for
            // it and for the one-second task.
            MoveToAction move = new MoveToAction(entity).to(100, 50).duration(0.5f);
            move.start(runner);
            move.setCallback((type, source) -> result.add("move told at " + entity.getX() + "," + entity.getY()));
            for (int i = 0; i < 8; i++) {
                runner.update(0.25f);
            }
            // Given after it completed: told at once
            task.setCallback((type, source) -> result.add("told again"));
            return result;
        });
        // The move's callback must run after the entity reaches (100, 50), and not at some middle
        // point.
        assertTrue(log.toString(), log.contains("move told at 100.0,50.0"));
        // The move's line can fall anywhere among the task's lines, so the task's entries are
        // picked out with indexOf; the last entry must be "told again", which shows a callback set
        // after completion runs at once.
        assertEquals(Arrays.asList("start task", "end task", "task told", "told again"),
                Arrays.asList(log.get(0), log.get(log.indexOf("end task")), log.get(log.indexOf("task told")),
                        log.get(log.size() - 1)));
    }

    @Test
    public void aShuffleMovesEveryEntityToThePlaceOfAnother() throws Exception {
        List<String> log = GdxHost.call(app, () -> {
            List<String> result = new ArrayList<>();
            Scene scene = new Scene(1200, 800);
            List<Entity> entities = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                // Six places that all differ: x runs 100, 250, ..., 850 and y alternates 0 and
                // 100.
                Entity entity = new Entity(100 + 150 * i, 100 * (i % 2), 50, 50);
                scene.addEntity(entity);
                entities.add(entity);
            }
            List<Vector2> before = new ArrayList<>();
            for (Entity entity : entities) {
                // Copies of the starting places, taken before the shuffle moves anything.
                before.add(entity.getPosition().cpy());
            }
            new EntityShuffler(scene).shuffle(entities, 2, 3, () -> result.add("done"));
            // Twenty updates of 0.1 seconds give the shuffle's moves two seconds of scene time.
            for (int i = 0; i < 20; i++) {
                scene.update(0.1f);
            }
            Set<String> places = new HashSet<>();
            for (int i = 0; i < entities.size(); i++) {
                Vector2 now = entities.get(i).getPosition();
                assertNotEquals("entity " + i + " kept its place", before.get(i), now);
                places.add(now.x + "," + now.y);
            }
            Set<String> old = new HashSet<>();
            for (Vector2 place : before) {
                old.add(place.x + "," + place.y);
            }
            // The new places must be the same set as the old ones. Each entity moved, but only
            // onto a place that another entity held before.
            assertEquals(old, places);
            return result;
        });
        // The shuffle's completion callback runs exactly once.
        assertEquals(Arrays.asList("done"), log);
    }
}
