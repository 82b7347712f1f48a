/*
 * Wraps a Spine skeleton drawable as a scene entity. It owns an AnimationState built from the
 * drawable's skeleton data and keeps the drawable in step with the entity's position, rotation,
 * scale and alpha. It draws the skeleton in one or more z-ordered layers split by slot index.
 * Playback is driven either directly on the state (playAnimation, setTrackTime, setFrame and their
 * tweens) or through AnimationActions objects that are started in the world and recorded in
 * spines, with the track-0 one kept as mainSpine. update must run each tick to resync the
 * drawable, apply a changed state and prune finished actions, while bounds are cached and
 * recomputed lazily whenever a transform setter or the drawable marks them dirty.
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Slot;
import com.obmebex.gdx.config.AppConfig;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Placeable;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.util.StringUtils;

import engine.framework.base.action.spine.AnimationActions;
import engine.framework.core.action.spine.AnimationGroup;
import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.context.GameContext;
import engine.framework.base.common.Align;
import engine.framework.core.drawable.AttachmentFactory;
import engine.framework.base.tween.ease.SpineDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 动画组件
 */
public class SpineAnimationEntity extends AnimationEntity<AnimationFrames> implements Placeable {

    /**
     * Log tag for the draw, partial draw, boundary and timeline log lines; those lines are only
     * emitted when the matching AppConfig flags are on.
     */
    static String TAG = "SpineAnimationEntity";

    // 动画开始前的延迟，0表示没有延迟
    private float startDelay;

    // 动画重播间隔
    private float repeatDelay;

    // 动画重播次数，-1表示无限，0表示播放一次不重播
    private int repeatCount;

    // 动画是否已经暂停
    private transient boolean paused;

    // 动画事件监听器
    private transient AnimationEventListener eventListener;

    /**
     * Set by the position, rotation and scale setters and by setAnimationDrawable. updateBoundary
     * recomputes every cached rectangle only while this flag or the drawable's own dirty flag is
     * set, then clears both.
     */
    private transient boolean boundaryDirty;

    // spine动画边框
    private transient com.esotericsoftware.spine.SkeletonBounds bounds = new com.esotericsoftware.spine.SkeletonBounds();
    /**
     * Copy of the spine bounds' position and size. It is refreshed only when both the width and
     * height exceed 1, so it keeps the last usable value when the skeleton collapses;
     * getBodyShape returns it.
     */
    private transient Rectangle spineBounds = new Rectangle();
    /**
     * Skeleton extent measured by computeBounds before the optional VIEW_BOUND_SLOT override is
     * applied.
     */
    private transient Rectangle localBounds = new Rectangle();
    /**
     * Bounds at the entity's actual rotation, equal to unrotatedBounds when rotation is 0;
     * getBounds returns it unless boundsProvider is set.
     */
    private transient Rectangle worldBounds = new Rectangle();
    /**
     * Bounds computed at rotation 0; they back getWidth, getHeight, getUnrotatedBounds and the
     * debug alignment offsets.
     */
    private transient Rectangle unrotatedBounds = new Rectangle();

    // computeBounds
    private transient Vector2 offset = new Vector2();
    /**
     * offset and size are passed to skeleton.getBounds and read back afterwards, so they serve as reusable
     * output buffers and no vectors are allocated per call.
     */
    private transient Vector2 size = new Vector2();
    /**
     * Returned directly by computeBounds, so every call overwrites it; callers copy it with set
     * before calling computeBounds again.
     */
    private transient Rectangle slotBounds = new Rectangle();

    // spine动画状态
    private AnimationState state;

    // 主要的spine动画组件
    private AnimationActions mainSpine;

    // 包含主要和附属的spine动画组件
    private List<AnimationActions> spines = new CopyOnWriteArrayList<AnimationActions>();

    // Z序与spine绘制序的映射表
    private transient AnimationFrame[] frames = {
            new AnimationFrame(zOrder, 0, Integer.MAX_VALUE)
    };

    // pending key frames
    private transient HashMap<String, PendingKeyFrame> pendingKeyFrames = new HashMap<String, PendingKeyFrame>();

    // When computing bounds, we ask if an overridden slot exists
    public static String VIEW_BOUND_SLOT = "bb_view_bound";

    /**
     * Layout of a key frame in a timeline's frame array.
     */
    public static int FRAME_INDEX_TIME = 0;

    /**
     * Key frame k occupies three floats starting at FRAME_LENGTH * k: time, then x, then y. For k
     * = 2 these are indices 6, 7 and 8.
     */
    public static int FRAME_INDEX_X = 1;

    public static int FRAME_INDEX_Y = 2;

    public static int FRAME_LENGTH = 3;

    /**
     * Snapshot of one timeline key frame, taken by setKeyFrame before its first change. It holds
     * enough to write the original time, x and y back through applyPendingKeyFrames.
     */
    public class PendingKeyFrame {
        String animationName;
        String boneName;
        int frame;
        float time;
        float x;
        float y;
    }

    /**
     * Unlike the other constructors, this one does not call setAnimationDrawable or setZOrder
     * itself.
     */
    public SpineAnimationEntity() {
    }

    public SpineAnimationEntity(float x, float y, AnimationFrames a) {
        super(x, y, a);

        // setAnimationDrawable runs after super so that this class's override builds the
        // AnimationState and event listener for the frames. setZOrder(0) then returns early if the
        // default layer already reports z 0.
        setAnimationDrawable(a);
        setZOrder(0);
    }

    public SpineAnimationEntity(AnimationFrames a) {
        this(0, 0, a);
    }

    public SpineAnimationEntity(SpineAnimationEntity other) {
        // Builds a new entity at the other's position using the drawable returned by
        // other.getAnimationDrawable(). setAnimationDrawable creates a fresh state, so tracks,
        // layers and listeners are not taken over here.
        this(other.getX(), other.getY(), other.getAnimationDrawable());
    }

    public SpineAnimationEntity(SpineAnimationEntity other, boolean flag) {
        this(other);
        // When flag is true, copyProperties(other) is applied after the plain construction, and
        // the new entity takes the other's place in the scene (as Entity(entity, attach)).
        if (flag) {
            copyProperties(other);
            updateContainerOrder(other);
        }
    }

    public SpineAnimationEntity(float x, float y, AnimationAsset asset) {
        // Wraps the asset in a new AnimationFrames before delegating.
        this(x, y, new AnimationFrames(asset));
    }

    /**
     * Another entity of a skeleton's data (a skeleton of an entity's frames, see getSpineData).
     */
    public SpineAnimationEntity(com.esotericsoftware.spine.Skeleton skeleton) {
        this(((AnimationFrames) skeleton).getAsset());
    }

    public SpineAnimationEntity(AnimationAsset asset) {
        this(0, 0, asset);
    }

    private void resetState() {
        // Called before starting a fresh track-0 action (createSpine with index 0, and playAll),
        // so repeat count, repeat delay and start delay from earlier calls do not carry into it.
        resetPlaybackSettings();

        repeatCount = 0;
        repeatDelay = 0f;
        startDelay = 0f;
    }

    @Override
    @Deprecated
    public void preUpdate(float delta) {
        super.preUpdate(delta);
    }

    @Override
    @Deprecated
    public void postUpdate(float delta) {
        super.postUpdate(delta);
    }

    /**
     * 按照约定的顺序绘制动画。
     *
     * @param batch
     */
    @Override
    public void drawWithOrder(com.badlogic.gdx.graphics.g2d.Batch batch, int zOrder) {
        // draw receives one z order at a time, and every layer whose z matches is drawn, in array
        // order. Two layers that share a z are therefore both drawn in the same call.
        for (int i = 0; i < frames.length; i++) {
            if (frames[i].zOrder == zOrder) {
                // If frames[0]'s z is never requested, no sync happens here; update also calls
                // syncDrawable, so the pose is still refreshed each tick.
                if (i == 0) {
                    // 只在绘制第一层之前同步一次drawable
                    syncDrawable();
                }

                if (AppConfig.LOG_SPINE && AppConfig.LOG_DRAW) {
                    Gdx.app.log(TAG, "spine draw layer, z order:" + frames[i].zOrder);
                }

                drawPartial(batch, frames[i].drawOrderStart, frames[i].drawOrderEnd);
            }
        }
    }

    @Override
    public void setZOrder(int z) {
        // Returns early on an unchanged z, so an existing multi-layer split from setFrames whose
        // first z is the same is kept. Otherwise the split is replaced by a single layer covering
        // draw orders 0 to Integer.MAX_VALUE.
        if (getZOrder() == z) {
            return;
        }

        frames = new AnimationFrame[]{
                new AnimationFrame(z, 0, Integer.MAX_VALUE)
        };

        // re-sort depth
        if (getParent() != null) {
            // Removing and re-adding this entity in the parent's children, together with
            // depthDirty, is what re-sorts it; both steps are skipped when there is no parent.
            getParent().getChildren().remove(this);
            getParent().getChildren().add(this);
        }

        this.depthDirty = true;
    }

    public void setFrames(AnimationFrame... a) {
        // The layer table is stored as given, without copying or validation. getZOrder reads
        // frames[0], so the array must not be empty; typical input comes from createFrames or
        // getFrameRange.
        this.frames = a;
        this.depthDirty = true;
    }

    /**
     * @param slot 插槽名前缀
     * @param s    起始索引
     * @param e    结束索引
     */
    public List<Slot> getSlotRange(String slot, int s, int e) {
        List<Slot> slots = new ArrayList<Slot>();
        // Both ends are inclusive: prefix "arm" with s = 1 and e = 3 looks up arm1, arm2 and arm3.
        // Each result is added as findSlot returns it, so the list has e - s + 1 entries when e >=
        // s and is empty otherwise.
        for (int i = s; i <= e; ++i) {
            slots.add(mAnimationDrawable.findSlot(slot + i));
        }
        return slots;
    }

    /**
     * @param slot 插槽名前缀
     * @param s    起始索引
     */
    public List<Slot> getSlotSequence(String slot, int s) {
        // The slots come posed where the entity stands now
        syncDrawable();
        List<Slot> slots = new ArrayList<Slot>();
        int i = 0;
        Slot ts = null;
        // Stops at the first missing name. With arm2 and arm3 present and arm4 absent, s = 2
        // yields two slots; if slot + s itself is missing, the list is empty.
        while ((ts = mAnimationDrawable.findSlot(slot + (s + i))) != null) {
            slots.add(ts);
            i++;
        }

        return slots;
    }

    /**
     * Shows the picture in the slot as a new attachment of that name (setAttachment).
     */
    public void setRegionAttachment(String slotName, String attachmentName, TextureRegion region) {
        setAttachment(slotName, attachmentName, region);
    }

    /**
     * Shows another skeleton in the slot as an attachment of that name (setAttachment).
     */
    public void setDrawableAttachment(String slotName, String attachmentName, com.esotericsoftware.spine.Skeleton skeleton) {
        setAttachment(slotName, attachmentName, skeleton);
    }

    public com.esotericsoftware.spine.attachments.Attachment getAttachment(String slot, String name) {
        return mAnimationDrawable.getAttachment(slot, name);
    }

    public int getSkinIndex(String name){
        return mAnimationDrawable.getSkinIndex(name);
    }

    public Animation getAnimation(String name) {
        return mAnimationDrawable.findAnimation(name);
    }

    public Animation findAnimation(String name) {
        return mAnimationDrawable.findAnimation(name);
    }

    public Animation getAnimation(int index) {
        // Null-safe at every step: returns null when state is unset, when the track has no entry,
        // or when the entry's animation is null.
        if(state != null && state.getCurrent(index) != null && state.getCurrent(index).getAnimation() != null){
            return state.getCurrent(index).getAnimation();
        }else{
            return null;
        }
    }

    /**
     * Makes the named animation the main one (track 0) without playing it yet: play() starts it.
     */
    public void setAnimationName(String animationName) {
        Animation animation = findAnimation(animationName);
        if (animation != null && state != null) {
            state.setAnimation(0, animation, false);
        }
    }

    /**
     * Shows the picture on the slot (see setAttachment(slotName, region)).
     */
    public void setSlotImage(String slotName, TextureRegion region) {
        setAttachment(slotName, region);
    }

    /**
     * The skeleton and its drawing that the entity shows.
     */
    public AnimationFrames getSpineData() {
        return (AnimationFrames) getAnimationDrawable();
    }

    /**
     * The order of the slots drawn in ranges, each at its own z order (see setFrames).
     */
    public void setSlotOrder(AnimationFrame[] frames) {
        setFrames(frames);
    }

    /**
     * The draw order frames, given one by one (setSlotOrder).
     */
    public void setSlotOrder(AnimationFrame first, AnimationFrame... more) {
        AnimationFrame[] frames = new AnimationFrame[more.length + 1];
        frames[0] = first;
        System.arraycopy(more, 0, frames, 1, more.length);
        setSlotOrder(frames);
    }

    /**
     * The bone of the name, a node of the skeleton (see getBone).
     */
    public com.esotericsoftware.spine.Bone findNode(String name) {
        return getBone(name);
    }

    /**
     * Puts the attachment on the slot; null leaves the slot empty.
     */
    public void setSlotAttachment(String slotName, com.esotericsoftware.spine.attachments.Attachment attachment) {
        Slot slot = getSlot(slotName);
        if (slot != null) {
            slot.setAttachment(attachment);
        }
    }

    /**
     * The slots drawn in ranges, each at its own z order (see setFrames).
     */
    public void setSlotLayers(AnimationFrame[] frames) {
        setFrames(frames);
    }

    /**
     * Shows the picture on the slot (see replaceAttachment).
     */
    /**
     * Shows the picture in the slot under the attachment name (replaceAttachment).
     */
    public void replaceRegion(String slotName, String attachmentName, TextureRegion region, boolean isVisible) {
        replaceAttachment(slotName, attachmentName, region, isVisible);
    }

    public void replaceRegion(String slotName, TextureRegion region, boolean isVisible) {
        replaceAttachment(slotName, region, isVisible);
    }

    public void replaceRegion(String slotName, TextureRegion region) {
        replaceAttachment(slotName, region);
    }

    /**
     * Shows the picture on the slot as the attachment of the name (see replaceAttachment).
     */
    public void attachImage(String slotName, String attachmentName, TextureRegion region) {
        replaceAttachment(slotName, attachmentName, region);
    }

    /**
     * The angle (degrees) at which the attachment of the slot of that name shows: its bone's
     * rotation in the skeleton plus the attachment's own.
     */
    public float getAttachmentRotation(String slotName) {
        Slot slot = getSlot(slotName);
        if (slot == null) {
            return 0;
        }
        float rotation = slot.getBone().getWorldRotationX();
        if (slot.getAttachment() instanceof com.esotericsoftware.spine.attachments.RegionAttachment) {
            rotation += ((com.esotericsoftware.spine.attachments.RegionAttachment) slot.getAttachment()).getRotation();
        }
        return rotation;
    }

    public String getAnimationName(int index) {
        Animation animation = getAnimation(index);

        if (animation != null) {
            return animation.getName();
        } else {
            return null;
        }
    }

    public com.esotericsoftware.spine.AnimationState.TrackEntry getTrack(int index) {
        // Unlike getAnimation(int), this does not check state for null. The result may be null,
        // and the callers below test for that.
        return state.getCurrent(index);
    }

    public com.esotericsoftware.spine.AnimationState.TrackEntry playOnce(String name) {
        return playAnimation(name, false);
    }

    /**
     * 播放指定动画，loop为true时无限循环
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry playAnimation(String name, boolean loop) {
        com.esotericsoftware.spine.AnimationState.TrackEntry track = playAnimation(0, name, loop);
        // A looping request stores Integer.MAX_VALUE as the repeat count, which getLoopDuration
        // treats as endless, while a one-shot request stores 0. setRepeatCount also passes true or
        // false to setLoop on the track-0 entry to match.
        setRepeatCount(loop ? Integer.MAX_VALUE : 0);
        return track;
    }

    /**
     * 播放指定track的动画
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry playAnimation(int trackIndex, String animationName) {
        return playAnimation(trackIndex, animationName, false);
    }

    /**
     * 播放指定track的动画
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry playAnimation(int track, String name, boolean loop) {
        return playAnimation(track, name, loop, false);
    }

    /**
     * 播放指定track的动画，支持重置track内已播放操作
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry playAnimation(int track, String name, boolean loop, boolean reset) {
        // Every other playAnimation overload ends here. The entry from state.setAnimation(track,
        // name, loop) gets setHoldPrevious(reset) and is refreshed into the drawable, then returned
        // so callers can keep configuring it. No AnimationActions object is created, so nothing is
        // added to spines.
        com.esotericsoftware.spine.AnimationState.TrackEntry animation = state.setAnimation(track, name, loop);
        animation.setHoldPrevious(reset);
        // 更改动画后刷新一次
        mAnimationDrawable.applyState(state);

        return animation;
    }

    /**
     * 获取当前切换进度
     */
    public float getProgress(int trackIndex) {
        // Progress is track time divided by the animation's duration: 1 second into a 4-second
        // animation gives 0.25. Returns -1 when the track has no entry.
        com.esotericsoftware.spine.AnimationState.TrackEntry track = getTrack(trackIndex);
        if (track == null) {
            return -1;
        } else {
            return getTrackTime(trackIndex) / track.getAnimation().getDuration();
        }
    }

