/*
 * Told whether the speech recognizer could be started.
 */
package core.app.base.service.asr;

import com.obmebex.gdx.asr.AsrException;

public interface AsrInitCallback {

    void onSuccess();

    void onFailure(AsrException e);
}
