/*
 * Lets the player drag a Spine animation around the world while keeping it off the opaque pixels
 * of a sprite. start loads the sprite texture's pixmap and sets the world bounds and the initial
 * drag target. It also attaches a touch listener that records the target and forwards events to an
 * optional DragCallback, and an update listener that calls clampAndMove whenever the animation is
 * not at the target. clampAndMove limits each frame's step, tests sample points around the
 * candidate position against the pixmap and falls back to single-axis moves when blocked.
 * DragTargetListener is a callback that, on release, looks for an entity overlapping the
 * animation's slot and passes it to onDropped.
 */
package com.obmebex.ai.english.framework.drag;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.shape.ShapeUtils;
import engine.framework.base.touch.handler.TouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 拖放任务：拖动动画时不能穿过精灵的不透明区域
 */
public class DragTask extends GameStage {

    /**
     * Only used to derive SCAN_STEP: 2 / 10 gives 0.2.
     */
    private static final float EDGE_MARGIN = 2;
    private static final float SCAN_STEP = EDGE_MARGIN / 10;
    /**
     * Name of the slot used for the collision attachment and the drop overlap test; setSlotName
     * changes it.
     */
    private static final String DEFAULT_SLOT = "bb";

    /**
     * Pixels of the sprite's texture, indexed by coordinates relative to the sprite's x and y; it
     * is loaded in start, so all collision checks need start to have run.
     */
    private Pixmap hitMap;
    private SpriteEntity sprite;
    private SpineAnimationEntity animation;

    /**
     * Written only by scanFreeDistance: the furthest step tested free on each axis.
     */
    private float freeDistanceX;
    private float freeDistanceY;

    private String slotName = DEFAULT_SLOT;

    /**
     * Set in start so the position stays half the animation's size from each world edge; world
     * width 1200 and animation width 200 give x from 100 to 1100.
     */
    private float minX;
    private float maxX;
    private float minY;
    private float maxY;

    /**
     * Drag target the animation moves toward; it starts at the animation's position.
     */
    private float dragX;
    private float dragY;
    /**
     * Set on touch down: each drag position, then the release position, becomes the target, so
     * the finger leads the animation.
     */
    private boolean dragging;
    private DragCallback callback;

    public DragTask(JadeWorld world, SpriteEntity sprite, SpineAnimationEntity animation) {
        super(world);
        this.sprite = sprite;
        this.animation = animation;
    }

    @Override
    public void perform() {

    }

    /**
     * Moves the animation one step toward the drag target, or leaves it in place when every
     * candidate is blocked.
     */
    private void clampAndMove() {
        // 限制在世界范围内
        float x = dragX;
        float y = dragY;
        if (x > maxX) {
            x = maxX;
        } else if (x < minX) {
            x = minX;
        }

        if (y > maxY) {
            y = maxY;
        } else if (y < minY) {
            y = minY;
        }

        //位移距离受限
        if (x > animation.getPosition().x + 10) {
            x = animation.getPosition().x + 10;
        } else if (x < animation.getPosition().x - 10) {
            x = animation.getPosition().x - 10;
        }

        if (y > animation.getPosition().y + 10) {
            y = animation.getPosition().y + 10;
        } else if (y < animation.getPosition().y - 10) {
            y = animation.getPosition().y - 10;
        }

        // Both stay null when no candidate is free, and then the animation does not move this
        // frame.
        Float curX = null;
        Float curY = null;

        if (isPositionFree(x, y)) {
            curX = x;
            curY = y;
        }
        //若不碰撞再判断只在X轴的位移是否合理  横向移动
        else if (isPositionFree(animation.getPosition().x, y)) {
            curX = animation.getPosition().x;
            curY = y;
        }
        //若不碰撞再判断只在Y轴的位移是否合理  纵向移动
        else if (isPositionFree(x, animation.getPosition().y)) {
            curX = x;
            curY = animation.getPosition().y;
        }

        if (curX != null && curY != null) {

            //  取得拖拽手提的X轴移动方向用于标记翻转
            if (curX > animation.getX()) {
                animation.getSkeleton().getRootBone().setScaleX(1);
            } else if (curX < animation.getX()) {
                animation.getSkeleton().getRootBone().setScaleX(-1);
            }

            animation.setPosition(curX, curY);
        }
    }

