/*
 * The redeem codes of the logged-in user, read from the payment server
 * (<serverUrl>/payment/cdkey/list?user=<id>). Without a logged-in user or a server the list stays
 * empty and refresh reports the failure.
 */
package engine.framework.base.context;

import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.lib.gdx.core.ServerConfig;
import com.obmebex.ws.payment.data.v2_0.CdkeyInfo;

import engine.base.gdx.callback.CdkeyCallback;
import engine.kit.core.app.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the redeem codes of the current user and refreshes them from the server on request. The
 * list is replaced as a whole under the object's lock, and the getter hands out copies.
 */
public class CdkeyManager {

    private final List<CdkeyInfo> cdkeys = new ArrayList<>();

    public synchronized List<CdkeyInfo> getCdkeys() {
        return new ArrayList<>(cdkeys);
    }

    public void refresh(CdkeyCallback callback) {
        String userId = GameContext.accountManager.getUserId();
        // With no user this fails at once on the calling thread, while a failed request reports
        // later on the game thread.
        if (userId == null) {
            if (callback != null) {
                callback.onFailure(new AppRuntimeException("No user is logged in"));
            }
            return;
        }
        GameContext.httpService.get(ServerConfig.serverUrl + "/payment/cdkey/list?user=" + userId, new HttpService.Callback() {
            @Override
            public void onSuccess(HttpService.Response response) {
                List<CdkeyInfo> list = JsonHelper.instance.parseList(CdkeyInfo.class, response.getBody());
                // Clears and fills under one lock, so a getCdkeys on another thread never sees a
                // half-filled list.
                synchronized (CdkeyManager.this) {
                    cdkeys.clear();
                    cdkeys.addAll(list);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    // The failed request brings no cause, so a fixed message is reported and the
                    // previous codes stay as they were.
                    callback.onFailure(new AppRuntimeException("Cannot read the redeem codes"));
                }
            }
        });
    }

}
