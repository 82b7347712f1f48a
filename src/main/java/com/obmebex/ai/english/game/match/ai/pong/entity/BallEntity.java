/*
 * A pong ball that wraps a spine animation and replaces it in the world. While its moving flag is
 * set, each update slows its linear and spin speeds by fixed steps, moves it along its direction
 * angle, and adds the spin to its rotation, wrapped into the 0 to 360 range. Other code drives it
 * through the setters for direction, speed, spin and the moving flag. It also stores a collision
 * status that it never reads itself. Motion is applied per update call and is not scaled by delta.
 */
package com.obmebex.ai.english.game.match.ai.pong.entity;

import com.badlogic.gdx.math.MathUtils;
import com.obmebex.ai.english.game.match.ai.pong.MatchAiPongGame;
import com.obmebex.ai.english.game.match.ai.pong.MatchAiPongWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

public class BallEntity extends SpineAnimationEntity {

    private static final float MIN_ENTITY_ROTATION = 0;
    private static final float MAX_ENTITY_ROTATION = 360;

    /**
     * This is the floor for linear speed: decay never takes the speed below it, and it is also the
     * starting speed.
     */
    private static final float MIN_LINEAR_SPEED = 12;
    private static final float MIN_SPIN_ANGULAR_SPEED = 0;

    private static final float LINEAR_SPEED_ELAPSE = 0.1f;
    private static final float SPIN_ANGULAR_SPEED_ELAPSE = 0.1f;

    private MatchAiPongWorld world;

    private boolean isMoving;

    private int collisionStatus;

    public int getCollisionStatus() {
        return this.collisionStatus;
    }

    // the angle of moving direction, in degrees.
    private float directionDegreeAngle;

    public float getDirectionDegreeAngle() {
        return directionDegreeAngle;
    }

    // the linear speed along the moving direction; it decays towards MIN_LINEAR_SPEED while moving.
    private float linearSpeed;

    public float getLinearSpeed() {
        return linearSpeed;
    }

    // the amount added to this entity's rotation on each update; it decays towards zero while moving.
    private float spinAngularSpeed;

    public float getSpinAngularSpeed() {
        return spinAngularSpeed;
    }

    public void setCollisionStatus(int collisionSide) {
        this.collisionStatus = collisionSide;
    }

    public void setDirectionDegreeAngle(float degree) {
        this.directionDegreeAngle = degree;
    }

    public void setLinearSpeed(float linearSpeed) {
        this.linearSpeed = linearSpeed;
    }

    public void setSpinAngularSpeed(float spinAngularSpeed) {
        this.spinAngularSpeed = spinAngularSpeed;
    }

    public void setMoving(boolean isMoving) {
        this.isMoving = isMoving;
    }

    public BallEntity(SpineAnimationEntity entity) {
        super(entity);

        this.world = MatchAiPongGame.getInstance().getWorld();
        // The ball goes by the animation's name in the world
        setName(entity.getName());

        this.world.removeEntity((Entity) entity);
        this.world.addEntity(this);

        this.linearSpeed = MIN_LINEAR_SPEED; // larger this number is more speed ball moves.
    }

    private void updateMotion() {
        if (this.isMoving) {
            // update speed and rotation where in the same time (friction)
            if (this.linearSpeed > MIN_LINEAR_SPEED) {
                if (this.linearSpeed - LINEAR_SPEED_ELAPSE >= MIN_LINEAR_SPEED) {
                    this.linearSpeed -= LINEAR_SPEED_ELAPSE;
                } else {
                    this.linearSpeed = MIN_LINEAR_SPEED;
                }
            }

            // Spin decays only while it is positive, so a negative spin is left unchanged and
            // keeps turning the ball at a constant rate.
            if (this.spinAngularSpeed > MIN_SPIN_ANGULAR_SPEED) {
                if (this.spinAngularSpeed - SPIN_ANGULAR_SPEED_ELAPSE >= MIN_SPIN_ANGULAR_SPEED) {
                    this.spinAngularSpeed -= SPIN_ANGULAR_SPEED_ELAPSE;
                } else {
                    this.spinAngularSpeed = MIN_SPIN_ANGULAR_SPEED;
                }
            }

            // The step depends only on linearSpeed and directionDegreeAngle, never on delta, so
            // the distance covered per second follows the update rate. The y term is subtracted.
            setPosition(
                    getX() + this.linearSpeed * MathUtils.cosDeg(directionDegreeAngle),
                    getY() - this.linearSpeed * MathUtils.sinDeg(directionDegreeAngle)
            );

            float newRotation = getRotation() + this.spinAngularSpeed;
            // One wrap per update keeps small steps in range. For example, 355 plus 10 gives 5,
            // and -3 becomes 357.
            if (newRotation >= MAX_ENTITY_ROTATION) {
                newRotation -= MAX_ENTITY_ROTATION;
            } else if (newRotation < MIN_ENTITY_ROTATION) {
                newRotation += MAX_ENTITY_ROTATION;
            }

            setRotation(newRotation);
        }
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);

        // Motion is applied after the superclass update in each frame.
        updateMotion();
    }

}
