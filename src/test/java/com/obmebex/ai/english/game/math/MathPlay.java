/*
 * What the math games' tests share: the current stage's name, and the end of a game as the user
 * sees it (the test menu's argument screen is current again).
 */
package com.obmebex.ai.english.game.math;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentGame;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;

import static org.junit.Assert.assertSame;

public final class MathPlay {

    private MathPlay() {
    }

    public static String stage() {
        GameStage stage = ProgramHost.world().getCurrentStage();
        return stage == null ? "" : stage.getClass().getSimpleName();
    }

    public static void waitForStage(ProgramHost host, String name) throws InterruptedException {
        try {
            host.waitFor("the stage " + name, () -> stage().equals(name));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (at " + stage() + ")", e);
        }
    }

    /** Waits until every one of the entities takes touches. */
    public static void waitForEnabled(ProgramHost host, String what, Entity... entities) throws InterruptedException {
        host.waitFor(what, () -> {
            for (Entity entity : entities) {
                if (!entity.isEnabled()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** A value worked out on the game thread (a spine's shape poses its skeleton first), between frames. */
    public static <T> T onGameThread(java.util.function.Supplier<T> value) throws Exception {
        java.util.concurrent.CompletableFuture<T> result = new java.util.concurrent.CompletableFuture<>();
        com.obmebex.gdx.game.GameManager.getInstance().post(() -> result.complete(value.get()));
        return result.get(60, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The middle of where the entity is drawn and takes touches (its body shape, turned as it is). */
    public static com.badlogic.gdx.math.Vector2 shapeCentre(Entity entity) throws Exception {
        return onGameThread(() -> {
            com.badlogic.gdx.math.Shape2D shape = entity.getBodyShape();
            com.badlogic.gdx.math.Rectangle box = shape instanceof com.badlogic.gdx.math.Polygon
                    ? ((com.badlogic.gdx.math.Polygon) shape).getBoundingRectangle()
                    : shape instanceof com.badlogic.gdx.math.Rectangle ? (com.badlogic.gdx.math.Rectangle) shape : entity.getBoundsRect();
            return box.getCenter(new com.badlogic.gdx.math.Vector2());
        });
    }

    /** A tap where the entity is drawn (a skeleton's picture may stand away from its place). */
    public static void tapDrawn(ProgramHost host, Entity entity) throws Exception {
        com.badlogic.gdx.math.Vector2 at = shapeCentre(entity);
        host.tapAt(at.x, at.y);
    }

    /** The game ends and the test menu's argument screen, which launched it, is current again. */
    public static void waitForArgumentScreen(ProgramHost host, JadeGame<?, ?> game) throws InterruptedException {
        host.waitFor("the argument screen after the end of " + game.getAssetType(),
                () -> ProgramHost.current() == TestGameArgumentGame.getInstance());
        assertSame(TestGameArgumentGame.getInstance(), ProgramHost.current());
    }
}
