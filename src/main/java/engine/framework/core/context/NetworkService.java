/*
 * The device's network: whether it is connected, whether the connection is metered (mobile data),
 * and the notice shown when an action needs the network.
 */
package engine.framework.core.context;

public interface NetworkService {

    boolean isConnected();

    boolean isMeteredConnection();

    void showDisconnected();

    /** Gets the url; the callback has the answer on the game thread. */
    default void request(String url, engine.foundation.base.service.NetworkClient.Callback callback) {
        engine.foundation.base.service.NetworkClient.get(url, callback);
    }

}
