/*
 * Registers the tween accessors of the engine besides the entity one (which the Scene registers):
 * Spine bones and slots, vectors (with the entity position type numbers), and Runnables for
 * type 1, which runs the Runnable when a tween sets it (Tween.set(runnable, 1) in a timeline), and
 * cameras (where they look).
 * Objects that implement TweenAccessor themselves (FloatObject, PropertyTarget, media actions)
 * need no registration. register must run once before the first tween on these types; it may be
 * called again.
 */
package com.obmebex.gdx.tween;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Slot;
import com.obmebex.gdx.entity.EntityAccessor;

import java.util.Map;
import java.util.WeakHashMap;

public final class TweenAccessors {

    /**
     * Type 1 on a Runnable: run it.
     */
    public static final int FIRE = 1;

    // Bone and slot types.
    public static final int BONE_ROTATION = 1;
    public static final int BONE_XY = 2;
    public static final int BONE_SCALE = 102;
    public static final int SLOT_ALPHA = 2;

    // Vector type for the angle in degrees; x, y and x-and-y use the entity numbers.
    public static final int VECTOR_ANGLE = 4;

    private static boolean registered;

    private TweenAccessors() {
    }

    public static synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        Tween.registerAccessor(Bone.class, new BoneAccessor());
        Tween.registerAccessor(Slot.class, new SlotAccessor());
        Tween.registerAccessor(Vector2.class, new VectorAccessor());
        Tween.registerAccessor(com.badlogic.gdx.math.Matrix4.class, new MatrixAccessor());
        Tween.registerAccessor(Object.class, new FireAccessor());
        Tween.registerAccessor(com.badlogic.gdx.graphics.Camera.class, new CameraAccessor());
    }

    // Camera types: where it looks, x or y.
    public static final int CAMERA_X = 1;
    public static final int CAMERA_Y = 2;

    /**
     * The x (type 1) or y (type 2) a camera looks at; the camera is updated at each change.
     */
    public static class CameraAccessor implements TweenAccessor<com.badlogic.gdx.graphics.Camera> {

        @Override
        public int getValues(com.badlogic.gdx.graphics.Camera target, int tweenType, float[] values) {
            values[0] = tweenType == CAMERA_Y ? target.position.y : target.position.x;
            return 1;
        }

        @Override
        public void setValues(com.badlogic.gdx.graphics.Camera target, int tweenType, float[] values) {
            if (tweenType == CAMERA_Y) {
                target.position.y = values[0];
            } else {
                target.position.x = values[0];
            }
            target.update();
        }
    }

    // Matrix types: its x and y translation, its x and y scale.
    public static final int MATRIX_TRANSLATION = 1;
    public static final int MATRIX_SCALE = 2;

    /**
     * The x and y translation (type 1) or scale (type 2) of a transform matrix, the other parts kept.
     */
    public static class MatrixAccessor implements TweenAccessor<com.badlogic.gdx.math.Matrix4> {

        @Override
        public int getValues(com.badlogic.gdx.math.Matrix4 target, int tweenType, float[] values) {
            com.badlogic.gdx.math.Vector3 v = tweenType == MATRIX_SCALE ? target.getScale(new com.badlogic.gdx.math.Vector3())
                    : target.getTranslation(new com.badlogic.gdx.math.Vector3());
            values[0] = v.x;
            values[1] = v.y;
            return 2;
        }

        @Override
        public void setValues(com.badlogic.gdx.math.Matrix4 target, int tweenType, float[] values) {
            if (tweenType == MATRIX_SCALE) {
                scaleRow(target, 0, values[0]);
                scaleRow(target, 1, values[1]);
            } else {
                target.val[com.badlogic.gdx.math.Matrix4.M03] = values[0];
                target.val[com.badlogic.gdx.math.Matrix4.M13] = values[1];
            }
        }

        private static void scaleRow(com.badlogic.gdx.math.Matrix4 m, int row, float scale) {
            float[] v = m.val;
            float old = (float) Math.sqrt(v[row] * v[row] + v[row + 4] * v[row + 4] + v[row + 8] * v[row + 8]);
            if (old == 0f) {
                v[row * 5] = scale;
                return;
            }
            float factor = scale / old;
            v[row] *= factor;
            v[row + 4] *= factor;
            v[row + 8] *= factor;
        }
    }

    public static class BoneAccessor implements TweenAccessor<Bone> {

        @Override
        public int getValues(Bone target, int tweenType, float[] values) {
            switch (tweenType) {
                case BONE_ROTATION:
                    values[0] = target.getRotation();
                    return 1;
                case BONE_XY:
                    values[0] = target.getX();
                    values[1] = target.getY();
                    return 2;
                case BONE_SCALE:
                    values[0] = target.getScaleX();
                    return 1;
                default:
                    throw new IllegalArgumentException("Unknown bone tween type: " + tweenType);
            }
        }

        @Override
        public void setValues(Bone target, int tweenType, float[] values) {
            switch (tweenType) {
                case BONE_ROTATION:
                    target.setRotation(values[0]);
                    break;
                case BONE_XY:
                    target.setPosition(values[0], values[1]);
                    break;
                case BONE_SCALE:
                    target.setScale(values[0], values[0]);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown bone tween type: " + tweenType);
            }
        }
    }

    public static class SlotAccessor implements TweenAccessor<Slot> {

        @Override
        public int getValues(Slot target, int tweenType, float[] values) {
            if (tweenType != SLOT_ALPHA) {
                throw new IllegalArgumentException("Unknown slot tween type: " + tweenType);
            }
            values[0] = target.getColor().a;
            return 1;
        }

        @Override
        public void setValues(Slot target, int tweenType, float[] values) {
            if (tweenType != SLOT_ALPHA) {
                throw new IllegalArgumentException("Unknown slot tween type: " + tweenType);
            }
            target.getColor().a = values[0];
        }
    }

    public static class VectorAccessor implements TweenAccessor<Vector2> {

        @Override
        public int getValues(Vector2 target, int tweenType, float[] values) {
            switch (tweenType) {
                case EntityAccessor.X:
                    values[0] = target.x;
                    return 1;
                case EntityAccessor.Y:
                    values[0] = target.y;
                    return 1;
                case EntityAccessor.XY:
                    values[0] = target.x;
                    values[1] = target.y;
                    return 2;
                case VECTOR_ANGLE:
                    values[0] = target.angleDeg();
                    return 1;
                default:
                    throw new IllegalArgumentException("Unknown vector tween type: " + tweenType);
            }
        }

        @Override
        public void setValues(Vector2 target, int tweenType, float[] values) {
            switch (tweenType) {
                case EntityAccessor.X:
                    target.x = values[0];
                    break;
                case EntityAccessor.Y:
                    target.y = values[0];
                    break;
                case EntityAccessor.XY:
                    target.set(values[0], values[1]);
                    break;
                case VECTOR_ANGLE:
                    target.setAngleDeg(values[0]);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown vector tween type: " + tweenType);
            }
        }
    }

    /**
     * Type 1 on a Runnable: runs it once when the tween is reached. The tween engine writes the
     * values of a zero-length tween more than once (start values, then end values), so the
     * accessor is armed when the tween reads its start values and fires on the first write after.
     */
    public static class FireAccessor implements TweenAccessor<Object> {

        private final Map<Object, Boolean> armed = new WeakHashMap<Object, Boolean>();

        @Override
        public int getValues(Object target, int tweenType, float[] values) {
            checkType(target, tweenType);
            armed.put(target, Boolean.TRUE);
            values[0] = 0;
            return 1;
        }

        @Override
        public void setValues(Object target, int tweenType, float[] values) {
            checkType(target, tweenType);
            if (armed.remove(target) != null) {
                ((Runnable) target).run();
            }
        }

        private static void checkType(Object target, int tweenType) {
            if (tweenType != FIRE || !(target instanceof Runnable)) {
                throw new IllegalArgumentException("No tween accessor for " + target.getClass().getName()
                        + " with tween type " + tweenType);
            }
        }
    }
}
