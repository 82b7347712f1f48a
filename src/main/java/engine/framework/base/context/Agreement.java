/*
 * The app's agreements (privacy policy, children's privacy policy, terms of use), opened as pages
 * of the app's server in the device's browser.
 */
package engine.framework.base.context;

import com.obmebex.lib.gdx.core.ServerConfig;

public class Agreement {

    public void showPrivacy() {
        GameContext.platform.openUrl(ServerConfig.serverUrl + "/agreement/privacy");
    }

    public void showChildPrivacy() {
        GameContext.platform.openUrl(ServerConfig.serverUrl + "/agreement/child_privacy");
    }

    public void showTerms() {
        GameContext.platform.openUrl(ServerConfig.serverUrl + "/agreement/terms");
    }

}
