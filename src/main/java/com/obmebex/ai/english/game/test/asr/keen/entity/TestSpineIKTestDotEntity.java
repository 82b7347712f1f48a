/*
 * Turns a sprite into a draggable dot that steers a Spine IK constraint, and takes the sprite's
 * place in the world. Screen points are converted to skeleton space before they become the
 * constraint's target. The entity's name picks its role. An "l_arm" drag moves the dot and also
 * re-aims the world's wrist entity. A "control" drag only moves the dot. An "h" dot re-places
 * itself and its IK target from its angle on every update. The class also serves as a tween
 * accessor, so tweens can animate that single angle value.
 */
package com.obmebex.ai.english.game.test.asr.keen.entity;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.IkConstraint;
import com.obmebex.ai.english.framework.test.TestDotEntity;
import com.obmebex.ai.english.framework.util.AngleUtils;
import com.obmebex.ai.english.framework.util.CoordinateUtils;
import com.obmebex.ai.english.game.test.asr.keen.TestAsrKeenGame;
import com.obmebex.ai.english.game.test.asr.keen.TestAsrKeenWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

public class TestSpineIKTestDotEntity extends TestDotEntity implements TweenAccessor<TestSpineIKTestDotEntity> {

    private IkConstraint ikConstraint;

    /**
     * Read from the game singleton when the field is initialised, so the game must already hold
     * its world when this class is constructed.
     */
    private TestAsrKeenWorld mWorld = TestAsrKeenGame.getInstance().getWorld();

    private float angle;

    private final static int ANGLE = 1;

    public TestSpineIKTestDotEntity(SpriteEntity spriteEntity, IkConstraint ikConstraint) {
        super(spriteEntity);

        // Swapping the wrapped sprite out for this entity leaves only the dot in the world, not
        // both.
        mWorld.removeEntity(spriteEntity);
        mWorld.addEntity(this);
        this.ikConstraint = ikConstraint;
    }

    private void setIkTarget(float x, float y) {
        Vector2 vector2 = new Vector2(x, y);
        // The IK constraint works in skeleton space, so the screen point is converted around the
        // world centre first.
        Vector2 target = CoordinateUtils.toSkeleton(mWorld.center, vector2);
        ikConstraint.getTarget().setPosition(target.x, target.y);
    }

    private float calcAngle(float x, float y) {
        // The wrist bone's y is negated before toScreen, the same way updateIkTarget treats the
        // arm bone, so both points end up in one Cartesian frame.
        return AngleUtils.angleBetween(CoordinateUtils.toCartesian(new Vector2(x, y)),
            CoordinateUtils.toCartesian(CoordinateUtils.toScreen(mWorld.center, new Vector2(mWorld.wristBone.getWorldX(), -mWorld.wristBone.getWorldY()))));
    }

    private void moveArm(float x, float y) {
        setAlignedPosition(x, y);
        setIkTarget(x, y);
    }

    private void moveControl(float x, float y) {
        setAlignedPosition(x, y);
        setIkTarget(x, y);
    }

    private void setDefaultAngle() {
        angle = 75f;
    }

    /**
     * Snaps the dot back to the point given by ikConstraint.f().B() and C(), converted from
     * skeleton space to screen space.
     */
    private void resetToBone() {
        Vector2 vector2 = new Vector2();
        vector2.x = ikConstraint.getTarget().getX();
        vector2.y = ikConstraint.getTarget().getY();

        setAlignedPosition(CoordinateUtils.toScreen(mWorld.center, vector2));
    }

    private void updateIkTarget() {

        // Both points lie 100 units from the arm bone, one at angle and one at 90 minus angle;
        // with the default 75, the dot sits at 75 and the IK target at 15.
        Vector2 centerPoint = CoordinateUtils.toCartesian(CoordinateUtils.toScreen(mWorld.center, new Vector2(mWorld.armBone.getWorldX(), -mWorld.armBone.getWorldY())));
        Vector2 leftPoint = AngleUtils.pointAt(centerPoint, 100f, angle);
        setAlignedPosition(CoordinateUtils.fromCartesian(leftPoint));

        Vector2 rightPoint = AngleUtils.pointAt(centerPoint, 100f, -angle + 90f);
        Vector2 rightTarget = CoordinateUtils.fromCartesian(rightPoint);
        setIkTarget(rightTarget.x, rightTarget.y);
    }

    public void onDrag(float x, float y) {
        if (getName().equals("l_arm")) {
            moveArm(x, y);
            // The wrist's angle is set before its updateIkTarget call, so the recomputed target
            // already uses the new drag angle.
            mWorld.wristEntity.setAngle(calcAngle(x, y));
            mWorld.wristEntity.updateIkTarget();
        } else if (getName().equals("control")) {
            moveControl(x, y);
        }
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getAngle() {
        return angle;
    }

    public void onRelease() {
        // Every release hides the dot. The three known names also disable it, and an "h" dot
        // returns its angle to 75.
        setAlpha(0f);
        if (getName().equals("h")) {
            setEnabled(false);
            setDefaultAngle();
        } else if (getName().equals("l_arm")) {
            setEnabled(false);
            resetToBone();
        } else if (getName().equals("control")) {
            setEnabled(false);
            resetToBone();
        }
    }

    @Override
    public int getValues(TestSpineIKTestDotEntity target, int tweenType, float[] returnValues) {
        // The single tweened value is angle, whatever tweenType is, and the return value ANGLE (1)
        // is that count.
        returnValues[0] = angle;
        return ANGLE;
    }


    @Override
    public void setValues(TestSpineIKTestDotEntity target, int tweenType, float[] newValues) {
        angle = newValues[0];
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        // Only an "h" dot recomputes every frame, and that is what makes a tween on its angle
        // visible.
        if (getName().equals("h")) {
            updateIkTarget();
        }
    }

    @Override
    public void setTransform(Entity parentEntity, float parentAbsoluteX, float parentAbsoluteY, float parentAbsoluteScaleX, float parentAbsoluteScaleY, float parentAbsoluteRotationOriginX, float parentAbsoluteRotationOriginY) {
        super.setTransform(parentEntity, parentAbsoluteX, parentAbsoluteY, parentAbsoluteScaleX, parentAbsoluteScaleY, parentAbsoluteRotationOriginX, parentAbsoluteRotationOriginY);
    }
}
