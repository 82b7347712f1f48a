/*
 * Represents one player's drop area, made of two box sprites, a lighting animation and a score.
 * The constructor layers the boxes, builds a fixed-size hit rectangle from their smallest x and y,
 * and starts the lighting hidden. ItemSpawner tests drops against getBounds and calls acceptEntity
 * for a correct one, which moves the item into the box and adds a point.
 */
package com.obmebex.ai.english.game.family.listen.click.element;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.ai.english.game.family.base.FamilyGameBaseWorld;
import com.obmebex.ai.english.game.family.base.layer.WorldObject;
import com.obmebex.ai.english.game.family.listen.click.FamilyListenClickGame;
import com.obmebex.ai.english.game.family.listen.click.FamilyListenClickWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

public class Zone extends WorldObject{

    private static final int BACK_LAYER = 0;
    private static final int FRONT_LAYER = 1;

    /**
     * The hit area has this fixed size and does not follow the sprites' sizes.
     */
    private static final float BOUNDS_WIDTH = 190;
    private static final float BOUNDS_HEIGHT = 320;

    private FamilyListenClickWorld world = FamilyListenClickGame.getInstance().getWorld();

    private Rectangle bounds;

    private SpriteEntity boxFirst;
    private SpriteEntity boxSecond;
    private SpineAnimationEntity lighting;

    /**
     * Rotation given to the lighting and to collected items; forced to 0 in Speaker mode.
     */
    private float angle;

    public Zone(String name, SpriteEntity boxFirst, SpriteEntity boxSecond, SpineAnimationEntity lighting, float angle) {
        super((FamilyGameBaseWorld) FamilyListenClickGame.getInstance().getWorld(), name);

        this.boxFirst = boxFirst;
        this.boxSecond = boxSecond;
        this.lighting = lighting;
        this.angle = angle;

        if (LaunchConfig.launchType == LaunchType.Speaker) {
            this.angle = 0;
        }

        setUp();
    }

    private void setUp() {
        boxFirst.setZOrder(BACK_LAYER);
        boxSecond.setZOrder(FRONT_LAYER);

        // The rectangle starts at the smaller x and y of the two boxes, so boxes at (40, 100) and
        // (60, 80) give (40, 80, 190, 320).
        float x = Math.min(boxFirst.getX(), boxSecond.getX());
        float y = Math.min(boxFirst.getY(), boxSecond.getY());

        bounds = new Rectangle(x, y, BOUNDS_WIDTH, BOUNDS_HEIGHT);

        lighting.setRotation(angle);
        lighting.setVisibility(Entity.INVISIBLE);
        // The lighting loops idle from the start, so dimLights and brightenLights only switch its
        // visibility.
        lighting.setAnimation("idle", true);
        lighting.play();

    }

    public void acceptEntity(final SpineAnimationEntity entity) {

        // Disables the collected item and kills its spin or wobble tweens, which otherwise repeat
        // without end alongside the tweens below.
        entity.setEnabled(false);

        if (world.getTweenManager().containsTarget(entity)) {
            world.getTweenManager().killTarget(entity);
        }

        // Rotates the item to the zone angle and moves it to boxFirst's centre with a vertical
        // jitter of up to 30 either way, both over 0.3; at the end the item goes to the back
        // layer, behind boxSecond.
        Timeline.createParallel()
                .push(Tween.to(entity, EntityAccessor.ROTATION, 0.3f).target(angle))
                .push(Tween.to(entity, EntityAccessor.XY, 0.3f).target(boxFirst.getCenterX(), boxFirst.getCenterY() + RandomUtil.randomFloat(-10f, 10f) * 3))
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        entity.setZOrder(BACK_LAYER);
                    }
                })
                .start(world.getTweenManager());
        // The score rises at once, not when the animation ends, so isScoreAtUpgrade sees the new
        // value.
        int newScore = ++scoreCount;
        scoreEntity.setScore(newScore);
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public SpineAnimationEntity getLighting() {
        return lighting;
    }
}
