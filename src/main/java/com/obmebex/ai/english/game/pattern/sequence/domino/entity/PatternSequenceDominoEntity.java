/*
 * A draggable domino tile that carries an animal picture. Pressing it lifts it in draw order and
 * blocks further input. Dropping it either settles it into a slot of the shared world or sends it
 * back to its saved origin. Drops onto its own target box use slot mIndex, while drops elsewhere
 * search world.slots for an overlapping free slot and record it in mPointer. world.slotOccupied is
 * the shared record of taken slots, and every path that raises the Z order by 1000 lowers it again
 * in a tween callback. saveOriginPosition must run before any drop, because every revert tween
 * reads orgPos.
 */
package com.obmebex.ai.english.game.pattern.sequence.domino.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.pattern.sequence.domino.PatternSequenceDominoGame;
import com.obmebex.ai.english.game.pattern.sequence.domino.PatternSequenceDominoWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.input.touch.ClickListener;

public class PatternSequenceDominoEntity extends SpriteEntity {

    public final static float DURATION_SETTLE = .3f;
    public final static float DURATION_REVERT = .3f;
    public final static float ANIMAL_ORG_SCALE = .2f;
    /**
     * Target value for the press tween in touchDown; the revert paths tween back to 1.
     */
    public final static float SCALE = 1.4444f;

    /**
     * Slot index this tile belongs to; onDropInBox checks and marks world.slotOccupied[mIndex].
     */
    public int mIndex;
    /**
     * Slot claimed by the last outside drop, or -1 when none; it is released on the next drop
     * (except on TV) and by fadeOutAndRelease.
     */
    private int mPointer;
    public PatternSequenceDominoWorld world;
    private TextureRegion regionAnimal;
    private Sprite spriteAnimal;
    /**
     * Set only when the tile lands through its own target box; drops into other slots leave it
     * false.
     */
    private boolean isSettled;
    private String mAnimalName;
    /**
     * Created only when a tile lands in a slot and null until then, so fadeOutAndRelease needs a
     * prior placement.
     */
    private SpriteEntity frameLight;

    /**
     * Home position that every revert reads; it stays null until saveOriginPosition is called.
     */
    private Vector2 orgPos;
    private Vector2 targetPos;

    public SpriteEntity getFrameLight() {
        return frameLight;
    }

    public int getIndex() {
        return mIndex;
    }

    public TextureRegion getRegionAnimal() {
        return regionAnimal;
    }

    public String getAnimalName() {
        return mAnimalName;
    }

    public boolean isSettled() {
        return isSettled;
    }

