/*
 * A touch component that lifts its entity while it is pressed: it is drawn at a raised z-order
 * from the touch down, and goes back to its normal z-order a while after the release.
 */
package engine.gdx.base.input.component;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.touch.handler.TouchListener;

public class AppConfig extends TouchListener<Entity> {

    private final int raisedZOrder;
    private final int normalZOrder;
    private final float settleDelay;

    public AppConfig(int raisedZOrder, int normalZOrder, float settleDelay) {
        this.raisedZOrder = raisedZOrder;
        this.normalZOrder = normalZOrder;
        this.settleDelay = settleDelay;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        entity.setZOrder(raisedZOrder);
    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        settle(entity);
    }

    @Override
    public void onCancel(Entity entity, float x, float y) {
        settle(entity);
    }

    private void settle(Entity entity) {
        if (entity.getScene() == null) {
            entity.setZOrder(normalZOrder);
        } else {
            entity.delay(settleDelay, () -> entity.setZOrder(normalZOrder));
        }
    }
}
