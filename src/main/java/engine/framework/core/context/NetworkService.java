/*
 * The device's network: whether it is connected, whether the connection is metered (mobile data),
 * and the notice shown when an action needs the network.
 */
package engine.framework.core.context;

public interface NetworkService {

    boolean isConnected();

    boolean isMeteredConnection();

    void showDisconnected();

}
