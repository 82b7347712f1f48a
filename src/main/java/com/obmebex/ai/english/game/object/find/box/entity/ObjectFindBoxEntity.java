/*
 * Represents one pickable item in the box game, wrapping a Spine entity tied to an actor skeleton
 * that shows the same item in slot mIndex. Pressing plays a sound, shows this entity and hides the
 * actor's copy; a click then goes to the right- or wrong-answer path. The right-answer path pauses
 * world interaction, records the find, plays word audio and flies the item to the centre and then
 * behind the car; advanceRound then opens the car door and, after 1.5 seconds, moves the world to
 * its next round. The wrong-answer path reports the miss, tweens the item back to its slot,
 * restores the actor's copy and slides it aside.
 */
package com.obmebex.ai.english.game.object.find.box.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.VoiceCues;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.object.find.box.ObjectFindBoxGame;
import com.obmebex.ai.english.game.object.find.box.ObjectFindBoxWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.ClickListener;

public class ObjectFindBoxEntity extends SpineAnimationEntity {

    public ObjectFindBoxWorld mWorld;

    private boolean isAnswer;
    /**
     * Cleared during both answer animations; only the wrong-answer path sets it back, 0.5 seconds
     * after the return tween ends.
     */
    private boolean canClick = true;
    private String itemName;
    /**
     * Slot index; indices below 3 use attachments named "package_a" to "package_c", and higher
     * ones toggle the whole actor's visibility.
     */
    public int mIndex;

    public SpineAnimationEntity mActorEntity;
    public TextureRegion mTextureRegion;
    private String mVoiceName;