    /**
     * Runs a four-step tween on frameLight, then removes it and tweens the tile back to orgPos.
     * Only at the very end does it re-enable input and free slot mPointer, so the tile can't be
     * dragged mid-animation. mPointer must hold a slot index here, because at -1 the array write
     * throws.
     */
    public void fadeOutAndRelease() {
        setEnabled(false);
        Timeline.createSequence()
                .push(Tween.to(frameLight, EntityAccessor.ALPHA, .2f).target(1))
                .push(Tween.to(frameLight, EntityAccessor.ALPHA, .4f).target(0.5f))
                .push(Tween.to(frameLight, EntityAccessor.ALPHA, .4f).target(1))
                .push(Tween.to(frameLight, EntityAccessor.ALPHA, .8f).target(0.0f))
                .start(world.getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        world.removeEntity(frameLight);
                        // Raised so the tile passes over other entities on its way home; the inner
                        // callback subtracts the same 1000.
                        setZOrder(getZOrder() + 1000);
                        Timeline.createParallel()
                                .push(Tween.to(PatternSequenceDominoEntity.this, EntityAccessor.XY, .5f)
                                        .target(orgPos.x, orgPos.y))
                                .push(Tween.to(PatternSequenceDominoEntity.this, EntityAccessor.SCALE, .5f)
                                        .target(1.0f))
                                .setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int type, BaseTween<?> source) {
                                        setEnabled(true);
                                        setZOrder(getZOrder() - 1000);
                                        world.slotOccupied[mPointer] = false;
                                        mPointer = -1;
                                    }
                                })
                                .start(world.getTweenManager());
                    }
                });
    }

    private void resetState() {

    }

    private void clearPointer(int pointer) {

    }

    public void saveOriginPosition() {
        // Copies the vector so later moves of this entity don't change the saved home.
        orgPos = getPosition().cpy();
    }

    public PatternSequenceDominoEntity(TextureRegion region, Vector2 position, SpriteEntity target, int index, TextureRegion regionAnimal, String animalKey) {
        super(region);

        // The world comes from the game singleton, so the game must have built its world before
        // any tile is constructed.
        world = PatternSequenceDominoGame.getInstance().getWorld();

        mIndex = index;
        mPointer = -1;

        this.regionAnimal = regionAnimal;

        spriteAnimal = new Sprite(regionAnimal);
        setAlignedPosition(position);

        // Copied once, so later moves of target don't shift where onDropInBox settles the tile.
        targetPos = target.getPosition().cpy();

        isSettled = false;

        mAnimalName = animalKey;

        // On press the tile is lifted, disabled and tweened toward SCALE over 0.1 s; the drop
        // handlers undo the Z raise and re-enable it.
        ClickListener clickController = new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                // 提高Z轴
                setZOrder(getZOrder() + 1000);
                // 关闭操作
                setEnabled(false);

                Tween.to(PatternSequenceDominoEntity.this, EntityAccessor.SCALE, .1f)
                        .target(PatternSequenceDominoEntity.SCALE)
                        .start(world.getTweenManager());
                world.playSound("click");
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {

            }
        };

        addListener(clickController);

        // Handles the two drop outcomes for this tile, with target as the drop box.
        DragListener listener = new DragListener(target) {
            @Override
            public void onDropInBox(Entity entity, DropBox dropBox, float x, float y) {
                // Called before any slot check, so the world hears of every drop into the box,
                // matched or not.
                world.onDominoDropped();

                // 释放之前占用的位置
                if (LaunchConfig.launchType != LaunchType.TV) {
                    if (mPointer != -1) {
                        world.slotOccupied[mPointer] = false;
                        mPointer = -1;
                    }
                }

                // Its own slot is already taken: slide back to orgPos over 0.3 s while the scale
                // tween runs alongside, then restore Z order and input.
                if (world.slotOccupied[mIndex]) {
                    Tween.to(PatternSequenceDominoEntity.this, EntityAccessor.XY, .3f)
                            .target(orgPos.x, orgPos.y)
                            .ease(aurelienribon.tweenengine.equations.Cubic.OUT)
                            .setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int type, BaseTween<?> source) {
                                    setZOrder(getZOrder() - 1000);
                                    setEnabled(true);
                                }
                            })
                            .start(world.getTweenManager());

                    // 设置还原动画
                    Tween.to(PatternSequenceDominoEntity.this, EntityAccessor.SCALE, DURATION_REVERT)
                            .target(1)
                            .start(world.getTweenManager());
                } else {
                    // Match: sound, world callback, and the animal's word audio built with the
                    // scene's X scale.
                    world.playSound("correct");
                    world.onAnimalMatched(mAnimalName);
                    world.playMedia(new MediaAction[]{new WordMusicBuilder(mAnimalName).build(world.getGame())});

                    // 设置落位动画
                    isSettled = true;

                    // Marked before the tween starts, so another tile dropped during the 0.3 s
                    // sees the slot as taken.
                    world.slotOccupied[mIndex] = true;
                    // Destination is targetPos plus half of 0.44439995 times the tile size; for a
                    // 100 by 60 tile that is (22.22, 13.33) past the target's position.
                    Tween.to(PatternSequenceDominoEntity.this, EntityAccessor.XY, .3f)
                            .target(targetPos.x + getWidth() * 0.44439995F / 2,
                                    targetPos.y + getHeight() * 0.44439995F / 2)
                            .ease(aurelienribon.tweenengine.equations.Cubic.OUT)
                            .setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int type, BaseTween<?> source) {
                                    setZOrder(getZOrder() - 1000);

                                    // A fresh highlight is placed at the tile's anchor and given
                                    // its Z order, which was just lowered back.
                                    if (frameLight != null) {
                                        world.removeEntity(frameLight);
                                    }
                                    frameLight = new SpriteEntity(world.getAssets().getRegion("frame_light"));
                                    frameLight.setAlignedPosition(getAnchorPosition());
                                    frameLight.setZOrder(getZOrder());
                                    world.addEntity(frameLight);

                                    // onDominoPlaced fires only after this tween completes, not
                                    // when the tile lands; this path never re-enables the tile.
                                    Tween.from(frameLight, EntityAccessor.ALPHA, .2f)
                                            .target(1f)
                                            .start(world.getTweenManager())
                                            .setCallback(new TweenCallback() {
                                                @Override
                                                public void onEvent(int type, BaseTween<?> source) {
                                                    world.onDominoPlaced();
                                                }
                                            });
                                }
                            })
                            .start(world.getTweenManager());
                }
            }

            @Override
            public void onDropOutside(Entity entity, float x, float y) {
                // Stays the tile itself unless a qualifying free slot is found below.
                SpriteEntity nearestEntity = PatternSequenceDominoEntity.this;

                // 释放之前占用的位置
                if (LaunchConfig.launchType != LaunchType.TV) {
                    if (mPointer != -1) {
                        world.slotOccupied[mPointer] = false;
                        mPointer = -1;
                    }
                }

                // Only slots closer than the tile's distance to its own target qualify; at 300
                // units from the target, a slot 250 away counts and one 320 away doesn't.
                float searchRadius = getAnchorPosition().dst(target.getAnchorPosition());
                // Each overlapping, closer, free slot overwrites the choice, so the highest such
                // index wins rather than the closest one.
                for (int i = 0; i < world.slots.length; ++i) {
                    SpriteEntity entityStep = world.slots[i];

                    if (PatternSequenceDominoEntity.this.overlaps(entityStep) &&
                            PatternSequenceDominoEntity.this.getAnchorPosition().dst(entityStep.getAnchorPosition()) < searchRadius) {
                        if (!world.slotOccupied[i]) {
                            nearestEntity = entityStep;
                            mPointer = i;
                        }
                    }
                }

                // 选到就吸附，反之回到原来位置
                // TV平台不做吸附
                if (mPointer == -1 || LaunchConfig.launchType == LaunchType.TV) {
                    // No free slot found, or running on TV: move home and restore scale together,
                    // then undo the Z raise and re-enable input.
                    Timeline.createParallel()
                            .push(Tween.to(PatternSequenceDominoEntity.this, EntityAccessor.XY, .3f)
                                    .target(orgPos.x, orgPos.y))
                            .push(Tween.to(PatternSequenceDominoEntity.this, EntityAccessor.SCALE, .3f)
                                    .target(1.0f))
                            .setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int type, BaseTween<?> source) {
                                    setZOrder(getZOrder() - 1000);
                                    setEnabled(true);
                                }
                            })
                            .start(world.getTweenManager());
                } else {
                    // Same half-of-0.44439995 offset as onDropInBox, applied to the chosen slot's
                    // position.
                    Vector2 targetPosition = new Vector2(nearestEntity.getX() + getWidth() * 0.44439995F / 2,
                            nearestEntity.getY() + getHeight() * 0.44439995F / 2);

                    // Claimed before the move, so a later drop can't pick the same slot while this
                    // tile is still travelling.
                    world.slotOccupied[mPointer] = true;

                    Tween.to(PatternSequenceDominoEntity.this, EntityAccessor.XY, .3f)
                            .target(targetPosition.x, targetPosition.y)
                            .ease(aurelienribon.tweenengine.equations.Cubic.OUT)
                            .setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int type, BaseTween<?> source) {
                                    setZOrder(getZOrder() - 1000);

                                    if (frameLight != null) {
                                        world.removeEntity(frameLight);
                                    }
                                    frameLight = new SpriteEntity(world.getAssets().getRegion("frame_light"));
                                    frameLight.setAlignedPosition(getAnchorPosition());
                                    frameLight.setZOrder(getZOrder());
                                    // Starts at zero alpha, and unlike the matched path no tween
                                    // follows it here.
                                    frameLight.setAlpha(0.f);
                                    world.addEntity(frameLight);

                                    // Input comes back on this path, so a tile placed in another
                                    // slot can be dragged again, while a matched tile stays
                                    // disabled.
                                    setEnabled(true);
                                    world.onDominoPlaced();
                                }
                            })
                            .start(world.getTweenManager());
                }
                // Played after every outside drop, whether the tile snapped into a slot or went
                // home.
                world.playSound("wrong_s");
            }
        };
        bind(listener);
    }

    @Override
    public void draw(Batch batch) {
        // The tile draws first so the animal sprite lands on top, set each frame from the tile's
        // center and average scale.
        super.draw(batch);
        spriteAnimal.setCenterX(getCenterX());
        spriteAnimal.setCenterY(getCenterY());
        spriteAnimal.setScale(getAverageScale());
        spriteAnimal.draw(batch);
    }
}
