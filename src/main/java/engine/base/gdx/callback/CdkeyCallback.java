/*
 * Told how a refresh of the user's redeem keys ended.
 */
package engine.base.gdx.callback;

public interface CdkeyCallback {

    void onSuccess();

    void onFailure(Throwable throwable);
}
