/*
 * The user's account information arrived (as JSON).
 */
package com.obmebex.gdx.event.object;

import engine.framework.base.event.listener.UserEventListener;

public class UserInfoEvent extends UserEvent {

    public final String info;

    public UserInfoEvent(String info) {
        // The info text is kept exactly as given, unparsed and unchecked, so listeners receive
        // whatever string the constructor got.
        this.info = info;
    }

    @Override
    public void dispatch(UserEventListener listener) {
        listener.onEvent(this);
    }

}
