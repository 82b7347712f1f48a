/*
 * A circle note with one word. From onSpawn it rises at ZhrhythmRhythmCircleWorld.SPEED from below
 * the screen, so it meets the staff when its word is sung. A tap asks the world how close to the
 * staff it is (judgeHitLevel): a level of 1 to 3 is a hit worth 60, 40 or 20 points; one that has
 * not reached the staff yet (4) or is out of the window (0) is not taken. A note that passes the
 * staff unhit counts the 10 points of a miss. Rests (no word) only pass by.
 */
package com.obmebex.ai.english.game.zhrhythm.rhythm.circle.entity;

import com.obmebex.ai.english.game.zhrhythm.rhythm.circle.ZhrhythmRhythmCircleWorld;
import com.obmebex.gdx.animation.AnimationAsset;

import engine.framework.base.input.touch.ClickListener;

public class CircleNoteOneEntity extends CircleNoteEntity {

    /** Points of a hit of level 1, 2 and 3, and of a miss. */
    public static final int[] HIT_POINTS = {60, 40, 20};
    public static final int MISS_POINTS = 10;

    /** Where a note starts: this far above y 0, which the spawn time allows for. */
    public static final float START_OFFSET = 120;

    public static final float MAX_STEP = 0.1f;

    private final boolean last;
    private final int type;
    private boolean paused;

    public CircleNoteOneEntity(AnimationAsset asset, String word, int wordIndex, boolean last, int type) {
        super(asset);
        this.word = word;
        this.wordIndex = wordIndex;
        this.last = last;
        this.type = type;
        setName("note_" + wordIndex + (word == null ? "_rest" : ""));
    }

    public boolean isLast() {
        return last;
    }

    public int getType() {
        return type;
    }

    private ZhrhythmRhythmCircleWorld circleWorld() {
        return getScene();
    }

    @Override
    public void onSpawn() {
        ZhrhythmRhythmCircleWorld world = circleWorld();
        setCenterPosition(world.staff.getCenterX(), -START_OFFSET);
        setValid(word != null);
        if (getSkeleton().getData().getAnimations().size > 0) {
            setAnimation(getSkeleton().getData().getAnimations().first().getName(), true);
            play();
        }
        if (word != null) {
            addClickListener(new ClickListener<CircleNoteOneEntity>() {
                @Override
                public void onClick(CircleNoteOneEntity note) {
                    hit();
                }
            });
        }
    }

    /** A tap: taken when the note is in the staff's window. */
    public boolean hit() {
        ZhrhythmRhythmCircleWorld world = circleWorld();
        if (clicked || paused || world == null) {
            return false;
        }
        int level = world.judgeHitLevel(this);
        if (level < 1 || level > HIT_POINTS.length) {
            return false;
        }
        clicked = true;
        world.addScore(HIT_POINTS[level - 1]);
        world.playRandomClick();
        world.removeNote(this);
        return true;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        ZhrhythmRhythmCircleWorld world = circleWorld();
        if (paused || clicked || world == null || !world.isPlaying()) {
            return;
        }
        // A long frame (a load) moves the note by no more than MAX_STEP seconds' worth.
        setY(getY() + ZhrhythmRhythmCircleWorld.SPEED * Math.min(delta, MAX_STEP));
        if (getY() > world.staff.getY() + world.staff.getHeight() + getHeight()) {
            clicked = true;
            if (word != null) {
                world.addScore(MISS_POINTS);
            }
            world.removeNote(this);
        }
    }

    @Override
    public void onPause() {
        paused = true;
        pause();
    }

    @Override
    public void onResume() {
        paused = false;
        resume();
    }
}
