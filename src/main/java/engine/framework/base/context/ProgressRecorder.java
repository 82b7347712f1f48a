/*
 * Reports learning progress to the app's server (<serverUrl>/progress/record): module, user index,
 * category, progress in percent, time spent in seconds and when the session started.
 */
package engine.framework.base.context;

import com.badlogic.gdx.Gdx;
import com.obmebex.lib.gdx.core.ServerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends one progress report per call as an HTTP POST of string parameters to the server, adding
 * the user id from GameContext.accountManager, and only logs whether the server took it.
 */
public class ProgressRecorder {

    private static final String TAG = "ProgressRecorder";

    public void record(String module, int userIndex, String category, int progress, int duration, long startTime) {
        Map<String, String> params = new HashMap<>();
        params.put("module", module);
        params.put("user_index", String.valueOf(userIndex));
        // Each value is sent as a string; user_index is the caller's number and user the account's
        // id, so both go out.
        params.put("user", String.valueOf(GameContext.accountManager.getUserId()));
        params.put("category", category);
        params.put("progress", String.valueOf(progress));
        params.put("duration", String.valueOf(duration));
        params.put("start_time", String.valueOf(startTime));
        // The outcome arrives only through the callback below; a failure is logged with category
        // and progress, never retried or thrown.
        GameContext.httpService.post(ServerConfig.serverUrl + "/progress/record", params, new HttpService.Callback() {
            @Override
            public void onSuccess(HttpService.Response response) {
                Gdx.app.log(TAG, "progress reported: " + category + " " + progress);
            }

            @Override
            public void onFailure() {
                Gdx.app.log(TAG, "progress not reported: " + category + " " + progress);
            }
        });
    }

}