    /**
     * 设置指定动画的切换进度
     */
    public void setProgress(float value) {
        setProgress(value, 0);
    }

    /**
     * 设置指定动画的指定track切换进度
     *
     * @param value      动画切换进度百分比
     * @param trackIndex 动画track id
     */
    public void setProgress(float value, int trackIndex) {
        com.esotericsoftware.spine.AnimationState.TrackEntry track = getTrack(trackIndex);
        if (track == null) {
            return;
        }
        // Inverse of getProgress: value 0.25 on a 4-second animation sets track time to 1 second.
        // An empty track is ignored.
        setTrackTime(value * track.getAnimation().getDuration(), trackIndex);
    }

    public float getMainProgress() {
        return getProgress(0);
    }

    /**
     * 以tween方式改变默认track的播放时间
     *
     * @param duration 过渡时间
     */
    public aurelienribon.tweenengine.Tween tweenTrackTime(float targetValue, float duration) {
        return tweenTrackTime(targetValue, 0, duration);
    }

    public aurelienribon.tweenengine.Tween tweenTrackTime(float targetValue, int trackIndex, float duration) {
        // The tween starts from the current track time and writes each step back through
        // setTrackTime, which reapplies state to the drawable. With no entry on the track, the
        // start value is -1 and every write is ignored.
        return tweenValue(value -> setTrackTime(value, trackIndex),
                getTrackTime(trackIndex),
                targetValue,
                duration)
                .ease(SpineDirection.DEFAULT);
    }

    public float getTrackTime(int index) {
        com.esotericsoftware.spine.AnimationState.TrackEntry track = getTrack(index);
        if (track == null) {
            return -1;
        } else {
            return track.getTrackTime();
        }
    }

    public float getMainTrackTime() {
        return getTrackTime(0);
    }

    /**
     * 返回指定track当前动画的时长，没有track时返回-1
     */
    public float getTrackDuration(int index) {
        com.esotericsoftware.spine.AnimationState.TrackEntry track = getTrack(index);
        // Returns -1 for an empty track, whereas getDuration(int) returns 0 in that case.
        if (track == null) {
            return -1;
        } else {
            return track.getAnimation().getDuration();
        }
    }

    public float getMainTrackDuration() {
        return getTrackDuration(0);
    }

    /**
     * 设置指定动画的当前切换时间（默认track）
     */
    public void setTrackTime(float value) {
        setTrackTime(value, 0);
    }

    public void setTrackTime(float value, int trackIndex) {
        com.esotericsoftware.spine.AnimationState.TrackEntry currentTrack = getTrack(trackIndex);
        if (currentTrack == null) {
            return;
        }
        // setTrackTime(value) is followed by applyState, so the drawable's pose follows the new time without
        // waiting for update.
        currentTrack.setTrackTime(value);
        mAnimationDrawable.applyState(state);
    }

    /**
     * 获取当前帧数
     */
    public float getFrame(int trackIndex) {
        if (getTrack(trackIndex) == null) {
            return -1;
        }
        // Frames are counted at a fixed 30 per second, so 0.5 seconds of track time reads as frame
        // 15.
        return getTrackTime(trackIndex) * 30;
    }

    public float getMainFrame() {
        return getFrame(0);
    }

    /**
     * 获取动画总帧数
     */
    public float getFrameCount(int trackIndex) {
        if (getTrack(trackIndex) == null) {
            return -1;
        }
        // At 30 frames per second, a 2-second animation reports 60 frames.
        return getTrackDuration(trackIndex) * 30;
    }

    public float getMainFrameCount() {
        return getFrameCount(0);
    }

    /**
     * The key frame the main track's animation is at (see getFrame(int)).
     */
    public float getFrame() {
        return getFrame(0);
    }

    /**
     * 设置指定动画的切换帧数（Keyframe号, 默认track）
     */
    public void setFrame(float value) {
        setFrame(value, 0);
    }

    /**
     * Moves the main track's animation to the key frame of the index (setFrame).
     */
    public void setIndex(int index) {
        setFrame(index);
    }

    public void setFrame(float value, int trackIndex) {
        if (getTrack(trackIndex) == null) {
            return;
        }
        // Frame 15 becomes 0.5 seconds of track time.
        setTrackTime(value / 30, trackIndex);
    }

    /**
     * 帧数变化tween（默认track）
     * @param targetValue keyframe number
     * @param duration 过渡时间
     */
    public aurelienribon.tweenengine.Tween tweenFrame(float targetValue, float duration) {
        return tweenFrame(targetValue, 0, duration);
    }
    public aurelienribon.tweenengine.Tween tweenFrame(float targetValue, int trackIndex, float duration) {
       // Same scheme as tweenTrackTime but in frame units, starting from getFrame, which gives -1
       // for an empty track.
       return tweenValue(value -> setFrame(value, trackIndex),
                        getFrame(trackIndex),
                        targetValue,
                        duration)
                .ease(SpineDirection.DEFAULT);
    }

    /**
     * 进度百分比变化tween（默认track）
     * @param targetValue 动画切换进度百分比
     * @param duration 过渡时间
     */
    public aurelienribon.tweenengine.Tween tweenProgress(float targetValue, float duration) {
        return tweenProgress(targetValue, 0, duration);
    }

    public aurelienribon.tweenengine.Tween tweenProgress(float targetValue, int trackIndex, float duration) {
        // Tweens in progress units, starting from getProgress and writing each step through
        // setProgress.
        return tweenValue(value -> setProgress(value, trackIndex),
                getProgress(trackIndex),
                targetValue,
                duration)
                .ease(SpineDirection.DEFAULT);
    }

    public void clearAll() {
        // state.clearTracks() is the same call clearTrackEntries makes. stop then resets the drawable,
        // removes running actions from the world and restores pending key frames.
        state.clearTracks();
        stop();
    }

    public void reloadFrames() {
        // Builds a fresh AnimationFrames from the current asset and installs it through
        // setAnimationDrawable. That also creates a new AnimationState, so the current tracks are
        // dropped.
        setAnimationDrawable(new AnimationFrames(mAnimationDrawable.getAsset(), true));
    }

