/*
 * The z-order lift of a touched entity under the name some stages use; see ZOrderHandler.
 */
package engine.framework.base.touch.handler;

import engine.gdx.base.entity.handler.ZOrderHandler;

public class EntityZOrder extends ZOrderHandler {

    public EntityZOrder(float restoreDelay) {
        super(restoreDelay);
    }
}
