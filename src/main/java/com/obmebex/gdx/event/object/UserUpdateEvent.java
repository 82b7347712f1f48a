/*
 * The user's profile was updated.
 */
package com.obmebex.gdx.event.object;

import engine.framework.base.event.listener.UserEventListener;

public class UserUpdateEvent extends UserEvent {

    public final String userId;

    public UserUpdateEvent(String userId) {
        this.userId = userId;
    }

    @Override
    public void dispatch(UserEventListener listener) {
        // Passing this binds the overload for UserUpdateEvent by its declared type, so the
        // listener method is fixed at compile time.
        listener.onEvent(this);
    }

}
