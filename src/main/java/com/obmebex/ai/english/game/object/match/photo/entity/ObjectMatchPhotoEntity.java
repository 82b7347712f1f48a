/*
 * Turns an existing Spine photo into a card that the player drags into album slots. The
 * constructor swaps it into the world, attaches a small looping animation to its "att" slot and
 * registers click and drag listeners. A drag end picks the nearest overlapping empty slot and
 * calls placeInGroove, which marks that slot, checks whether this photo matches it, settles the
 * card and shows four tapes laid out by arrangeTapes; otherwise returnToStart sends it back.
 * Clicking or resetEntity frees the occupied slot. Both reverts move to mPosition, so
 * setStartPosition must run before any drag or reset.
 */
package com.obmebex.ai.english.game.object.match.photo.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.object.match.photo.ObjectMatchPhotoAsset;
import com.obmebex.ai.english.game.object.match.photo.ObjectMatchPhotoGame;
import com.obmebex.ai.english.game.object.match.photo.ObjectMatchPhotoWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.ClickListener;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.framework.base.action.tween.transform.RotateAction;
import engine.framework.core.action.tween.transform.ScaleAction;

public class ObjectMatchPhotoEntity extends SpineAnimationEntity {

    /**
     * Means no slot in mGrooveEntityPointer and no candidate in the drag search; slot indices
     * start at 0, so -1 never clashes with one.
     */
    private static final int DEFAULT = -1;
    private static final int NUM_TAPES = 4;
    private static final int Z_ORDER_DRAG_EXTRA = 1000;
    private static final float DURATION_REVERT = 0.3f;
    private static final float DURATION_SETTLE = 0.4f;

    private SpineAnimationEntity mDrawable;
    /**
     * Created once in createTapes and reused for every placement; visibility 1 hides them and 0
     * shows them.
     */
    private SpriteEntity[] tapeEntities = new SpriteEntity[NUM_TAPES];

    private String mName;               // 照片角色名称
    private boolean isRight;            // 角色是否放的正确
    private Vector2 mPosition;          // 基础位置
    /**
     * Holds an index into mWorld.grooveEntities or DEFAULT; the click handler and resetEntity use
     * it to find the slot to free.
     */
    private int mGrooveEntityPointer;   // 相册位置指针

    private ObjectMatchPhotoWorld mWorld;
    private ObjectMatchPhotoAsset mAsset;

