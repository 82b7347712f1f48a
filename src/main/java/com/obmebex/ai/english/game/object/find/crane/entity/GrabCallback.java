/*
 * Completion handler for the rope's descent. It grabs the chosen object and carries it to the
 * world's answer position for the current answerIndex. On COMPLETE it sets the claw to level 2,
 * snaps the object's X to the claw centre, switches the object to "effect2" with GrabIdleListener
 * attached, disables it and raises its Z order. It then starts a Timeline that moves the vehicle
 * and the object sideways while the claw and rope return to rest. Its vehicle and entity fields
 * are read by every later callback in the chain.
 */
package com.obmebex.ai.english.game.object.find.crane.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * claw 下降完成后抓取对象
 */
class GrabCallback implements TweenCallback {
    final ObjectFindCraneVehicle vehicle;
    final ObjectFindCraneEntity entity;

    GrabCallback(ObjectFindCraneVehicle vehicle, ObjectFindCraneEntity entity) {
        this.vehicle = vehicle;
        this.entity = entity;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        if (type == TweenCallback.COMPLETE) {
            // 开始抓取
            vehicle.mClaw.setLevel(2);

            // 吸附到claw上
            entity.setX(vehicle.mClaw.getX() + vehicle.mClaw.getWidth() / 2);

            // 改变动画
            entity.setAnimation("effect2");
            entity.setAnimationListener(new GrabIdleListener(this));
            entity.play();
            vehicle.mWorld.playSound("grab_1");
            entity.setEnabled(false);
            // Z order 100 keeps the carried object raised until ThrowLandedCallback lowers it.
            // targetX below is measured from the object's snapped X, so the vehicle and the object
            // shift by the same amount, and the object's Y rises by the same 377 units the claw
            // climbs back.
            entity.setZOrder(100);

            // 到目标位置的横向距离
            float targetX = vehicle.mWorld.answerPositions[vehicle.mWorld.answerIndex].x - entity.getX();

            // 上升并移动到目标位置，然后扔出去
            Timeline.createParallel()
                    .push(Tween.to(vehicle, 200, ObjectFindCraneVehicle.DURATION_SHAKE)
                            .target(vehicle.getX() + targetX))
                    .push(Tween.to(entity, 210, ObjectFindCraneVehicle.DURATION_SHAKE)
                            .target(entity.getX() + targetX, entity.getY() - ObjectFindCraneVehicle.MAX_ROPE_LENGTH + ObjectFindCraneVehicle.MIN_ROPE_LENGTH))
                    .push(Tween.to(vehicle.mClaw, 204, ObjectFindCraneVehicle.DURATION_SHAKE)
                            .target(vehicle.mOrgClawPosition.y))
                    .push(Tween.to(vehicle.mRope, 501, ObjectFindCraneVehicle.DURATION_SHAKE)
                            .target(ObjectFindCraneVehicle.MIN_ROPE_LENGTH))
                    .delay(0.5f)
                    .start(vehicle.mWorld.getTweenManager())
                    .setCallback(new ThrowCallback(this));
        }
    }
}
