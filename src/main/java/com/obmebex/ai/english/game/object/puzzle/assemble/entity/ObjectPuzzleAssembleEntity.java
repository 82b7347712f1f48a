/*
 * Wraps a sprite as a draggable puzzle piece registered with the shared assemble world. A
 * touch-down records the start position, raises the z-order by 100 and scales the piece to 1. A
 * drag end checks its extra targets first and then its own tag entity, and accepts only a target
 * it overlaps whose state is 2. A match sets that target to state 1, moves the piece onto it and
 * plays the word voice, then either advances the world's selectedIndex or, late in the round,
 * creates the hint entity. A miss animates the piece back to its recorded position and scale and
 * undoes the z-order raise.
 */
package com.obmebex.ai.english.game.object.puzzle.assemble.entity;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.object.puzzle.assemble.ObjectPuzzleAssembleGame;
import com.obmebex.ai.english.game.object.puzzle.assemble.ObjectPuzzleAssembleWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.StringUtils;

import engine.framework.base.input.touch.ClickListener;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import ext.gdx.kit.motion.action.basic.ScaleToAction;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.framework.base.format.IndexFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼图实体
 *
 */
public class ObjectPuzzleAssembleEntity extends SpriteEntity {
    /**
     * Taken from the game singleton during construction, so the world must already exist before
     * any piece is built.
     */
    private ObjectPuzzleAssembleWorld mWorld;

    /**
     * Resting scale that returnToStart restores; while the piece is held it is scaled to 1
     * instead.
     */
    private float mScale;
    /**
     * Set only on touch-down, so returnToStart relies on a touch-down having come first; before
     * that it is null.
     */
    private Vector2 mPosition;
    private String mVoiceName;

    /**
     * One rectangle reused and overwritten by every getCollisionBound call, so callers must not
     * keep the returned instance across calls.
     */
    private Rectangle collisionBound;

    /**
     * Extra targets this piece may also fill; copied from the constructor list, so later changes
     * to that list do not reach it.
     */
    private List<SpriteEntity> mIdenticalTagEntityList;

    public static final float DURATION = 0.5f;

