/*
 * Loads the pictures and skeletons of the reel game's assets by their keys.
 */
package com.obmebex.ai.english.game.object.guess.reel;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.AnimationAsset;

final class AssetLoader {

    private AssetLoader() {
    }

    static TextureRegion loadRegion(String key) {
        return ObjectGuessReelGame.getInstance().getAsset().getRegion(key);
    }

    static AnimationAsset loadSpine(String key) {
        return ObjectGuessReelGame.getInstance().getAsset().loadSpine(key);
    }
}