    public void setEventListener(AnimationEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public AnimationEventListener getEventListener() {
        return eventListener;
    }

    public com.esotericsoftware.spine.Bone getBone(String name) {
        return mAnimationDrawable.findBone(name);
    }

    public AnimationFrame[] getFrames() {
        return frames;
    }

    /**
     * Where the bone of the slot at that index (in the skeleton's slot order) stands in the world.
     */
    public float getSlotX(int index) {
        return getX() + getSkeleton().getSlots().get(index).getBone().getWorldX();
    }

    public float getSlotY(int index) {
        return getY() + getSkeleton().getSlots().get(index).getBone().getWorldY();
    }

    /**
     * The slots in the order they are drawn (getSlots), one render frame each.
     */
    public Slot[] getRenderSlots() {
        return getSlots();
    }

    public Slot[] getSlots() {
        // Returns the skeleton's getSlots() array as a new Slot[] in that array's order. indexOfSlot and
        // drawPartial use the same array, so its positions are the ones createFrames uses as layer
        // boundaries.
        return getSkeleton().getSlots().toArray(Slot.class);
    }

    public Slot getSlot(String name) {
        return mAnimationDrawable.findSlot(name);
    }

    public com.esotericsoftware.spine.SlotData getSlotData(String name) {
        return mAnimationDrawable.findSlotData(name);
    }

    public com.esotericsoftware.spine.attachments.Attachment getAttachment(String name) {
        return mAnimationDrawable.getAttachment(name);
    }

    public int indexOfSlot(String name) {
        Array<Slot> slots = getSkeleton().getSlots();
        // Linear scan comparing slot.getData().getName() with name. The first match's position wins, and -1
        // means no match; createFrames passes that value through unchanged.
        for (int i = 0, n = slots.size; i < n; ++i) {
            Slot slot = slots.get(i);
            if (slot.getData().getName().equals(name)) {
                return i;
            }
        }

        return -1;
    }

    public int indexOfBone(String name) {
        return mAnimationDrawable.indexOfBone(name);
    }

    public void setSlotValue(String slotName, float slotValue) {
        // The two-argument form always passes isAbsolute as true.
        setSlotValue(slotName, slotValue, true);
    }

    public void setSlotValue(String slotName, float slotValue, boolean isAbsolute) {
        mAnimationDrawable.setSlotValue(slotName, slotValue, isAbsolute);
    }

    /**
     * 创建新的attachment并设置到该slot
     *
     * @param slotName       插槽名
     * @param preAttachment  原attachment名，不为null时把它的变换复制到新attachment
     * @param nextAttachment 新attachment名
     * @param json           新attachment使用的图片
     * @param isVisible      为true时该插槽不使用预乘alpha
     */
    public void setAttachment(String slotName, String preAttachment, String nextAttachment, TextureRegion json, boolean isVisible) {
        // create next attachment first
        com.esotericsoftware.spine.attachments.RegionAttachment nextAttachmentObject = mAnimationDrawable.createRegionAttachment(nextAttachment, json);
        // copy pre attachment later
        if (preAttachment != null) {
            com.esotericsoftware.spine.attachments.Attachment preAttachmentObject = mAnimationDrawable.getAttachment(slotName, preAttachment);
            // The transform is copied only when the existing attachment has the type that
            // createRegionAttachment returns. A missing attachment or one of another type leaves
            // the new attachment with its default transform.
            if (preAttachmentObject instanceof com.esotericsoftware.spine.attachments.RegionAttachment) {
                mAnimationDrawable.copyAttachmentTransform((com.esotericsoftware.spine.attachments.RegionAttachment) preAttachmentObject, nextAttachmentObject);
            }
        }
        if (isVisible) {
            // Spine 3.8 has no per-slot alpha mode, so the whole drawable stops using premultiplied
            // alpha. The alpha mode changes before the attachment swap.
            setPremultipliedAlpha(false);
        }
        // The new attachment is created and installed even when preAttachment does not name an
        // existing attachment.
        mAnimationDrawable.setAttachment(slotName, nextAttachmentObject);
    }

    /**
     * @param slotName       插槽名
     * @param preAttachment  原attachment名
     * @param nextAttachment 新attachment名
     * @param json           新attachment使用的图片
     */
    public void setAttachment(String slotName, String preAttachment, String nextAttachment, TextureRegion json) {
        setAttachment(slotName, preAttachment, nextAttachment, json, false);
    }

    /**
     * 用骨骼创建新的attachment，设置该slot
     *
     * @param slotName       插槽名
     * @param preAttachment  原attachment名，不为null时把它的变换复制到新attachment
     * @param nextAttachment 新attachment名
     * @param skin           新attachment使用的骨骼
     */
    public void setAttachment(String slotName, String preAttachment, String nextAttachment, com.esotericsoftware.spine.Skeleton skin) {
        // Same flow as the image variant: create first, copy the old transform only from a
        // region-type attachment, then install. No alpha mode change is made in this variant.
        com.esotericsoftware.spine.attachments.SkeletonAttachment nextAttachmentObject = mAnimationDrawable.createSkeletonAttachment(nextAttachment, skin);
        // copy pre attachment later
        if (preAttachment != null) {
            com.esotericsoftware.spine.attachments.Attachment preAttachmentObject = mAnimationDrawable.getAttachment(slotName, preAttachment);
            if (preAttachmentObject instanceof com.esotericsoftware.spine.attachments.RegionAttachment) {
                mAnimationDrawable.copyAttachmentTransform((com.esotericsoftware.spine.attachments.RegionAttachment) preAttachmentObject, nextAttachmentObject);
            }
        }
        mAnimationDrawable.setAttachment(slotName, nextAttachmentObject);
    }

    /**
     * @param slotName      插槽名
     * @param preAttachment 新attachment名
     * @param skin          新attachment使用的骨骼
     */
    public void setAttachment(String slotName, String preAttachment, com.esotericsoftware.spine.Skeleton skin) {
        setAttachment(slotName, null, preAttachment, skin);
    }

    /**
     * 将slot的attachment设置为与slot名一致
     *
     * @param slotName 插槽名
     * @param skin     新attachment使用的骨骼
     */
    public void setAttachment(String slotName, com.esotericsoftware.spine.Skeleton skin) {
        setAttachment(slotName, null, slotName, skin);
    }

    /**
     * 从AttachmentFactory获得新的attachment，设置该slot
     *
     * @param slotName      插槽名
     * @param preAttachment 新attachment名
     * @param factory    Attachment factory
     */
    public void setAttachment(String slotName, String preAttachment, AttachmentFactory factory) {
        // The factory-built attachment is installed without copying any previous transform.
        mAnimationDrawable.setAttachment(slotName, mAnimationDrawable.createAttachment(preAttachment, factory));
    }

    /**
     * @param slotName       插槽名
     * @param attachmentName 新attachment名
     * @param json           新attachment使用的图片
     * @param isVisible      为true时该插槽不使用预乘alpha
     */
    public void addAttachment(String slotName, String attachmentName, TextureRegion region, boolean isVisible) {
        setAttachment(slotName, attachmentName, region, isVisible);
    }

    /** Shows the picture on the slot (setAttachment). */
    public void addAttachment(String slotName, TextureRegion region) {
        setAttachment(slotName, region);
    }

    public void setAttachment(String slotName, String attachmentName, TextureRegion json, boolean isVisible) {
        setAttachment(slotName, null, attachmentName, json, isVisible);
    }

    /**
     * @param slotName       插槽名
     * @param attachmentName 新attachment名
     * @param json           新attachment使用的图片
     */
    public void setAttachment(String slotName, String attachmentName, TextureRegion json) {
        setAttachment(slotName, null, attachmentName, json, false);
    }

    /**
     * 将slot的attachment设置为与slot名一致
     *
     * @param slotName      插槽名
     * @param json          新attachment使用的图片
     * @param isVisible     为true时该插槽不使用预乘alpha
     */
    public void setAttachment(String slotName, TextureRegion json, boolean isVisible) {
        setAttachment(slotName, null, slotName, json, isVisible);
    }

    /**
     * 将slot的attachment设置为与slot名一致
     *
     * @param slotName      插槽名
     * @param json          新attachment使用的图片
     */
    public void setAttachment(String slotName, TextureRegion json) {
        setAttachment(slotName, null, slotName, json, false);
    }

    /**
     * 替换attachment使用的图片
     *
     * @param preAttachment
     * @param json
     */
    public void setAttachment(com.esotericsoftware.spine.attachments.Attachment preAttachment, TextureRegion json) {
        mAnimationDrawable.setAttachmentRegion(preAttachment, json);
    }

    /**
     * 按名称查找attachment并替换它使用的图片
     *
     * @param slotName      插槽名
     * @param jsonNumber    新的图片
     * @param isVisible     为true时该插槽不使用预乘alpha
     */
    public void setAttachmentByName(String slotName, TextureRegion jsonNumber, boolean isVisible) {
        if (isVisible) {
            setPremultipliedAlpha(false);
        }
        // Looks up the attachment with the single-argument getAttachment and hands it to
        // setAttachment(b, u), so no new attachment object is created.
        setAttachment(getAttachment(slotName), jsonNumber);
    }

    /**
     * @param slotName      插槽名
     * @param jsonNumber    新的图片
     */
    public void setAttachmentByName(String slotName, TextureRegion jsonNumber) {
        setAttachmentByName(slotName, jsonNumber, false);
    }

    /**
     * 按插槽名和attachment名查找attachment并替换它使用的图片
     *
     * @param slotName
     * @param preAttachment
     * @param jsonNumber
     * @param isVisible
     */
    public void setAttachmentByName(String slotName, String preAttachment, TextureRegion jsonNumber, boolean isVisible) {
        if (isVisible) {
            setPremultipliedAlpha(false);
        }
        // The attachment is found by both slot name and attachment name before its image is
        // replaced.
        setAttachment(getAttachment(slotName, preAttachment), jsonNumber);
    }

    public void setAttachmentByName(String slotName, String preAttachment, TextureRegion jsonNumber) {
        setAttachmentByName(slotName, preAttachment, jsonNumber, false);
    }

    public void setAttachmentName(String preAttachment, String postAttachment) {
        mAnimationDrawable.setAttachmentName(preAttachment, postAttachment);
    }

    /**
     * Shows the attachment of the name on the slot (null shows none).
     */
    public void setAttachment(String slotName, String attachmentName) {
        getSkeleton().setAttachment(slotName, attachmentName);
    }

    /**
     * Seconds the main animation takes: it is played at the speed that fits.
     */
    public void setDuration(float seconds) {
        float length = getMainDuration();
        if (seconds > 0 && length > 0) {
            setAnimationSpeed(length / seconds);
        }
    }

    /**
     * 移除所有附属spine动画组件
     */
    @Deprecated
    public void removeAllSpines() {
        // The copy-on-write list is iterated over a snapshot, so list changes made while removing
        // actions do not disturb the loop. The main action is always skipped.
        for (AnimationActions spine : spines) {
            if (spine == mainSpine) {
                continue;
            }

            if (spine.isStarted()) {
                com.esotericsoftware.spine.AnimationState.TrackEntry track = spine.getTrackEntry();
                track.getAnimation().apply(getAnimationDrawable(), track.getAnimationLast(), 0, false, null, 1, Animation.MixBlend.replace, Animation.MixDirection.in);
            }

            // Only the world is told to drop the action. The entry in spines is removed later by
            // update, once the action no longer reports running.
            getWorld().removeAction(spine);
        }
    }

    /**
     * 移除指定名称的附属spine动画组件
     */
    @Deprecated
    public void removeSpineByName(String animationName) {
        for (AnimationActions spine : spines) {
            if (spine == mainSpine || !spine.getAnimationName().equals(animationName)) {
                continue;
            }

            if (spine.isStarted()) {
                com.esotericsoftware.spine.AnimationState.TrackEntry track = spine.getTrackEntry();
                track.getAnimation().apply(getAnimationDrawable(), track.getAnimationLast(), 0, false, null, 1, Animation.MixBlend.replace, Animation.MixDirection.in);
            }

            getWorld().removeAction(spine);
            // Stops after the first non-main action with that name.
            break;
        }
    }

    /**
     * 清除所有track里面的动画
     */
    /**
     * Applies an animation's last pose to the skeleton at once (e.g. a state that hides slots); it
     * stays until something keys those bones and slots again.
     */
    public void applyState(String animationName) {
        Animation animation = findAnimation(animationName);
        if (animation != null) {
            animation.apply(getSkeleton(), animation.getDuration(), animation.getDuration(), false, null, 1,
                    Animation.MixBlend.setup, Animation.MixDirection.in);
            getSkeleton().updateWorldTransform();
        }
    }

    /**
     * Puts the bones back in their setup pose and the main animation back at its start (it stays
     * set, for play() to start it again; one being played plays on from there, so a listener
     * waiting for its end hears it); slot attachments stay.
     */
    public void resetAnimation() {
        com.esotericsoftware.spine.AnimationState.TrackEntry main = getTrack(0);
        boolean playing = false;
        if (getWorld() != null && main != null) {
            for (AnimationActions spine : spines) {
                playing |= spine != null && spine.isRunning() && spine.getTrackEntry() == main;
            }
        }
        String name = playing ? main.getAnimation().getName() : null;
        boolean loop = playing && main.getLoop();
        if (getWorld() != null) {
            removeRunningSpines();
        }
        getSkeleton().setBonesToSetupPose();
        if (playing) {
            // (the removed action took it off the track)
            playAnimation(0, name, loop);
        }
        if (getTrack(0) != null) {
            getTrack(0).setTrackTime(0);
        }
        mAnimationDrawable.applyState(state);
        if (playing) {
            play();
        }
    }

    public void clearTracks() {
        clearTrackEntries();
    }

    /**
     * 清除所有track里面的动画
     */
    public void clearTrackEntries() {
        state.clearTracks();
    }

    /**
     * 清除指定track
     * @param trackIndex
     */
    public void clearTrack(int trackIndex) {
        state.clearTrack(trackIndex);
    }

    /**
     * 清除正在运行的spine动画组件
     */
    public void removeRunningSpines() {
        for (AnimationActions spine : spines) {
            // Null entries and actions that are not running are skipped. The main action is
            // included here, unlike in removeAllSpines.
            if (spine == null || !spine.isRunning()) {
                continue;
            }

            getWorld().removeAction(spine);
        }
    }

    /**
     * 暂停所有正在运行的spine动画组件
     */
    public List<AnimationActions> pauseRunningSpines() {
        // Returns exactly the actions paused by this call, so a caller can later resume that same
        // set. Actions that are not running are left untouched.
        List<AnimationActions> pausedSpines = new ArrayList<AnimationActions>();

        for (AnimationActions spine : spines) {
            if (spine == null || !spine.isRunning()) {
                continue;
            }

            spine.pause();

            pausedSpines.add(spine);
        }

        return pausedSpines;
    }

    /**
     * 暂停正在运行的spine动画组件
     */
    public AnimationActions pauseSpine(int spineId) {
        // -1 is indexOfAnimation's not-found result, which the name overload passes in, so it
        // short-circuits the search.
        if (spineId == -1) {
            return null;
        }

        for (AnimationActions spine : spines) {
            if (spine == null || !spine.isRunning()) {
                continue;
            }

            // Compares the action's own track index with spineId. The name overloads pass the
            // position from indexOfAnimation, so they match only when an entry's position in the
            // state's track array equals its track index.
            if (spine.getTrackIndex() == spineId) {
                spine.pause();

                return spine;
            }
        }

        return null;
    }

    /**
     * 暂停正在运行的spine动画组件
     */
    public void pauseSpine(String name) {
        pauseSpine(indexOfAnimation(name));
    }

    /**
     * 恢复所有正在运行的spine动画组件
     */
    public List<AnimationActions> resumeRunningSpines() {
        // Resumes every running action, including ones paused individually. The entity-level
        // paused flag is not touched.
        List<AnimationActions> resumedSpines = new ArrayList<AnimationActions>();

        for (AnimationActions spine : spines) {
            if (spine == null || !spine.isRunning()) {
                continue;
            }

            spine.resume();

            resumedSpines.add(spine);
        }

        return resumedSpines;
    }

    /**
     * 恢复正在运行的spine动画组件
     */
    public AnimationActions resumeSpine(int spineId) {
        if (spineId == -1) {
            return null;
        }

        for (AnimationActions spine : spines) {
            if (spine == null || !spine.isRunning()) {
                continue;
            }

            if (spine.getTrackIndex() == spineId) {
                spine.resume();

                return spine;
            }
        }

        return null;

    }

    /**
     * 恢复正在运行的spine动画组件
     *
     * @param animationName 动画名称
     */
    public AnimationActions resumeSpine(String animationName) {
        return resumeSpine(indexOfAnimation(animationName));
    }

    /**
     * 移除正在运行的spine动画组件
     */
    public void removeSpine(int spineId) {
        // Removes only the first running action on that track, and only from the world.
        if (spineId == -1) {
            return;
        }

        for (AnimationActions spine : spines) {
            if (spine == null || !spine.isRunning()) {
                continue;
            }

            if (spine.getTrackIndex() == spineId) {
                getWorld().removeAction(spine);

                break;
            }
        }
    }

    /**
     * 移除正在运行的spine动画组件
     *
     * @param animationName 动画名称
     */
    public void removeSpine(String animationName) {
        removeSpine(indexOfAnimation(animationName));
    }

    /**
     * 以指定插槽为界，把绘制分成前后两层
     *
     * @param animationName 插槽名称
     * @param startIndex    插槽之前部分的Z序
     * @param endIndex      插槽及之后部分的Z序
     */
    public AnimationFrame[] getFrameRange(String animationName, int startIndex, int endIndex) {
        // A single split point needs two z orders: one for the slots before the named slot, and
        // one for that slot and everything after it.
        return createFrames(new String[]{animationName}, new int[]{
                startIndex, endIndex
        });
    }

    /**
     * 以指定插槽为界，把绘制分成前后两层
     *
     * @param animationName 插槽名称
     * @param value         Z序，前后两层分别使用value - 1和value + 1
     */
    public AnimationFrame[] getFrameRange(String animationName, int value) {
        // value 5 produces layers at z 4 and 6. With the named slot at index 10, that gives (4, 0
        // to 10) and (6, 10 to Integer.MAX_VALUE).
        return getFrameRange(animationName, value - 1, value + 1);
    }


    /**
     * 按插槽把绘制分成多层
     *
     * @param animationNames 插槽名称数组
     * @param frameIndexes   每一层的Z序数组
     */
    public AnimationFrame[] createFrames(String[] animationNames, int[] frameIndexes) {
        // Slot names are first resolved to positions in the skeleton's getSlots() array. frameIndexes
        // must hold exactly one more entry than animationNames, which buildFrames checks.
        int n = animationNames.length;
        int[] a = new int[n];
        for (int i = 0; i < n; i++) {
            a[i] = indexOfSlot(animationNames[i]);
        }

        return buildFrames(a, frameIndexes);
    }

    /**
     * @param drawOrder 绘制顺序
     * @param zOrder    Z顺序
     */
    private AnimationFrame[] buildFrames(int[] drawOrder, int[] zOrder) {
        // n split points need n + 1 z orders. Any other combination logs a warning and returns an
        // empty array.
        if (drawOrder.length + 1 != zOrder.length) {
            AppLog.warn(new AppRuntimeException("draw order size and z order size do not match"));
            return new AnimationFrame[0];
        }

        int n = zOrder.length;
        AnimationFrame[] frames = new AnimationFrame[n];

        int start = 0;
        // Worked case: drawOrder {3, 7} and zOrder {1, 2, 3} give layers (1, 0 to 3), (2, 3 to 7)
        // and (3, 7 to Integer.MAX_VALUE). Each layer starts where the previous one ended.
        frames[0] = new AnimationFrame(zOrder[0], start, drawOrder[0]);

        for (int i = 1; i < n; ++i) {
            // draw order
            start = drawOrder[i - 1];
            // The last layer is open-ended, and drawPartial later clamps Integer.MAX_VALUE to the
            // actual slot count.
            int end = i < drawOrder.length ? drawOrder[i] : Integer.MAX_VALUE;
            // z order
            int z = zOrder[i];
            // frame
            frames[i] = new AnimationFrame(z, start, end);
        }
        return frames;
    }

    /**
     * 绘制部分骨骼。
     *
     * @param batch
     * @param start
     * @param end
     */
    private void drawPartial(com.badlogic.gdx.graphics.g2d.Batch batch, int start, int end) {
        // Clamps end to the size of the skeleton's getSlots() array, which keeps the open-ended last
        // layer and the default single layer within range.
        if (end > getSkeleton().getSlots().size) {
            end = getSkeleton().getSlots().size;
        }

        if (AppConfig.LOG_SPINE && AppConfig.LOG_DRAW) {
            Gdx.app.log(TAG, "spine draw partial, draw order start:" + start + ", draw order end:" + end);
        }

        this.mAnimationDrawable.draw(batch, start, end);
    }

    public void applyPendingKeyFrames() {
        // Keys are copied to an array first; each snapshot is then read by key, and the whole map
        // is cleared afterwards.
        String[] keys = pendingKeyFrames.keySet().toArray(new String[0]);
        for (int i = 0; i < keys.length; i++) {
            PendingKeyFrame kf = pendingKeyFrames.get(keys[i]);

            Animation.TranslateTimeline timeline = getTimeline(kf.animationName, kf.boneName);
            // A timeline that can no longer be found is skipped, and its snapshot is still
            // discarded by the clear below.
            if (timeline != null) {
                timeline.setFrame(kf.frame, kf.time, kf.x, kf.y);
            }
        }

        pendingKeyFrames.clear();
    }

    /**
     * 处于暂停状态则恢复，否则从头播放当前主动画
     */
    @Override
    @Deprecated
    public void play() {
        // A paused entity is only unpaused here; playback is not restarted.
        if (isPaused()) {
            resume();
            return;
        }

        Animation currentAnimation = getCurrentAnimation();
        if (currentAnimation == null) {
            return;
        }

        // Restarts the current track-0 animation through the private createSpine(String, int),
        // which applies the current repeat count, repeat delay, start delay and end callback.
        // resetState is not called on this path, so earlier settings are kept. Nothing happens
        // when track 0 is empty. A main animation that loops (playMain or setAnimation with loop)
        // is restarted looping.
        AnimationActions spine = createSpine(currentAnimation.getName(), 0);
        if (repeatCount == 0 && state.getCurrent(0) != null && state.getCurrent(0).getLoop()) {
            spine.setLoop(true);
        }
        spine.start(getWorld());
    }

    /**
     * 清除暂停状态
     */
    public void resume() {
        // Only clears the flag read by isPaused. Actions in spines are resumed separately through
        // resumeRunningSpines or resumeSpine.
        paused = false;
    }

    /**
     * 暂停正在播放的spine动画
     */
    @Override
    public void pause() {
        // Only sets the flag that play() checks. Running AnimationActions are paused separately
        // through pauseRunningSpines or pauseSpine.
        paused = true;
    }

    /** Holds the animation where it is (pause); resume goes on from there. */
    public void pauseAnimation() {
        pause();
    }

    /**
     * 停止spine动画的播放，
     */
    @Override
    public void stop() {
        // After dispose, mAnimationDrawable is null, so this guard logs and returns instead of
        // continuing.
        if (isDisposed()) {
            AppLog.error(new IllegalStateException("SpineAnimationEntity is already disposed"));
            return;
        }

        // The order is: reset the drawable, remove running actions from the world, then write back
        // any key frames changed by setKeyFrame.
        mAnimationDrawable.reset();
        removeRunningSpines();
        applyPendingKeyFrames();

    }

    public void resetDrawable() {
        mAnimationDrawable.reset();
    }

    /**
     * Update mAnimationDrawable with current state
     */
    public void updateDrawable() {
        // Unlike syncDrawable, this pushes every transform value and reapplies state
        // unconditionally. Alpha is not copied here.
        mAnimationDrawable.setX(getX());
        mAnimationDrawable.setY(getY());
        mAnimationDrawable.setScaleX(getScaleX());
        mAnimationDrawable.setScaleY(getScaleY());
        mAnimationDrawable.setRotation(getRotation());
        mAnimationDrawable.applyState(state);
    }

    public void setFlipX(boolean flipX) {
        mAnimationDrawable.setFlipX(flipX);
    }

    public void setFlipY(boolean flipY) {
        mAnimationDrawable.setFlipY(flipY);
    }

    public void setFlip(boolean flipX, boolean flipY) {
        mAnimationDrawable.setFlip(flipX, flipY);
    }

    /**
     * 以pos为中心缩放到value
     *
     * @param value
     * @param pos
     * @param duration
     */
    public aurelienribon.tweenengine.Tween tweenPosition(float value, Vector2 pos, float duration) {
        // Scales around pos: each coordinate moves to pos + (current - pos) * value / scale. With
        // pos.x 0, x 100, scale 1 and value 2, the target x is 200. Both tweens run for duration,
        // but only the scale tween is returned.
        tweenSizeXY(pos.x + (getX() - pos.x) * value / getAverageScale(), pos.y + (getY() - pos.y) * value / getAverageScale(), duration);
        return tweenRotation(value, duration);
    }

    public boolean hasBounds() {
        updateBoundary();

        // Treats a width or height of 1 or less as having no usable spine bounds. The same test
        // gates copying values into spineBounds.
        return bounds.getWidth() > 1 && bounds.getHeight() > 1;
    }

    public com.esotericsoftware.spine.SkeletonBounds getSkeletonBounds() {
        updateBoundary();
        return bounds;
    }

    @Override
    public Rectangle getBounds() {
        // An override supplier takes priority and skips the boundary update entirely.
        if (this.boundsProvider != null) {
            return this.boundsProvider.get();
        } else {
            updateBoundary();
            return worldBounds;
        }
    }

    @Override
    public Vector2 getBoundsOffset() {
        Rectangle rectangle = getBounds();
        // Distance from the bounds corner to the entity position: x 100 with bounds.x 80 gives 20.
        // A new vector is allocated on every call.
        return new Vector2(getX() - rectangle.x, getY() - rectangle.y);
    }

    public void updateBoundary() {
        if (mAnimationDrawable == null) {
            AppLog.error(new AppRuntimeException("Animation drawable is null"));
            return;
        }

        // drawable有变化时也需要重新计算边框
        if (this.mAnimationDrawable.isDirty()) {
            // Drawable-side changes are folded into the same flag, so the single check below
            // covers both sources.
            boundaryDirty = true;
        }

        if (boundaryDirty) {
            if (AppConfig.LOG_BOUNDARY && AppConfig.LOG_SPINE) {
                Gdx.app.log(TAG, "updateBoundary: " + getName());
            }
            // params should be updated before calculating boundaries
            mAnimationDrawable.setX(getX());
            mAnimationDrawable.setY(getY());
            mAnimationDrawable.setScaleX(getScaleX());
            mAnimationDrawable.setScaleY(getScaleY());
            mAnimationDrawable.setRotation(getRotation());
            // computeBounds returns the shared slotBounds, so its result is copied into
            // unrotatedBounds before the second call overwrites it. Measuring at rotation 0 first
            // and at the real rotation last leaves the skeleton posed at the real rotation, since
            // each call updates the transform at the rotation it uses.
            unrotatedBounds.set(computeBounds(0));
            if (getRotation() == 0) {
                worldBounds.set(unrotatedBounds);
            } else {
                worldBounds.set(computeBounds(getRotation()));
            }

            try {
                // Fills the shared bounds object from the drawable. If this throws, the object
                // keeps whatever it held before.
                bounds.update(mAnimationDrawable, true);
            } catch (Exception e) {
                // we try our best to use bounds if we dont crash
            }

            // When the width or height is not above 1, spineBounds keeps its previous values.
            if (bounds.getWidth() > 1 && bounds.getHeight() > 1) {
                spineBounds.x = getX() + bounds.getMinX();
                spineBounds.y = getY() + bounds.getMinY();
                spineBounds.width = bounds.getWidth();
                spineBounds.height = bounds.getHeight();
            }
            // Both flags are cleared together, so the next call does no work until a setter or the
            // drawable marks a change.
            boundaryDirty = false;
            mAnimationDrawable.clearDirty();
        }
    }

    /**
     * 返回以浮点数表示的动画时长（秒）
     *
     * @param trackIndex 指定track编号
     * @return
     */
    /** Duration of the animation on the main track. */
    public float getDuration() {
        return getDuration(0);
    }

    /** The skeleton the entity draws (its AnimationFrames). */
    public AnimationFrames getAnimationSource() {
        return getAnimationDrawable();
    }

    /**
     * A tween, not started, that brings the entity from the offset (times the amount) away back to
     * where it stands.
     */
    public aurelienribon.tweenengine.Tween createMoveTween(float amount, Vector2 offset, float duration) {
        return aurelienribon.tweenengine.Tween.from(this, com.obmebex.gdx.entity.EntityAccessor.XY, duration)
                .target(getX() - offset.x * amount, getY() - offset.y * amount);
    }

    public float getDuration(int trackIndex) {
        Animation animation = getAnimation(trackIndex);
        if (animation != null) {
            // Returns 0 when the track has no animation, unlike getTrackDuration's -1.
            return animation.getDuration();
        } else {
            return 0;
        }
    }

    /**
     * Returns the actually complete duration
     *
     * @return
     */
    public float getLoopDuration(int trackIndex) {

        float duration = getDuration(trackIndex);
        // A zero duration also covers an empty track, so the division below only runs when
        // getTrack(trackIndex) has an entry.
        if (duration == 0) {
            return 0;
        }

        int repeatCount = getRepeatCount();
        float repeatDelay = getRepeatDelay();

        // 重播次数为-1或Integer.MAX_VALUE时视为无限
        if (repeatCount == -1 || repeatCount == Integer.MAX_VALUE) {
            return Float.MAX_VALUE;
        }

        // Divides by state.getTimeScale(), the value getTimeScale also returns, multiplied by the
        // track's getTimeScale().
        duration /= state.getTimeScale() * getTrack(trackIndex).getTimeScale();

        if (repeatCount > 0) {
            // Each repeat adds one more play plus the delay. Duration 2, delay 0.5 and repeatCount
            // 2 give 2 + (2 + 0.5) * 2 = 7 seconds when both scale factors are 1.
            duration += (duration + repeatDelay) * repeatCount;
        }

        return duration;
    }

    public float getMainLoopDuration() {
        return getLoopDuration(0);
    }

    public Animation[] getAnimations() {
        return mAnimationDrawable.getSkeleton().getData().getAnimations().toArray(Animation.class);
    }

    public String[] getAnimationNames() {
        Animation[] animations = getAnimations();
        int n = animations.length;
        String[] names = new String[n];
        for (int i = 0; i < n; i++) {
            names[i] = animations[i].getName();
        }
        return names;
    }

    public List<AnimationActions> getSpines() {
        return spines;
    }

    @Deprecated
    public boolean hasSpine(String animationName) {
        for (AnimationActions spine : spines) {
            if (spine == mainSpine) {
                continue;
            }

            if (spine.getAnimationName().equals(animationName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否存在指定名称的动画
     *
     * @param name 动画名称
     * @return
     */
    public boolean hasAnimation(String name) {
        return mAnimationDrawable.findAnimation(name) != null;
    }

    public AnimationState getAnimationState() {
        return state;
    }

    @Override
    public void setAnimationDrawable(AnimationFrames drawable) {
        super.setAnimationDrawable(drawable);
        if (drawable != null) {
            // A new state data object and a new AnimationState are built from this drawable's
            // skeleton data, so tracks and settings held by the previous state object are
            // discarded with it.
            com.esotericsoftware.spine.AnimationStateData stateData = new com.esotericsoftware.spine.AnimationStateData(drawable.getSkeletonData());
            state = new AnimationState(stateData);
            state.addListener(new AnimationState.TrackListener() {
                @Override
                public void event(int trackIndex, com.esotericsoftware.spine.Event event) {
                    if (SpineAnimationEntity.this.eventListener != null) {
                        // Events are forwarded only when a listener is set and the track has an
                        // entry. The listener receives the entity, the name of the animation
                        // on that track and the event's name.
                        if (SpineAnimationEntity.this.getTrack(trackIndex) == null) {
                            return;
                        }
                        String animationName = SpineAnimationEntity.this.state.getCurrent(trackIndex).getAnimation().getName();
                        String eventName = event.getData().getName();
                        SpineAnimationEntity.this.eventListener.onEvent(SpineAnimationEntity.this, animationName, eventName);
                    }
                }

                // start tells the listeners of the main track (addListener); the others do nothing.
                @Override
                public void start(int trackIndex) {
                    if (trackIndex == 0 && mainStartListeners != null) {
                        for (AnimationStartListener listener : mainStartListeners) {
                            listener.onStart(SpineAnimationEntity.this);
                        }
                    }
                }

                @Override
                public void complete(int trackIndex, int count) {
                }

                @Override
                public void end(int trackIndex) {
                }
            });
            // Pushes the entity's transform and alpha into the new drawable immediately.
            syncDrawable();
        }
        // Set even when drawable is null, so the next updateBoundary logs the null drawable
        // instead of reusing the old rectangles.
        boundaryDirty = true;
    }

    /**
     * 将实体的位置、旋转、缩放和透明度同步到drawable，位置、旋转或缩放变化时重新应用动画状态
     */
    @Override
    public void syncDrawable() {
        float x = this.mAnimationDrawable.getX();
        float y = this.mAnimationDrawable.getY();

        boolean dirty = false;

        // Uses exact float comparison: any change, however small, triggers an update, and
        // identical values skip both the setters and applyState.
        if (x != getX() || y != getY()) {
            mAnimationDrawable.setX(getX());
            mAnimationDrawable.setY(getY());
            dirty = true;
        }

        if (mAnimationDrawable.getRotation() != getRotation()) {
            mAnimationDrawable.setRotation(getRotation());
            dirty = true;
        }

        if (mAnimationDrawable.getScaleX() != getScaleX() || mAnimationDrawable.getScaleY() != getScaleY()) {
            mAnimationDrawable.setScale(getScaleX(), getScaleY());
            dirty = true;
        }

        // An alpha-only change is copied without reapplying state.
        if (mAnimationDrawable.getAlpha() != getAlpha()) {
            mAnimationDrawable.setAlpha(getAlpha());
        }

        if (dirty) {
            this.mAnimationDrawable.applyState(state);
        }

    }

    public void setMix(String fromAnimation, String toAnimation, float duration) {
        state.getData().setMix(fromAnimation, toAnimation, duration);
    }

    public void setMix(String toAnimation, float duration) {
        Animation to = findAnimation(toAnimation);
        // Registers a mix from every other animation to the target. The target's mix to itself is
        // left as it was.
        for (Animation from : getAnimations()) {
            if (from == to) {
                continue;
            }
            state.getData().setMix(from, to, duration);
        }
    }

    public void setAllMix(float duration) {
        Animation[] animations = getAnimations();
        // Sets every ordered pair, including each animation to itself, so n animations give n * n
        // entries.
        for (int f = 0; f < animations.length; f++) {
            Animation from = animations[f];
            for (int t = 0; t < animations.length; t++) {
                Animation to = animations[t];
                state.getData().setMix(from, to, duration);
            }
        }
    }

    public float getMix(String fromAnimation, String toAnimation) {
        return state.getData().getMix(findAnimation(fromAnimation), findAnimation(toAnimation));
    }

    /**
     * 更新动画状态机，以能更新animation
     */
    @Override
    public void update(float delta) {
        // The entity's own tick first: the animation advances (once a frame), then the listeners,
        // updateSelf and the updaters run, as for every entity
        super.update(delta);
        // Order per tick: sync the transform (which may reapply state), apply state again if it
        // reports a change, then prune actions that stopped running.
        syncDrawable();

        if (state.isChanged()) {
            this.mAnimationDrawable.applyState(state);
            state.clearChanged();
        }

        // mainSpine is dropped once it stops running, so getSpine(0) and isPlaying only ever see a
        // live main action or null.
        if (mainSpine != null && !mainSpine.isRunning()) {
            mainSpine = null;
        }

        // Stopped actions are collected first and then removed in one removeAll.
        List<AnimationActions> removeList = new ArrayList<AnimationActions>();
        for (AnimationActions spine : spines) {
            if (!spine.isRunning()) {
                removeList.add(spine);
            }
        }
        spines.removeAll(removeList);

    }

    public void setKeyFrame(String animationName, String boneName, int keyFrameIndex, float dx, float dy) {
        Animation.TranslateTimeline timeline = getTimeline(animationName, boneName);

        if (timeline != null) {
            // Reads the current key frame from the getFrames() array using the FRAME_* layout; key frame 2
            // uses indices 6, 7 and 8.
            float t = timeline.getFrames()[FRAME_LENGTH * keyFrameIndex + FRAME_INDEX_TIME];
            float x = timeline.getFrames()[FRAME_LENGTH * keyFrameIndex + FRAME_INDEX_X];
            float y = timeline.getFrames()[FRAME_LENGTH * keyFrameIndex + FRAME_INDEX_Y];
            // remember the original key frame so that it can be restored on stop
            String key = animationName + "-" + boneName + "-" + keyFrameIndex;
            if (!pendingKeyFrames.containsKey(key)) {
                PendingKeyFrame kf = new PendingKeyFrame();
                kf.animationName = animationName;
                kf.boneName = boneName;
                kf.frame = keyFrameIndex;
                kf.time = t;
                kf.x = x;
                kf.y = y;
                pendingKeyFrames.put(key, kf);
            }
            x += dx;
            // note the y-bias
            y += dy * -1;
            timeline.setFrame(keyFrameIndex, t, x, y);
        } else {
            if (AppConfig.LOG_TIMELINE) {
                Gdx.app.log(TAG, "cannot find timeline, animation: " + animationName + ", bone:" + boneName);
            }
        }
    }

    public Animation.TranslateTimeline getTimeline(String animationName, String boneName) {
        return mAnimationDrawable.getTimeline(animationName, boneName);
    }

    public Animation.ColorTimeline getSlotTimeline(String animationName, String slotName) {
        return mAnimationDrawable.getSlotTimeline(animationName, slotName);
    }

    public void setSkin(com.esotericsoftware.spine.Skin skin) {
        mAnimationDrawable.setSkin(skin);
    }

    /**
     * @param skinName 皮肤名
     */
    public void setSkin(String skinName) {
        mAnimationDrawable.setSkin(skinName);
    }

    public com.esotericsoftware.spine.Skin getSkin() {
        return mAnimationDrawable.getSkin();
    }

    public boolean isReady() {
        return mAnimationDrawable.isReady();
    }

    public boolean isComplete() {
        return mAnimationDrawable.isComplete();
    }

    /**
     * 记录spine动画组件，track 0的组件同时作为主组件
     *
     * @param spine
     */
    public void addSpine(AnimationActions spine) {
        // Track index 0 makes the action the main one, replacing any earlier main action. Every
        // action, including the main one, is added to spines.
        if (spine.getTrackIndex() == 0) {
            mainSpine = spine;
        }

        spines.add(spine);
    }


    /**
     * hittesting based on skeletondata
     *
     * @param slot
     * @param x
     * @param y
     * @return
     */
    public boolean hitTest(Slot slot, float x, float y) {
        // Slots without a bounding box attachment are never hit.
        if (slot.getAttachment() instanceof com.esotericsoftware.spine.attachments.BoundingBoxAttachment) {
            // 先更新一次，保证骨骼姿态是最新的
            update(0f);

            // A local bounds object is used, so the cached skeleton bounds returned by getShape
            // are not overwritten by a single slot's bounds.
            com.esotericsoftware.spine.SkeletonBounds bounds = new com.esotericsoftware.spine.SkeletonBounds();
            bounds.update(slot.getSkeleton(), true);
            return bounds.containsPoint(bounds.getPolygon((com.esotericsoftware.spine.attachments.BoundingBoxAttachment) slot.getAttachment()), x - getX(), y - getY());
        } else {
            return false;
        }
    }

    /**
     * hittesting based on skeletondata
     *
     * @param slotName
     * @param x
     * @param y
     * @return
     */
    /** Poses the skeleton in its setup pose at the entity's place, before any animation plays. */
    public void prepare() {
        getAnimationSource().setToSetupPose();
        update(0f);
    }

    public void setAnimationFrames(AnimationFrames frames) {
        setAnimationDrawable(frames);
    }

    public com.esotericsoftware.spine.attachments.Attachment findAttachment(String slotName) {
        return getAttachment(slotName);
    }

    public boolean isSlotHit(Slot slot, float x, float y) {
        return hitTest(slot, x, y);
    }

    public boolean hitsBoundingBox(String slotName, float x, float y) {
        return hitTest(slotName, x, y);
    }

    /**
     * hittesting based on skeletondata (a slot's bounding box)
     */
    public boolean hitTest(String slotName, float x, float y) {
        // Looks the slot up through getSkeleton().findSlot rather than findSlot. A missing slot is logged
        // and gives false.
        Slot slot = getSkeleton().findSlot(slotName);
        if (slot != null) {
            return hitTest(slot, x, y);
        } else {
            AppLog.error(TAG, new AppRuntimeException("Fail to find slot, name:" + slotName));
            return false;
        }
    }

    @Deprecated
    public AnimationActions createSpine(String name) {
        // Starts a standalone action immediately, without resetState and without the track-0 end
        // callback.
        return AnimationActions.create(this, name).asStandalone().start(getWorld());
    }

    @Deprecated
    public AnimationActions createSpine(String name, boolean loop) {
        // setLoop is applied after the action has already started.
        return (AnimationActions) createSpine(name).setLoop(loop);
    }

    public AnimationActions playOnTrack(int index, String animationName) {
        return createSpine(index, animationName, 0f);
    }

    public AnimationActions playMain(String animationName) {
        return playOnTrack(0, animationName);
    }

    public AnimationActions playMain(String animationName, boolean loop) {
        // setLoop is applied after the action has started, and after resetState has set the repeat
        // count to 0.
        return (AnimationActions) playMain(animationName).setLoop(loop);
    }

    public AnimationActions playMain(String animationName, Runnable completeAction) {
        return playMain(animationName).whenComplete(completeAction);
    }

    /**
     * Sets the main animation (played once, or looping) without starting it: play() starts it,
     * and a completion listener that sets another one has play() go on with that one.
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry setAnimation(String animationName) {
        return playAnimation(animationName, false);
    }

    public com.esotericsoftware.spine.AnimationState.TrackEntry setAnimation(String animationName, boolean loop) {
        return playAnimation(animationName, loop);
    }

    /**
     * Places the skeleton's middle at a point (its callers hand the middle of what it shows on).
     */
    public void setAnimationPosition(Vector2 position) {
        setAlignedPosition(position.x, position.y);
    }

    public AnimationActions setAnimationLooping(String animationName, boolean loop) {
        return playMain(animationName, loop);
    }

    /**
     * Plays an animation once on the main track after the one there now (queueAnimation).
     */
    public AnimationActions queueAnimation(String animationName) {
        return queueAnimation(animationName, false);
    }

    /**
     * Plays an animation on the main track once the one there now has ended (at once when
     * none plays).
     */
    public AnimationActions queueAnimation(String animationName, boolean loop) {
        AnimationActions current = getMainSpine();
        if (current == null || current.isFinished() || !isTrackRunning(0)) {
            return playMain(animationName, loop);
        }
        if (current.isLooping()) {
            // A loop has no end of its own: it ends with its cycle, and the animation follows it as
            // the main one (its end heard by the entity's listeners)
            AnimationActions following = createSpine(animationName, 0);
            following.setLoop(loop);
            current.setLoop(false);
            current.onEnd(() -> following.start(getWorld()));
            return following;
        }
        AnimationActions next = AnimationActions.create(this, animationName);
        next.setTrackIndex(0);
        next.setLoop(loop);
        current.onEnd(() -> next.start(getWorld()));
        return next;
    }

    /**
     * Whether the main animation repeats: the one playing now and those played next.
     */
    public void setLooping(boolean loop) {
        setRepeatCount(loop ? Integer.MAX_VALUE : 0);
        AnimationActions main = getMainSpine();
        if (main != null && !main.isFinished()) {
            main.setLoop(loop);
        }
    }

    /**
     * Speed of all the entity's animations: 1 is normal, 2 twice as fast; resetTimeScale goes back
     * to 1.
     */
    public void setTimeScale(float timeScale) {
        state.setTimeScale(timeScale);
    }

    public void resetTimeScale() {
        state.setTimeScale(1);
    }

    /**
     * Shows a picture in a slot, as setAttachment: under the slot's name, or under the given
     * attachment name.
     */
    public void replaceAttachment(String slotName, TextureRegion region, boolean isVisible) {
        setAttachment(slotName, region, isVisible);
    }

    public void replaceAttachment(String slotName, String attachmentName, TextureRegion region, boolean isVisible) {
        setAttachment(slotName, attachmentName, region, isVisible);
    }

    public void replaceAttachment(String slotName, String attachmentName, TextureRegion region) {
        setAttachment(slotName, attachmentName, region);
    }

    public AnimationActions playSpine(String animationName) {
        // Uses track index -1, so neither resetState nor the repeat settings and end callback are
        // applied.
        return playOnTrack(-1, animationName);
    }

    /**
     * Plays an animation on a free track beside the main one, e.g. a further idle loop.
     */
    public AnimationActions addAnimation(String animationName, boolean loop) {
        return (AnimationActions) playSpine(animationName).setLoop(loop);
    }

    public AnimationActions createSpine(String animationName, float startDelay) {
        return createSpine(0, animationName, startDelay);
    }

    private AnimationActions createSpine(int spineIndex, String name, float startDelay) {
        // Main-track requests clear the repeat and delay settings first, and the
        // createSpine(String, int) call below reads those zeroed fields. playOnTrack(0, ...)
        // therefore starts with no repeat and no start delay unless startDelay is positive.
        if (spineIndex == 0) {
            resetState();
        }

        AnimationActions spine = createSpine(name, spineIndex);
        if (startDelay > 0) {
            // A positive delay argument overrides the start delay already copied from the field.
            spine.setStartDelay(startDelay);
        }

        spine.start(getWorld());
        return spine;
    }

    private AnimationActions createSpine(String animationName, int spineIndex) {
        AnimationActions spine = AnimationActions.create(this, animationName);
        spine.setTrackIndex(spineIndex);

        // Only track 0 receives the entity's repeat and delay settings and the completion
        // callback.
        if (spineIndex == 0) {
            spine.setRepeat(repeatCount, repeatDelay);
            spine.setStartDelay(startDelay);
            spine.setEndCallback(createCallback(spine));
        }

        return spine;
    }

    /**
     * 主动画完成后通知监听器，监听器切换了动画时重新播放
     */
    private Runnable createCallback(AnimationActions spine) {
        return () -> {
            // The callback only acts on completion. If the complete listener switched the track-0
            // animation, compared by reference, play() restarts with the new animation and the
            // finish listener is skipped.
            if (spine.isCompleted()) {
                AnimationListener completeListener = getCompleteListener();
                if (completeListener != null) {
                    Animation previousAnimation = getCurrentAnimation();
                    completeListener.onComplete(this);
                    if (previousAnimation != getCurrentAnimation()) {
                        play();
                        return;
                    }
                }
                AnimationFinishListener finishListener = getFinishListener();
                if (finishListener != null) {
                    finishListener.onFinish(this);
                }
            }
        };
    }

    public AnimationGroup playAll(int count, String... animationNames) {
        // resetState runs even when count is not 0, and count becomes the group's track index.
        resetState();

        return (AnimationGroup) AnimationActions.group(this, animationNames).setTrackIndex(count).start(getWorld());
    }

    public AnimationSequence playSequence(String... adjacentNames) {
        // No resetState is done here, unlike playAll.
        return (AnimationSequence) AnimationActions.sequence(this, adjacentNames).asSequence().start(getWorld());
    }

    public AnimationGroup playAll(String... animationNames) {
        return playAll(0, animationNames);
    }

    @Override
    public JadeWorld getWorld() {
        // When this entity has no world of its own, it falls back to the current screen's world
        // and then to the main screen's. The cast requires any assigned world to be a JadeWorld.
        if (this.world != null) {
            return (JadeWorld) this.world;
        } else if (getScene() instanceof JadeWorld) {
            // In a world's scene, that world is its own (also while another game is current)
            return (JadeWorld) getScene();
        } else if (GameContext.gameManager.getCurrentGame() != null && GameContext.gameManager.getCurrentGame().getWorld() != null) {
            return GameContext.gameManager.getCurrentGame().getWorld();
        } else {
            return GameContext.gameManager.getMainGame().getWorld();
        }
    }

    @Override
    public float getRepeatDelay() {
        return repeatDelay;
    }

    @Override
    public int getRepeatCount() {
        return repeatCount;
    }

    @Override
    public int getZOrder() {
        // The first layer's z is the entity's z order, and setZOrder compares against this value.
        return frames[0].zOrder;
    }

    @Override
    public int getMaxZOrder() {
        // Scans all layers; with a single layer, the min and max both equal getZOrder.
        int max = Integer.MIN_VALUE;
        for (AnimationFrame frame : frames) {
            if (frame.zOrder > max) {
                max = frame.zOrder;
            }
        }
        return max;
    }

    @Override
    public int getMinZOrder() {
        int min = Integer.MAX_VALUE;
        for (AnimationFrame frame : frames) {
            if (frame.zOrder < min) {
                min = frame.zOrder;
            }
        }
        return min;
    }

    @Override
    public int[] getZOrders() {
        int[] zOrders = new int[frames.length];
        for (int i = 0; i < frames.length; i++) {
            zOrders[i] = frames[i].zOrder;
        }
        return zOrders;
    }

    @Override
    public float getStartDelay() {
        return startDelay;
    }

    @Override
    public float getTimeScale() {
        return state.getTimeScale();
    }

    @Override
    public void setRepeatDelay(float value) {
        repeatDelay = value;
    }

    @Override
    public void setRepeatCount(int value) {
        repeatCount = value;

        // Mirrors the count onto the current track-0 entry: any value above 0 passes true to b,
        // while 0 and negative values, including -1, pass false. With no entry, only the field
        // changes.
        com.esotericsoftware.spine.AnimationState.TrackEntry track = state.getCurrent(0);
        if (track != null) {
            if (value > 0) {
                track.setLoop(true);
            } else {
                track.setLoop(false);
            }
        }
    }

    @Override
    public void setStartDelay(float value) {
        startDelay = value;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean isLoaded() {
        return mAnimationDrawable.isLoaded();
    }

    @Override
    public Shape2D getShape() {
        // Order of preference: the override supplier, then the spine bounds rectangle when its size
        // exceeds 1 on both axes (spine 3.8's SkeletonBounds is no Shape2D), otherwise the world
        // rectangle.
        if (this.hitShapeProvider != null) {
            return this.hitShapeProvider.get();
        }
        if (hasBounds()) {
            return spineBounds;
        } else {
            return getBounds();
        }
    }

    /**
     * Shows a skeleton in the slot, as an attachment of that name (setAttachment).
     */
    public void attachSkeleton(String slotName, String attachmentName, com.esotericsoftware.spine.Skeleton skeleton) {
        setAttachment(slotName, attachmentName, skeleton);
    }

    /**
     * Shows a skeleton in the slot (attachSkeleton).
     */
    public void attachTo(String slotName, String attachmentName, com.esotericsoftware.spine.Skeleton skeleton) {
        attachSkeleton(slotName, attachmentName, skeleton);
    }

    /**
     * The skeleton of the entity, to be shown in a slot of another one (attachTo).
     */
    public com.esotericsoftware.spine.Skeleton getAttachment() {
        return getSkeleton();
    }

    /**
     * Plays the animation once on the main track (switchAnimation without looping).
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry switchAnimation(String animationName) {
        return switchAnimation(animationName, false);
    }

    /**
     * The world box around the region attachment of the slot (the slot's bone point when it shows
     * no region).
     */
    public SlotBox getSlotBox(String slotName) {
        SlotBox box = new SlotBox();
        Slot slot = getSkeleton().findSlot(slotName);
        if (slot == null) {
            return box;
        }
        update(0f);
        if (slot.getAttachment() instanceof com.esotericsoftware.spine.attachments.RegionAttachment) {
            float[] vertices = new float[8];
            ((com.esotericsoftware.spine.attachments.RegionAttachment) slot.getAttachment()).computeWorldVertices(slot.getBone(), vertices, 0, 2);
            box.set(new com.badlogic.gdx.math.Polygon(vertices).getBoundingRectangle());
        } else {
            box.set(slot.getBone().getWorldX(), slot.getBone().getWorldY(), 0, 0);
        }
        box.setPosition(getX() + box.x, getY() + box.y);
        return box;
    }

    /**
     * The box of the slot (getSlotBox) relative to the entity's position.
     */
    public SlotBox findChild(String slotName) {
        SlotBox box = getSlotBox(slotName);
        box.setPosition(box.x - getX(), box.y - getY());
        return box;
    }

    /**
     * Plays the animation once on the main track, then runs the task (playMain).
     */
    public AnimationActions playAnimationThen(String animationName, Runnable then) {
        return playMain(animationName, then);
    }

    /**
     * Scales the skeleton to the factor (setUniformScale).
     */
    public void resize(float factor) {
        setUniformScale(factor);
    }

    /**
     * Holds the animation at its first frame on the main track, not playing until play().
     */
    public void prepareAnimation(String animationName) {
        setAnimationName(animationName);
        resetAnimation();
    }

    /**
     * No animation plays any more on any track (clearTracks) and no completion listener is left to
     * hear one, so the next one starts afresh.
     */
    public void clearAnimation() {
        clearTracks();
        removeAnimationListener();
    }

    /**
     * Draws the skeleton through the transforms (a moved matrix, a clip), each holding only while
     * it draws.
     */
    public void drawTransformed(com.badlogic.gdx.graphics.g2d.Batch batch, engine.framework.base.render.RenderTransform[] transforms) {
        drawMasked(batch, transforms);
    }

    public com.esotericsoftware.spine.Skeleton getSkeleton() {
        return this.mAnimationDrawable.getSkeleton();
    }

    @Override
    public Shape2D getBodyShape() {
        if (this.bodyShapeProvider != null) {
            return this.bodyShapeProvider.get();
        }
        // Same fallback as getShape.
        if (hasBounds()) {
            return spineBounds;
        } else {
            return getBounds();
        }
    }

    @Override
    public void advanceAnimation(float value) {
        state.update(value);
    }

    @Override
    public void setRotation(float degree) {
        // Each transform setter marks the bounds dirty only when the value actually changes, so
        // repeated identical calls keep the cache.
        if (getRotation() != degree) {
            super.setRotation(degree);
            this.boundaryDirty = true;
        }
    }

    @Override
    public void setY(float y) {
        if (getY() != y) {
            super.setY(y);
            this.boundaryDirty = true;
        }
    }

    @Override
    public void setX(float x) {
        if (getX() != x) {
            super.setX(x);
            this.boundaryDirty = true;
        }
    }

    @Override
    public void setScaleX(float nwidth) {
        if (getScaleX() != nwidth) {
            super.setScaleX(nwidth);
            this.boundaryDirty = true;
        }
    }

    @Override
    public void setScaleY(float nheight) {
        if (getScaleY() != nheight) {
            super.setScaleY(nheight);
            this.boundaryDirty = true;
        }
    }

    /**
     * 旋转无效(返回旋转前的rectangle)
     */
    @Override
    public Rectangle getUnrotatedBounds() {
        updateBoundary();
        return unrotatedBounds;
    }

    @Override
    public float getHeight() {
        // Width and height come from the rotation-0 bounds, so they do not grow when the entity
        // rotates.
        updateBoundary();
        return unrotatedBounds.height;
    }

    @Override
    public float getWidth() {
        updateBoundary();
        return unrotatedBounds.width;
    }

    /**
     * Position correction
     */
    @Override
    public float getOffsetX(int gravity) {
        // The offset from the entity x (the skeleton's root) to the unrotated bounds' right edge
        // for 5, left edge for 3 or horizontal centre for 1; any other gravity gives 0.
        Rectangle bound = getUnrotatedBounds();
        switch (Align.horizontal(gravity)) {
            case 5:
                return bound.x + bound.getWidth() - this.getX();
            case 3:
                return bound.x - this.getX();
            case 1:
                return bound.x + bound.getWidth() / 2 - this.getX();
            default:
                return 0;
        }
    }

    @Override
    public float getOffsetY(int gravity) {
        // Vertical counterpart: 80 uses bound y + height, 48 uses bound y, and 16 uses the
        // vertical centre, each minus the entity y. Any other gravity gives 0.
        Rectangle bound = getUnrotatedBounds();
        switch (Align.vertical(gravity)) {
            case 80:
                return bound.y + bound.getHeight() - this.getY();
            case 48:
                return bound.y - this.getY();
            case 16:
                return bound.y + bound.getHeight() / 2 - this.getY();
            default:
                return 0;
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // After this, state and mAnimationDrawable are null. stop checks isDisposed, but most
        // other methods dereference them directly.
        mAnimationDrawable = null;
        state = null;
    }

    @Override
    public void setPremultipliedAlpha(boolean v) {
        mAnimationDrawable.setPremultipliedAlpha(v);
    }

    @Override
    public String toString() {
        // Formats as name->asset, or just the asset name when the entity has no name. Falls back
        // to the superclass when any link of the drawable-asset-name chain is null.
        if (mAnimationDrawable != null && mAnimationDrawable.getAsset() != null
                && mAnimationDrawable.getAsset().getName() != null) {
            String name = getName();
            String assetName = mAnimationDrawable.getAsset().getName();
            if (name == null) {
                return assetName;
            }
            return name + "->" + assetName;
        }
        return super.toString();
    }

    /**
     * get current animation
     *
     * @return animation
     */
    public Animation getCurrentAnimation() {
        return getAnimation(0);
    }

    /**
     * 主动画时长
     *
     * @return duration
     */
    public float getMainDuration() {
        return getDuration(0);
    }

    /**
     * 主动画名称
     *
     * @return name
     */
    public String getMainAnimationName() {
        return getAnimationName(0);
    }

    public AnimationActions getMainSpine() {
        return mainSpine;
    }

    public AnimationActions getSpine(int spineId) {
        // Track 0 returns mainSpine directly, which update has already cleared if it stopped
        // running. Other tracks return the first running action with that index.
        if (spineId == 0) {
            return mainSpine;
        }

        for (AnimationActions spine : spines) {
            if (spine.getTrackIndex() == spineId) {
                if (spine.isRunning()) {
                    return spine;
                }
            }
        }

        return null;
    }

    /**
     * get running spine in SpineEntity with specific name
     *
     * @param animationName
     * @return
     */
    public AnimationActions getSpine(String animationName) {
        for (AnimationActions spine : spines) {
            // Names are compared through StringUtils.equals, and the first running action with
            // that name is returned.
            if (!StringUtils.isEqual(spine.getAnimationName(), animationName)) {
                continue;
            }

            if (spine.isRunning()) {
                return spine;
            }
        }

        return null;
    }

    /**
     * 指定track是否正在播放动画
     *
     * @param trackIndex
     */
    public boolean isTrackRunning(int trackIndex) {
        AnimationActions spine = getSpine(trackIndex);

        // Also requires the action's track entry animation to be non-null.
        return spine != null && spine.isRunning() && spine.getTrackEntry().getAnimation() != null;
    }

    @Override
    public boolean isPlaying() {
        return isTrackRunning(0);
    }

    /**
     * 返回正在播放指定动画的track
     *
     * @param name
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry getTrackByName(String name) {
        // Locks on the state's getTracks() array while scanning it; the first entry whose animation name
        // matches wins.
        synchronized (state.getTracks()) {
            for (Object item : state.getTracks()) {
                com.esotericsoftware.spine.AnimationState.TrackEntry track = (com.esotericsoftware.spine.AnimationState.TrackEntry) item;
                if (track != null && track.getAnimation() != null) {
                    if (track.getAnimation().getName().equals(name)) {
                        return track;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 返回正在播放指定动画的track编号，没有时返回-1
     *
     * @param name
     */
    public int indexOfAnimation(String name) {
        synchronized (state.getTracks()) {
            for (int i = 0; i < state.getTracks().size; i++) {
                com.esotericsoftware.spine.AnimationState.TrackEntry track = (com.esotericsoftware.spine.AnimationState.TrackEntry) state.getTracks().get(i);
                if (track != null && track.getAnimation() != null && track.getAnimation().getName().equals(name)) {
                    // The returned value is the position in getTracks(), which pauseSpine, resumeSpine and
                    // removeSpine compare against action track indices.
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * 以指定旋转角度计算边框，如果存在VIEW_BOUND_SLOT则使用该插槽的边框，计算后恢复原旋转角度。
     */
    private Rectangle computeBounds(float rotation) {
        float previousRotation = mAnimationDrawable.getRotation();

        // The skeleton's current pose is measured at that rotation; its state is not applied again
        // (that would fire its events and listeners once more).
        mAnimationDrawable.setRotation(rotation);

        mAnimationDrawable.updateTransform();

        com.esotericsoftware.spine.Skeleton skeleton = getSkeleton();
        // skeleton.getBounds writes into offset and size, which then become the local rectangle.
        skeleton.getBounds(offset, size, new com.badlogic.gdx.utils.FloatArray());
        localBounds.x = offset.x;
        localBounds.y = offset.y;
        localBounds.width = size.x;
        localBounds.height = size.y;

        // A slot named VIEW_BOUND_SLOT, when present, replaces the measured extent with that
        // slot's bounding box rectangle.
        if (getSlot(VIEW_BOUND_SLOT) != null
                && getSlot(VIEW_BOUND_SLOT).getAttachment() instanceof com.esotericsoftware.spine.attachments.BoundingBoxAttachment) {
            com.esotericsoftware.spine.attachments.BoundingBoxAttachment box = (com.esotericsoftware.spine.attachments.BoundingBoxAttachment) getSlot(VIEW_BOUND_SLOT).getAttachment();
            float[] vertices = new float[box.getWorldVerticesLength()];
            box.computeWorldVertices(getSlot(VIEW_BOUND_SLOT), 0, vertices.length, vertices, 0, 2);
            slotBounds.set(new com.badlogic.gdx.math.Polygon(vertices).getBoundingRectangle());
            slotBounds.setPosition(getX() + slotBounds.x, getY() + slotBounds.y);
        } else {
            slotBounds.set(localBounds);
        }

        // recover rotation
        mAnimationDrawable.setRotation(previousRotation);

        // Only the rotation value is restored, so the pose stays at the measured rotation until
        // the next transform update.
        return slotBounds;
    }

    /**
     * Sets the main animation, looping or played once, for play() to start.
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry setAnimationLoop(String name, boolean loop) {
        return playAnimation(name, loop);
    }

    /**
     * Plays an animation beside the main one (eyes, a blink), as addAnimation.
     */
    public AnimationActions setSecondaryAnimation(String name, boolean loop) {
        return addAnimation(name, loop);
    }

    /**
     * Puts the skeleton back in its setup pose, with no animation on its tracks.
     */
    public void resetPose() {
        state.clearTracks();
        getSkeleton().setToSetupPose();
        mAnimationDrawable.applyState(state);
    }

    /**
     * Speed of all the entity's animations: 1 is normal, 2 twice as fast.
     */
    public void setAnimationSpeed(float speed) {
        state.setTimeScale(speed);
    }

    public FoundSlot findSlot(String name) {
        Slot slot = getSlot(name);
        return slot == null ? null : new FoundSlot(slot);
    }

    /**
     * A slot as findSlot gives it: what is read or set on it is the skeleton's own slot, and its
     * bounds are the slot's box in the world (getSlotBox).
     */
    public class FoundSlot extends Slot {
        private final Slot slot;

        FoundSlot(Slot slot) {
            super(slot, slot.getBone());
            this.slot = slot;
        }

        public SlotBox getBounds() {
            return getSlotBox(slot.getData().getName());
        }

        @Override
        public com.esotericsoftware.spine.SlotData getData() {
            return slot.getData();
        }

        @Override
        public com.esotericsoftware.spine.Bone getBone() {
            return slot.getBone();
        }

        @Override
        public com.esotericsoftware.spine.Skeleton getSkeleton() {
            return slot.getSkeleton();
        }

        @Override
        public com.badlogic.gdx.graphics.Color getColor() {
            return slot.getColor();
        }

        @Override
        public com.badlogic.gdx.graphics.Color getDarkColor() {
            return slot.getDarkColor();
        }

        @Override
        public com.esotericsoftware.spine.attachments.Attachment getAttachment() {
            return slot.getAttachment();
        }

        @Override
        public void setAttachment(com.esotericsoftware.spine.attachments.Attachment attachment) {
            slot.setAttachment(attachment);
        }

        @Override
        public float getAttachmentTime() {
            return slot.getAttachmentTime();
        }

        @Override
        public void setAttachmentTime(float time) {
            slot.setAttachmentTime(time);
        }

        @Override
        public com.badlogic.gdx.utils.FloatArray getDeform() {
            return slot.getDeform();
        }

        @Override
        public void setDeform(com.badlogic.gdx.utils.FloatArray deform) {
            slot.setDeform(deform);
        }

        @Override
        public void setToSetupPose() {
            slot.setToSetupPose();
        }

        @Override
        public String toString() {
            return slot.toString();
        }
    }

    /**
     * The named bone as a point that moves with the skeleton.
     */
    public BoneEntity findBoneEntity(String boneName) {
        return new BoneEntity(this, getBone(boneName));
    }

    public void syncTransform() {
        syncDrawable();
    }

    // Attachments of the slots hidden by setSlotVisible, to be shown again
    private final java.util.Map<String, com.esotericsoftware.spine.attachments.Attachment> hiddenAttachments = new java.util.HashMap<>();

    /**
     * Hides a slot (it draws nothing) or shows it again with the attachment it had when hidden.
     */
    public void setSlotVisible(String slotName, boolean visible) {
        Slot slot = getSlot(slotName);
        if (slot == null) {
            return;
        }
        if (!visible) {
            if (!hiddenAttachments.containsKey(slotName)) {
                hiddenAttachments.put(slotName, slot.getAttachment());
            }
            slot.setAttachment(null);
        } else if (hiddenAttachments.containsKey(slotName)) {
            com.esotericsoftware.spine.attachments.Attachment attachment = hiddenAttachments.remove(slotName);
            if (slot.getAttachment() == null) {
                slot.setAttachment(attachment);
            }
        }
    }

    /**
     * The attachment of a slot, also while setSlotVisible hides it.
     */
    public com.esotericsoftware.spine.attachments.Attachment getSlotAttachment(String slotName) {
        if (hiddenAttachments.containsKey(slotName)) {
            return hiddenAttachments.get(slotName);
        }
        Slot slot = getSlot(slotName);
        return slot != null ? slot.getAttachment() : null;
    }

    // The slots seen as children (getChild), made on first use
    private final java.util.Map<String, SlotChild> slotChildren = new java.util.HashMap<>();

    /**
     * The named slot as a child of the entity: its box, its colour, and whether it is drawn.
     */
    public SlotChild getChild(String slotName) {
        SlotChild child = slotChildren.get(slotName);
        if (child == null) {
            child = new SlotChild(this, slotName);
            slotChildren.put(slotName, child);
        }
        return child;
    }

    public boolean isSlotVisible(String slotName) {
        Slot slot = getSlot(slotName);
        return slot != null && slot.getAttachment() != null;
    }

    /**
     * Whether the world point lies in the bounding box of the named slot (hitTest), as the page
     * games ask it.
     */
    public boolean hitSlot(String slotName, float x, float y) {
        return hitTest(slotName, x, y);
    }

    public boolean isInBoundingBox(String slotName, float x, float y) {
        return hitTest(slotName, x, y);
    }

    public boolean containsPoint(String slotName, float x, float y) {
        return hitTest(slotName, x, y);
    }

    /**
     * The world rectangle around the bounding box attachment of the named slot; empty when the
     * slot has none.
     */
    public SlotBox getBoundingBox(String slotName) {
        SlotBox box = new SlotBox();
        box.owner = this;
        box.slotName = slotName;
        Slot slot = getSkeleton().findSlot(slotName);
        if (slot != null && slot.getAttachment() instanceof com.esotericsoftware.spine.attachments.BoundingBoxAttachment) {
            update(0f);
            com.esotericsoftware.spine.SkeletonBounds bounds = new com.esotericsoftware.spine.SkeletonBounds();
            bounds.update(getSkeleton(), true);
            com.badlogic.gdx.utils.FloatArray polygon = bounds.getPolygon((com.esotericsoftware.spine.attachments.BoundingBoxAttachment) slot.getAttachment());
            box.set(new com.badlogic.gdx.math.Polygon(polygon.toArray()).getBoundingRectangle());
            box.setPosition(getX() + box.x, getY() + box.y);
        }
        return box;
    }

    /**
     * The slot of that name (findSlot).
     */
    public Slot find(String slotName) {
        return findSlot(slotName);
    }

    /**
     * Holds the skeleton in an animation's pose: the animation loops on the main track.
     */
    public void setPose(String animationName) {
        playMain(animationName, true);
    }

    /**
     * Plays an animation once on a free track beside the main one.
     */
    public AnimationActions addAnimation(String animationName) {
        return addAnimation(animationName, false);
    }

    public com.esotericsoftware.spine.AnimationState.TrackEntry setAnimationWithLoop(String animationName, boolean loop) {
        return setAnimation(animationName, loop);
    }

    /**
     * A slot's box in world coordinates, with its centre.
     */
    public static class SlotBox extends Rectangle {
        // The skeleton and the slot the box is of, which keep its tag
        private SpineAnimationEntity owner;
        private String slotName;

        /** Marks the slot's box with a value (a name it stands for); it stays with the slot. */
        public void setTag(Object tag) {
            if (owner != null) {
                owner.slotTags.put(slotName, tag);
            }
        }

        /** The value the slot's box was marked with, or null. */
        public Object getTag() {
            return owner == null ? null : owner.slotTags.get(slotName);
        }

        public Vector2 getCenter() {
            return getCenter(new Vector2());
        }

        /** The box as a shape (a drop area). */
        public com.badlogic.gdx.math.Shape2D getShape() {
            return this;
        }

        public SlotBox getBounds() {
            return this;
        }

        public float getLeft() {
            return x;
        }

        /** The top edge, as the y-down world has it. */
        public float getTop() {
            return y;
        }
    }

    /**
     * Back to the setup pose of the skeleton, as resetDrawable.
     */
    public void reset() {
        resetDrawable();
    }

    /**
     * Stops what plays on the track and goes back to the setup pose.
     */
    public void reset(int trackIndex) {
        clearTrack(trackIndex);
        resetDrawable();
    }

    /**
     * The slot names in draw order: one drawing layer each when setFrames splits the skeleton
     * slot by slot.
     */
    public String[] getFrameNames() {
        com.badlogic.gdx.utils.Array<Slot> order = getSkeleton().getDrawOrder();
        String[] names = new String[order.size];
        for (int i = 0; i < order.size; i++) {
            names[i] = order.get(i).getData().getName();
        }
        return names;
    }

    /**
     * The rotation of the named bone, in the entity's sense of rotation (the world's y axis points
     * down, so the sign is turned).
     */
    public float getBoneRotation(String boneName) {
        return -getBone(boneName).getRotation();
    }

    /**
     * Shows a picture in a slot under an attachment name (setAttachment).
     */
    public void addSkin(String slotName, String attachmentName, TextureRegion region, boolean isVisible) {
        setAttachment(slotName, attachmentName, region, isVisible);
    }

    /**
     * Sets the main animation, played once, for play() to start.
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry setSingleAnimation(String name) {
        return playAnimation(name, false);
    }

    public com.esotericsoftware.spine.Bone findBone(String name) {
        // The bone where the entity stands now, also when it moved since it was last drawn
        if (mAnimationDrawable.getX() != getX() || mAnimationDrawable.getY() != getY()) {
            mAnimationDrawable.setX(getX());
            mAnimationDrawable.setY(getY());
            mAnimationDrawable.updateTransform();
        }
        return getBone(name);
    }

    /**
     * Seconds the main animation waits before it starts, as setStartDelay.
     */
    public void setTrackDelay(float delay) {
        setStartDelay(delay);
    }

    /**
     * Empties a slot (it shows no attachment); an attachment name given instead of null is
     * emptied only while it is the one shown.
     */
    public void clearAttachment(String slotName, String attachmentName) {
        Slot slot = getSlot(slotName);
        if (slot != null && (attachmentName == null
                || slot.getAttachment() != null && attachmentName.equals(slot.getAttachment().getName()))) {
            slot.setAttachment(null);
        }
    }

    /**
     * Seconds before the animation starts when played (setStartDelay).
     */
    public void setDelay(float delay) {
        setStartDelay(delay);
    }

    /**
     * Shows a picture in a slot under an attachment name (setAttachment).
     */
    public void setSkinAttachment(String slotName, String attachmentName, TextureRegion region, boolean isVisible) {
        setAttachment(slotName, attachmentName, region, isVisible);
    }

    /**
     * Stops the animation (stop).
     */
    public void stopAnimation() {
        stop();
    }

    /**
     * Removes the added animation of that name (removeSpineByName).
     */
    public void removeAnimation(String animationName) {
        removeSpineByName(animationName);
    }

    /**
     * Whether an added animation (addAnimation) of that name is still playing.
     */
    public boolean isAnimationActive(String animationName) {
        for (AnimationActions spine : spines) {
            if (spine != mainSpine && spine.getAnimationName().equals(animationName) && !spine.isFinished()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every added animation, keeping the main one (removeAllSpines).
     */
    public void clearAnimations() {
        removeAllSpines();
    }

    /**
     * The bounds, in the world, of the region attachment shown in the slot (empty when the slot
     * shows no region).
     */
    public Rectangle getAttachmentBounds(String slotName) {
        Slot slot = getSlot(slotName);
        if (slot == null || !(slot.getAttachment() instanceof com.esotericsoftware.spine.attachments.RegionAttachment)) {
            return new Rectangle();
        }
        com.esotericsoftware.spine.attachments.RegionAttachment region =
                (com.esotericsoftware.spine.attachments.RegionAttachment) slot.getAttachment();
        float[] vertices = new float[8];
        region.computeWorldVertices(slot.getBone(), vertices, 0, 2);
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < 8; i += 2) {
            minX = Math.min(minX, vertices[i]);
            maxX = Math.max(maxX, vertices[i]);
            minY = Math.min(minY, vertices[i + 1]);
            maxY = Math.max(maxY, vertices[i + 1]);
        }
        return new Rectangle(getX() + minX, getY() + minY, maxX - minX, maxY - minY);
    }

    /**
     * Shows the first pose of the animation, held still until another animation plays.
     */
    public void setDefaultAnimation(String name) {
        com.esotericsoftware.spine.AnimationState.TrackEntry entry = playAnimation(0, name, false);
        if (entry != null) {
            entry.setTimeScale(0);
        }
    }

    /**
     * Plays the animations one after another (as playSequence).
     */
    public engine.framework.base.action.sequence.AnimationSequence playAnimations(String... names) {
        return playSequence(names);
    }

    /**
     * Plays the animation once on the second track, over what the first track plays.
     */
    public void triggerAnimation(String name) {
        playAnimation(1, name, false);
    }

    /**
     * Plays the animation on the second track, over what the first track plays, once or looping.
     */
    public void triggerAnimation(String name, boolean loop) {
        playAnimation(1, name, loop);
    }

    /**
     * Shows another skeleton in the slot as an attachment of that name (setAttachment).
     */
    public void attachPart(String slotName, String attachmentName, com.esotericsoftware.spine.Skeleton skeleton) {
        setAttachment(slotName, attachmentName, skeleton);
    }

    /**
     * Empties the slot when it holds the attachment of that name (or, for a null name, whatever
     * it holds).
     */
    public void removeChild(String slotName, String attachmentName) {
        Slot slot = getSlot(slotName);
        if (slot != null && slot.getAttachment() != null
                && (attachmentName == null || attachmentName.equals(slot.getAttachment().getName()))) {
            slot.setAttachment(null);
        }
    }

    /**
     * Whether the main track has played its animation to the end (or plays none, or holds a pose).
     */
    public boolean isAnimationComplete() {
        com.esotericsoftware.spine.AnimationState.TrackEntry entry = getTrack(0);
        // A pose held still (setDefaultAnimation) has nothing left to play.
        return entry == null || entry.isComplete() || entry.getTimeScale() == 0;
    }

    /**
     * Plays an animation on the main track and runs the task when it completes (playMain).
     */
    public AnimationActions playAnimation(String animationName, Runnable completeAction) {
        AnimationActions action = playMain(animationName, completeAction);
        // Cut off by another animation on the main track, it has had its turn: the task runs then
        action.onEnd(() -> { if (!action.isCompleted() && !isDisposed() && state.getCurrent(0) != null) completeAction.run(); });
        return action;
    }

    /**
     * Plays an animation once on the main track, then the next one, which holds its last pose; the
     * listener, if any, is told when the next one has played.
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry playAnimation(String name, String next,
            final engine.gdx.core.audio.PlaybackListener listener) {
        playAnimation(0, name, false);
        com.esotericsoftware.spine.AnimationState.TrackEntry entry = state.addAnimation(0, next, false, 0);
        if (listener != null) {
            entry.setListener(new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
                @Override
                public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry track) {
                    listener.onComplete();
                }
            });
        }
        play();
        return entry;
    }

    /**
     * Sets the time of the main animation (setTrackTime), e.g. to start loops out of step.
     */
    public void setAnimationTime(float time) {
        setTrackTime(time);
    }

    /**
     * Shows a picture in a slot under the slot's name, as setAttachment.
     */
    public void replaceAttachment(String slotName, TextureRegion region) {
        setAttachment(slotName, region);
    }

    /**
     * Draws the whole skeleton now, outside the world's layered drawing (an entity that draws it
     * as part of itself).
     */
    public void render(com.badlogic.gdx.graphics.g2d.Batch batch) {
        syncDrawable();
        drawPartial(batch, 0, Integer.MAX_VALUE);
    }

    /**
     * Makes the animation the one the next play starts (as playMain).
     */
    public void loadAnimation(String name) {
        playMain(name);
    }

    /**
     * The entity that draws this animation, to be shown in a slot of another skeleton.
     */
    public com.obmebex.gdx.entity.Entity getRenderable() {
        return this;
    }

    /**
     * Shows the entity in the slot (attachToSlot).
     */
    public void attach(String slotName, String attachmentName, com.obmebex.gdx.entity.Entity renderable) {
        attachToSlot(slotName, attachmentName, renderable);
    }

    /**
     * Shows the entity in the slot: each frame it is placed on the slot's bone, turned and scaled
     * with it. The attachment name is the slot's own, kept for the slot.
     */
    public void attachToSlot(final String slotName, final String attachmentName, final com.obmebex.gdx.entity.Entity renderable) {
        renderable.setAlpha(1);
        renderable.bindTo(this, (owner, entity) -> {
            Slot slot = ((SpineAnimationEntity) owner).getSlot(slotName);
            if (slot == null) {
                return;
            }
            com.esotericsoftware.spine.Bone bone = slot.getBone();
            entity.setAlignedPosition(owner.getX() + bone.getWorldX(), owner.getY() + bone.getWorldY());
            entity.setRotation(bone.getWorldRotationX());
            entity.setZOrder(((SpineAnimationEntity) owner).getZOrder() + 1);
            entity.setVisible(((SpineAnimationEntity) owner).isVisible());
        });
    }


    /**
     * Switches the main animation (setAnimation), looping or played once.
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry changeAnimation(String animationName, boolean loop) {
        return setAnimation(animationName, loop);
    }


    /**
     * Removes the listener of the entity's animations (setAnimationListener).
     */
    public void clearAnimationListener() {
        setAnimationListener(null);
    }

    /**
     * The z orders of the skeleton's slot ranges (setFrames), as the games name them.
     */
    public void setSlotZOrders(AnimationFrame... frames) {
        setFrames(frames);
    }

    public void setZOrderFrames(AnimationFrame... frames) {
        setFrames(frames);
    }

    /**
     * Shows a picture in a slot (replaceAttachment); the region is drawn at the attachment's size.
     */
    public void replaceAttachmentFitted(String slotName, String attachmentName, TextureRegion region, boolean isVisible) {
        replaceAttachment(slotName, attachmentName, region, isVisible);
    }


    /**
     * Shows a picture as an attachment of a slot (replaceAttachment, visible).
     */
    public void setAttachmentRegion(String slotName, String attachmentName, TextureRegion region) {
        replaceAttachment(slotName, attachmentName, region, true);
    }

    /**
     * Puts the picture on the slot under the attachment name, shown or not (replaceAttachment).
     */
    public void setAttachmentRegion(String slotName, String attachmentName, TextureRegion region, boolean isVisible) {
        replaceAttachment(slotName, attachmentName, region, isVisible);
    }

    /**
     * How many times the animation plays (setRepeatCount: one play and count - 1 repeats).
     */
    public void setLoopCount(int count) {
        setRepeatCount(Math.max(0, count - 1));
    }

    /**
     * Makes the animation the one the next play starts (as playMain).
     */
    public void setCurrentAnimation(String name) {
        playMain(name);
    }


    /**
     * Speed of the entity's animations (setAnimationSpeed).
     */
    public void setSpeed(float speed) {
        setAnimationSpeed(speed);
    }

    /**
     * Switches the main animation (setAnimation).
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry switchAnimation(String animationName, boolean loop) {
        return setAnimation(animationName, loop);
    }

    /**
     * Half the side of the square a slot without a bounding box covers (getSlotArea).
     */
    public static final float SLOT_AREA_HALF_SIZE = 50;

    /**
     * Whether the world point lies in the area of the named slot (getSlotArea: its bounding box,
     * or the square around its bone); false when the skeleton has no such slot.
     */
    public boolean overlapsSlot(String slotName, float x, float y) {
        return getSlot(slotName) != null && getSlotArea(slotName).contains(x, y);
    }

    /**
     * The area of a slot in the world: the polygon of its bounding box, or a square around its
     * bone when it has none.
     */
    public Shape2D getSlotArea(String slotName) {
        Slot slot = getSlot(slotName);
        if (slot.getAttachment() instanceof com.esotericsoftware.spine.attachments.BoundingBoxAttachment) {
            update(0f);
            com.esotericsoftware.spine.SkeletonBounds bounds = new com.esotericsoftware.spine.SkeletonBounds();
            bounds.update(slot.getSkeleton(), true);
            // The polygons stand from the skeleton's corner, the entity's place.
            float[] vertices = bounds.getPolygon((com.esotericsoftware.spine.attachments.BoundingBoxAttachment) slot.getAttachment()).toArray();
            com.badlogic.gdx.math.Polygon area = new com.badlogic.gdx.math.Polygon(vertices);
            area.setPosition(getX(), getY());
            return area;
        }
        Vector2 center = getSlotCenter(slotName);
        return new Rectangle(center.x - SLOT_AREA_HALF_SIZE, center.y - SLOT_AREA_HALF_SIZE,
                2 * SLOT_AREA_HALF_SIZE, 2 * SLOT_AREA_HALF_SIZE);
    }

    /**
     * The centre of a slot in the world: the middle of its bounding box, or its bone.
     */
    public Vector2 getSlotCenter(String slotName) {
        Slot slot = getSlot(slotName);
        if (slot.getAttachment() instanceof com.esotericsoftware.spine.attachments.BoundingBoxAttachment) {
            Rectangle box = getSlotArea(slotName) instanceof com.badlogic.gdx.math.Polygon
                    ? ((com.badlogic.gdx.math.Polygon) getSlotArea(slotName)).getBoundingRectangle() : new Rectangle();
            return box.getCenter(new Vector2());
        }
        return new Vector2(getX() + slot.getBone().getWorldX(), getY() + slot.getBone().getWorldY());
    }

    /**
     * Whether the animation playing has come to its end (isComplete).
     */
    public boolean isAnimationFinished() {
        return isComplete();
    }

    /**
     * The slots named prefix + n for n from first on (getSlotSequence).
     */
    public List<Slot> findSlots(String prefix, int first) {
        return getSlotSequence(prefix, first);
    }

    /**
     * The track playing an animation of that name, or null (getTrackByName).
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry findActiveAnimation(String name) {
        return getTrackByName(name);
    }

    /**
     * Plays an animation on the main track and runs the task when it completes (playMain).
     */
    public AnimationActions playThen(String animationName, Runnable completeAction) {
        return playMain(animationName, completeAction);
    }

    /**
     * Sets the main animation, played once, for play() to start (as setAnimation).
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry selectAnimation(String name) {
        return setAnimation(name);
    }

    /**
     * The layer a slot is drawn in: its place in the skeleton's draw order, which is the z order
     * it gets once setFrames gives each slot a layer of its own (AnimationFrame(i, i, i + 1)).
     */
    public int getSlotZOrder(String slotName) {
        Array<Slot> order = getSkeleton().getDrawOrder();
        for (int i = 0; i < order.size; i++) {
            if (order.get(i).getData().getName().equals(slotName)) {
                return i;
            }
        }
        return getZOrder();
    }

    /**
     * The skeleton's slots in draw order: one for each layer setFrames can split the entity into.
     */
    public Slot[] getKeyFrames() {
        return getSkeleton().getDrawOrder().toArray(Slot.class);
    }

    /**
     * Makes the looping animations beside the main one (the secondary tracks) play once every
     * seconds instead of looping without a pause, e.g. a blink every 3 seconds.
     */
    public void setSecondaryInterval(float seconds) {
        for (AnimationActions spine : spines) {
            if (spine.isRunning() && spine.getTrackIndex() > 0 && spine.isLooping()) {
                spine.setLoop(false);
                // A count of repeats rather than -1, which would loop the track entry itself.
                spine.setRepeat(Integer.MAX_VALUE - 1, seconds);
            }
        }
    }

    /**
     * Puts the skeleton back in its setup pose with no animation on any track (resetPose).
     */
    public void resetTracks() {
        resetPose();
    }

    /**
     * The skeleton data and pose behind the entity: its animations, slots and timelines.
     */
    public AnimationFrames getSkeletonHelper() {
        return mAnimationDrawable;
    }

    /**
     * The name of the animation on the main track (getMainAnimationName).
     */
    public String getAnimationName() {
        return getMainAnimationName();
    }

    /**
     * The slots prefix + first to prefix + last, both ends included (getSlotRange).
     */
    public List<Slot> findSlots(String prefix, int first, int last) {
        return getSlotRange(prefix, first, last);
    }

    /**
     * Shows the picture in the slot (replaceRegion).
     */
    public void replaceSlotRegion(String slotName, TextureRegion region, boolean isVisible) {
        replaceRegion(slotName, region, isVisible);
    }

    /**
     * Shows the picture in the slot; null empties the slot (it shows nothing).
     */
    /**
     * Shows the picture in the slot (setSlotRegion), and the slot drawn or not.
     */
    public void setSlotRegion(String slotName, TextureRegion region, boolean isVisible) {
        setSlotRegion(slotName, region);
        setSlotVisible(slotName, isVisible);
    }

    /**
     * Draws another skeleton in the slot, posed as that skeleton is.
     */
    public void attachToSlot(String slotName, AnimationFrames skeleton) {
        setAttachment(slotName, skeleton);
    }

    /**
     * Moves what the skeleton draws by the offset from the entity's place (its root bone's x).
     */
    public void setOffsetX(float offsetX) {
        getSkeleton().getRootBone().setX(offsetX);
        getSkeleton().updateWorldTransform();
        boundaryDirty = true;
    }

    /**
     * Moves what the skeleton draws by the offset from the entity's place (its root bone's y).
     */
    public void setOffsetY(float offsetY) {
        getSkeleton().getRootBone().setY(offsetY);
        getSkeleton().updateWorldTransform();
        boundaryDirty = true;
    }

    public void setSlotRegion(String slotName, TextureRegion region) {
        if (region == null) {
            getSlot(slotName).setAttachment(null);
        } else {
            replaceRegion(slotName, region);
        }
    }

    /**
     * The names of the attachments the slots show now, in draw order (an empty name where a slot
     * shows none): one for each layer setFrames can split the entity into.
     */
    public String[] getAttachmentNames() {
        Array<Slot> order = getSkeleton().getDrawOrder();
        String[] names = new String[order.size];
        for (int i = 0; i < order.size; i++) {
            names[i] = order.get(i).getAttachment() != null ? order.get(i).getAttachment().getName() : "";
        }
        return names;
    }

    /**
     * The animation on the main track, looping or once, under the others (playMain).
     */
    public AnimationActions setBaseAnimation(String name, boolean loop) {
        return playMain(name, loop);
    }

    /**
     * Sets the main animation, played once, for play() to start (as setAnimation).
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry setAnimationOnce(String name) {
        return setAnimation(name);
    }

    /**
     * Puts the point the entity turns and scales about at the offset down its height.
     */
    public void setOffset(float offset) {
        setOriginY(offset);
    }

    /**
     * Plays, looping, the animation at the index of the skeleton's list (its order in the
     * skeleton data).
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry playAnimation(int index) {
        return playAnimation(getAnimationNames()[index], true);
    }

    /**
     * Sets the animation at the index of the skeleton's list, as playAnimation(int).
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry setAnimation(int index) {
        return playAnimation(index);
    }

    /**
     * Shows the picture in the slot (as setAttachment of the slot and picture).
     */
    public void setRegion(String slotName, TextureRegion region, boolean isVisible) {
        setAttachment(slotName, region, isVisible);
    }

    /**
     * Puts every slot back to its attachment of the skeleton's setup, undoing replaced pictures.
     */
    public void resetAttachments() {
        getSkeleton().setSlotsToSetupPose();
    }

    /**
     * Moves the main clip from its present time to the given time (seconds) over duration
     * seconds and holds it there, the track no longer advancing by itself: the entity takes a pose.
     */
    public engine.framework.base.action.Action tweenToFrame(final float time, final float duration) {
        final com.esotericsoftware.spine.AnimationState.TrackEntry track = getTrack(0);
        if (track != null) {
            track.setTimeScale(0);
        }
        final float from = getTrackTime(0);
        engine.framework.base.action.Action action = new engine.framework.base.action.Action() {
            private float elapsed;

            @Override
            public void execute() {
                if (track == null) {
                    complete();
                }
            }

            @Override
            protected void onUpdate(float delta) {
                elapsed += delta;
                float progress = duration > 0 ? Math.min(1, elapsed / duration) : 1;
                setTrackTime(from + (time - from) * progress);
                if (progress >= 1) {
                    complete();
                }
            }
        };
        return action.start();
    }

    /**
     * Holds the skeleton in the first frame of an animation, without playing it on; playing an
     * animation later moves it on.
     */
    public void setFirstFrame(String animationName) {
        setAnimation(animationName, false).setTimeScale(0);
    }

    /**
     * Adds a listener of the touches on the entity (addListener).
     */
    public void addEventListener(engine.framework.base.touch.handler.TouchListener<?> listener) {
        addListener(listener);
    }

    /**
     * Adds a listener of the animations' events beside the one already set (setEventListener).
     */
    public void addEventListener(final AnimationEventListener listener) {
        final AnimationEventListener before = eventListener;
        if (before == null) {
            setEventListener(listener);
            return;
        }
        setEventListener((entity, animationName, eventName) -> {
            before.onEvent(entity, animationName, eventName);
            listener.onEvent(entity, animationName, eventName);
        });
    }

    /**
     * Plays a clip once on a track above the main one, which goes on under it (a blink, a wave).
     */
    public AnimationActions playOverlay(String animationName) {
        return playOnTrack(1, animationName);
    }

    /**
     * The draw-order index where the skeleton's layer of the named slot begins, for splitting it
     * into frames (setFrames) around another entity; -1 without that slot.
     */
    public int getEventFrame(String slotName) {
        return indexOfSlot(slotName);
    }

    /**
     * Marks the main animation as played to its end (true jumps its track to the end).
     */
    public void setFinished(boolean finished) {
        com.esotericsoftware.spine.AnimationState.TrackEntry entry = state.getCurrent(0);
        if (finished && entry != null) {
            entry.setTrackTime(entry.getAnimationEnd());
        }
    }

    /**
     * Shows the picture on the slot as an attachment named like the slot (setAttachment).
     */
    public void attach(String slotName, TextureRegion region, boolean isVisible) {
        setAttachment(slotName, region, isVisible);
    }

    // The texts the slots show (setText), by slot name
    private java.util.Map<String, String> slotTexts;

    /**
     * Shows a text in a slot, such as a digit of a display: the slot takes the attachment of that
     * name from the skeleton's skin (the digits "0" to "9") where it has one. getText reads it back.
     */
    public void setText(String slotName, String text) {
        if (slotTexts == null) {
            slotTexts = new java.util.HashMap<>();
        }
        slotTexts.put(slotName, text);
        Slot slot = getSlot(slotName);
        com.esotericsoftware.spine.attachments.Attachment attachment = getSkeleton().getAttachment(slotName, text);
        if (slot != null && attachment != null) {
            slot.setAttachment(attachment);
        }
    }

    /**
     * The text a slot shows: the one set last (setText), else the name of the attachment it shows,
     * else "0".
     */
    public String getText(String slotName) {
        if (slotTexts != null && slotTexts.containsKey(slotName)) {
            return slotTexts.get(slotName);
        }
        Slot slot = getSlot(slotName);
        return slot != null && slot.getAttachment() != null && slot.getAttachment().getName().matches("\\d+")
                ? slot.getAttachment().getName() : "0";
    }

    /**
     * The one listener told when the animation completes: a new one takes the place of the last,
     * null removes it (setAnimationListener), as its callers chain them.
     */
    public void addListener(AnimationListener listener) {
        setAnimationListener(listener);
    }


    /**
     * Whether the point is in the bounding box of the slot (containsPoint).
     */
    public boolean contains(String slotName, float x, float y) {
        return containsPoint(slotName, x, y);
    }

    /**
     * Applies changes made straight to the skeleton (a bone turned, a slot hidden) to what it shows.
     */
    public void refresh() {
        getSkeleton().updateWorldTransform();
    }

    /**
     * Stops the named clip wherever it plays or waits on the tracks, the others going on.
     */
    public void clearAnimation(String animationName) {
        com.badlogic.gdx.utils.Array<com.esotericsoftware.spine.AnimationState.TrackEntry> tracks = state.getTracks();
        for (int i = 0; i < tracks.size; i++) {
            for (com.esotericsoftware.spine.AnimationState.TrackEntry entry = tracks.get(i); entry != null; entry = entry.getNext()) {
                if (entry.getAnimation().getName().equals(animationName)) {
                    state.clearTrack(i);
                    break;
                }
            }
        }
    }

    /**
     * Shows a slot again (setSlotVisible).
     */
    public void showSlot(String slotName) {
        setSlotVisible(slotName, true);
    }

    /**
     * Puts the main animation back at its start (resetAnimation).
     */
    public void rewind() {
        resetAnimation();
    }


    /**
     * Queues the animation once after the current one on the main track (addAnimation).
     */
    public AnimationActions addAnimationOnce(String animationName) {
        return addAnimation(animationName, false);
    }

    /**
     * Shows another skeleton (setAnimationDrawable): the tracks start anew.
     */
    public void setAnimationData(AnimationFrames frames) {
        setAnimationDrawable(frames);
    }


    /**
     * Shows the picture in the slot (setRegion, with premultiplied alpha).
     */
    public void setRegion(String slotName, TextureRegion region) {
        setRegion(slotName, region, false);
    }

    /**
     * Plays the animation once on the main track (what waits for its end, such as
     * AnimationCompleteCondition, sees it finish).
     */
    public void animate(String name) {
        playAnimation(name, false);
    }

    /**
     * Seconds before the animation starts when played (setStartDelay).
     */
    public void setAnimationDelay(float delay) {
        setStartDelay(delay);
    }

    /**
     * Draws the skeleton in layers split at the given slots (setSlotLayers).
     */
    public void setAnimationFrames(AnimationFrame... frames) {
        setSlotLayers(frames);
    }

    // The values the slots' boxes are marked with (SlotBox.setTag)
    private final java.util.Map<String, Object> slotTags = new java.util.HashMap<>();

    /**
     * Plays the animation on the main track, looping or once (playAnimation).
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry play(String name, boolean loop) {
        return playAnimation(name, loop);
    }

    /**
     * Plays the animation once on the main track, in place of what plays (changeAnimation).
     */
    public com.esotericsoftware.spine.AnimationState.TrackEntry changeAnimation(String animationName) {
        return changeAnimation(animationName, false);
    }

    /**
     * The drawing layers of the skeleton (setFrames).
     */
    public void setLayers(AnimationFrame[] layers) {
        setFrames(layers);
    }

    /**
     * Cancels the animation actions that play on the entity.
     */
    public void cancelActions() {
        for (AnimationActions action : new java.util.ArrayList<>(getSpines())) {
            action.cancel();
        }
    }

    /**
     * Loops the animation as the skeleton's resting one (on the main track).
     */
    public void playDefault(String name) {
        playMain(name, true);
    }

    /**
     * The index of the named slot in the skeleton's slots (indexOfSlot), -1 when it has none.
     */
    public int findIndex(String slotName) {
        return indexOfSlot(slotName);
    }

    /**
     * The length of the animation on the main track (getDuration).
     */
    public float getAnimationDuration() {
        return getDuration();
    }

    /**
     * The named slot of the skeleton (getSlot).
     */
    public Slot findPart(String slotName) {
        return getSlot(slotName);
    }

    /** The slot's place in the skeleton's draw order, -1 when there is no such slot. */
    public int getSlotZIndex(String name) {
        Slot slot = getSlot(name);
        return slot == null ? -1 : getSkeleton().getDrawOrder().indexOf(slot, true);
    }

    /**
     * The skeleton's bone of the name that things are placed at, as a point of the world that
     * moves with the skeleton (findBoneEntity).
     */
    public BoneEntity getAnchor(String name) {
        return getBone(name) == null ? null : findBoneEntity(name);
    }

    /**
     * The skeleton the entity draws, to make and set attachments on (getSpineData).
     */
    public AnimationFrames getSpine() {
        return getSpineData();
    }

    /**
     * Shows the picture on the slot as the attachment of that name, at the size of the slot's
     * placeholder attachment when the skeleton has one.
     */
    public void replaceAttachment(String slotName, String attachmentName, String placeholderName, TextureRegion region) {
        AnimationFrames skeleton = getSpineData();
        com.esotericsoftware.spine.attachments.RegionAttachment attachment = skeleton.createRegionAttachment(attachmentName, region);
        int slotIndex = skeleton.getData().findSlot(slotName) != null ? skeleton.getData().findSlot(slotName).getIndex() : -1;
        com.esotericsoftware.spine.attachments.Attachment placeholder = slotIndex >= 0 ? skeleton.getAttachment(slotIndex, placeholderName) : null;
        if (placeholder instanceof com.esotericsoftware.spine.attachments.RegionAttachment) {
            skeleton.copyAttachmentTransform((com.esotericsoftware.spine.attachments.RegionAttachment) placeholder, attachment);
            attachment.updateOffset();
        }
        skeleton.setAttachment(slotName, attachment);
    }

    /**
     * Takes the skeleton back to its rest before new animations are set on it: the tracks are
     * cleared and the bones and slots return to the setup pose (resetPose).
     */
    public void saveScreenshot() {
        resetPose();
    }

    /**
     * The bone of that name, which a follower of the skeleton's part (a picture over its word
     * slot) follows.
     */
    public com.esotericsoftware.spine.Bone getVoice(String boneName) {
        return findBone(boneName);
    }

    /**
     * Plays the animation once on the main track.
     */
    public void playAnimation(String name) {
        playAnimation(name, false);
    }

    /**
     * Shows the picture in the slot as a new attachment of that name, shown or hidden.
     */
    public void setRegionAttachment(String slotName, String attachmentName, TextureRegion region, boolean isVisible) {
        setAttachment(slotName, attachmentName, region, isVisible);
    }

    /**
     * Shows another skeleton in the slot as an attachment of that name (setAttachment).
     */
    public void setSkeletonAttachment(String slotName, String attachmentName, com.esotericsoftware.spine.Skeleton skeleton) {
        setAttachment(slotName, attachmentName, skeleton);
    }

    /**
     * The slot's place in the draw order (indexOfSlot), or -1.
     */
    public int findSlotIndex(String name) {
        return indexOfSlot(name);
    }

    /**
     * The slots drawn in ranges, each at its own z order (setFrames).
     */
    public void setDrawOrder(AnimationFrame[] frames) {
        setFrames(frames);
    }

    /**
     * What plays the skeleton's animations (getAnimationState).
     */
    public AnimationState getController() {
        return getAnimationState();
    }

    // Track of the animations played with playTrack, besides the main track
    private static final int SIDE_TRACK = 1;

    /**
     * Plays the animation on a track of its own, over the main one (a talking mouth over an
     * idle), once or looping.
     */
    public void playTrack(String name, boolean loop) {
        state.setAnimation(SIDE_TRACK, name, loop);
    }

    /**
     * Stops the animation played with playTrack, when it is the one playing there.
     */
    public void stopTrack(String name) {
        com.esotericsoftware.spine.AnimationState.TrackEntry entry = state.getCurrent(SIDE_TRACK);
        if (entry != null && entry.getAnimation().getName().equals(name)) {
            state.clearTrack(SIDE_TRACK);
        }
    }

    /**
     * Draws the skeleton's slots in layers of other z orders (setFrames).
     */
    public void setFrameZOrders(AnimationFrame... frames) {
        setFrames(frames);
    }

    /**
     * Plays the animation on the main track, once or looping (playAnimation).
     */
    public void startAnimation(String name, boolean loop) {
        playAnimation(name, loop);
    }

    /**
     * Hears the events of the animations (setEventListener).
     */
    public void setAnimationEventListener(AnimationEventListener listener) {
        setEventListener(listener);
    }

    /**
     * Shows the picture on the slot (setAttachment).
     */
    public void changeAttachment(String slotName, TextureRegion region, boolean isVisible) {
        setAttachment(slotName, region, isVisible);
    }

    /**
     * The entity follows the physics body from now on (bind with a BodyBinding); unbound, the body
     * leaves its world.
     */
    public void setBody(engine.framework.base.physics.PhysicsBody body) {
        bind(new com.obmebex.gdx.entity.binding.BodyBinding(body));
    }

    /**
     * Plays the effect animation of the name once, over what the entity plays (a track of its
     * own).
     */
    public AnimationActions triggerEffect(String animationName) {
        return addAnimation(animationName, false);
    }

    /**
     * Plays the main animation so that it lasts the seconds (its speed set to fit).
     */
    public void play(float seconds) {
        float duration = getDuration();
        if (seconds > 0 && duration > 0) {
            setTimeScale(duration / seconds);
        }
        play();
    }

    /**
     * Puts the skeleton's origin (its root) at x in the world: the entity's place.
     */
    public void setRootX(float x) {
        setX(x);
    }

    /**
     * Puts the skeleton's origin (its root) at y in the world: the entity's place.
     */
    public void setRootY(float y) {
        setY(y);
    }

    /**
     * Plays the animation on the main track once, then runs the task (playMain).
     */
    public AnimationActions playWithCallback(String animationName, Runnable onComplete) {
        return playMain(animationName, onComplete);
    }

    /**
     * The index of the slot in the skeleton's draw order (indexOfSlot).
     */
    public int getSlotIndex(String slotName) {
        return indexOfSlot(slotName);
    }

    /**
     * Draws the skeleton's slots in layers at other z orders (setSlotLayers).
     */
    public void setRenderLayers(AnimationFrame[] frames) {
        setSlotLayers(frames);
    }

    /**
     * The slots drawn in ranges, each at its own z order (setDrawOrder).
     */
    public void setDrawOrders(AnimationFrame[] frames) {
        setDrawOrder(frames);
    }

    /**
     * The world rectangle around the bounding box of the named slot (getBoundingBox).
     */
    public SlotBox findBoundingBox(String slotName) {
        return getBoundingBox(slotName);
    }

    /**
     * Stops the added animation of that name (removeSpine).
     */
    public void stopAnimation(String animationName) {
        removeSpine(animationName);
    }

    /** Queues an animation after the current one (queueAnimation). */
    public AnimationActions queue(String animationName, boolean loop) {
        return queueAnimation(animationName, loop);
    }

    /**
     * Puts the play settings (repeat count, repeat and start delays) back to their defaults, so the
     * next animation set starts plainly (resetState).
     */
    public void resetPlayState() {
        resetState();
    }

    /**
     * Sets the main animation, looping or once, without starting it (setAnimation).
     */
    public void setLoopAnimation(String animationName, boolean loop) {
        setAnimation(animationName, loop);
    }

    /**
     * Places the entity's centre at the point (placeAt).
     */
    public void placeAt(com.badlogic.gdx.math.Vector2 center) {
        placeAt(center.x, center.y);
    }

    /**
     * Scales the skeleton to the factor (setUniformScale).
     */
    public void setSkeletonScale(float factor) {
        setUniformScale(factor);
    }

    /**
     * Shows the attachments set on the slots at once: the skeleton takes its pose again with them.
     */
    public void applyAttachments() {
        getSkeleton().updateWorldTransform();
        syncDrawable();
    }

    /**
     * Plays the animation once on the main track, then runs the task (playAnimationThen), as the
     * games that give an animation its follow-up name it.
     */
    public AnimationActions getOrPutProperty(String animationName, Runnable then) {
        return playAnimationThen(animationName, then);
    }

    // The animation the entity comes back to (setIdleAnimation, restoreIdle)
    private String idleAnimation;
    private boolean idleLoops;

    /**
     * Plays the animation as the entity's idle one, and keeps it as what restoreIdle comes back to.
     */
    public AnimationActions setIdleAnimation(String animationName, boolean loop) {
        idleAnimation = animationName;
        idleLoops = loop;
        return playMain(animationName, loop);
    }

    /**
     * Ends what the main track plays (its action completes, so what waits for it goes on) and
     * plays the idle animation again, when the entity has one.
     */
    public void restoreIdle() {
        boolean ended = false;
        for (AnimationActions action : new java.util.ArrayList<>(getSpines())) {
            if (action.isRunning() && action.getTrackIndex() == 0) {
                // The idle comes back before what waits for the ending animation goes on (and
                // may play another one); a looping animation ends with this play
                ended = true;
                action.setOnFinish(this::playIdle);
                action.setLoop(false);
                action.complete();
            }
        }
        if (!ended) {
            playIdle();
        }
    }

    private void playIdle() {
        if (idleAnimation != null) {
            playMain(idleAnimation, idleLoops);
        }
    }

    /**
     * Stops every animation the entity plays, on every track: their actions are cancelled and the
     * tracks cleared.
     */
    public void stopAllTracks() {
        for (AnimationActions action : new java.util.ArrayList<>(getSpines())) {
            if (action.isRunning()) {
                action.cancel();
            }
        }
        clearTracks();
    }

    /**
     * Shows the named attachment in the slot again, or none when the name is null
     * (setAttachment).
     */
    public void resetAttachment(String slotName, String attachmentName) {
        setAttachment(slotName, attachmentName);
    }

    /**
     * Shows this entity in a slot of another skeleton, following the slot's bone (attachToSlot).
     */
    public void attachTo(SpineAnimationEntity owner, String slotName) {
        owner.attachToSlot(slotName, slotName, this);
    }

    /**
     * Shows the entity, playing its "show" animation once when it has one, then runs the task.
     */
    public void show(Runnable then) {
        setVisibility(com.obmebex.gdx.entity.Entity.VISIBLE);
        if (hasAnimation("show")) {
            playThen("show", then);
        } else if (then != null) {
            then.run();
        }
    }

    /**
     * Holds the skeleton as it is set up (cached: paused, so play() only resumes it) or lets it
     * run again.
     */
    public void setCached(boolean cached) {
        if (cached) {
            pause();
        } else {
            resume();
        }
    }

    /** Speed of the entity's animations, 1 is normal (setTimeScale). */
    public void setPlaySpeed(float speed) {
        setTimeScale(speed);
    }

    /** The slot's place in the skeleton's draw order, where a layer of frames may begin or end (getSlotZIndex). */
    public int getFrameIndex(String slotName) {
        return getSlotZIndex(slotName);
    }

    /** The skeleton is drawn in these layers from now on, each slot range at its own z order (setFrames). */
    public void addFrames(AnimationFrame[] layers) {
        setFrames(layers);
    }

    /** Plays the named clip, looping, as the entity's state (setAnimation). */
    public void applyAnimation(String animationName) {
        setAnimation(animationName, true);
    }

    /**
     * Applies a clip whose timelines were edited: the clip playing on the first track starts again
     * with them, or else the skeleton takes the clip's end pose at once.
     */
    public void reloadAnimation(String animationName) {
        Animation animation = findAnimation(animationName);
        if (animation == null) {
            return;
        }
        com.esotericsoftware.spine.AnimationState.TrackEntry current = getAnimationState().getCurrent(0);
        if (current != null && current.getAnimation() == animation) {
            setAnimation(animationName, current.getLoop());
        } else {
            animation.apply(getSkeleton(), 0, animation.getDuration(), false, null, 1,
                    com.esotericsoftware.spine.Animation.MixBlend.replace, com.esotericsoftware.spine.Animation.MixDirection.in);
        }
    }

    /**
     * Whether the skeleton has the clip of the name (hasAnimation): a thing that can blink has "eye".
     */
    public boolean hasFlag(String animationName) {
        return hasAnimation(animationName);
    }

    /**
     * Puts back the pictures of the skeleton's setup in every slot (resetAttachments).
     */
    public void clearAttachments() {
        resetAttachments();
    }

    /**
     * Plays the clips one after the other from now: the first at once, the others queued.
     */
    public SpineAnimationEntity setAnimations(String... animationNames) {
        for (int i = 0; i < animationNames.length; i++) {
            if (i == 0) {
                playMain(animationNames[i]);
            } else {
                queueAnimation(animationNames[i]);
            }
        }
        return this;
    }

    /**
     * Whether the world point lies in the bounding box of the named slot (hitTest).
     */
    public boolean isHit(String slotName, float x, float y) {
        return hitTest(slotName, x, y);
    }

    /**
     * Draws the skeleton in layers, each clip's range of slots at its own z order (setFrames).
     */
    public void playClips(AnimationClip[] clips) {
        setFrames(clips);
    }

    /**
     * The skeleton the entity draws from (setAnimationDrawable); null lets a disposed entity drop
     * the one it had.
     */
    public void setFrames(AnimationFrames frames) {
        setAnimationDrawable(frames);
    }

    /**
     * Hears each time the main animation completes (addAnimationListener).
     */
    public void addCompleteListener(AnimationListener listener) {
        addAnimationListener(listener);
    }

    /**
     * The picture of the first slot that shows a region attachment, or null.
     */
    public TextureRegion getAttachmentRegion() {
        for (Slot slot : getSkeleton().getSlots()) {
            if (slot.getAttachment() instanceof com.esotericsoftware.spine.attachments.RegionAttachment) {
                return ((com.esotericsoftware.spine.attachments.RegionAttachment) slot.getAttachment()).getRegion();
            }
        }
        return null;
    }

    /**
     * The press effect the entity shows while it is touched (an EntityColor scales it).
     */
    public void setColor(engine.framework.base.entity.effect.EntityColor effect) {
        addComponent(effect);
    }

    /** The slot of the name as the games handle it: its colour, drawn or not (SlotEntity). */
    public SlotEntity getSlotEntity(String slotName) {
        return new SlotEntity(this, slotName);
    }

    /**
     * Plays the animation once on the main track (playAnimation).
     */
    public void startAnimation(String name) {
        playAnimation(name, false);
    }

    /** Told each time an animation starts on the main track (addListener). */
    private final List<AnimationStartListener> mainStartListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Adds a listener told each time an animation starts on the main track.
     */
    public void addListener(AnimationStartListener listener) {
        mainStartListeners.add(listener);
    }

    /** Shows the picture in the slot under the attachment name (setRegionAttachment). */
    public void attachRegion(String slotName, String attachmentName, TextureRegion region) {
        setRegionAttachment(slotName, attachmentName, region);
    }
}
