/*
 * The staff of the circle rhythm round: the band across the screen where the notes are hit
 * (ZhrhythmRhythmCircleWorld.judgeHitLevel measures a note from its centre). moveTo slides it to
 * another height; stopMove holds it where it is.
 */
package com.obmebex.ai.english.game.zhrhythm.rhythm.circle.entity;

import com.obmebex.gdx.entity.Entity;

public class StaffEntity extends Entity {

    public static final float WIDTH = 1200;
    public static final float HEIGHT = 100;

    /** Pixels a second the staff slides at (moveTo). */
    public static final float MOVE_SPEED = 600;

    private boolean moving;
    private float targetY;

    public StaffEntity() {
        super(0, 0, WIDTH, HEIGHT);
    }

    /** Slides the staff until its centre is at the height y. */
    public void moveTo(float y) {
        targetY = y - getHeight() / 2;
        moving = true;
    }

    public void stopMove() {
        moving = false;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (moving) {
            float step = MOVE_SPEED * delta;
            float dy = targetY - getY();
            if (Math.abs(dy) <= step) {
                setY(targetY);
                moving = false;
            } else {
                setY(getY() + Math.signum(dy) * step);
            }
        }
    }
}
