/*
 * Reads the app market's list of apps from the app's server (<serverUrl>/market/app/list); the
 * answer comes on the game thread. The "installed" badge is an image on the asset host.
 */
package com.obmebex.lib.gdx.core.ui.dialog.market.data;

import com.obmebex.lib.gdx.core.ServerConfig;

import engine.framework.base.context.GameContext;
import engine.framework.base.context.HttpService;
import engine.kit.core.app.JsonHelper;

import java.util.List;

public class MarketDataManager {

    public interface Callback {
        void onSuccess(List<MarketData> marketDataList);

        void onFailure();
    }

    public static final String LIST_PATH = "/market/app/list";

    public static final String INSTALLED_ICON_URL = ServerConfig.preloadHost + "/market/installed.png";

    public void load(Callback callback) {
        GameContext.httpService.get(ServerConfig.serverUrl + LIST_PATH, new HttpService.Callback() {
            @Override
            public void onSuccess(HttpService.Response response) {
                List<MarketData> list;
                try {
                    list = JsonHelper.instance.parseList(MarketData.class, response.getBody());
                } catch (RuntimeException e) {
                    callback.onFailure();
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

}
