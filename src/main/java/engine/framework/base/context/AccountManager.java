/*
 * The account of the user: who is logged in, and the account's records (redeem codes and
 * purchases) read from the app's server (<serverUrl>/user/info?user=<id>). Login and logout are
 * announced on the event bus.
 */
package engine.framework.base.context;

import com.obmebex.gdx.event.object.UserInfoEvent;
import com.obmebex.gdx.event.object.UserLoginEvent;
import com.obmebex.gdx.event.object.UserLogoutEvent;
import com.obmebex.lib.gdx.core.ServerConfig;
import com.obmebex.ws.payment.data.v2_0.UserInfo;

import engine.kit.core.app.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the logged-in user id and the account data fetched for it under the object's lock, so
 * getters on any thread see one consistent state. login stores the id, announces it, then fetches
 * the account with update; a successful answer replaces the user info and the product records and
 * is announced with its raw body. logout clears all of it. Events and callbacks are always sent
 * outside the lock.
 */
public class AccountManager {

    private String userId;
    private UserInfo userInfo;
    private final List<String> records = new ArrayList<>();

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized boolean isLoggedIn() {
        return userId != null;
    }

    public synchronized UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * A null id leaves the manager logged out: the login event is still posted, and update then
     * runs nothing but its callback.
     */
    public void login(String userId) {
        synchronized (this) {
            this.userId = userId;
        }
        // Posted before the fetch starts, so listeners always hear of the login before the info
        // event that follows it.
        GameContext.eventBus.post(new UserLoginEvent(userId));
        update(null);
    }

    public void logout() {
        String old;
        synchronized (this) {
            // The old id is taken inside the same lock that clears it, so a second logout finds
            // null and posts no event.
            old = userId;
            userId = null;
            userInfo = null;
            records.clear();
        }
        if (old != null) {
            GameContext.eventBus.post(new UserLogoutEvent(old));
        }
    }

    /**
     * Reads the account from the server; done runs afterwards (also when it failed).
     */
    public void update(Runnable done) {
        String id = getUserId();
        if (id == null) {
            if (done != null) {
                done.run();
            }
            return;
        }
        // The answer comes back later on the game thread through HttpService, so login returns
        // before the account is known.
        GameContext.httpService.get(ServerConfig.serverUrl + "/user/info?user=" + id, new HttpService.Callback() {
            @Override
            public void onSuccess(HttpService.Response response) {
                UserInfo info = JsonHelper.instance.parse(UserInfo.class, response.getBody());
                // Locks the manager itself, since this inside the anonymous callback is the
                // callback object.
                synchronized (AccountManager.this) {
                    userInfo = info;
                    records.clear();
                    // A body that parses to null, or has no products, leaves the records empty
                    // instead of keeping the old ones.
                    if (info != null && info.products != null) {
                        records.addAll(info.products);
                    }
                }
                GameContext.eventBus.post(new UserInfoEvent(response.getBody()));
                if (done != null) {
                    done.run();
                }
            }

            @Override
            public void onFailure() {
                if (done != null) {
                    done.run();
                }
            }
        });
    }

    public synchronized List<String> getRecords() {
        // Returns a copy, so callers can iterate it while a later answer refills the list, and
        // their changes never reach it.
        return new ArrayList<>(records);
    }

}
