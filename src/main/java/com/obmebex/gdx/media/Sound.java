/*
 * A short sound effect clip, as handed out by an asset's getSound. It plays like any media handle
 * and always starts again from its beginning.
 */
package com.obmebex.gdx.media;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;

public class Sound extends MediaHandle {

    public Sound(String path, FileHandle file, AssetManager assets) {
        super(path, file, assets);
    }

    /** Makes the sound play in a loop; returns it. */
    public Sound loop() {
        setLooping(true);
        return this;
    }
}
