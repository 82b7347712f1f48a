/*
 * The shared pictures the counting games show by path (the numbered bubbles), each loaded once
 * from the app's files and kept for the games that show it again.
 */
package com.obmebex.ai.english.game.math.count;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;
import java.util.Map;

public final class TextureManager {

    private static final TextureManager INSTANCE = new TextureManager();

    private final Map<String, TextureRegion> regions = new HashMap<>();

    private TextureManager() {
    }

    public static TextureManager getInstance() {
        return INSTANCE;
    }

    /** The picture at the path, loaded the first time it is asked for. */
    public synchronized TextureRegion getRegion(String path) {
        TextureRegion region = regions.get(path);
        if (region == null) {
            region = new TextureRegion(new Texture(Gdx.files.internal(path)));
            regions.put(path, region);
        }
        return region;
    }
}
