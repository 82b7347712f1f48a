/*
 * Listener of the event bus: one hook per event kind; a listener overrides those it needs.
 */
package engine.framework.base.event.listener;

import com.obmebex.gdx.event.object.DataEvent;
import com.obmebex.gdx.event.object.ErrorEvent;
import com.obmebex.gdx.event.object.UserInfoEvent;
import com.obmebex.gdx.event.object.UserLoginEvent;
import com.obmebex.gdx.event.object.UserLogoutEvent;
import com.obmebex.gdx.event.object.UserStatusEvent;
import com.obmebex.gdx.event.object.UserUpdateEvent;

/**
 * Every hook has an empty body, so a subclass overrides only the event kinds it cares about and
 * the rest are quietly ignored; which overload runs is picked at compile time from the declared
 * type of the event passed in.
 */
public abstract class UserEventListener {

    public void onEvent(UserLoginEvent event) {
    }

    public void onEvent(UserLogoutEvent event) {
    }

    public void onEvent(UserInfoEvent event) {
    }

    public void onEvent(UserStatusEvent event) {
    }

    public void onEvent(UserUpdateEvent event) {
    }

    public void onEvent(DataEvent event) {
    }

    public void onEvent(ErrorEvent event) {
    }

}
