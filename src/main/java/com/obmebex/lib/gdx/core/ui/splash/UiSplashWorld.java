/*
 * World of the splash screen: the splash image in the middle of the design area; a tap ends the
 * splash.
 */
package com.obmebex.lib.gdx.core.ui.splash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeWorld;

public class UiSplashWorld extends JadeWorld<UiSplashGame, UiSplashAsset> {

    public UiSplashWorld(UiSplashAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        TextureRegion region = asset.getRegion(UiSplashAsset.SPLASH);
        if (region != null) {
            SpriteEntity splash = new SpriteEntity(region);
            splash.setX((getWorldWidth() - splash.getWidth()) / 2);
            splash.setY((getWorldHeight() - splash.getHeight()) / 2);
            addEntity(splash);
        }
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        game.finishSplash();
        return true;
    }

}
