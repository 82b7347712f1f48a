/*
 * A light beam drawn by a Spine skeleton whose root sits on a start fruit. Its control bone is
 * aimed at the touch point while dragging, or at a finish fruit once one is set. Every update
 * moves the beam and recomputes its bone offsets, so no other code has to position it.
 */
package com.obmebex.ai.english.game.object.connect.lighting.entity;

import com.esotericsoftware.spine.Bone;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;

public class LightEntity extends SpineAnimationEntity {

    private FruitEntity startFollowEntity;
    private FruitEntity finishFollowEntity;
    private float touchX;
    private float touchY;

    public LightEntity(AnimationAsset animationAsset) {
        super(animationAsset);
    }

    public void setTouchAndPlay(float x, float y) {
        setPosition(x, y);
        touchX = x;
        touchY = y;
        // update(0) applies the new position to the skeleton before the looping "ik_1" animation
        // starts.
        update(0);
        setAnimation("ik_1", true);
        play();
    }

    public void stopAnimation() {
        stop();
    }

    public boolean hasFinishFollowEntity() {
        return finishFollowEntity != null;
    }

    public void setTouchX(float touchX) {
        this.touchX = touchX;
    }

    public void setTouchY(float touchY) {
        this.touchY = touchY;
    }

    public void setFinishFollowEntity(FruitEntity finishFollowEntity) {
        this.finishFollowEntity = finishFollowEntity;
    }

    public void setStartFollowEntity(FruitEntity startFollowEntity) {
        this.startFollowEntity = startFollowEntity;
    }

    public void init() {
        // The start fruit must already be set, because the beam takes that fruit's name.
        setName(startFollowEntity.getName());
    }

    @Override
    public void updateSelf(float dt) {
        super.updateSelf(dt);

        // Without a start fruit, the beam is neither moved nor aimed.
        if (startFollowEntity == null) {
            return;
        }

        setPositionVector(startFollowEntity.getPosition());

        // ik
        Bone controlBone = getSkeleton().findBone("control");
        if (finishFollowEntity == null) {
            // The target offset is taken relative to the beam's own position and the control
            // bone's current values, and the vertical part is negated before it is applied.
            controlBone.setPosition(touchX - getX() - controlBone.getParent().getWorldX(), -(touchY - getY() - controlBone.getParent().getWorldY()));
        } else {
            controlBone.setPosition(finishFollowEntity.getX() - getX() - controlBone.getParent().getWorldX(), -(finishFollowEntity.getY() - getY() - controlBone.getParent().getWorldY()));
        }

        // light size
        Bone[] lightBones = {getSkeleton().findBone("it_1"), getSkeleton().findBone("it_2"), getSkeleton().findBone("it_3")};
        Bone[] lightStartBones = {getSkeleton().findBone("bone121"), getSkeleton().findBone("bone122"), getSkeleton().findBone("bone123")};
        // Each of the three light bones is set from its paired start bone, minus 34 and minus the
        // light bone's own current value.
        for (int i = 0; i < 3; i++) {
            lightBones[i].setRotation(lightStartBones[i].getWorldRotationX() - 34 - lightBones[i].getParent().getWorldRotationX());
        }
    }
}
