/*
 * A request to the server failed.
 */
package com.obmebex.gdx.event.object;

import engine.framework.base.event.listener.UserEventListener;

public class ErrorEvent extends UserEvent {

    public final String message;

    public ErrorEvent(String message) {
        this.message = message;
    }

    @Override
    public void dispatch(UserEventListener listener) {
        // Here the static type is ErrorEvent, so Java chooses the listener's onEvent overload for
        // this kind at compile time.
        listener.onEvent(this);
    }

}
