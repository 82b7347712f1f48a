/*
 * Uploads the child's recordings, reports, speech results and summaries to the app's server
 * (<serverUrl>/report/<kind>), in the background.
 */
package core.app.base.service;

import com.badlogic.gdx.Gdx;
import com.obmebex.lib.gdx.core.ServerConfig;

import engine.framework.base.context.GameContext;
import engine.framework.base.context.HttpService;

import java.util.HashMap;
import java.util.Map;

public class AssetStore {

    private static final String TAG = "AssetStore";

    public void uploadAudio(String userId, String folder, String path) {
        upload("audio", userId, folder, Gdx.files.local(path).exists()
                ? java.util.Base64.getEncoder().encodeToString(Gdx.files.local(path).readBytes()) : "");
    }

    public void uploadReport(String userId, String folder, String report) {
        upload("report", userId, folder, report);
    }

    public void uploadFile(String userId, String folder, String content) {
        upload("file", userId, folder, content);
    }

    public void uploadAsrResult(String userId, String folder, String result) {
        upload("asr", userId, folder, result);
    }

    public void uploadSummary(String userId, String summary) {
        upload("summary", userId, "", summary);
    }

    private void upload(String kind, String userId, String folder, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("user", String.valueOf(userId));
        params.put("folder", folder);
        params.put("content", content);
        GameContext.httpService.post(ServerConfig.serverUrl + "/report/" + kind, params, new HttpService.Callback() {
            @Override
            public void onSuccess(HttpService.Response response) {
                Gdx.app.log(TAG, kind + " uploaded for " + userId);
            }

            @Override
            public void onFailure() {
                Gdx.app.error(TAG, kind + " not uploaded for " + userId);
            }
        });
    }

}