    public ObjectMatchPhotoEntity (SpineAnimationEntity photoEntity, AnimationAsset animationAsset, String name) {
        super(photoEntity);
        mWorld = ObjectMatchPhotoGame.getInstance().getWorld();
        mAsset = ObjectMatchPhotoGame.getInstance().getAsset();

        // Replaces the source entity with this wrapper so that the world holds a single copy.
        mWorld.removeEntity(photoEntity);
        mWorld.addEntity(this);

        mName = name;
        isRight = false;
        mGrooveEntityPointer = DEFAULT;

        mDrawable = new SpineAnimationEntity(animationAsset);
        mDrawable.setUniformScale(0.15f);
        // Starts invisible and at 0.15 scale while it plays idle; playEffect later switches its
        // animation.
        mDrawable.setAlpha(0);
        mDrawable.setAnimation("idle", true);
        mDrawable.play();

        mWorld.addEntity(mDrawable);
        attachToSlot("att", "att", mDrawable.getRenderable());

        addListener(new ClickListener() {
            @Override
            public void onClick(Entity entity, float x, float y) {
                mWorld.playSound("click");

                hideTapes();
                new ScaleAction(ObjectMatchPhotoEntity.this).setScale(1.35f).setDuration(0.2f).start();
                // Re-attaches mDrawable before the one-shot "disappear" animation; z order 1005
                // lifts the card above placed photos at 5 and tapes at 10.
                stop();
                attachToSlot("att", "att", mDrawable.getRenderable());
                setAnimationOnce("disappear");
                play();
                setZOrder(1005);

                // A click on a placed photo frees its slot: state 3 marks it empty, and tag
                // "default" makes any later match test fail. mGrooveEntityPointer is cleared as
                // well.
                if (mGrooveEntityPointer != DEFAULT) {
                    Entity groove = mWorld.grooveEntities[mGrooveEntityPointer];
                    // 3: 空插槽
                    groove.setState(3);

                    // Index 0 of the slot's tag holds the name the slot expects, and index 1 holds
                    // the name currently placed there.
                    String[] tags = (String[]) groove.getTag();
                    tags[1] = "default";
                    groove.setTag(tags);
                    mGrooveEntityPointer = DEFAULT;
                }
            }

            @Override
            public void onTouchUp (Entity entity, float x, float y) {
            }
        });

        addListener(new DragListener() {
            @Override
            public void onDragEnd (Entity entity, float withinEntityX, float withinEntityY, float stageX, float stageY, float offsetFromStartX, float offsetFromStartY) {
                // Finds the closest slot that both overlaps the photo and is empty (state 3),
                // measured between anchor positions; with two candidates at 40 and 25 units, the
                // one at 25 wins.
                float minDistance = Float.MAX_VALUE;
                int minIndex = DEFAULT;

                for (int i = 0; i < mWorld.grooveEntities.length; i++) {
                    Entity groove = mWorld.grooveEntities[i];
                    int state = groove.getState();

                    if (!overlaps(groove) || state != 3) {
                        continue;
                    }

                    Vector2 me = ObjectMatchPhotoEntity.this.getAnchorPosition().cpy();
                    Vector2 other = groove.getAnchorPosition().cpy();

                    float distance = me.dst(other);
                    if (distance < minDistance) {
                        minDistance = distance;
                        minIndex = i;
                    }
                }

                // A drop onto the slot already recorded in mGrooveEntityPointer counts as no move
                // and sends the photo back to its start.
                if (minIndex != DEFAULT && minIndex != mGrooveEntityPointer) {
                    placeInGroove(minIndex);
                } else {
                    // Plays feedback only when the drag moved more than 50 units; an offset of
                    // (30, 40) is exactly 50, so it stays silent and just snaps back.
                    if (Vector2.dst(offsetFromStartX, offsetFromStartY, 0, 0) > 50) {
                        mWorld.playFeedback("wrong4");
                    }
                    returnToStart();
                }
            }
        });

        createTapes();
    }

    /**
     * 将照片放置在插槽内, 并且播放动画
     */
    private void placeInGroove(int index) {
        // The photo stays disabled until the tape callback re-enables it, and it stays disabled
        // for good if the skip branch below runs.
        mWorld.disableIdleTimer();
        setEnabled(false);

        MediaAction word = new WordMusicBuilder(mName).build(mWorld.getContext());
        mWorld.playMedia(new MediaAction[]{word});
        mWorld.playWord(mName);
        mWorld.playSound("icon38");

        final Entity groove = mWorld.grooveEntities[index];
        // 2: 已放置照片
        groove.setState(2);

        // Tag 1 takes this photo's name before the comparison; the tape callback reads isRight to
        // decide whether the intro audio plays.
        String[] tags = (String[]) groove.getTag();
        tags[1] = mName;
        groove.setTag(tags);
        isRight = tags[0].equals(tags[1]);          // 照片角色与相册是否匹配
        mGrooveEntityPointer = index;

        Vector2 target = groove.getAnchorPosition();

        // Its callback drops z order to 5, below the tapes at 10, and then runs the tape
        // animation. When that ends, input comes back only if no skip is due, and the intro audio
        // plays only for a match. The photo's middle goes to the slot's (its corner there left it
        // half off the slot, over the photos still to place).
        Timeline.createParallel()
                .push(Tween.to(this, 232, DURATION_SETTLE).target(target.x, target.y))
                .push(Tween.to(this, 100, DURATION_SETTLE).target(groove.getRotation()))
                .start(mWorld.getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent (int type, BaseTween<?> source) {
                        mWorld.playSound("put");
                        setZOrder(5);
                        playTapeAnimation(new Runnable() {
                            @Override
                            public void run () {
                                if (!mWorld.shouldShowSkip()) {
                                    if (isRight) {
                                        mWorld.playIntroAudio();
                                    }
                                    setEnabled(true);
                                }
                            }
                        });
                    }
                });


