/*
 * What the tests of the other game folders share: reading a field of the current world or of an
 * object of it, waiting until a field of the world has a value, the middle of what a skeleton
 * draws, and the end of a game: the argument screen it was launched from is back.
 */
package com.obmebex.ai.english.game;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentGame;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;

import java.lang.reflect.Field;
import java.util.Objects;

public final class OtherGames {

    private OtherGames() {
    }

    /** A field of the object (or of one of its classes), by name. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + owner.getClass().getName());
    }

    /** Waits until the field of the current world has the value. */
    public static void waitForField(ProgramHost host, String name, Object value) throws InterruptedException {
        Object world = ProgramHost.world();
        host.waitFor(name + " to be " + value, () -> Objects.equals(field(world, name), value));
    }

    /**
     * The middle of what the entity draws (a skeleton may draw away from the point it stands on,
     * as the start command's print shows with "drawn at").
     */
    public static Vector2 drawnCenter(Entity entity) {
        Rectangle drawn = entity.getBounds();
        return new Vector2(drawn.x + drawn.width / 2, drawn.y + drawn.height / 2);
    }

    /** Waits until the game has finished and the argument screen it was launched from is back. */
    public static void waitForArgumentScreen(ProgramHost host, JadeGame<?, ?> game) throws InterruptedException {
        host.waitFor("the end of " + game.getAssetType() + " and the argument screen",
                () -> ProgramHost.current() == TestGameArgumentGame.getInstance());
    }
}
