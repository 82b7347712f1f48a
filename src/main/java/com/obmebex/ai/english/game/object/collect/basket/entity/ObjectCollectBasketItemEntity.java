/*
 * A thing falling towards Yangyang's basket: it drops from a random place above the scene at a
 * random speed; when it reaches the basket's sensor it is caught (the world's catch runs), shrinks
 * into the basket and rides along with it; a thing that falls past the scene is gone and the next
 * one drops.
 */
package com.obmebex.ai.english.game.object.collect.basket.entity;

import com.badlogic.gdx.physics.box2d.Fixture;
import com.obmebex.ai.english.game.object.collect.basket.ObjectCollectBasketGame;
import com.obmebex.ai.english.game.object.collect.basket.ObjectCollectBasketWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.physics.PhysicsBody;

public class ObjectCollectBasketItemEntity extends SpineAnimationEntity {

    private static final float GATHER_DURATION = 0.5f;

    private final String itemName;
    private final String group;
    private int status = -1;
    private float speed;
    private float gatherTime;
    private float offsetX;
    private float offsetY;
    private boolean gathered;
    private boolean outOfView;

    public ObjectCollectBasketItemEntity(AnimationAsset spine, String itemName, String group) {
        super(spine);
        this.itemName = itemName;
        this.group = group;
        setName("item_" + itemName + group);
        setZOrder(ObjectCollectBasketWorld.Z_ORDER_ITEM);
    }

    public String getItemName() {
        return itemName;
    }

    public String getGroup() {
        return group;
    }

    public int getStatus() {
        return status;
    }

    public boolean isGathered() {
        return gathered;
    }

    public boolean isOutOfView() {
        return outOfView;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // the world of this game (the program may already show another one when the game ends)
        ObjectCollectBasketWorld world = ObjectCollectBasketGame.getInstance().getWorld();
        if (world == null || world.basketSensor == null) {
            return;
        }
        if (status < 0) {
            // Drops from above the scene, anywhere Yangyang can walk to
            status = ObjectCollectBasketWorld.STATUS_ITEM_DROPPING;
            speed = RandomUtil.randomFloat(ObjectCollectBasketWorld.DROP_SPEED_MIN, ObjectCollectBasketWorld.DROP_SPEED_MAX);
            float margin = world.yangyang.getWidth() / 2;
            setPosition(RandomUtil.randomFloat(margin, world.getWorldWidth() - margin), -getHeight());
        }
        PhysicsBody basket = world.basketSensor;
        if (status == ObjectCollectBasketWorld.STATUS_ITEM_DROPPING) {
            setY(getY() + speed * delta);
            if (hits(basket)) {
                status = ObjectCollectBasketWorld.STATUS_ITEM_GATHERING;
                offsetX = getX() - basket.getX();
                offsetY = getY() - basket.getY();
                world.itemEntities.add(this);
                world.shouldShowSkip();
            } else if (getY() > world.getWorldHeight() && !outOfView) {
                outOfView = true;
                world.removeEntity(this);
                world.isDesktopDevice();
            }
        } else if (status == ObjectCollectBasketWorld.STATUS_ITEM_GATHERING) {
            // Into the basket, half its size, then along with it
            gatherTime = Math.min(GATHER_DURATION, gatherTime + delta);
            float left = 1 - gatherTime / GATHER_DURATION;
            setUniformScale(0.5f + 0.5f * left);
            setPosition(basket.getX() + offsetX * left, basket.getY() + offsetY * left);
            gathered = gatherTime >= GATHER_DURATION;
        }
    }

    /** Whether the thing's centre lies in one of the body's shapes. */
    private boolean hits(PhysicsBody body) {
        for (Fixture fixture : body.getBody().getFixtureList()) {
            if (fixture.testPoint(getX(), getY())) {
                return true;
            }
        }
        return false;
    }
}
