/*
 * Delivers user and data events (login, logout, user info, status and update, data, errors) to
 * the registered listeners on the game thread.
 */
package com.obmebex.gdx.event;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.event.object.UserEvent;

import engine.framework.base.event.listener.UserEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

    private final List<UserEventListener> listeners = new CopyOnWriteArrayList<>();

    public void register(UserEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(UserEventListener listener) {
        listeners.remove(listener);
    }

    public void post(UserEvent event) {
        Runnable delivery = () -> {
            for (UserEventListener listener : listeners) {
                event.dispatch(listener);
            }
        };
        if (Gdx.app != null) {
            Gdx.app.postRunnable(delivery);
        } else {
            delivery.run();
        }
    }

}
