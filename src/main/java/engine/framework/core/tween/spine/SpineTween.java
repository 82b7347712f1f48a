/*
 * A tween whose motion is authored as a Spine animation: a bone of a shared "tween" skeleton is
 * animated, and at each moment the bone's offset, rotation and scale, and the alpha of its slot,
 * are applied to an entity on top of the transform the entity had when the tween began. The tween
 * lasts the given duration (normally the animation's). Timelines play it like any other child.
 */
package engine.framework.core.tween.spine;

import aurelienribon.tweenengine.BaseTween;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Slot;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.entity.Entity;

public class SpineTween extends BaseTween<SpineTween> {

    private final Entity entity;

    private final Skeleton skeleton;

    private final Animation animation;

    private final Bone bone;

    private final Slot slot;

    // Setup-pose values of the bone, so only the animated change is applied.
    private final float setupX, setupY, setupRotation, setupScaleX, setupScaleY;

    private float baseX, baseY, baseRotation, baseScaleX, baseScaleY, baseAlpha;

    private SpineTween(Entity entity, AnimationAsset asset, String animationName, String boneName, float duration) {
        // The engine's defaults (auto start and remove, the complete callback), as its pools set them
        reset();
        this.entity = entity;
        this.skeleton = new Skeleton(asset.getSkeletonData());
        this.animation = asset.getSkeletonData().findAnimation(animationName);
        if (animation == null) {
            throw new IllegalArgumentException("Animation not found: " + animationName);
        }
        this.bone = skeleton.findBone(boneName);
        if (bone == null) {
            throw new IllegalArgumentException("Bone not found: " + boneName);
        }
        this.slot = findSlot(boneName);
        this.setupX = bone.getData().getX();
        this.setupY = bone.getData().getY();
        this.setupRotation = bone.getData().getRotation();
        this.setupScaleX = bone.getData().getScaleX();
        this.setupScaleY = bone.getData().getScaleY();
        this.duration = duration;
    }

    /**
     * @param boneName name of the animated bone (its slot, if any, gives the alpha)
     */
    public static SpineTween create(Entity entity, AnimationAsset asset, String animationName, String boneName,
                                    float duration) {
        return new SpineTween(entity, asset, animationName, boneName, duration);
    }

    public Entity getEntity() {
        return entity;
    }

    private Slot findSlot(String name) {
        Slot named = skeleton.findSlot(name);
        if (named != null) {
            return named;
        }
        for (Slot candidate : skeleton.getSlots()) {
            if (candidate.getBone() == bone) {
                return candidate;
            }
        }
        return null;
    }

    @Override
    protected void initializeOverride() {
        baseX = entity.getX();
        baseY = entity.getY();
        baseRotation = entity.getRotation();
        baseScaleX = entity.getScaleX();
        baseScaleY = entity.getScaleY();
        baseAlpha = entity.getAlpha();
    }

    @Override
    protected void updateOverride(int step, int lastStep, boolean isIterationStep, float delta) {
        if (!isIterationStep) {
            if (step > lastStep) {
                applyAt(isReverse(lastStep) ? 0 : duration);
            } else if (step < lastStep) {
                applyAt(isReverse(lastStep) ? duration : 0);
            }
            return;
        }
        float time = isReverse(step) ? duration - getCurrentTime() : getCurrentTime();
        applyAt(time);
    }

    /**
     * Poses the skeleton at the given tween time and copies the bone's change to the entity.
     * Spine's y axis points up and the entity's down, so vertical offset and rotation are flipped.
     */
    private void applyAt(float time) {
        float animationTime = duration > 0 ? time / duration * animation.getDuration() : animation.getDuration();
        skeleton.setToSetupPose();
        animation.apply(skeleton, animationTime, animationTime, false, null, 1f,
                Animation.MixBlend.setup, Animation.MixDirection.in);
        entity.setPosition(baseX + bone.getX() - setupX, baseY - (bone.getY() - setupY));
        entity.setRotation(baseRotation - (bone.getRotation() - setupRotation));
        entity.setScale(baseScaleX * ratio(bone.getScaleX(), setupScaleX), baseScaleY * ratio(bone.getScaleY(), setupScaleY));
        if (slot != null) {
            entity.setAlpha(baseAlpha * slot.getColor().a);
        }
    }

    private static float ratio(float value, float setup) {
        return setup != 0 ? value / setup : value;
    }

    @Override
    protected void forceStartValues() {
        // Before the tween began there is no base transform to apply the motion to.
        if (isInitialized()) {
            applyAt(0);
        }
    }

    @Override
    protected void forceEndValues() {
        if (isInitialized()) {
            applyAt(duration);
        }
    }

    @Override
    protected boolean containsTarget(Object target) {
        return target == entity;
    }

    @Override
    protected boolean containsTarget(Object target, int tweenType) {
        return target == entity;
    }
}
