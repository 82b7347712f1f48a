/*
 * The purchases of a user as the app's server lists them
 * (<serverUrl>/payment/purchase/list?user=<id>): the ids of the apps and products bought.
 */
package engine.framework.data.remote.api.service.purchase;

import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.lib.gdx.core.ServerConfig;

import engine.framework.base.callback.ResultCallback;
import engine.framework.base.context.GameContext;
import engine.framework.base.context.HttpService;
import engine.kit.core.app.JsonHelper;

import java.util.List;

public class PurchaseService {

    public static final String LIST_PATH = "/payment/purchase/list?user=";

    /**
     * Requests the list with a GET whose user id is added to the URL as given, and reports through
     * the callback: the parsed ids on success, an error otherwise.
     */
    public void getPurchasedIds(String userId, ResultCallback<List<String>> callback) {
        GameContext.httpService.get(ServerConfig.serverUrl + LIST_PATH + userId, new HttpService.Callback() {
            @Override
            public void onSuccess(HttpService.Response response) {
                List<String> ids;
                // A body that doesn't parse as a list of strings goes to onError instead of
                // escaping the HTTP callback.
                try {
                    ids = JsonHelper.instance.parseList(String.class, response.getBody());
                } catch (RuntimeException e) {
                    callback.onError(e);
                    // Returning here keeps onResult from also being called after onError.
                    return;
                }
                callback.onResult(ids);
            }

            @Override
            public void onFailure() {
                // A failed request gives no cause, so the error only names the user.
                callback.onError(new AppRuntimeException("Cannot read the purchases of user " + userId));
            }
        });
    }

}
