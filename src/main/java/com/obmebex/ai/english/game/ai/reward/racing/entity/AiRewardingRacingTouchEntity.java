/*
 * An invisible entity over an area of the racing screen that takes the touches inside it (the
 * area is its bounds): the screen-wide touch surface of the race.
 */
package com.obmebex.ai.english.game.ai.reward.racing.entity;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.entity.Entity;

public class AiRewardingRacingTouchEntity extends Entity {

    /** Takes the touches inside the rectangle (world coordinates). */
    public void setTouchArea(Rectangle area) {
        setPosition(area.x, area.y);
        setSize(area.width, area.height);
    }
}
