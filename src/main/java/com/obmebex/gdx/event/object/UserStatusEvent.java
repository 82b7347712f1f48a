/*
 * The user's membership status changed.
 */
package com.obmebex.gdx.event.object;

import engine.framework.base.event.listener.UserEventListener;

public class UserStatusEvent extends UserEvent {

    public final String status;

    public UserStatusEvent(String status) {
        // The status string is stored unchanged and travels with the event; the inherited time
        // records its creation in milliseconds.
        this.status = status;
    }

    @Override
    public void dispatch(UserEventListener listener) {
        listener.onEvent(this);
    }

}