    public ObjectPuzzleAssembleEntity(SpriteEntity entity, float scale, Vector2 pos, String voiceName,
            List<SpriteEntity> list) {
        super(entity);
        mWorld = ObjectPuzzleAssembleGame.getInstance().getWorld();
        // The passed sprite is added to the world, while this wrapper is what gets registered as a
        // puzzle piece.
        mWorld.addEntity(entity);
        mWorld.registerPuzzleEntity(this);
        this.setUniformScale(scale);
        this.setAlignedPosition(pos);

        collisionBound = new Rectangle();
        mScale = scale;
        mVoiceName = voiceName;
        mIdenticalTagEntityList = new ArrayList<>(list);

        this.addListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                mWorld.playSound("click");
                mPosition = ObjectPuzzleAssembleEntity.this.getPosition().cpy();
                // Lifts the held piece above the others; returnToStart subtracts the same 100,
                // while a correct match sets the z-order from the target's tag instead.
                ObjectPuzzleAssembleEntity.this.setZOrder(ObjectPuzzleAssembleEntity.this.getZOrder() + 100);
                new ScaleToAction(ObjectPuzzleAssembleEntity.this).scale(1f).duration(0.2f).start();
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
            }
        });

        this.addListener(new DragListener() {
            @Override
            public void onDragEnd(Entity entity, float x, float y, float dx, float dy, float sx, float sy) {
                SpriteEntity successTarget = null;
                // Each later overlapping target replaces an earlier one, so when several match,
                // the last in the list wins.
                for(int i = 0; i < mIdenticalTagEntityList.size(); i++) {
                    SpriteEntity tagEntity = mIdenticalTagEntityList.get(i);
                    int state = tagEntity.getState();
                    if (ObjectPuzzleAssembleEntity.this.overlaps(tagEntity) && state == 2) {
                        successTarget = tagEntity;
                    }
                }
                if (successTarget != null) {
                    onCorrectMatch(successTarget);
                } else {
                    // The tag must be a SpriteEntity, or this cast throws.
                    SpriteEntity targetEntity = (SpriteEntity) ObjectPuzzleAssembleEntity.this
                            .getTag();
                    if (ObjectPuzzleAssembleEntity.this.overlaps(targetEntity)
                            && targetEntity.getState() == 2) {
                        onCorrectMatch(targetEntity);
                    } else {
                        returnToStart();
                    }
                }
            }
        });
    }

    @Override
    public Shape2D getShape() {
        // bound of the scaled sprite, centered on the entity's center
        float centerX = getCenterX();
        float centerY = getCenterY();
        // Example: a 200x100 sprite at average scale 0.5 centered on (300, 200) gives left 250,
        // top 175, and a 100x50 bound.
        float left = centerX - getWidth() * getAverageScale() / 2f;
        float top = centerY - getHeight() * getAverageScale() / 2f;
        collisionBound.x = left;
        collisionBound.y = top;
        collisionBound.width = getWidth() * getAverageScale();
        collisionBound.height = getHeight() * getAverageScale();

        return collisionBound;
    }

    private void returnToStart() {
        // Disabled so the piece cannot be grabbed mid-animation; it is re-enabled and its z-order
        // lowered only when both the move and the scale have finished.
        this.setEnabled(false);
        new ActionGroup()
                .add(new MoveToAction(this).position(mPosition).duration(DURATION))
                .add(new ScaleToAction(this).scale(mScale).duration(DURATION))
                .start()
                .onComplete(() -> {
                    this.setEnabled(true);
                    this.setZOrder(this.getZOrder() - 100);
                });

        mWorld.playFeedback("wrong_s");
    }

    private void onCorrectMatch(SpriteEntity entity) {
        // Idle prompting stops and the piece is disabled for good, since nothing in this path
        // enables it again.
        mWorld.disableIdleTimer();
        setEnabled(false);

        mWorld.playSound("correct");
        // Setting state 1 keeps other pieces from matching this target, because the drag end
        // accepts only state 2.
        entity.setState(1);
        Vector2 targetPos = entity.getPosition().cpy();

        new MoveToAction(this).position(targetPos).duration(DURATION)
                .start()
                .onComplete((type, tween) -> {
                    mWorld.playSound("put");
                    // The target's tag must hold an Integer z-order, or this cast fails once the
                    // move completes.
                    setZOrder((int) entity.getTag());
                    if (mWorld.currentWord.equals("bathroom") && getProperty("INDEX").equals("d")) {
                        addDrawable(mWorld.getAtlas().findRegion("display_d2"));
                    }
                });

        // Example: with selectedIndex starting at 0, the sixth match sees 5 + 1 >= 6, plays only
        // the voice, then creates the hint entity and leaves selectedIndex unchanged; earlier
        // matches add a right cue and increment it.
        if (mWorld.selectedIndex + 1  >= 6) {
            AudioSequence audioSequence = new AudioSequence(createVoiceSound());
            mWorld.playAudioSequence(audioSequence, () -> mWorld.createHintEntity());
        } else {
            AudioSequence audioSequence = new AudioSequence(createVoiceSound(),
                    AiEffects.rightCueList.pick(this.mWorld.getGame()));
            mWorld.playMediaActions(audioSequence);

            mWorld.selectedIndex++;
        }
    }

    public void addIdenticalEntity(SpriteEntity entity) {
        mIdenticalTagEntityList.add(entity);
    }

    /**
     * Returns null when no voice name is set, and callers pass that null straight into the
     * AudioSequence.
     */
    private MediaAction createVoiceSound() {
        if (!StringUtils.isEmpty(mVoiceName)) {
            return new WordMusicBuilder(IndexFormatter.format(mVoiceName)).build(mWorld.getGame());
        }
        return null;
    }
}
