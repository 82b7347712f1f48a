/*
 * Assets of the splash screen: the splash image of the platform library (core/ui/splash).
 */
package com.obmebex.lib.gdx.core.ui.splash;

import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.List;

public class UiSplashAsset extends JadeAsset {

    public static final String SPLASH = "splash";

    public UiSplashAsset(UiSplashGame game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        infos.add(AssetPaths.image(SPLASH, "splash.png"));
        return infos;
    }

}
