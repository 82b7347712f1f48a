/*
 * What the tests of the other game folders share: reading a field of the current world or of an
 * object of it, and waiting until a field of the world has a value.
 */
package com.obmebex.ai.english.game;

import com.obmebex.ai.english.android.ProgramHost;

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
}
