/*
 * Wraps a loaded Spine skeleton as the box game's car and puts it in the world in place of the
 * original entity. The car shows a countdown number by rendering a TextEntity into a texture
 * region and attaching it to the "flower" slot. showNumber does the work: a positive number either
 * swaps the region straight in or runs a three-stage tween on attachmentScale, which updateSelf
 * copies onto bone "bone9" while isAttachmentChanging is set. Zero or less shows a looping "star"
 * Spine animation instead. refreshNumber derives the number from the world's roundIndex, and the
 * three play methods call it before queuing door animations.
 */
package com.obmebex.ai.english.game.object.find.box.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.game.object.find.box.ObjectFindBoxAsset;
import com.obmebex.ai.english.game.object.find.box.ObjectFindBoxGame;
import com.obmebex.ai.english.game.object.find.box.ObjectFindBoxWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.tween.target.FloatObject;
import com.obmebex.lib.gdx.core.FontKeys;

import ext.gdx.util.text.TextRegionUtils;

public class ObjectFindBoxCarEntity extends SpineAnimationEntity {

    private ObjectFindBoxGame game;
    private ObjectFindBoxWorld world;
    private ObjectFindBoxAsset asset;

    /**
     * True only from the start of a tween chain until its last callback, and updateSelf writes the
     * scale to the bone only while it is true.
     */
    private boolean isAttachmentChanging;
    private FloatObject attachmentScale;
    /**
     * May be null if the skeleton has no "bone9", which is why updateSelf checks it.
     */
    private Bone boneNumber;

    /**
     * Created only when the countdown reaches zero or less, and kept in a field so the animation
     * listener can refer to it.
     */
    private SpineAnimationEntity drawable;

    private TextEntity numberEntity;
    private TextureRegion regionNumber;
    /**
     * Last positive number shown; it starts at 0, so the first change always differs from it.
     */
    private int currentNumber;

    public ObjectFindBoxCarEntity(SpineAnimationEntity skeletonEntity) {
        super(skeletonEntity);

        game = ObjectFindBoxGame.getInstance();
        world = game.getWorld();
        asset = game.getAsset();

        // The passed skeleton entity is removed so the world holds this wrapper in its place.
        world.removeEntity((Entity) skeletonEntity);
        world.addEntity(this);

        isAttachmentChanging = false;
        attachmentScale = new FloatObject(1);
        boneNumber = findBone("bone9");

        numberEntity = new TextEntity(String.valueOf(5), 90, Color.WHITE, asset.getFont(FontKeys.NUMBER));
        numberEntity.setPadding(10);
        numberEntity.setWorld(world);
        // showNumber(5) takes the direct branch because number is 5, so the first display runs no
        // tween.
        world.runDelayed(new Runnable() {
            @Override
            public void run() {
                showNumber(5);
            }
        }, 0.1F);
    }

    private void showNumber(int number) {
        numberEntity.setText(String.valueOf(number));
        if (number > 0) {
            regionNumber = TextRegionUtils.toRegion(numberEntity);
            // Direct swap for the start value or an unchanged number, e.g. refreshNumber called
            // twice in round 2 gives 3 both times and the second call does not replay the
            // animation.
            if (number == 5 || currentNumber == number) {
                setRegionAttachment("flower", "flower", regionNumber);
            } else {
                // Pop the number up, shrink it away, swap the region, then scale it back
                isAttachmentChanging = true;
                ((Tween) Tween.to(attachmentScale, 2001, 0.2F).target(1.5F)
                    .ease(aurelienribon.tweenengine.equations.Cubic.OUT)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            ((Tween) Tween.to(attachmentScale, 2001, 0.6F).target(0)
                                .ease(aurelienribon.tweenengine.equations.Cubic.OUT)
                                .setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int i, BaseTween<?> baseTween) {
                                        // The region is swapped only once the scale tween has
                                        // reached 0.
                                        setRegionAttachment("flower", "flower", regionNumber);
                                        ((Tween) Tween.to(attachmentScale, 2001, 0.6F).target(1)
                                            .ease(aurelienribon.tweenengine.equations.Cubic.OUT)
                                            .setCallback(new TweenCallback() {
                                                @Override
                                                public void onEvent(int i, BaseTween<?> baseTween) {
                                                    // Clearing the flag stops updateSelf writing the
                                                    // bone, so it keeps the last value it was given.
                                                    isAttachmentChanging = false;
                                                }
                                            })).start(scene.getTweenManager());
                                    }
                                })).start(scene.getTweenManager());
                        }
                    })).start(scene.getTweenManager());
            }
            // Recorded at once, before the tweens finish, so a repeat call with the same number
            // meanwhile swaps the region directly.
            currentNumber = number;
        } else {
            // Reached when number is 0 or less, i.e. roundIndex is 5 or more.
            AnimationAsset skeletonAsset = asset.getSpine("star");
            drawable = new SpineAnimationEntity(skeletonAsset);
            Bone bone = drawable.getBone("root");
            bone.setY(-20);
            drawable.setScale(0.7F);
            drawable.setAlpha(0);
            drawable.setAnimationName("show");
            // Once "show" completes, the star switches to "idle" on a loop.
            drawable.setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    drawable.playMain("idle", true);
                    drawable.play();
                }
            });
            drawable.play();
            world.addEntity(drawable);
            setDrawableAttachment("flower", "flower", drawable.getDrawable());
        }
    }

    public void refreshNumber() {
        // roundIndex 0 gives 5, 4 gives 1, and 5 gives 0, which shows the star.
        showNumber(5 - world.roundIndex);
    }

    public void playOpenDoor2() {
        // Stops whatever is playing, loops effect_1, then queues effect_2 after it.
        stop();
        refreshNumber();
        setAnimation("effect_1", true);
        addAnimation("effect_2", false);
        play();
        world.playSound("door_open2");
    }

    public void playEffect1Loop() {
        stop();
        refreshNumber();
        setAnimation("effect_1", true);
        play();
    }

    /**
     * Does not stop the current animation; effect_3 is queued after whatever is already playing.
     */
    public void playOpenDoor1() {
        refreshNumber();
        addAnimation("effect_3", false);
        play();
        world.playSound("door_open1");
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        if (boneNumber != null && isAttachmentChanging) {
            boneNumber.setScale(attachmentScale.value);
        }
    }
}