    @Override
    public void start() {
        // Loaded before the listeners can fire, since they depend on hitMap.
        hitMap = jadeWorld.getAssets().getPixmap(sprite.getTexture());

        animation.addTouchListener(new TouchListener<Entity>() {

            @Override
            public void onTouchDown(Entity e, float x, float y) {
                super.onTouchDown(e, x, y);
                dragging = true;
                if (callback != null) {
                    callback.onDragStart(e, x, y);
                }
            }

            @Override
            public void onTouchDrag(Entity e, float x, float y) {
                super.onTouchDrag(e, x, y);

                if (dragging) {
                    dragX = x;
                    dragY = y;
                }

                if (callback != null) {
                    callback.onDragMove(e, x, y);
                }
            }

            @Override
            public void onTouchUp(Entity e, float x, float y) {

                if (dragging) {
                    dragX = x;
                    dragY = y;
                }

                if (callback != null) {
                    callback.onDragEnd(e, x, y);
                }
            }
        });

        animation.addUpdateListener((e, v1) -> {
            // Once the stage has finished the animation no longer follows the target, though the
            // listener stays attached.
            if (isFinished()) {
                return;
            }

            // Exact float comparison: no work is done once the target is reached, but a blocked
            // target retries every frame.
            if (e.getX() != dragX || e.getY() != dragY) {
                clampAndMove();
            }
        });

        // findDropTarget calls b(true) on this slot while searching and b(false) when nothing is
        // found.
        animation.getSlot(slotName).getColor().a = 0;

        // The target starts at the current position, so nothing moves until a touch changes it.
        dragX = animation.getX();
        dragY = animation.getY();
        minX = animation.getWidth() / 2;
        maxX = jadeWorld.getWorldWidth() - animation.getWidth() / 2;
        minY = animation.getHeight() / 2;
        maxY = jadeWorld.getWorldHeight() - animation.getHeight() / 2;

        super.start();
    }

    public DragCallback getCallback() {
        return callback;
    }

    /**
     * Points around the candidate position: x at -10 and +10, and y from -40 to 20 in steps of 20.
     */
    private static final Vector2[] SAMPLE_OFFSETS = new Vector2[]{
            new Vector2(-10, -40),// 左下
            new Vector2(-10, -20),// 左中下
            new Vector2(-10, 0),// 左中
            new Vector2(-10, 20),// 左中上
            new Vector2(10, -40), // 右下
            new Vector2(10, -20),// 右中下
            new Vector2(10, 0), // 右中
            new Vector2(10, 20), // 右中上
    };

