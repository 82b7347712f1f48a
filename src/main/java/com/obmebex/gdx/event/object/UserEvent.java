/*
 * An event of the event bus; each kind hands itself to its listener hook.
 */
package com.obmebex.gdx.event.object;

import engine.framework.base.event.listener.UserEventListener;

public abstract class UserEvent {

    public final long time = System.currentTimeMillis();

    public abstract void dispatch(UserEventListener listener);

}
