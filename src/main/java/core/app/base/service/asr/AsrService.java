/*
 * The app's speech recognizer as a service: started once (it must be on the device), then given
 * the phrases to listen for; each step answers its callback.
 */
package core.app.base.service.asr;

import com.obmebex.gdx.asr.AsrException;
import com.obmebex.gdx.asr.engine.AsrEngine;

public class AsrService {

    private final AsrEngine engine;

    public AsrService(AsrEngine engine) {
        this.engine = engine;
    }

    public void initialize(AsrInitCallback callback) {
        if (engine.isAvailable()) {
            callback.onSuccess();
        } else {
            callback.onFailure(new AsrException("No speech recognizer"));
        }
    }

    public void loadPhrases(String[] phrases, AsrPhrasesCallback callback) {
        try {
            engine.prepare(phrases);
            callback.onSuccess();
        } catch (AsrException e) {
            callback.onFailure(e);
        }
    }
}
