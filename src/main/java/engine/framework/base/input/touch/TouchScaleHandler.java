/*
 * Press effect of a dragged or tapped entity: while a touch is down the entity grows (or shrinks)
 * to the given scale, on release it goes back to the scale it had when the press began, each over
 * the duration (see EntityColor). A touch-up sent by code undoes a press that no release ended.
 */
package engine.framework.base.input.touch;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.entity.effect.EntityColor;

public class TouchScaleHandler extends EntityColor {

    private final float pressedScale;
    private boolean down;

    public TouchScaleHandler(float pressedScale, float duration) {
        super(1.0F, duration);
        this.pressedScale = pressedScale;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        if (!down) {
            down = true;
            float rest = entity.getScaleX();
            setScale(rest != 0 ? pressedScale / rest : 1.0F);
        }
        super.onTouchDown(entity, x, y);
    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        down = false;
        super.onTouchUp(entity, x, y);
    }

    @Override
    public void onCancel(Entity entity, float x, float y) {
        down = false;
        super.onCancel(entity, x, y);
    }
}
