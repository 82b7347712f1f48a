/*
 * Services around the assets: the remote assets (lesson bundles fetched from the asset host).
 */
package engine.framework.base.context;

import engine.framework.base.download.AssetDownloader;

public class AssetServices {

    public static final AssetDownloader remoteAssets = GameContext.downloader;

}
