/*
 * Copies the values of an object's fields into another object that has fields of the same name,
 * the way plain data classes of two kinds are turned into each other.
 */
package com.obmebex.gdx.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class BeanUtils {

    private BeanUtils() {
    }

    /**
     * For every instance field of source (its class and superclasses), sets the target's field of
     * the same name when the value fits its type. Fields the target lacks are skipped; static and
     * final fields are left alone.
     */
    public static void copy(Object source, Object target) {
        for (Class<?> type = source.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Field targetField = findField(target.getClass(), field.getName());
                if (targetField == null || Modifier.isStatic(targetField.getModifiers())
                        || Modifier.isFinal(targetField.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(source);
                    if (fits(targetField.getType(), value)) {
                        targetField.setAccessible(true);
                        targetField.set(target, value);
                    }
                } catch (IllegalAccessException | RuntimeException e) {
                    throw new IllegalStateException("Cannot copy field " + field.getName(), e);
                }
            }
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> t = type; t != null && t != Object.class; t = t.getSuperclass()) {
            try {
                return t.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        return null;
    }

    private static boolean fits(Class<?> type, Object value) {
        if (value == null) {
            return !type.isPrimitive();
        }
        if (type.isPrimitive()) {
            return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0).getClass()
                    .isInstance(value);
        }
        return type.isInstance(value);
    }
}
