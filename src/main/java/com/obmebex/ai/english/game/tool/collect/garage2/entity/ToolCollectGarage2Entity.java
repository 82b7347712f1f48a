/*
 * Turns an existing sprite into a draggable tool piece for the garage collecting game. The
 * constructor swaps the sprite out of the world and puts this wrapper in its place. A touch on the
 * piece's own panel slot hides that slot's select frame and fades the piece. A release then either
 * snaps the piece back or settles it. Settling slides the piece to the point stored as its user
 * data and bumps the world's shared placedCount. On the sixth placement it plays the word audio
 * before the world's all-placed handler runs.
 */
package com.obmebex.ai.english.game.tool.collect.garage2.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.tool.collect.garage2.ToolCollectGarage2Game;
import com.obmebex.ai.english.game.tool.collect.garage2.ToolCollectGarage2World;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.FindTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.format.IndexFormatter;

public class ToolCollectGarage2Entity extends SpriteEntity {

    public static final float DURATION_CHARGE = 2f;
    /**
     * Seconds for the slide into the slot after a correct placement.
     */
    public static final float DURATION_SETTLE = 0.5f;

    /**
     * Index is 1-based: panel slot names use index - 1, while display_line names use index as is.
     */
    private int index;
    private TextureRegion mRegion;
    private ToolCollectGarage2World mWorld = ToolCollectGarage2Game.getInstance().getWorld();
    /**
     * Where a release snaps the piece back when it was never touched on its slot, so it must be
     * set before any such release.
     */
    private Vector2 originalPosition;
    /**
     * Set once a touch lands on this piece's own slot; nothing in this class clears it, so every
     * later release takes the placement path.
     */
    private boolean haveTouchedBound;

    public ToolCollectGarage2Entity(SpriteEntity sprite, int index) {
        super(sprite);

        // Replaces the source sprite in the world so only this wrapper is drawn.
        mWorld.removeEntity(sprite);
        mWorld.addEntity(this);

        this.index = index;

        haveTouchedBound = false;

        // Starts with touch off, so the click and drag listeners added here do nothing until touch
        // is enabled.
        this.setTouchEnabled(false);
        this.addClickListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                // 判断当前触摸点是否在选择框上
                if (mWorld.panel.contains(IndexFormatter.format(index - 1), x, y)) {
                    // 隐藏对应的选择框
                    mWorld.panel.setSlotVisible("select_" + IndexFormatter.format(index - 1), false);

                    mWorld.playSound("click");

                    // Raised above the other pieces while handled; the settle callback drops it
                    // back to 30.
                    setZOrder(100);

                    setAlpha(1.0f);
                    float transparentDuration = 0.2f;
                    // Two tweens run in sequence over 0.2 s each, the first driving a value to 0
                    // and the second back to 1, both on the world's tween manager.
                    Timeline.createParallel()
                            .push(Tween.to(ToolCollectGarage2Entity.this, EntityAccessor.ROTATION, transparentDuration).target(1f - 1f))
                            .push(Tween.to(ToolCollectGarage2Entity.this, EntityAccessor.SCALE, transparentDuration).target(1f))
                            .start(mWorld.getTweenManager());

                    haveTouchedBound = true;
                }
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                // A release without a prior hit on this piece's slot returns it to
                // originalPosition and skips placement.
                if (!haveTouchedBound) {
                    setPosition(originalPosition);
                    return;
                }

                onCorrectPlacement();
            }
        });
        this.addDragListener(new DragListener());
    }

    private void onCorrectPlacement() {
        // The world is notified before placedCount changes, and placedCount is shared by every
        // piece.
        mWorld.onToolPlaced();
        mWorld.playSound("correct");

        // Touch is turned off so a placed piece cannot be picked up again.
        setTouchEnabled(false);
        // The slot point must be a Vector2 in user data; any other type throws ClassCastException
        // here.
        Vector2 updatePosition = (Vector2) getUserData();
        Tween.to(ToolCollectGarage2Entity.this, EntityAccessor.CENTER_XY, DURATION_SETTLE)
                .target(updatePosition.x, updatePosition.y)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // After the 0.5 s slide, the piece drops to z-order 30 and switches to
                        // state 1. Its region is then attached to the matching display_line slot.
                        setZOrder(30);
                        setState(1);

                        // 替换显示线条的图片
                        mWorld.panel.setAttachment("display_line" + index, "display_line" + index, mRegion, true);
                    }
                })
                .start(mWorld.getTweenManager());

        // The placement that takes the count from 5 to 6 enters the first branch; the five before
        // it only replay the word audio.
        ++mWorld.placedCount;
        if (mWorld.placedCount >= 6) {
            mWorld.play(new WordMusicBuilder(mWorld.words).build(mWorld.getAsset()),
                    new Runnable() {
                        @Override
                        public void run() {
                            mWorld.onAllToolsPlaced();
                        }
                    });

            // On TV launches, the focus manager is reset and finished once all pieces are in.
            if (LaunchConfig.launchType == LaunchType.TV) {
                FindTVIM findTVIM = (FindTVIM) mWorld.getManager(TVIMKey.class);
                findTVIM.reset();
                findTVIM.finish();
            }

        } else {
            mWorld.playSequence(new MediaAction[]{
                    new WordMusicBuilder(mWorld.words).build(mWorld.getAsset())
            });

        }
    }

    public void setOriginalPosition(Vector2 originalPosition) {
        this.originalPosition = originalPosition;
    }

    public void setRegion(TextureRegion region) {
        this.mRegion = region;
    }

}
