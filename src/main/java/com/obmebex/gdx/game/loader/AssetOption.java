/*
 * Hears how the loading of one asset file ends: onLoaded when the asset manager holds it,
 * onFailure when the file is missing or cannot be read. Callers override what they need.
 */
package com.obmebex.gdx.game.loader;

public abstract class AssetOption {

    public void onLoaded(String path) {
    }

    public void onFailure(String path) {
    }

}
