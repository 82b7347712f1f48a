/*
 * The player's ship: a Spine-animated entity that is dragged sideways by touch and fires paired
 * bolts on a fixed timer. It moves through alive, destroyed and respawning states. die() plays
 * "boom", marks the ship destroyed at once and cancels the shooting task. One second after "boom"
 * ends, respawn() recentres the ship and plays "in". Only when "in" completes does it drop
 * invincibility and restart shooting. The ship starts out invincible and not shooting, and nothing
 * here changes that before the first die().
 */
package com.obmebex.ai.english.game.space.shoot.ship.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.obmebex.ai.english.game.space.shoot.ship.SpaceShootShipAsset;
import com.obmebex.ai.english.game.space.shoot.ship.SpaceShootShipGame;
import com.obmebex.ai.english.game.space.shoot.ship.SpaceShootShipWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.input.touch.ClickListener;

import java.util.Arrays;

public class SpaceShootShipPlayerEntity extends SpineAnimationEntity {

    private SpaceShootShipWorld world;
    private SpaceShootShipAsset asset;

    private boolean isInvincible;
    private boolean isDestroyed;

    /**
     * Captured on touch down so that a drag moves the ship by the finger's offset instead of
     * jumping the ship to the finger.
     */
    private float originClickX;
    private float originPositionX;
    private float relativePositionX;

    private CancellableTask shootTask;
    private int bulletIndex;

    /**
     * Seconds between volleys, so about 2.9 volleys, or 5.7 bolts, per second.
     */
    private final float SHOOT_INTERVAL = 0.35f;

    public SpaceShootShipPlayerEntity(AnimationAsset asset) {
        super(asset);

        world = SpaceShootShipGame.getInstance().getWorld();
        this.asset = SpaceShootShipGame.getInstance().getAsset();

        bulletIndex = 0;
        isInvincible = true;
        isDestroyed = false;

        addClickListener(new ClickListener() {

            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                originClickX = x;
                originPositionX = getX();
            }

            @Override
            public void onTouchDrag(Entity entity, float x, float y) {
                relativePositionX = x - originClickX;

                float destX = originPositionX + relativePositionX;

                // Clamps the destination to the screen. For example, with a view 1080 wide and a
                // half-width of 100 in both checks, a destination of 40 becomes 100 and 1050
                // becomes 980.
                if (destX < world.playerHalfWidth) {
                    destX = world.playerHalfWidth;
                } else if (destX + getWidth() / 2 > world.getViewWidth()) {
                    destX = world.getViewWidth() - world.playerHalfWidth;
                }

                setX(destX);
                world.showLastTouch();
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                // no action
            }
        });

    }

    private void respawn() {
        isInvincible = true;
        isDestroyed = false;
        // Comes back horizontally centred, whatever x it died at.
        setX(world.getViewWidth() / 2);
        setEnabled(true);
        world.playSound("plane_start");
        setAnimation("in");
        // This replaces the "boom" listener. isInvincible stays true through the whole "in"
        // animation and is cleared only here, together with the switch to the looping idle
        // animation and the restart of shooting.
        setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                stopAnimation();
                setAnimation("idle", true);
                play();
                setInvincible(false);
                startShooting();
            }
        });

        play();
    }

    private void shoot() {
        // Incremented before use, so the first volley is 1 and both bolts of a volley share the
        // same id.
        bulletIndex++;

        SpaceShootShipBulletEntity lBullet = new SpaceShootShipBulletEntity(asset.getRegion("bullet_left"), bulletIndex);
        // The y comes from the view height and the ship's height, not from the ship's current y,
        // so bolts always start at the same height.
        lBullet.setAlignedPosition(getX() - SpaceShootShipBulletEntity.BULLET_PADDING, world.getViewHeight() - getHeight() / 2);
        world.addEntity(lBullet);

        SpaceShootShipBulletEntity rBullet = new SpaceShootShipBulletEntity(asset.getRegion("bullet_right"), bulletIndex);
        rBullet.setAlignedPosition(getX() + SpaceShootShipBulletEntity.BULLET_PADDING, world.getViewHeight() - getHeight() / 2);
        world.addEntity(rBullet);

        lBullet.setPair(rBullet);
        rBullet.setPair(lBullet);

        for (Entity bullet : Arrays.asList(lBullet, rBullet)) {
            // Each bolt is tweened to -200 over 1.2 s and then removed. Because y grows downward
            // here, as the enemy's fall past the view height shows, -200 lies above the top edge.
            Tween.to(bullet, EntityAccessor.Y, 1.2f).ease(Linear.INOUT).target(-200).setCallback(new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    world.removeEntity(bullet);
                }
            }).start(world.getTweenManager());
        }

        world.playSound("laser_shot");
    }

    public void die() {
        stopAnimation();
        setAnimation("boom");
        setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                // Waits one second after the explosion ends before respawning.
                world.schedule(new Runnable() {
                    @Override
                    public void run() {
                        respawn();
                    }
                }, 1f);
            }
        });
        play();
        // The ship is flagged destroyed and stops firing as soon as die() is called, not when the
        // explosion finishes.
        setDestroyed(true);
        stopShooting();
    }

    public boolean isDestroyed() {
        return isDestroyed;
    }

    public boolean isInvincible() {
        return isInvincible;
    }

    public void startShooting() {
        // A delay of 0 fires the first volley at once. While world.isFinishing is set, ticks are
        // skipped but the task keeps running. Each call replaces the stored task.
        shootTask = world.scheduleRepeating(new Runnable() {
            @Override
            public void run() {
                if (!world.isFinishing) {
                    shoot();
                }
            }
        }, 0f, SHOOT_INTERVAL);
    }

    public void stopShooting() {
        // Expects startShooting to have run already, since shootTask is assigned only there.
        shootTask.cancel();
    }

    public void setDestroyed(boolean isDestroyed) {
        this.isDestroyed = isDestroyed;
    }

    public void setInvincible(boolean isInvincible) {
        this.isInvincible = isInvincible;
    }
}
