/*
 * A music clip, as handed out by an asset's getMusic: a longer streamed track such as background
 * music or a song, which a world may keep as its background music.
 */
package com.obmebex.gdx.media;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;

public class MusicMedia extends MediaHandle {

    public MusicMedia(String path, FileHandle file, AssetManager assets) {
        super(path, file, assets);
    }
}