        // This check runs right after the tween is started, not in its callback. When true, every
        // photo is marked finished and disabled, and speech recognition starts 2 seconds later.
        if (mWorld.shouldShowSkip()) {
            for (ObjectMatchPhotoEntity entity : mWorld.photoEntities) {
                mWorld.markFinished(new String[]{entity.getEntityName()});
                entity.setEnabled(false);
            }
            mWorld.playSound("correct2");
            mWorld.runDelayed(new Runnable() {
                @Override
                public void run () {
                    mWorld.startSpeechRecognition();
                }
            }, 2);

        } else if (mWorld.isDesktopDevice()) {
            mWorld.disableTouch();
            mWorld.runDelayed(new Runnable() {
                @Override
                public void run () {
                    mWorld.onWrongAnswer();
                }
            }, 1.5f);
        }
    }


    /**
     * Shows the tapes 0.1 seconds apart (at 0, 0.1, 0.2 and 0.3 for four tapes) and runs
     * eventOnPlayed at 0.3 seconds, together with the last tape.
     */
    private void playTapeAnimation(Runnable eventOnPlayed) {
        arrangeTapes();

        for (int i = 0; i < tapeEntities.length; i++) {
            final int index = i;
            mWorld.runDelayed(new Runnable() {
                @Override
                public void run () {
                    mWorld.playSound("tape1");
                    // 0: 显示
                    tapeEntities[index].setVisibility(VISIBLE);
                }
            }, index * 0.1f);
        }

        mWorld.runDelayed(eventOnPlayed, 0.3f);
    }

    /**
     * 放置胶带位置
     */
    private void arrangeTapes() {
        for (int i = 0; i < NUM_TAPES; i++) {
            Entity tape = tapeEntities[i];
            TextureRegion data = mAsset.getRegion(mAsset.getDirectory() + "/static.txt", "groove");
            double radius = Math.sqrt(data.getRegionHeight() * data.getRegionHeight() + data.getRegionWidth() * data.getRegionWidth()) / 2;

            float startRotation = getRotation();
            float rotationOffset = 90;
            // Tapes sit at 45, 135, 225 and 315 degrees plus the photo's rotation, all at one
            // radius from its anchor. For example, with the photo at rotation 10, tape 1 sits at
            // 145 degrees and is itself rotated 100.
            float rotation = 45 + i * rotationOffset + startRotation;
            double angle = rotation / 180f * Math.PI;
            Vector2 tapPosition = getAnchorPosition();
            tapPosition.x += (float) (radius * Math.cos(angle));
            tapPosition.y += (float) (radius * Math.sin(angle));

            tape.setAlignedPosition(tapPosition);
            tape.setRotation(i * rotationOffset + startRotation);
        }
    }

    // 隐藏胶带
    private void hideTapes() {
        for (SpriteEntity tapeEntity : tapeEntities) {
            // Runs on every click and every reset, so the tapes are hidden before the photo moves
            // away from its slot.
            tapeEntity.setVisibility(INVISIBLE);
        }
    }

    /**
     * 返回原点
     */
    private void returnToStart() {
        // Only the photo's own fields are cleared here; the slot's state and tags are left
        // untouched, unlike in resetEntity.
        setEnabled(false);
        mGrooveEntityPointer = DEFAULT;
        isRight = false;

        // Restores position, scale 1 and rotation 0, each over DURATION_REVERT; the callback
        // brings back the looping idle animation and input.
        new ActionSequence()
                .add(new MoveToAction(this).setTarget(mPosition).setDuration(DURATION_REVERT))
                .add(new ScaleAction(this).setScale(1).setDuration(DURATION_REVERT))
                .add(new RotateAction(this).setRotation(0).setDuration(DURATION_REVERT))
                .start()
                .setCallback(new ActionCallback() {
                    @Override
                    public void onEvent (int arg0, BaseTween<?> arg1) {
                        ObjectMatchPhotoEntity.this.setAnimation("idle", true);
                        ObjectMatchPhotoEntity.this.play();
                        setEnabled(true);
                    }
                });
    }

    /**
     * Loops "effect1" on the small attached animation, not on the photo itself.
     */
    public void playEffect () {
        mDrawable.setAnimation("effect1", true);
        mDrawable.play();
    }

    private void createTapes() {
        for (int i = 0; i < NUM_TAPES; i++) {
            // Tapes start at the photo's anchor and hidden; arrangeTapes positions them again
            // before every showing.
            Vector2 tapPosition = getAnchorPosition();

            TextureRegion data = mAsset.getRegion(mAsset.getDirectory() + "/static.txt", "tape");
            SpriteEntity tape = new SpriteEntity(data);
            tape.setAlignedPosition(tapPosition);
            // 1: 隐藏
            tape.setVisibility(INVISIBLE);
            // Z order 10 keeps the tapes above placed photos at 5 but below a clicked photo at
            // 1005.
            tape.setZOrder(10);

            mWorld.addEntity(tape);
            tapeEntities[i] = tape;
        }
    }

    public void resetEntity() {
        // Does a full reset: hides the tapes, frees the occupied slot, clears the pointer and
        // animates back to mPosition. isRight is not cleared here.
        setEnabled(false);
        hideTapes();

        if (mGrooveEntityPointer != DEFAULT) {
            Entity groove = mWorld.grooveEntities[mGrooveEntityPointer];
            groove.setState(3);

            String[] tags = (String[]) groove.getTag();
            tags[1] = "default";
            groove.setTag(tags);
        }

        mGrooveEntityPointer = DEFAULT;

        new ActionSequence()
                .add(new MoveToAction(this).setTarget(mPosition).setDuration(DURATION_REVERT))
                .add(new ScaleAction(this).setScale(1).setDuration(DURATION_REVERT))
                .add(new RotateAction(this).setRotation(0).setDuration(DURATION_REVERT))
                .start()
                .setCallback(new ActionCallback() {
                    @Override
                    public void onEvent (int arg0, BaseTween<?> arg1) {
                        // Unlike returnToStart, the callback also puts z order back to 5, which
                        // undoes the 1005 set by a click.
                        setZOrder(5);
                        setEnabled(true);
                        setAnimation("idle", true);
                        play();
                    }
                });
    }

    /**
     * Returns the field itself, so callers share the same tape entities.
     */
    public SpriteEntity[] getTapeEntities () {
        return tapeEntities;
    }

    public String getWord () {
        return mName;
    }

    /**
     * Whether the photo lies in the right slot.
     */
    public boolean isSettled () {
        return mGrooveEntityPointer != DEFAULT && isRight;
    }

    /**
     * Sends the photo back to where it started, its slot freed (resetEntity).
     */
    public void returnHome () {
        resetEntity();
    }

    /**
     * The point the photo starts centred on (setPositionVector); the reverts move its corner.
     */
    public void setHomePosition (Vector2 position) {
        mPosition = new Vector2(position.x - getWidth() / 2, position.y - getHeight() / 2);
    }

    /**
     * The small animation of the photo shows and plays.
     */
    public void reveal () {
        mDrawable.setAlpha(1);
        playEffect();
    }

    public SpineAnimationEntity getAttachedEntity () {
        return mDrawable;
    }

    public String getEntityName () {
        return mName;
    }

    public boolean isRight () {
        return isRight;
    }

    public void setRight (boolean right) {
        isRight = right;
    }

    @Override
    public void update (float delta) {
        super.update(delta);
    }

    /**
     * Stored by reference; both revert animations move the photo to this vector.
     */
    public void setStartPosition (Vector2 position) {
        mPosition = position;
    }
}
