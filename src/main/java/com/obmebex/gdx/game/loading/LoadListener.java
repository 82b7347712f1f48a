/*
 * Hears how the loading of one asset file ends (AssetOption), under the name the games use when
 * they load the assets of their next scene while the current one plays.
 */
package com.obmebex.gdx.game.loading;

import com.obmebex.gdx.game.loader.AssetOption;

public abstract class LoadListener extends AssetOption {
}
