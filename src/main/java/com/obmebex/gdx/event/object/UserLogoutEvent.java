/*
 * The user logged out.
 */
package com.obmebex.gdx.event.object;

import engine.framework.base.event.listener.UserEventListener;

public class UserLogoutEvent extends UserEvent {

    /**
     * Set once by the constructor. When the event object was made is held apart, in the inherited
     * time field.
     */
    public final String userId;

    public UserLogoutEvent(String userId) {
        this.userId = userId;
    }

    @Override
    public void dispatch(UserEventListener listener) {
        listener.onEvent(this);
    }

}
