/*
 * Moves a draggable Spine entity and keeps a hidden companion sprite following it. The constructor
 * makes the sprite transparent, setOrgPos records the gap between the sprite's center and the rest
 * position, and updateSelf keeps that gap every frame. Each onDrag report goes to the world
 * together with the sprite and the drag center. When a drag ends, the rest point is reset to
 * orgPos and the world's "collision" entity is disabled, so setOrgPos must have been called before
 * any drag ends.
 */
package com.obmebex.ai.english.game.drawbook.select.action.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.element.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.game.drawbook.select.action.DrawbookSelectActionGame;
import com.obmebex.ai.english.game.drawbook.select.action.DrawbookSelectActionWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

public class DrawbookSelectActionEntity extends BaseDraggableSpineEntity {

    /**
     * Rest position the entity returns to after every drag; the reference passed to setOrgPos is
     * kept as is.
     */
    private Vector2 orgPos;
    /**
     * offsetX/offsetY are the sprite center minus orgPos: a sprite center of (300,200) and an
     * orgPos of (250,180) give 50 and 20.
     */
    private float offsetX;
    private float offsetY;
    private boolean isSettled;
    private DrawbookSelectActionWorld world;

    private SpriteEntity attachedEntity;

    public DrawbookSelectActionEntity(AnimationAsset asset, SpriteEntity entity) {
        super(asset);
        // The game's current world must already be a DrawbookSelectActionWorld, or this cast
        // fails.
        this.world = (DrawbookSelectActionWorld) DrawbookSelectActionGame.getInstance().getWorld();
        this.attachedEntity = entity;
        this.attachedEntity.setAlpha(0);
    }

    public void beginDrag() {
        // Input stays off for the 0.1-second return sequence and is switched back on only from its
        // completion callback.
        setEnabled(false);
        playReturnSequence(0.1f, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                setEnabled(true);
            }
        });
    }

    public boolean isSettled() {
        return isSettled;
    }

    @Override
    public void onDragEnd(Entity target, float drawCenterX, float drawCenterY, float x, float y, float lastDropX, float lastDropY) {
        // The drop: the drag ends (back home is the original spot), then the world judges it
        onDragEnd(target, drawCenterX, drawCenterY);
        world.onEntityDropped(this, attachedEntity, drawCenterX, drawCenterY);
    }


    public void onDragEnd(Entity entity, float lastDropX, float lastDropY) {
        endDrag();
        // Runs after the base handling, so the rest point is always the original spot and never
        // the drop point.
        this.normalPosition.set(orgPos);

        world.findEntity("collision").setEnabled(false);
    }

    public void setOrgPos(Vector2 orgPos) {
        this.orgPos = orgPos;
        this.offsetX = this.attachedEntity.getCenterX() - orgPos.x;
        this.offsetY = this.attachedEntity.getCenterY() - orgPos.y;
    }

    public void setSettled(boolean isSettled) {
        this.isSettled = isSettled;
    }

    /**
     * The rest position, as setOrgPos.
     */
    public void setOriginPosition(Vector2 orgPos) {
        setOrgPos(orgPos);
    }

    /**
     * Marks the entity as put in its place (setSettled).
     */
    public void setMatched(boolean matched) {
        setSettled(matched);
    }

    /**
     * Sends the entity back to its rest position (beginDrag's return sequence).
     */
    public void returnToOrigin() {
        beginDrag();
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        // With the example offsets, an entity at (400,100) puts the sprite at (450,120).
        attachedEntity.setAlignedPosition(getX() + offsetX, getY() + offsetY);
    }
}
