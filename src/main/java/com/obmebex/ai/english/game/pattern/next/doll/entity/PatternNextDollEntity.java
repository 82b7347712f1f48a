/*
 * Wraps an existing sprite as a draggable doll and puts the wrapper into the world in place of the
 * sprite. Pressing the doll saves its start position, disables it and raises its z order;
 * releasing lowers the z order again. On drop, the world's targets are scanned for an available
 * one that overlaps the doll and has the same status, and the one nearest the drop point wins. A
 * match centres the doll on that target, marks the target used and counts the match. A miss plays
 * wrong feedback, sends the doll back toward the saved position and re-enables it.
 */
package com.obmebex.ai.english.game.pattern.next.doll.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.VoiceCues;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.pattern.next.doll.PatternNextDollGame;
import com.obmebex.ai.english.game.pattern.next.doll.PatternNextDollWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.ClickListener;

public class PatternNextDollEntity extends SpriteEntity {
    private PatternNextDollWorld mWorld;
    private Vector2 mPosition;
    /**
     * Compared with each target's status on drop; a target only qualifies when the two values are
     * equal.
     */
    private int mStatus;

    public final static float DURATION_REVERT = 0.3f;
    public final static float DURATION_SETTLE = 0.3f;
    public static final int STATUS_IDLE = -1;

    private boolean mIsMissing;
    private String mName;

    public PatternNextDollEntity(SpriteEntity entity, int status, boolean isMissing, final String name) {
        super(entity);

        // The world comes from the game singleton, so the game must already hold its world when a
        // doll is built.
        mWorld = PatternNextDollGame.getInstance().getWorld();

        // 放入world中
        mWorld.removeEntity(entity);
        // Removing the source sprite first means the world holds only this wrapper, not both
        // copies.
        mWorld.addEntity(this);

        mStatus = status;
        mIsMissing = isMissing;
        mName = name;

        // 不是缺失的娃娃不可操作
        if (!isMissing) {
            this.setEnabled(false);
        }

        addComponent(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                mWorld.playSound("click");

                // A copy is kept so that later moves of the doll do not change the point the
                // wrong-drop timeline sends it back to.
                mPosition = getPosition().cpy();
                // Only playWrongAnimation turns the doll back on, so a doll settled by a correct
                // drop stays disabled and cannot be dragged again.
                setEnabled(false); // 禁止拖拽 结束后再恢复

                // The extra 10 keeps the held doll drawn above its neighbours, and onTouchUp
                // subtracts the same 10.
                setZOrder(getZOrder() + 10);
                Tween.to(PatternNextDollEntity.this, EntityAccessor.SCALE, 0.2f)
                        .target(1.1f)
                        .start(mWorld.getTweenManager());
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                setZOrder(getZOrder() - 10);

            }
        });

        // 松手后判断是否放到匹配的位置
        addComponent(new DragListener() {
            @Override
            public void onDragEnd(Entity entity, float x, float y, float offsetX, float offsetY, float localX, float localY) {
                // Starting at Float.MAX_VALUE lets the first qualifying target always be recorded,
                // and because the test below is <=, a later target at an equal distance replaces
                // it: if targets 2 and 5 both qualify at distance 40, index 5 wins.
                float tempDistance = Float.MAX_VALUE;
                int tempIndex = -1; // 记录符合条件的target
                // The fixed bound needs the world's targets array to hold at least 16 entries.
                for (int i = 0; i < 16; i++) { // 遍历需要对应的娃娃

                    if (mWorld.targets[i].available && mWorld.targets[i].area.overlaps(PatternNextDollEntity.this)) { // 有没有被重叠？
                        if (mWorld.targets[i].status == mStatus) { // 判断色号是否匹配
                            // Distance runs from the drop point to the target area's anchor, not
                            // from the doll's own centre.
                            float distance = mWorld.targets[i].area.getAnchorPosition().cpy().dst(x, y);// 满足条件，再判断距离远近
                            if (distance <= tempDistance) { // 符合条件，记录index
                                tempDistance = distance;
                                tempIndex = i;
                            }

                        }

                    }
                }

                // 等于-1说明target没有满足条件的，播放错误提示
                // 否则播放正确提示
                if (tempIndex != -1) {
                    playCorrectAnimation(tempIndex);

                    // Marking the target unavailable stops a later doll from also being matched to
                    // it.
                    mWorld.targets[tempIndex].available = false;
                } else {
                    playWrongAnimation();
                }
            }
        });


    }

    /** The colour the doll asks for. */
    public int getStatus() {
        return mStatus;
    }

    private void playWrongAnimation() {
        mWorld.playFeedback("wrong_s");

        // Both tweens use DURATION_REVERT and the first is given the saved mPosition; the closing
        // callback re-enables the doll so the child can try again.
        Timeline.createParallel()
                .push(Tween.to(this, EntityAccessor.XY, DURATION_REVERT).target(mPosition.x, mPosition.y))
                .push(Tween.to(this, EntityAccessor.SCALE, DURATION_REVERT).target(1.0f))
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        setEnabled(true);
                    }
                })
                .start(mWorld.getTweenManager());
    }

    public void playCorrectAnimation(int index) {
        mWorld.playSound("correct");

        // The count rises before the test below, so the drop that brings it to 6 takes the ending
        // branch.
        mWorld.matchedCount++;

        // Centring subtracts half the doll's size from the target centre: a centre of (500, 300)
        // with a 100x80 doll gives (450, 260).
        Vector2 newPosition = new Vector2(mWorld.targets[index].center.x - this.getWidth() / 2, mWorld.targets[index].center.y - this.getHeight() / 2);
        Timeline.createParallel()
                .push(Tween.to(this, EntityAccessor.XY, DURATION_SETTLE).target(newPosition.x, newPosition.y))
                .push(Tween.to(this, EntityAccessor.SCALE, DURATION_SETTLE).target(1.0f))
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {

                    }
                })
                .start(mWorld.getTweenManager());

        mWorld.playWord(mName);
        // From the sixth match on, only the word's music plays and the world's createHintEntity
        // runs; before that, the word is followed in one AudioSequence by a right cue chosen for
        // the current voice type.
        if (mWorld.matchedCount >= 6) {
            mWorld.playMedia(new MediaAction[]{
                    new WordMusicBuilder(mName).build(mWorld.getVoiceType())
            });

            mWorld.createHintEntity();
        } else {
            mWorld.playMedia(new MediaAction[]{
                    new AudioSequence(new WordMusicBuilder(mName).build(mWorld.getVoiceType()), VoiceCues.rightCueList.select(mWorld.getVoiceType()))
            });
        }

    }


}
