/*
 * Data the program asked the server for arrived.
 */
package com.obmebex.gdx.event.object;

import engine.framework.base.event.listener.UserEventListener;

public class DataEvent extends UserEvent {

    public final String data;

    public DataEvent(String data) {
        this.data = data;
    }

    @Override
    public void dispatch(UserEventListener listener) {
        listener.onEvent(this);
    }

}