    /**
     * 判断动画平移 (x, y) 后碰撞框的顶点是否落在精灵的不透明像素上
     */
    private boolean collidesAt(float x, float y) {
        // The attachment must be a BoundingBoxAttachment, and b() is read as flat x, y pairs, hence the step of 2.
        float[] vertices = ((BoundingBoxAttachment) animation.findAttachment(slotName)).getVertices();

        for (int i = 0; i < vertices.length; i += 2) {
            //撞到了物体，不能移动
            if ((hitMap.getPixel((int) (EntityBinder.getCenterX(animation) + x + vertices[i] - sprite.getX()),
                    (int) (EntityBinder.getCenterY(animation) + y + vertices[i + 1] - sprite.getY())) & 0x000000ff) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断平移动画在此位置是否空闲
     */
    private boolean isPositionFree(float x, float y) {

        // 在精灵范围内时，检查周围的采样点是否碰到不透明像素
        if (sprite.contains(x, y)) {


            for (int i = 0; i < SAMPLE_OFFSETS.length; ++i) {
                float sampleX = x + SAMPLE_OFFSETS[i].x;
                float sampleY = y + SAMPLE_OFFSETS[i].y;

                // Example: candidate (300,200) and sprite at (100,50) make the first sample
                // (290,160) read pixmap pixel (190,110).
                if ((hitMap.getPixel((int) (sampleX - sprite.getX()), (int) (sampleY - sprite.getY()))
                        & 0x000000ff) != 0) {
                    // 撞到了物体，不能移动
                    return false;
                }
            }

        }

        return true;
    }

    public DragTask setCallback(DragCallback callback) {
        this.callback = callback;
        return this;
    }

    public DragTask setSlotName(String slotName) {
        this.slotName = slotName;
        return this;
    }

    // 查询一个方向上的自由移动的距离
    private void scanFreeDistance(float dx, float dy) {
        if (dx >= 0) {
            for (float i = 0; i <= dx; i += SCAN_STEP) {
                if (collidesAt(i, 0)) {
                    break;
                }
                freeDistanceX = i;
            }
        } else {
            for (float i = 0; i >= dx; i -= SCAN_STEP) {
                if (collidesAt(i, 0)) {
                    break;
                }
                freeDistanceX = i;
            }

        }
        if (dy >= 0) {
            for (float i = 0; i <= dy; i += SCAN_STEP) {
                if (collidesAt(0, i)) {
                    break;
                }
                freeDistanceY = i;
            }
        } else {
            for (float i = 0; i >= dy; i -= SCAN_STEP) {
                if (collidesAt(0, i)) {
                    break;
                }
                freeDistanceY = i;
            }
        }
    }

    /**
     * Receives the dragged entity and the touch coordinates at touch down, on each drag event and
     * at touch up.
     */
    public interface DragCallback {
        void onDragStart(Entity e, float x, float y);

        void onDragMove(Entity e, float x, float y);

        void onDragEnd(Entity e, float x, float y);
    }

    /**
     * 实现{@link com.obmebex.ai.english.framework.drag.DragTask.DragCallback}接口，拖放结束时查找放置目标
     */
    public class DragTargetListener implements DragCallback {
        /**
         * TYPE_DRAGGABLE and TYPE_SLOT equal the state values 1 and 3 that findDropTarget accepts.
         */
        public static final int TYPE_DRAGGABLE = 1;
        public static final int TYPE_TARGET = 2;
        public static final int TYPE_SLOT = 3;

        protected boolean active;
        private List<Entity> entities = new ArrayList<Entity>();

        @Override
        public void onDragStart(Entity e, float x, float y) {

        }

        @Override
        public void onDragMove(Entity e, float x, float y) {

        }

        @Override
        public void onDragEnd(Entity e, float x, float y) {
            // onDropped is only called when a target is found.
            Entity dropTarget = findDropTarget(e);
            if (dropTarget != null) {
                onDropped(e, dropTarget);
            }
        }

        /**
         * Empty hook for subclasses to react to a successful drop.
         */
        protected void onDropped(Entity e, Entity dropTarget) {

        }

        /**
         * Returns the first registered entity, in insertion order, whose shape overlaps the slot's
         * shape and whose state is 1 or 3. The slot is left at b(true) when a target is found and
         * reset to b(false) otherwise.
         */
        private Entity findDropTarget(Entity e) {
            Slot slot = ((SpineAnimationEntity) e).getSlot(slotName);
            slot.getColor().a = 1;
            for (Entity dropTarget : entities) {
                if (ShapeUtils.overlaps(dropTarget.getShape(), ((SpineAnimationEntity) e).getBoundingBox(slotName)) &&
                        (dropTarget.getState() == 1
                                || dropTarget.getState() == 3)) {
                    return dropTarget;
                }
            }
            slot.getColor().a = 0;
            return null;
        }

        public void addEntity(Entity entity) {
            entities.add(entity);
        }

        public int getEntityCount() {
            return entities.size();
        }

        public List<Entity> getEntities() {
            return entities;
        }

        /**
         * 判断是否没有精灵已被拉到其中
         */
        protected final boolean noSpriteAttached() {
            boolean anyLabelConflicts = false;

            for (Entity dropTarget : entities) {
                if ((dropTarget.getTag() != null)
                        && (dropTarget.getTag() instanceof SpriteEntity)
                        && dropTarget.getState() == 1) {
                    anyLabelConflicts = true;
                    break;
                } else {
                    anyLabelConflicts = false;
                }
            }
            return !anyLabelConflicts;
        }
    }
}
