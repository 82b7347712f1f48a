/*
 * Tweens the crane's rope: its length (LENGTH, the height it hangs down from the arm), and all the
 * rest as any entity.
 */
package com.obmebex.ai.english.game.object.find.crane.entity;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

public class RopeAccessor extends EntityAccessor {

    public static final int LENGTH = 501;

    @Override
    public int getValues(Entity target, int tweenType, float[] returnValues) {
        if (tweenType == LENGTH) {
            returnValues[0] = target.getHeight();
            return 1;
        }
        return super.getValues(target, tweenType, returnValues);
    }

    @Override
    public void setValues(Entity target, int tweenType, float[] newValues) {
        if (tweenType == LENGTH) {
            target.setHeight(newValues[0]);
            return;
        }
        super.setValues(target, tweenType, newValues);
    }
}