    public ObjectFindBoxEntity(String itemName, SpineAnimationEntity entity,
                               SpineAnimationEntity actor, int index, TextureRegion region,
                               String bgm, boolean isAnswer) {
        super(entity);
        this.itemName = itemName;
        this.isAnswer = isAnswer;

        mWorld = ObjectFindBoxGame.getInstance().getWorld();

        // The passed entity is swapped out so the world holds this wrapper in its place.
        mWorld.removeEntity((Entity) entity);
        mWorld.addEntity(this);

        mActorEntity = actor;
        mIndex = index;
        mTextureRegion = region;
        mVoiceName = bgm;

        addClickListener(new ClickListener() {

            @Override
            public void onClick(Entity entity, float x, float y) {
                onTapped();
            }

            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                // Press gives feedback at once: the click sound, then showPickedUp brings this
                // entity up over the actor's copy, then removeFromScene is called.
                mWorld.playSound("click");
                showPickedUp();
                removeFromScene();
            }
        });
        addDragListener(new DragListener());

    }

    private void advanceRound() {
        setVisibility(INVISIBLE);
        // playOpenDoor2 refreshes the car number with the current roundIndex; the delayed refresh
        // after nextRound shows the count for the new round.
        mWorld.car.playOpenDoor2();
        mWorld.runDelayed(new Runnable() {

            @Override
            public void run() {
                mWorld.nextRound();
                mWorld.car.refreshNumber();
            }
        }, 1.5F);
    }

    private void showWrongAnswer() {
        mWorld.reportWrong(new String[]{mWorld.targetWord});
        mWorld.playEffect("wrong_s");
        // Touch and canClick are both cleared so the item cannot be tapped again while it travels
        // back to its slot.
        setTouchEnabled(false);
        canClick = false;
        final ObjectFindBoxEntity self = this;
        moveToSlot(new TweenCallback() {

            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                setTouchEnabled(true);
                // Touch comes back as soon as the item reaches its slot, but canClick only 0.5
                // seconds later.
                mWorld.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canClick = true;
                    }
                }, 0.5F);
                // putBack restores the actor's copy and, for slots below 3, hides this entity with
                // alpha 0 before it slides aside.
                putBack();
                moveToSide(self);
            }
        });
    }

    private void showCorrectAnswer() {
        // Interaction is paused for the rest of the round; nothing in this class resumes it.
        mWorld.pauseInteraction();
        mWorld.foundEntities.add(this);
        mWorld.reportCorrect(new String[]{mWorld.targetWord});
        setTouchEnabled(false);
        canClick = false;
        mWorld.playSound("correct");
        mWorld.showWord(mVoiceName);

        // The fifth round (roundIndex 4) plays only the word; the fourth (roundIndex 3) adds the
        // "right_26" reaction; earlier rounds add a cue from VoiceCues.rightCueList.
        if (mWorld.roundIndex + 1 >= 5) {
            mWorld.playMedia(new MediaAction[]{
                    new WordMusicBuilder(mVoiceName)
                            .build(mWorld.getMediaProvider())
            });
        } else {
            AudioSequence audioCue = mWorld.roundIndex + 1 == 4 ?
                    new AudioSequence(
                            new WordMusicBuilder(mVoiceName).build(mWorld.getMediaProvider()),
                            mWorld.getSoundLoader().load("right_26", "aienglish/voice/reaction")
                    )
                    : new AudioSequence(
                    new WordMusicBuilder(mVoiceName).build(mWorld.getMediaProvider()),
                    VoiceCues.rightCueList.create(mWorld.getMediaProvider())
            );
            mWorld.playMedia(audioCue);
        }
        final ObjectFindBoxEntity self = this;

        flyToCenter(this, new TweenCallback() {

            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // Drop behind the car before flying into it
                self.setZOrder(mWorld.car.getZOrder() - 1);
                flyToCorner(self, new TweenCallback() {

                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        mWorld.playSound("catch_object");
                        // The catch sound plays only once the item has reached the car, and then
                        // the round advances.
                        advanceRound();
                    }
                });
            }
        });
    }

    private void onTapped() {
        if (isAnswer) {
            // The world and the car door are handled before the answer animation starts.
            mWorld.onAnswerFound();
            mWorld.car.playOpenDoor1();
            showCorrectAnswer();
        } else {
            showWrongAnswer();
        }
    }

    private void showPickedUp() {
        setAlpha(1);
        // Clearing the two attachments hides the actor's copy, e.g. mIndex 1 clears "package_b"
        // and "w_flower".
        if (mIndex < 3) {
            mActorEntity.getSkeleton().setAttachment("package_" + (char) ('a' + this.mIndex), null);
            mActorEntity.getSkeleton().setAttachment("w_flower", null);
        } else {
            mActorEntity.setVisibility(INVISIBLE);
        }
    }

    private void putBack() {
        if (mIndex < 3) {
            // Resets each attachment to its own name and puts mTextureRegion back into "w_flower",
            // undoing showPickedUp.
            mActorEntity.getSkeleton().setAttachment("package_" + (char) ('a' + this.mIndex), "package_" + (char) ('a' + this.mIndex));
            mActorEntity.setRegionAttachment("w_flower", "w_flower", mTextureRegion);
            setAlpha(0);
        } else {
            mActorEntity.setVisibility(VISIBLE);
        }
    }

    private void moveToSide(ObjectFindBoxEntity entity) {
        // Slides back at 300 units per second
        float deltaX = -375 - getX();
        deltaX = Math.abs(deltaX);
        float tweenTime = deltaX / 300;
        ((Tween) Tween.to(entity, 200, tweenTime)
                .target(-375)
                .ease(Linear.INOUT)
                .start(mWorld.getTweenManager()))
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                    }
                });
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public boolean isCanClick() {
        return canClick == true;
    }

    private void flyToCenter(ObjectFindBoxEntity self, TweenCallback callback) {
        // Both fly targets share the same y offset of 450; the corner target sits 450 further
        // along x than the centre target.
        Vector2 centerPosition = new Vector2(mWorld.getLayoutBound() + 50, mWorld.getLayoutGravity() + 450);
        Timeline timeline = Timeline.createParallel();
        timeline.push(Tween.to(self, 200, 0.5F)
                .ease(Linear.INOUT)
                .target(centerPosition.x));
        timeline.push(Tween.to(self, 204, 0.5F)
                .ease(Quad.INOUT)
                .target(centerPosition.y));
        ((Timeline) timeline.start(mWorld.getTweenManager())).setCallback(callback);
    }

    private void flyToCorner(ObjectFindBoxEntity self, TweenCallback callback) {
        Vector2 centerPosition = new Vector2(mWorld.getLayoutBound() + 500, mWorld.getLayoutGravity() + 450);
        Timeline timeline = Timeline.createParallel();
        timeline.push(Tween.to(self, 200, 0.5F)
                .ease(Linear.INOUT)
                .target(centerPosition.x));
        timeline.push(Tween.to(self, 204, 0.5F)
                .ease(Linear.INOUT)
                .target(centerPosition.y));
        ((Timeline) timeline.start(mWorld.getTweenManager())).setCallback(callback);
    }

    private void moveToSlot(TweenCallback callback) {
        Vector2 endPosition = new Vector2();
        // The slot anchor is copied with cpy so the arithmetic below cannot change the item's own
        // anchor.
        Vector2 slot = mWorld.findItem("select", mIndex).getAnchorPosition().cpy();
        // The slot anchor is offset from the actor, with x shifted by -150 and y negated; e.g.
        // slot (200, 100) with actor at (0, 600) gives (50, 500).
        endPosition.x = slot.x + mActorEntity.getX() - 150;
        endPosition.y = -slot.y + mActorEntity.getY();
        Timeline timeline = Timeline.createParallel();
        timeline.push(Tween.to(this, 200, 0.5F)
                .target(endPosition.x));
        timeline.push(Tween.to(this, 204, 0.5F)
                .target(endPosition.y));
        ((Timeline) timeline.start(mWorld.getTweenManager())).setCallback(callback);
    }
}
