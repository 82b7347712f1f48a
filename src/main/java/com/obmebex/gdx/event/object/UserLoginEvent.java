/*
 * The user logged in.
 */
package com.obmebex.gdx.event.object;

import engine.framework.base.event.listener.UserEventListener;

public class UserLoginEvent extends UserEvent {

    public final String userId;

    public UserLoginEvent(String userId) {
        this.userId = userId;
    }

    @Override
    public void dispatch(UserEventListener listener) {
        // Because this call sits in the subclass, onEvent resolves to the overload for
        // UserLoginEvent, or its nearest applicable supertype.
        listener.onEvent(this);
    }

}
