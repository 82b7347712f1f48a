/*
 * The files of the running basket game, by key or path: its folder, its physics files, its
 * skeletons and pictures (the game's asset).
 */
package com.obmebex.ai.english.game.object.collect.basket;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.AnimationAsset;

import engine.gdx.base.physics.PhysicsData;

final class Assets {

    private Assets() {
    }

    private static ObjectCollectBasketAsset asset() {
        return ObjectCollectBasketGame.getInstance().getAsset();
    }

    static String getDirectory() {
        return asset().getDirectory();
    }

    /** The bodies that a physics file lists. */
    static PhysicsData loadPhysics(String path) {
        return PhysicsData.load(asset().file(path));
    }

    static AnimationAsset loadSpine(String keyOrPath) {
        return asset().getSpine(keyOrPath);
    }

    static TextureRegion loadTexture(String keyOrPath) {
        return asset().getRegion(keyOrPath);
    }
}
